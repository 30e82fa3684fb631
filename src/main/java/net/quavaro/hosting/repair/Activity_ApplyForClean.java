/*
 * Collects a cleaning registration and posts it. onCreate reads the house and lease ids from the
 * extras, fills in the registrant and the current time, labels the duty and type chips from the
 * dictionaries and starts loading the staff grid through Activity_ApplyForRepair.loadStaff. Taps
 * arrive in onViewClicked, which toggles the staff grid, stores the picked chip values in duty and
 * type, or calls save; a pick in the grid stores cleanmanId. save checks the event text, the type
 * and the duty, then posts through savedBack, which closes the screen on success. label and pick
 * are shared with the repair screen.
 */
package net.quavaro.hosting.repair;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.CommonBean;

/**
 * 登记保洁: registers a cleaning job for a house (extras tenantsId, tenantsName, tenantsPhone,
 * housingId, roomid, leasetype), opened from the house detail screens' menu. The cleaner is picked
 * from the staff of Config.REPAIR_RENTREPAIR_GETINFO, the type from the clear_type dictionary
 * (its entries other than the two repair types); 保存 posts Config.REPAIR_RENTREPAIR_SAVECLEAN.
 */
public class Activity_ApplyForClean extends ActivityBase {

    ComHeader applyforclean_comheader;
    TextView applyforclean_registerman;
    TextView applyforclean_applytime;
    TextView applyforclean_cleanman;
    CustomInput applyforclean_event;
    Button applyforclean_save;
    GridView gridviewRepairman;
    TextView dutySelection1;
    TextView dutySelection2;
    TextView dutySelection3;
    TextView typeSelection1;
    TextView typeSelection2;
    TextView typeSelection3;

    /**
     * Read once from the extras; a missing extra becomes "" rather than null, and that is what
     * gets posted.
     */
    private String tenantsId, housingId, roomid, leasetype;
    /**
     * duty, type and cleanmanId hold the picked values and stay "" until something is tapped; save
     * refuses an empty duty or type but posts cleanmanId as it is.
     */
    private String duty = "";
    private String type = "";
    private String cleanmanId = "";
    /**
     * Filled together by loadStaff in the same order, so one grid position indexes both the shown
     * name and the id that is posted.
     */
    private ArrayList<String> staffNames = new ArrayList<>();
    private ArrayList<String> staffIds = new ArrayList<>();
    private ArrayList<DictEntity> duties = new ArrayList<>();
    private ArrayList<DictEntity> types = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_clean);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        tenantsId = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        roomid = bundle.getString("roomid", "");
        leasetype = bundle.getString("leasetype", "");
        applyforclean_comheader.init(this, "登记保洁");
        UserEntity user = Find_User_Company_Utils.FindUser();
        applyforclean_registerman.setText(user.getRealname());
        applyforclean_applytime.setText(Ctime.getDateToString1(System.currentTimeMillis()));
        duties = Find_Dic_Utils.findAll("duty");
        // types keeps the dictionary's order minus the two excluded names, and chip i shows types
        // entry i, so pick can map a chip back to its entry by index.
        for (DictEntity d : Find_Dic_Utils.findAll("clear_type")) {
            if (!"客户维修".equals(d.getDiname()) && !"空置维修".equals(d.getDiname())) {
                types.add(d);
            }
        }
        label(new TextView[]{dutySelection1, dutySelection2, dutySelection3}, duties);
        label(new TextView[]{typeSelection1, typeSelection2, typeSelection3}, types);
        // The staff grid starts hidden; tapping the cleaner field shows or hides it, and a pick
        // hides it again.
        gridviewRepairman.setVisibility(View.GONE);
        gridviewRepairman.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cleanmanId = staffIds.get(position);
                applyforclean_cleanman.setText(staffNames.get(position));
                gridviewRepairman.setVisibility(View.GONE);
            }
        });
        Activity_ApplyForRepair.loadStaff(this, user, housingId, leasetype, staffNames, staffIds, gridviewRepairman);
    }

    /** Names the chips views after entries (in the same order); a chip without an entry is hidden. */
    static void label(TextView[] views, ArrayList<DictEntity> entries) {
        // Only as many entries as there are chips are offered: with two entries the third chip is
        // hidden, with five entries the last two never appear.
        for (int i = 0; i < views.length; i++) {
            if (i < entries.size()) {
                views[i].setText(entries.get(i).getDiname());
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /** The value of the tapped chip among views (entries in the same order); the chip is marked. */
    static String pick(View tapped, TextView[] views, ArrayList<DictEntity> entries) {
        String value = "";
        for (int i = 0; i < views.length; i++) {
            // Every chip is repainted on each tap, so only the tapped one stays highlighted and an
            // earlier pick is cleared.
            views[i].setBackgroundResource(views[i] == tapped ? R.color.light_bule_backgroud : R.color.white);
            if (views[i] == tapped) {
                // The value kept is the entry's divalue, not the shown diname; a view that is not
                // in the array leaves value "".
                value = entries.get(i).getDivalue();
            }
        }
        return value;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.applyforclean_cleanman:
                gridviewRepairman.setVisibility(gridviewRepairman.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.duty_selection_1:
            case R.id.duty_selection_2:
            case R.id.duty_selection_3:
                duty = pick(view, new TextView[]{dutySelection1, dutySelection2, dutySelection3}, duties);
                break;
            case R.id.type_selection_1:
            case R.id.type_selection_2:
            case R.id.type_selection_3:
                type = pick(view, new TextView[]{typeSelection1, typeSelection2, typeSelection3}, types);
                break;
            case R.id.applyforclean_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Checks run event, then type, then duty; the first one missing stops the save with its
        // own message.
        String event = applyforclean_event.getText().toString().trim();
        if (TextUtils.isEmpty(event)) {
            Ctoast.show("请填写保洁事件", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(type)) {
            Ctoast.show("请选择保洁类型", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(duty)) {
            Ctoast.show("请选择责任归属", Toast.LENGTH_SHORT);
            return;
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        // The loading dialog is closed by savedBack on both success and error.
        loadingShow.show();
        // The values array and the name list pair by index, so type goes out as maintaintype,
        // cleanmanId as maintainManId and duty as liabilityAttribution; a new field has to go in
        // at the same position in both.
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
                }, Config.REPAIR_RENTREPAIR_SAVECLEAN, "", Activity_ApplyForRepair.savedBack(this),
                new String[]{user.getCompanyid(), user.getUserid(), housingId, roomid, tenantsId, leasetype, type,
                        event, cleanmanId, duty},
                "companyid", "userid", "housingId", "roomId", "tenantsId", "leasetype", "maintaintype",
                "content", "maintainManId", "liabilityAttribution");
    }
}
