/*
 * Holds the fixed user-facing text shown for network failures, missing or invalid form input, and
 * successful submissions. The fields are public static and not final, so any code can reassign
 * them at runtime.
 */
package jaldara.iaminnfotech.jaldara.utils;

public class Messages {
    public static String connectionError = "Please check your internet connection and try again later!";

    /**
     * Selection prompts for the search filters, plus generic fallback texts.
     */
    public static String bloodGroupRequired = "Please Select Blood group";
    public static String cityRequired = "Please Select City";
    public static String areaRequired = "Please Select Area";
    public static String insertField = "Insert Field";
    public static String somethingWrong = "Something went Wrong!";
    public static String personNameRequired = "Please Enter Person Name";

    /**
     * Contact-detail prompts, where each "valid" variant covers input that is present but
     * malformed rather than empty.
     */
    public static String nameRequired = "Please enter your name";
    public static String emailRequired = "Please enter your Email";
    public static String validEmailRequired = "Please enter a valid Email";
    public static String mobileRequired = "Please enter your mobile no";
    public static String validMobileRequired = "Please enter a valid mobile no";
    public static String subjectRequired = "Please enter subject";

    /**
     * Each of these pairs holds a prompt for the missing field and a confirmation shown after a
     * successful send.
     */
    public static String feedbackRequired = "Please enter your feedback";
    public static String feedbackSubmitted = "Your feedback is submitted successfully.";

    public static String amountRequired = "Please enter amount";
    public static String donationQuerySubmitted = "Your donation query is submitted successfully.";

    /**
     * Selection prompts for the profile details.
     */
    public static String professionRequired = "Please Select Profession";
    public static String ageRequired = "Please Select Age";
    public static String genderRequired = "Please Select Gender";
    public static String qualificationRequired = "Please Select Qualification";

    /**
     * Tells the user that the account waits for admin approval before use.
     */
    public static String registrationSuccess = "Your registation sucessfully.Please Wait for 24 Hours admin review your profile and approve it.";

}
