package jaldara.iaminnfotech.jaldara;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jaldara.iaminnfotech.jaldara.activity.MainActivity;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;
import stubs.server.Servers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stand-in API server and GreenMail, reset to the seed data, with the
 * app's Picasso provider created as the host would create it. The JVM keeps its own TLS providers
 * (no Conscrypt), with which the stand-in's HTTPS server can complete its handshakes.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

    static {
        // Retrofit picks its platform once, by java.vm.name: as on a device ("Dalvik"), replies
        // are then delivered on the main looper rather than on OkHttp's threads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing initialize=true runs the class's static setup now, while the property still
            // reads Dalvik.
            Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            // Restored in finally, so the rest of the run sees the real VM name even when loading
            // fails.
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startServers() {
        Servers.start();
        // Every test starts from the same seed data, so one test changing a password or adding a
        // member does not affect the next.
        Servers.reset();
        // Set up before any screen opens, so image loading finds the provider in place.
        Robolectric.setupContentProvider(PicassoProvider.class, "jaldara.iaminnfotech.jaldara.com.squareup.picasso");
    }

    /** Idles the main looper (where Retrofit delivers) until the condition holds, 10 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Advances both main-looper time and real time in 50 ms steps. The real sleep lets a reply
        // from another thread come in.
        for (int waited = 0; !condition.getAsBoolean(); waited += 50) {
            // 10000 / 50 gives at most 200 polls before the test fails.
            assertTrue("timed out", waited < 10000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs the tasks already due once the condition holds, so work posted along with it has
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> activityClass) {
        // setup() takes the screen through create, start, resume and visible, so its views can be
        // clicked on return.
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    protected static Activity openNext(Activity from) {
        // Consumes the intent, so a later call no longer returns it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built from the same intent, so its extras reach the new screen.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String nextStartedClass(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started. It also consumes the intent, so openNext cannot follow it
        // afterwards.
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static String toast() {
        // Null until a toast is shown after the last ShadowToast.reset().
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // Fails the test when the view has no click listener.
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Logs in through the login screen, as a member does. */
    protected static void login(String contactNo, String password) {
        MainActivity login = open(MainActivity.class);
        type(login, R.id.username_edittext, contactNo);
        type(login, R.id.password_edittext, password);
        click(login, R.id.login_button);
        // Waits for either outcome; only the assertion below tells success from a refused login.
        waitUntil(() -> login.isFinishing() || toast() != null);
        assertTrue(SessionManager.isLoggedIn());
    }

    /** Taps the entry with the given text in the list of the picker dialog shown last. */
    protected static void pick(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no picker shown", dialog);
        // The list sits somewhere under the dialog's decor view.
        ListView list = findList(dialog.getWindow().getDecorView());
        assertNotNull("picker has no list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so non-String entries match on their
            // toString.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // getChildAt counts laid-out rows from the top, which matches position i only
                // while the list is unscrolled.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    private static ListView findList(View view) {
        // Depth-first: returns the first ListView found, or null when there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static int count(Activity activity, int recyclerId) {
        RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        // A list with no adapter yet counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lays the list out large enough for all its rows and returns the row at position. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        // 20000 px each way leaves room for every row, so each position has a holder instead of
        // being recycled out.
        int spec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 20000, 20000);
        // Null for a row that was not laid out; the assertion turns that into a failure.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of view textId in every row of the list, in order. */
    protected static List<String> texts(Activity activity, int recyclerId, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(activity, recyclerId); i++) {
            texts.add(((TextView) row(activity, recyclerId, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
