/*
 * Groups a name, a set flag and three User lists in public fields; the constructor stores the
 * passed lists as they are, without copying them.
 */
package net.quavaro.hosting.home.bean;

import java.util.ArrayList;

import net.quavaro.hosting.workdialog.bean.User;

public class ApprovalSettingBean {

    public String name;
    public boolean isSeted;
    public ArrayList<User> advisers;
    public ArrayList<User> shopowners;
    public ArrayList<User> secretarys;
    /**
     * This is not a constructor argument, so it starts out false.
     */
    public boolean isShowExpend;

    public ApprovalSettingBean(String name, boolean isSeted, ArrayList<User> advisers, ArrayList<User> shopowners, ArrayList<User> secretarys) {
        this.name = name;
        this.isSeted = isSeted;
        this.advisers = advisers;
        this.shopowners = shopowners;
        this.secretarys = secretarys;
    }

}
