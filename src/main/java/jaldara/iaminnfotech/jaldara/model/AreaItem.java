/*
 * Gson model for one city entry, read from the JSON Native key; the value is null when that key is
 * absent.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaItem {
    @Expose
    @SerializedName("Native")
    private String nativeName;

    public String getNativeName() {
        return nativeName;
    }
}
