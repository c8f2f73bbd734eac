package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import jaldara.iaminnfotech.jaldara.activity.BloodDonationActivity;
import jaldara.iaminnfotech.jaldara.activity.BusinessComingSoonActivity;
import jaldara.iaminnfotech.jaldara.activity.Dashboard;
import jaldara.iaminnfotech.jaldara.activity.MatrimonialActivity;
import jaldara.iaminnfotech.jaldara.activity.PhoneDirComingSoonActivity;
import jaldara.iaminnfotech.jaldara.activity.SearchActivity;
import jaldara.iaminnfotech.jaldara.activity.SearchBusinessDirectoryActivity;
import jaldara.iaminnfotech.jaldara.activity.SearchPhoneDirectoryActivity;
import jaldara.iaminnfotech.jaldara.activity.VIewMemberActivity;
import jaldara.iaminnfotech.jaldara.utils.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matrimonial, blood donor, business and phone directory searches. */
public class DirectorySearchJobsTest extends AppTestBase {

    /** From the Dashboard's matrimonial tile; each field left on its placeholder is refused. */
    @Test
    public void matrimonialListsMatchingPartners() {
        // Tile positions as the instanceof checks confirm: 3 business, 5 matrimonial, 6 phone
        // directory, 7 blood donation.
        Activity form = fromDashboardTile(5);
        assertTrue(form instanceof MatrimonialActivity);
        // Fields are checked in order, so the toast names the first one still on its placeholder.
        searchToasts(form, R.id.btn_search, Messages.cityRequired);
        choose(form, R.id.lt_city, "Riverbend");
        searchToasts(form, R.id.btn_search, Messages.ageRequired);
        choose(form, R.id.lt_age, "18 to 25");
        searchToasts(form, R.id.btn_search, Messages.genderRequired);
        choose(form, R.id.lt_gender, "Male");
        searchToasts(form, R.id.btn_search, Messages.qualificationRequired);
        choose(form, R.id.lt_qualifications, "B.E.");

        // Exactly one seeded member matches all four choices.
        Activity results = search(form, R.id.btn_search, SearchActivity.class);
        assertEquals(Collections.singletonList("Kiran Ramesh"), texts(results, R.id.member_recycleview, R.id.member_name_text));
    }

    /** From the blood donation tile; the city's areas load after the city is picked. */
    @Test
    public void bloodDonorsListsMatchingDonors() {
        Activity form = fromDashboardTile(7);
        assertTrue(form instanceof BloodDonationActivity);
        searchToasts(form, R.id.btn_Serach, Messages.bloodGroupRequired);
        choose(form, R.id.txtBloodgrouplbl, "A+");
        searchToasts(form, R.id.btn_Serach, Messages.cityRequired);
        // Picking the city starts loading its areas, which choose waits for before picking.
        choose(form, R.id.txtCitylbl, "Riverbend");
        searchToasts(form, R.id.btn_Serach, Messages.areaRequired);
        choose(form, R.id.txtArea, "Old Town");

        // one of the area's three members has that blood group
        Activity results = search(form, R.id.btn_Serach, SearchActivity.class);
        assertEquals(Collections.singletonList("Kiran Ramesh"), texts(results, R.id.member_recycleview, R.id.member_name_text));
    }

    /** From the business directory tile: business cards, whose "view member" opens. */
    @Test
    public void businessDirectoryListsMatchingBusinesses() {
        Activity form = fromDashboardTile(3);
        assertTrue(form instanceof BusinessComingSoonActivity);
        searchToasts(form, R.id.btn_Serach, Messages.professionRequired);
        choose(form, R.id.txtProfession, "Teacher");
        // The city's own toast is not checked here; once the city is chosen, the area is what is
        // refused.
        choose(form, R.id.txtCitylbl, "Hillcrest");
        searchToasts(form, R.id.btn_Serach, Messages.areaRequired);
        choose(form, R.id.txtArea, "Station Road");

        Activity results = search(form, R.id.btn_Serach, SearchBusinessDirectoryActivity.class);
        assertEquals(Collections.singletonList("Priya Mahesh"), texts(results, R.id.member_recycleview, R.id.member_name_text));
        assertEquals(Collections.singletonList("Teacher"), texts(results, R.id.member_recycleview, R.id.profession_text));
        // The card shows the member code in family_code_text, and the member screen below must
        // show the same 105.
        assertEquals(Collections.singletonList("105"), texts(results, R.id.member_recycleview, R.id.family_code_text));

        row(results, R.id.member_recycleview, 0).findViewById(R.id.view_member).performClick();
        Activity member = openNext(results);
        assertTrue(member instanceof VIewMemberActivity);
        // The record loads after the screen opens; an empty name means it has not arrived yet.
        waitUntil(() -> !text(member, R.id.member_name).isEmpty());
        assertEquals("Priya Mahesh", text(member, R.id.member_name));
        assertEquals("105", text(member, R.id.member_code));
    }

    /** From the phone directory tile; a blank name, a missing city or area toasts. */
    @Test
    public void phoneDirectoryListsMatchingContacts() {
        Activity form = fromDashboardTile(6);
        assertTrue(form instanceof PhoneDirComingSoonActivity);
        // The person's name is checked before the city and the area.
        searchToasts(form, R.id.btn_Serach, Messages.personNameRequired);
        type(form, R.id.edtPersonName, "Mahesh");
        searchToasts(form, R.id.btn_Serach, Messages.cityRequired);
        choose(form, R.id.txtCitylbl, "Hillcrest");
        searchToasts(form, R.id.btn_Serach, Messages.areaRequired);
        choose(form, R.id.txtArea, "Station Road");

        Activity results = search(form, R.id.btn_Serach, SearchPhoneDirectoryActivity.class);
        assertEquals(Collections.singletonList("Mahesh Jayant"), texts(results, R.id.member_recycleview, R.id.txtName));
        assertEquals(Arrays.asList("9000000004"), texts(results, R.id.member_recycleview, R.id.txtMobileNo));

        // a tap on the search field's text reaches the field, which is pressed and takes the focus
        EditText field = (EditText) results.findViewById(R.id.search_edittext_s);
        long now = SystemClock.uptimeMillis();
        // The point (5, 5) lies inside the field's bounds.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Waits 200 ms, longer than the tap timeout, so the pressed state has been set before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(field.isPressed());
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(field.isFocused());
        shadowOf(results).setCurrentFocus(field);   // Robolectric does not track the activity's focus
        // the search action searches the typed name in the chosen city and area
        field.setText("Neha");
        // IME_ACTION_SEARCH is the action the keyboard's search key sends.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The rows are replaced rather than added to, as the assertion below requires the new name
        // alone.
        waitUntil(() -> texts(results, R.id.member_recycleview, R.id.txtName).contains("Neha Mahesh"));
        assertEquals(Collections.singletonList("Neha Mahesh"), texts(results, R.id.member_recycleview, R.id.txtName));
    }

    /** Starts the Dashboard, lets it load its picker lists, taps the tile and opens its screen. */
    private static Activity fromDashboardTile(int position) {
        // These lists are static, so they are cleared to make the wait below see this Dashboard's
        // own load.
        Dashboard.cities = null;
        Dashboard.professions = null;
        Dashboard.studies = null;
        Dashboard dashboard = open(Dashboard.class);
        waitUntil(() -> Dashboard.cities != null && Dashboard.professions != null && Dashboard.studies != null);
        // The tap goes to the tile's elasticParent view, which carries the click listener.
        row(dashboard, R.id.recycleview, position).findViewById(R.id.elasticParent).performClick();
        return openNext(dashboard);
    }

    /** Taps the field and picks the entry in its dialog, once the field's list has loaded. */
    private static void choose(Activity form, int fieldId, String entry) {
        // While its list is still loading, the field shows a toast instead of the picker; the loop
        // taps again until the picker appears.
        waitUntil(() -> {
            // Reset before each tap, so only that tap's toast counts.
            ShadowToast.reset();
            click(form, fieldId);
            return toast() == null;   // no "try again later": the picker is shown
        });
        pick(entry);
    }

    private static void searchToasts(Activity form, int buttonId, String message) {
        click(form, buttonId);
        assertEquals(message, toast());
        // A refused search starts no screen.
        assertEquals(null, nextStartedClass(form));
    }

    /** Taps search, opens the results screen and waits for its answer. */
    private static Activity search(Activity form, int buttonId, Class<? extends Activity> resultClass) {
        click(form, buttonId);
        Activity results = openNext(form);
        assertEquals(resultClass, results.getClass());
        // Stops on either rows or the no_item view, so an empty result does not wait out the full
        // 10 s.
        waitUntil(() -> count(results, R.id.member_recycleview) > 0 || visible(results, R.id.no_item));
        return results;
    }
}
