/*
 * Checks Change_Pwd_Activity's form rules and one refusal from the backend. fill types into the
 * three inputs, clears toasts and taps OK. Tests then read the latest toast, whether each input
 * has the red background, and the password stored for account U001. The first test shows that
 * refused forms send nothing: ispost stays false, postParams stays null and the stored password is
 * unchanged. The second shows that a wrong old password is refused by the server and that the same
 * screen can submit again.
 */
package net.quavaro.hosting.mine;

import android.view.View;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The change-password screen's rules, and a refusal from the server. */
public class ChangePwdTest extends BackendTest {

    /**
     * The account record is read directly, so a test sees whether a change actually reached the
     * server.
     */
    private static String storedPassword() {
        return Records.str(BackendServer.records().find("accounts", "userid", "U001"), "password");
    }

    private static Change_Pwd_Activity open() {
        storeSignedInUser();
        return Robolectric.buildActivity(Change_Pwd_Activity.class).setup().get();
    }

    private static void fill(Change_Pwd_Activity screen, String old, String pwd, String confirm) {
        screen.oldInput.setText(old);
        screen.newInput.setText(pwd);
        screen.confirmInput.setText(confirm);
        // Toasts are reset before the click, so the latest toast belongs to this submission only.
        ShadowToast.reset();
        screen.findViewById(R.id.okbtn).performClick();
    }

    private static boolean marked(View input) {
        // An input counts as marked only when its background was inflated from post_input_red; a
        // null background counts as unmarked.
        return input.getBackground() != null
                && shadowOf(input.getBackground()).getCreatedFromResId() == R.drawable.post_input_red;
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        Change_Pwd_Activity screen = open();
        // all digits or all letters: refused before the other checks
        fill(screen, "", "12345678", "");
        assertEquals("新密码不能是纯数字或纯字母", ShadowToast.getTextOfLatestToast());
        // The old-password field was empty here but is not marked, so the letters-or-digits check
        // stops before any field is marked.
        assertFalse(marked(screen.oldInput));
        fill(screen, PASSWORD, "abcdefgh", "abcdefgh");
        assertEquals("新密码不能是纯数字或纯字母", ShadowToast.getTextOfLatestToast());

        // the empty and unmatched fields are marked, the first one's message shows
        fill(screen, "", "newpass99", "newpass98");
        assertEquals("请填写原密码", ShadowToast.getTextOfLatestToast());
        assertTrue(marked(screen.oldInput));
        // "newpass99" passes every rule, so the new-password field stays unmarked while the
        // unmatched confirmation is marked.
        assertFalse(marked(screen.newInput));
        assertTrue(marked(screen.confirmInput));
        fill(screen, PASSWORD, "", "");
        assertEquals("请填写新密码", ShadowToast.getTextOfLatestToast());

        assertFalse(screen.ispost);
        assertNull(screen.postParams);
        assertEquals(PASSWORD, storedPassword());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndMayBeTriedAgain() {
        Change_Pwd_Activity screen = open();
        fill(screen, "wrongold1", "newpass99", "newpass99");
        waitFor(() -> ShadowToast.showedToast("保存失败：原密码错误"));
        assertFalse(screen.isFinishing());
        // After the refusal the loading dialog is closed and the screen stays open for another
        // try.
        assertFalse(screen.loadingShow.isShowing());
        assertEquals(PASSWORD, storedPassword());

        fill(screen, PASSWORD, "newpass99", "newpass99");
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        // The second try with the right old password stores "newpass99".
        assertEquals("newpass99", storedPassword());
    }
}
