/*
 * Holds one member record as Gson reads it from a JSON object, with each private field bound to
 * the key in its SerializedName and exposed through a getter. Gson sets the fields by reflection,
 * so there are no setters and no constructor, and any key missing from the reply leaves its field
 * null. Only the two ids are numeric; dates, ages, pin codes and phone numbers all stay as the raw
 * strings the server sends.
 */
package jaldara.iaminnfotech.jaldara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberItem extends BaseResponse {

    /**
     * A boxed Integer, so a missing or null id reads as null rather than 0. ApiClient posts this
     * same id key to getProfile, editProfile and searchMemberById.
     */
    @Expose
    @SerializedName("id")
    private Integer memberId;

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
    @SerializedName("Native")
    private String nativeName;

    /**
     * Kept as text: the Gson date format in ApiClient applies only to Date-typed fields, so
     * nothing is parsed here.
     */
    @Expose
    @SerializedName("DOB")
    private String dob;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("Study")
    private String study;

    @Expose
    @SerializedName("ProContactNo")
    private String proContactNo;

    @Expose
    @SerializedName("ProAddress")
    private String proAddress;

    @Expose
    @SerializedName("RelationToMainMemberName")
    private String relationToMainMemberName;

    @Expose
    @SerializedName("MaritalStatusName")
    private String maritalStatusName;

    @Expose
    @SerializedName("ProfessionName")
    private String professionName;

    @Expose
    @SerializedName("BloodGroupName")
    private String bloodGroupName;

    /**
     * Same key name as the FamilyCode form field posted by getSubMembers, getFamilyDetail and
     * addSubMember.
     */
    @Expose
    @SerializedName("FamilyCode")
    private String familyCode;

    /**
     * Age is a string, so it must be parsed before comparing or sorting by it; filterMembers
     * likewise sends its age bounds as strings.
     */
    @Expose
    @SerializedName("Age")
    private String age;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("Zone")
    private String zone;

    @Expose
    @SerializedName("PinCode")
    private String pinCode;

    @Expose
    @SerializedName("NewContact")
    private String newContact;

    @Expose
    @SerializedName("WhatsApp")
    private String whatsApp;

    @Expose
    @SerializedName("ContactNo")
    private String contactNo;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    /**
     * Read from FamilyID_FK, a key separate from FamilyCode; both values are kept as given.
     */
    @Expose
    @SerializedName("FamilyID_FK")
    private String familyIdFk;

    public String getProAddress() {
        return proAddress;
    }

    public Integer getMemberId() {
        return memberId;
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

    public String getNativeName() {
        return nativeName;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getStudy() {
        return study;
    }

    public String getProContactNo() {
        return proContactNo;
    }

    public String getRelationToMainMemberName() {
        return relationToMainMemberName;
    }

    public String getMaritalStatusName() {
        return maritalStatusName;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getBloodGroupName() {
        return bloodGroupName;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getZone() {
        return zone;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getNewContact() {
        return newContact;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFamilyIdFk() {
        return familyIdFk;
    }
}
