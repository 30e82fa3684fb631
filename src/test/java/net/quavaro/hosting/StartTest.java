/*
 * Walks through the start of the app as a person would: the login screen, sign-in with the seeded
 * account, and the hub it opens. The text each screen shows is printed along the way, and the only
 * hard assertions are that login starts the hub and that the hub shows the signed-in user.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a person meets it: the login screen, sign-in with the seeded account, then the
 * hub. Prints what each screen shows (the README's start command runs this alone).
 */
public class StartTest extends BackendTest {

    @Test
    public void signInReachesTheHub() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        print("Login_Activity", login);
        ((EditText) login.findViewById(R.id.login_usrname)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.login_submit_btn).performClick();
        // Sign-in completes asynchronously; the login screen finishing marks success.
        waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());

        Main_Activity main = Robolectric.buildActivity(Main_Activity.class, next).setup().get();
        // Waits until the home grid's entries have been rendered, then prints the hub.
        waitFor(() -> shownText(main.getWindow().getDecorView()).contains("整租管理"));
        print("Main_Activity", main);
        // A dialog is printed only if one is currently showing, since a dismissed dialog can still
        // be the latest one.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("== dialog\n" + shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        assertTrue(shownText(main.getWindow().getDecorView()).contains("张明"));
    }

    private static void print(String name, Activity activity) {
        System.out.println("== " + name + "\n" + shownText(activity.getWindow().getDecorView()));
    }
}
