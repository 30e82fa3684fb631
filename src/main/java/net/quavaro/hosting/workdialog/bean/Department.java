package net.quavaro.hosting.workdialog.bean;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.entity.TaskManEntity;

/**
 * One department of the contact list: its name (debtname), its people (item) and whether the
 * picker has ticked the whole department (check). A department sent without people has an empty
 * list.
 */
public class Department {
    private String debtname;
    private boolean check;
    private List<TaskManEntity> item = new ArrayList<>();

    public String getDebtname() {
        return debtname;
    }

    public List<TaskManEntity> getItem() {
        return item;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
