/*
 * Login screen: both fields must be non-empty before the credentials go asynchronously to the
 * login service through ApiClient. A reply with at least one profile marks the session as logged
 * in, stores the reply as JSON in SessionManager, writes a "Login" flag to shared preferences and
 * replaces this screen with Dashboard. An empty profile list, an HTTP error or a network failure
 * each show a toast and keep the user here. The register button swaps this screen for
 * Registration. A connectivity check at startup only warns and does not block login.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.response.LoginResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

public class MainActivity extends AppCompatActivity {

    Button loginButton;
    Button registerButton;
    EditText usernameEdit, passwordEdit;
    String username = "", password = "";
    /**
     * Editor on the private "JALDARA" preferences, created once in onCreate and committed after
     * each successful login.
     */
    SharedPreferences.Editor prefsEditor;

    /**
     * True only when an active network exists and reports itself connected; used just for the
     * startup warning.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads the text fields directly rather than the username and password fields set by the click
     * handler. When AppUtils reports no network, nothing happens and no message is shown. The try
     * covers only building and enqueuing the call, because the callbacks run later on the main
     * thread, outside it.
     */
    private void attemptLogin() {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                // Shown before the request and hidden first thing in both callbacks, so it
                // disappears on every outcome.
                AppUtils.showProgress(this);
                ApiClient.getService().login(usernameEdit.getText().toString(), passwordEdit.getText().toString()).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        AppUtils.hideProgress();
                        if (response.isSuccessful()) {
                            // A successful HTTP reply with empty data is treated as wrong
                            // credentials; a non-2xx reply is reported as an error.
                            if (response.body().getProfiles() != null && response.body().getProfiles().size() > 0) {
                                SessionManager.setLoggedIn(true);
                                SessionManager.setLoginJson(new Gson().toJson(response.body()));
                                // The "Login" flag is written to the "JALDARA" preferences alongside
                                // the session so other screens can tell the user is signed in.
                                prefsEditor.putString("Login", "yes");
                                // commit writes synchronously, so the flag is stored before
                                // Dashboard starts.
                                prefsEditor.commit();
                                Intent i = new Intent(MainActivity.this, Dashboard.class);
                                startActivity(i);
                                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                finish();
                                // Zero animations replace the closing transition, so the switch to
                                // Dashboard happens without animation.
                                overridePendingTransition(0, 0);
                            } else {
                                Toast.makeText(MainActivity.this, "Please Check your mobile number and password", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(MainActivity.this, Messages.somethingWrong, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        AppUtils.hideProgress();
                        AppUtils.log(t.getMessage() + "");
                        AppUtils.logError(t.getMessage());
                        Toast.makeText(MainActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back from the login screen goes to Dashboard: default handling finishes this screen, then
     * Dashboard is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, Dashboard.class);
        startActivity(i);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loginButton = (Button) findViewById(R.id.login_button);
        usernameEdit = (EditText) findViewById(R.id.username_edittext);
        passwordEdit = (EditText) findViewById(R.id.password_edittext);
        registerButton = (Button) findViewById(R.id.btnChangePass);
        prefsEditor = getSharedPreferences("JALDARA", MODE_PRIVATE).edit();


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                username = usernameEdit.getText().toString();
                password = passwordEdit.getText().toString();
                // Only exact empty strings are rejected, so a field of spaces passes and is sent
                // as typed.
                if (username.equals("") || password.equals("")) {
                    Toast.makeText(MainActivity.this, Messages.insertField, Toast.LENGTH_SHORT).show();
                } else
                    attemptLogin();

            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(MainActivity.this, Registration.class);
                startActivity(i);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // Checked once at creation: it shows a toast only, and the form stays usable.
        if (!isNetworkAvailable())
            Toast.makeText(this, Messages.connectionError, Toast.LENGTH_SHORT).show();


    }
}
