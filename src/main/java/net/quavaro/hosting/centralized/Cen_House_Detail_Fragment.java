/*
 * Shows the detail page of one centralized housing record, whose id comes from the fragment's
 * arguments. getMsg posts the request and the shared callback getback parses the JSON reply into
 * the text views. The callback also sets the pre-check state (isCheck, hasPass, checkid, fkid),
 * which the bottom "more" bar and the tv_zuqian handler read later. The request runs in
 * onCreateView and again on every onResume, so on first display it is sent twice and the page
 * refreshes whenever the user returns to it. The top-right button opens a menu whose three items
 * only show a toast.
 */
package net.quavaro.hosting.centralized;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Cen_House_Detail_Fragment extends FragmentBase {

    private ImageView backbtn;
    private ImageView moreBtn;
    private Bundle bundle;
    private HttpParams params;
    private LoadingView loadingView;
    private View view;
    private AlertDialog dialog;
    private AlertDialog dlg1;
    private TextView tv_zuqian;
    private LinearLayout bottom_more;
    /**
     * True only when the last reply had a pre-check with checkstatusbefore "1"; it is passed to
     * the review screen.
     */
    private boolean hasPass = false;
    /**
     * One listener is shared by all three menu entries of dialogOut, so they all just show the
     * same toast.
     */
    private View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Ctoast.show("功能开发中...", Toast.LENGTH_SHORT);
        }
    };
    /**
     * fkid and checkid are assigned only when a reply has ischeckbefore "true"; otherwise they
     * keep their earlier values, starting as empty strings.
     */
    private String fkid = "";
    private String checkid = "";

    //是否有前置审
    private boolean isCheck = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from whatever container the
        // fragment host uses.
        view = inflater.inflate(R.layout.cen_house_detail_fragment, null);
        bundle = getArguments();
        // LoadingView switches this view between a loading state (showLoad in getMsg) and the
        // content (showCont in the success callback).
        loadingView = new LoadingView(App.getInstance().getApplicationContext(), this, view);

        backbtn = (ImageView) view.findViewById(R.id.backbtn);
        tv_zuqian = (TextView) view.findViewById(R.id.tv_zuqian);
        moreBtn = (ImageView) view.findViewById(R.id.addbtn);
        bottom_more = (LinearLayout) view.findViewById(R.id.bottom_more);

        // 底部更多
        bottom_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a reply with a pre-check arrives, isCheck is false and tapping the bottom
                // bar does nothing.
                if(isCheck){
                    bottomDialogout();
                }

            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOut();
            }
        });

        // First load; onResume runs right after this and calls getMsg again.
        getMsg();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume lets the pre-check icon and flags update after returning from the
        // review screen.
        getMsg();
    }

    private void bottomDialogout() {
        // The dialog is shown first, and then its window gets full width, bottom gravity, an
        // animation style and a custom layout, so it appears as a bottom sheet.
        dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // The custom layout replaces the dialog's default content, so only the cancel button is
        // wired here.
        window.setContentView(R.layout.cen_hosting_detail_bottom_more_dialog);
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void dialogOut() {
        // A new dialog is built on every click, and dlg1 always points at the latest one, so the
        // cancel handler dismisses that one.
        dlg1 = new AlertDialog.Builder(mActivity).create();
        dlg1.show();
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg1.getWindow().setAttributes(lp);
        window.setContentView(R.layout.cen_host_detail_center_dialog);
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        window.findViewById(R.id.menu_balance).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_income).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
        // 点击事件
        window.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
            }
        });

    }

    /**
     * One callback object serves every getMsg call, so each reply overwrites the flags and views
     * left by the previous one.
     */
    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // params is read here, which works because getMsg assigns it before posting.
            Clog.log("start:focusController/findFocusHousing.action?n=xx" + params.toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // Content is shown before parsing, so the page is visible even when the JSON turns out
            // to be bad.
            loadingView.showCont();
            Clog.log("房源详情：" + t);
            try {
                JSONObject object = new JSONObject(t);

                ImageView img_check = (ImageView) view.findViewById(R.id.img_check);

                // getString throws if a key is missing, which jumps to the catch and leaves every
                // field below unfilled. A value other than "true" or "false" leaves isCheck and
                // hasPass unchanged.
                if(object.getString("ischeckbefore").equals("true")){
                    //前置审
                    img_check.setVisibility(View.VISIBLE);
                    isCheck = true;
                    checkid = object.getString("checkbeforeid");
                    fkid = object.getString("id");
                    // Status "0" means pending, "1" passed and "2" rejected; any other value keeps
                    // the previous icon and hasPass.
                    if(object.getString("checkstatusbefore").equals("0")){
                        //待审核
                        img_check.setBackgroundResource(R.mipmap.img_notaduited);
                        hasPass = false;
                    }else if(object.getString("checkstatusbefore").equals("1")){
                        //通过
                        img_check.setBackgroundResource(R.mipmap.img_pass);
                        hasPass = true;
                    }else if(object.getString("checkstatusbefore").equals("2")){
                        //驳回
                        img_check.setBackgroundResource(R.mipmap.img_turndown);
                        hasPass = false;
                    }

                }else if(object.getString("ischeckbefore").equals("false")){
                    //无前置审
                    img_check.setVisibility(View.GONE);
                    isCheck = false;
                    hasPass = false;
                }

                ((TextView) view.findViewById(R.id.developer)).setText(object.optString("developers"));
                ((TextView) view.findViewById(R.id.count)).setText(object.optString("roomCount"));
                ((TextView) view.findViewById(R.id.number)).setText(object.optString("houseCode"));
                ((TextView) view.findViewById(R.id.store)).setText(object.optString("store"));
                ((TextView) view.findViewById(R.id.group)).setText(object.optString("grouping"));
                ((TextView) view.findViewById(R.id.area)).setText(object.optString("houseArea"));
                ((TextView) view.findViewById(R.id.adress)).setText(object.optString("propertyAdrr"));
                ((TextView) view.findViewById(R.id.building)).setText(object.optString("building") + object.optString("floor"));
                ((TextView) view.findViewById(R.id.date)).setText(object.optString("contract"));
                ((TextView) view.findViewById(R.id.starttime)).setText(Ctime.getTimestampToString(object.optString("hostingCreatetime")));
                ((TextView) view.findViewById(R.id.endtime)).setText(Ctime.getTimestampToString(object.optString("hostingEndtime")));
                ((TextView) view.findViewById(R.id.price)).setText(CtransUtil.noPoint(object.optString("joePriceShow")) + "元/月");
                ((TextView) view.findViewById(R.id.payway)).setText(object.optString("paymentMethod"));
                ((TextView) view.findViewById(R.id.time)).setText(object.optString("vacancy"));
                ((TextView) view.findViewById(R.id.saleman)).setText(object.optString("salesmanName"));
                ((TextView) view.findViewById(R.id.writeman)).setText(object.optString("registerName"));
                ((TextView) view.findViewById(R.id.writetime)).setText(Ctime.getTimestampToString(object.optString("createtime")));
                ((TextView) view.findViewById(R.id.remark)).setText(object.optString("houseNote"));
                ((TextView) view.findViewById(R.id.phone)).setText(object.optString("developersCall"));
                ((LinearLayout) view.findViewById(R.id.phoneLayout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which Android allows only with the CALL_PHONE permission.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("tel:" + ((TextView) view.findViewById(R.id.phone)).getText().toString()));
                        mContext.startActivity(intent);
                    }
                });
                // The pre-lease review entry is shown only for records that have a pre-check.
                if(isCheck){
                    tv_zuqian.setVisibility(View.VISIBLE);
                }else{
                    tv_zuqian.setVisibility(View.GONE);
                }

                tv_zuqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Access is checked against the server action path, and the screen does
                        // not open without that permission.
                        if(!Find_Auth_Utils.findAuthById("/focusController/housingTenantsCheckBeFore.action")){
                            Ctoast.show("您无此权限！",Toast.LENGTH_SHORT);
                            return;
                        }
                        // The review screen gets the pre-check id, the record id as fkid, fixed
                        // type strings and the passed flag.
                        Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                        in.putExtra("checkid",checkid);
                        in.putExtra("type","housing");
                        in.putExtra("saleType","focus");
                        in.putExtra("fkid",fkid);
                        in.putExtra("hasPass",hasPass);
                        startActivity(in);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // On failure the loading state set by getMsg stays on screen and only a network toast
            // appears.
            Ctoast.showNetWrong();
        }
    };

    /* 封装方法-获取详情 */
    private void getMsg() {
        loadingView.showLoad();
        // A fresh HttpParams is built for each call, so no fields carry over from the previous
        // request.
        params = new HttpParams();
        // PostUtil.postDefultStr is given the current time in milliseconds as a string, an empty
        // string and the activity, and fills the new params before the record fields are added.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The fragment must be created with arguments, because a null bundle throws here.
        params.put("housingid", bundle.getString("id"));
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());

        // The random number makes every request URL different.
        Core.getKJHttp().post(App.siteUrl + "focusController/findFocusHousing.action?n=" + Math.random(), params, getback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
