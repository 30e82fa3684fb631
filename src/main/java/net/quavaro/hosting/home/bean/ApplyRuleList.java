package net.quavaro.hosting.home.bean;

import java.util.ArrayList;

import net.quavaro.hosting.workdialog.bean.User;

/**
 * Approval rules of a template: per role (RolesBean) the approvers of that role.
 */
public class ApplyRuleList {

    public static class ApplyRuleBean {

        /**
         * One role and its approvers. roleid travels along unchanged, so a list read from the
         * server and sent back still names its roles.
         */
        public static class RolesBean {
            private String roleid;
            private String rolename;
            private ArrayList<User> user;

            public String getRolename() {
                return rolename;
            }

            public ArrayList<User> getUser() {
                return user;
            }

            public void setUser(ArrayList<User> user) {
                this.user = user;
            }
        }
    }
}
