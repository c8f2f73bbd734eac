package jaldara.iaminnfotech.jaldara.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.mail.MailSender;
import jaldara.iaminnfotech.jaldara.utils.Messages;

/**
 * Donation form screen: validates four fields, then sends a summary mail to MailSender.RECIPIENTS
 * and a thank-you mail to the address the user typed, both on a background task.
 */
public class DonationActivity extends AppCompatActivity {
    ImageButton drawerBackButton,drawerToolButton;
    TextView toolbarTitle;
    String  donationHtml="<p style=\"text-align: justify;background-color: #0000ffff;color: #ffffff;\" ><strong>Lorem Ipsum</strong>&nbsp;is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.</p>";
    String placeholderHtml="<pre>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris in nunc dictum, placerat tortor quis, scelerisque leo. Vivamus sodales sodales urna, a facilisis enim tristique eu. Lorem ipsum dolor sit amet, consectetur adipiscing elit.</pre>";
    WebView descriptionView;
    Button submitButton;
    EditText nameField, mobileField, emailField, amountField;

    /**
     * Validates the user input fields in the donation form.
     * <p>
     * This method checks each required field to ensure it meets the necessary criteria:
     * <ul>
     *     <li>Name field should not be empty.</li>
     *     <li>Email field should not be empty, and it should match a valid email format (e.g., user@domain.com).</li>
     *     <li>Mobile number should not be empty and should contain at least 10 characters.</li>
     *     <li>Amount field should not be empty.</li>
     * </ul>
     * If any of these conditions are not met, an appropriate error message will be displayed using a {@link Toast}.
     * If all fields are valid, the method returns {@code true}.
     *
     * @return {@code true} if all fields are valid; {@code false} otherwise.
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so the user only ever sees one
        // message at a time.
        if (nameField.getText().toString().isEmpty()) {
            showToast(Messages.nameRequired);
            return false;
        } else if (emailField.getText().toString().isEmpty()) {
            showToast(Messages.emailRequired);
            return false;
        } else if (!emailField.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")
                || emailField.getText().toString().length() == 0) {
            showToast(Messages.validEmailRequired);
            return false;
        } else if (mobileField.getText().toString().isEmpty()) {
            showToast(Messages.mobileRequired);
            return false;
        } else if (mobileField.getText().toString().length() < 10) {
            showToast(Messages.validMobileRequired);
            return false;
        } else if (amountField.getText().toString().isEmpty()) {
            showToast(Messages.amountRequired);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Displays a toast message with the specified text.
     *
     * @param message the message to display in the toast.
     */
    private void showToast(String message) {
        Toast.makeText(DonationActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Clears all the input fields in the form.
     * <p>
     * This method sets the text of the name, email, mobile number,
     * and amount fields to empty strings, effectively resetting the form.
     */
    private void clearForm() {
        nameField.setText("");
        emailField.setText("");
        mobileField.setText("");
        amountField.setText("");
    }


    /**
     * Displays a success dialog with a custom message.
     * <p>
     * This method inflates a custom dialog layout and displays it to the user,
     * providing a confirmation message and an option to close the dialog.
     */

    private void showSuccessDialog() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.dialog_success_new, null);

        // Initialize Views
        ImageView close = popupView.findViewById(R.id.imgClose);
        TextView msg = popupView.findViewById(R.id.txtMsg);
        msg.setText(Messages.donationQuerySubmitted);
        Button okay = popupView.findViewById(R.id.btnOkay);
        // The last argument, true, makes the popup focusable, so the back key and outside touches
        // go to the popup first.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The okay button and the close image both dismiss the popup.
                popupWindow.dismiss();
            }
        };
        okay.setOnClickListener(dismiss);
        close.setOnClickListener(dismiss);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Handles the back button press action.
     * <p>
     * This method is called when the user presses the back button in the app. It
     * overrides the default behavior to navigate back to the {@link Dashboard}
     * activity and finishes the current activity.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity, so Dashboard is then started as a
        // new activity on top of whatever remains in the back stack.
        super.onBackPressed();
        Intent intent = new Intent(DonationActivity.this, Dashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Called when the activity is starting.
     * <p>
     * This method sets up the initial UI, initializes views, and assigns event listeners.
     * It also loads the provided HTML content into a description field and manages the
     * submit button functionality.
     *
     * @param savedInstanceState If the activity is being re-initialized after being shut down,
     *                           this Bundle contains the most recent data.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);
        drawerBackButton = findViewById(R.id.drawer_back);
        drawerBackButton.setVisibility(View.VISIBLE);
        drawerToolButton = findViewById(R.id.drawer_tool);
        drawerToolButton.setVisibility(View.GONE);
        toolbarTitle=findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("Example Trust");
        descriptionView = findViewById(R.id.txtDiscription);
        // loadDataWithBaseURL takes the HTML as it is, so '#' in its colours is not read as a URL
        // fragment.
        descriptionView.loadDataWithBaseURL(null, donationHtml, "text/html", "UTF-8", null);
        // The WebView is given a transparent background so the layout behind it shows through.
        descriptionView.setBackgroundColor(Color.TRANSPARENT);
        submitButton = findViewById(R.id.btnSubmit);
        amountField = findViewById(R.id.edtAmount);
        nameField = findViewById(R.id.edtName);
        emailField = findViewById(R.id.edtEmail);
        mobileField = findViewById(R.id.edtMobile);

        drawerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar back button through the same path as the hardware back key.
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    // A new task is created on every valid click, since an AsyncTask instance can
                    // only be executed once.
                    new SendMailTask().execute();
                }
            }
        });
    }

    private class SendMailTask extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog progressDialog;

        /**
         * Called before the background task begins execution.
         * <p>
         * This method overrides the default {@code onPreExecute} behavior
         * to initialize and display a {@link ProgressDialog} while the mail
         * sending process is in progress. The dialog shows a message to
         * inform the user that the mail is being sent and is not cancelable.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The final false makes the dialog non-cancelable, so the user cannot press submit
            // again while sending.
            progressDialog = ProgressDialog.show(DonationActivity.this, "Please wait", "Sending mail", true, false);
        }

        /**
         * Performs the background tasks of sending emails.
         * <p>
         * This method overrides the default {@code doInBackground} behavior
         * to handle the process of constructing and sending two emails:
         * <ol>
         *     <li>The first email is sent to the predefined recipients
         *     with details of the donation submission.</li>
         *     <li>The second email is sent back to the user, thanking them for their donation.</li>
         * </ol>
         * If any errors occur during the sending process, they are logged.
         *
         * @param params Optional parameters (not used).
         * @return whether the first email, the donation details, was sent.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            // Compose the first email (to the predefined recipients)
            MailSender mailSender = new MailSender("sender@mail.example", "YOUR_SMTP_PASSWORD", "smtp.gmail.com","587");
            mailSender.setAuth(true);
            // RECIPIENTS is a comma-separated list; each piece becomes one address, with no
            // trimming.
            mailSender.setTo(MailSender.RECIPIENTS.split(","));
            mailSender.setFrom("noreply@mail.example");
            mailSender.setSubject("Donation");
            // Field values are read here on the background thread and placed into HTML without
            // escaping, so markup typed into a field is interpreted by Html.fromHtml below.
            String body= "<p>"+"Name : "+nameField.getText().toString().trim()+"</p>"+"<p>"+"Mobile No: "+mobileField.getText().toString().trim()+"</p>"+"<p>"+"Email Id: "+emailField.getText().toString().trim()+"</p>"+"<p>"+"Amount:" +amountField.getText().toString().trim()+"</p>";
            // API 24 added the flags overload and deprecated the single-argument one; both paths
            // produce the same legacy parsing. String.valueOf turns the Spanned into plain text,
            // so the mail body carries no HTML tags.
            mailSender.setBody(String.valueOf(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(body)));

            // Each send is wrapped separately so a failure of the first mail does not stop the
            // thank-you mail from being attempted.
            boolean sent = false;
            try {
                // The result is returned to onPostExecute, which reports a failure to the user.
                sent = mailSender.send();
                Log.v("mail ",sent?"sent":"Unsent");
            } catch (Exception e) {
                Log.e("MailApp", "Could not send email", e);
            }

            // Compose the second email (back to the user)
            MailSender replySender = new MailSender("sender@mail.example", "YOUR_SMTP_PASSWORD", "smtp.gmail.com","587");
            replySender.setAuth(true);
            // Splitting on commas yields a one-element array here, since the email validation
            // above rejects commas.
            replySender.setTo(emailField.getText().toString().trim().split(","));
            replySender.setFrom("noreply@mail.example");
            replySender.setSubject("Thank you");
            String userBody= "<p><span style=\"font-size: 20pt;\"><strong>Thank you&nbsp;for your donation</strong></span></p>\n" +
                    "<p><span style=\"font-size: 15pt;\"><strong>Your query is submitted sucessfully.</strong></span></p>\n" +
                    "<p><span style=\"font-size: 20pt; color: #045c04;\"><strong>Example Trust</strong></span></p>\n" +
                    "<p style=\"text-align: justify;\"><span style=\"color: #045c04;\">Unit 1, 2nd Floor,</span><br /><span style=\"color: #045c04;\">Example Arcade,</span><br /><span style=\"color: #045c04;\">Near Example Park,</span><br /><span style=\"color: #045c04;\">Example Ring Road,</span><br /><span style=\"color: #045c04;\">Example Road,&nbsp;</span><br /><span style=\"color: #045c04;\">Opp. Example Tower,</span><br /><span style=\"color: #045c04;\">Example City-000000,</span><br /><span style=\"color: #045c04;\">Example State.</span></p>\n" +
                    "<p>&nbsp;</p>";
            replySender.setBody(String.valueOf(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(userBody, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(userBody)));

            try {
                Log.v("mail ",replySender.send()?"sent":"Unsent");
            } catch (Exception e) {
                Log.e("MailApp", "Could not send email", e);
            }

            // The donation details reached the association only if the first mail was sent.
            return sent;
        }

        /**
         * Handles the result after the background thread completes its execution.
         * <p>
         * This method is called once the asynchronous task has finished sending the emails.
         * It performs the following actions:
         * <ol>
         *     <li>Dismisses the progress dialog to indicate the operation is complete.</li>
         *     <li>Clears the form inputs for the user, resetting their state.</li>
         *     <li>Displays a success dialog to inform the user that their query has been successfully submitted.</li>
         * </ol>
         *
         * If the first email was not sent, the form is kept and a toast says so instead.
         *
         * @param sent whether the first email was sent.
         */
        @Override
        protected void onPostExecute(Boolean sent) {
            super.onPostExecute(sent);
            // Runs on the UI thread. If the activity has been destroyed in the meantime, its
            // windows are gone, so nothing is dismissed or shown.
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (!sent) {
                showToast(Messages.connectionError);
                return;
            }
            // The form is cleared only after both sends, because doInBackground reads the field
            // values while it runs.
            clearForm();
            showSuccessDialog();
        }
    }
}
