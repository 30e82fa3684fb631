package net.quavaro.hosting.home.bean;

/**
 * A group header of the rule list: the first-level menu's name and id.
 */
public class ApprovalRuleHomeBean {
    private String kindname;
    private String kindid;

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
    }
}
