/*
 * Record for one application entry, filled field by field from the server data. Every scalar
 * value, including money and the time fields, is kept as a String. userjson is the only list
 * field, holding UserJson entries. The one/two suffixed fields come in parallel pairs.
 */
package net.quavaro.hosting.home;

import java.util.List;

import net.quavaro.hosting.home.bean.UserJson;

public class LookApplicationInfo {
    public String id;
    public String applytype;
    public String createtime;
    public String imgcount;
    public String loginname;
    public String menuname;
    public String appliyuserid;
    public String money;
    public String cause;
    public String applyid;
    public String laststatus;
    public String lastremark;
    public String firststatus;
    public String firstremark;
    public String roleidone;
    public String usernameone;
    public String roleidtwo;
    public String usernametwo;
    public String rolenameone;
    public String rolenametwo;
    public String companyid;
    public String store;
    public String proaddr;
    public String headPhotoOne;
    public String headPhotoTwo;
    public String useridone;
    public String useridtwo;
    public String starttime;
    public String expectday;
    public String starttype;
    public String endtime;
    public String endtype;

    public List<UserJson> userjson;
    public String type;
}
