/*
 * Loads the stored user record (id "1") and company record (id "2") through DatabaseUtil.
 * getCompanyId and getUserId return their ids as strings that are never null, falling back to ""
 * when the record or its id is missing or empty.
 */
package net.quavaro.hosting.utils;

import android.text.TextUtils;

import net.quavaro.hosting.entity.CompanyEntity;
import net.quavaro.hosting.entity.UserEntity;

public class Find_User_Company_Utils {
    /**
     * The result may be null; getUserId handles that case.
     */
    public static UserEntity FindUser() {
        UserEntity userEntity = (UserEntity) DatabaseUtil.findById(UserEntity.class, "1");
        return userEntity;
    }

    public static CompanyEntity FindCompany() {
        CompanyEntity companyEntity = (CompanyEntity) DatabaseUtil.findById(CompanyEntity.class, "2");
        return companyEntity;
    }

    public static String getCompanyId() {
        CompanyEntity companyEntity = FindCompany();
        String companyId;
        if (companyEntity == null) {
            companyId = "";
        } else {
            companyId = companyEntity.getComid();
            if (TextUtils.isEmpty(companyId)) {
                companyId = "";
            }
        }
        return companyId;
    }

    public static String getUserId() {
        UserEntity userEntity = FindUser();
        String userId;
        if (userEntity == null) {
            userId = "";
        } else {
            userId = userEntity.getUserid();
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }
        }
        return userId;
    }
}
