package net.quavaro.hosting.workdialog;

import android.os.Bundle;

/**
 * One tab of a TabFragmentPagerAdapter: its id, name, optional icon, and the fragment class with
 * its arguments.
 */
public class TabInfo {
    private final int id;
    private final String name;
    private final int icon;
    private final Class<?> fragmentClass;
    private final Bundle args;

    public TabInfo(int id, String name, Class<?> fragmentClass, Bundle args) {
        this(id, name, 0, fragmentClass, args);
    }

    public TabInfo(int id, String name, int icon, Class<?> fragmentClass, Bundle args) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    Class<?> getFragmentClass() {
        return fragmentClass;
    }

    Bundle getArgs() {
        return args;
    }
}
