/*
 * Robolectric tests for the logged-in member's profile and the edit screen it opens, against the
 * stub server. openProfile logs in, opens Profile from the Dashboard and keeps its
 * ActivityController. That lets the edit test stop the profile while editing and restart it to see
 * the saved values. The edit test sets every picker and saves, then reads the new values both on
 * the refreshed profile and on a second edit screen.
 */
package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jaldara.iaminnfotech.jaldara.activity.Dashboard;
import jaldara.iaminnfotech.jaldara.activity.EditProfileActivity;
import jaldara.iaminnfotech.jaldara.activity.ProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and edit profile of the logged-in member. */
public class ProfileJobsTest extends AppTestBase {

    /** Logs in as Ramesh and opens Profile from the Dashboard's drawer entry. */
    private static ActivityController<ProfileActivity> openProfile() {
        // Logs in with these stub credentials, so Profile has a member to load.
        login("9000000001", "ramesh123");
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, R.id.toolbar_profile);
        // Built through a controller from the intent Dashboard started, so the caller can drive
        // Profile's lifecycle.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        // The member code is filled once the profile data has loaded.
        waitUntil(() -> !text(profile.get(), R.id.txtMemberCode).isEmpty());
        return profile;
    }

    @Test
    public void profileShowsJoinedFieldsTabsPenAndMenu() {
        ProfileActivity profile = openProfile().get();
        assertEquals("101", text(profile, R.id.txtMemberCode));
        assertEquals("F1001", text(profile, R.id.txtFamilyCode));
        assertEquals("Ramesh Kantilal", text(profile, R.id.member_name_textview));
        // Dates show as day-month-year without leading zeros.
        assertEquals("12-4-1973", text(profile, R.id.dob_text));
        assertEquals("Married", text(profile, R.id.maritialstatus_text));
        assertEquals("12 Mill Street,Riverbend,Old Town-360001", text(profile, R.id.edtaddress));
        assertEquals("9000000001 | 9000000011", text(profile, R.id.edtPhonenumber1));
        assertEquals("9000000101", text(profile, R.id.edtPhonenumber2));
        assertTrue(((android.widget.RadioButton) profile.findViewById(R.id.rb_male)).isChecked());

        // Contact detail and basic details act as tabs: each one shows its own section and hides
        // the other.
        click(profile, R.id.txtContactDetail);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llNative).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.llBasicProfile).getVisibility());
        click(profile, R.id.txtBasicDetails);
        assertEquals(View.GONE, profile.findViewById(R.id.llNative).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llBasicProfile).getVisibility());

        // The control at the toolbar's right starts the edit screen.
        click(profile, R.id.drawer_right);
        assertEquals(EditProfileActivity.class.getName(), nextStartedClass(profile));

        Toolbar toolbar = (Toolbar) profile.findViewById(R.id.toolbar_top);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_main_setting, 0));
        assertEquals("Action Refresh selected", toast());
    }

    @Test
    public void editProfilePickersSaveAndProfileShowsThem() {
        ActivityController<ProfileActivity> profileController = openProfile();
        ProfileActivity profile = profileController.get();
        // Waits until Dashboard's static city, profession and study lists are all loaded before
        // the edit screen is opened.
        waitUntil(() -> Dashboard.cities != null && Dashboard.professions != null
                && Dashboard.studies != null);
        click(profile, R.id.drawer_right);
        EditProfileActivity edit = (EditProfileActivity) openNext(profile);
        // Pausing and stopping Profile matches its state while the edit screen covers it.
        // restart().resume() later brings it back to refresh.
        profileController.pause().stop();
        waitUntil(() -> text(edit, R.id.fname_edittext).equals("Ramesh"));
        assertEquals("Old Town", text(edit, R.id.txtZone));

        // no city picked in this session, so no areas yet
        click(edit, R.id.txtZone);
        // Tapping area before a city is picked on this screen gives the try-again toast instead of
        // a list.
        assertEquals(edit.getString(R.string.strTryAgainLater), toast());

        type(edit, R.id.fname_edittext, "Rakesh");
        type(edit, R.id.edtPhonenumber1, "9222333441");
        type(edit, R.id.edtPhonenumber2, "9222333442");
        click(edit, R.id.maritialstatus_text);
        pick("Widowed");
        click(edit, R.id.bloodgroup_text);
        pick("O-");
        click(edit, R.id.study_txt);
        pick("M.Sc.");
        click(edit, R.id.profession_txt);
        pick("Doctor");
        click(edit, R.id.txtProffesionCatagory);
        pick("Service");
        click(edit, R.id.edtNative);
        pick("Hillcrest");
        // Picking a city resets the area to its "Area" text.
        assertEquals("Area", text(edit, R.id.txtZone));
        // the city's areas arrive asynchronously; the area picker opens once they are there
        waitUntil(() -> {
            int toasts = ShadowToast.shownToastCount();
            click(edit, R.id.txtZone);
            return ShadowToast.shownToastCount() == toasts;
        });
        pick("Upper Hill");
        click(edit, R.id.dob_text);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1974, 4, 9) is 9 May 1974 and shows as 9-5-1974.
        date.updateDate(1974, 4, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so any work the OK click posted runs before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9-5-1974", text(edit, R.id.dob_text));

        click(edit, R.id.drawer_right);
        // Saving finishes the edit screen, and the test waits for that before reading the toast.
        waitUntil(edit::isFinishing);
        assertEquals("Profile update sucessfully.", toast());

        // Bringing Profile back to the front lets it refresh and show the saved values.
        profileController.restart().resume();
        waitUntil(() -> text(profile, R.id.member_name_textview).equals("Rakesh Kantilal"));
        assertEquals("Widowed", text(profile, R.id.maritialstatus_text));
        assertEquals("O-", text(profile, R.id.bloodgroup_text));
        assertEquals("M.Sc.", text(profile, R.id.study_txt));
        assertEquals("Doctor", text(profile, R.id.profession_txt));
        assertEquals("9-5-1974", text(profile, R.id.dob_text));
        assertEquals("9000000001 | 9222333441", text(profile, R.id.edtPhonenumber1));
        assertEquals("9222333442", text(profile, R.id.edtPhonenumber2));
        // Street and pin are kept, while the city and area are the newly picked ones.
        assertEquals("12 Mill Street,Hillcrest,Upper Hill-360001", text(profile, R.id.edtaddress));

        click(profile, R.id.drawer_right);
        // A second edit screen reads back the saved city, area, category and second phone.
        EditProfileActivity again = (EditProfileActivity) openNext(profile);
        waitUntil(() -> text(again, R.id.fname_edittext).equals("Rakesh"));
        assertEquals("Hillcrest", text(again, R.id.edtNative));
        assertEquals("Upper Hill", text(again, R.id.txtZone));
        assertEquals("Service", text(again, R.id.txtProffesionCatagory));
        assertEquals("9222333442", text(again, R.id.edtPhonenumber2));
    }
}
