package net.quavaro.hosting.whole;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.lock.SmartLockListActivity;
import net.quavaro.hosting.share.Share_Smart_Lock_DanBei_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Detail page for an entire-housing listing. It shows photos and two web pages, offers rental
 * sharing, and opens a function menu that includes smart-lock entry points.
 */
public class Whole_Detail_Fragment extends FragmentBase{

    public Img_Viewpager_View imgView;
    public Img_Viewpager_View imgView2;
    private LinearLayout addView;
    private ImageView addpic;
    private LoadingView loadView;
    private View view2, view1;

    public String houseId = "";
    public String tenantsId = "";
    private View view;
    private String id = "";
    private int picNum = 0;
    private OnWholeDetailListener mListener;
    public Whole_Detail_Activity mActivity;
    private HttpParams params1;
    private String endtime = "";
    private String houseArea;
    private String dprice;
    public boolean isChange = false;
    private AlertDialog dlg;
    private String imgurl = "";
    private String rentDate = "";//租客租约类型
    private String phone;
    private String tenantsName;
    private String tenantsphone;
    private String smarttype = "";
    private String smartLock = "";
    private String electricity = "";
    private String indexxs = "";

    private String lockType = "";//智能锁

    /**
     * The host activity must implement this interface; onAttach enforces it.
     */
    public interface OnWholeDetailListener {
        void onWholeDetailItemClick(String item);
    }

    /**
     * 出租分享
     */
    private void shareMoneyDialogOut() {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setInverseBackgroundForced(true);
        View Dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.share_housing_dialog_out, null);
        b.setView(Dialog_view);
        final EditText editText = (EditText)Dialog_view.findViewById(R.id.editbtn);
        final Button okbtn1 = (Button)Dialog_view.findViewById(R.id.okbtn);
        final Dialog dialog	= b.create();
        //意向租客信息
        final EditText remarkInput  = (EditText)Dialog_view.findViewById(R.id.remark);
        Button canclebtn = (Button)Dialog_view.findViewById(R.id.cancle);
        final EditText man    = (EditText)Dialog_view.findViewById(R.id.name);
        final EditText lphone = (EditText)Dialog_view.findViewById(R.id.phone);
        final CheckBox cb_tran = (CheckBox) Dialog_view.findViewById(R.id.cb_tran);
        final CheckBox cb_short ;
        final CheckBox cb_street ;
        final CheckBox cb_month ;
            cb_short  = (CheckBox) Dialog_view.findViewById(R.id.cb_short);
            cb_street  = (CheckBox) Dialog_view.findViewById(R.id.cb_street);
            cb_month  = (CheckBox) Dialog_view.findViewById(R.id.cb_month);
        final ArrayList<String> list1 = new ArrayList<String>();
        list1.add("不限");
        list1.add("一个月起租");
        list1.add("季度起租");
        list1.add("半年起租");
        list1.add("一年起租");
        final Spinner spinner = (Spinner)Dialog_view.findViewById(R.id.rentSp);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,R.layout.spinner_item,list1);
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long rowId) {
                // rentDate holds the label of the last selected item, not its index, and is sent
                // with that text in the share URL.
                rentDate = list1.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        editText.setText(dprice);
        // The contact name and phone are prefilled from the current user but can be edited before
        // sharing.
        man.setText(net.quavaro.hosting.utils.Find_User_Company_Utils.FindUser().getRealname());
        lphone.setText(net.quavaro.hosting.utils.Find_User_Company_Utils.FindUser().getPhone());
        canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rent, contact name and phone are checked in that order, and only the first empty
                // one is reported. The remark may stay empty. The dialog closes only after all
                // three pass.
                if (editText.getText().toString().length()<1) {
                    Ctoast.show("请填写出租金额！", 0);
                    return ;
                }
                if (man.getText().toString().length()<1) {
                    Ctoast.show("请填写联系人姓名！", 0);
                    return ;
                }
                if (lphone.getText().toString().length()<1) {
                    Ctoast.show("请填写联系人电话！", 0);
                    return ;
                }
                dialog.dismiss();
                // Checked options are joined with commas in a fixed order, whatever order they
                // were ticked in. For example, subway and monthly rent checked gives "邻地铁,房租月付".
                String choose = "";
                if (cb_tran.isChecked()) {
                    choose = "邻地铁";
                }
                if (cb_short.isChecked()) {
                    if (choose.equals(""))
                        choose = "短租";
                    else
                        choose += ",短租";
                }
                if (cb_street.isChecked()) {
                    if (choose.equals(""))
                        choose = "步行街";
                    else
                        choose += ",步行街";
                }
                if (cb_month.isChecked()) {
                    if (choose.equals(""))
                        choose = "房租月付";
                    else
                        choose += ",房租月付";
                }
                Clog.log("choose==="+choose);
                setShareAction(editText.getText().toString(), encodeStr(remarkInput.getText().toString()), encodeStr(man.getText().toString()), encodeStr(lphone.getText().toString()),encodeStr(choose));
            }
        });

        dialog.show();
    }

    /**
     * url编码
     * @param ss
     * @return
     */
    private String encodeStr(String ss) {
        String str = null;
        try {
            // UTF-8 is always available on Java, so the catch does not run in practice. If it did,
            // this would return null, and null concatenated into the share URL becomes the text
            // "null".
            str = URLEncoder.encode(ss, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    private void setShareAction(String rentMoney, String remarkString, String name, String phone, String choose) {
        UMImage umImage;
        // Without an image URL, a bundled drawable is used as the share picture, so the share
        // always carries an image.
        if ("".equals(imgurl))
            umImage = new UMImage(mActivity, R.drawable.umeng_socialize_copyurl);
        else
            umImage=new UMImage(mActivity,imgurl);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false).setIndicatorVisibility(false);
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.QQ ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(rentMoney+"元")
                .withTitle(houseArea+" "+ "精装好房出租，月租"+rentMoney+"元/月，快来抢哦！")
                .withTargetUrl(App.shareUrl+"shared/interface/findHousing.action?money="+rentMoney+"&housingid="+houseId+"&saletype=housing&roomid=&note="+remarkString+"&name="+name+"&phone="+phone+"&choose="+choose+"&rentDate="+rentDate)
                .setCallback(umShareListener)
                .withMedia(umImage)
                .open(config);
    }

    /**
     * Bottom sheet of house functions. Lock access depends on smartLock and lockType, and the
     * electricity entry's visibility depends on electricity.
     */
    private void dialogOut() {
        // The dialog is shown before its window is configured. AlertDialog installs its own
        // content when first shown, so calling setContentView earlier would be overwritten.
        dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();

        android.view.WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
        // 设置窗口的内容页面
        window.setContentView(R.layout.function_menu_dialog);
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        window.findViewById(R.id.menu_balance).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_expend).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_income).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_add).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
        window.findViewById(R.id.checkoutrecoder_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_follow).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_net).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_contract).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_coupon).setOnClickListener(menuClick);
        // Only the exact values "open" and "close" change the electricity entry. Any other value
        // leaves its layout default. INVISIBLE still reserves the entry's space.
        if (electricity.equals("open"))
            window.findViewById(R.id.menu_elec).setVisibility(View.VISIBLE);
        else if (electricity.equals("close"))
            window.findViewById(R.id.menu_elec).setVisibility(View.INVISIBLE);
        window.findViewById(R.id.menu_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (smartLock.equals("close")) {
                    Ctoast.show("未启用智能锁", 0);
                } else {
                    // The empty check comes first, so the equals calls below are made on a
                    // non-empty lockType.
                    if(TextUtils.isEmpty(lockType)){
                        Ctoast.show("未安装智能锁", 0);

                    }
                    else if(lockType.equals("guojia")){
                        Intent in = new Intent();
                        in.setClass(getActivity(), Whole_Smart_Clock_Activity.class);
                        in.putExtra("title", smarttype == null ? "" : smarttype);
                        in.putExtra("lockType", lockType);
                        in.putExtra("housingid", houseId);
                        in.putExtra("tenantsId", tenantsId == null ? "" : tenantsId);
                        startActivity(in);
                    }
                    else if ("danbei".equals(lockType)){
                        Bundle bundle = new Bundle();
                        bundle.putString("housingid", houseId);
                        bundle.putString("tid", tenantsId == null ? "" : tenantsId);
                        bundle.putString("leasetype", "entire");
                        ActUtil.add_activity(mActivity, Share_Smart_Lock_DanBei_Activity.class, bundle, 1, true, 0);
                    }
                    else if(lockType.equals("dingding")){
                        Intent in = new Intent();
                        in.setClass(getActivity(), Whole_Smart_Clock_Activity.class);
                        in.putExtra("title", smarttype);
                        in.putExtra("lockType", lockType);
                        in.putExtra("housingid", houseId);
                        in.putExtra("tenantsId", tenantsId == null ? "" : tenantsId);
                        startActivity(in);
                    }
                    else if(lockType.equals("yunyou")){
                        // This lock type is recognised but only shows a notice.
                        Ctoast.show("功能研发中", 0);
                    }else if (lockType.equals("kejixia")){
                        Intent in_kejixia=new Intent(getActivity(), Activity_SmartLock_KJX_MainList.class);
                        Bundle bundle =new Bundle();
                        bundle.putString("title", smarttype);
                        bundle.putString("lockType", lockType);
                        bundle.putString("name", tenantsName);
                        bundle.putString("phone", tenantsphone);
                        bundle.putString("housingid", houseId);
                        bundle.putString("endtime", endtime);
                        bundle.putString("leasetype", "entire");
                        bundle.putString("isroom", "house");
                        bundle.putString("tenantsId", tenantsId == null ? "" : tenantsId);
                        in_kejixia.putExtras(bundle);
                        startActivity(in_kejixia);
                    }else if (TextUtils.equals(lockType, "youshi")) {
                        SmartLockListActivity.startActivity(mActivity, lockType, net.quavaro.hosting.utils.Find_User_Company_Utils.FindCompany().getComid(), houseId, "entire");
                    }
                    // Every branch except "close" ends here, so the menu closes even when no lock
                    // is installed or lockType matches no known value. In the "close" case the
                    // menu stays open.
                    dlg.dismiss();
                }
            }
        });
        window.findViewById(R.id.menu_elec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Ctoast.show("功能开发中", 0);
                dlg.dismiss();
            }
        });
        window.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dlg.dismiss();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用的根视图需先从旧父容器中移除
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
        // The view returned below is loadView's shared root, and Android throws
        // IllegalStateException when a view that still has a parent is attached again. That is why
        // it has to be detached from whatever container held it before.
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }
        Bundle bundle = getArguments();
        // getArguments() must not be null. getString returns null for a missing key, so houseId
        // and tenantsId can become null.
        houseId = bundle.getString("houseId");
        tenantsId = bundle.getString("tenantsId");
        // isChange is only ever set to true here and is never reset to false by this fragment.
        if ("yes".equals(bundle.getString("isChange"))) {
            isChange = true;
        }
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity,
                R.layout.whole_detail_expand_imges_view);
        imgView2 = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity,
                R.layout.whole_detail_expand_imges_view);
        addView = (LinearLayout) view.findViewById(R.id.imgView);
        addView.addView(imgView.getView());
        addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);
        // The add-photo button starts hidden. picNum goes to the upload screen as the current
        // photo count.
        addpic.setVisibility(View.GONE);
        addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clog.log("添加房源照片 事件");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("num", picNum);
                bundle1.putString("from", "wholeDetail");
                bundle1.putString("housingid", houseId);
                bundle1.putString("roomid", "");
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
            }
        });
        init("");
        setWebView();
        return loadView.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setWebView(){
        WebView webView = (WebView) view2.findViewById(R.id.webView);
        WebView webView1 = (WebView) view1.findViewById(R.id.webView1);

        WebSettings webSettings = webView.getSettings();
        //让WebView支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置WebView布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**
         * 将图片调整到适合webview的大小
         * */
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        webView.loadUrl(App.siteUrl + "AppTenantsController/getOtherTenantsPage.action?companyid="
                + Find_User_Company_Utils.FindUser().getCompanyid() + "&tenantsid=" + tenantsId + "&debug=1&app=android");
        // Returning true after loading the URL in the same view keeps followed links inside the
        // WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                //相应完成返回true
                return true;
            }
        });

        webView1.loadUrl(App.siteUrl + "hostingController/getHostingPage.action?companyid="
                + Find_User_Company_Utils.FindUser().getCompanyid() + "&housingid=" + houseId
                + "&debug=1&saleType=housing&app=android");
        webView1.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a Whole_Detail_Activity and also implement OnWholeDetailListener. Any
        // other activity fails here with a ClassCastException.
        mActivity = (Whole_Detail_Activity) activity;
        try {
            mListener = (OnWholeDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener means nothing is called back on an activity the fragment has left.
        mListener = null;
    }

    public void init(String indexs) {
        // An empty or null argument keeps the previously stored indexxs. Only a non-empty value
        // replaces it.
        if (!TextUtils.isEmpty(indexs)) {
            indexxs = indexs;
        }
        getCont();
    }

    @Override
    public void getCont() {
        loadView.showLoad();
        params1 = new HttpParams();
        params1.put("housingId", houseId);
        params1.put("tenantsId", tenantsId);
        PostUtil.postDefultStr(params1, "" + System.currentTimeMillis(), "", mActivity);
        // The random n makes every request URL different. params1 is rebuilt on each call, so
        // nothing carries over from an earlier request.
        Core.getKJHttp().post(App.siteUrl + "hostingController/getdetails.action?n=" + Math.random(), params1, httpBack);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
