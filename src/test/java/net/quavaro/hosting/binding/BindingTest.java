/*
 * Covers two cases where binding WeChat has to fail. Each test stores a signed-in user, opens the
 * binding screen directly and presses its bind button. In the first, WeChat is not installed. In
 * the second, another account already holds the WeChat id, and the test checks that neither the
 * local user nor the U001 account record is changed.
 */
package net.quavaro.hosting.binding;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.LoginTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Binding WeChat when it can't be done: no WeChat app, or a WeChat that another account holds. */
public class BindingTest extends BackendTest {

    @Test
    public void bindingNeedsTheWeChatApp() {
        // The binding screen is opened with a user already stored, without going through the login
        // screen.
        storeSignedInUser();
        BindingActivity screen = Robolectric.buildActivity(BindingActivity.class).setup().get();
        screen.findViewById(R.id.binding_btn).performClick();
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());
        // Without WeChat, the screen stops at the toast: no progress dialog is opened and the
        // screen stays.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWeChatThatAnotherAccountHoldsIsRefusedAndTheScreenStays() {
        LoginTest.installWeChat();
        // Gives account U002 the same WeChat id that the installed WeChat returns, so binding it
        // for the signed-in user collides.
        BackendServer.records().find("accounts", "userid", "U002").addProperty("wxaccount", LoginTest.weChatOpenId());
        storeSignedInUser();
        BindingActivity screen = Robolectric.buildActivity(BindingActivity.class).setup().get();
        screen.findViewById(R.id.binding_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("该微信已绑定其他账号"));
        assertFalse(screen.isFinishing());
        // The progress dialog opened for the request must be closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refused binding must leave the stored user's `wxaccount` and the U001 account record
        // both empty.
        assertEquals("", Find_User_Company_Utils.FindUser().getWxaccount());
        assertEquals("", Records.str(BackendServer.records().find("accounts", "userid", "U001"), "wxaccount"));
    }
}
