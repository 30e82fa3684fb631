/*
 * Collects a repair registration with optional photos and posts it. onCreate reads the extras,
 * titles the screen by repairtype, prefills the registrant, time, tenant name and phone, labels
 * the duty chips, wires the save button, the staff grid and the photo strip, and starts loadStaff.
 * Photo picks go out to GetAlbumActivity and come back in onActivityResult, which appends paths to
 * imgList, the list the photo adapter shows and save uploads. onViewClicked stores the start-time
 * and duty picks; save checks only the event and duty, then posts every field with the photos and
 * hands the answer to savedBack. loadStaff and savedBack are also used by the cleaning screen.
 */
package net.quavaro.hosting.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.AdapterPic;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.bean.CommonBean;

/**
 * 报修: registers a repair for a house or room (extras tenantsId, tenantsName, tenantsPhone,
 * housingId, roomid, leasetype "housing"/"cotenanthousing", repairtype "1" tenant / "2" vacant).
 * Opened from the house detail screens' menu. The staff who can be given the job come from
 * Config.REPAIR_RENTREPAIR_GETINFO; 保存 posts Config.REPAIR_RENTREPAIR_SAVERENT with up to three
 * photos.
 */
public class Activity_ApplyForRepair extends ActivityBase {

    ComHeader applyforrepair_comheader;
    TextView applyforrepair_registerman;
    TextView applyforrepair_applytime;
    CustomInput applyforrepair_event;
    CustomInput applyforrepair_hostman;
    CustomInput applyforrepair_phone;
    TextView starttime_selection_1;
    TextView starttime_selection_2;
    TextView starttime_selection_3;
    TextView starttime_selection_4;
    TextView starttime_selection_5;
    Button applyforrepair_save;
    TextView applyforrepair_repairman_sp;
    CustomInput applyforrepair_expecttime_sp;
    CustomInput applyforrepair_materialfee;
    LinearLayout applyforrepair_materialfee_ll;
    CustomInput applyforrepair_laborfee;
    LinearLayout applyforrepair_laborfee_ll;
    LinearLayout rentinfo_ll;
    LinearLayout expectedtime_ll;
    RecyclerView addfollowGv;
    LinearLayout addfollowPicll;
    LinearLayout addpic;
    GridView gridviewRepairman;
    TextView dutySelection1;
    TextView dutySelection2;
    TextView dutySelection3;

    /**
     * Request code that onActivityResult matches to recognise the album picker's answer.
     */
    private static final int PHOTO_REQUEST_GALLERY = 91;
    /**
     * Cap on photos: both the picker's max and onActivityResult keep imgList at no more than three
     * paths.
     */
    private final int imgLimit = 3;
    /**
     * repairtype falls back to "1" when the extra is missing, so the screen then acts as a
     * tenant's repair.
     */
    private String tenantsId, housingId, roomid, leasetype, repairtype;
    /**
     * startTime, duty and repairmanId stay "" until picked; of these only duty is required by
     * save.
     */
    private String startTime = "";
    private String duty = "";
    private String repairmanId = "";
    private ArrayList<String> staffNames = new ArrayList<>();
    private ArrayList<String> staffIds = new ArrayList<>();
    private ArrayList<DictEntity> duties = new ArrayList<>();
    /**
     * The same list is handed to picAdapter, so changes here appear once notifyDataSetChanged is
     * called.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private AdapterPic picAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_repair);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        tenantsId = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        roomid = bundle.getString("roomid", "");
        leasetype = bundle.getString("leasetype", "");
        repairtype = bundle.getString("repairtype", "1");
        // Any repairtype other than "1" titles the screen 空置报修.
        applyforrepair_comheader.init(this, "1".equals(repairtype) ? "租客报修" : "空置报修");
        UserEntity user = Find_User_Company_Utils.FindUser();
        applyforrepair_registerman.setText(user.getRealname());
        applyforrepair_applytime.setText(Ctime.getDateToString1(System.currentTimeMillis()));
        // The tenant's name and phone are filled even when their row is hidden, and save sends
        // whatever these fields hold.
        applyforrepair_hostman.setText(bundle.getString("tenantsName", ""));
        applyforrepair_phone.setText(bundle.getString("tenantsPhone", ""));
        // the tenant's name and phone only matter for a tenant's repair
        rentinfo_ll.setVisibility("1".equals(repairtype) ? View.VISIBLE : View.GONE);
        duties = Find_Dic_Utils.findAll("duty");
        Activity_ApplyForClean.label(new TextView[]{dutySelection1, dutySelection2, dutySelection3}, duties);
        // Save is wired here directly rather than through onViewClicked.
        applyforrepair_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        gridviewRepairman.setVisibility(View.GONE);
        gridviewRepairman.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // staffIds and staffNames are filled together by loadStaff, so one position gives
                // the matching id and name.
                repairmanId = staffIds.get(position);
                applyforrepair_repairman_sp.setText(staffNames.get(position));
                gridviewRepairman.setVisibility(View.GONE);
            }
        });
        picAdapter = new AdapterPic(this, imgList, R.mipmap.image_defalt_task, new AdapterPic.AddListener() {
            @Override
            public void addPic() {
                Bundle b = new Bundle();
                // The picker is asked only for the free slots: with one photo already chosen, max
                // is 2.
                b.putInt("max", imgLimit - imgList.size());
                b.putSerializable("alreadyChooseArr", new ArrayList<AlbumEntity>());
                ActUtil.add_activity(Activity_ApplyForRepair.this, GetAlbumActivity.class, b, 6, true, PHOTO_REQUEST_GALLERY);
            }
        }, new AdapterPic.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removing by position keeps imgList and the shown thumbnails in step and frees a
                // slot for addPic.
                imgList.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        }, imgLimit);
        picAdapter.setRecycleView(addfollowGv, imgLimit);
        loadStaff(this, user, housingId, leasetype, staffNames, staffIds, gridviewRepairman);
    }

    /**
     * Lists in grid the staff that can be given a job in the house: their names into names, their
     * ids into ids (same order).
     */
    static void loadStaff(final Activity screen, UserEntity user, String housingId, String leasetype,
                          final ArrayList<String> names, final ArrayList<String> ids, final GridView grid) {
        // Posts companyid, housingId and leasetype; the answer refills names and ids and replaces
        // the grid's adapter.
        new BaseRequest<StaffResult>().send(new TypeToken<StaffResult>() {
        }, Config.REPAIR_RENTREPAIR_GETINFO, "", new BaseRequest.ResultCallback<StaffResult>() {
            @Override
            public void onError(String e) {
                // On error the lists and the grid are left as they were.
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(StaffResult result) {
                // Both lists are cleared first so a repeated load does not add duplicates, and
                // positions in names and ids stay aligned.
                names.clear();
                ids.clear();
                // A reply without users leaves both lists empty and the grid blank.
                if (result.users != null) {
                    for (StaffResult.Staff s : result.users) {
                        names.add(s.realname);
                        ids.add(s.userid);
                    }
                }
                grid.setAdapter(new ArrayAdapter<String>(screen, R.layout.custom_spinner_item, names));
            }
        }, new String[]{user.getCompanyid(), housingId, leasetype}, "companyid", "housingId", "leasetype");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.starttime_selection_1:
            case R.id.starttime_selection_2:
            case R.id.starttime_selection_3:
            case R.id.starttime_selection_4:
            case R.id.starttime_selection_5:
                TextView[] times = {starttime_selection_1, starttime_selection_2, starttime_selection_3,
                        starttime_selection_4, starttime_selection_5};
                for (TextView t : times) {
                    // Every start-time chip is reset on each tap, so only the tapped one ends up
                    // selected and highlighted.
                    t.setSelected(t == view);
                    t.setBackgroundResource(t == view ? R.color.light_bule_backgroud : R.color.white);
                }
                // The chip's shown text is what is posted as startTime.
                startTime = ((TextView) view).getText().toString();
                break;
            case R.id.duty_selection_1:
            case R.id.duty_selection_2:
            case R.id.duty_selection_3:
                duty = Activity_ApplyForClean.pick(view, new TextView[]{dutySelection1, dutySelection2, dutySelection3}, duties);
                break;
            case R.id.applyforrepair_repairman_sp:
                // Shows or hides the staff grid; a pick in it hides it again.
                gridviewRepairman.setVisibility(gridviewRepairman.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without imgResult data leaves the photos unchanged.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null && data.getSerializableExtra("imgResult") != null) {
            @SuppressWarnings("unchecked")
            ArrayList<AlbumEntity> chosen = (ArrayList<AlbumEntity>) data.getSerializableExtra("imgResult");
            for (AlbumEntity a : chosen) {
                // Paths past the limit are dropped: with two photos held and three chosen, only
                // the first chosen one is added.
                if (imgList.size() < imgLimit) {
                    imgList.add(a.getPath());
                }
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    private void save() {
        String event = applyforrepair_event.getText().toString().trim();
        // Checks run event, then duty; the first one missing stops the save with its own message.
        if (TextUtils.isEmpty(event)) {
            Ctoast.show("请填写报修事件", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(duty)) {
            Ctoast.show("请选择责任归属", Toast.LENGTH_SHORT);
            return;
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        // The loading dialog is closed by savedBack on both success and error.
        loadingShow.show();
        // Photos go as files named by BaseRequest.fileNames("img", count); the 16 values pair by
        // index with the 16 names after them, so repairtype goes out as maintaintype, repairmanId
        // as maintainManId and the fee fields as materials and laborcosts, even when they are "".
        new BaseRequest<CommonBean>().sendFile(new TypeToken<CommonBean>() {
                }, Config.REPAIR_RENTREPAIR_SAVERENT, "", savedBack(this), BaseRequest.files(imgList),
                BaseRequest.fileNames("img", imgList.size()),
                new String[]{user.getCompanyid(), user.getUserid(), housingId, roomid, tenantsId, leasetype, repairtype,
                        event, applyforrepair_hostman.getText().toString().trim(), applyforrepair_phone.getText().toString().trim(),
                        startTime, applyforrepair_expecttime_sp.getText().toString().trim(), repairmanId, duty,
                        applyforrepair_materialfee.getText().toString().trim(), applyforrepair_laborfee.getText().toString().trim()},
                "companyid", "userid", "housingId", "roomId", "tenantsId", "leasetype", "maintaintype",
                "content", "clientName", "clientTelphone", "startTime", "expectedTime", "maintainManId",
                "liabilityAttribution", "materials", "laborcosts");
    }

    /**
     * Answer of a saved form: hides the loading dialog; on success shows 保存成功 and closes the
     * screen with RESULT_OK, else shows the server's msg. A failed request shows 数据错误.
     */
    static BaseRequest.ResultCallback<CommonBean> savedBack(final ActivityBase screen) {
        return new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String e) {
                // The loading dialog shown by the caller's save is hidden first on either path.
                screen.loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(CommonBean result) {
                screen.loadingShow.dismiss();
                if (result.isSuccess()) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    // RESULT_OK tells the screen that started this one that a record was saved.
                    screen.setResult(RESULT_OK);
                    screen.finish();
                } else {
                    // On a refusal the screen stays open with the form as filled, so the user can
                    // correct it and save again.
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * Reply of Config.REPAIR_RENTREPAIR_GETINFO: the company's staff.
     */
    static class StaffResult {
        /**
         * Null when the reply carries no staff list, which onResult checks before reading it.
         */
        ArrayList<Staff> users;

        static class Staff {
            String userid;
            String realname;
        }
    }
}
