/*
 * Robolectric tests that walk the Dashboard's information screens and check what each one shows
 * against the stub server's data. Most tests open a screen through a Dashboard view id or a tile
 * position. They wait for its list to fill, then read row text, dialogs, map state or started
 * intents. The coming-soon screens that nothing in the app starts are opened directly.
 * fromDashboard and fromTile each open a fresh Dashboard, so one test can open several screens in
 * turn without sharing a back stack.
 */
package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import jaldara.iaminnfotech.jaldara.activity.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** News, committee lists, testimonials, gallery, contact, events, about, coming soon. */
public class InfoScreensTest extends AppTestBase {

    /**
     * Opens a fresh Dashboard, clicks the view with that id and returns the activity the click
     * started, so each call gives an independent screen.
     */
    private static Activity fromDashboard(int viewId) {
        Dashboard dashboard = open(Dashboard.class);
        click(dashboard, viewId);
        return openNext(dashboard);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and a
     * missing id gives a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the Dashboard's tile at the position and opens the screen it starts. */
    private static Activity fromTile(int position) {
        Dashboard dashboard = open(Dashboard.class);
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recycleview);
        // The tile must be scrolled into view and the main looper idled so the RecyclerView lays
        // it out. Before that, findViewHolderForAdapterPosition returns null for an off-screen
        // position and the click below would throw.
        tiles.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so this also checks that the
        // tile is wired.
        assertTrue(tiles.findViewHolderForAdapterPosition(position).itemView.performClick());
        return openNext(dashboard);
    }

    @Test
    public void newsListsTheServersItemsAndShowsDetails() {
        Activity news = fromDashboard(R.id.newsi_lay);
        // The list is filled from the stub server asynchronously, so the test waits for its three
        // items before reading rows.
        waitUntil(() -> count(news, R.id.rcvNewsAndUpdate) == 3);
        View second = row(news, R.id.rcvNewsAndUpdate, 1);
        assertEquals("Blood donation camp", text(second, R.id.txtNewsHeadline));
        assertEquals("14-02-2025", text(second, R.id.txtDate));

        // Read more opens a dialog with the full item, and getLatestDialog returns the most
        // recently shown one.
        assertTrue(second.findViewById(R.id.txtReadMore).performClick());
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        // The dialog's fields are looked up through its decor view because the text helper takes a
        // View.
        assertEquals("Blood donation camp", text(detail.getWindow().getDecorView(), R.id.txtNewsHeadline));
        assertEquals("A blood donation camp runs at the Hillcrest clinic from 9 am to 1 pm.",
                text(detail.getWindow().getDecorView(), R.id.txtNewsDiscription));
        // Close must dismiss the dialog itself, which the isShowing check then proves.
        assertTrue(detail.findViewById(R.id.btnClose).performClick());
        assertFalse(detail.isShowing());

        // the tapped row, reused for another item, shows that item on its card
        RecyclerView list = (RecyclerView) news.findViewById(R.id.rcvNewsAndUpdate);
        // bindViewHolder is called as the RecyclerView would call it when recycling the holder for
        // position 2, so a date left over from item 1 would fail the check.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(second), 2);
        assertEquals("01-03-2025", text(second, R.id.txtDate));
    }

    @Test
    public void committeeYoungCommitteeAndTestimonialLists() {
        Activity committee = fromDashboard(R.id.commi_lay);
        // The counts come from the stub data: 42 committee members here, and below 22 young
        // committee members and 5 testimonials. The young committee screen uses the same list id
        // as the committee screen.
        assertEquals(42, count(committee, R.id.recyclerCommitteeMembers));
        View first = row(committee, R.id.recyclerCommitteeMembers, 0);
        assertEquals("Sample Member 01", text(first, R.id.txtName));
        assertEquals("President", text(first, R.id.txtDesignation));
        assertEquals("9000000001", text(first, R.id.txtMobileNo));

        assertEquals(22, count(fromDashboard(R.id.youngcommi_lay), R.id.recyclerCommitteeMembers));
        assertEquals(5, count(fromDashboard(R.id.toolbar_testimonial), R.id.recycleview_test));
    }

    @Test
    public void galleryAlbumGridAndViewer() {
        // Tile position 8 on the Dashboard starts the gallery's album list, which holds two
        // albums.
        Activity gallery = fromTile(8);
        assertEquals(2, count(gallery, R.id.recycleview_test));
        View album = row(gallery, R.id.recycleview_test, 1);
        assertEquals("Price Distribution 2018", text(album, R.id.txtCaption));
        // Tapping an album opens its photo grid, which repeats the album caption and lists its ten
        // photos.
        assertTrue(album.performClick());

        Activity grid = openNext(gallery);
        assertEquals("Price Distribution 2018", text(grid, R.id.txtCaption));
        assertEquals(10, count(grid, R.id.recycleview_test));
        assertTrue(row(grid, R.id.recycleview_test, 0).findViewById(R.id.imgGalleryImage).performClick());
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ImageView photo = (ImageView) viewer.findViewById(R.id.imgSingle);
        assertShows(photo, 0xEF6C00);   // stubs/server/pictures/gallery.example/.../1.JPG
        View previous = viewer.findViewById(R.id.imgPrevious), next = viewer.findViewById(R.id.imgNext);
        // On the first photo only the next arrow shows. Moving forward reveals previous, and
        // stepping back to the first photo hides it again.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertTrue(next.performClick());
        assertShows(photo, 0x00838F);   // 2.JPG
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertTrue(previous.performClick());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertTrue(viewer.findViewById(R.id.imgClose).performClick());
        assertFalse(viewer.isShowing());
    }

    /** Waits until the view shows a picture of that solid colour (JPEG's rounding allowed). */
    private static void assertShows(ImageView view, int rgb) {
        // Only the centre pixel is sampled. The loop compares the blue (shift 0), green (8) and
        // red (16) bytes, ignores alpha, and fails on any channel off by more than 4. For an
        // expected 0xEF6C00, a red byte of 236 passes (off by 3) while 233 fails (off by 6).
        waitUntil(() -> {
            // Any drawable that is not a BitmapDrawable, null included, counts as not loaded yet,
            // so the poll keeps waiting.
            if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            for (int shift = 0; shift <= 16; shift += 8) {
                if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 4) return false;
            }
            return true;
        });
    }

    @Test
    public void contactUsMapAndWebsite() {
        Activity contact = fromDashboard(R.id.toolbar_contact_us);
        SupportMapFragment fragment = (SupportMapFragment) ((FragmentActivity) contact)
                .getSupportFragmentManager().findFragmentById(R.id.map);
        // A one-element array lets the lambda store the map, since a local it captures must be
        // effectively final. The next line reads it at once, so the callback must already have run
        // when getMapAsync returns.
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        // Exactly one marker is expected, and the camera must be centred on it at zoom 12. The
        // tolerance is 1e-9 degrees for position and none for zoom.
        assertEquals(1, map[0].getMarkers().size());
        LatLng marker = map[0].getMarkers().get(0).getPosition();
        assertEquals(23.022505, marker.latitude, 1e-9);
        assertEquals(72.571362, marker.longitude, 1e-9);
        LatLng camera = map[0].getCameraPosition().target;
        assertEquals(marker.latitude, camera.latitude, 1e-9);
        assertEquals(marker.longitude, camera.longitude, 1e-9);
        assertEquals(12f, map[0].getCameraPosition().zoom, 0f);

        click(contact, R.id.txtWebsite);
        Intent view = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://" + text(contact, R.id.txtWebsite), view.getDataString());
    }

    @Test
    public void eventsAndAboutTexts() {
        Activity events = fromDashboard(R.id.toolbar_jaldara_activity);
        // Both screens use the same view ids for title and body, and only the start of each body
        // is checked.
        assertEquals("Unity Circle", text(events, R.id.toolbar_title2));
        assertTrue(text(events, R.id.text_contain)
                .startsWith("Vidhva Sahay\nMedical Sahay\nRojgari Sahay\nInam Samaroh for brilliant students\n"));
        Activity about = fromDashboard(R.id.toolbar_about_jaldara);
        assertEquals("About Jaldara", text(about, R.id.toolbar_title2));
        assertTrue(text(about, R.id.text_contain)
                .startsWith("Jaldara is the association of our community's families.\n"));
    }

    @Test
    public void comingSoonScreens() {
        // Tile position 0 starts the job recruitment coming-soon screen.
        Activity job = fromTile(0);
        assertEquals("Job Recruitment", text(job, R.id.txtTitle));
        assertEquals("Members Association", text(job, R.id.toolbar_title2));
        assertBackOpensDashboard(job);

        // nothing in the app starts the other three; they are opened directly
        Activity member = open(BecomeMemberComingSoonActivity.class);
        assertEquals("Become A Member", text(member, R.id.txtTitle));
        assertEquals("JALDARA", text(member, R.id.toolbar_title2));
        assertBackOpensDashboard(member);
        Activity soon = open(ComingSoonActivity.class);
        assertEquals("JALDARA", text(soon, R.id.toolbar_title2));
        assertBackOpensDashboard(soon);
        // Forgot password hides the back control, so the back check is not applied to it.
        Activity forgot = open(ForgotPasswordActivity.class);
        assertEquals("Members Association", text(forgot, R.id.toolbar_title2));
        assertEquals(View.GONE, forgot.findViewById(R.id.drawer_back).getVisibility());
    }

    /**
     * Back must be visible, must start Dashboard, and must finish this screen so it does not stay
     * under the new Dashboard.
     */
    private static void assertBackOpensDashboard(Activity screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.drawer_back).getVisibility());
        click(screen, R.id.drawer_back);
        assertEquals(Dashboard.class.getName(), nextStartedClass(screen));
        assertTrue(screen.isFinishing());
    }
}
