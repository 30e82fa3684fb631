package net.quavaro.hosting.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager pages from a list of fragments whose views are released when they leave the screen.
 */
public class MyFragmentPagerAdapterForLowVersion extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    public MyFragmentPagerAdapterForLowVersion(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
