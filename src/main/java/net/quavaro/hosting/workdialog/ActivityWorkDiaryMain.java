/*
 * Sets up the work-log home screen. The header gets its title and a right-hand action that opens
 * the log editor, and the log list fragment is put into the main container.
 */
package net.quavaro.hosting.workdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * [工作日志] Opened from the home grid for request code 1108: hosts LookJournalFragment (received,
 * sent, advanced query); 写日志 opens ActivityPublishWorkDiary.
 */
public class ActivityWorkDiaryMain extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_diary_main);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "工作日志", "写日志", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityWorkDiaryMain.this, ActivityPublishWorkDiary.class));
            }
        });
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it itself; replacing it again would discard the restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mainCont, new LookJournalFragment()).commit();
        }
    }
}
