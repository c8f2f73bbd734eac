/*
 * Robolectric tests for member search and the member and family screens it leads to, with results
 * from the stub server. Two search screens are exercised: SearchMemberActivity, reached from the
 * Dashboard's search bar, and SearchActivity, opened directly. A search can start from the
 * keyboard's search action or from a tap at the field's right edge. The field helper types the
 * text and points the shadow's current focus at the window's focused view before either trigger
 * fires. Results arrive asynchronously, so every check first waits for the list or the detail
 * text.
 */
package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jaldara.iaminnfotech.jaldara.activity.Dashboard;
import jaldara.iaminnfotech.jaldara.activity.SearchActivity;
import jaldara.iaminnfotech.jaldara.activity.SearchMemberActivity;
import jaldara.iaminnfotech.jaldara.activity.VIewMemberActivity;
import jaldara.iaminnfotech.jaldara.activity.ViewFamilyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member search, view member, view family. */
public class MemberSearchJobsTest extends AppTestBase {

    /** The Dashboard's search bar and SearchActivity without extras. */
    @Test
    public void memberSearchListsFirstOrMiddleNameMatches() {
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, R.id.search_click);
        Activity bar = openNext(dashboard);
        assertTrue(bar instanceof SearchMemberActivity);
        SearchActivity plain = open(SearchActivity.class);

        searchAction(bar, "Mahesh");          // first name of 4, middle name of 5 and 6
        tapSearchIcon(plain, "Kantilal");     // middle name of 1 and 7
        // Both searches start before this wait, so the two requests are in flight together.
        waitUntil(() -> count(bar, R.id.member_recycleview) > 0 && count(plain, R.id.member_recycleview) > 0);
        // texts collects one view's text from each row, so both the order and the count of the
        // names are checked.
        assertEquals(Arrays.asList("Mahesh Jayant", "Priya Mahesh", "Neha Mahesh"), texts(bar, R.id.member_recycleview, R.id.member_name_text));
        assertEquals(Arrays.asList("Ramesh Kantilal", "Dinesh Kantilal"), texts(plain, R.id.member_recycleview, R.id.member_name_text));

        // blank text searches nothing; a later no-match search (answered after any request
        // the blanks made) shows the no-item text while both lists stay as they were
        searchAction(bar, "   ");
        tapSearchIcon(plain, "");
        SearchActivity other = open(SearchActivity.class);
        searchAction(other, "Zzz");
        waitUntil(() -> visible(other, R.id.no_item));
        assertFalse(visible(other, R.id.member_recycleview));
        for (Activity a : new Activity[]{bar, plain}) {
            assertTrue(visible(a, R.id.member_recycleview));
            assertFalse(visible(a, R.id.no_item));
        }
        // The bar screen still holds its three rows after the blank search.
        assertEquals(3, count(bar, R.id.member_recycleview));
        // A no-match on the same screen then hides its list and shows the no-item text.
        searchAction(bar, "Zzz");
        waitUntil(() -> visible(bar, R.id.no_item));
        assertFalse(visible(bar, R.id.member_recycleview));
    }

    /** A card's "view member" shows that member's details. */
    @Test
    public void viewMemberShowsTheCardsMember() {
        Activity search = searchRamesh();
        // Row 0 is the first match, and its view_member control opens that member's details.
        row(search, R.id.member_recycleview, 0).findViewById(R.id.view_member).performClick();
        Activity member = openNext(search);
        assertTrue(member instanceof VIewMemberActivity);
        // Details load asynchronously, so the test waits for a non-empty name.
        waitUntil(() -> !text(member, R.id.member_name).isEmpty());
        assertEquals("Ramesh Kantilal", text(member, R.id.member_name));
        assertEquals("101", text(member, R.id.member_code));
        assertEquals("F1001", text(member, R.id.family_code));
        // The address shows street, city and area joined by commas with the pin after a hyphen,
        // and the contact line joins two numbers with " | ".
        assertEquals("12 Mill Street,Riverbend,Old Town-360001", text(member, R.id.residentialAddress_textview));
        assertEquals("9000000001 | 9000000011", text(member, R.id.contactNo_textview));
        assertEquals("Married", text(member, R.id.martial_status_textview));
        // Gender is shown as one checked radio button with the other unchecked.
        assertTrue(((RadioButton) member.findViewById(R.id.rb_male)).isChecked());
        assertFalse(((RadioButton) member.findViewById(R.id.rb_female)).isChecked());
    }

    /** A card's "view family" lists that family; a member there opens its details. */
    @Test
    public void viewFamilyListsTheFamilyAndOpensAMember() {
        Activity search = searchRamesh();
        // Any card of the family leads to the same list, and the third card is used here.
        row(search, R.id.member_recycleview, 2).findViewById(R.id.view_family).performClick(); // Kiran
        Activity family = openNext(search);
        assertTrue(family instanceof ViewFamilyActivity);
        waitUntil(() -> count(family, R.id.view_family_recycleview) > 0);
        assertEquals(Arrays.asList("Ramesh Kantilal", "Sunita Ramesh", "Kiran Ramesh"),
                texts(family, R.id.view_family_recycleview, R.id.member_name_text));
        // All three members share one family code.
        assertEquals(Arrays.asList("F1001", "F1001", "F1001"), texts(family, R.id.view_family_recycleview, R.id.family_code_text));

        // A row of the family list opens the same details screen, here for the second member.
        row(family, R.id.view_family_recycleview, 1).findViewById(R.id.view_member).performClick();
        Activity member = openNext(family);
        waitUntil(() -> !text(member, R.id.member_name).isEmpty());
        assertEquals("Sunita Ramesh", text(member, R.id.member_name));
        assertEquals("102", text(member, R.id.member_code));
        assertEquals("9000000002", text(member, R.id.contactNo_textview));
        assertTrue(((RadioButton) member.findViewById(R.id.rb_female)).isChecked());
        assertFalse(((RadioButton) member.findViewById(R.id.rb_male)).isChecked());
    }

    private static Activity searchRamesh() {
        // Opens the search screen directly, searches a name that matches three members, and checks
        // their order before returning the screen.
        SearchMemberActivity search = open(SearchMemberActivity.class);
        searchAction(search, "Ramesh");
        waitUntil(() -> count(search, R.id.member_recycleview) > 0);
        assertEquals(Arrays.asList("Ramesh Kantilal", "Sunita Ramesh", "Kiran Ramesh"),
                texts(search, R.id.member_recycleview, R.id.member_name_text));
        return search;
    }

    /** Types the text and presses the keyboard's search action. */
    static void searchAction(Activity activity, String text) {
        EditText edit = field(activity, text);
        // onEditorAction runs the field's editor action listener as if the keyboard's search key
        // was pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Types the text and taps the search icon at the field's right edge. */
    static void tapSearchIcon(Activity activity, String text) {
        EditText edit = field(activity, text);
        // A lone ACTION_UP with x one pixel beyond getRight() and y of 1, and dispatchTouchEvent
        // must report it handled or the assertion fails.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getRight() + 1, 1, 0);
        assertTrue(edit.dispatchTouchEvent(up));
        up.recycle();
    }

    /**
     * Types into the search field. Robolectric's Activity.getCurrentFocus() answers only what was
     * set on its shadow, so it is given the window's focused view, as the framework would answer.
     */
    private static EditText field(Activity activity, String text) {
        EditText edit = (EditText) activity.findViewById(R.id.search_edittext_s);
        edit.setText(text);
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        return edit;
    }
}
