/*
 * Reply of getAreas: the data array becomes a list of ZoneItem, and getItems returns null if that
 * key is absent.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<ZoneItem> items = null;

    public List<ZoneItem> getItems() {
        return items;
    }
}
