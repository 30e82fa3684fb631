/*
 * Tests DictContext's login-time load, which fetches the signed-in role's permissions, the store
 * list and the dictionaries, and writes them to the local database. The stored role count, a
 * NewBaseEntity with id "1", is what later loads compare against. When that count differs, the
 * cached home entries (LogoEntity rows) are dropped and the permissions are replaced, and when it
 * matches the stored data is kept. Without a signed-in user, or when the server fails, a toast is
 * shown, ready stays false and nothing is stored.
 */
package net.quavaro.hosting.context;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.entity.NewBaseEntity;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DictContextTest extends BackendTest {

    /**
     * Request paths double as permission ids for Find_Auth_Utils.findAuthById.
     */
    private static final String WHOLE_RENT = "/housingController/housingList.action";
    private static final String ALL_APPLICATIONS = "/applyManageContronller/findAllApplyByUserId.action";

    /** The permission ids of the seeded account's role, as the stand-in holds them. */
    private static JsonArray granted() {
        return BackendServer.records().find("roles", "roleid", "R01").getAsJsonArray("permissions");
    }

    /** Loads as the login screen does and waits until the answer is stored. */
    private static void load() {
        DictContext dict = new DictContext(true);
        dict.loginGetcode(null);
        // ready is set only once the answer has been written to the database.
        waitFor(() -> dict.ready);
    }

    @Test
    public void loginLoadStoresThePermissionsStoresAndDictionaries() {
        storeSignedInUser();
        load();
        assertTrue(Find_Auth_Utils.findAuthById(WHOLE_RENT));
        assertEquals("西湖店", Find_Dic_Utils.findAll("store").get(0).getDiname());
        assertEquals("租客责任", Find_Dic_Utils.findAll("duty").get(0).getDiname());
        // The stored role count equals the number of permission ids the role grants, which is how
        // the next hunk changes it.
        assertEquals(granted().size(), ((NewBaseEntity) DatabaseUtil.findById(NewBaseEntity.class, "1")).getRoleCount());
    }

    @Test
    public void aChangedRoleCountDropsTheCachedHomeEntries() {
        storeSignedInUser();
        LogoEntity logo = new LogoEntity();
        logo.setId("201501200000");
        logo.setTitle("整租管理");
        DatabaseUtil.add(logo);
        // the first load has no earlier count to compare with
        load();
        assertNotNull(DatabaseUtil.findById(LogoEntity.class, "201501200000"));
        // nothing changed: the answer leaves out permissions and dictionaries, the stored ones stay
        load();
        assertNotNull(DatabaseUtil.findById(LogoEntity.class, "201501200000"));
        assertTrue(Find_Auth_Utils.findAuthById(ALL_APPLICATIONS));
        assertEquals("租客责任", Find_Dic_Utils.findAll("duty").get(0).getDiname());

        // Removing one permission changes the role count, so the next load drops the cached home
        // entry and no longer grants the all-applications path, while the other permissions
        // remain.
        granted().remove(new JsonPrimitive("P29"));
        load();
        assertNull(DatabaseUtil.findById(LogoEntity.class, "201501200000"));
        assertFalse(Find_Auth_Utils.findAuthById(ALL_APPLICATIONS));
        assertTrue(Find_Auth_Utils.findAuthById(WHOLE_RENT));
    }

    @Test
    public void withoutAUserOrOnAServerErrorReadyStaysFalseWithAToast() {
        DictContext dict = new DictContext(true);
        // With no user stored, the toast comes at once, so it is read without waiting.
        dict.loginGetcode(null);
        assertEquals("用户数据异常,请注销重新登录", ShadowToast.getTextOfLatestToast());

        storeSignedInUser();
        // With the account gone, the server request fails, so ready stays false and no role count
        // is written.
        BackendServer.records().remove("accounts", "userid", "U001");
        dict.loginGetcode(null);
        waitFor(() -> "基础字典载入出错，请退出刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dict.ready);
        assertNull(DatabaseUtil.findById(NewBaseEntity.class, "1"));
    }
}
