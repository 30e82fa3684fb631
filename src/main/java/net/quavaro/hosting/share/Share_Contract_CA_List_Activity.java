/*
 * Shows a paged list of lease contracts and delivery documents for one house, split into a tenant
 * list and a landlord list, and lets the user open an entry or delete selected ones. onCreate
 * reads the house, room, lease type and tenant ids from the launching intent and wires the switch.
 * initRecycler then builds the adapter over the shared list and makes the first initData call,
 * which fetches page `index` from the endpoint chosen by isHost. Pull-to-refresh, the switch and
 * every return from a launched screen reset index to 1 and reload, while load-more fetches the
 * next page. Deletion runs through an adapter selection mode: deleteItems checks permission, joins
 * the selected ids and asks for confirmation before delete posts them and reloads.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.share.Bean.Bean_CAList;
import net.quavaro.hosting.share.Bean.Bean_Constract_GetPreview;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetail;

/**
 * 签署合同-租客/房东合同列表
 */

public class Share_Contract_CA_List_Activity extends ActivityBase implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.delete_selection_rb)
    TextView deleteSelectionRb;
    @BindView(R.id.delete_cancle)
    TextView deleteCancle;
    @BindView(R.id.delete_sure)
    TextView deleteSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;
    @BindView(R.id.host_switch)
    SwitchView hostSwitch;
    private View footer;
    private View header;
    private Adapter_CAConstract_List mRvAdapter;
    /**
     * Next page to request. A value of 1 makes the next response replace the list instead of
     * appending to it; initData increments it after each page it appends.
     */
    private int index = 1;
    /**
     * Same instance is handed to the adapter in initRecycler, so it is changed in place and then
     * notifyDataSetChanged is called; chargeIsSign also searches it.
     */
    private List<Bean_CAList.ResultBean> list = new ArrayList<>();
    /**
     * Picks the endpoint in initData and is passed as "type" to the CA signing screen.
     */
    private String isHost = "roomer";//租客，房东两种情况
    /**
     * Comma-joined selection built by deleteItems and sent by delete; cleared on cancel or after a
     * successful delete.
     */
    private String contractid;
    private String houseid, leasetype, tenantsid, tenantsname, roomId;
    /**
     * Taken from the latest list response as a whole, not from an item, and forwarded to every CA
     * signing screen that is opened.
     */
    private String isuploadpapers;
    private String isuploadedpic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_ca_list);
        ButterKnife.bind(this);
        // getExtras() must be non-null here. Missing keys become empty strings, and houseid,
        // roomId and tenantsid are sent as empty query values in that case.
        houseid = getIntent().getExtras().getString("houseId", "");
        roomId = getIntent().getExtras().getString("roomId", "");
        leasetype = getIntent().getExtras().getString("type", "");
        tenantsid = getIntent().getExtras().getString("tenantsid", "");
        // A "focus" lease shows a fixed title and hides the switch, so isHost stays at its initial
        // "roomer".
        if (leasetype.equals("focus")) {
            tvTitle.setVisibility(View.VISIBLE);
            hostSwitch.setVisibility(View.GONE);
        } else {
            hostSwitch.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        }
        hostSwitch.setString("租客合同", "房东合同");
        // The switch only changes isHost and resets index to 1, so initData replaces the list with
        // page 1 from the other endpoint.
        hostSwitch.setmOnSwitchListener(new SwitchView.onSwitchListener() {

            @Override
            public void onSwitch(int position, String elsect_name) {
                //position ==1 租客，否则房东
                if (position == 1) {
                    isHost = "roomer";
                    index = 1;
                    initData();
                } else {
                    isHost = "landlord";
                    index = 1;
                    initData();
                }
            }
        });
        initRecycler();
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views. The first load starts here,
     * not in onCreate.
     */
    private void initRecycler() {
        mRvAdapter = new Adapter_CAConstract_List(this, list, leasetype, houseid);
        swipeTarget.setAdapter(mRvAdapter);
        // One span with vertical orientation gives a single-column list.
        int spanCount = 1;
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(mLayoutManager);

        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);

        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The listener is installed before the first load; it is installed again after selection
        // mode ends, to replace the no-op listener.
        setRecyclerItemClickListener();
        initData();
    }

    /**
     * Picks the destination per item. A contracttype of "delivery" opens the delivery order detail
     * in edit mode, a signtype of "normal" opens the plain signing screen, and anything else opens
     * the CA signing screen with the item's audit, send, face and sign flags. The delivery check
     * runs first, so a delivery item is never routed by its signtype.
     */
    private void setRecyclerItemClickListener() {
        mRvAdapter.setItemOnclickedListener(new Adapter_CAConstract_List.OnItemOnclickedListener() {
            @Override
            public void onClicked(int position, Bean_CAList.ResultBean bean) {
                if ("delivery".equals(bean.getContracttype())) {//交割单
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isEdit", true);
                    bundle.putString("type", leasetype);
                    bundle.putString("tenantsname", bean.getSecendparty());
                    // A null tenant id becomes "" only in this branch; the other two pass
                    // getTenantsid() through unchanged.
                    bundle.putString("tenantsid", bean.getTenantsid() == null ? "" : bean.getTenantsid());
                    bundle.putString("oderid", bean.getId());
                    bundle.putString("houseId", houseid);
                    Intent intent = new Intent(Share_Contract_CA_List_Activity.this, Activity_Whole_DeliveryOrderDetail.class);
                    intent.putExtras(bundle);
                    // onActivityResult ignores request and result codes, so coming back from this
                    // screen always reloads page 1.
                    startActivityForResult(intent, 0);
                } else if("normal".equals(bean.getSigntype())){//合同签署
                    Bundle bundle = new Bundle();
                    bundle.putString("saleType", leasetype);
                    bundle.putString("id", bean.getId());
                    bundle.putString("tenantsname", bean.getSecendparty());
                    bundle.putString("fkid", bean.getTenantsid());
                    ActUtil.add_activity(Share_Contract_CA_List_Activity.this, Contract_Sign_ActivityBase.class, bundle, 1, true, 7);
                }else {
                    Intent intent = new Intent(Share_Contract_CA_List_Activity.this, Activity_Contract_Sign_CA.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", isHost);
                    bundle.putString("isaudit", bean.getIsaudit());
                    bundle.putString("issend", bean.getIssend());
                    bundle.putString("isface",bean.getFace());
                    bundle.putString("iscompanysign", bean.getIssigncompany());
                    bundle.putString("issign", bean.getIssign());
                    bundle.putString("contractid", bean.getId());
                    bundle.putString("leasetype", leasetype);
                    // Unlike the other extras, this value comes from the list response, not from
                    // the clicked bean.
                    bundle.putString("isuploadpapers", isuploadpapers);
                    bundle.putString("isuploadedpic", bean.getIsupload());
                    bundle.putString("tenantsid", bean.getTenantsid());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onResult clear the list before adding the first page.
        index = 1;
        initData();
    }

    /**
     * Sends companyid, currentPage, houseid, tenantsid and roomid, pairing the values array with
     * the trailing names by position. index is read when the request is built, so callers set it
     * first. With maxPage 3: index 1 loads page 1 and becomes 2, and load-more then loads pages 2
     * and 3, leaving index at 4. The next load-more sends 4, and because 3 < 4 it appends nothing,
     * turns load-more off and shows the "no more" toast.
     */
    private void initData() {
        loadingShow.show();
        new BaseRequest<Bean_CAList>().send(new TypeToken<Bean_CAList>() {
                }, isHost.equals("roomer") ? Config.CONSTRACT_CA_LIST : Config.HOST_CONSTRACT_CA_LIST,
                "",
                new BaseRequest.ResultCallback<Bean_CAList>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        // After a failure, the next request (even a load-more) asks for page 1 and
                        // clears the list.
                        index=1;
                        overRefresh();
                    }

                    @Override
                    public void onResult(Bean_CAList result) {
                        loadingShow.dismiss();
                        // A null result only stops the indicators; the list and index stay as they
                        // were.
                        if (result == null) {
                            overRefresh();
                        } else {
                            if (index == 1) {
                                list.clear();
                            }
                            isuploadpapers = result.getIsuploadpapers();
                            // A maxPage of 0 still adds whatever result holds, turns load-more off
                            // and leaves index at 1.
                            if (result.getMaxPage() == 0) {
                                overRefresh();
                                index=1;
                                list.addAll(result.getResult());
                                mRvAdapter.notifyDataSetChanged();
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                            } else if (result.getMaxPage() < index) {
                                overRefresh();
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                            } else {
                                index++;
                                overRefresh();
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                list.addAll(result.getResult());
                                mRvAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                "" + index,
                houseid,
                tenantsid,
                roomId}, "companyid", "currentPage", "houseid", "tenantsid", "roomid");
    }

    @Override
    public void onLoadMore() {
        // Does not touch index; it relies on initData having advanced it after the last appended
        // page.
        initData();
    }

    public void overRefresh() {
        // The null check covers calls that arrive after unbind has cleared the view fields.
        // Whichever indicator is running is stopped.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, reloads from page 1.
        onRefresh();
    }

    @OnClick({R.id.backbtn, R.id.delete_selection_rb, R.id.delete_cancle, R.id.delete_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.delete_cancle:
                // Cancel restores navigation, calls onDeleteClick as on entry, clears the
                // adapter's selection and hides the delete bar.
                setRecyclerItemClickListener();
                mRvAdapter.onDeleteClick();
                mRvAdapter.resetSeletedItems();
                deleteSelectionRb.setVisibility(View.VISIBLE);
                deleteLl.setVisibility(View.GONE);
                break;
            case R.id.delete_sure:
                // deleteItems reads the adapter's selection before onDeleteClick runs. Selection
                // mode ends here, so normal item clicks come back whatever the deletion's outcome.
                deleteItems();
                mRvAdapter.onDeleteClick();
                setRecyclerItemClickListener();
                deleteSelectionRb.setVisibility(View.VISIBLE);
                deleteLl.setVisibility(View.GONE);
                break;
            case R.id.delete_selection_rb://item选择
                // In selection mode a no-op listener replaces the navigating one, so taps only
                // select items.
                mRvAdapter.setItemOnclickedListener(new Adapter_CAConstract_List.OnItemOnclickedListener() {
                    @Override
                    public void onClicked(int position, Bean_CAList.ResultBean bean) {

                    }
                });
                mRvAdapter.onDeleteClick();
                deleteSelectionRb.setVisibility(View.INVISIBLE);
                deleteLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    //删除数据
    private void deleteItems() {
        // chargeIsSign compares only the part of each entry before "Ж" with the list ids.
        ArrayList<String> deleteList = mRvAdapter.deleteItems();
        // The permission path depends on leasetype: "housing", "focus", and any other value uses
        // the cotenant path. With the permission, nothing is checked. Without it, the delete is
        // refused only when chargeIsSign finds a selected entry that is signed or was added by
        // another user.
        if (leasetype.equals("housing")) {
            if (!Find_Auth_Utils.findAuthById("/housingController/deleteOrderAndContract.action")) {
                if (chargeIsSign(deleteList)) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else if (leasetype.equals("focus")) {
            if (!Find_Auth_Utils.findAuthById("/focusHousingController/deleteOrderAndContract.action")) {
                if (chargeIsSign(deleteList)) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else {
            if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/deleteOrderAndContract.action")) {
                if (chargeIsSign(deleteList)) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
        // Joins without a trailing comma, so ["a","b","c"] gives "a,b,c". An empty selection gives
        // "" and the dialog still appears.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < deleteList.size(); i++) {
            if (i == deleteList.size() - 1) {//最后一个
                stringBuffer.append(deleteList.get(i));
            } else {
                stringBuffer.append(deleteList.get(i) + ",");
            }
        }
        contractid = stringBuffer.toString();
        DialogUtils.normalDialog(this, "提示", "确认删除?", "删除", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                // The request goes out only on the positive button; the negative button drops the
                // joined ids.
                delete();
            }

            @Override
            public void nagetive() {
                contractid = "";
            }
        });
    }


    /**
     * Posts companyid and the joined contractid. Status "0" reloads page 1, clears the selection
     * and restores item navigation. Any other status shows the server's message and keeps the
     * selection, and onError shows the error text.
     */
    private void delete() {
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>().send(new TypeToken<Bean_Constract_GetPreview>() {
                }, Config.CONSTRACT_CA_DELETE,
                "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Constract_GetPreview result) {
                        loadingShow.dismiss();
                        if ("0".equals(result.getStatus())) {
                            onRefresh();
                            mRvAdapter.notifyDataSetChanged();
                            mRvAdapter.resetSeletedItems();
                            contractid = "";
                            setRecyclerItemClickListener();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                contractid}, "companyid", "contractid");
    }

    //判断是否删除已签约或他人添加的合同
    private boolean chargeIsSign(ArrayList<String> deleteLists) {
        // Returns true if any selected id matches a listed entry whose addid differs from the
        // current user's id or whose issign is not "0". Selected ids that match no listed entry
        // are ignored. The break leaves only the inner loop, but the flag stays true once set.
        boolean isNoAuth = false;
        for (String string : deleteLists) {
            String id[] = string.split("Ж");
            for (Bean_CAList.ResultBean resultBean : list) {
                if (resultBean.getId().equals(id[0])) {
                    if (!(Find_User_Company_Utils.FindUser().getUserid().equals(resultBean.getAddid()))
                            || !("0".equals(resultBean.getIssign()))) {
                        isNoAuth = true;
                        break;
                    }
                }
            }
        }
        return isNoAuth;
    }
}
