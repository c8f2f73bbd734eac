/*
 * One qualification entry read from the Study key, the same key that editProfile posts.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudyItem {
    @Expose
    @SerializedName("Study")
    private String study;

    public String getStudy() {
        return study;
    }
}
