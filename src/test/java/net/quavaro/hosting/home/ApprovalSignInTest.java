/*
 * Signs in a passed purchase, AP02, on the purchase sign screen and checks that the photo reaches
 * the stored application. The test first sets status 0 on the second approver entry of AP02
 * directly in the backend records. It then shows that committing without a photo only brings a
 * toast. Last, it puts a freshly written cache file into the screen's photo picker through
 * reflection and commits again.
 */
package net.quavaro.hosting.home;

import android.content.Intent;

import com.google.gson.JsonObject;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.total.Check_Shopping_Sign_Activity;
import net.quavaro.hosting.total.Check_Sign_In_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The applicant signs in a passed purchase with the receipt and the goods bought. */
public class ApprovalSignInTest extends BackendTest {

    /**
     * Writes five fixed bytes to a file of that name in the app's cache directory and returns its
     * path, so the picker is given a file that really exists.
     */
    static String photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getPath();
    }

    /**
     * Reads a private field declared on Check_Sign_In_Activity by reflection; the screen passed in
     * must be that class or a subclass, and a missing field fails the test with an AssertionError.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = Check_Sign_In_Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPassedPurchaseIsSignedInWithPhotos() throws IOException {
        ApprovalCentreTest.signIn();
        // 王芳 passes 张明's purchase AP02, the last stage
        JsonObject apply = BackendServer.records().find("applies", "id", "AP02");
        // The backend record is changed in place before the screen is built, so the screen loads
        // the passed state.
        apply.getAsJsonArray("applyuserjson").get(1).getAsJsonObject().addProperty("status", "0");

        Intent intent = new Intent();
        intent.putExtra("id", "AP02");
        intent.putExtra("type", "其他用品申购");
        Check_Shopping_Sign_Activity screen = Robolectric.buildActivity(Check_Shopping_Sign_Activity.class, intent).setup().get();

        // no photo yet: nothing is sent
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请上传签到图片", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // as the photo picker leaves its grid: the chosen file, then the add tile
        ((CustomerPhotoPicker) field(screen, "picker")).setImageList(new ArrayList<>(Arrays.asList(photo("receipt.jpg"), "add")));
        screen.findViewById(R.id.commit).performClick();
        waitFor(screen::isFinishing);
        // The finished screen's result code is expected to be 7.
        assertEquals(7, shadowOf(screen).getResultCode());
        assertEquals(1, apply.getAsJsonArray("noteGoodsPhoto").size());
        // Of the picker's two entries only the file is uploaded: one photo under noteGoodsPhoto
        // and no newGoodsPhoto key at all.
        assertFalse(apply.has("newGoodsPhoto"));
    }
}
