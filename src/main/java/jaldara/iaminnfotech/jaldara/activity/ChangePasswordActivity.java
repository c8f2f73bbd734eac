/*
 * Lets the logged-in user set a new password. The button checks that both fields are filled and
 * equal, then changePassword sends the new password with the user id of the first profile of the
 * session's login user. A progress indicator is shown while the request runs and is hidden on a
 * reply, a failure or an exception. Outcomes reported by toast depend on the returned status, and
 * back returns to Dashboard.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

public class ChangePasswordActivity extends AppCompatActivity {
    ImageButton backButton, toolButton;
    TextView toolbarTitle;
    Context context;
    Button changePassButton;
    EditText newPasswordEdit,confirmPasswordEdit;

    /**
     * Without network nothing is sent and no message is shown. The request body is the user id as
     * a string plus the password exactly as typed.
     */
    private void changePassword(String password) {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                AppUtils.showProgress(this);

                Call<StatusResponse> statusResponseCall =
                        ApiClient.getService().changePassword(String.valueOf(SessionManager.getLoginUser().getProfiles().get(0).getUserId()), password);
                statusResponseCall.enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        AppUtils.hideProgress();
                        // An unsuccessful HTTP reply only hides the progress indicator, with no
                        // toast shown.
                        if (response.isSuccessful()) {
                            // Only a status of 1 counts as success. Example: a reply with status 0
                            // shows the retry message.
                            if (response.body().getStatus() == 1) {
                                Toast.makeText(ChangePasswordActivity.this, "Your password change sucessfully.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ChangePasswordActivity.this, "Your password change unsucessfully.\n Please try again.", Toast.LENGTH_LONG).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // On a network failure the progress indicator is hidden and the error is
                        // only logged, so the user sees no message.
                        AppUtils.hideProgress();
                        AppUtils.log(t.getMessage() + "");
                        AppUtils.logError(t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.hideProgress();
        }
    }

    /**
     * After the default back handling, Dashboard is started and this activity is finished. The
     * toolbar back button calls this too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Dashboard.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        context = this;

        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolButton.setVisibility(View.GONE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("JALDARA");
        changePassButton = (Button) findViewById(R.id.btnChangePass);
        confirmPasswordEdit=(EditText)findViewById(R.id.edtConPass);
        newPasswordEdit=(EditText)findViewById(R.id.edtNewPass);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        changePassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in order: new password empty, confirm empty, then an
                // exact, case-sensitive match. Example: "abc" and "ABC" give the mismatch toast.
                // Text made only of spaces counts as filled.
                if(newPasswordEdit.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(context,"Please enter new password",Toast.LENGTH_SHORT).show();
                }else if(confirmPasswordEdit.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(context,"Please enter Confirm password",Toast.LENGTH_SHORT).show();
                }else if(newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())){
                    changePassword(newPasswordEdit.getText().toString());
                }else
                {
                    Toast.makeText(context,"Password and confirm password does not match",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
