/*
 * Loads the profile of the session's first login profile from the server, fills a form with it,
 * lets the user edit it, and posts every field back. Two tab labels switch between two layouts.
 * Typed fields are edited directly, the birth date comes from a date picker, and the remaining
 * text views come from one shared list dialog fed by resource arrays, static Dashboard arrays or
 * areaList. Picking a city clears the zone and refetches areaList asynchronously. profileImagePath
 * is taken from the loaded profile and falls back to the session image at save time.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.response.ProfileResponse;
import jaldara.iaminnfotech.jaldara.response.StatusResponse;
import jaldara.iaminnfotech.jaldara.model.ZoneItem;
import jaldara.iaminnfotech.jaldara.model.ZoneResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

public class EditProfileActivity extends Activity {


    private Context context;
    /**
     * These two labels act as tabs: clicking one gives it white text on dark green, gives the
     * other the reverse, and swaps which layout is visible.
     */
    private TextView basicDetailsTab, contactDetailsTab;
    /**
     * Exactly one of these is visible at a time; basicProfileLayout starts visible and
     * nativeLayout hidden.
     */
    private LinearLayout basicProfileLayout,nativeLayout;
    /**
     * Set to today's date each time the date picker opens and used only as its initial date.
     */
    private int dobYear, dobMonth, dobDay;
    ImageButton toolButton,backButton,submitButton;
    TextView titleText,nativeText,zoneText;
    RadioButton maleRadio,femaleRadio;
    RadioGroup genderGroup;
    TextView dobText,maritalStatusText,bloodGroupText,studyText,professionText,professionCategoryText;
    EditText firstNameEdit,middleNameEdit,memberNameEdit,ageEdit,farmNameEdit,phoneEdit1,phoneEdit2,whatsappEdit,pincodeEdit,
            addressEdit,remarkEdit,proAddressEdit,emailEdit;
    /**
     * Choices for the zone picker. It stays null until a city is picked and loadAreas succeeds, so
     * until then the zone picker only shows the try-again toast.
     */
    String [] areaList;

    /**
     * Replaced by the server's image path on load, which may be null; saveProfile substitutes the
     * session image path when it is null or empty.
     */
    String profileImagePath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_edit);
        // Kept so the anonymous listeners and dialogs below can reach this activity as a Context.
        context = this;

        toolButton=(ImageButton)findViewById(R.id.drawer_tool);
        submitButton=(ImageButton)findViewById(R.id.drawer_right);
        backButton=(ImageButton)findViewById(R.id.drawer_back);
        // Toolbar setup: the tool button is hidden, and back and a tick used as submit are shown.
        toolButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setImageResource(R.drawable.ic_tick);
        titleText=(TextView)findViewById(R.id.toolbar_title2);
        titleText.setText("Edit Profile");

        dobText=(TextView)findViewById(R.id.dob_text);
        maritalStatusText=(TextView)findViewById(R.id.maritialstatus_text);
        bloodGroupText=(TextView)findViewById(R.id.bloodgroup_text);
        studyText=(TextView)findViewById(R.id.study_txt);
        professionText=(TextView)findViewById(R.id.profession_txt);

        //personal detail
        firstNameEdit=(EditText)findViewById(R.id.fname_edittext);
        middleNameEdit=(EditText)findViewById(R.id.mname_edittext);
        memberNameEdit=(EditText)findViewById(R.id.membername_edittext);
        ageEdit=(EditText)findViewById(R.id.age_edittext);

        // contact detail
        phoneEdit1=(EditText)findViewById(R.id.edtPhonenumber1);
        phoneEdit2=(EditText)findViewById(R.id.edtPhonenumber2);
        whatsappEdit=(EditText)findViewById(R.id.edtwhatsupnumber1);
        pincodeEdit=(EditText)findViewById(R.id.edtpincode);
        addressEdit=(EditText)findViewById(R.id.edtaddress);
        nativeText=(TextView)findViewById(R.id.edtNative);
        remarkEdit=(EditText)findViewById(R.id.edtRemark);
        zoneText=(TextView)findViewById(R.id.txtZone);
        proAddressEdit=(EditText)findViewById(R.id.edtproaddress);
        emailEdit=(EditText)findViewById(R.id.edtEmail);

        // business detail

        professionCategoryText=(TextView)findViewById(R.id.txtProffesionCatagory);
        farmNameEdit=(EditText)findViewById(R.id.edtFarmName);

        // gender selection
        maleRadio=(RadioButton)findViewById(R.id.rb_male);
        femaleRadio=(RadioButton)findViewById(R.id.rb_female);
        genderGroup=(RadioGroup)findViewById(R.id.rb_malefemale);

        basicDetailsTab = (TextView) findViewById(R.id.txtBasicDetails);

        contactDetailsTab = (TextView) findViewById(R.id.txtContactDetail);

        basicProfileLayout = (LinearLayout) findViewById(R.id.llBasicProfile);
        nativeLayout=(LinearLayout)findViewById(R.id.llNative);

        // The request is asynchronous, so the fields fill in later when the callback runs;
        // anything typed before then is overwritten.
        loadProfile();

        // Only visibility is set here; the tab colours stay as the layout defines them until a tab
        // is clicked.
        nativeLayout.setVisibility(View.GONE);
        basicProfileLayout.setVisibility(View.VISIBLE);
        basicDetailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicDetailsTab.setTextColor(AppUtils.getColor(context, R.color.white));
                basicDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.darkGreen));
                contactDetailsTab.setTextColor(AppUtils.getColor(context, R.color.darkGreen));
                contactDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.white));


                nativeLayout.setVisibility(View.GONE);
                basicProfileLayout.setVisibility(View.VISIBLE);
            }
        });
        contactDetailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDetailsTab.setTextColor(AppUtils.getColor(context, R.color.white));
                contactDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.darkGreen));
                basicDetailsTab.setTextColor(AppUtils.getColor(context, R.color.darkGreen));
                basicDetailsTab.setBackgroundColor(AppUtils.getColor(context, R.color.white));

                nativeLayout.setVisibility(View.VISIBLE);
                basicProfileLayout.setVisibility(View.GONE);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is checked on the client before sending; every field is sent as its
                // current text.
                saveProfile();
            }
        });
        dobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens at today's date, not at the date already shown in
                // dobText.
                final Calendar c = Calendar.getInstance();
                dobYear = c.get(Calendar.YEAR);
                dobMonth = c.get(Calendar.MONTH);
                dobDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Months arrive zero-based, hence the +1, and nothing is
                                // zero-padded: picking 5 March 1990 gives monthOfYear 2 and the
                                // text "5-3-1990".
                                dobText.setText(dayOfMonth + "-" + ( monthOfYear + 1) + "-" + year);
                            }
                        }, dobYear, dobMonth, dobDay);
                datePickerDialog.show();
            }
        });
        maritalStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The third argument is both the dialog title and the key showPickerDialog checks;
                // only "City" has extra behaviour.
                showPickerDialog(maritalStatusText,getResources().getStringArray(R.array.strArr_merragestatus),"MaritalStatus");

            }
        });
        bloodGroupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPickerDialog(bloodGroupText,getResources().getStringArray(R.array.strArr_bloodGroup),"BloodGroup");

            }
        });
        studyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashboard.studies is a static array filled elsewhere; if it is null or empty,
                // the user only gets a try-again toast.
                if (Dashboard.studies != null && Dashboard.studies.length > 0){
                    showPickerDialog(studyText,Dashboard.studies,"Study");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        professionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dashboard.professions != null && Dashboard.professions.length > 0){
                    showPickerDialog(professionText,Dashboard.professions,"Profession");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater),
                            Toast.LENGTH_LONG).show();
                }

            }
        });
        nativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dashboard.cities != null && Dashboard.cities.length > 0){
                    // The "City" title makes showPickerDialog reset the zone and load that city's
                    // areas.
                    showPickerDialog(nativeText,Dashboard.cities,"City");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        zoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // areaList is null until a city has been picked here and its areas have loaded.
                if (areaList != null && areaList.length > 0){
                    showPickerDialog(zoneText,areaList,"Area");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        professionCategoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPickerDialog(professionCategoryText,getResources().getStringArray(R.array.strArr_professionalCategory),"ProfessionCategory");
            }
        });
    }

    /**
     * Fetches the profile for the first profile's user id. It returns silently when there is no
     * network, and it copies each field through orEmpty so null or "null" values show as blank.
     */
    private void loadProfile() {
        try {

            if (!AppUtils.isNetworkAvailable(this) ) {
                return;
            }

            // Any exception thrown while building the request, for example from the session
            // lookup, lands in the catch below and is only printed.
            ApiClient.getService().getProfile(String.valueOf(SessionManager.getLoginUser().getProfiles().get(0).getUserId())).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    // A non-successful HTTP response is ignored and the form stays empty.
                    if (response.isSuccessful()) {
                        if (response.body() != null ) {
                            dobText.setText(orEmpty(response.body().getDob()));
                            maritalStatusText.setText(orEmpty(response.body().getMaritalStatus()));
                            bloodGroupText.setText(orEmpty(response.body().getBloodGroup()));
                            studyText.setText(orEmpty(response.body().getStudy()));
                            professionText.setText(orEmpty(response.body().getProfession()));
                            firstNameEdit.setText(orEmpty(response.body().getFirstName()));
                            middleNameEdit.setText(orEmpty(response.body().getMiddleName()));
                            memberNameEdit.setText(orEmpty(response.body().getMemberName()));
                            // Age is shown as text. The next statement checks the female radio
                            // only when gender equals "Female" in any case; any other value,
                            // including empty, checks the male radio.
                            ageEdit.setText(String.valueOf(orEmpty(response.body().getAge())));
                            (String.valueOf(orEmpty(response.body().getGender())).equalsIgnoreCase("Female")?femaleRadio :
                                    maleRadio).setChecked(true);
                            // Stored without orEmpty, so it can be null here; saveProfile handles
                            // that case.
                            profileImagePath=response.body().getProfileImage();
                            emailEdit.setText(response.body().getEmail());
                            phoneEdit1.setText(orEmpty(response.body().getPhone1()));
                            phoneEdit2.setText(orEmpty(response.body().getPhone2()));
                            whatsappEdit.setText(orEmpty(response.body().getWhatsapp()));
                            pincodeEdit.setText(orEmpty(response.body().getPincode()));
                            addressEdit.setText(orEmpty(response.body().getAddress()));
                            proAddressEdit.setText(orEmpty(response.body().getProfessionalAddress()));
                            // Only the text is set; areaList is not loaded for this place, so the
                            // zone picker stays unavailable until a city is picked.
                            nativeText.setText(orEmpty(response.body().getNativePlace()));
                            remarkEdit.setText(orEmpty(response.body().getRemark()));
                            zoneText.setText(orEmpty(response.body().getZone()));
                            farmNameEdit.setText(orEmpty(response.body().getFarmName()));
                            professionCategoryText.setText(orEmpty(response.body().getProfessionCategory()));



                        }else {
                            // A successful response with no body leaves the form empty and shows
                            // this toast.
                            Toast.makeText(EditProfileActivity.this,
                                    "Please Check your mobile number and password",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The titleText parameter is the view that receives the chosen item and hides the
     * toolbar-title field of the same name inside this method; title is both the dialog heading
     * and the key for city handling.
     */
    private void showPickerDialog(final TextView titleText, final String[] stringArray, final String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams")
        final View view = getLayoutInflater().inflate(R.layout.dialog_city, null);
        builder.setView(view);
        builder.setTitle(title);
        final ListView listView = (ListView) view.findViewById(R.id.list_city);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, stringArray);
        listView.setAdapter(adapter);
        // show() returns the dialog, which is kept so the item click can dismiss it.
        final AlertDialog dialog = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds Strings, so this is the chosen entry's text, which is copied
                // into the target view.
                String s = String.valueOf(listView.getItemAtPosition(position));
                titleText.setText(s);
                // a new city invalidates the chosen area
                if(title.equalsIgnoreCase("City")){
                    // The zone is reset to the literal "Area", which is what gets submitted if the
                    // user saves without picking a new area.
                    zoneText.setText("Area");
                    // Clearing the list first makes the zone picker show the try-again toast until
                    // the new city's areas arrive.
                    areaList = null;
                    loadAreas(s);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads every form field and posts them in one editProfile call. On status 1 it shows a toast
     * and finishes; otherwise it shows the server's message.
     */
    private void saveProfile() {
        try {

            // With no network the save returns silently, without a toast.
            if (!AppUtils.isNetworkAvailable(this) ) {
                return;
            }
            // get selected radio button from radioGroup
            int selectedId = genderGroup.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            final RadioButton radioSexButton = (RadioButton) findViewById(selectedId);


            // fall back to the stored image when the profile returned none
            if(profileImagePath == null || profileImagePath.equalsIgnoreCase("")){
                // Image path of the session's first profile, used so the save never sends an empty
                // image when the session holds one.
                profileImagePath = SessionManager.getLoginUser().getProfiles().get(0).getImagePath();
            }
            // The argument order must match the editProfile parameter list.
            ApiClient.getService().editProfile(String.valueOf(SessionManager.getLoginUser().getProfiles().get(0).getUserId()),firstNameEdit.getText().toString(),
                    middleNameEdit.getText().toString(),nativeText.getText().toString(),dobText.getText().toString(),radioSexButton.getText().toString(),
                    studyText.getText().toString(),phoneEdit2.getText().toString(),memberNameEdit.getText().toString(),maritalStatusText.getText().toString(),
                    professionText.getText().toString(),professionCategoryText.getText().toString(),farmNameEdit.getText().toString(),
                    bloodGroupText.getText().toString(),ageEdit.getText().toString(),addressEdit.getText().toString(),proAddressEdit.getText().toString(),
                    zoneText.getText().toString(),pincodeEdit.getText().toString(),phoneEdit1.getText().toString(),whatsappEdit.getText().toString(),
                    emailEdit.getText().toString(),profileImagePath,remarkEdit.getText().toString()

            ).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    // A non-successful HTTP response gets no message.
                    if (response.isSuccessful()) {
                        // Only status 1 counts as success; finish() then returns to the previous
                        // screen.
                        if (response.body() != null && response.body().getStatus() == 1) {

                            Toast.makeText(EditProfileActivity.this, "Profile update sucessfully.", Toast.LENGTH_LONG).show();
                            finish();
                        }else {
                            // Any other status shows the server's message, or the generic message
                            // when the body is missing.
                            Toast.makeText(EditProfileActivity.this, response.body() == null ? Messages.somethingWrong : response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                    // Network or parsing failures are logged and shown as a connection error; the
                    // screen stays open so the user can retry.
                    Toast.makeText(EditProfileActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the areas for a city into areaList, which the city picker has emptied. An empty or
     * missing list leaves it empty.
     */
    private void loadAreas(String city){
        try {

            if (!AppUtils.isNetworkAvailable(this) ) {
                return;
            }

            // Each city pick starts its own request, and areaList ends up holding whichever
            // response is handled last.
            ApiClient.getService().getAreas(city).enqueue(new Callback<ZoneResponse>() {
                @Override
                public void onResponse(Call<ZoneResponse> call, Response<ZoneResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        Log.e("MatrimonialActivity", "onResponse: " + response);

                        // A null body would throw here and be caught by the outer catch.
                        List<ZoneItem> zoneItems = response.body().getItems();
                        if (zoneItems != null && zoneItems.size() > 0 ) {
                            // The array is sized to the item count, and zone names are copied in
                            // order; three zone items give a length-3 areaList.
                            areaList=new String[response.body().getItems().size()];
                            for(int i=0;i<zoneItems.size();i++){
                                areaList[i]= zoneItems.get(i).getZone();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ZoneResponse> call, Throwable t) {
                    // On failure areaList stays null, so the zone picker keeps showing the
                    // try-again toast.
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the input unless it is null, empty, or the text "null" in any letter case, which
     * become "". For example "NULL" gives "" and "abc" gives "abc".
     */
    public String orEmpty(String inputString) {
        if(inputString != null &&  !inputString.equalsIgnoreCase("") &&  !inputString.equalsIgnoreCase("null")){
            return inputString;
        }else {
            return "";
        }
    }
}
