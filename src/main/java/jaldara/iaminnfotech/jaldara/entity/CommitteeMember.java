/*
 * Holds one committee member's name, designation and mobile number, all set once by the
 * constructor and only read afterwards through getters.
 */
package jaldara.iaminnfotech.jaldara.entity;

public class CommitteeMember {
    private String name;
    private String designation;
    private String mobileNo;

    public CommitteeMember(String name, String designation, String mobileNo) {
        this.name = name;
        this.designation = designation;
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
