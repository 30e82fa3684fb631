/*
 * Extends CommonBean with one list of ApplyRuleList.ApplyRuleBean.RolesBean entries, kept by
 * reference through a plain getter and setter; the list stays null until it is set.
 */
package net.quavaro.hosting.home.bean;

import java.util.ArrayList;

import net.quavaro.hosting.workdialog.bean.CommonBean;

public class Roleids extends CommonBean {
    private ArrayList<ApplyRuleList.ApplyRuleBean.RolesBean> roleids;

    public ArrayList<ApplyRuleList.ApplyRuleBean.RolesBean> getRoleids() {
        return roleids;
    }

    public void setRoleids(ArrayList<ApplyRuleList.ApplyRuleBean.RolesBean> roleids) {
        this.roleids = roleids;
    }
}
