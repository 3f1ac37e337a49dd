/*
 * Base class for the Robolectric UI tests. Before each test it makes sure one StubServer is
 * running and writes that server's address into the server.* system properties. Its helpers start
 * MainActivity and switch tabs with real touch events. Other helpers run the main looper in 16 ms
 * frames, wait in real time for work on background threads, and tap views. Every tap that starts
 * an activity leaves an intent in Robolectric's queue, and next turns that intent into a freshly
 * built activity. The text helpers gather visible text from a view tree, a window or the latest
 * dialog.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Points the settings at the stand-in server and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static StubServer server;

    @Before
    public void pointSettingsAtServer() throws Exception {
        if (server == null) server = new StubServer();
        // This runs before every test, so it also undoes a test that pointed the properties at
        // another address.
        usingServer(server.url());
    }

    static void usingServer(String url) {
        // Only the account and video bases end in a slash. HomeTest expects the video base plus
        // lesson02.mp4 to give url/video/lesson02.mp4.
        System.setProperty("server.account", url + "/");
        System.setProperty("server.template", url);
        System.setProperty("server.wechat", url);
        System.setProperty("server.video", url + "/video/");
    }

    /** Starts the app from its launcher activity, on the given tab. */
    static MainActivity openTab(int index) {
        // setup() takes the activity through create, start and resume, so the tab bar is laid out
        // before it is touched.
        return openTab(Robolectric.buildActivity(MainActivity.class).setup().get(), index);
    }

    static MainActivity openTab(MainActivity main, int index) {
        // The tab bar's first child is taken to be the container with one view per tab, and index
        // counts tabs in layout order. An index past the end gives null, and the dispatch below
        // then throws.
        View tab = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index);
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at (5,5) go through the tab's own touch handling, as a
        // finger would.
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // One second of frames lets the tab switch finish before the title is read.
        idle(1000);
        return main;
    }

    /** Runs the main looper frame by frame; a view that scrolls is moved on at each frame. */
    static void idle(long ms, View... scrolling) {
        // Frames are 16 ms each and the last partial frame is rounded up. For example, ms = 100
        // runs frames at t = 0, 16, …, 96, which is seven frames or 112 ms of looper time.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll normally runs while drawing. Calling it every frame moves a view that
            // scrolls with a Scroller, such as a settling ViewPager or a pull layout.
            for (View view : scrolling) view.computeScroll();
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall clock, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(10_000_000); // real time: the looper clock stays
            // Runs the main-thread tasks already due, which delivers results posted from IO
            // threads without moving the looper clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void tap(View view) {
        // performClick returns false when no click listener ran, so tapping an inert view fails
        // the test at once.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. Scrolling
        // and a few frames first keep the tap below from throwing.
        list.scrollToPosition(position);
        idle(100);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static Intent nextIntent() {
        // The returned intent is taken off the queue, so each started activity is read once. When
        // nothing is left this gives null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity that the last tap started, created as the host creates it. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        // Checks the explicit target class, so a tap that opened the wrong screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String title(Activity activity) {
        // QMUI keeps the title in its top bar's own TextView. A screen without R.id.topbar fails
        // with an exception.
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitleView().getText().toString();
    }

    static List<String> texts(Object screen) {
        // For an Activity the whole decor view is read, so the top bar's title is included too.
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked. Text inside a GONE parent still counts, and
        // buttons and edit fields count as TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        // Depth first, so texts come out in layout order.
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(n)));
        }
        return out;
    }

    /** Whether the last tip or loading dialog says this. */
    static boolean tipShown(String text) {
        // Reads the most recently created dialog, whether or not it is still showing. An earlier
        // tip that another dialog followed is not found, and with no dialog ever shown this
        // throws.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }
}
