/*
 * Collects a mobile number and three password fields, checks that all are filled and that a
 * network is present, then posts them to the register API. A status of 1 in the reply opens a
 * full-screen success popup whose okay button leads to MainActivity, and any other status shows
 * the server's message. The "comefrom" extra read in initViews decides where back navigation
 * lands: Dashboard for "becomemember", MainActivity for everything else.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.response.StatusResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class Registration extends AppCompatActivity {

    EditText mobileEdit, newPassEdit, confirmPassEdit, passwordEdit;
    Button changePassButton;
    String mobile, newPassword, confirmPassword, password;
    TextView titleText;
    ImageButton backButton, toolButton;
    SharedPreferences.Editor prefsEditor;
    String comeFrom;

    /**
     * Sends the registration asynchronously, so the result appears only in the callback, not on
     * return.
     */
    private void registerUser(String mobile, String newPassword, String password, String confirmPassword) {
        try {

            // If AppUtils reports no network, the method returns with no message and no progress
            // shown.
            if (AppUtils.isNetworkAvailable(this)) {
                // The progress indicator is shown here and hidden when the reply or failure
                // arrives.
                AppUtils.showProgress(this);
                // The values go to register in the order mobile, confirmPassword, password,
                // newPassword, which differs from this method's parameter order.
                Call<StatusResponse> call = ApiClient.getService().register(mobile,confirmPassword,password, newPassword);
                call.enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                        AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        AppUtils.hideProgress();

                        // A non-2xx reply hides the progress and shows nothing else.
                        if (response.isSuccessful()) {

                            if (response.body().getStatus() == 1) {
                                showSuccessDialog();
                            } else {
                                // Any status other than 1 shows the server's message.
                                Toast.makeText(Registration.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        AppUtils.hideProgress();
                        AppUtils.log("" + t.getMessage());
                        AppUtils.logError(t.getMessage());
                        // Messages.connectionError is shown here as well as for the pre-check in
                        // the button handler, so both cases look the same to the user.
                        Toast.makeText(Registration.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the progress in case the exception came after showProgress.
            AppUtils.hideProgress();
        }

    }

    /**
     * Reports true only when an active network exists and is connected. It is used as the
     * pre-check in the button handler, in addition to AppUtils.isNetworkAvailable inside
     * registerUser.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the success popup from its own layout, with the message from
     * Messages.registrationSuccess.
     */
    private void showSuccessDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_success_new, null);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.imgClose);
        TextView messageText = (TextView) dialogView.findViewById(R.id.txtMsg);
        messageText.setText(Messages.registrationSuccess);
        Button okayButton = (Button) dialogView.findViewById(R.id.btnOkay);


        // The popup fills the whole screen and is focusable, so it takes input until the okay
        // button or the close image dismisses it.
        final PopupWindow popupWindow = new PopupWindow(
                dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Dismisses the popup, then opens MainActivity without finishing this activity.
                Intent intent = new Intent(Registration.this, MainActivity.class);
                startActivity(intent);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup is shown centred over the dialog's own view.
        popupWindow.showAtLocation(dialogView, Gravity.CENTER, 0, 0);

    }

    /**
     * Must run after setContentView, because every lookup here reads that layout; it also records
     * the "comefrom" extra used later by onBackPressed.
     */
    public void initViews() {
        if (getIntent().hasExtra("comefrom")) {
            comeFrom = getIntent().getStringExtra("comefrom");
        }


        mobileEdit = (EditText) findViewById(R.id.edtMobile);
        newPassEdit = (EditText) findViewById(R.id.edtNewPass);
        confirmPassEdit = (EditText) findViewById(R.id.edtConPass);
        passwordEdit = (EditText) findViewById(R.id.password_edittext);

        changePassButton = (Button) findViewById(R.id.btnChangePass);

        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("JALDARA");
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent;
        // The match ignores case, so "BecomeMember" also goes to Dashboard, and a missing extra
        // leaves comeFrom null and goes to MainActivity.
        if (comeFrom != null && comeFrom.equalsIgnoreCase("becomemember")) {
            intent = new Intent(this,Dashboard.class);
        }else {
            intent = new Intent(this, MainActivity.class);
        }
        // The flag and overridePendingTransition(0, 0) together suppress the transition animations
        // when switching screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        initViews();
        prefsEditor = getSharedPreferences("JALDARA", MODE_PRIVATE).edit();
        changePassButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each field is trimmed, so input made only of spaces counts as empty in the check
                // below.
                mobile = mobileEdit.getText().toString().trim();
                newPassword = newPassEdit.getText().toString().trim();
                confirmPassword = confirmPassEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // The network is checked before the fields, so offline the user sees the
                // connection message even if fields are blank.
                if (isNetworkAvailable()) {
                    if (!mobile.equals("") && !newPassword.equals("") && !confirmPassword.equals("") && !password.equals("")) {
                        registerUser(mobile, newPassword, password, confirmPassword);
                    } else {
                        Toast.makeText(Registration.this, Messages.insertField, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Registration.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
