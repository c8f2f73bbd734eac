/*
 * Reply for member search, filter and family lookups: the JSON data array becomes a list of
 * MemberItem, or null when that key is absent.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<MemberItem> items = null;

    public List<MemberItem> getItems() {
        return items;
    }
}
