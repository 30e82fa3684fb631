/*
 * onCreate binds the views, reads the ids and fills the date and handler. It then wires the two
 * photo grids and one text watcher over every money input, so compute() reruns on each edit, and
 * starts getInfo(), whose reply sets the monthly rent, deposit and overdue days. State is shared
 * by field: checkOutType is set by the type buttons and read by save(), rentsMoney is set by
 * getInfo() and read by compute(), and the two photo lists are changed by their adapters and by
 * onActivityResult(). save() checks the type, the breach money and the reason in that order, then
 * uploads the form and photos; a subclass changes the form through the protected hooks (layout,
 * tabs, takeoutInputs, infoUrl, saveUrl, putOwnParams, saved).
 */
package net.quavaro.hosting.centralized;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;

/**
 * 集中式退租 of a room's tenant (extras tenantsId, housingId, roomId). The tenant's lease comes
 * from CEN_CHECKEOUT_GETINFO: the deposit to pay back and, past the lease end, the days overdue.
 * The form takes the check-out date and type (到期不续 / 租客个人原因, which asks for the breach money /
 * 房东个人原因 / 公司调配), meter readings with photos, the fees kept back, the money paid back,
 * the reason and a remark, and the house's photos; 应退 - 应扣 = 实退 follow every entry. Saved to
 * CHECKOUT_SAVEDETAIL_CEN, the screen closes with RESULT_OK.
 * The 合租 form (Activity_CheckOut_NewForShare) is this one with its own layout, URLs and a few extra
 * fields; its binding fills the fields here, so they are public.
 */
public class Activity_CheckOut_NewForCEN extends ActivityBase {

    /**
     * The two request codes tell onActivityResult which photo grid a picker result belongs to.
     */
    private static final int PICK_ENERGY = 1;
    private static final int PICK_STATUS = 2;
    /**
     * Caps each grid at 8 photos, both in the picker and when its result is copied back.
     */
    private static final int MAX_PIC = 8;
    /**
     * Indexed by checkOutType - 1 in setType, so the order must match the free_selection buttons 1
     * to 4.
     */
    private static final String[] TYPES = {"到期不续", "租客个人原因", "房东个人原因", "公司调配"};

    @BindView(R.id.checkoutforwhole_header)
    public ComHeader checkoutforwholeHeader;
    @BindView(R.id.tab1)
    public TextView tab1;
    @BindView(R.id.tab2)
    public TextView tab2;
    @BindView(R.id.tab3)
    public TextView tab3;
    @BindView(R.id.tab4)
    public TextView tab4;
    @BindView(R.id.back_info_iv)
    public ImageView backInfoIv;
    @BindView(R.id.checkoutforwhole_checkouttime)
    public TextView checkoutforwholeCheckouttime;
    @BindView(R.id.checkoutforwhole_doman)
    public TextView checkoutforwholeDoman;
    @BindView(R.id.property)
    public TextView property;
    @BindView(R.id.checkoutforwhole_defaulttype_ll)
    public LinearLayout checkoutforwholeDefaulttypeLl;
    @BindView(R.id.checkoutforwhole_defaultget_et)
    public CustomInput checkoutforwholeDefaultgetEt;
    @BindView(R.id.checkoutforwhole_defaultget_ll)
    public LinearLayout checkoutforwholeDefaultgetLl;
    @BindView(R.id.checkout_new_waterend)
    public CustomInput checkoutNewWaterend;
    @BindView(R.id.checkout_new_elecend)
    public CustomInput checkoutNewElecend;
    @BindView(R.id.checkout_new_gasend)
    public CustomInput checkoutNewGasend;
    @BindView(R.id.checkout_new_manage_time)
    public TextView checkoutNewManageTime;
    @BindView(R.id.backinfo_item_ll)
    public LinearLayout backinfoItemLl;
    @BindView(R.id.backinfo_ll)
    public LinearLayout backinfoLl;
    @BindView(R.id.other_iv)
    public ImageView otherIv;
    @BindView(R.id.checkout_new_water)
    public CustomInput checkoutNewWater;
    @BindView(R.id.checkout_new_elec)
    public CustomInput checkoutNewElec;
    @BindView(R.id.checkout_new_gas)
    public CustomInput checkoutNewGas;
    @BindView(R.id.checkout_new_manage)
    public CustomInput checkoutNewManage;
    @BindView(R.id.checkout_new_default)
    public CustomInput checkoutNewDefault;
    @BindView(R.id.checkout_new_rubbish)
    public CustomInput checkoutNewRubbish;
    @BindView(R.id.checkout_new_fix)
    public CustomInput checkoutNewFix;
    @BindView(R.id.checkout_new_clean)
    public CustomInput checkoutNewClean;
    @BindView(R.id.checkout_new_overtime)
    public CustomInput checkoutNewOvertime;
    @BindView(R.id.checkout_new_overtime_fee)
    public TextView checkoutNewOvertimeFee;
    @BindView(R.id.other_item_ll)
    public LinearLayout otherItemLl;
    @BindView(R.id.other_ll)
    public LinearLayout otherLl;
    @BindView(R.id.total_iv)
    public ImageView totalIv;
    @BindView(R.id.total_back)
    public TextView totalBack;
    @BindView(R.id.total_takeout)
    public TextView totalTakeout;
    @BindView(R.id.total_back_truely)
    public TextView totalBackTruely;
    @BindView(R.id.total_reason)
    public CustomInput totalReason;
    @BindView(R.id.total_remark)
    public CustomInput totalRemark;
    @BindView(R.id.total_item_ll)
    public LinearLayout totalItemLl;
    @BindView(R.id.total_ll)
    public LinearLayout totalLl;
    @BindView(R.id.scroll)
    public ObservableScrollView scroll;
    @BindView(R.id.checkoutforwhole_save_tv)
    public TextView checkoutforwholeSaveTv;
    @BindView(R.id.delete_energypic)
    public TextView deleteEnergypic;
    @BindView(R.id.checkout_new_energypic_rv)
    public RecyclerView checkoutNewEnergypicRv;
    @BindView(R.id.pic_ll)
    public LinearLayout picLl;
    @BindView(R.id.delete_statuspic)
    public TextView deleteStatuspic;
    @BindView(R.id.checkout_new_statuspic)
    public RecyclerView checkoutNewStatuspic;
    @BindView(R.id.back_iv)
    public ImageView backIv;
    @BindView(R.id.checkout_new_backfee)
    public TextView checkoutNewBackfee;
    @BindView(R.id.checkout_new_paydeposit)
    public CustomInput checkoutNewPaydeposit;
    @BindView(R.id.checkout_new_left)
    public CustomInput checkoutNewLeft;
    @BindView(R.id.checkout_new_formanagerfee)
    public CustomInput checkoutNewFormanagerfee;
    @BindView(R.id.checkout_new_backotherfee)
    public CustomInput checkoutNewBackotherfee;
    @BindView(R.id.back_item_ll)
    public LinearLayout backItemLl;
    @BindView(R.id.back_ll)
    public LinearLayout backLl;
    @BindView(R.id.free_selection_1)
    public TextView freeSelection1;
    @BindView(R.id.free_selection_2)
    public TextView freeSelection2;
    @BindView(R.id.free_selection_3)
    public TextView freeSelection3;
    @BindView(R.id.free_selection_4)
    public TextView freeSelection4;

    /**
     * Filled from the extras, "" when missing, and sent unchanged in both the lease request and
     * the save.
     */
    private String tenantsId, housingId, roomId;
    /** 1 到期不续, 2 租客个人原因, 3 房东个人原因, 4 公司调配; 0 until one is picked. */
    private int checkOutType = 0;
    /** The tenant's monthly rent; an overdue day costs a thirtieth of it. */
    private BigDecimal rentsMoney = BigDecimal.ZERO;
    /**
     * These lists are shared by reference with the adapters and the picker: an adapter's delete
     * callback removes from them, and onActivityResult replaces their contents.
     */
    private ArrayList<String> energyPics = new ArrayList<>();
    private ArrayList<String> statusPics = new ArrayList<>();
    private Adapter_CheckOut_NewWay energyAdapter, statusAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        // A start without extras gets an empty bundle, so the three ids default to "" rather than
        // failing.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        tenantsId = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        roomId = bundle.getString("roomId", "");

        checkoutforwholeHeader.init(this, "退租");
        // The check-out date starts as today's date and can be changed through pickDate.
        checkoutforwholeCheckouttime.setText(Ctime.getCurrentDate1());
        UserEntity user = Find_User_Company_Utils.FindUser();
        // When no user is found, the handler field stays empty.
        checkoutforwholeDoman.setText(user == null ? "" : user.getRealname());
        selectTab(tab1);

        energyAdapter = photos(checkoutNewEnergypicRv, energyPics, deleteEnergypic, PICK_ENERGY);
        statusAdapter = photos(checkoutNewStatuspic, statusPics, deleteStatuspic, PICK_STATUS);

        // One watcher serves every money input; any edit reruns compute, so 应退, 应扣 and 实退 never
        // lag behind the fields.
        TextWatcher sum = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                compute();
            }
        };
        for (TextView input : takeoutInputs()) {
            input.addTextChangedListener(sum);
        }
        for (TextView input : backInputs()) {
            input.addTextChangedListener(sum);
        }
        // The overdue-days field is watched too, because the overdue fee in 应扣 depends on it.
        checkoutNewOvertime.addTextChangedListener(sum);
        checkoutforwholeSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Fills the totals from the still-empty inputs (all counted as 0) before the lease reply
        // arrives.
        compute();
        // Asynchronous; its reply writes the deposit and overdue days, which fire the watcher, and
        // then computes once more.
        getInfo();
    }

    /**
     * Layout hook for a subclass; every id bound by the fields here must exist in it.
     */
    protected int layout() {
        return R.layout.activity_checkout_newforcen;
    }

    /**
     * The tabs recoloured by selectTab.
     */
    protected TextView[] tabs() {
        return new TextView[]{tab1, tab2, tab3, tab4};
    }

    /** The fees kept back besides the overdue rent. */
    protected TextView[] takeoutInputs() {
        // These eight fees are added to the overdue fee to make 应扣; a subclass can return more
        // fields.
        return new TextView[]{checkoutNewWater, checkoutNewElec, checkoutNewGas, checkoutNewManage,
                checkoutNewDefault, checkoutNewRubbish, checkoutNewFix, checkoutNewClean};
    }

    /**
     * Summed into 应退; the first is the deposit that getInfo fills by default.
     */
    private TextView[] backInputs() {
        return new TextView[]{checkoutNewPaydeposit, checkoutNewLeft, checkoutNewFormanagerfee, checkoutNewBackotherfee};
    }

    /**
     * Path appended to App.siteUrl when the lease is fetched.
     */
    protected String infoUrl() {
        return Config.CEN_CHECKEOUT_GETINFO;
    }

    /**
     * Path the form and photos are posted to.
     */
    protected String saveUrl() {
        return Config.CHECKOUT_SAVEDETAIL_CEN;
    }

    /** The saved form's own entries besides those every check-out sends. */
    protected void putOwnParams(HashMap<String, String> params) {
        // Sent as displayed, untrimmed; pickDate writes it as yyyy-MM-dd.
        params.put("manageTime", checkoutNewManageTime.getText().toString());
        params.put("checkoutremark", totalRemark.getText().toString().trim());
    }

    /** The check-out is saved: the screen answers and closes. */
    protected void saved() {
        // The caller's onActivityResult receives RESULT_OK before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sets up a 4-column grid over list. The callback shows the done text while delete mode is on,
     * removes deleted items from list, and opens a multi-select picker with the camera, capped at
     * MAX_PIC, for the grid's own request code.
     */
    private Adapter_CheckOut_NewWay photos(RecyclerView rv, final ArrayList<String> list, final TextView done, final int requestCode) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // A one-element array lets the anonymous callback reach the adapter, which is only
        // assigned once its constructor has returned.
        final Adapter_CheckOut_NewWay[] adapter = new Adapter_CheckOut_NewWay[1];
        adapter[0] = new Adapter_CheckOut_NewWay(this, list, true, true, 0, 0, 4, R.mipmap.add_pic_4,
                new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDelete) {
                        done.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void deleted(int position) {
                        list.remove(position);
                        adapter[0].notifyDataSetChanged();
                    }

                    @Override
                    public void addPic() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(Activity_CheckOut_NewForCEN.this);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(MAX_PIC);
                        // The picker opens with the current photos ticked, so its result is the
                        // whole new selection, not an addition.
                        intent.setSelectedPaths(list);
                        startActivityForResult(intent, requestCode);
                    }
                });
        adapter[0].setMax(MAX_PIC);
        rv.setAdapter(adapter[0]);
        return adapter[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, missing data or a missing select_result list leaves both grids
        // unchanged.
        if (resultCode != RESULT_OK || data == null || data.getStringArrayListExtra("select_result") == null) {
            return;
        }
        ArrayList<String> picked = data.getStringArrayListExtra("select_result");
        // An unknown request code maps to null and is ignored.
        ArrayList<String> list = requestCode == PICK_ENERGY ? energyPics : requestCode == PICK_STATUS ? statusPics : null;
        if (list != null) {
            list.clear();
            // Replaces the old list and keeps at most 8 paths; for example, 10 returned paths keep
            // the first 8.
            list.addAll(picked.subList(0, Math.min(MAX_PIC, picked.size())));
            (requestCode == PICK_ENERGY ? energyAdapter : statusAdapter).notifyDataSetChanged();
        }
    }

    /**
     * Handles clicks by view id: tabs scroll to their section, arrows fold a section, the two date
     * fields open a picker, the four selections set the type, and the done texts end delete mode.
     * Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                jump(tab1, backinfoLl);
                break;
            case R.id.tab2:
                jump(tab2, otherLl);
                break;
            case R.id.tab3:
                jump(tab3, backLl);
                break;
            case R.id.tab4:
                jump(tab4, totalLl);
                break;
            case R.id.back_info_iv:
                toggle(backinfoItemLl);
                break;
            case R.id.other_iv:
                toggle(otherItemLl);
                break;
            case R.id.back_iv:
                toggle(backItemLl);
                break;
            case R.id.total_iv:
                toggle(totalItemLl);
                break;
            // Both date fields share one picker, which writes into whichever field was clicked.
            case R.id.checkoutforwhole_checkouttime:
            case R.id.checkout_new_manage_time:
                pickDate((TextView) view);
                break;
            case R.id.free_selection_1:
                setType(1);
                break;
            case R.id.free_selection_2:
                setType(2);
                break;
            case R.id.free_selection_3:
                setType(3);
                break;
            case R.id.free_selection_4:
                setType(4);
                break;
            // Ends the grid's delete mode and hides the done text, which isDelete would otherwise
            // leave shown.
            case R.id.delete_energypic:
                energyAdapter.completeDelete();
                deleteEnergypic.setVisibility(View.GONE);
                break;
            case R.id.delete_statuspic:
                statusAdapter.completeDelete();
                deleteStatuspic.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Colours the given tab light blue and every other tab from tabs() dark.
     */
    private void selectTab(TextView tab) {
        for (TextView t : tabs()) {
            t.setTextColor(getResources().getColor(t == tab ? R.color.light_bule_backgroud : R.color.module_text_dark));
        }
    }

    /**
     * Highlights the tab, then scrolls to the section's top, measured from its parent.
     */
    protected void jump(TextView tab, View section) {
        selectTab(tab);
        scroll.smoothScrollTo(0, section.getTop());
    }

    /**
     * Folds or unfolds a section; folded items are GONE, so they take no space. A section that is
     * not visible when clicked becomes VISIBLE.
     */
    protected void toggle(View items) {
        items.setVisibility(items.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Always opens on today's date, not on the field's current text.
     */
    private void pickDate(final TextView target) {
        Calendar cal = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months start at 0, hence month + 1; month 2 and day 5 give "…-03-05".
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Picks the check-out type; only a tenant's own reason (2) asks for the breach money. */
    private void setType(int type) {
        // Kept for save's checks and sent as checkOutType.
        checkOutType = type;
        TextView[] selections = {freeSelection1, freeSelection2, freeSelection3, freeSelection4};
        for (int i = 0; i < selections.length; i++) {
            // Only the button at type - 1 is marked selected; type 3 selects freeSelection3.
            selections[i].setSelected(i == type - 1);
        }
        property.setText(TYPES[type - 1]);
        // The breach-money row shows only for type 2. Hiding it keeps the typed text, but save
        // sends "" for every other type.
        checkoutforwholeDefaultgetLl.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Blank or non-numeric text counts as 0 in the sums; "12.5" gives 12.5, while "" and "abc"
     * give 0.
     */
    private static BigDecimal money(TextView input) {
        try {
            return new BigDecimal(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Overdue rent, then 应退 (paid back), 应扣 (kept back) and 实退 = 应退 - 应扣. */
    protected void compute() {
        // Overdue fee = days × monthly rent / 30, rounded half up to 2 decimals. For example, 5
        // days at 3000 gives 500.00, and 7 days at 1000 gives 233.333…, which rounds to 233.33.
        BigDecimal overtime = money(checkoutNewOvertime).multiply(rentsMoney).divide(new BigDecimal(30), 2, BigDecimal.ROUND_HALF_UP);
        checkoutNewOvertimeFee.setText(CtransUtil.round(overtime.toPlainString()));
        BigDecimal back = BigDecimal.ZERO;
        for (TextView t : backInputs()) {
            back = back.add(money(t));
        }
        // 应扣 starts from the overdue fee, so overdue rent is always kept back.
        BigDecimal takeout = overtime;
        for (TextView t : takeoutInputs()) {
            takeout = takeout.add(money(t));
        }
        // 应退 is shown both in the payback section and in the totals.
        checkoutNewBackfee.setText(CtransUtil.round(back.toPlainString()));
        totalBack.setText(CtransUtil.round(back.toPlainString()));
        totalTakeout.setText(CtransUtil.round(takeout.toPlainString()));
        // 实退 can be negative when more is kept back than paid back: 2000 - 2500 gives -500.
        totalBackTruely.setText(CtransUtil.round(back.subtract(takeout).toPlainString()));
    }

    /** The tenant's lease: the deposit paid back by default and the days past the lease end. */
    private void getInfo() {
        HttpParams params = new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        params.put("tenantsid", tenantsId);
        params.put("housingId", housingId);
        params.put("roomId", roomId);
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        // The random n value makes each request URL distinct.
        Core.getKJHttp().post(App.siteUrl + infoUrl() + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log("退租信息：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    // A missing status counts as failure (default 1); any non-zero status shows
                    // the server's msg and leaves the form untouched.
                    if (object.optInt("status", 1) != 0) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    checkoutforwholeHeader.setTitle("退租 " + object.optString("name") + " " + object.optString("roomNumber"));
                    // A missing or non-numeric rent becomes 0, which makes the overdue fee 0.
                    rentsMoney = money(object.optString("rentsMoney"));
                    checkoutNewPaydeposit.setText(object.optString("depositMoney"));
                    long end = object.optLong("leaseEndtime");
                    // Whole days since the lease end, truncated; an end 36 hours ago gives 1. The
                    // field is written only when an end time is set and at least one full day has
                    // passed, so otherwise it keeps its current text.
                    long days = (System.currentTimeMillis() - end) / (24L * 3600 * 1000);
                    if (end > 0 && days > 0) {
                        checkoutNewOvertime.setText(String.valueOf(days));
                    }
                    // Recomputes once every field from the reply is in place.
                    compute();
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows the data-error toast.
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On a network failure the form stays usable with entries typed by hand.
                Ctoast.showNetWrong();
            }
        });
    }

    /**
     * Same zero rule for reply strings; optString gives "" for a missing key, which becomes 0.
     */
    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Each failed check shows its toast and returns before any request is sent.
     */
    private void save() {
        if (checkOutType == 0) {
            Ctoast.show("请选择退租性质", Toast.LENGTH_SHORT);
            return;
        }
        if (checkOutType == 2 && TextUtils.isEmpty(checkoutforwholeDefaultgetEt.getText().toString().trim())) {
            Ctoast.show("请填写违约金收取", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(totalReason.getText().toString().trim())) {
            Ctoast.show("请填写退租原因", Toast.LENGTH_SHORT);
            return;
        }
        // Typed values are sent trimmed; the dates and computed totals are sent exactly as
        // displayed.
        HashMap<String, String> params = new HashMap<>();
        params.put("companyid", Find_User_Company_Utils.getCompanyId());
        params.put("userid", Find_User_Company_Utils.getUserId());
        params.put("tenantsid", tenantsId);
        params.put("housingId", housingId);
        params.put("roomId", roomId);
        params.put("checkOutTime", checkoutforwholeCheckouttime.getText().toString());
        params.put("checkOutType", String.valueOf(checkOutType));
        // Types other than 2 send an empty breach money, even if the hidden field still holds
        // text.
        params.put("defaultget", checkOutType == 2 ? checkoutforwholeDefaultgetEt.getText().toString().trim() : "");
        params.put("waterend", checkoutNewWaterend.getText().toString().trim());
        params.put("elecend", checkoutNewElecend.getText().toString().trim());
        params.put("gasend", checkoutNewGasend.getText().toString().trim());
        params.put("water", checkoutNewWater.getText().toString().trim());
        params.put("elec", checkoutNewElec.getText().toString().trim());
        params.put("gas", checkoutNewGas.getText().toString().trim());
        params.put("manage", checkoutNewManage.getText().toString().trim());
        params.put("defaultMoney", checkoutNewDefault.getText().toString().trim());
        params.put("rubbish", checkoutNewRubbish.getText().toString().trim());
        params.put("fix", checkoutNewFix.getText().toString().trim());
        params.put("clean", checkoutNewClean.getText().toString().trim());
        params.put("overtime", checkoutNewOvertime.getText().toString().trim());
        params.put("overtimeFee", checkoutNewOvertimeFee.getText().toString());
        params.put("backDepositMoney", checkoutNewPaydeposit.getText().toString().trim());
        params.put("leftRent", checkoutNewLeft.getText().toString().trim());
        params.put("managerDeposit", checkoutNewFormanagerfee.getText().toString().trim());
        params.put("backOther", checkoutNewBackotherfee.getText().toString().trim());
        params.put("totalBack", totalBack.getText().toString());
        params.put("totalTakeout", totalTakeout.getText().toString());
        params.put("truebackmoney", totalBackTruely.getText().toString());
        params.put("checkoutreason", totalReason.getText().toString().trim());
        // The hook runs last, so a subclass can add keys or overwrite any key set above.
        putOwnParams(params);

        // files and names are parallel lists: two meter photos and one house photo give
        // energypic0, energypic1 and statuspic0.
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < energyPics.size(); i++) {
            files.add(new File(energyPics.get(i)));
            names.add("energypic" + i);
        }
        for (int i = 0; i < statusPics.size(); i++) {
            files.add(new File(statusPics.get(i)));
            names.add("statuspic" + i);
        }
        // The loading dialog is dismissed in both callbacks.
        loadingShow.show();
        new BaseRequest<SimpleBean>().sendParam(new TypeToken<SimpleBean>() {
        }, saveUrl(), "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                // The server's msg is shown for any status; only status 0 closes the screen
                // through saved().
                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                if (result.getStatus() == 0) {
                    saved();
                }
            }
        }, files.toArray(new File[0]), names.toArray(new String[0]), params);
    }
}
