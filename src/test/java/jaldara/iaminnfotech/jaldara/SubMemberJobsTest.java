/*
 * Drives the family's sub member list and its add/edit form under Robolectric, logged in as the
 * family's main member. openList follows the intent the Dashboard's entry starts and builds
 * FamilyMemberList from it; each test then opens AddNewMemberActivity from the add button or from
 * a card's edit button. Robolectric keeps no back stack, so the list controller is paused and
 * stopped while a form is open, then restarted and resumed after the form finishes, and the test
 * waits for the saved card. cards() forces a layout pass and reads each card as "name | phone", so
 * openList must run before any other helper.
 */
package jaldara.iaminnfotech.jaldara;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jaldara.iaminnfotech.jaldara.activity.AddNewMemberActivity;
import jaldara.iaminnfotech.jaldara.activity.Dashboard;
import jaldara.iaminnfotech.jaldara.activity.FamilyMemberList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family's sub members, add and edit. */
public class SubMemberJobsTest extends AppTestBase {

    /**
     * Set by openList and kept so that the form steps can pause, stop, restart and resume the list
     * as if it sat under the form.
     */
    private ActivityController<FamilyMemberList> listController;
    private FamilyMemberList list;

    /** Logs in as Ramesh (F1001) and opens the list from the Dashboard's "Sub members" entry. */
    private void openList() {
        login("9000000001", "ramesh123");
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, R.id.toolbar_addSubMember);
        // The click only records the intent on the Dashboard's shadow; building the list from that
        // intent passes on any extras the Dashboard put in it.
        listController = Robolectric.buildActivity(FamilyMemberList.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        list = listController.get();
        // The cards arrive after the list's request returns, so this waits for at least one before
        // any test reads them.
        waitUntil(() -> count(list, R.id.rv_familymember) > 0);
    }

    /** "name | phone" of each card shown. */
    private List<String> cards() {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rv_familymember);
        // Without a measure and layout pass the RecyclerView has no children, so getChildCount
        // would be 0.
        recycler.measure(0, 0);
        // The box is made far taller than a few cards need, so that every card of these short
        // lists gets a child view.
        recycler.layout(0, 0, 1080, 10000);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            cards.add(((TextView) recycler.getChildAt(i).findViewById(R.id.member_name_text)).getText() + " | "
                    + ((TextView) recycler.getChildAt(i).findViewById(R.id.phone_number_text)).getText());
        }
        return cards;
    }

    /** Saves the form with its tick and returns to the list, as the back stack does. */
    private void saveAndReturn(AddNewMemberActivity form, String toast, String expectedCard) {
        // The form finishes itself once the save succeeds, which is what the next wait relies on.
        click(form, R.id.drawer_right);
        waitUntil(form::isFinishing);
        assertEquals(toast, toast());
        // This stands in for returning to the list from the finished form.
        listController.restart().resume();
        waitUntil(() -> cards().contains(expectedCard));
    }

    /** Taps the edit button of the card at position and opens its form. */
    private AddNewMemberActivity editCard(int position) {
        // Called only for its layout pass, so that the child at position exists.
        cards();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rv_familymember);
        // performClick is true only when a click listener handled the tap.
        assertTrue(recycler.getChildAt(position).findViewById(R.id.view_member).performClick());
        AddNewMemberActivity edit = (AddNewMemberActivity) openNext(list);
        listController.pause().stop();
        return edit;
    }

    @Test
    public void listShowsSubMembersAndAddSendsNewOne() {
        openList();
        // The main member does not appear here; only the two seeded sub members do.
        assertEquals(Arrays.asList("Sunita Ramesh | 9000000002", "Kiran Ramesh | 9000000003"), cards());

        click(list, R.id.imgAdd);
        AddNewMemberActivity add = (AddNewMemberActivity) openNext(list);
        listController.pause().stop();
        assertEquals("Add Sub Member", ((TextView) add.findViewById(R.id.toolbar_title2)).getText().toString());
        type(add, R.id.fname_edittext, "Meera");
        type(add, R.id.mname_edittext, "Ramesh");
        type(add, R.id.membername_edittext, "Daughter");
        type(add, R.id.edtMobile, "9000000055");
        type(add, R.id.edtPass, "meera123");
        type(add, R.id.edtPhonenumber1, "9333444561");
        type(add, R.id.edtPhonenumber2, "9333444571");
        click(add, R.id.bloodgroup_text);
        pick("B-");
        saveAndReturn(add, "Submember added sucessfully.", "Meera Ramesh | 9000000055");
        // The new card is added after the two seeded ones, at position 2.
        assertEquals(3, count(list, R.id.rv_familymember));
        // a card that hid Meera's missing native place and profession shows them when reused for Sunita
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rv_familymember);
        // A fresh holder bound first to Meera and then to Sunita checks that binding sets
        // visibility both ways, not only hides.
        RecyclerView.ViewHolder card = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(card, 2);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.ll_native).getVisibility());
        recycler.getAdapter().bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.ll_native).getVisibility());
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.ll_profession).getVisibility());
        // Reopening Meera's card confirms that the second phone number was stored and is read
        // back.
        assertEquals("9333444571", text(editCard(2), R.id.edtPhonenumber2));
    }

    @Test
    public void cardButtonEditsThatMember() {
        openList();
        AddNewMemberActivity edit = editCard(1);
        assertEquals("Edit Sub Member", ((TextView) edit.findViewById(R.id.toolbar_title2)).getText().toString());
        assertEquals("Kiran", ((TextView) edit.findViewById(R.id.fname_edittext)).getText().toString());
        assertEquals("9000000003", ((TextView) edit.findViewById(R.id.edtMobile)).getText().toString());
        // The mobile number stays fixed while editing.
        assertFalse(edit.findViewById(R.id.edtMobile).isEnabled());
        assertEquals("Son", ((TextView) edit.findViewById(R.id.membername_edittext)).getText().toString());

        type(edit, R.id.fname_edittext, "Kunal");
        type(edit, R.id.edtPhonenumber2, "9333444572");
        saveAndReturn(edit, "Submember update sucessfully.", "Kunal Ramesh | 9000000003");
        // The edit replaced Kiran's card in place rather than adding a third one.
        assertEquals(Arrays.asList("Sunita Ramesh | 9000000002", "Kunal Ramesh | 9000000003"), cards());
        assertEquals("9333444572", text(editCard(1), R.id.edtPhonenumber2));
    }
}
