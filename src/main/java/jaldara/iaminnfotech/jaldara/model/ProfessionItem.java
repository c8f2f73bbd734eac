/*
 * One entry of the profession list, holding only the ProfessionName value, which is null if the
 * key is absent.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfessionItem {
    @Expose
    @SerializedName("ProfessionName")
    private String professionName;

    public String getProfessionName() {
        return professionName;
    }
}
