/*
 * Tests FirstChangePwdDlg shown over a plain activity. submit fills both password fields, clears
 * toasts and taps sure, and tests then read the latest toast and the password stored for U001. The
 * checks are shown in order: a missing first entry, a missing confirmation, a mismatch, then the
 * eight-character letters-and-digits rule. A null loadingShow after all of them shows that no
 * request was started.
 */
package net.quavaro.hosting.mine;

import android.app.Activity;
import android.widget.EditText;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The forced first-login password change: its rules, that it can't be left, and a refusal. */
public class FirstChangePwdDlgTest extends BackendTest {

    private static String storedPassword() {
        return Records.str(BackendServer.records().find("accounts", "userid", "U001"), "password");
    }

    private static FirstChangePwdDlg show() {
        storeSignedInUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FirstChangePwdDlg dlg = new FirstChangePwdDlg(host);
        dlg.show();
        return dlg;
    }

    private static void submit(FirstChangePwdDlg dlg, String pwd1, String pwd2) {
        ((EditText) dlg.findViewById(R.id.newpwd1)).setText(pwd1);
        ((EditText) dlg.findViewById(R.id.newpwd2)).setText(pwd2);
        ShadowToast.reset();
        dlg.findViewById(R.id.sure).performClick();
    }

    @Test
    public void aPasswordMustBeGivenTwiceWithEightOrMoreLettersAndDigits() {
        FirstChangePwdDlg dlg = show();
        // A first entry of a single space gets the same message as a missing password.
        submit(dlg, " ", "newpass99");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        submit(dlg, "newpass99", "");
        assertEquals("请输入确认新密码", ShadowToast.getTextOfLatestToast());
        submit(dlg, "newpass99", "newpass98");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // The four refused values are letters only, digits only, seven characters, and one
        // containing an underscore; each one gets the same message.
        for (String weak : new String[]{"abcdefgh", "12345678", "abc1234", "abc_12345"}) {
            submit(dlg, weak, weak);
            assertEquals(weak, "请输入至少为8位数字和英文组合的密码", ShadowToast.getTextOfLatestToast());
        }
        assertNull(dlg.loadingShow);
        // back does not close it
        dlg.onBackPressed();
        // The dialog is still showing after back is pressed.
        assertTrue(dlg.isShowing());
        assertEquals(PASSWORD, storedPassword());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndTheDialogStays() {
        FirstChangePwdDlg dlg = show();
        // The account is removed before submitting, so the server refuses the change and the
        // dialog shows the server's own message.
        BackendServer.records().remove("accounts", "userid", "U001");
        submit(dlg, "newpass99", "newpass99");
        waitFor(() -> ShadowToast.showedToast("用户不存在"));
        assertTrue(dlg.isShowing());
    }
}
