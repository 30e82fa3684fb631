package net.quavaro.hosting.workdialog.bean;

import java.util.List;

/**
 * Reply of the contact list (appTaskManageController/editorTask.action): the company's staff by
 * department, {user:[{debtname, item:[{id, realname, rolename, url}]}]}.
 */
public class ContactsBean {
    private List<Department> user;

    public List<Department> getUser() {
        return user;
    }
}
