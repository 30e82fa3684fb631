/*
 * Shows one application with its approval chain and lets the current approver pass or refuse it.
 * onCreate reads the extras, hands the shared list to Check_Detail_Adapter with this activity as
 * both listeners, then calls getMsg. getMsg's response goes to show, which rebuilds the key/value
 * rows, the goods rows, the chain list (applicant first, then approvers in order) and the overall
 * status. The adapter reports a decision through either callback; both end in submit, which posts
 * it and, on success, sets hasCheck and calls getMsg again so the page redraws from the server's
 * data. onBackPressed turns hasCheck into result code 10.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 审批详情: one application (leave, missed clock-in, other, purchase ...) with its approval chain.
 * Extras: id, listType ("1" = opened to approve), type, typename, applytype, appliyuserid. The
 * current approver passes or refuses in the chain (Check_Detail_Adapter); after a decision,
 * leaving returns result code 10 with result "change".
 */
public class Check_Detail_Activity extends ActivityBase implements Check_Detail_Adapter.OncbClickedListener,
        Check_Detail_Adapter.OnNewApprovedClickListener {
    private CircleImageView head;
    private TextView name, status;
    private ImageView passlogo;
    private LinearLayout holdView;
    private Check_Detail_Adapter adapter;
    /**
     * The adapter holds this same instance, so show must clear and refill it in place and then
     * notify; assigning a new list here would leave the adapter showing the old rows.
     */
    private ArrayList<CheckDetailEntity> list = new ArrayList<>();
    private String id = "";
    private String listType = "";
    private String typename = "";
    /**
     * Becomes true only after a successful submit and is never reset, so any number of decisions
     * gives one "change" result on leaving.
     */
    private boolean hasCheck = false;
    private UserEntity user;
    /**
     * Rebuilt from scratch by each request, so fields from one call never leak into the next.
     */
    private HttpParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_detail_activity);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id", "");
        listType = bundle.getString("listType", "");
        typename = bundle.getString("typename", "");
        user = Find_User_Company_Utils.FindUser();

        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(typename) ? "审批详情" : typename);
        head = (CircleImageView) findViewById(R.id.head);
        name = (TextView) findViewById(R.id.name);
        status = (TextView) findViewById(R.id.status);
        passlogo = (ImageView) findViewById(R.id.passlogo);
        holdView = (LinearLayout) findViewById(R.id.holdView);
        CustomHeightListView listview = (CustomHeightListView) findViewById(R.id.listview);
        // typename is also passed, and this activity serves as both the checkbox listener and the
        // new-approval listener.
        adapter = new Check_Detail_Adapter(list, this, this, typename);
        listview.setAdapter(adapter);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The page starts empty; everything below the header comes from this request.
        getMsg();
    }

    /**
     * 获取详情
     */
    private void getMsg() {
        loadingShow.show();
        params = new HttpParams();
        params.put("id", id);
        // Runs after every field has been put, here and in submit, with the current time and a
        // fresh RandomUtils.random32() value.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(), this);
        // The random n value makes each request URL different.
        Core.getKJHttp().post(App.siteUrl + Config.EDITOR_EXAMINE + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.hide();
                Clog.log("审批详情：" + t);
                try {
                    // A JSONException anywhere in show, such as a missing "apply" object or a
                    // goods entry that is not an object, lands in the catch below and closes the
                    // page.
                    show(new JSONObject(t));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.hide();
                Ctoast.showNetWrong();
                // A failed load closes the page, while a failed submit keeps it open.
                finish();
            }
        });
    }

    private void show(JSONObject object) throws JSONException {
        // getJSONObject throws when "apply" is missing, whereas the optString reads below give ""
        // for missing keys, and addRow then drops that row.
        JSONObject apply = object.getJSONObject("apply");
        Glide.with(this).load(object.optString("headPhoto")).placeholder(R.drawable.defult_head).dontAnimate().into(head);
        name.setText(apply.optString("loginname"));

        // show runs again after each decision, so the old rows must go first or every row would
        // appear twice.
        holdView.removeAllViews();
        addRow("申请类型：", typename);
        addRow("申请时间：", Ctime.getDetailTimeToString(apply.optString("createtime")));
        // "1": a date with a half-day word (上午/下午); otherwise a date and time.
        boolean byDay = "1".equals(apply.optString("timetype"));
        // With timetype "1", a starttime and starttype "上午" give the date followed by " 上午"; any
        // other timetype gives the full date and time from Ctime.
        addRow("开始时间：", byDay ? Ctime.getTimestampToString(apply.optString("starttime")) + " " + apply.optString("starttype")
                : Ctime.getDetailTimeToString(apply.optString("starttime")));
        addRow("结束时间：", byDay ? Ctime.getTimestampToString(apply.optString("endtime")) + " " + apply.optString("endtype")
                : Ctime.getDetailTimeToString(apply.optString("endtime")));
        addRow("天　　数：", apply.optString("expectday"));
        // The server sends a code; the loop swaps it for the dictionary's display name. If nothing
        // matches, the code itself is shown. There is no break, so if two entries match, the last
        // one wins.
        String store = apply.optString("store");
        for (DictEntity entity : Find_Dic_Utils.findAll("store")) {
            if (entity.getDivalue().equals(store)) {
                store = entity.getDiname();
            }
        }
        addRow("店　　面：", store);
        addRow("事　　由：", apply.optString("cause"));
        // Only purchases carry goods; without the array, no goods rows are added.
        JSONArray goodsArr = object.optJSONArray("goods");
        if (goodsArr != null) {
            // Rows are numbered from 1, so the first item is labelled 物品(1). They go into holdView
            // after the 事由 row and before the total.
            for (int a = 0; a < goodsArr.length(); a++) {
                JSONObject goodsObj = goodsArr.getJSONObject(a);
                Check_Detail_Goods_Item item = new Check_Detail_Goods_Item();
                ((TextView) item.getView().findViewById(R.id.goods)).setText("物   品(" + (a + 1) + ")：");
                ((TextView) item.getView().findViewById(R.id.goodsname)).setText(goodsObj.optString("goodsname"));
                ((TextView) item.getView().findViewById(R.id.price)).setText(goodsObj.optString("price") + "元");
                ((TextView) item.getView().findViewById(R.id.goodsNum)).setText(goodsObj.optString("goodsnum"));
                ((TextView) item.getView().findViewById(R.id.totalMoney)).setText(goodsObj.optString("totalmoney") + "元");
                holdView.addView(item.getView());
            }
        }
        // This check is needed because addRow would accept "元" on its own; without it an empty
        // money value would still show a total row.
        if (!TextUtils.isEmpty(apply.optString("money"))) {
            addRow("合　　计：", apply.optString("money") + "元");
        }

        // Row 0 is the applicant, then one row per approver in order.
        list.clear();
        // The applicant's row takes its time from the application's createtime and has no status
        // code, only the fixed text 发起申请.
        CheckDetailEntity applyer = new CheckDetailEntity();
        applyer.setName(apply.optString("loginname"));
        applyer.setStatus("发起申请");
        applyer.setTime(apply.optString("createtime"));
        applyer.setListtype(listType);
        list.add(applyer);
        // refused turns true if any approver's status is "1"; allPassed stays true only while
        // every status is "0".
        boolean refused = false;
        boolean allPassed = true;
        JSONArray approvers = apply.optJSONArray("applyuserjson");
        // A missing applyuserjson array leaves only the applicant's row.
        for (int i = 0; approvers != null && i < approvers.length(); i++) {
            JSONObject json = approvers.getJSONObject(i);
            CheckDetailEntity entity = new CheckDetailEntity();
            entity.setName(json.optString("username"));
            entity.setStatus(json.optString("status"));
            entity.setTime(json.optString("time"));
            entity.setApplyRemark(json.optString("remark"));
            entity.setApplyUserid(json.optString("userid"));
            entity.setListtype(listType);
            list.add(entity);
            refused |= "1".equals(entity.getStatus());
            // With no approvers, allPassed is never cleared, which is why the passed branch below
            // also needs list.size() > 1.
            allPassed &= "0".equals(entity.getStatus());
        }
        // Must come after the list is refilled so the chain shows this response's data.
        adapter.notifyDataSetChanged();

        // Statuses "0","1" give 已拒绝, because refusal outranks any pass; "0","0" give 已通过; "0",""
        // give 进行中.
        if (refused) {
            passlogo.setImageResource(R.mipmap.apply_reject);
            status.setText("已拒绝");
            status.setTextColor(getResources().getColor(R.color.bottom_red));
        } else if (allPassed && list.size() > 1) {
            passlogo.setImageResource(R.mipmap.apply_pass);
            status.setText("已通过");
            status.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        } else {
            passlogo.setImageDrawable(null);
            status.setText("进行中");
            status.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        }
    }

    /**
     * One "key value" line of the application; an empty value is left out.
     */
    private void addRow(String key, String value) {
        // The isEmpty check comes first so a null value returns before trim is called; a value of
        // only spaces is dropped as well.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return;
        }
        // Inflating against holdView with attachToRoot false gives the row its layout params
        // without adding it; the addView below adds it.
        View row = LayoutInflater.from(this).inflate(R.layout.item_check_detail_row, holdView, false);
        ((TextView) row.findViewById(R.id.key)).setText(key);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        holdView.addView(row);
    }

    /**
     * 审批：the approver's pass ("0") or refusal ("1") with the remark; the chain is then reloaded.
     */
    private void submit(String approverId, String applyStatus, String remark) {
        loadingShow.show();
        // A fresh params object, because the field may still hold the fields of the last load.
        params = new HttpParams();
        params.put("id", id);
        params.put("companyid", user.getCompanyid());
        // The userid is the approver's id taken from the chain row, not the logged-in user's id.
        params.put("userid", approverId);
        params.put("status", applyStatus);
        params.put("remark", remark);
        params.put("time", "" + System.currentTimeMillis());
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(), this);
        Core.getKJHttp().post(App.siteUrl + Config.ADDEXMAINENEW + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.hide();
                Clog.log("审核：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    // Status "0" means the decision was stored; any other status shows the
                    // server's msg and leaves the page unchanged.
                    if ("0".equals(object.optString("status"))) {
                        Ctoast.show("审核成功", Toast.LENGTH_SHORT);
                        hasCheck = true;
                        // Reloads the chain so the new status, and possibly the overall badge,
                        // come from the server.
                        getMsg();
                    } else {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.hide();
                Ctoast.showNetWrong();
            }
        });
    }

    @Override
    public void onNewApprovedClickListener(CheckDetailEntity entity) {
        // The entity carries the approver's id, the chosen status and the remark, all set by the
        // adapter.
        submit(entity.getApplyUserid(), entity.getApplyStatus(), entity.getApplyRemark());
    }

    /**
     * A decision the adapter keeps in hashMap / reson1 / reson2 (rows marked "old"): the first
     * row whose decision differs from its status is sent.
     */
    @Override
    public void onCbClickedListenner() {
        // Starts at 1 to skip the applicant's row. Only the first row whose decision differs from
        // its status is sent. For example, hashMap {2:"0"} with row 2's status "" sends submit(row
        // 2's userid, "0", reson2); if no row differs, nothing is sent.
        for (int i = 1; i < list.size(); i++) {
            // hashMap is keyed by list position, the same index used here.
            String decided = adapter.hashMap.get(i);
            if (!TextUtils.isEmpty(decided) && !decided.equals(list.get(i).getStatus())) {
                // Position 1 (the first approver) takes reson1; every later approver takes reson2.
                submit(list.get(i).getApplyUserid(), decided, i == 1 ? adapter.reson1 : adapter.reson2);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a successful decision no result is set here, and the activity finishes with
        // whatever result it already had.
        if (hasCheck) {
            Intent intent = new Intent();
            intent.putExtra("result", "change");
            // The backbtn handler also goes through onBackPressed, so both ways out report the
            // change.
            setResult(10, intent);
        }
        super.onBackPressed();
    }
}
