/*
 * Displays one member's profile, fetched by the id passed in the launching intent under
 * "memberId". onCreate binds the views, shows the basic-details panel and starts loadMember, whose
 * asynchronous callback fills the read-only text views and gender radio buttons from the first
 * returned item. The residential address and contact numbers are built by calling the append
 * helpers several times in a row. Each call reads the view's current text and returns it joined
 * with the next part, so the calls must run in order on views that start empty. Two tab labels
 * switch between the basic-details and native panels by swapping their colors and the panels'
 * visibility.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.MemberItem;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class VIewMemberActivity extends Activity {
    ImageButton toolButton;
    ImageButton backButton;
    TextView titleText;
    /**
     * Tab labels that act as a two-way switch: the selected one is white on dark green, the other
     * the reverse.
     */
    private TextView basicDetailsTab, contactDetailTab;
    TextView familyCodeText, memberCodeText, memberNameText, birthdateText, studyTextView, professionalAddressText, bloodGroupTextView, ageText, relationshipText, professionTextView, professionsText, professionalContactText, residentialAddressText, contactNoText, whatsappContactText, maritalStatusTextView;
    private LinearLayout basicDetailsLayout, nativeLayout;
    TextView dobText;
    EditText firstNameEdit, middleNameEdit, memberNameEdit, ageEdit, phoneEdit1, phoneEdit2, whatsappEdit, pincodeEdit, addressEdit, remarkEdit, professionalAddressEdit;
    TextView nativeText, zoneText, maritalStatusText, bloodGroupText, studyText, professionText;
    RadioButton maleRadio, femaleRadio;
    RadioGroup genderGroup;
    ImageView closeImage;
    String memberId;
    /**
     * Set to this activity in onCreate before loadMember runs, because the network check, the
     * toasts and the tab colors all use it.
     */
    Context context;

    /**
     * Returns early with a long toast when there is no network. Otherwise it queues the search by
     * id and returns at once, leaving the views to be filled in the callback. Any exception thrown
     * while building or queueing the call is printed and swallowed, which leaves the screen with
     * its layout defaults.
     */
    private void loadMember(String memberId) {
        try {
            if (!AppUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, Messages.connectionError, Toast.LENGTH_LONG).show();
                return;
            }
            // On Android, Retrofit's enqueue runs the request off the main thread and delivers
            // onResponse or onFailure back on the main thread, which is why the callback can write
            // to views directly.
            ApiClient.getService().searchMemberById(memberId)
                    .enqueue(new Callback<MemberResponse>() {
                        @Override
                        public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                            // The body is serialized with Gson only for this log line.
                            AppUtils.log("SearchMemberActivity" +
                                    " : " + response.getClass().getSimpleName() +
                                    " : " + new Gson().toJson(response.body()));
                            if (response.isSuccessful() && response.body() != null && response != null) {
                                // Only the first item is used; an empty or missing list leaves
                                // every view unchanged.
                                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                                    ArrayList<MemberItem> memberItemGson = new ArrayList<>();
                                    memberItemGson.addAll(response.body().getItems());
                                    familyCodeText.setText(String.valueOf(memberItemGson.get(0).getFamilyCode()));
                                    memberCodeText.setText(String.valueOf(memberItemGson.get(0).getMemberCode()));
                                    // First and middle name are joined with a single space.
                                    memberNameText.setText(String.valueOf(memberItemGson.get(0).getFirstName() + " " + memberItemGson.get(0).getMiddleName()));
                                    birthdateText.setText(memberItemGson.get(0).getDob());
                                    studyTextView.setText(memberItemGson.get(0).getStudy());
                                    professionalAddressText.setText(memberItemGson.get(0).getProAddress());
                                    bloodGroupTextView.setText(memberItemGson.get(0).getBloodGroupName());
                                    ageText.setText(memberItemGson.get(0).getAge());
                                    relationshipText.setText(memberItemGson.get(0).getRelationToMainMemberName());
                                    professionTextView.setText(memberItemGson.get(0).getProfessionName());
                                    professionsText.setText(memberItemGson.get(0).getRemarks());
                                    professionalContactText.setText(memberItemGson.get(0).getProContactNo());
                                    // valueOrEmpty turns a null gender into an empty string so the
                                    // comparison cannot throw. Any value other than Female in any
                                    // letter case, including no value, checks the male button.
                                    if (valueOrEmpty(memberItemGson.get(0).getGender()).equalsIgnoreCase("Female")) {
                                        femaleRadio.setChecked(true);
                                    } else {
                                        maleRadio.setChecked(true);
                                    }

                                    // Builds the address in steps, each call appending to what the
                                    // view already holds. For example, starting from an empty
                                    // view, address A gives A, native N gives A,N, an empty zone
                                    // keeps A,N, and pin code P gives A,N-P.
                                    residentialAddressText.setText(appendWithComma(residentialAddressText, memberItemGson.get(0).getAddress()));
                                    residentialAddressText.setText(appendWithComma(residentialAddressText, memberItemGson.get(0).getNativeName()));
                                    residentialAddressText.setText(appendWithComma(residentialAddressText, memberItemGson.get(0).getZone()));
                                    residentialAddressText.setText(appendWithDash(residentialAddressText,memberItemGson.get(0).getPinCode()));
                                    // The same stepwise build for phone numbers: contact C1
                                    // followed by new contact C2 gives C1 | C2. If only the second
                                    // number exists, it shows alone.
                                    contactNoText.setText(appendWithBar(contactNoText,memberItemGson.get(0).getContactNo()));
                                    contactNoText.setText(appendWithBar(contactNoText,memberItemGson.get(0).getNewContact()));
                                    maritalStatusTextView.setText(memberItemGson.get(0).getMaritalStatusName());
                                    whatsappContactText.setText(memberItemGson.get(0).getWhatsApp());


                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MemberResponse> call, Throwable t) {
                            AppUtils.log("" + t.getMessage());
                            AppUtils.hideProgress();
                            AppUtils.logError(t.getMessage());
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Appends text to the view's current text with a separator; an empty view just takes the text.
    public String appendWithComma(TextView textView, String text) {
        // A null or empty incoming text leaves the current text as it is. The check compares
        // against the empty string exactly, so text made only of spaces is still appended.
        if (textView != null && !textView.getText().toString().equalsIgnoreCase("")) {
            if (text != null && !text.equalsIgnoreCase("")) {
                return textView.getText() + "," + text;
            }
            return textView.getText().toString();
        } else
            return text;
    }

    /**
     * Normalizes server values: null, an empty string and the literal text null in any letter case
     * all become an empty string, and anything else is returned unchanged. For example, "NULL"
     * gives "" while " " is kept.
     */
    public String valueOrEmpty(String edittext) {
        if (edittext != null && !edittext.equalsIgnoreCase("") && !edittext.equalsIgnoreCase("null")) {
            return edittext;
        } else {
            return "";
        }
    }


    /**
     * Follows the same rules as appendWithComma but joins with a dash, and is used to attach the
     * pin code. View A,N with text P gives A,N-P; an empty view returns P on its own, and a null
     * or empty P keeps A,N.
     */
    public String appendWithDash(TextView textView, String text) {
        if (textView != null && !textView.getText().toString().equalsIgnoreCase("")) {
            if (text != null && !text.equalsIgnoreCase("")) {
                return textView.getText() + "-" + text;
            }
            return textView.getText().toString();
        } else{
            return text;
        }
    }

    /**
     * Follows the same rules with a space-bar-space separator, and is used to list contact
     * numbers: C1 and C2 give C1 | C2.
     */
    public String appendWithBar(TextView textView, String text) {
        if (textView != null && !textView.getText().toString().equalsIgnoreCase("")) {
            if (text != null && !text.equalsIgnoreCase("")) {
                return textView.getText() + " | " + text;
            }
            return textView.getText().toString();
        } else
            return text;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_member);
        context = this;
        // May be null when the launcher omits the extra; it is passed to the search call as is.
        memberId = getIntent().getStringExtra("memberId");

        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.toolbar_title2);

        basicDetailsLayout = (LinearLayout) findViewById(R.id.llBasicProfile);
        nativeLayout = (LinearLayout) findViewById(R.id.llNative);

        basicDetailsTab = (TextView) findViewById(R.id.txtBasicDetails);
        contactDetailTab = (TextView) findViewById(R.id.txtContactDetail);

        dobText = (TextView) findViewById(R.id.dob_text);
        maritalStatusText = (TextView) findViewById(R.id.maritialstatus_text);
        bloodGroupText = (TextView) findViewById(R.id.bloodgroup_text);
        studyText = (TextView) findViewById(R.id.study_txt);
        professionText = (TextView) findViewById(R.id.profession_txt);


        firstNameEdit = (EditText) findViewById(R.id.fname_edittext);
        middleNameEdit = (EditText) findViewById(R.id.mname_edittext);
        memberNameEdit = (EditText) findViewById(R.id.membername_edittext);
        ageEdit = (EditText) findViewById(R.id.age_edittext);

        phoneEdit1 = (EditText) findViewById(R.id.edtPhonenumber1);
        phoneEdit2 = (EditText) findViewById(R.id.edtPhonenumber2);
        whatsappEdit = (EditText) findViewById(R.id.edtwhatsupnumber1);
        pincodeEdit = (EditText) findViewById(R.id.edtpincode);
        addressEdit = (EditText) findViewById(R.id.edtaddress);
        nativeText = (TextView) findViewById(R.id.edtNative);
        remarkEdit = (EditText) findViewById(R.id.edtRemark);
        zoneText = (TextView) findViewById(R.id.txtZone);
        professionalAddressEdit = (EditText) findViewById(R.id.edtproaddress);

        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        genderGroup = (RadioGroup) findViewById(R.id.rb_malefemale);

        // Starts on the basic-details panel. The tab colors stay as the layout defines them until
        // a tab is tapped.
        nativeLayout.setVisibility(View.GONE);
        basicDetailsLayout.setVisibility(View.VISIBLE);

        familyCodeText = (TextView) findViewById(R.id.family_code);
        residentialAddressText = (TextView) findViewById(R.id.residentialAddress_textview);
        contactNoText = (TextView) findViewById(R.id.contactNo_textview);


        memberCodeText = (TextView) findViewById(R.id.member_code);
        memberNameText = (TextView) findViewById(R.id.member_name);
        birthdateText = (TextView) findViewById(R.id.birthdate);
        studyTextView = (TextView) findViewById(R.id.study_textview);
        professionalAddressText = (TextView) findViewById(R.id.professionalAddress_textview);
        bloodGroupTextView = (TextView) findViewById(R.id.blood_textview);
        ageText = (TextView) findViewById(R.id.age_textview);
        relationshipText = (TextView) findViewById(R.id.relationship_textview);
        professionTextView = (TextView) findViewById(R.id.profession_textview);
        professionsText = (TextView) findViewById(R.id.professions_textview);
        professionalContactText = (TextView) findViewById(R.id.professionalContact_textview);
        whatsappContactText = (TextView) findViewById(R.id.whatsappContact_textview);
        maritalStatusTextView = (TextView) findViewById(R.id.martial_status_textview);
        closeImage = (ImageView) findViewById(R.id.imgClose);

        titleText.setText("MemberDetails");
        // Called only after every view the callback writes to has been looked up.
        loadMember(memberId);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Selecting basic details highlights this tab, dims the other and shows only the basic
        // panel. Tapping it again just reapplies the same state.
        basicDetailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicDetailsTab.setTextColor(AppUtils.getColor(context, R.color.white));
                basicDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.darkGreen));

                contactDetailTab.setTextColor(AppUtils.getColor(context, R.color.darkGreen));
                contactDetailTab.setBackgroundColor(AppUtils.getColor(context, R.color.white));

                nativeLayout.setVisibility(View.GONE);
                basicDetailsLayout.setVisibility(View.VISIBLE);

            }
        });

        // Mirrors the basic tab: it highlights contact details and shows the native panel in place
        // of the basic one.
        contactDetailTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDetailTab.setTextColor(AppUtils.getColor(context, R.color.white));
                contactDetailTab.setBackgroundColor(AppUtils.getColor(context, R.color.darkGreen));

                basicDetailsTab.setTextColor(AppUtils.getColor(context, R.color.darkGreen));
                basicDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.white));

                nativeLayout.setVisibility(View.VISIBLE);
                basicDetailsLayout.setVisibility(View.GONE);
            }
        });

    }
}
