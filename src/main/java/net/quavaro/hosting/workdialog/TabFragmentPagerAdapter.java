/*
 * Supplies one fragment per TabInfo to a ViewPager and keeps a reference to each in fragments.
 * getItem creates a fragment by reflection, with the tab's arguments, only when its slot is empty.
 * instantiateItem overwrites the slot with whatever the FragmentManager returns, which after
 * recreation is the restored fragment rather than a new one.
 */
package net.quavaro.hosting.workdialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of TabInfo fragments. getItem hands back the same live fragment for a position every time
 * (callers call methods on it), also one the fragment manager restored.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<TabInfo> tabs;
    private final Fragment[] fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<TabInfo> tabs) {
        super(fm);
        this.tabs = tabs;
        this.fragments = new Fragment[tabs.size()];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            TabInfo tab = tabs.get(position);
            try {
                // Reflection needs a public no-argument constructor; a failure is rethrown as
                // IllegalStateException.
                Fragment f = (Fragment) tab.getFragmentClass().newInstance();
                f.setArguments(tab.getArgs());
                fragments[position] = f;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // Keeps the slot in step with the fragment actually attached, so getItem returns that same
        // instance.
        fragments[position] = f;
        return f;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
