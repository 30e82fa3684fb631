/*
 * Holds one journal template: its id, title and content, user and company fields, and a UI-only
 * isChecked flag used by the template list in LookJournalFragment. The (id, title) constructor
 * builds the local "全部" entry, while the server's entries arrive through result.getResult().
 * Whether a template is custom is stored as an int and exposed both raw and as a boolean.
 */
package net.quavaro.hosting.workdialog.bean;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.home.bean.UserJson;

public class ModleSimple {
    private String id;
    private String title;
    private String url;
    /**
     * Selection state for the template list only; LookJournalFragment keeps at most one entry
     * checked.
     */
    private boolean isChecked;
    private int remarklength;
    private int imglength;
    private int iscustom;//0自定义 1内置
    private ArrayList<User> customuser;
    private String has_modle;
    private List<String> content;//模板内容
    private String parentid;
    private List<UserJson>  userjson;
    private String installid;
    private String applymantype;
    private String useridone;
    private String companyid;


    public ModleSimple() {
    }

    /**
     * Leaves every other field at its default, so iscustom is 0 and isCustom returns true for such
     * an entry.
     */
    public ModleSimple(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getUseridone() {
        return useridone;
    }

    public void setUseridone(String useridone) {
        this.useridone = useridone;
    }

    public String getApplymantype() {
        return applymantype;
    }

    public void setApplymantype(String applymantype) {
        this.applymantype = applymantype;
    }

    public String getInstallid() {
        return installid;
    }

    public void setInstallid(String installid) {
        this.installid = installid;
    }

    public List<UserJson> getUserjson() {
        return userjson;
    }

    public void setUserjson(List<UserJson> userjson) {
        this.userjson = userjson;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * True only when the stored value is 0; any other value, such as 1, gives false.
     */
    public boolean isCustom() {
        return iscustom==0;
    }

    public int getRemarklength() {
        return remarklength;
    }

    public void setRemarklength(int remarklength) {
        this.remarklength = remarklength;
    }

    public int getImglength() {
        return imglength;
    }

    public void setImglength(int imglength) {
        this.imglength = imglength;
    }

    public int getIscustom() {
        return iscustom;
    }
    /**
     * Converts the boolean back to the int form: true stores 0 and false stores 1, so isCustom
     * returns what was set here.
     */
    public void setIscustom(boolean iscustom) {
        this.iscustom = iscustom?0:1;
    }

    public ArrayList<User> getCustomuser() {
        return customuser;
    }

    public void setCustomuser(ArrayList<User> customuser) {
        this.customuser = customuser;
    }

    public String getHas_modle() {
        return has_modle;
    }

    public void setHas_modle(String has_modle) {
        this.has_modle = has_modle;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
