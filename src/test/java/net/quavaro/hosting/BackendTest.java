package net.quavaro.hosting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import net.quavaro.hosting.common.authentication.Auth;
import net.quavaro.hosting.common.authentication.AuthBack;

import butterknife.internal.DebouncingOnClickListener;
import server.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs a test under Robolectric with the backend stand-in up and back at its seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    public static final String LOGIN = "13800138000";
    public static final String PASSWORD = "abc12345";

    @BeforeClass
    public static void startServer() {
        BackendServer.ensureStarted();
    }

    @Before
    public void resetServer() throws Exception {
        BackendServer.reset();
        // ButterKnife turns every click listener off after a click until a task posted on the
        // clicked view runs; a view that left its window keeps that task, so a click in an earlier
        // test could leave them all off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Frames come only as the clock moves, as on a device: some screens lay out again
        // before every draw, which would never let an unpaused frame loop finish.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void idle() {
        // Answers still on their way belong to this test: they run here, not in the next test,
        // which has another signed-in user (or none).
        settleRequests();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the main looper until no request is on its way and none is waiting to run. An answer
     * may send the next request, which a worker thread takes up a moment later, so the quiet has
     * to last.
     */
    public static void settleRequests() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = !requestsInFlight() && shadowOf(getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static boolean requestsInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("KJHttp".equals(t.getName()) && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Signs the seeded account in as the login screen does: the user and company rows get stored. */
    public static void storeSignedInUser() {
        final boolean[] done = new boolean[1];
        new Auth().loginvalidate(null, LOGIN, PASSWORD, "", "", new AuthBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // also lets the screens' delayed polls (postDelayed) come due
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Runs the main looper for the given time in frame-sized steps. The paused choreographer
     * draws a frame only when the clock reaches its next vsync, and one idleFor jumps the clock
     * to its end in one go, so a single long idleFor would give a layout or animation just one frame.
     */
    public static void runFrames(Duration time) {
        Duration step = ShadowChoreographer.getFrameDelay();
        for (Duration run = Duration.ZERO; run.compareTo(time) < 0; run = run.plus(step)) {
            shadowOf(getMainLooper()).idleFor(step);
        }
    }

    /** The text that a GET of the URL answers (a page that a WebView of the app would load). */
    public static String fetch(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a view tree shows, one per line, as a person reads them. */
    public static String shownText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
