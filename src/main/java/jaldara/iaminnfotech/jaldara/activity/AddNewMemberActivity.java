/*
 * Shows a form that either adds a new sub member to the logged-in user's family or edits an
 * existing one, chosen by whether a Family.FamilyMember arrived in the launching intent under
 * "model". onCreate binds the views and, in edit mode, fills them through populateForm. It then
 * wires each picker field to showOptionsDialog, fed by resource arrays, by Dashboard's static
 * arrays, or by areaNames, which loadAreas fills after a city is picked. The tick button sends
 * every field as plain text through ApiClient, to addSubMember in add mode or editProfile in edit
 * mode. The screen closes when the server answers with status 1.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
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
import jaldara.iaminnfotech.jaldara.response.Family;
import jaldara.iaminnfotech.jaldara.response.StatusResponse;
import jaldara.iaminnfotech.jaldara.data.UserProfile;
import jaldara.iaminnfotech.jaldara.model.ZoneItem;
import jaldara.iaminnfotech.jaldara.model.ZoneResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

public class AddNewMemberActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; dialogs, toasts and color lookups use it, so nothing that
     * reads it may run before onCreate.
     */
    private Context context;
    ImageButton backButton, toolButton, submitButton;
    TextView titleText, dobText, maritalStatusText, bloodGroupText, studyText, professionText, professionCategoryText,nativeText,zoneText;
    EditText firstNameInput, middleNameInput, memberNameInput, ageInput, phone1Input, phone2Input,
            whatsappInput, pincodeInput, addressInput,   emailInput,remarkInput,professionalAddressInput,farmNameInput;

    /**
     * Refilled with today's date on each tap of the date field and used only as the picker's
     * starting date; the chosen date is kept only as text in dobText.
     */
    private int birthYear, birthMonth, birthDay;

    EditText mobileInput, passwordInput;
    LinearLayout loginDetailLayout;

    private TextView basicDetailsTab, contactDetailTab;
    RadioButton maleRadio, femaleRadio;
    RadioGroup genderGroup;
    private LinearLayout basicProfileLayout,nativeLayout;
    /**
     * Null means add mode, non-null means edit mode; this one value decides the title, whether
     * mobile is editable, whether populateForm runs and which API call submit makes.
     */
    Family.FamilyMember member;

    /**
     * Stays null until loadAreas receives a non-empty list, and is reset to null whenever a city
     * is picked, so the area picker shows the retry toast until the new city's areas arrive.
     */
    String[] areaNames;

    @Override
    public void onBackPressed() {
        // super finishes this activity, and Dashboard is then started explicitly, so leaving this
        // screen by back always lands on Dashboard rather than on whatever screen lay beneath; the
        // toolbar back button reuses this path.
        super.onBackPressed();
        startActivity(new Intent(AddNewMemberActivity.this, Dashboard.class));
        finish();
    }


    /**
     * Lists arr in a single-column dialog and writes the tapped string into target. The title does
     * double duty: besides labelling the dialog, a title of "City" (any case) is what makes a
     * choice clear the area and start loading the areas of that city.
     */
    private void showOptionsDialog(final TextView target, String[] arr,final String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = getLayoutInflater();
        View viewDialog = inflater.inflate(R.layout.dialog_city, null);
        builder.setView(viewDialog);
        builder.setTitle(title);
        final ListView listView = (ListView) viewDialog.findViewById(R.id.list_city);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, arr);
        listView.setAdapter(arrayAdapter);
        // show() both builds and displays the dialog, and the result is kept in a final local so
        // the item click handler below can dismiss it.
        final AlertDialog dialog = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String value = String.valueOf(listView.getItemAtPosition(i));
                target.setText(value);

                // Choosing a city resets the area and reloads the areas of that city
                if (title.equalsIgnoreCase("City")) {
                    // The area label goes back to the literal text "Area", so the area shown can
                    // never belong to the previously chosen city.
                    zoneText.setText("Area");
                    areaNames = null;
                    loadAreas(value);
                }

                dialog.dismiss();
            }
        });
    }


    /**
     * Fetches the area names of the given city asynchronously. When offline it returns at once and
     * areaNames stays null. Any exception while building the request is printed and otherwise
     * ignored.
     */
    private void loadAreas(String name) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                return;
            }

            Call<ZoneResponse> call = ApiClient.getService().getAreas(name);
            call.enqueue(new Callback<ZoneResponse>() {
                @Override
                public void onResponse(Call<ZoneResponse> call, Response<ZoneResponse> response) {
                    // The body is logged as JSON before any check, so empty and failed responses
                    // still leave a trace in the log.
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        Log.e("MatrimonialActivity", "onResponse: " + response);
                        List<ZoneItem> items = response.body().getItems();
                        // An empty or absent list leaves areaNames null, which keeps the area
                        // picker showing the retry toast. Example: three zones returned gives a
                        // three-element array in server order.
                        if (items != null && items.size() > 0) {
                            areaNames = new String[response.body().getItems().size()];
                            for (int i = 0; i < items.size(); i++) {
                                areaNames[i] = items.get(i).getZone();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<ZoneResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends all form fields to addSubMember as positional strings, so their order must match that
     * method's parameter order exactly. The family id comes from the first profile of the
     * logged-in session user, which attaches the new member to that user's family. Offline it does
     * nothing, and any exception while building the call is only printed.
     */
    private void submitNewMember() {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                return;
            }
            // The visible label of whichever gender radio is checked is what the server receives.
            int checkedId = genderGroup.getCheckedRadioButtonId();
            RadioButton genderButton = (RadioButton) findViewById(checkedId);

            ApiClient.getService().addSubMember(firstNameInput.getText().toString(),
                    middleNameInput.getText().toString(),
                    nativeText.getText().toString(),
                    dobText.getText().toString(),
                    genderButton.getText().toString(),
                    studyText.getText().toString(),
                    phone2Input.getText().toString(),
                    memberNameInput.getText().toString(),
                    maritalStatusText.getText().toString(),
                    professionText.getText().toString(),
                    professionCategoryText.getText().toString(),
                    farmNameInput.getText().toString(),
                    bloodGroupText.getText().toString(),
                    ageInput.getText().toString(),
                    addressInput.getText().toString(),
                    professionalAddressInput.getText().toString(),
                    zoneText.getText().toString(),
                    pincodeInput.getText().toString(),
                    phone1Input.getText().toString(),
                    whatsappInput.getText().toString(),
                    emailInput.getText().toString(),
                    passwordInput.getText().toString(),
                    remarkInput.getText().toString(),
                    SessionManager.getLoginUser().getProfiles().get(0).getFamilyId(),
                    mobileInput.getText().toString()
            ).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    // A non-2xx response produces no toast and the screen stays open.
                    if (response.isSuccessful()) {

                        // Status 1 is success: a toast is shown and finish() returns to the
                        // previous activity without going through onBackPressed. Any other status
                        // shows the server's message, or the generic message when the body is
                        // null.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            Toast.makeText(AddNewMemberActivity.this, "Submember added sucessfully.", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(AddNewMemberActivity.this, response.body() == null ? Messages.somethingWrong : response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                    // Transport failures such as a dropped connection or a timeout land here and
                    // show the connection error toast.
                    Toast.makeText(AddNewMemberActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as submitNewMember, but through editProfile. The member id comes first as a
     * string, and neither the family id nor the mobile number is sent, which is why the mobile
     * field is disabled in edit mode. On status 1 the screen closes.
     */
    private void updateMember() {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                return;
            }
            int checkedId = genderGroup.getCheckedRadioButtonId();
            RadioButton genderButton = (RadioButton) findViewById(checkedId);

            ApiClient.getService().editProfile(String.valueOf(member.getId()),
                    firstNameInput.getText().toString(),
                    middleNameInput.getText().toString(),
                    nativeText.getText().toString(),
                    dobText.getText().toString(),
                    genderButton.getText().toString(),
                    studyText.getText().toString(),
                    phone2Input.getText().toString(),
                    memberNameInput.getText().toString(),
                    maritalStatusText.getText().toString(),
                    professionText.getText().toString(),
                    professionCategoryText.getText().toString(),
                    farmNameInput.getText().toString(),
                    bloodGroupText.getText().toString(),
                    ageInput.getText().toString(),
                    addressInput.getText().toString(),
                    professionalAddressInput.getText().toString(),
                    zoneText.getText().toString(),
                    pincodeInput.getText().toString(),
                    phone1Input.getText().toString(),
                    whatsappInput.getText().toString(),
                    emailInput.getText().toString(),
                    passwordInput.getText().toString(),
                    remarkInput.getText().toString()
            ).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {

                        if (response.body() != null && response.body().getStatus() == 1) {
                            Toast.makeText(AddNewMemberActivity.this, "Submember update sucessfully.", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(AddNewMemberActivity.this, response.body() == null ? Messages.somethingWrong : response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                    Toast.makeText(AddNewMemberActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the member's stored values into the views. It needs a non-null member and views
     * already bound, so it is only called from onCreate after the findViewById calls.
     */
    public void populateForm() {
        mobileInput.setText(member.getMobile());
        passwordInput.setText(member.getPassword());
        firstNameInput.setText(member.getFirstName());
        middleNameInput.setText(member.getMiddleName());
        emailInput.setText(member.getEmail());
        try {
            // Only a gender equal to "Female", ignoring case, checks the female button. Any other
            // value checks male, including a null gender, which String.valueOf turns into "null".
            // Exceptions in this block are swallowed.
            if (String.valueOf(member.getGender()).equalsIgnoreCase("Female"))
                femaleRadio.setChecked(true);
            else
                maleRadio.setChecked(true);
        } catch (Exception e) {
        }


        memberNameInput.setText(member.getMemberName());
        dobText.setText(member.getDob());
        studyText.setText(member.getStudy());
        ageInput.setText(member.getAge());
        maritalStatusText.setText(member.getMaritalStatus());
        bloodGroupText.setText(member.getBloodGroup());
        ageInput.setText(member.getAge());
        farmNameInput.setText(member.getFarmName());
        professionCategoryText.setText(member.getProfessionCategory());
        professionText.setText(member.getProfession());
        professionalAddressInput.setText(member.getProfessionalAddress());
        professionText.setText(member.getProfession());

        remarkInput.setText(member.getRemark());
        phone2Input.setText(member.getPhone2());
        phone1Input.setText(member.getPhone1());
        whatsappInput.setText(member.getWhatsapp());
        pincodeInput.setText(member.getPincode());
        addressInput.setText(member.getAddress());
        nativeText.setText(member.getNativePlace());
        // The stored zone is shown as text, but areaNames stays null in edit mode until a city is
        // picked again, so tapping the area field shows the retry toast until then.
        zoneText.setText(member.getZone());
        professionalAddressInput.setText(member.getProfessionalAddress());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        this.context = this;
        // With no "model" extra this is null and the screen runs in add mode.
        member = (Family.FamilyMember) getIntent().getSerializableExtra("model");

        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        submitButton = (ImageButton) findViewById(R.id.drawer_right);
        submitButton.setVisibility(View.VISIBLE);
        // The toolbar's right-hand button is reused as the submit action and shows a tick icon.
        submitButton.setImageResource(R.drawable.ic_tick);

        toolButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.toolbar_title2);

        loginDetailLayout = (LinearLayout) findViewById(R.id.ll_logindetail);

        mobileInput = (EditText) findViewById(R.id.edtMobile);
        passwordInput = (EditText) findViewById(R.id.edtPass);

        dobText = (TextView) findViewById(R.id.dob_text);
        maritalStatusText = (TextView) findViewById(R.id.maritialstatus_text);
        bloodGroupText = (TextView) findViewById(R.id.bloodgroup_text);
        studyText = (TextView) findViewById(R.id.study_txt);
        professionText = (TextView) findViewById(R.id.profession_txt);

        firstNameInput = (EditText) findViewById(R.id.fname_edittext);
        middleNameInput = (EditText) findViewById(R.id.mname_edittext);
        memberNameInput = (EditText) findViewById(R.id.membername_edittext);
        ageInput = (EditText) findViewById(R.id.age_edittext);

        phone1Input = (EditText) findViewById(R.id.edtPhonenumber1);
        phone2Input = (EditText) findViewById(R.id.edtPhonenumber2);
        whatsappInput = (EditText) findViewById(R.id.edtwhatsupnumber1);
        pincodeInput = (EditText) findViewById(R.id.edtpincode);
        addressInput = (EditText) findViewById(R.id.edtaddress);
        nativeText = (TextView) findViewById(R.id.edtNative);
        remarkInput = (EditText) findViewById(R.id.edtRemark);
        zoneText = (TextView) findViewById(R.id.txtZone);
        professionalAddressInput = (EditText) findViewById(R.id.edtproaddress);
        emailInput = (EditText) findViewById(R.id.edtEmail);

        professionCategoryText = (TextView) findViewById(R.id.txtProffesionCatagory);
        farmNameInput = (EditText) findViewById(R.id.edtFarmName);
        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        genderGroup = (RadioGroup) findViewById(R.id.rb_malefemale);


        basicDetailsTab = (TextView) findViewById(R.id.txtBasicDetails);
        contactDetailTab = (TextView) findViewById(R.id.txtContactDetail);
        basicProfileLayout = (LinearLayout) findViewById(R.id.llBasicProfile);
        nativeLayout = (LinearLayout) findViewById(R.id.llNative);


        if (member != null) {
            titleText.setText("Edit Sub Member");
            // Mobile is locked in edit mode because editProfile does not take a mobile number, so
            // changes here would never be saved.
            mobileInput.setEnabled(false);

            populateForm();
        } else {
            titleText.setText("Add Sub Member");
        }

        // The form opens on the basic tab, with the native layout hidden and the login details
        // shown in both modes.
        nativeLayout.setVisibility(View.GONE);
        basicProfileLayout.setVisibility(View.VISIBLE);
        loginDetailLayout.setVisibility(View.VISIBLE);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The two tab handlers mirror each other: the tapped tab gets white text on dark green,
        // the other the reverse, and exactly one of the two content layouts is visible.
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

        dobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at today's date, even when the field already holds a
                // date of birth.
                final Calendar c = Calendar.getInstance();
                birthYear = c.get(Calendar.YEAR);
                birthMonth = c.get(Calendar.MONTH);
                birthDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Months are zero-based in the picker, hence the +1. Example: 5
                                // March 2001 arrives as monthOfYear 2 and is written as
                                // "5-3-2001", without zero padding.
                                dobText.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, birthYear, birthMonth, birthDay);
                datePickerDialog.show();
            }
        });


        maritalStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsDialog(maritalStatusText, getResources().getStringArray(R.array.strArr_merragestatus), "MaritalStatus");

            }
        });

        bloodGroupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsDialog(bloodGroupText, getResources().getStringArray(R.array.strArr_bloodGroup), "BloodGroup");

            }
        });

        studyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Study, profession and city choices come from static arrays on Dashboard. When an
                // array is null or empty, no dialog opens and a try-again toast appears instead.
                if (Dashboard.studies != null && Dashboard.studies.length > 0) {
                    showOptionsDialog(studyText, Dashboard.studies, "Study");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });

        professionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Dashboard.professions != null && Dashboard.professions.length > 0) {
                    showOptionsDialog(professionText, Dashboard.professions, "Profession");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });


        nativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Dashboard.cities != null && Dashboard.cities.length > 0) {
                    // The "City" title is what makes showOptionsDialog clear the area and reload
                    // the areas for the chosen city.
                    showOptionsDialog(nativeText, Dashboard.cities, "City");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });

        zoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This list exists only after a city has been chosen and its areas have loaded.
                if (areaNames != null && areaNames.length > 0) {
                    showOptionsDialog(zoneText, areaNames, "Area");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });


        professionCategoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsDialog(professionCategoryText, getResources().getStringArray(R.array.strArr_professionalCategory), "ProfessionCategory");
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same member null check used in onCreate selects the call: update when
                // editing, add otherwise.
                if (member != null) {
                    updateMember();
                } else {
                    submitNewMember();
                }
            }
        });
    }
}
