/*
 * Robolectric tests that drive the account screens end to end against the API server the base
 * class starts: login with empty, wrong, unreachable and correct input, then logout, registration
 * and a change of password. Each test types into fields by view id, taps buttons and waits on the
 * main looper for the reply. It then checks the toasts, the stored session, the next Activity
 * started and which Dashboard toolbar entries are shown.
 */
package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jaldara.iaminnfotech.jaldara.activity.ChangePasswordActivity;
import jaldara.iaminnfotech.jaldara.activity.Dashboard;
import jaldara.iaminnfotech.jaldara.activity.MainActivity;
import jaldara.iaminnfotech.jaldara.activity.Registration;
import jaldara.iaminnfotech.jaldara.utils.Messages;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout, register, change password. */
public class AccountJobsTest extends AppTestBase {

    /** Tries a login through the login screen; true when it opened the Dashboard. */
    private static boolean logsIn(String contactNo, String password) {
        // Reset so that a toast from an earlier attempt cannot end the wait below too early.
        ShadowToast.reset();
        MainActivity login = open(MainActivity.class);
        type(login, R.id.username_edittext, contactNo);
        type(login, R.id.password_edittext, password);
        click(login, R.id.login_button);
        // the loader stays up until the reply arrives
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A login ends either by finishing the screen or by showing a toast, and either one stops
        // the wait.
        waitUntil(() -> login.isFinishing() || toast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Success means the screen finished and the next Activity it started is the Dashboard;
        // finishing alone does not count.
        return login.isFinishing() && Dashboard.class.getName().equals(nextStartedClass(login));
    }

    /**
     * Checks that the three member-only toolbar entries share one visibility and that the login
     * entry shows the given label, for example VISIBLE with "Logout" when signed in.
     */
    private static void assertMemberEntries(Activity dashboard, int visibility, String loginText) {
        assertEquals(visibility, dashboard.findViewById(R.id.toolbar_profile).getVisibility());
        assertEquals(visibility, dashboard.findViewById(R.id.toolbar_changepassword).getVisibility());
        assertEquals(visibility, dashboard.findViewById(R.id.toolbar_addSubMember).getVisibility());
        assertEquals(loginText, ((TextView) dashboard.findViewById(R.id.toolbar_login)).getText().toString());
    }

    @Test
    public void loginStoresSessionAndDashboardShowsMemberEntries() throws Exception {
        MainActivity empty = open(MainActivity.class);
        type(empty, R.id.username_edittext, "9000000001");
        click(empty, R.id.login_button);
        // Only the mobile number is typed, so the form is refused before any request and the toast
        // is read without waiting.
        assertEquals(Messages.insertField, toast());

        assertFalse(logsIn("9000000001", "wrong"));
        assertEquals("Please Check your mobile number and password", toast());
        assertFalse(SessionManager.isLoggedIn());

        // With the server stopped the request fails to connect, which gives the connection error
        // toast rather than the wrong-password one.
        ApiServer.stop();
        try {
            assertFalse(logsIn("9000000001", "ramesh123"));
            assertEquals(Messages.connectionError, toast());
        } finally {
            // Restarted in finally so that a failed assertion does not leave later steps and tests
            // without a server.
            ApiServer.start(443, 80);
        }

        assertTrue(logsIn("9000000001", "ramesh123"));
        assertTrue(SessionManager.isLoggedIn());
        // The first profile in the stored login reply carries the family code the seed data gives
        // this member.
        assertEquals("F1001", SessionManager.getLoginUser().getProfiles().get(0).getFamilyId());
        assertMemberEntries(open(Dashboard.class), View.VISIBLE, "Logout");
    }

    @Test
    public void logoutOpensLoginAndDashboardHidesMemberEntries() {
        login("9000000001", "ramesh123");
        Dashboard dashboard = open(Dashboard.class);
        // Tapping the login entry while signed in logs out, opens MainActivity and finishes the
        // Dashboard.
        click(dashboard, R.id.toolbar_login);
        assertEquals(MainActivity.class.getName(), nextStartedClass(dashboard));
        assertTrue(dashboard.isFinishing());
        // Once logged out, the member-only entries are GONE, and the Java literal escapes the
        // backslash shown in the label.
        assertMemberEntries(open(Dashboard.class), View.GONE, "Login\\Register");
    }

    @Test
    public void registrationShowsPopupAndNewMemberLogsIn() {
        MainActivity login = open(MainActivity.class);
        click(login, R.id.btnChangePass);
        Registration form = (Registration) openNext(login);
        type(form, R.id.edtMobile, "Asha");          // first name
        type(form, R.id.edtNewPass, "asha@mail.example");
        type(form, R.id.password_edittext, "asha123");
        click(form, R.id.btnChangePass);
        // The mobile field is still empty, so the form is refused locally without a request.
        assertEquals(Messages.insertField, toast());

        type(form, R.id.edtConPass, "9000000002");   // mobile, already registered
        // Reset so that the wait below ends only on this attempt's toast.
        ShadowToast.reset();
        click(form, R.id.btnChangePass);
        waitUntil(() -> toast() != null);
        assertEquals("Mobile number already registered", toast());
        // A duplicate number shows no success popup.
        assertNull(latestPopup());

        type(form, R.id.edtConPass, "9000000050");
        click(form, R.id.btnChangePass);
        // Success is shown in a PopupWindow rather than a toast, so the wait polls the latest
        // popup.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View popup = latestPopup().getContentView();
        assertEquals(Messages.registrationSuccess, ((TextView) popup.findViewById(R.id.txtMsg)).getText().toString());
        assertTrue(popup.findViewById(R.id.btnOkay).performClick());
        // The popup's okay button leads back to the login screen.
        assertEquals(MainActivity.class.getName(), nextStartedClass(form));

        // The new account logs in with its registered password straight away.
        assertTrue(logsIn("9000000050", "asha123"));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void changedPasswordLogsIn() {
        login("9000000001", "ramesh123");
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, R.id.toolbar_changepassword);
        ChangePasswordActivity change = (ChangePasswordActivity) openNext(dashboard);
        type(change, R.id.edtNewPass, "newpass1");
        type(change, R.id.edtConPass, "newpass2");
        click(change, R.id.btnChangePass);
        // The mismatch is caught on the form itself, so the toast is read without waiting.
        assertEquals("Password and confirm password does not match", toast());

        type(change, R.id.edtConPass, "newpass1");
        click(change, R.id.btnChangePass);
        // Waits for the success toast, matched against the exact text the app shows.
        waitUntil(() -> "Your password change sucessfully.".equals(toast()));

        // After the change the old password is refused and the new one is accepted.
        assertFalse(logsIn("9000000001", "ramesh123"));
        assertTrue(logsIn("9000000001", "newpass1"));
    }
}
