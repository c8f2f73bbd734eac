package jaldara.iaminnfotech.jaldara.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in member as the login call returns it.
 */
public class UserProfile {
    @Expose
    @SerializedName("id")
    private Integer userId;

    @Expose
    @SerializedName("FamilyCode")
    private String familyCode;

    // EditProfileActivity sends this back under "Password" when the profile gave none
    @Expose
    @SerializedName("Password")
    private String imagePath;

    /**
     * Null when the login reply carries no "id".
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * The family code; AddNewMemberActivity sends it as the new sub member's "FamilyCode".
     */
    public String getFamilyId() {
        return familyCode;
    }

    public String getImagePath() {
        return imagePath;
    }
}
