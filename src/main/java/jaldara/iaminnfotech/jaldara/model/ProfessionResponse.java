/*
 * Reply of getProfessions: Gson fills items from the data array, and getItems returns null when
 * the reply has no data key.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfessionResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<ProfessionItem> items = null;

    public List<ProfessionItem> getItems() {
        return items;
    }
}
