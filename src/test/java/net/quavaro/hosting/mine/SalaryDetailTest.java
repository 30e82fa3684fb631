/*
 * Checks the salary detail screen opened for sheet SA01 by a signed-in user. Once the total text
 * fills in, the test compares the header fields and the two grids. Each grid item is a String[]
 * with the label at index 0 and the amount at index 1, and the 合计 row always sits in the last
 * cell.
 */
package net.quavaro.hosting.mine;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** A month's salary sheet as 我的工资 opens it (extra id of the sheet). */
public class SalaryDetailTest extends BackendTest {

    @Test
    public void showsTheSheetWithTheTotalsLastInTheGrids() {
        storeSignedInUser();
        Intent intent = new Intent();
        // The screen reads the sheet to show from the "id" extra, so SA01 selects the fixture
        // sheet that the assertions below describe.
        intent.putExtra("id", "SA01");
        SalaryDetailActivity detail = Robolectric.buildActivity(SalaryDetailActivity.class, intent).setup().get();
        TextView total = (TextView) detail.findViewById(R.id.salarydetail_total);
        // The total starts empty and is only set once the sheet has loaded, so the test waits on
        // that before reading any field.
        waitFor(() -> total.getText().length() > 0);
        assertEquals("7650.00（元）", total.getText().toString());
        assertEquals("2024-02", ((TextView) detail.findViewById(R.id.salarydetail_month)).getText().toString());
        assertEquals("含二月带看提成", ((TextView) detail.findViewById(R.id.salarydetail_remarks)).getText().toString());
        assertEquals("西湖店", ((TextView) detail.findViewById(R.id.salarydetail_companyid)).getText().toString());

        // income: 3 rows and 合计 -> padded to 6 cells, 合计 in the last one
        GridView income = (GridView) detail.findViewById(R.id.salarydetail_grid_income);
        assertEquals(6, income.getAdapter().getCount());
        // Index 5 is the last of the 6 cells, so this checks that padding comes before 合计 and
        // never after it.
        assertEquals("合计", ((String[]) income.getAdapter().getItem(5))[0]);
        assertEquals("8650", ((String[]) income.getAdapter().getItem(5))[1]);
        assertEquals("基本工资", ((String[]) income.getAdapter().getItem(0))[0]);
        // expend: 2 rows and 合计 (odd) -> one blank cell before 合计
        GridView expend = (GridView) detail.findViewById(R.id.salarydetail_grid_expend);
        assertEquals(4, expend.getAdapter().getCount());
        assertEquals("", ((String[]) expend.getAdapter().getItem(2))[0]);
        assertEquals("合计", ((String[]) expend.getAdapter().getItem(3))[0]);
    }
}
