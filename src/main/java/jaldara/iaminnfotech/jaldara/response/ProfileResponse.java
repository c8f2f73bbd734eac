package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member's record as view_profile returns it: the family member record plus the family code,
 * under the names the profile screens read.
 */
public class ProfileResponse extends Family.FamilyMember {
    @Expose
    @SerializedName("FamilyCode")
    private String familyCode;

    public String getFamilyCode() {
        return familyCode;
    }

    public String getLastName() {
        return getMiddleName();
    }

    public String getProAddress() {
        return getProfessionalAddress();
    }

    public String getProfessionAddress() {
        return getProfessionalAddress();
    }

    public String getPhoneNumber1() {
        return getMobile();
    }

    public String getOtherPhoneNumber() {
        return getPhone1();
    }

    public String getPhoneNumber2() {
        return getPhone2();
    }

    public String getWhatsappNumber() {
        return getWhatsapp();
    }

    public String getAddressLine1() {
        return getAddress();
    }

    public String getNative() {
        return getNativePlace();
    }

    public String getAddressLine2() {
        return getNative();
    }

    public String getAddressLine3() {
        return getZone();
    }

    public String getPinCode() {
        return getPincode();
    }

    // EditProfileActivity sends this back under "Password"
    public String getProfileImage() {
        return getPassword();
    }
}
