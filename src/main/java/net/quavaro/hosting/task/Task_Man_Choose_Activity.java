package net.quavaro.hosting.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.Department;

/**
 * Picks one person (the checker of an application). The choice comes back as plain extras: result
 * "ok", apartment (the department), realname, rolename, id and url. Leaving without a choice gives
 * result "no", so the caller always finds the extras.
 */
public class Task_Man_Choose_Activity extends ChoosePeopleActivity {

    @Override
    protected void onPeopleChosen(Department department, TaskManEntity entity) {
        Intent in = new Intent();
        in.putExtra("result", "ok");
        in.putExtra("apartment", department.getDebtname());
        in.putExtra("realname", entity.getRealname());
        in.putExtra("rolename", entity.getRolename());
        in.putExtra("id", entity.getId());
        in.putExtra("url", entity.getUrl());
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The answer until a person is tapped, whichever way the screen is left.
        Intent in = new Intent();
        in.putExtra("result", "no");
        setResult(Activity.RESULT_CANCELED, in);
    }
}
