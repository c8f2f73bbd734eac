/*
 * Reply of getQualifications: the data array becomes a list of StudyItem, or null when the key is
 * missing.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<StudyItem> items = null;

    public List<StudyItem> getItems() {
        return items;
    }
}
