package net.quavaro.hosting.workdialog.bean;

import java.util.List;

/**
 * The answer of Config.ALL_MODLE: the company's log templates.
 */
public class Bean_DiaryMain_List {
    private List<ModleSimple> result;

    public List<ModleSimple> getResult() {
        return result;
    }
}
