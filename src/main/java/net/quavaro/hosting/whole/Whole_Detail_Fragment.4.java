package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.share.Activity_Contract_Sign_CA;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Whole-house detail screen: network callbacks that check, create and cancel
 * contracts and deposits, and the share result listener.
 */
public class Whole_Detail_Fragment extends FragmentBase {
    public Whole_Detail_Activity mActivity;

    private View view;
    /**
     * This defaults to "" rather than null, so it can be put in a bundle before it is set.
     */
    public String houseId = "";
    private String earnestid, tenantsphone;
    private String receiptid;

    private LinearLayout sureLayout;
    private HttpParams params;
    private LoadingView loadView;

    /**
     * This holds a 32-character random token. It is replaced after each create-contract response.
     */
    private String radmomStr = "";
    public boolean isChange = false;

    private boolean isSignTip = false;
    /**
     * This defaults to the landlord side and drives the log path and the signing "type".
     */
    private boolean isHost = true;
    public String tenantsId = "";
    /**
     * This is sent to the CA signing screen as the "isface" string.
     */
    private int isFace;

    String photo_fkid = "";
    String photo_saleType = "";

    private HttpCallBack checkback = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            // isHost only selects which controller path is logged. The request itself is not built
            // here.
            if (isHost) {
                Clog.log("start:" + App.siteUrl + "appContractCALandlordController/checkContract.action?n=xx" + params.getUrlParams().toString());
            } else {
                Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action?n=xx" + params.getUrlParams().toString());
            }
        }

        ;

        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                // Only the literal string "true" continues to getConMsg. Any other value,
                // including a missing msg, means a contract already exists.
                if ("true".equals(obj.optString("msg"))) {
                    getConMsg();
                } else {
                    loadView.showCont();
                    Ctoast.show("已有一条合同存在，不能生成新合同", 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };

    private HttpCallBack getConBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action?n=xx" + params.getUrlParams().toString());
        }

        ;

        @SuppressWarnings("deprecation")
        public void onSuccess(String t) {
            super.onSuccess(t);
            System.out.println(")))))))))>>>>>" + t);
            // The content view is restored before parsing, so a malformed response still clears
            // the loading state.
            loadView.showCont();
            Clog.log(t);
            // These fields are cleared on every model response, even though this callback fills
            // only its local lists.
            conArr.clear();
            conArrValue.clear();
            try {
                JSONObject obj = new JSONObject(t);
                JSONArray arr = obj.optJSONArray("model");
                final ArrayList<String> list = new ArrayList<String>();
                final ArrayList<String> listValue = new ArrayList<String>();
                // The name and id for a model are read from the same array entry, keeping the two
                // lists aligned one-to-one.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj_ = arr.optJSONObject(i);
                    list.add(obj_.optString("name"));
                    listValue.add(obj_.optString("id"));
                }
                DialogUtils.multItemDialog(getActivity(), null, list, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int indexs) {
                        // The index chosen in the dialog picks the id at the same position, so
                        // list and listValue must stay in step. Both are locals captured here, so
                        // a later response cannot change the mapping of an open dialog.
                        addNewCon(listValue.get(indexs));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            System.out.println(")))))))))>onFailure>>>>" + strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };

    private HttpCallBack newBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                // A status of 0 means the contract was created. Both outcomes show phoneLayout and
                // hide sureLayout.
                if (obj.optInt("status") == 0) {
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    JSONObject obj_ = obj.optJSONObject("result");

                    bundle.putString("saleType", "housing");
                    bundle.putString("id", obj_.optString("contractid"));
                    bundle.putString("fkid", obj_.optString("fkId"));
                    bundle.putString("phoneModel", obj_.optString("phoneModel"));
                    bundle.putString("financeMechanism", "");
                    bundle.putString("wbCodeUrl", "");
                    bundle.putString("imgFile", obj_.optString("imgFile"));

                    // checkTag "0" maps to status "a" and "2" to "false". Under "1", signature "0"
                    // gives "b"; otherwise imgFile "0" gives "c" and anything else "d". Any other
                    // checkTag leaves status unset in the bundle.
                    if (obj_.optString("checkTag").equals("0")) {
                        bundle.putString("status", "a");
                    } else if (obj_.optString("checkTag").equals("2")) {
                        bundle.putString("status", "false");
                    } else if (obj_.optString("checkTag").equals("1")) {
                        if (obj_.optString("signature").equals("0")) {
                            bundle.putString("status", "b");
                        } else {
                            if (obj_.optString("imgFile").equals("0")) {
                                bundle.putString("status", "c");
                            } else {
                                bundle.putString("status", "d");
                            }

                        }


                    }
                    ActUtil.add_activity(mActivity, Contract_Sign_ActivityBase.class, bundle, 1, false, 7);
                } else {
                    Ctoast.show("合同生成不成功", 0);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);

                }
                // A new random token is drawn after every parsed response, success or not. It is
                // not redrawn when parsing throws or the request fails.
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };


    private HttpCallBack newCABack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optInt("status") == 0) {
                    Ctoast.show(obj.optString("msg"), 1);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    // This callback reads contractid from the top level of the response, unlike
                    // newBack, which reads it from "result".
                    bundle.putString("contractid", obj.optString("contractid"));
                    bundle.putString("tenantsid", tenantsId);
                    bundle.putString("tenantsphone", tenantsphone);
                    bundle.putString("leasetype", "housing");
                    // The int is passed as a string, e.g. 1 becomes "1".
                    bundle.putString("isface", isFace + "");

                    // isHost picks the signing party: landlord when true, roomer when false.
                    bundle.putString("type", isHost ? "landlord" : "roomer");
                    bundle.putString("isuploadpapers", obj.optString("isuploadpapers"));
                    // When isuploadpapers is "0", the signing screen also gets isaudit "1" and
                    // iscompanysign "0". Otherwise those keys are absent.
                    if ("0".equals(obj.optString("isuploadpapers"))) {
                        bundle.putString("isaudit", "1");
                        bundle.putString("iscompanysign", "0");
                    }
                    ActUtil.add_activity(mActivity, Activity_Contract_Sign_CA.class, bundle, 1, false, 7);
                } else {
                    DialogUtils.normalDialog(mActivity, "提示", obj.optString("msg"), "取消", "去设置", new OnSelectedListenner() {

                        @Override
                        public void positive() {

                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);

                }
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };


    private HttpCallBack deleteBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            Clog.log("取消定金开始：" + App.siteUrl + "AppEarnestController/earnestcancel.action?n=xx" + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            loadView.showCont();
            Clog.log("取消结果：" + t);
            try {
                JSONObject obj = new JSONObject(t);
                // status is compared as the string "0", so a numeric 0 in the JSON matches as
                // well.
                if ("0".equals(obj.optString("status"))) {
                    Ctoast.show("定金取消成功！", Toast.LENGTH_SHORT);
                    // The change is flagged first, then the screen reloads through init("") to
                    // show the cancelled deposit.
                    isChange = true;
                    init("");
                } else {
                    Ctoast.show("定金取消失败！", Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // The content view is restored on failure too, so the loading view is not left on
            // screen.
            loadView.showCont();
            Ctoast.showNetWrong();
        }

        ;
    };

    private HttpCallBack checkBack = new HttpCallBack() {
        public void onPreStart() {
            super.onPreStart();
            // Math.random() only varies the logged URL.
            Clog.log("检查是否有模板：" + App.siteUrl + "AppEarnestController/phoneShowHtml.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        ;


        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                // A msg of "0" opens the deposit tip screen. Any other value is shown to the user
                // as toast text.
                if (obj.optString("msg").equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "housing");
                    // roomid is always empty here because this screen covers a whole house.
                    bundle.putString("roomid", "");
                    bundle.putString("houseId", houseId);
                    bundle.putString("earnestId", earnestid);
                    bundle.putBoolean("hasSignture", isSignTip);
                    bundle.putString("id", receiptid);
                    bundle.putBoolean("islook", false);
                    // Unlike the contract screens, this start passes true and request code 13.
                    ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle, 1, true, 13);
                } else {
                    Ctoast.show(obj.optString("msg"), 0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ;

        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }

        ;
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Ctoast.show("分享成功！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Ctoast.show("分享失败！", Toast.LENGTH_SHORT);
        }

        // A cancelled share is only logged. No toast is shown, unlike success and error.
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Clog.log("取消分享");
        }
    };

    /**
     * These hold model names and their matching ids in the same order.
     */
    private ArrayList<String> conArr = new ArrayList<String>();
    private ArrayList<String> conArrValue = new ArrayList<String>();
    private String id = "";


}
