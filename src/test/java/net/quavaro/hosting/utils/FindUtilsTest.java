/*
 * Checks that Find_User_Company_Utils reads the user and company from what storeSignedInUser
 * stores, and that Find_Dic_Utils answers from the dictionaries a DictContext has loaded. Before
 * anything is stored, FindUser gives null and both ids come back as empty strings. A code with no
 * entries gives an empty list rather than failing.
 */
package net.quavaro.hosting.utils;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.context.DictContext;
import net.quavaro.hosting.entity.DictEntity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FindUtilsTest extends BackendTest {

    @Test
    public void userAndCompanyComeFromTheStoredRows() {
        assertNull(Find_User_Company_Utils.FindUser());
        assertEquals("", Find_User_Company_Utils.getUserId());
        assertEquals("", Find_User_Company_Utils.getCompanyId());
        storeSignedInUser();
        assertEquals("U001", Find_User_Company_Utils.getUserId());
        assertEquals("1001", Find_User_Company_Utils.getCompanyId());
        assertEquals("杭州安居公寓管理有限公司", Find_User_Company_Utils.FindCompany().getCompanyname());
    }

    /**
     * Flattens the entries to "name=value" pairs separated by single spaces, so a whole list is
     * compared in one assertEquals; trim drops the trailing space, and an empty list gives "".
     */
    private static String entries(ArrayList<DictEntity> list) {
        StringBuilder sb = new StringBuilder();
        for (DictEntity e : list) {
            sb.append(e.getDiname()).append('=').append(e.getDivalue()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void dictionaryEntriesComeFromTheLoadedDictionaries() {
        assertTrue(Find_Dic_Utils.findAll("city").isEmpty());
        storeSignedInUser();
        DictContext dict = new DictContext(true);
        // The test polls dict.ready before any lookup, because the store and city entries are only
        // there once this load has finished.
        dict.loginGetcode(null);
        waitFor(() -> dict.ready);
        assertEquals("西湖店=S01 滨江店=S02", entries(Find_Dic_Utils.findAll("store")));
        // the top entries only: the districts are children of 杭州
        assertEquals("杭州=330100 上海=310100", entries(Find_Dic_Utils.findAll("city")));
        // An unknown code yields an empty list, just as "city" did before the load.
        assertTrue(Find_Dic_Utils.findAll("no_such_code").isEmpty());
    }
}
