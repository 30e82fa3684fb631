/*
 * Shows the finance condition fragment as the single page of a pager. The add button passes the
 * items picked in three spinners to that fragment's showAdd. The pager adapter and the click
 * listener hold the same fragment object.
 */
package net.quavaro.hosting.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * The boss key (老板键): the finance query conditions (FinancialAnalysisFragment) in the pager
 * R.id.viewpage; 添加 adds the condition picked in the type, kind and cause lists.
 */
public class BossButtonActivity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_button);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, getString(R.string.boss_button));
        // Final so that the adapter and the click listener share this one instance.
        final FinancialAnalysisFragment conditions = new FinancialAnalysisFragment();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpage);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return conditions;
            }

            @Override
            public int getCount() {
                // Exactly one page, so getItem returns the same fragment for whatever position is
                // asked.
                return 1;
            }
        });
        findViewById(R.id.boss_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in the order type, kind, cause.
                conditions.showAdd(picked(R.id.boss_type), picked(R.id.boss_kind), picked(R.id.boss_cause));
            }
        });
    }

    private String picked(int spinnerId) {
        // Returns the text of the spinner's current item through toString.
        return ((Spinner) findViewById(spinnerId)).getSelectedItem().toString();
    }
}
