/*
 * Robolectric tests for the feedback and donation forms, each of which sends mail to the GreenMail
 * server from the stub servers. Each test fills its form and checks a validation toast. It then
 * checks that a submit with the mail server stopped keeps the form, submits for real, and compares
 * the received mails, the success popup and the cleared fields. The donation test also checks that
 * a screen destroyed before its send finishes gets no popup. The helpers share GreenMail's mailbox
 * and the application's latest popup, so their order within a test matters.
 */
package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import jaldara.iaminnfotech.jaldara.activity.Dashboard;
import jaldara.iaminnfotech.jaldara.activity.DonationActivity;
import jaldara.iaminnfotech.jaldara.activity.FeedbackActivity;
import jaldara.iaminnfotech.jaldara.utils.Messages;
import stubs.server.Servers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Feedback and donation: two mails through MailSender, popup, cleared form. */
public class MailJobsTest extends AppTestBase {

    @Test
    public void feedbackSendsBothMails() throws Exception {
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, R.id.toolbar_feedback);
        Activity feedback = openNext(dashboard);
        assertTrue(feedback instanceof FeedbackActivity);
        int[] fields = {R.id.edtName, R.id.edtEmail, R.id.edtMobile, R.id.edtSubject, R.id.edtFeedback};
        String[] values = {"Asha Patel", "asha@mail", "9876543210", "Hall booking", "Please open the hall on Sundays."};
        for (int i = 0; i < fields.length; i++) type(feedback, fields[i], values[i]);
        click(feedback, R.id.btnSubmit);
        // The first email typed is rejected with a toast before anything is sent. The second, with
        // capitals, a dot, a hyphen and a subdomain, is accepted.
        assertEquals("Please enter a valid Email", toast());

        type(feedback, R.id.edtEmail, "Asha.P@Mail-2.home.example");
        // This runs before the first successful submit, so the popup check inside it cannot see an
        // earlier popup.
        assertNotSentWhileMailServerDown(feedback, fields);
        List<String> mails = submit(feedback);
        // GreenMail stores one copy per recipient, so the association mail to two addresses counts
        // twice, plus the thank-you mail to the typed address.
        assertEquals(3, mails.size());
        String toAssociation = "info@mail.example, secretary@mail.example|Feedback|Name : Asha Patel\n\nMobile No: 9876543210"
                + "\n\nEmail Id: Asha.P@Mail-2.home.example\n\nSubject: Hall booking\n\nFeedback:Please open the hall on Sundays.";
        // startsWith leaves room for any text after the feedback body.
        assertEquals(2, mails.stream().filter(m -> m.startsWith(toAssociation)).count());
        assertTrue(mails.stream().anyMatch(m -> m.startsWith("Asha.P@Mail-2.home.example|Thank you|Thank you for your feedback")));
        assertPopupAndClearedForm(feedback, "Your feedback is submitted successfully.", fields);
    }

    @Test
    public void donationShowsDescriptionAndSendsBothMails() throws Exception {
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, R.id.toolbar_donation);
        Activity donation = openNext(dashboard);
        assertTrue(donation instanceof DonationActivity);
        // the HTML is loaded as it is, so its '#' colour is not cut off as a URL fragment
        assertTrue(shadowOf((WebView) donation.findViewById(R.id.txtDiscription)).getLastLoadDataWithBaseURL().data
                .contains("background-color: #0000ffff;color: #ffffff;\" ><strong>Lorem Ipsum</strong>&nbsp;is simply dummy text"));
        int[] fields = {R.id.edtName, R.id.edtEmail, R.id.edtMobile, R.id.edtAmount};
        type(donation, R.id.edtName, "Ravi Shah");
        type(donation, R.id.edtEmail, "Ravi7@mail-box.Home.example");
        type(donation, R.id.edtMobile, "9876500000");
        // Submitting without an amount gives this toast, and the other fields stay filled for the
        // real submit.
        click(donation, R.id.btnSubmit);
        assertEquals("Please enter amount", toast());

        type(donation, R.id.edtAmount, "5001");
        assertNotSentWhileMailServerDown(donation, fields);
        List<String> mails = submit(donation);
        assertEquals(3, mails.size());
        String toAssociation = "info@mail.example, secretary@mail.example|Donation|Name : Ravi Shah\n\nMobile No: 9876500000"
                + "\n\nEmail Id: Ravi7@mail-box.Home.example\n\nAmount:5001";
        assertEquals(2, mails.stream().filter(m -> m.startsWith(toAssociation)).count());
        assertTrue(mails.stream().anyMatch(m -> m.startsWith("Ravi7@mail-box.Home.example|Thank you|Thank you for your donation")));
        assertPopupAndClearedForm(donation, "Your donation query is submitted successfully.", fields);

        // a screen destroyed while its mail is sent gets no popup on its dead window
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Purging makes the wait below count only the three mails of the new send.
        Servers.greenMail().purgeEmailFromAllMailboxes();
        // setup() takes the new screen through create, start and resume, so it can be filled and
        // submitted like a shown screen.
        ActivityController<DonationActivity> gone = Robolectric.buildActivity(DonationActivity.class).setup();
        String[] values = {"Ravi Shah", "Ravi7@mail-box.Home.example", "9876500000", "5001"};
        for (int i = 0; i < fields.length; i++) type(gone.get(), fields[i], values[i]);
        click(gone.get(), R.id.btnSubmit);
        // The screen is destroyed right after the click, before the send can finish and post its
        // result.
        gone.pause().stop().destroy();
        waitUntil(() -> Servers.greenMail().getReceivedMessages().length == 3);
        // The mails arriving does not mean onPostExecute has run. The pause and the idle give it
        // time to reach the main thread before the popup is compared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows the latest popup is still the old one, so none was shown for the
        // destroyed screen.
        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** With the mail server down, a submit shows no popup, says so and keeps the form for another try. */
    private static void assertNotSentWhileMailServerDown(Activity form, int[] fields) {
        // The typed values are saved to check that the failed submit left every field as it was.
        List<String> typed = new ArrayList<>();
        for (int id : fields) typed.add(((TextView) form.findViewById(id)).getText().toString());
        Servers.greenMail().stop();
        try {
            // Reset so toast() cannot return a toast from an earlier step, and the wait below sees
            // only this submit's message.
            ShadowToast.reset();
            click(form, R.id.btnSubmit);
            waitUntil(() -> toast() != null);
            assertEquals(Messages.connectionError, toast());
            // Null means no popup has been shown in the application at all. That holds because
            // both callers use this before any successful submit.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            for (int i = 0; i < fields.length; i++) {
                assertEquals(typed.get(i), ((TextView) form.findViewById(fields[i])).getText().toString());
            }
        } finally {
            // Restarted in finally so the real submit after this, and later tests, have a server
            // even if an assertion failed.
            Servers.greenMail().start();
        }
    }

    /** Submits the form and returns the mails GreenMail then holds (one per recipient) as "to|subject|text". */
    private static List<String> submit(Activity form) throws Exception {
        click(form, R.id.btnSubmit);
        // the mails go out on an AsyncTask, which needs the main looper idled to start and to
        // deliver onPostExecute
        for (int waited = 0; !Servers.greenMail().waitForIncomingEmail(100, 3); waited += 100) {
            assertTrue("no mail", waited < 20000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The mails may arrive before onPostExecute shows the popup, so the popup is waited for
        // separately.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        List<String> mails = new ArrayList<>();
        for (MimeMessage m : Servers.greenMail().getReceivedMessages()) {
            // InternetAddress.toString joins several TO recipients with ", ", which is how the
            // association string lists both addresses. CRLF and no-break spaces are normalised so
            // the expected text can be plain.
            mails.add(InternetAddress.toString(m.getRecipients(Message.RecipientType.TO)) + "|" + m.getSubject() + "|"
                    + m.getContent().toString().replace("\r\n", "\n").replace('\u00a0', ' '));
        }
        return mails;
    }

    private static void assertPopupAndClearedForm(Activity form, String message, int[] fields) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup text is read from its content view, and after a success every listed field
        // must be empty.
        assertEquals(message, ((TextView) popup.getContentView().findViewById(R.id.txtMsg)).getText().toString());
        for (int id : fields) assertEquals("", ((TextView) form.findViewById(id)).getText().toString());
        // Okay must dismiss the popup.
        assertTrue(popup.getContentView().findViewById(R.id.btnOkay).performClick());
        assertFalse(popup.isShowing());
    }
}
