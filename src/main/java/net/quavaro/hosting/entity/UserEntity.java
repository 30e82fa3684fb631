/*
 * Holds the logged-in user's profile as the login call returns it, saved through the kjframe
 * database with id as the key. From outside, only id, headUrl, wxaccount and refaccount can be
 * changed, so later updates such as a new photo or a bound account touch just those fields. Every
 * other field stays as the login reply set it.
 */
package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * 当前登录的用户，存为 id "1"。字段名与登录接口返回的 user 一致。
 */
public class UserEntity {
    @Id
    private String id;
    private String userid;
    private String companyid;
    //登录名
    private String loginname;
    //姓名
    private String realname;
    private String phone;
    //门店名称
    private String store;
    //考勤门店编号
    private String workstoreid;
    //岗位id
    private String position;
    private String positionname;
    /**
     * Spelled as the login reply's field, which the class comment says the names follow; keep this
     * spelling if the field is touched.
     */
    private String deparmentname;
    private String headUrl;
    //"first" 表示首次登录，须修改密码
    private String first;
    //绑定的微信 openid 和 refresh_token
    private String wxaccount;
    private String refaccount;

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getStore() {
        return store;
    }

    public String getWorkstoreid() {
        return workstoreid;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionname() {
        return positionname;
    }

    public String getDeparmentname() {
        return deparmentname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getFirst() {
        return first;
    }

    public String getWxaccount() {
        return wxaccount;
    }

    public void setWxaccount(String wxaccount) {
        this.wxaccount = wxaccount;
    }

    public String getRefaccount() {
        return refaccount;
    }

    public void setRefaccount(String refaccount) {
        this.refaccount = refaccount;
    }
}
