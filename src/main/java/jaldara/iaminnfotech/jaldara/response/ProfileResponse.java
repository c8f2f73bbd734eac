package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member's record as view_profile returns it.
 */
public class ProfileResponse {
    @Expose
    @SerializedName("FamilyCode")
    private String familyCode;

    @Expose
    @SerializedName("MemberCode")
    private Integer memberCode;

    @Expose
    @SerializedName("FirstName")
    private String firstName;

    @Expose
    @SerializedName("MiddleName")
    private String middleName;

    @Expose
    @SerializedName("RelationToMainMemberName")
    private String memberName;

    @Expose
    @SerializedName("DOB")
    private String dob;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("Age")
    private String age;

    @Expose
    @SerializedName("MaritalStatusName")
    private String maritalStatus;

    @Expose
    @SerializedName("BloodGroupName")
    private String bloodGroup;

    @Expose
    @SerializedName("Study")
    private String study;

    @Expose
    @SerializedName("ProfessionName")
    private String profession;

    @Expose
    @SerializedName("ProfessionCategories")
    private String professionCategory;

    @Expose
    @SerializedName("FarmName")
    private String farmName;

    @Expose
    @SerializedName("ProAddress")
    private String proAddress;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("ContactNo")
    private String phoneNumber1;

    @Expose
    @SerializedName("NewContact")
    private String phone1;

    @Expose
    @SerializedName("ProContactNo")
    private String phone2;

    @Expose
    @SerializedName("WhatsApp")
    private String whatsapp;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("Native")
    private String nativeName;

    @Expose
    @SerializedName("Zone")
    private String zone;

    @Expose
    @SerializedName("PinCode")
    private String pincode;

    @Expose
    @SerializedName("Remarks")
    private String remark;

    // EditProfileActivity sends this back under "Password"
    @Expose
    @SerializedName("Password")
    private String profileImage;

    public String getFamilyCode() {
        return familyCode;
    }

    public Integer getMemberCode() {
        return memberCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return getMiddleName();
    }

    public String getMemberName() {
        return memberName;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getStudy() {
        return study;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionCategory() {
        return professionCategory;
    }

    public String getFarmName() {
        return farmName;
    }

    public String getProAddress() {
        return proAddress;
    }

    public String getProfessionAddress() {
        return getProAddress();
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber1() {
        return phoneNumber1;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getOtherPhoneNumber() {
        return getPhone1();
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhoneNumber2() {
        return getPhone2();
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getWhatsappNumber() {
        return getWhatsapp();
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLine1() {
        return getAddress();
    }

    public String getNative() {
        return nativeName;
    }

    public String getAddressLine2() {
        return getNative();
    }

    public String getZone() {
        return zone;
    }

    public String getAddressLine3() {
        return getZone();
    }

    public String getPincode() {
        return pincode;
    }

    public String getPinCode() {
        return getPincode();
    }

    public String getRemark() {
        return remark;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
