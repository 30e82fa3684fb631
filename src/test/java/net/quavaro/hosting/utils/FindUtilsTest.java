package net.quavaro.hosting.utils;

import net.quavaro.hosting.BackendTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
}
