/*
 * Fills a RecyclerView with one row per Bean_ShowItem and starts contract, delivery-order and
 * deposit-receipt flows from buttons built into each row. onBindViewHolder chooses a row style by
 * item type 0, 1 or 2, rebuilds the bottom button strip with getTextView, then fills the key/value
 * lines. Starting a contract chains checkCouldSetCon, checkCon, getConMsg and addNewCon (and
 * CaContract for CA contracts), each step running only from the previous step's success callback.
 * Every request method refills the shared params field.
 */
package net.quavaro.hosting.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Cen_Room_Detail_Activity;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.mine.bean.Bean_ShowItem;
import net.quavaro.hosting.share.Activity_Contract_Sign_CA;
import net.quavaro.hosting.share.Share_Renter_Detail_Activity;
import net.quavaro.hosting.statistics.Activity_Electronic_Contract_Webview;
import net.quavaro.hosting.statistics.Activity_Statictis_DeliveryOrderDetail;
import net.quavaro.hosting.statistics.CAResult;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.ResourceUtils;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;
import net.quavaro.hosting.view.MarkView;
import net.quavaro.hosting.whole.Activity_Whole_Deposite_Extra;
import net.quavaro.hosting.whole.Activity_Whole_Deposite_Transfor;
import net.quavaro.hosting.whole.Whole_Detail_Activity;
import net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Adapter_MyPerformance extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same object as mActivity; used for inflating, resources and creating strip views.
     */
    private Context mContext;
    /**
     * Supplied by the caller and read by position; the shown adapter neither copies nor modifies
     * it.
     */
    private ArrayList<Bean_ShowItem> list;
    private LayoutInflater mInflater;
    private OnItemClickedListener onItemClickedListener;
    private Activity mActivity;
    /**
     * Extra argument handed to PostUtil.postDefultStr by the two create-contract requests;
     * replaced with a new RandomUtils.random32 value after each create reply is parsed, so the
     * next create request sends a different one.
     */
    private String radmomStr=RandomUtils.random32();
    /**
     * Path of the CA create request, appended to App.siteUrl in CaContract.
     */
    private String CA_contract="contractCAController/createContractNew.action";
    /**
     * Each request method replaces this with a new HttpParams before filling it; the onPreStart
     * log lines read the field when they run, not the copy the request was built from.
     */
    private HttpParams params;
    /**
     * Set in addNewCon before CaContract runs, sent there as the face parameter and copied into
     * the signing screen's bundle as the string "0" or "1".
     */
    private int isFace;                                     //CA用到的是否面签

    /**
     * The caller's Activity is kept twice: as a Context for views and resources, and as the
     * Activity that starts screens and shows dialogs.
     */
    public Adapter_MyPerformance(Activity mContext, ArrayList<Bean_ShowItem> list, OnItemClickedListener onItemClickedListener) {
        this.mContext = mContext;
        this.mActivity=mContext;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // There is one view type; every row inflates the same layout and onBindViewHolder shows or
        // hides parts of it per item type.
        return new Vh(mInflater.inflate(R.layout.item_myperformce, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Vh.
        final Vh holder = (Vh) viewHolder;
        final Bean_ShowItem bean_showItem = list.get(position);
        // Background and strip are reset first because holders are recycled: without
        // removeAllViews a reused row would keep the previous item's buttons and append new ones
        // after them.
        holder.outLl.setBackgroundDrawable(ResourceUtils.createShape(Color.WHITE, Color.WHITE, 0, (int) mContext.getResources().getDimension(R.dimen.padding5)));//默认背景
        holder.bottomLl.removeAllViews();
        if (bean_showItem.getType() == 0) {//首行标识
            holder.line3Ll.setVisibility(View.GONE);
            holder.markR.setVisibility(View.VISIBLE);
            holder.outLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Only the two status strings matched here get the red mark; any other value, null
            // included, gets grey. The mark text is the status either way.
            if ("未租完".equals(bean_showItem.getRentSituation()) || "未租".equals(bean_showItem.getRentSituation())) {//红色

                holder.markR.setText(bean_showItem.getRentSituation());
                holder.markR.setBgColor(Color.argb(255, 251, 107, 90));
            } else {//灰色
                holder.markR.setText(bean_showItem.getRentSituation());
                holder.markR.setBgColor(Color.argb(255, 203, 203, 203));
            }
            // The strip appears only when at least one of the three values is non-empty. It starts
            // with a blank weighted spacer (getTextView with left 1) that takes the free width
            // ahead of the labels, then adds one label per non-empty value; for example a
            // decoration time of "15" with the other two empty yields the spacer plus one label
            // ending in 15 and the day unit.
            if (!TextUtils.isEmpty(bean_showItem.getDecorationTime())
                    || !TextUtils.isEmpty(bean_showItem.getFreeTime())
                    || !TextUtils.isEmpty(bean_showItem.getPriceDefference())) {
                holder.bottomLl.addView(getTextView(1, -1, -1, -1, ""));
                if (!TextUtils.isEmpty(bean_showItem.getDecorationTime())) {
                    // backcolor -1 is opaque white as a colour (Color.WHITE is -1), while the grey
                    // borderColor is not -1, so getTextView draws a white shape with a grey border
                    // and grey text.
                    holder.bottomLl.addView(getTextView(0, -1, Color.argb(255, 102, 102, 102), Color.argb(255, 102, 102, 102), "装修期：" + bean_showItem.getDecorationTime() + "天"));
                }
                if (!TextUtils.isEmpty(bean_showItem.getFreeTime())) {
                    holder.bottomLl.addView(getTextView(0, -1, Color.argb(255, 102, 102, 102), Color.argb(255, 102, 102, 102), "免租期：" + bean_showItem.getFreeTime() + "天"));
                }
                if (!TextUtils.isEmpty(bean_showItem.getPriceDefference())) {
                    holder.bottomLl.addView(getTextView(0, -1, Color.argb(255, 102, 102, 102), Color.argb(255, 102, 102, 102), "租差：" + bean_showItem.getPriceDefference() + "元"));
                }
            }

        } else if (bean_showItem.getType() == 1) {//带合同的
            holder.markR.setVisibility(View.GONE);
            holder.line3Ll.setVisibility(View.VISIBLE);
            holder.outLl.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    super.onNoDoubleClick(view);
                    if ("集中".equals(bean_showItem.getSaletype())) {
                        Bundle b = new Bundle();
                        b.putString("houseId", bean_showItem.getHouseId());
                        b.putString("roomId", bean_showItem.getRoomId());
                        b.putString("tenantsId", bean_showItem.getTenantId());
                        b.putString("area", bean_showItem.getArea());
                        b.putString("store", bean_showItem.getStoreName());
                        b.putString("adress", bean_showItem.getHeadTitle());
                        b.putString("grouping", bean_showItem.getGrouping());
                        ActUtil.add_activity(mActivity, Cen_Room_Detail_Activity.class, b, 1, true, 0);
                    } else if ("整租".equals(bean_showItem.getSaletype())) {
                        // The whole-rent detail needs the showphone permission; without it the tap
                        // only shows a toast.
                        if (!Find_Auth_Utils.findAuthById("/housingController/showphone.action")) {
                            Ctoast.show("没有查看整租房东权限", Toast.LENGTH_SHORT);
                        } else {
                            Bundle b = new Bundle();
                            b.putString("houseId", bean_showItem.getHouseId());
                            // A null tenant id becomes an empty string for this screen only; the
                            // other two branches pass it unchanged.
                            b.putString("tenantsId", bean_showItem.getTenantId() == null ? "" : bean_showItem.getTenantId());
                            b.putString("isChange", "no");
                            ActUtil.add_activity(mActivity, Whole_Detail_Activity.class, b, 1, true, 0);
                        }
                    } else if ("合租".equals(bean_showItem.getSaletype())) {
                        Bundle b = new Bundle();
                        b.putString("tenantsId", bean_showItem.getTenantId());
                        b.putString("roomId", bean_showItem.getRoomId());
                        b.putString("isChange", "no");
                        b.putString("activityfrom", "list");
                        b.putString("store", bean_showItem.getStore());
                        ActUtil.add_activity(mActivity, Share_Renter_Detail_Activity.class, b, 1, false, 13);
                    }
                }
            });
            // The spacer goes first, then exactly two buttons follow: view or start the contract,
            // and view or make the delivery order.
            holder.bottomLl.addView(getTextView(1, -1, -1, -1, ""));
            if (!TextUtils.isEmpty(bean_showItem.getContractId())) {
                TextView tx1 = getTextView(0, Color.argb(255, 253, 108, 91), -1, -1, "电子合同");
                tx1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        super.onNoDoubleClick(view);
                        // "normal" contracts open a web view directly, "ca" contracts fetch their
                        // preview URL through getCA, and any other contract type, null included,
                        // does nothing.
                        if("normal".equals(bean_showItem.getContractType())) {
                            String time = System.currentTimeMillis() + "";
                            String nonceStr = RandomUtils.random32();
                            UserEntity user = Find_User_Company_Utils.FindUser();
                            // timeStamp and nonceStr are read back from this map when building the
                            // URL, so the query carries the same entries that Signature.getSign
                            // signed, plus the contract id and user id.
                            Map<String, Object> map = MapUtil.putStrToMap(time, nonceStr);
                            String sign = Signature.getSign(map);
                            Intent in = new Intent(mActivity, Activity_Electronic_Contract_Webview.class);
                            in.putExtra("url",  App.siteUrl + "AppHostingReportControllerNew/findContract.action?"
                                    + "contractid=" + bean_showItem.getContractId()//合同id
                                    + "&app=android"
                                    + "&timeStamp=" + map.get("timeStamp")
                                    + "&nonceStr=" + map.get("nonceStr")
                                    + "&user_id=" + user.getUserid()
                                    + "&sign=" + sign);
                            mActivity.startActivity(in);
                        }else if("ca".equals(bean_showItem.getContractType())){
                            getCA(bean_showItem.getContractId());
                        }
                    }
                });
                holder.bottomLl.addView(tx1);
            } else {//没有电子合同
                // No contract yet, so this button starts the creation chain at checkCouldSetCon.
                TextView tx1 = getTextView(0, 0xfffdb65b, -1, -1, "发起电子签约");
                tx1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        super.onNoDoubleClick(view);
                        String saleType = "";
                        // Maps the shown sale type to the value the API takes. Null is turned into
                        // "" first because switching on a null String throws NullPointerException;
                        // an unknown type leaves saleType empty.
                        switch (bean_showItem.getSaletype() == null ? "" : bean_showItem.getSaletype()) {
                            case "整租":
                                saleType = "housing";
                                break;
                            case "合租":
                                saleType = "cotenant";
                                break;
                            case "集中":
                                saleType = "focus";
                                break;
                        }
                        // The tenant id travels as fkid and the sign type as contractType; a null
                        // room id is sent as "".
                        checkCouldSetCon(bean_showItem.getHouseId(), saleType, bean_showItem.getTenantId(), bean_showItem.getSigintype(),bean_showItem.getRoomId()==null?"":bean_showItem.getRoomId(),bean_showItem.getStore(),bean_showItem.getTenantsphone(),bean_showItem.getIsFaceToFace());
                    }
                });
                holder.bottomLl.addView(tx1);
            }
            // With a delivery id the button opens the order detail; without one it asks the server
            // through getInfoIsHad before creating one.
            if (!TextUtils.isEmpty(bean_showItem.getDeliveryId())) {
                TextView tx1 = getTextView(0, Color.argb(255, 9, 159, 222), -1, -1, "电子交割单");
                tx1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        super.onNoDoubleClick(view);
                        Intent in = new Intent(mActivity, Activity_Statictis_DeliveryOrderDetail.class);
                        in.putExtra("deliveryid", bean_showItem.getDeliveryId());
                        in.putExtra("tenantsid", bean_showItem.getTenantId());
                        in.putExtra("housingid", bean_showItem.getHouseId());
                        // Company id comes from the current user at tap time, not at bind time.
                        in.putExtra("companyId" , Find_User_Company_Utils.FindUser().getCompanyid());
                        mActivity.startActivity(in);
                    }
                });
                holder.bottomLl.addView(tx1);
            } else {
                TextView tx1 = getTextView(0, 0xff4dd86a, -1, -1, "做电子交割单");
                tx1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        super.onNoDoubleClick(view);
                        String saleType = "";
                        // Same mapping as the contract button: null becomes "" before the switch
                        // and unknown types give "".
                        switch (bean_showItem.getSaletype() == null ? "" : bean_showItem.getSaletype()) {
                            case "整租":
                                saleType = "housing";
                                break;
                            case "合租":
                                saleType = "cotenant";
                                break;
                            case "集中":
                                saleType = "focus";
                                break;
                        }
                        getInfoIsHad(bean_showItem.getTenantId(), saleType, bean_showItem.getHouseId(), bean_showItem.getRoomId() == null ? "" : bean_showItem.getRoomId(),bean_showItem.getLine1value1());
                    }
                });
                holder.bottomLl.addView(tx1);
            }
        } else if (bean_showItem.getType() == 2) {//带收条
            holder.line3Ll.setVisibility(View.VISIBLE);
            holder.markR.setVisibility(View.GONE);
            holder.outLl.setOnClickListener(new View.OnClickListener() {//定金收条不能点击任何一处
                @Override
                public void onClick(View v) {

                }
            });
            if (!TextUtils.isEmpty(bean_showItem.geteDeposteId())||!TextUtils.isEmpty(bean_showItem.getDeposteId())) {
                // With an electronic receipt id the button opens the receipt screen with its
                // stored send details; without one, checked asks the server for a template first.
                if (!TextUtils.isEmpty(bean_showItem.geteDeposteId())) {
                    TextView tx1 = getTextView(0, Color.argb(255, 253, 108, 91), -1, -1, "电子定金收条");
                    tx1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            super.onNoDoubleClick(view);
                            //查看电子签约
                            Bundle b1 = new Bundle();
                            b1.putString("type", bean_showItem.getSaletype());
                            b1.putString("roomid",bean_showItem.getRoomId()==null?"":bean_showItem.getRoomId());
                            b1.putString("houseId",bean_showItem.getHouseId());
                            b1.putString("earnestId" ,bean_showItem.getDeposteId());
                            // hasSignture and isSend are both text flags; only "1" counts as true,
                            // anything else, null included, as false.
                            b1.putBoolean("hasSignture","1".equals(bean_showItem.getHasSignture()));
                            b1.putString("id",bean_showItem.geteDeposteId());
                            b1.putString("sendmail",bean_showItem.getSendmail());
                            b1.putString("sendtime" , bean_showItem.getSendtime());
                            b1.putBoolean("islook" , "1".equals(bean_showItem.getIsSend()));
                            ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, b1, 1, true, 13);
                        }
                    });
                    holder.bottomLl.addView(tx1);
                } else {
                    TextView tx1 = getTextView(0, Color.argb(255, 9, 159, 222), -1, -1, "发起电子收条");
                    tx1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            super.onNoDoubleClick(view);
                            //去通过服务器获取有没有模板
                            checked(bean_showItem.getDeposteId(), bean_showItem.getSaletype(), bean_showItem.geteDeposteId(), bean_showItem.getRoomId(), bean_showItem.getHouseId(),"1".equals(bean_showItem.getHasSignture()));
                        }
                    });
                    holder.bottomLl.addView(tx1);
                }
                // The spacer sits after the receipt button, so the deposit actions that follow are
                // placed after the free width.
                holder.bottomLl.addView(getTextView(1, -1, -1, -1, ""));
                // Both deposit actions need the deposit id; a row with only an electronic receipt
                // id shows the receipt button and the spacer alone.
                if (!TextUtils.isEmpty(bean_showItem.getDeposteId())) {
                    TextView tx1 = getTextView(0, -1, Color.argb(255, 9, 159, 222), Color.argb(255, 0, 126, 204), "补交定金");
                    tx1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            super.onNoDoubleClick(view);
                            Bundle b = new Bundle();
                            b.putString("houseId", bean_showItem.getHouseId());
                            b.putString("type", bean_showItem.getSaletype());
                            b.putString("earnestId", bean_showItem.getDeposteId());
                            ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Extra.class, b, 1, true, 8);
                        }
                    });
                    holder.bottomLl.addView(tx1);
                }
                if (!TextUtils.isEmpty(bean_showItem.getDeposteId())) {
                    TextView tx1 = getTextView(0, -1, Color.argb(255, 9, 159, 222), Color.argb(255, 0, 126, 204), "定金转移");
                    tx1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            super.onNoDoubleClick(view);
                            Bundle b = new Bundle();
                            b.putString("houseId", bean_showItem.getHouseId());
                            b.putString("type", bean_showItem.getSaletype());
                            b.putString("earnestId", bean_showItem.getDeposteId());
                            ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Transfor.class, b, 1, true, 8);
                        }
                    });
                    holder.bottomLl.addView(tx1);
                }
            }
        }
        holder.address.setText(bean_showItem.getHeadTitle());
        holder.time.setText(bean_showItem.getHeadTime());
        holder.line1Key1.setText(bean_showItem.getLine1Key1());
        holder.line1Value1.setText(bean_showItem.getLine1value1());
        holder.line1Key2.setText(bean_showItem.getLine1Key2());
        holder.line1Value2.setText(bean_showItem.getLine1value2());
        holder.line2Key1.setText(bean_showItem.getLine2Key1());
        holder.line2Value1.setText(bean_showItem.getLine2value1());
        holder.line2Key2.setText(bean_showItem.getLine2Key2());
        holder.line2Value2.setText(bean_showItem.getLine2value2());

        if (holder.line3Ll.getVisibility() == View.VISIBLE) {
            holder.line3Key1.setText(bean_showItem.getLine3Key1());
            holder.line3Value1.setText(bean_showItem.getLine3value1());
            holder.line3Key2.setText(bean_showItem.getLine3Key2());
            holder.line3Value2.setText(bean_showItem.getLine3value2());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one row's views; the constructor fills the annotated fields through ButterKnife.bind,
     * so each id must exist in item_myperformce.
     */
    class Vh extends RecyclerView.ViewHolder {

        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.line1_key1)
        TextView line1Key1;
        @BindView(R.id.line1_value1)
        TextView line1Value1;
        @BindView(R.id.line1_key2)
        TextView line1Key2;
        @BindView(R.id.line1_value2)
        TextView line1Value2;
        @BindView(R.id.line1_ll)
        LinearLayout line1Ll;
        @BindView(R.id.line2_key1)
        TextView line2Key1;
        @BindView(R.id.line2_value1)
        TextView line2Value1;
        @BindView(R.id.line2_key2)
        TextView line2Key2;
        @BindView(R.id.line2_value2)
        TextView line2Value2;
        @BindView(R.id.line2_ll)
        LinearLayout line2Ll;
        @BindView(R.id.line3_key1)
        TextView line3Key1;
        @BindView(R.id.line3_value1)
        TextView line3Value1;
        @BindView(R.id.line3_key2)
        TextView line3Key2;
        @BindView(R.id.line3_value2)
        TextView line3Value2;
        @BindView(R.id.line3_ll)
        LinearLayout line3Ll;
        @BindView(R.id.bottom_ll)
        LinearLayout bottomLl;
        @BindView(R.id.out_ll)
        LinearLayout outLl;
        @BindView(R.id.mark_r)
        MarkView markR;


        public Vh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Requests a CA contract preview with the current company id and the contract id, sent under
     * the names companyid and contractid. Status "0" opens the returned url in the contract web
     * view, any other status shows the server message, and a request error shows the network
     * toast.
     */
    private void getCA(String contractid){
        new BaseRequest<CAResult>().send(new TypeToken<CAResult>(){}, Config.CONSTRACT_CA_PREVIEW, "",
                new BaseRequest.ResultCallback<CAResult>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(CAResult result) {
                            if(result.status.equals("0")){
                                Intent in = new Intent(mActivity, Activity_Electronic_Contract_Webview.class);
                                in.putExtra("url", result.url);
                                mActivity.startActivity(in);
                            }else{
                                Ctoast.show(result.msg,0);
                            }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),contractid}, "companyid","contractid");
    }

    /**
     * First step of contract creation: checks the house record with type tenants and moves to
     * checkCon only when status is "0", otherwise shows the server message. checkCon takes
     * isFaceToFace before tenantsphone, the reverse of this method, so the call passes them in
     * that order.
     */
    private void checkCouldSetCon(final String houseId, final String saltype, final String fkid, final String contractType, final String roomId,
                                  final String storeId, final String tenantsphone, final String isFaceToFace) {
        //验证能不能设置合同
        params=new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type","tenants");
        params.put("saleType", saltype);
        params.put("fkid", fkid);
        // Called after all request fields are in params, with the current time in milliseconds and
        // an empty third argument; the create requests pass radmomStr there instead.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The Math.random value in the query gives each request a different URL.
        Core.getKJHttp().post(App.siteUrl+"AppHousingCheckController/housingCheck.action?n=" + Math.random(),params,new HttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("start:"+App.siteUrl+"AppHousingCheckController/housingCheck.action?n=xx"+ params.getUrlParams().toString());
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    if ("0".equals(object.optString("status"))) {//房源信息是否缺失

                        checkCon(houseId,saltype,fkid,contractType,roomId,storeId,isFaceToFace,tenantsphone);
                    } else {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }

    /**
     * Second step: checks whether a new contract may be made for this tenant and room. The sign
     * type picks the endpoint: "ca" goes to the CA controller, anything else, null included, to
     * the ordinary one. Both replies are handled alike.
     */
    private void checkCon(final String houseId, final String saltype, final String fkid,
                          final String contractType, final String roomId, final String storeId,
                          final String isFaceToFace, final String tenantsphone) {
        //房间信息是否缺失
        params=new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("houseid", houseId);
        params.put("type","roomer");
        params.put("saleType", saltype);
        params.put("tenantsid", fkid);
        params.put("roomid", roomId);

        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        if ("ca".equals(contractType)) {
            Core.getKJHttp().post(App.siteUrl + "contractCAController/checkContract.action?n=" + Math.random(), params, new HttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                    Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action?n=xx" + params.getUrlParams().toString());
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    Clog.log(t);
                    try {
                        JSONObject object = new JSONObject(t);
                        // Any msg other than the string "true" stops the chain with the fixed
                        // in-review toast rather than the server's text.
                        if ("true".equals(object.optString("msg"))) {///true:信息无误可以发起
                            getConMsg(houseId,saltype,fkid,contractType,roomId,storeId,isFaceToFace,tenantsphone);
                        } else {
                            Ctoast.show("已有一条合同在审核，不能生成新合同", Toast.LENGTH_LONG);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Ctoast.showNetWrong();
                }
            });
        }else{
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/checkContract.action?n=" + Math.random(), params, new HttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                    Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action?n=xx" + params.getUrlParams().toString());
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    Clog.log(t);
                    try {
                        JSONObject object = new JSONObject(t);
                        if ("true".equals(object.optString("msg"))) {///true:信息无误可以发起
                            getConMsg(houseId,saltype,fkid,contractType,roomId,storeId,isFaceToFace,tenantsphone);
                        } else {
                            Ctoast.show("已有一条合同在审核，不能生成新合同", Toast.LENGTH_LONG);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Ctoast.showNetWrong();
                }
            });
        }

    }

    /**
     * Third step: loads the contract templates for the company, sale type, store and tenant, lists
     * their names in a dialog, and passes the chosen template's id to addNewCon as phoneModel. A
     * missing model array stops the chain with a toast; an empty array still opens a dialog with
     * no entries.
     */
    private void getConMsg(final String houseId, final String saltype, final String fkid,
                           final String contractType, final String roomId, final String storeId,
                           final String isFaceToFace, final String tenantsphone) {
        //查找可选的合同模板
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type","roomer");
        params.put("saleType", saltype);
        params.put("store", storeId);
        params.put("tenantsid", fkid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action?n=xx" + params.getUrlParams().toString());
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                System.out.println(")))))))))>>>>>"+t);

                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    JSONArray array = object.optJSONArray("model");
                    if (array == null) {
                        Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Names and ids are kept at the same index, so the dialog's selected index
                    // maps straight to the id; picking item 1 sends listValue.get(1).
                    final ArrayList<String> listKey = new ArrayList<>();
                    final ArrayList<String> listValue = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject o = array.optJSONObject(j);
                        listKey.add(o.optString("name"));
                        listValue.add(o.optString("id"));
                    }
                    DialogUtils.multItemDialog(mActivity, null, listKey, "取消", new OnItemSelected() {
                        @Override
                        public void onSelected(int item) {
                            addNewCon(houseId, saltype, fkid, contractType, roomId, storeId, listValue.get(item), isFaceToFace, tenantsphone);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                System.out.println(")))))))))>onFailure>>>>" + strMsg);
                Ctoast.showNetWrong();
            }
        });
    }

    /**
     * Fourth step. CA contracts go to CaContract, at once when isFaceToFace is "0", otherwise
     * after the user picks in-person (index 0, isFace 0) or remote (index 1, isFace 1). Other
     * contract types post createContract and open the sign screen with a status letter taken from
     * the reply.
     */
    private void addNewCon(final String houseId, final String saltype, final String fkid,
                           final String contractType, final String roomId, final String storeId,
                           final String phoneModel, String isFaceToFace, final String tenantsphone) {
        params=new HttpParams();
        if ("ca".equals(contractType)) {
            if("0".equals(isFaceToFace)){//面对面签约
                isFace = 0;
                CaContract(houseId,saltype,fkid,contractType,roomId,storeId,phoneModel,tenantsphone);
            }else{
                isFace = 0;
                final ArrayList<String> listName = new ArrayList<>();
                listName.add("当面签约");
                listName.add("远程签约");
                DialogUtils.multItemDialog(mActivity,null,listName,"取消",new OnItemSelected() {
                    @Override
                    public void onSelected(int item) {
                        if (item == 0) {//是否面签。 0 - 是面签 ，1 - 不是面签
                            isFace = 0;
                        } else {
                            isFace = 1;
                        }
                        CaContract(houseId,saltype,fkid,contractType,roomId,storeId,phoneModel,tenantsphone);
                    }
                });
            }
        }else{
            params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
            params.put("type","roomer");
            params.put("saleType", saltype);
            params.put("tenantsid", fkid);
            params.put("phoneModel", phoneModel);
            // radmomStr is sent here and replaced once the reply is parsed.
            PostUtil.postDefultStr(params, System.currentTimeMillis() + "", radmomStr, mActivity);
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/createContract.action?n=" + Math.random(), params, new HttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                    Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    Clog.log(t);
                    try {
                        JSONObject object = new JSONObject(t);
                        if (object.optInt("status") == 0) {
                            Bundle bundle = new Bundle();
                            JSONObject result = object.optJSONObject("result");
                            bundle.putString("saleType", saltype);
                            bundle.putString("id", result.optString("contractid"));
                            bundle.putString("fkid", result.optString("fkId"));
                            bundle.putString("phoneModel", result.optString("phoneModel"));
                            bundle.putString("financeMechanism", "");
                            bundle.putString("wbCodeUrl", "");
                            bundle.putString("imgFile", result.optString("imgFile"));
                            // Status letter from the reply: checkTag "0" gives a, "2" gives false,
                            // "1" gives b when signature is "0", else c when imgFile is "0", else
                            // d. For example checkTag 1, signature 1, imgFile 0 gives c. Any other
                            // checkTag leaves status out of the bundle.
                            if (result.optString("checkTag").equals("0")) {//没设置合同
                                bundle.putString("status", "a");
                            } else if (result.optString("checkTag").equals("2")) {//合同不存在
                                bundle.putString("status", "false");
                            } else if (result.optString("checkTag").equals("1")) {
                                if (result.optString("signature").equals("0")) {//没生成合同
                                    bundle.putString("status", "b");
                                } else if (result.optString("imgFile").equals("0")) {//没添加照片
                                    bundle.putString("status", "c");
                                } else {//全部信息已生成
                                    bundle.putString("status", "d");
                                }
                            }
                            ActUtil.add_activity(mActivity, Contract_Sign_ActivityBase.class, bundle, 1, false, 7);
                        } else {
                            Ctoast.show("合同生成不成功", Toast.LENGTH_SHORT);
                        }
                        // The new value is drawn only after a parsed reply; a network failure or a
                        // JSON error keeps the old one for the next create request.
                        radmomStr = RandomUtils.random32();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Ctoast.showNetWrong();
                }
            });
        }
    }

    /**
     * Creates a CA contract with the current user's id and name, house and room ids, the chosen
     * template and isFace as it stands at call time. On status 0 it shows the server message and
     * opens the CA signing screen; otherwise it shows the server message in a two-button dialog.
     */
    private void CaContract(final String houseId,final String saltype,final String fkid,final String contractType,
                            final String roomId,final String storeId,final String phoneModel,final String tenantsphone){
        params=new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("usertype","roomer");
        params.put("leasetype", saltype);
        params.put("tenantsid", fkid);
        params.put("face" , isFace);
        params.put("phoneModel", phoneModel);
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("username", Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid", houseId);
        params.put("roomid", roomId);
        params.put("contracttype", "contract");      //合同类型
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", radmomStr, mActivity);
        Core.getKJHttp().post(App.siteUrl + CA_contract + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.optInt("status") == 0) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                        Bundle bundle = new Bundle();
                        bundle.putString("contractid", object.optString("contractid"));
                        bundle.putString("type", "roomer");
                        bundle.putString("tenantsid", fkid);
                        bundle.putString("tenantsphone", tenantsphone);
                        bundle.putString("leasetype", saltype);
                        // isFace is passed as text, so the signing screen receives "0" or "1".
                        bundle.putString("isface", "" + isFace);
                        bundle.putString("isuploadpapers", object.optString("isuploadpapers"));
                        // When isuploadpapers is "0" the bundle also carries isaudit "1" and
                        // iscompanysign "0"; otherwise those two keys are absent.
                        if ("0".equals(object.optString("isuploadpapers"))) {
                            bundle.putString("isaudit", "1");
                            bundle.putString("iscompanysign", "0");
                        }
                        ActUtil.add_activity(mActivity, Activity_Contract_Sign_CA.class, bundle, 1, false, 7);
                    } else {
                        DialogUtils.normalDialog(mActivity,null ,object.optString("msg") ,"取消"  ,"去设置" ,
                                new OnSelectedListenner() {
                                    @Override
                                    public void positive() {

                                    }

                                    @Override
                                    public void nagetive() {

                                    }
                                });
                    }
                    radmomStr = RandomUtils.random32();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });

    }

    /**
     * 获取是否有交割单，再去生成交割单
     */
    private void getInfoIsHad(final String tenantsId, final String saleType, final String houseId, final String roomid,final String tenantsName) {
        // Queries by tenant, room and house id. Status 0 means an order already exists, so a
        // dialog asks before opening a new one; status 1 opens the new-order screen at once;
        // anything else, a null result included, shows a failure toast. Status is compared as text
        // through "" + getStatus().
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.DELIVERYORDER_ADDNEW_GETISHADDELIVERY , "", new BaseRequest.ResultCallback<SimpleBean>() {

            @Override
            public void onError(String e) {
                Ctoast.show(e, Toast.LENGTH_SHORT);

            }

            @Override
            public void onResult(SimpleBean result) {
                if (result != null && "0".equals("" + result.getStatus())) {//已有交割单，询问是否新增
                    DialogUtils.normalDialog(mActivity, null, "您已有交割单，是否添加新的？", "是", "否", new OnSelectedListenner() {
                        @Override
                        public void positive() {
                            Bundle b = new Bundle();
                            b.putString("houseId", houseId);
                            b.putBoolean("isEdit", false);
                            b.putString("type", saleType);
                            b.putString("roomid",roomid);
                            b.putString("tenantsid" , tenantsId);
                            b.putString("tenantsname",tenantsName);
                            ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, b, 1, true, 8);
                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                } else if (result != null && "1".equals("" + result.getStatus())) {//没有交割单，先添加
                    Bundle b = new Bundle();
                    b.putString("houseId", houseId);
                    b.putBoolean("isEdit", false);
                    b.putString("type", saleType);
                    b.putString("tenantsname",tenantsName);
                    b.putString("roomid",roomid);
                    b.putString("tenantsid" , tenantsId);
                    ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, b, 1, true, 8);

                } else {//异常
                    Ctoast.show("网络访问失败", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{tenantsId, roomid,houseId}, "tenantsid","roomid","housingid");
    }

    /**
     * Asks whether a deposit receipt template exists for this deposit id. msg "0" opens the
     * receipt screen in create mode (islook false) with the given ids; any other msg is shown as a
     * toast. This request passes null to PostUtil where the others pass the activity.
     */
    private void checked(final String earnestid, final String saletype, final String receiptid, final String roomid, final String houseId,
                         final boolean isSignTip) {
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id",earnestid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl+"AppEarnestController/checkModel.action?n=" + Math.random(),params,new HttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                Clog.log("检查是否有模板：" + App.siteUrl + "AppEarnestController/phoneShowHtml.action?n=" + Math.random() + params.getUrlParams().toString());
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Clog.log(t);
                try {
                    JSONObject object = new JSONObject(t);
                    if ("0".equals(object.optString("msg"))) {
                        Bundle b1=new Bundle();
                        b1.putString("type",saletype);
                        b1.putString("roomid",roomid);
                        b1.putString("houseId",houseId);
                        b1.putString("earnestId", earnestid);
                        b1.putBoolean("hasSignture",isSignTip);
                        b1.putString("id",receiptid);
                        b1.putBoolean("islook" , false);
                        ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, b1, 1, true, 13);
                    } else {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Ctoast.showNetWrong();
            }
        });
    }


    /**
     * Builds one strip item. left 1 gives a blank spacer with zero width and weight 1 that ignores
     * the colours and text. Any other value gives a wrap-content label with side margins and
     * padding; a borderColor of -1 means a plain backcolor fill, otherwise a
     * ResourceUtils.createShape background built from backcolor and borderColor.
     */
    private TextView getTextView(int left, int backcolor, int borderColor, int textColor, String value) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params2;
        if (left == 1) {
            params2 =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textView.setText("");
        } else {
            params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textView.setText(value);
            // Margins and padding both use padding5, on the left and right only.
            params2.setMargins((int) (mContext.getResources().getDimension(R.dimen.padding5)), 0, (int) (mContext.getResources().getDimension(R.dimen.padding5)), 0);
            textView.setTextColor(textColor);
            // The size is given in pixels because getDimension already returns pixels; the default
            // sp unit would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(
                    R.dimen.list_littletxt_size));
            textView.setPadding((int) (mContext.getResources().getDimension(R.dimen.padding5))
                    , 0, (int) (mContext.getResources().getDimension(R.dimen.padding5)), 0);
            if (borderColor != -1) {


                textView.setBackgroundDrawable(ResourceUtils.createShape(backcolor, borderColor, 2, 0));
            } else {
                textView.setBackgroundColor(backcolor);
            }
        }
        textView.setLayoutParams(params2);


        return textView;
    }

    /**
     * Row click callback taken by the constructor, receiving a row position.
     */
    interface OnItemClickedListener {
        void onItemClickedListener(int position);
    }
}
