package net.quavaro.hosting.http.common;

/**
 * 修改房源/租客前的权限查询：who asks (userid), for which record (fkid, its saleType and type),
 * the permission the change needs (roleUrl) and the record's pre-lease review state
 * (ischeckbefore "true"/"false", checkstatusbefore).
 */
public class Bean_GetChangePermission {

    private String userid;
    private String fkid;
    private String saleType;
    private String type;
    private String roleUrl;
    private String ischeckbefore;
    private String checkstatusbefore;

    public Bean_GetChangePermission(String userid, String fkid, String saleType, String type, String roleUrl,
                                    String ischeckbefore, String checkstatusbefore) {
        this.userid = userid;
        this.fkid = fkid;
        this.saleType = saleType;
        this.type = type;
        this.roleUrl = roleUrl;
        this.ischeckbefore = ischeckbefore;
        this.checkstatusbefore = checkstatusbefore;
    }

    public String getUserid() {
        return userid;
    }

    public String getFkid() {
        return fkid;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getType() {
        return type;
    }

    public String getRoleUrl() {
        return roleUrl;
    }

    public String getIscheckbefore() {
        return ischeckbefore;
    }

    public String getCheckstatusbefore() {
        return checkstatusbefore;
    }
}
