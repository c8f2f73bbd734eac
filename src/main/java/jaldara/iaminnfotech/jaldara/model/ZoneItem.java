/*
 * One area entry read from the Zone key, the same name the profile forms post.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneItem {
    @Expose
    @SerializedName("Zone")
    private String zone;

    public String getZone() {
        return zone;
    }
}
