/*
 * Shows one repair or cleaning request and lets staff add progress or record its return visit.
 * onCreateView reads the id and optional eventtype from the arguments and hides the tenant-side
 * widgets of the shared layout. It then wires the back, add-progress and return-visit buttons and
 * calls getCont. getCont fetches the detail bean, and show fills the fields, status, visit
 * section, progress list and completion summary. show also stores maintainTypeStatus and isDone,
 * which the add-progress button reads later. readVistFromJson and putMsgBack update the visit
 * section and set the activity's result when they are called.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.AdapterPic;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.Bean.RepairCompleteBean;
import net.quavaro.hosting.repair.Bean.RepairDetailBean;
import net.quavaro.hosting.repair.Bean.RepairProgressBean;
import net.quavaro.hosting.repair.Bean.VisitBean;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * The page of Repair_Detail_Activity: one repair (or cleaning) request from Config.REPAIR_DETAILS,
 * its progress timeline (Repair_Detail_Adapter), completion summary and return visit, with
 * buttons to add progress (AddRepairProgressActivity, request 7) and to record the return visit
 * (RePair_Return_Visit_Activity, request 11). The activity calls getCont / readVistFromJson when
 * those come back and putMsgBack on leaving.
 */
public class Repair_Detail_Fragment extends FragmentBase {

    public interface OnRepairDetailListener {
        void OnRepairDetailItemListener(String message);
    }

    /**
     * True once something on this request changed (a progress or a visit was added).
     */
    public boolean ischange = false;
    private String id = "";
    private String eventtype = "";
    /**
     * Set by show from the detail. It stays empty until the first load returns, and in that case
     * the add-progress button passes "maintain".
     */
    private String maintainTypeStatus = "";
    /**
     * A value of 1 means finished. show takes it from the detail and forces it to 1 when a
     * completion record exists, and the add-progress button refuses to open while it is 1.
     */
    private int isDone = 0;
    private LoadingView loadingView;
    /**
     * Backing list for the progress adapter. show clears and refills it on every load, so calling
     * getCont again never duplicates rows.
     */
    private ArrayList<RepairProgressBean> list = new ArrayList<RepairProgressBean>();
    private Repair_Detail_Adapter adapter;
    private TextView tvname, tvadress, tvtime, tvcontent, tvclientname, tvexpecttime, tvduty,
            tvstatus, tvphone, title_repair, progress, backinterviewer, backinterviewattitude,
            backinterview_inner;
    private LinearLayout backinterviewer_ll, backinterviewattitude_ll, backinter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.weixin_fix_detail_fragment, container, false);
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        // eventtype stays "" when the argument is absent. An empty value selects the repair title,
        // and any other value selects the cleaning title.
        if (bundle.getString("eventtype") != null) {
            eventtype = bundle.getString("eventtype");
        }
        title_repair = (TextView) view.findViewById(R.id.title_repair);
        title_repair.setText(TextUtils.isEmpty(eventtype) ? "维修详情" : "保洁详情");
        tvname = (TextView) view.findViewById(R.id.name);
        tvadress = (TextView) view.findViewById(R.id.adress);
        tvtime = (TextView) view.findViewById(R.id.askTime);
        tvcontent = (TextView) view.findViewById(R.id.content);
        tvclientname = (TextView) view.findViewById(R.id.cName);
        tvexpecttime = (TextView) view.findViewById(R.id.expectTime);
        tvduty = (TextView) view.findViewById(R.id.duty);
        tvstatus = (TextView) view.findViewById(R.id.status);
        tvphone = (TextView) view.findViewById(R.id.phone);
        progress = (TextView) view.findViewById(R.id.progress);
        backinterviewer = (TextView) view.findViewById(R.id.backinterviewer);
        backinterviewattitude = (TextView) view.findViewById(R.id.backinterviewattitude);
        backinterview_inner = (TextView) view.findViewById(R.id.backinterview_inner);
        backinterviewer_ll = (LinearLayout) view.findViewById(R.id.backinterviewer_ll);
        backinterviewattitude_ll = (LinearLayout) view.findViewById(R.id.backinterviewattitude_ll);
        backinter = (LinearLayout) view.findViewById(R.id.backinter);
        view.findViewById(R.id.isgeted).setVisibility(View.GONE);
        // The return visit shows (showVisit); the tenant's evaluations are the WeChat detail's.
        for (int id : new int[]{R.id.radioGroup1, R.id.radioGroup2, R.id.radioGroup3, R.id.radioGroup4, R.id.evaluate5}) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        view.findViewById(R.id.imgLayout).setVisibility(View.GONE);
        view.findViewById(R.id.okbtn).setVisibility(View.GONE);
        adapter = new Repair_Detail_Adapter(list, "fix");
        ((CustomHeightListView) view.findViewById(R.id.listview)).setAdapter(adapter);
        ((ImageView) view.findViewById(R.id.backbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        progress.setText("添加进展");
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the isDone left by the last show. Before the first load it is still 0, so
                // the progress page may open.
                if (isDone == 1) {
                    Ctoast.show("已交差了，不能再添加进展", Toast.LENGTH_LONG);
                    return;
                }
                // An empty maintainTypeStatus falls back to "maintain" as the type passed to the
                // progress page.
                AddRepairProgressActivity.launch(mActivity, id,
                        TextUtils.isEmpty(maintainTypeStatus) ? "maintain" : maintainTypeStatus);
            }
        });
        backinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visit form opens only when findAuthById returns true for the visit page's
                // action path. Otherwise a no-permission toast is shown and nothing opens.
                if (!Find_Auth_Utils.findAuthById("/housingMaintainVisitController/visitpage.action")) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("maintainManId", id);
                bundle.putString("eventtype", eventtype);
                // Request code 11. RePair_Return_Visit_Activity answers it with RESULT_OK and the
                // saved visit as JSON in the extra "visit".
                ActUtil.add_activity(mActivity, RePair_Return_Visit_Activity.class, bundle, 1, true, 11);
            }
        });
        // LoadingView wraps the inflated layout. Its view is what the fragment returns, so the
        // page shows the loading state until getCont answers.
        loadingView = new LoadingView(mContext, this, view);
        getCont();
        return loadingView.getView();
    }

    /**
     * Loads (again) the request and its progress.
     */
    @Override
    public void getCont() {
        loadingView.showLoad();
        UserEntity user = Find_User_Company_Utils.FindUser();
        new BaseRequest<RepairDetailBean>().send(new TypeToken<RepairDetailBean>() {
        }, Config.REPAIR_DETAILS, "", new BaseRequest.ResultCallback<RepairDetailBean>() {
            @Override
            public void onError(String e) {
                // On error only the retry message is shown. show is not called, so the fields keep
                // whatever the previous load put there.
                loadingView.showWrong("读取数据出错，请点击刷新。");
            }

            @Override
            public void onResult(RepairDetailBean result) {
                loadingView.showCont();
                show(result);
            }
        }, new String[]{id, user.getCompanyid()}, "id", "companyid");
    }

    private void show(RepairDetailBean result) {
        // These two are stored before anything else, because the add-progress button reads them
        // after this load.
        maintainTypeStatus = result.getMaintainTypeStatus();
        isDone = result.getIsDone();
        tvname.setText(result.getMaintainMan());
        // The room is added only when present. Store "A", address "B", house "5" and room "12"
        // give "A B 5  (12)"; with no room the text is "A B 5".
        String room = TextUtils.isEmpty(result.getRoomNumber()) ? "" : "  (" + result.getRoomNumber() + ")";
        tvadress.setText(result.getStore() + " " + result.getPropertyAdrr() + " " + result.getHouseNumber() + room);
        tvtime.setText(Ctime.getTimestampToString(result.getMaintaiinTime()));
        tvcontent.setText(result.getMaintaiinContent());
        tvclientname.setText(result.getClientName());
        tvexpecttime.setText(result.getExpectedTime());
        tvphone.setText(result.getClientTelphone());
        ArrayList<DictEntity> duty = Find_Dic_Utils.findAll("duty");
        // Sets the label whose value equals the liability attribution. If no entry matches, the
        // text view keeps what it held before.
        for (DictEntity d : duty) {
            if (d.getDivalue().equals(result.getLiabilityAttribution())) {
                tvduty.setText(d.getDiname());
            }
        }
        // isGet "1" takes priority, so an unclaimed request shows 未领取 even when isDone is 1.
        // Otherwise isDone 1 gives 已完成 and any other value gives 进行中. This check uses the server's
        // isDone, before any completion record can force it.
        if ("1".equals(result.getIsGet())) {
            tvstatus.setText("未领取");
        } else if (isDone == 1) {
            tvstatus.setText("已完成");
        } else {
            tvstatus.setText("进行中");
        }
        // isVisit "1" keeps the visit button active. Any other value, including null, marks the
        // request as visited and disables clicks.
        if ("1".equals(result.getIsVisit())) {
            backinterview_inner.setText("回访");
            backinter.setClickable(true);
        } else {
            backinterview_inner.setText("已回访");
            backinter.setClickable(false);
        }
        showVisit(result.getVisit());
        // The list is cleared before refilling, and a null end list leaves the timeline empty.
        list.clear();
        if (result.getEndList() != null) {
            list.addAll(result.getEndList());
        }
        adapter.refresh(list);
        RepairCompleteBean complete = result.getCompleteList();
        // No completion record, or a record without an id, hides both the cost and the photo
        // sections.
        if (complete == null || TextUtils.isEmpty(complete.getId())) {
            view.findViewById(R.id.cost_container).setVisibility(View.GONE);
            view.findViewById(R.id.finish_pic_container).setVisibility(View.GONE);
        } else {
            // A completion record marks the request done whatever isDone the server sent, so
            // adding progress is refused from then on.
            isDone = 1;
            view.findViewById(R.id.cost_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.finish_pic_container).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.cost_renter_tv)).setText("已收租客费用：" + complete.getFeeTenant() + "元");
            ((TextView) view.findViewById(R.id.cost_parts_tv)).setText("购买配件花费：" + complete.getFeeParts() + "元");
            ArrayList<String> images = new ArrayList<>();
            // Only non-empty image slots are added, keeping the order 1, 2, 3. With one photo in
            // slot 3, the list holds just that photo.
            if (!TextUtils.isEmpty(complete.getImgMemo1())) images.add(complete.getImgMemo1());
            if (!TextUtils.isEmpty(complete.getImgMemo2())) images.add(complete.getImgMemo2());
            if (!TextUtils.isEmpty(complete.getImgMemo3())) images.add(complete.getImgMemo3());
            new AdapterPic(mActivity, images).setRecycleView((RecyclerView) view.findViewById(R.id.complete_pic_rv), 3);
        }
    }

    private void showVisit(VisitBean visit) {
        // Each row of the visit section shows only when its own field is non-empty. A visit with a
        // result but no visitor name shows only the result row, and a null visit hides both rows.
        if (visit != null && !TextUtils.isEmpty(visit.getVisitname())) {
            backinterviewer_ll.setVisibility(View.VISIBLE);
            backinterviewer.setText(visit.getVisitname() + " " + Ctime.getTimestampToString(visit.getVisittime()));
        } else {
            backinterviewer_ll.setVisibility(View.GONE);
        }
        if (visit != null && !TextUtils.isEmpty(visit.getVisitresult())) {
            backinterviewattitude_ll.setVisibility(View.VISIBLE);
            backinterviewattitude.setText(visit.getVisitresult());
        } else {
            backinterviewattitude_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the visit that RePair_Return_Visit_Activity returned (a VisitBean as JSON).
     */
    public void readVistFromJson(String visit) {
        // After parsing, the button is set to visited and made unclickable, whatever the JSON
        // contained.
        showVisit(new Gson().fromJson(visit, VisitBean.class));
        backinterview_inner.setText("已回访");
        backinter.setClickable(false);
    }

    /**
     * Result 7 with "result" = msg and this request's id, for Repair_Main_Activity.
     */
    public void putMsgBack(String msg) {
        Intent intent = new Intent();
        intent.putExtra("result", msg);
        intent.putExtra("id", id);
        // This only sets the result. The caller receives it after the activity finishes.
        mActivity.setResult(7, intent);
    }
}
