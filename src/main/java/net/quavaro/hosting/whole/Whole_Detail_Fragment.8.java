package net.quavaro.hosting.whole;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.VersionUtils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.json.JSONArray;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Detail page for one whole-let house. It shows the house photo pager, dials contact numbers,
 * starts contract checks and creation, and cancels deposits. Every request rebuilds the shared
 * params field, so only the latest request's fields survive.
 */
public class Whole_Detail_Fragment extends FragmentBase{
    private OnWholeDetailListener mListener;
    public Whole_Detail_Activity mActivity;

    private ViewPager imageViewpager;
    private ImagePagerAdapter imagePagerAdapter;
    public Img_Viewpager_View imgView;
    private ImageView room_document_image, housing_document_image, housing_room_image;
    private ImageView addpic_housing_room;
    private View view_room_document, view_housing_document, view_housing_room;
    private ArrayList<View> imageViews = new ArrayList<>();
    private String phone;
    private LinearLayout sureLayout;
    public String houseId = "";
    private String tenantsName;
    private String id = "";
    /**
     * Set just before each CaContract call and sent as the "face" field.
     */
    private int isFace;      //1：远程  ，0：当面

    private String siginType;


    private int picNum = 0;
    private String radmomStr = "", hostMan = "";
    private LoadingView loadView;
    private HttpParams params;
    /**
     * Relative paths joined to App.siteUrl in CaContract; the landlord and tenant paths differ
     * only by controller.
     */
    private String CA_contract = "contractCAController/createContractNew.action";
    private String Host_CA_contract = "appContractCALandlordController/createContractNew.action";
    private Handler mHandler;

    private RequestManager mGlideRequestManager;

    /**
     * Static, so one Handler is shared by every instance of this fragment; onDestroy clears all of
     * its pending work.
     */
    private static Handler timeHandler = new Handler();

    private String storeId = "";

    /**
     * The masking dialog shows while the stored "version" is below the app's version code. The
     * missing-key default of -1 means it always shows when nothing has been stored.
     */
    private void showDialog() {
        int displayHeight;
        SharedPreferences sp = mContext.getSharedPreferences("masking", 0);
        //读取数据
        int maxVersionCode = sp.getInt("version", -1);
        if (maxVersionCode < VersionUtils.getVersionCode(mContext)) {
            // Height is logo size plus padding70 plus 1 before the int cast. For example, 48.6 +
            // 70.0 + 1 = 119.6, which truncates to 119.
            displayHeight = (int) (mContext.getResources().getDimension(R.dimen.logo_size) + mContext.getResources().getDimension(R.dimen.padding70) + 1);
            DialogUtils.maskingDialog(mContext,displayHeight,(int) (mContext.getResources().getDimension(R.dimen.logo_size) + 1));
        }
    }

    /**
     * Builds a three-page pager: house photos from imgArr, house documents and room documents.
     * Both document lists are fetched before the pager is set.
     */
    private void initTopPager(final JSONArray imgArr) {
        // Up to 14 house photos are allowed. With 10 in imgArr, picNum becomes 4 and the add
        // button shows. At 14 or more the button hides and picNum keeps its previous value.
        if(imgArr.length() < 14){
            addpic_housing_room.setVisibility(View.VISIBLE);
            picNum = 14 - imgArr.length();
        }else{
            addpic_housing_room.setVisibility(View.GONE);
        }


        // photo_fkid and photo_saleType are shared fields read when each request's argument array
        // is built. This request goes out with houseId and "housing".
        photo_fkid = houseId;
        photo_saleType = "housing";
        final ArrayList<String> housing_urls = new ArrayList<>();
        final ArrayList<String> room_urls = new ArrayList<>();

            // Both onError callbacks do nothing. A failed request leaves the pager unset with no
            // message.
            new BaseRequest<GetPhotoResult>().send(new TypeToken<GetPhotoResult>() {
            }, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                @Override
                public void onError(String e) {
                }

                @Override
                public void onResult(GetPhotoResult result) {
                    if (result != null) {
                        if (result.result != null) {
                            for (int i = 0;i < result.result.size();i++) {
                                housing_urls.add(result.result.get(i).url);
                            }

                            // Switched only after the first reply, so the nested request below
                            // goes out with tenantsId and "room". Moving this second request out
                            // of the callback would send it with whatever values the fields hold
                            // at that time.
                            photo_fkid = tenantsId;
                            photo_saleType = "room";

                            new BaseRequest<GetPhotoResult>().send(new TypeToken<GetPhotoResult>() {
                            }, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                                @Override
                                public void onError(String e) {
                                }

                                @Override
                                public void onResult(GetPhotoResult result) {
                                    if (result != null) {
                                        if (result.result != null) {
                                            for (int i = 0;i < result.result.size();i++) {
                                                room_urls.add(result.result.get(i).url);
                                            }
                                            // Each image view falls back to detail_no_pic when its
                                            // list is empty, and also when loading fails.
                                            if(imgArr.length() > 0)
                                                mGlideRequestManager.load(imgArr.opt(0).toString()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_room_image);
                                            else
                                                mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_room_image);


                                            if(housing_urls.size() > 0 )
                                                mGlideRequestManager.load(housing_urls.get(0)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_document_image);
                                            else
                                                mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_document_image);

                                            if(room_urls.size() > 0)
                                                mGlideRequestManager.load(room_urls.get(0)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(room_document_image);
                                            else
                                                mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(room_document_image);

                                            // Views are re-added in a fixed order: 0 house photos,
                                            // 1 house documents, 2 room documents. The click
                                            // switch below depends on that order.
                                            imageViewpager.removeAllViews();
                                            imageViews.clear();
                                            imageViews.add(view_housing_room);
                                            imageViews.add(view_housing_document);
                                            imageViews.add(view_room_document);

                                            imagePagerAdapter = new ImagePagerAdapter(imageViews);

                                            imagePagerAdapter.setListener(new ImagePagerAdapter.OnImageClickListener() {
                                                @Override
                                                public void onClick(int position) {
                                                    final ArrayList<String> urls = new ArrayList<>();
                                                    Bundle bundle;
                                                    // Pages 1 and 2 need the updateShowPic permission;
                                                    // page 0 opens without a check. Every page opens the
                                                    // preview at its first picture.
                                                    switch (position) {
                                                        case 0:

                                                            //查看照片
                                                            urls.clear();
                                                            for (int i = 0;i < imgArr.length();i++) {
                                                                urls.add(imgArr.opt(i).toString());
                                                            }
                                                            Intent intent = new Intent(mContext, Activity_PreviewPicture.class);

                                                            bundle = new Bundle();
                                                            bundle.putInt("selectpage", 0);
                                                            bundle.putStringArrayList("urls", urls);
                                                            intent.putExtras(bundle);
                                                            mContext.startActivity(intent);

                                                            break;
                                                        case 1:

                                                            if (Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
                                                                //查看照片
                                                                urls.clear();
                                                                urls.addAll(housing_urls);
                                                                Intent intent2 = new Intent(mContext, Activity_PreviewPicture.class);

                                                                bundle = new Bundle();
                                                                bundle.putInt("selectpage", 0);
                                                                bundle.putStringArrayList("urls", urls);
                                                                intent2.putExtras(bundle);
                                                                mContext.startActivity(intent2);

                                                            } else {
                                                                Ctoast.show("暂无权限",Toast.LENGTH_SHORT);
                                                            }


                                                            break;
                                                        case 2:

                                                            if (Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {

                                                                urls.clear();
                                                                urls.addAll(room_urls);
                                                                Intent intent3 = new Intent(mContext, Activity_PreviewPicture.class);

                                                                bundle = new Bundle();
                                                                bundle.putInt("selectpage", 0);
                                                                bundle.putStringArrayList("urls", urls);
                                                                intent3.putExtras(bundle);
                                                                mContext.startActivity(intent3);

                                                            } else {
                                                                Ctoast.show("暂无权限",Toast.LENGTH_SHORT);
                                                            }

                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            });

                                            imageViewpager.setAdapter(imagePagerAdapter);
                                            imageViewpager.setCurrentItem(0);
                                        }
                                    } else {
                                        // Only a null reply gives this toast. A reply whose list
                                        // is null leaves the pager unchanged and shows nothing.
                                        Ctoast.show("暂无图片",Toast.LENGTH_SHORT);
                                    }
                                }
                            }, new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");

                        }
                    } else {
                        Ctoast.show("暂无图片",Toast.LENGTH_SHORT);
                    }
                }
            }, new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){

            // Matches the request code used in checkPermission. The permission is checked again
            // instead of reading grantResults. The number comes from the phone field that MyClick
            // set.
            case 10000:
                if(PermissionChecker.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PermissionChecker.PERMISSION_GRANTED){
                    callPhone(phone);
                }
                break;
        }
    }

    private void checkPermission(String phoneNum){
        // Runtime permission requests exist only from API 23. Older versions got CALL_PHONE at
        // install time and dial directly.
        if(Build.VERSION.SDK_INT >= 23){
            if(PermissionChecker.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PermissionChecker.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.CALL_PHONE},10000);
            }else{
                callPhone(phoneNum);
            }
        }else{
            callPhone(phoneNum);
        }
    }


    /**
     * ACTION_CALL places the call without the dialer's confirmation, so it needs the CALL_PHONE
     * permission.
     */
    private void callPhone(String phone) {

        Intent intent = new Intent();
        //封装一个拨打电话的intent
        intent.setAction(Intent.ACTION_CALL);
        intent.addCategory("android.intent.category.DEFAULT");
        //设置拨打电话的号码
        intent.setData(Uri.parse("tel:" + phone));

        mContext.startActivity(intent);
    }

    /**
     * Checks whether a contract can be made. Landlords use only the CA check. Tenants use the CA
     * check or the paper-contract check, depending on siginType.
     */
    private void checkCon() {

        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid",houseId);
        params.put("type",isHost ? "landlord" : "roomer");
        params.put("saleType","housing");
        params.put("leasetype","housing");
        params.put("tenantsname",isHost ? hostMan : tenantsName);
        params.put("tenantsid",id);
        // Every field is put before this call; new fields belong above it.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "","", getActivity());

        if("ca".equals(siginType)){
            //CA合同
            if(isHost){
                // The random "n" value makes each request URL differ.
                Core.getKJHttp().post(App.siteUrl + "appContractCALandlordController/checkContractNew.action?n=" + Math.random(),
                        params, checkback);
            }else {
                Core.getKJHttp().post(App.siteUrl + "contractCAController/checkContractNew.action?n=" + Math.random(),
                        params, checkback);
            }

        }else{
            if(isHost){
                // A landlord asking for a non-CA contract only gets this toast, and no request is
                // sent.
                Ctoast.show("房东只支持CA合同",Toast.LENGTH_SHORT);
            }else{
                //纸质合同
                Core.getKJHttp().post(App.siteUrl + "AppContractManageController/checkContract.action?n=" + Math.random(),
                        params, checkback);
            }
        }


    }

    /**
     * Loads the contract templates for the current store; replies go to getConBack.
     */
    private void getConMsg() {
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type",isHost ? "landlord" : "roomer");
        params.put("saleType","housing");
        params.put("store",storeId);
        params.put("tenantsid",id);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "","", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action?n=" + Math.random(),
                params, getConBack);
    }

    private String isFaceToFace = "";

    private boolean isHost = true;

    public String tenantsId = "";

    /**
     * Entry point for creating a contract. It creates a fresh params object that CaContract fills
     * in, so CaContract must only be reached through here.
     */
    private void addNewCon(final String contract_modle) {

        params = new HttpParams();
        loadView.showLoad();
        if(isHost){
            // Landlords always sign CA contracts face to face.
            isFace = 0;
            CaContract(contract_modle);
        }else{
            if("ca".equals(siginType)){
                //CA合同

                if("0".equals(isFaceToFace)){
                    isFace = 0;
                    CaContract(contract_modle);
                }else{
                    isFace = 0;
                    final ArrayList<String> listName = new ArrayList<>();
                    listName.add("当面签约");
                    listName.add("远程签约");

                    DialogUtils.multItemDialog(mActivity, null, listName, "取消", new OnItemSelected() {
                        @Override
                        public void onSelected(int index) {

                            // Index 0 is face to face (0). Any other index is remote (1).
                            if (index == 0) {
                                isFace = 0;
                                CaContract(contract_modle);
                            } else {
                                isFace = 1;
                                CaContract(contract_modle);
                            }
                        }
                    });

                    // Hidden as soon as the dialog opens, whether the user then picks an option or
                    // cancels.
                    sureLayout.setVisibility(View.GONE);
                }

            }else{
                params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
                params.put("type","roomer");
                params.put("saleType","housing");
                params.put("tenantsid",id);
                params.put("phoneModel",contract_modle);
                // Creation requests pass radmomStr here, where the check and template requests
                // pass "".
                PostUtil.postDefultStr(params, System.currentTimeMillis() + "",radmomStr, getActivity());
                Core.getKJHttp().post(App.siteUrl + "AppContractManageController/createContract.action?n=" + Math.random(),
                        params, newBack);
            }
        }


    }

    /**
     * Fills the params object created by addNewCon and posts to the landlord or tenant CA path.
     * isFace must be set before the call because it is read here.
     */
    private void CaContract(String contract_modle) {

        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("usertype",isHost ? "landlord" : "roomer" );
        params.put("leasetype","housing");
        params.put("tenantsid",id);
        params.put("face",isFace);
        params.put("phoneModel",contract_modle);
        params.put("userid",Find_User_Company_Utils.FindUser().getUserid());
        params.put("username",Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid",houseId);
        // Sent as an empty string for whole-house contracts.
        params.put("roomid","");
        params.put("contracttype","contract");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "",radmomStr, getActivity());

        if(isHost){
            Core.getKJHttp().post(App.siteUrl + Host_CA_contract + "?n=" + Math.random(),
                    params, newCABack);
        }else{
            Core.getKJHttp().post(App.siteUrl + CA_contract + "?n=" + Math.random(),
                    params, newCABack);
        }


    }

    /**
     * Asks for confirmation first; only the positive button cancels the deposit.
     */
    private void isSureDeletedDialog() {
        DialogUtils.normalDialog(mActivity, "提示", "确认取消定金吗？", "确定", "取消",
                new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        deleteDeposite();
                    }

                    @Override
                    public void nagetive() {
                    }
                });
    }

    /**
     * Cancels the deposit identified by earnestid, which must already be set.
     */
    private void deleteDeposite() {
        loadView.showLoad();
        params = null;
        params = new HttpParams();
        params.put("id",earnestid);
        params.put("type","housing");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "","", mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/earnestcancel.action?n=" + Math.random(),
                params, deleteBack);
    }

    /**
     * Checks the deposit identified by earnestid; unlike the other requests it passes null to
     * postDefultStr and shows no loading view.
     */
    private void checked(){
        params = new HttpParams();
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id",earnestid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/checkModel.action?n=" + Math.random(),
                params, checkBack);
    }


    public interface OnWholeDetailListener {
        void onWholeDetailItemClick(String item);
    }

    private String earnestid;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Clog.log("fragment destory");
        // Passing null removes every pending callback and message. On the static handler that
        // covers all instances of this fragment.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        if (imgView != null) {
            imgView.onDestoryView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // imgView is released here and again in onDestroy.
        if(imgView != null){
            imgView.onDestoryView();
        }
    }

    /**
     * Read when each photo request's argument array is built in initTopPager.
     */
    String photo_fkid = "";
    String photo_saleType = "";

    /**
     * Click handler bound to one phone number. An empty number does nothing. The number is copied
     * into the phone field so onRequestPermissionsResult can dial it after the user grants
     * permission.
     */
    class MyClick implements View.OnClickListener {
        private String mphone;

        public MyClick(String phone) {
            mphone = phone;
        }


        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(mphone)) {
                phone = mphone;
                checkPermission(phone);
            }
        }
    }
}
