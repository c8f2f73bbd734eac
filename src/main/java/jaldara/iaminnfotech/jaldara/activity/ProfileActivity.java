/*
 * Shows the signed-in member's profile as read-only text and lets the user switch between two
 * panels or open the edit screen. onCreate binds every view and wires the tab, edit and back
 * buttons, and onResume calls loadProfile so the data is fetched again each time the screen comes
 * back into view. loadProfile asks the API for the profile of the first profile's user id in the
 * session and, on a successful reply with a body, fills the views. cleanValue and the three join
 * helpers turn raw reply fields into display text, with the joins building a value up from the
 * text already in a view.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.response.ProfileResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

public class ProfileActivity extends AppCompatActivity {
    private Context context;
    /**
     * The two tabs and the name header are touched only from onCreate and the load callback.
     */
    private TextView basicDetailsTab, contactDetailTab, memberNameText;
    private LinearLayout basicProfileLayout, nativeLayout;
    /**
     * All of these are bound in onCreate, which must run before loadProfile writes to them from
     * the reply callback.
     */
    TextView dobText, maritalStatusText, bloodGroupText, studyText, professionText, memberNameEditText, ageText,
            emailText, phoneNumber2Text, addressText, proAddressText, phoneNumber1Text, remarkText,
            memberCodeText, familyCodeText,whatsappNumberText;
    RadioButton maleRadio, femaleRadio;
    RadioGroup genderGroup;
    Toolbar toolbar;
    ImageButton drawerToolButton, drawerRightButton, drawerBackButton;
    TextView toolbarTitle;

    /**
     * Sends the profile request asynchronously and returns at once; the views change only later,
     * inside onResponse.
     */
    private void loadProfile() {
        try {
            // With no network the method returns silently, leaving the views with whatever they
            // showed before and giving no message.
            if (!AppUtils.isNetworkAvailable(this)) {
                return;
            }
            // The user id comes from the first profile of the session's login user; an empty
            // profile list throws when the request is built, and the surrounding catch only prints
            // the trace.
            Call<ProfileResponse> call = ApiClient.getService().getProfile(
                    String.valueOf(SessionManager.getLoginUser().getProfiles().get(0).getUserId()));
            call.enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));

                    // A non-2xx reply leaves the views unchanged with no message, while a 2xx
                    // reply with no body shows the toast below.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            familyCodeText.setText((String.valueOf(response.body().getFamilyCode())));
                            memberCodeText.setText(String.valueOf(response.body().getMemberCode()));
                            // A name part that is absent shows as empty, through cleanValue.
                            memberNameText.setText(cleanValue(response.body().getFirstName())+" "+cleanValue(response.body().getMiddleName()));
                            dobText.setText(cleanValue(response.body().getDob()));
                            maritalStatusText.setText(cleanValue(response.body().getMaritalStatus()));
                            bloodGroupText.setText(cleanValue(response.body().getBloodGroup()));
                            studyText.setText(cleanValue(response.body().getStudy()));
                            professionText.setText(cleanValue(response.body().getProfession()));
                            memberNameEditText.setText(cleanValue(response.body().getMemberName()));
                            ageText.setText(String.valueOf(cleanValue(response.body().getAge())));

                            // Any gender other than "Female" in any case, including a missing or
                            // "null" value that cleanValue turns into "", checks the male button.
                            boolean male = !String.valueOf(cleanValue(response.body().getGender())).equalsIgnoreCase("Female");
                            if (male) {
                                maleRadio.setChecked(true);
                            } else {
                                femaleRadio.setChecked(true);
                            }
                            emailText.setText(response.body().getEmail());
                            phoneNumber2Text.setText(cleanValue(response.body().getPhone2()));
                            whatsappNumberText.setText(cleanValue(response.body().getWhatsapp()));
                            // The address is built up from the view's text, cleared first so
                            // that each onResume starts from an empty view.
                            addressText.setText("");
                            // Trace with address "A", native place "", zone "Z" and pincode "123":
                            // the empty view gives "A", the empty native place keeps "A", the zone
                            // gives "A,Z", and the pincode gives "A,Z-123".
                            addressText.setText(joinWithComma(addressText, response.body().getAddress()));
                            addressText.setText(joinWithComma(addressText, response.body().getNativePlace()));
                            addressText.setText(joinWithComma(addressText, response.body().getZone()));
                            addressText.setText(joinWithDash(addressText, response.body().getPincode()));
                            proAddressText.setText(response.body().getProfessionalAddress());
                            // The two phone numbers go through the same view-text step as the
                            // address, from a cleared view.
                            phoneNumber1Text.setText("");
                            // With mobile "98" and phone1 "22" the view ends as "98 | 22"; with
                            // phone1 "" it stays "98".
                            phoneNumber1Text.setText(joinWithPipe(phoneNumber1Text, response.body().getMobile()));
                            phoneNumber1Text.setText(joinWithPipe(phoneNumber1Text, response.body().getPhone1()));
                            remarkText.setText(cleanValue(response.body().getRemark()));
                        } else {
                            Toast.makeText(ProfileActivity.this, "Please Check your mobile number and password", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    // A failed call is only logged, so the views keep their earlier contents and
                    // the user sees no message.
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Appends the given value to the view's current text; either alone when the other is empty.
    public String joinWithComma(TextView view, String value) {
        // When the view is empty, value is returned unchanged, even if it is null or "", so the
        // first field in a chain decides the starting text. The check compares the view's text,
        // not value, so a "null" string in value is appended as is.
        String result = "";
        if (view != null && !view.getText().toString().equalsIgnoreCase("")) {
            if (value != null && !value.equalsIgnoreCase("")) {
                result = view.getText() + "," + value;
            } else {
                result = view.getText().toString();
            }
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Returns "" for null, "" or the text "null" in any letter case, and otherwise the value
     * itself. For example, "NULL" becomes "" while "Nil" is kept.
     */
    public String cleanValue(String value) {
        String result = "";
        if (value != null && !value.equalsIgnoreCase("") && !value.equalsIgnoreCase("null")) {
            result = value;
        }
        return result;
    }

    // Appends the given value to the view's current text; either alone when the other is empty.
    public String joinWithDash(TextView view, String value) {
        // Same rules as joinWithComma, with "-" as separator: view "A,Z" and value "123" give
        // "A,Z-123".
        String result = "";
        if (view != null && !view.getText().toString().equalsIgnoreCase("")) {
            if (value != null && !value.equalsIgnoreCase("")) {
                result = view.getText() + "-" + value;
            } else {
                result = view.getText().toString();
            }
        } else {
            result = value;
        }
        return result;
    }


    // Appends the given value to the view's current text; either alone when the other is empty.
    public String joinWithPipe(TextView view, String value) {
        // Same rules again, but the separator " | " carries spaces on both sides, unlike the comma
        // and dash joins.
        String result = "";
        if (view != null && !view.getText().toString().equalsIgnoreCase("")) {
            if (value != null && !value.equalsIgnoreCase("")) {
                result = view.getText() + " | " + value;
            } else {
                result = view.getText().toString();
            }
        } else {
            result = value;
        }
        return result;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_profile);
        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        drawerToolButton = (ImageButton) findViewById(R.id.drawer_tool);
        drawerRightButton = (ImageButton) findViewById(R.id.drawer_right);
        drawerBackButton = (ImageButton) findViewById(R.id.drawer_back);

        // On this screen the toolbar shows back and the right-hand button, and hides the drawer
        // tool button.
        drawerToolButton.setVisibility(View.GONE);
        drawerBackButton.setVisibility(View.VISIBLE);
        drawerRightButton.setVisibility(View.VISIBLE);

        memberCodeText = (TextView) findViewById(R.id.txtMemberCode);
        familyCodeText = (TextView) findViewById(R.id.txtFamilyCode);

        // The right-hand button shows an edit icon and opens EditProfileActivity in its click
        // handler.
        drawerRightButton.setImageResource(R.drawable.ic_writing);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);

        toolbarTitle.setText("Profile");
        toolbarTitle.setVisibility(View.VISIBLE);


        dobText = (TextView) findViewById(R.id.dob_text);
        maritalStatusText = (TextView) findViewById(R.id.maritialstatus_text);
        bloodGroupText = (TextView) findViewById(R.id.bloodgroup_text);
        studyText = (TextView) findViewById(R.id.study_txt);
        professionText = (TextView) findViewById(R.id.profession_txt);
        memberNameText = (TextView) findViewById(R.id.member_name_textview);
        memberNameEditText = (TextView) findViewById(R.id.membername_edittext);
        ageText = (TextView) findViewById(R.id.age_edittext);
        phoneNumber1Text = (TextView) findViewById(R.id.edtPhonenumber1);
        phoneNumber2Text = (TextView) findViewById(R.id.edtPhonenumber2);
        whatsappNumberText = (TextView) findViewById(R.id.edtwhatsupnumber1);
        addressText = (TextView) findViewById(R.id.edtaddress);
        remarkText = (TextView) findViewById(R.id.edtRemark);
        proAddressText = (TextView) findViewById(R.id.edtproaddress);
        emailText = (TextView) findViewById(R.id.edtEmail);
        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        genderGroup = (RadioGroup) findViewById(R.id.rb_malefemale);


        basicDetailsTab = (TextView) findViewById(R.id.txtBasicDetails);
        contactDetailTab = (TextView) findViewById(R.id.txtContactDetail);

        basicProfileLayout = (LinearLayout) findViewById(R.id.llBasicProfile);
        nativeLayout = (LinearLayout) findViewById(R.id.llNative);
        // The screen opens on the basic panel; the tab colours are set only by the click handlers,
        // so before the first click they come from the layout.
        nativeLayout.setVisibility(View.GONE);
        basicProfileLayout.setVisibility(View.VISIBLE);

        // Each tab handler swaps the white and dark green colours of the two tabs and shows its
        // own panel while hiding the other.
        basicDetailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicDetailsTab.setTextColor(AppUtils.getColor(context, R.color.white));
                basicDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.darkGreen));
                contactDetailTab.setTextColor(AppUtils.getColor(context, R.color.darkGreen));
                contactDetailTab.setBackgroundColor(AppUtils.getColor(context, R.color.white));

                nativeLayout.setVisibility(View.GONE);
                basicProfileLayout.setVisibility(View.VISIBLE);


            }
        });

        contactDetailTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDetailTab.setTextColor(AppUtils.getColor(context, R.color.white));
                contactDetailTab.setBackgroundColor(AppUtils.getColor(context, R.color.darkGreen));
                basicDetailsTab.setTextColor(AppUtils.getColor(context, R.color.darkGreen));
                basicDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.white));


                nativeLayout.setVisibility(View.VISIBLE);
                basicProfileLayout.setVisibility(View.GONE);

            }
        });

        drawerRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The profile screen stays on the back stack, so returning from the edit screen
                // runs onResume and reloads the updated data.
                Intent intent = new Intent(context, EditProfileActivity.class);
                startActivity(intent);
            }
        });

        drawerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes this screen and returns to whatever started it.
                finish();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_main_setting) {
            // The settings item only shows a toast and returns true so the click is treated as
            // handled.
            Toast.makeText(this, "Action Refresh selected", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation, so the view-based joins rely on the
        // clearing done in loadProfile.
        loadProfile();
    }
}
