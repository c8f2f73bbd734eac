package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member's record as view_profile returns it: the family member record plus the family code.
 */
public class ProfileResponse extends Family.FamilyMember {
    /**
     * Added to the inherited member fields. Gson fills both this class's and the superclass's
     * fields from the same JSON object.
     */
    @Expose
    @SerializedName("FamilyCode")
    private String familyCode;

    public String getFamilyCode() {
        return familyCode;
    }

    // EditProfileActivity sends this back under "Password"
    public String getProfileImage() {
        return getPassword();
    }
}
