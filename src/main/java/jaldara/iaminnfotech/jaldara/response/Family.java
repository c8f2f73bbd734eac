/*
 * Gson model of a reply that holds a status code and, under "data", a list of family member
 * records. Each FamilyMember maps the server's JSON keys onto Java fields, and several fields
 * carry names that differ from their keys: the JSON "ContactNo" becomes mobile and "NewContact"
 * becomes phone1. FamilyMember is Serializable so a record can travel in an Intent extra, and
 * ProfileResponse extends it to add the family code.
 */
package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The sub members of a family; each member travels to AddNewMemberActivity as the "model" extra.
 */
public class Family {
    /**
     * A primitive int, so a reply without "status" leaves it at 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * Stays null when the reply has no "data" key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<FamilyMember> familyList = null;

    public int getStatus() {
        return status;
    }

    public List<FamilyMember> getFamilyList() {
        return familyList;
    }

    /**
     * Every field is a boxed Integer or a String, so any key missing from the JSON makes that
     * getter return null instead of a default.
     */
    public static class FamilyMember implements Serializable {
        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("MemberCode")
        private Integer memberCode;

        @Expose
        @SerializedName("FirstName")
        private String firstName;

        @Expose
        @SerializedName("MiddleName")
        private String middleName;

        /**
         * Holds the JSON "RelationToMainMemberName" value even though the field is called
         * memberName.
         */
        @Expose
        @SerializedName("RelationToMainMemberName")
        private String memberName;

        @Expose
        @SerializedName("Native")
        private String nativePlace;

        /**
         * The date of birth and the age stay strings exactly as sent; nothing here parses or
         * checks them.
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
        @SerializedName("Age")
        private String age;

        @Expose
        @SerializedName("MaritalStatusName")
        private String maritalStatus;

        @Expose
        @SerializedName("BloodGroupName")
        private String bloodGroup;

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
        private String professionalAddress;

        /**
         * The professional contact number is stored as phone2, and getPhone2 returns it.
         */
        @Expose
        @SerializedName("ProContactNo")
        private String phone2;

        /**
         * The JSON "NewContact" value is stored as phone1, and getPhone1 returns it.
         */
        @Expose
        @SerializedName("NewContact")
        private String phone1;

        /**
         * The JSON "ContactNo" value is stored as mobile, and getMobile returns it.
         */
        @Expose
        @SerializedName("ContactNo")
        private String mobile;

        @Expose
        @SerializedName("WhatsApp")
        private String whatsapp;

        @Expose
        @SerializedName("Email")
        private String email;

        /**
         * ProfileResponse.getProfileImage returns this same value.
         */
        @Expose
        @SerializedName("Password")
        private String password;

        @Expose
        @SerializedName("Address")
        private String address;

        @Expose
        @SerializedName("Zone")
        private String zone;

        @Expose
        @SerializedName("PinCode")
        private String pincode;

        @Expose
        @SerializedName("Remarks")
        private String remark;

        public Integer getId() {
            return id;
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

        public String getMemberName() {
            return memberName;
        }

        public String getNativePlace() {
            return nativePlace;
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

        public String getAge() {
            return age;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public String getBloodGroup() {
            return bloodGroup;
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

        public String getProfessionalAddress() {
            return professionalAddress;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getAddress() {
            return address;
        }

        public String getZone() {
            return zone;
        }

        public String getPincode() {
            return pincode;
        }

        public String getRemark() {
            return remark;
        }
    }
}
