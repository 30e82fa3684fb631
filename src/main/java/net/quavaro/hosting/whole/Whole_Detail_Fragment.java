package net.quavaro.hosting.whole;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.RequestManager;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Whole_Detail_Fragment extends FragmentBase {

    /**
     * The host receives a single string when an item in the detail view is clicked.
     */
    public interface OnWholeDetailListener {
        void onWholeDetailItemClick(String p0);
    }

    /**
     * This Handler is static, so every instance of the fragment shares it. It binds to the Looper
     * of the thread that first loads the class.
     */
    private static Handler timeHandler = new Handler();
    private LinearLayout addView;
    private ImageView addbtn;
    private LinearLayout addfollow_whole;
    private ImageView addpic;
    private ImageView addpic_housing_room;
    private TextView cancle_dmoney;
    public CustomSpinner conSp;
    private ImageView contract_ic;
    private TextView contract_tv;
    private LinearLayout contract_whole;
    private TextView curson1;
    private TextView curson2;
    private TextView delivery_tv;
    private LinearLayout delivery_wholerenter;
    private LinearLayout deposite_ll;
    private AlertDialog dlg;
    private AlertDialog dlg1;
    private String dmoney;
    private String dprice;
    private String dpriceId;
    private String earnestid;
    private TextView edit_dmoney;
    private LinearLayout edit_rent_whole;
    private String hPhone;
    private boolean hasDeposite;
    private String houseArea;
    private String housePhone;
    private ImageView housing_document_image;
    private ImageView housing_room_image;
    private ImagePagerAdapter imagePagerAdapter;
    private ViewPager imageViewpager;
    public Img_Viewpager_View imgView;
    public Img_Viewpager_View imgView2;
    private int isFace;
    private boolean isSetConstract;
    private LoadingView loadView;
    public Whole_Detail_Activity mActivity;
    private RequestManager mGlideRequestManager;
    private Handler mHandler;
    private OnWholeDetailListener mListener;
    private LinearLayout more_ll;
    private MyPagerAdapter myPagerAdapter;
    private HttpParams params;
    private HttpParams params1;
    private String phone;
    private LinearLayout phone_num_whole;
    private LinearLayout pricing_wholerenter;
    private String propertyAdrr;
    private String rPhone;
    private String receiptid;
    private String remark4;
    private String rentPhone;
    private String rentedPrice;
    private LinearLayout repairandclean_ll;
    private ImageView room_document_image;
    private TextView send_dmoney;
    private TextView send_extra;
    private TextView send_transfer;
    private String sendmail;
    private String sendtime;
    private ImageView sharebtn;
    private String siginType;
    private LinearLayout sureLayout;
    private String tenantsName;
    private String tenantsphone;
    private TextView tvPhone;
    private TextView tv_housing_document;
    private TextView tv_housing_room;
    private TextView tv_look;
    private TextView tv_look_zuke;
    private TextView tv_room_document;
    private TextView tv_zuqian;
    private TextView tv_zuqian_zuke;
    private TextView tvbasci;
    private TextView tvrenter;
    private TextView tvsure;
    private View view;
    private View view1;
    private View view2;
    private View view4;
    private ViewPager viewPager;
    private View view_housing_document;
    private View view_housing_room;
    private View view_room_document;
    public String houseId = "";
    private String id = "";
    private ArrayList<View> viewlist = new ArrayList<>();
    private int picNum = 0;
    private ArrayList<String> conArr = new ArrayList<>();
    private ArrayList<String> conArrValue = new ArrayList<>();
    private String radmomStr = "";
    private String hostMan = "";
    private String endtime = "";
    public boolean isChange = false;
    private boolean isSendTip = false;
    private boolean isSignTip = false;
    private boolean isRent = true;
    private String imgurl = "";
    private String rentDate = "";
    /**
     * Both paths are relative and lead to the same createContractNew action under two different
     * controllers.
     */
    private String CA_contract = "contractCAController/createContractNew.action";
    private String Host_CA_contract = "appContractCALandlordController/createContractNew.action";
    private Intent intentforResult = new Intent();
    private Bundle bundleResult = new Bundle();
    private String storeId = "";
    private boolean isPass = false;
    private boolean isPass1 = false;
    private String lockType = "";
    private String smarttype = "";
    private String smartLock = "";
    private String electricity = "";
    private ArrayList<View> imageViews = new ArrayList<>();
    private String isFaceToFace = "";
    private boolean isHost = true;

    // Checks whether the housing record may be set up; on success continues with the contract check.
    private HttpCallBack checkCouldSetConback = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            // params must be set before this request starts, since the log line reads it here and
            // would throw if it were null.
            Clog.log("start:" + App.siteUrl + "AppHousingCheckController/housingCheck.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            JSONObject response;
            try {
                response = new JSONObject(t);
                String status = response.optString("status");
                // Only a status of exactly "0" lets the flow go on. Any other value counts as a
                // refusal, and so does a missing status, because optString returns an empty string
                // for it.
                if ("0".equals(status)) {
                    // The loading view is left up on this path because checkCon takes over the
                    // next step. Only the refusal branch restores the content.
                    checkCon();
                } else {
                    // The content view is restored before the server's message is shown, so the
                    // user is not left looking at the loading screen after a refusal.
                    loadView.showCont();
                    Ctoast.show(response.optString("msg"), 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A transport failure shows only the generic network message. The loading view is not
            // touched here.
            Ctoast.showNetWrong();
        }
    };

    private String checkid = "";
    private String type = "";
    private String saleType = "";
    private String fkid = "";
    private String indexs = "0";
}
