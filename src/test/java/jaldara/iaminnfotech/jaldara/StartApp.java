package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

import jaldara.iaminnfotech.jaldara.activity.SplashActivity;
import stubs.server.Servers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the README's start command does (not a test: surefire's default
 * includes skip this name). Starts the stand-in API server and GreenMail, launches the manifest's
 * launcher activity, lets the splash pass and prints what the Dashboard then shows. Without
 * Conscrypt, as in the tests, so that the stand-in's HTTPS server completes its handshakes.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    // the drawer entries, in the order of the Dashboard's layout
    private static final int[] DRAWER_ENTRIES = {R.id.toolbar_home, R.id.toolbar_donation,
            R.id.toolbar_about_jaldara, R.id.toolbar_jaldara_activity, R.id.toolbar_commitee_member,
            R.id.toolbar_testimonial, R.id.toolbar_contact_us, R.id.toolbar_feedback,
            R.id.toolbar_profile, R.id.toolbar_changepassword, R.id.toolbar_addSubMember,
            R.id.toolbar_login};

    @Test
    public void start() throws Exception {
        // The servers come first because the Dashboard loads its lists as soon as it starts.
        Servers.start();
        // Robolectric registers the manifest's providers but does not create them
        Robolectric.setupContentProvider(PicassoProvider.class, "jaldara.iaminnfotech.jaldara.com.squareup.picasso");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + splash.getClass().getName());

        // The splash waits 2.5 s on its own thread, then starts the Dashboard.
        Intent next = null;
        // Up to 10 s in 100 ms steps, 100 rounds; the real sleep lets the splash's own thread run.
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash started no activity");
        }
        // the splash thread finishes and sets App.isActive just after starting the Dashboard
        Thread.sleep(200);
        Class<? extends Activity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the splash's own intent, so whatever it put in reaches the next activity.
        Activity dashboard = Robolectric.buildActivity(nextClass, next).setup().get();
        System.out.println("Opened " + nextClass.getName());

        System.out.println("Title: " + ((TextView) dashboard.findViewById(R.id.toolbar_title2)).getText());
        System.out.println("Drawer entries:");
        for (int id : DRAWER_ENTRIES) {
            TextView entry = (TextView) dashboard.findViewById(id);
            // Hidden entries are left out, so the printout matches what the drawer shows.
            if (entry.getVisibility() == View.VISIBLE) {
                System.out.println("  " + entry.getText());
            }
        }
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recycleview);
        System.out.println("Tiles: " + tiles.getAdapter().getItemCount());
    }
}
