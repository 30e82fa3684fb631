/*
 * Holds the current user's company as text fields. The @Id field is the key kjframe's database
 * uses to store and look up this row.
 */
package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * 当前用户所在的公司，存为 id "2"。字段名与登录接口返回的 company 一致。
 */
public class CompanyEntity {
    @Id
    private String id;
    //公司编号
    private String comid;
    private String companyname;
    //公司网址（接在 AppConfig.getURL() 之后）
    private String corUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComid() {
        return comid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCorUrl() {
        return corUrl;
    }
}
