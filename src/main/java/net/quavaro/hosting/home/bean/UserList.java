package net.quavaro.hosting.home.bean;

import java.util.ArrayList;

import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * Answer of the all-users request: the company's users, status 0 on success.
 */
public class UserList extends CommonBean {
    private ArrayList<User> users;

    public ArrayList<User> getUsers() {
        return users;
    }
}
