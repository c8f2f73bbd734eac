/*
 * Wraps the city reply: Gson fills items from the JSON data array, and getItems returns null if
 * that key is missing.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<AreaItem> items = null;

    public List<AreaItem> getItems() {
        return items;
    }
}
