/*
 * Collects name, email, mobile, subject and feedback, checks them in a fixed order, and on success
 * sends two mails from a background task: one carrying the form values to the recipient list, and
 * one thanking the user at the address they typed. The submit button starts the task only once
 * validateInput passes, and the task's progress dialog stays over the screen until both sends
 * return. When the first mail goes through, the form is cleared and a full-screen success popup
 * appears; otherwise a connection-error toast leaves the typed values in place. Back always
 * returns to Dashboard and closes this screen.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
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

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.mail.MailSender;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class FeedbackActivity extends AppCompatActivity {
    ImageButton toolButton,backButton;
    TextView toolbarTitle;
    EditText nameEdit,emailEdit,mobileEdit,subjectEdit,feedbackEdit;
    Button submitButton;

    /**
     * Checks run top to bottom and stop at the first failure, so each tap shows one message. With
     * an empty name and a malformed email, only the name message appears. Returns true when no
     * check set an error.
     */
    private boolean validateInput() {
        String error = null;

         if (nameEdit.getText().toString().isEmpty()) {
            error = Messages.nameRequired;
        } else if (emailEdit.getText().toString().isEmpty()) {
            error = Messages.emailRequired;
        } else if (!emailEdit.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+") || emailEdit.getText().toString().length() == 0) {
            error = Messages.validEmailRequired;
        } else if (mobileEdit.getText().toString().isEmpty()) {
            error = Messages.mobileRequired;
        } else if (mobileEdit.getText().toString().length() < 10) {
            error = Messages.validMobileRequired;
        } else if (subjectEdit.getText().toString().isEmpty()) {
            error = Messages.subjectRequired;
        }  else if (feedbackEdit.getText().toString().isEmpty()) {
            error = Messages.feedbackRequired;
        }

        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Inflates the success layout into a full-screen PopupWindow that shows the feedback-submitted
     * message. The close image and the Okay button share one listener that dismisses it.
     */
    private void showSuccessDialog() {

        LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflatedView = layoutInflater.inflate(
                R.layout.dialog_success_new, null);
        ImageView imgClose = (ImageView) inflatedView
                .findViewById(R.id.imgClose);
        Button btnOkay = (Button) inflatedView
                .findViewById(R.id.btnOkay);

        TextView txtMsg = (TextView) inflatedView
                .findViewById(R.id.txtMsg);
        txtMsg.setText(Messages.feedbackSubmitted);

        // The last argument makes the popup focusable, so it takes touches and the back key until
        // it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(inflatedView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        btnOkay.setOnClickListener(dismiss);
        imgClose.setOnClickListener(dismiss);

        // Finally, show the popup window at the center
        popupWindow.showAtLocation(inflatedView, Gravity.CENTER, 0, 0);

    }
    /**
     * Called from onPostExecute only after the first mail was sent, just before the success popup
     * opens.
     */
    private void clearForm() {
        nameEdit.setText("");
        emailEdit.setText("");
        mobileEdit.setText("");
        subjectEdit.setText("");
        feedbackEdit.setText("");
    }
    /**
     * Runs both mail sends off the main thread; the progress dialog is non-cancelable and stays up
     * until both sends return. The result tells whether the feedback reached the recipients.
     */
    private class SendFeedbackTask extends AsyncTask<Void,Void,Boolean>
    {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, and both run on the main thread.
         */
        private ProgressDialog progressDialog;
        @Override
        protected Boolean doInBackground(Void... voids) {


            // Forward the feedback to the default recipients
            MailSender sender =
                    new MailSender("sender@mail.example", "YOUR_SMTP_PASSWORD","smtp.gmail.com","587");
            sender.setAuth(true);

            sender.setTo(MailSender.RECIPIENTS.split(","));
            sender.setFrom("noreply@mail.example");
            sender.setSubject("Feedback");
            // Field values, the subject among them, are inserted into the HTML as typed.
            String body = "<p>Name : "+ nameEdit.getText().toString().trim() + "</p><p>Mobile No: "+mobileEdit.getText().toString().trim() + "</p><p>Email Id: "+emailEdit.getText().toString().trim() + "</p><p>Subject: "+subjectEdit.getText().toString().trim() + "</p><p>Feedback:" +feedbackEdit.getText().toString().trim() + "</p>";
            // Html.fromHtml yields a Spanned whose toString keeps the text and paragraph breaks
            // but drops the tags, so the mail body is plain text. The two-argument form exists
            // only from API 24 (N), and older devices use the single-argument call.
            sender.setBody(String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(body)));


            // A failed or throwing send is logged and returned, so the confirmation mail below is
            // still attempted and the user is told when the feedback was not sent.
            boolean sent = false;
            try {
                sent = sender.send();
                if (sent) {

                    Log.v("mail ", "sent");
                } else {

                    Log.v("mail ", "Unsent");
                }
            } catch (Exception e) {
                Log.e("MailApp", "Could not send email", e);
            }


            // Send a confirmation back to the address the user entered
            MailSender replySender =
                    new MailSender("sender@mail.example", "YOUR_SMTP_PASSWORD","smtp.gmail.com","587");
            replySender.setAuth(true);

            // The email regex admits no comma, so this split yields a one-element array holding
            // the validated address.
            replySender.setTo(emailEdit.getText().toString().trim().split(","));
            replySender.setFrom("noreply@mail.example");

            replySender.setSubject("Thank you");

            body = "<p><span style=\"font-size: 20pt;\"><strong>Thank you&nbsp;for your feedback</strong></span></p>\n" +
                    "<p><span style=\"font-size: 15pt;\"><strong>Your message is submitted sucessfully.</strong></span></p>\n" +
                    "<p><span style=\"font-size: 15pt;\"><strong>Your feedback is very important for us.</strong></span></p>\n" +
                    "<p><span style=\"font-size: 20pt; color: #045c04;\"><strong>Members Association</strong></span></p>\n" +
                    "<p style=\"text-align: justify;\"><span style=\"color: #045c04;\">Unit 1, Second Floor,</span><br /><span style=\"color: #045c04;\">Example Plaza,</span><br /><span style=\"color: #045c04;\">Near Central Park,</span><br /><span style=\"color: #045c04;\">Main Ring Road,</span><br /><span style=\"color: #045c04;\">Station Road,&nbsp;</span><br /><span style=\"color: #045c04;\">Opp. City Tower,</span><br /><span style=\"color: #045c04;\">Sample City-000000,</span><br /><span style=\"color: #045c04;\">Sample State, Sample Country.</span></p>\n" +
                    "<p>&nbsp;</p>";
            // Same conversion as for the first mail: the styling markup is stripped and only its
            // text is sent.
            replySender.setBody(String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(body)));


            try {
                if (replySender.send()) {

                    Log.v("mail ", "sent");
                } else {

                    Log.v("mail ", "Unsent");
                }
            } catch (Exception e) {
                Log.e("MailApp", "Could not send email", e);
            }

            // Only the first send decides the result. A thank-you mail that fails is just logged,
            // and the submission still counts as a success.
            return sent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Indeterminate is true and cancelable is false, so the user cannot close the dialog
            // or reach the submit button while the mails are in flight.
            progressDialog=ProgressDialog.show(FeedbackActivity.this,"Please wait","Sending mail",true,false);
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            super.onPostExecute(sent);
            // Runs on the main thread after both sends finish; a destroyed screen has no window
            // left to use, and a feedback that was not sent keeps the form for another try.
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (!sent) {
                Toast.makeText(FeedbackActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                return;
            }
            clearForm();
            showSuccessDialog();
        }
    }
    /**
     * The default back handling runs first, then Dashboard is started explicitly. Back from here
     * therefore lands on Dashboard, whichever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(this, Dashboard.class);
        startActivity(i);
        finish();

    }

    /**
     * Binds the toolbar and the five form fields, with the back arrow shown and the tool button
     * hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_feedback);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        toolbarTitle= (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("Members Association");
        submitButton = (Button) findViewById(R.id.btnSubmit);
        subjectEdit = (EditText) findViewById(R.id.edtSubject);
        feedbackEdit = (EditText) findViewById(R.id.edtFeedback);
        nameEdit = (EditText) findViewById(R.id.edtName);
        emailEdit = (EditText) findViewById(R.id.edtEmail);
        mobileEdit = (EditText) findViewById(R.id.edtMobile);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each valid tap builds a new task, because an AsyncTask instance can be executed
                // only once.
                if(validateInput())
                    new SendFeedbackTask().execute();
            }
        });

    }

}
