package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import jaldara.iaminnfotech.jaldara.activity.*;
import jaldara.iaminnfotech.jaldara.utils.App;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;
import stubs.server.ApiServer;
import stubs.server.Servers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start and Dashboard. */
public class StartAndDashboardTest extends AppTestBase {

    /** The launcher opens the Dashboard after its wait; that Dashboard posts the device key, later ones do not. */
    @Test
    public void splashOpensDashboardWhichPostsTheDeviceKeyOnce() throws InterruptedException {
        // Set before the splash is built, so the first Dashboard has this key to post; the
        // server's token list must then contain it.
        SessionManager.setFcmKey("device-key-9");
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = launch.get();
        // its wait has just begun
        assertNull(shadowOf(splash).peekNextStartedActivity());
        launch.start().postCreate(null).resume().visible();
        // Picasso decodes it off the main thread; the first decode in a run can take several seconds
        ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
        // Idles the main looper in 100 ms steps and fails after 30000 ms, which is 300 rounds.
        for (int waited = 0; image.getDrawable() == null; waited += 100) {
            assertTrue("the splash shows no image", waited < 30000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A real sleep as well: idleFor moves only Robolectric's clock, while the decoding
            // thread needs wall time.
            Thread.sleep(100);
        }
        // the splash waits 2.5 s on its own thread, then starts the Dashboard and sets App.isActive
        waitUntil(() -> splash.isFinishing() && App.isActive);
        Activity dashboard = openNext(splash);
        assertTrue(dashboard instanceof Dashboard);
        assertEquals("Riverbend Society", ((TextView) dashboard.findViewById(R.id.toolbar_title2)).getText().toString());
        waitUntil(() -> ApiServer.deviceTokens().contains("device-key-9"));

        Servers.reset();
        // Nulling the static arrays makes the wait below end only once this new Dashboard has
        // loaded them, so the token count is read after its loads.
        Dashboard.cities = Dashboard.professions = Dashboard.studies = null;
        open(Dashboard.class);
        waitUntil(() -> Dashboard.cities != null && Dashboard.professions != null && Dashboard.studies != null);
        // The reset emptied the list, so any token here would have come from this second
        // Dashboard.
        assertEquals(0, ApiServer.deviceTokens().size());
    }

    @Test
    public void dashboardLoadsListsAndOpensItsScreens() {
        // The arrays are static and outlive a test; nulling them makes the wait below prove that
        // this Dashboard loaded them.
        Dashboard.cities = Dashboard.professions = Dashboard.studies = null;
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard d = controller.get();
        ImageView header = (ImageView) d.findViewById(R.id.main_image);
        // Kept to compare by identity after the rotation.
        Object first = header.getDrawable();
        // cities, professions and qualifications go into the static arrays the pickers use
        waitUntil(() -> Dashboard.cities != null && Dashboard.professions != null && Dashboard.studies != null);
        assertArrayEquals(new String[]{"Riverbend", "Hillcrest", "Lakeside"}, Dashboard.cities);
        assertArrayEquals(new String[]{"Trader", "Teacher", "Engineer", "Doctor", "Student", "Accountant"}, Dashboard.professions);
        assertArrayEquals(new String[]{"B.Com", "B.A.", "B.E.", "M.B.B.S.", "M.Sc.", "12th"}, Dashboard.studies);

        // drawer
        View menu = d.findViewById(R.id.drawer).findViewWithTag("menu");
        // The menu child is found by its tag; opening and closing the drawer only change its
        // visibility.
        assertNotEquals(View.VISIBLE, menu.getVisibility());
        click(d, R.id.drawer_tool);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(d, R.id.toolbar_home);
        assertNotEquals(View.VISIBLE, menu.getVisibility());

        // the header starts on the donations picture; after 2 s the rotation loads the next one
        assertNotNull(first);
        // 2100 ms is 100 ms past the 2 s period, so the first rotation has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotSame(first, header.getDrawable());

        // cards, search bar and drawer entries
        int[] views = {R.id.commi_lay, R.id.youngcommi_lay, R.id.newsi_lay, R.id.search_click,
                R.id.toolbar_donation, R.id.toolbar_about_jaldara, R.id.toolbar_jaldara_activity,
                R.id.toolbar_commitee_member, R.id.toolbar_testimonial, R.id.toolbar_contact_us,
                R.id.toolbar_feedback, R.id.toolbar_login};
        // Parallel to views: clicking views[i] must start opened[i]; both committee entries lead
        // to the same activity.
        Class<?>[] opened = {ComitteeMemberActivity.class, YoungComitteeMemberActivity.class,
                NewsActivity.class, SearchMemberActivity.class, DonationActivity.class,
                AboutUsActivity.class, USMSAEventsActivity.class, ComitteeMemberActivity.class,
                TestimonialActivity.class, ContactUsActivity.class, FeedbackActivity.class, MainActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(d, views[i]);
            assertEquals(opened[i].getName(), nextStartedClass(d));
        }

        // the nine tiles
        Class<?>[] tiles = {JobComingSoonActivity.class, Registration.class, DonationActivity.class,
                BusinessComingSoonActivity.class, FeedbackActivity.class, MatrimonialActivity.class,
                PhoneDirComingSoonActivity.class, BloodDonationActivity.class, GalleryActivity.class};
        RecyclerView list = (RecyclerView) d.findViewById(R.id.recycleview);
        // Must equal tiles.length, or the loop below would skip or overrun tiles.
        assertEquals(9, count(d, R.id.recycleview));
        for (int p = 0; p < tiles.length; p++) {
            // a tile finishes the Dashboard, which then gets no more layout passes: lay the list out here
            list.scrollToPosition(p);
            // Exact specs at the current size keep the list's bounds; the layout pass binds
            // position p, without which findViewHolderForAdapterPosition gives null.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            assertTrue(list.findViewHolderForAdapterPosition(p).itemView.performClick());
            // Taking the intent removes it, so the next tile's check sees only its own.
            Intent next = shadowOf(d).getNextStartedActivity();
            assertEquals(tiles[p].getName(), next.getComponent().getClassName());
            // The second tile, Registration, must also carry comefrom.
            if (p == 1) assertEquals("becomemember", next.getStringExtra("comefrom"));
        }

        // once the finished Dashboard is destroyed, its header rotation is no longer scheduled
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // ZERO here means the main looper has no task scheduled at all.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
