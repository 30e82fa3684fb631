/*
 * Loads one delivery order by its id and fills the screen from the JSON answer. onCreate binds
 * views, reads extras, attaches a text-row adapter to each goods list and adapters to the energy
 * and room photo grids, then getCont() posts the request. detailBack hands the answer to
 * showDetail, which clears and refills the shared lists in place and notifies their adapters.
 * Signature upload, review and returning from the room photo or edit screens all end in getCont(),
 * so the screen is redrawn from the server; deletion instead finishes with result code 7. oderid,
 * type, roomid and tenantsname start from the extras, and non-empty values of the order overwrite
 * them.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.ChangeCallback;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;
import net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Delivery order (交割单) detail: tenant and date, the four goods tables, the checklist,
 * cleanliness, remark, energy and room photos, the signature pictures and the review state.
 * The bottom buttons upload the tenant's signature, open the room photos
 * (Activity_Whole_DeliveryOrderDetailAddRoomPic), open the order for editing,
 * delete it, and pass or refuse it while it waits for review. The order comes from
 * Config.DELIVERYORDER_GETINFO (extra oderid).
 */
public class Activity_Whole_DeliveryOrderDetail extends ActivityBase {
    @BindView(R.id.deliveryorderdetai_remark_header)
    public ComHeader deliveryorderdetai_remark_header;
    @BindView(R.id.deliveryorderdetai_name_tv)
    public TextView deliveryorderdetai_name_tv;
    @BindView(R.id.deliveryorderdetai_time_tv)
    public TextView deliveryorderdetai_time_tv;
    @BindView(R.id.deliveryorderdetai_electricappliance_rv)
    public RecyclerView deliveryorderdetai_electricappliance_rv;
    @BindView(R.id.deliveryorderdetai_furniture_rv)
    public RecyclerView deliveryorderdetai_furniture_rv;
    @BindView(R.id.deliveryorderdetai_lamps_rv)
    public RecyclerView deliveryorderdetai_lamps_rv;
    @BindView(R.id.deliveryorderdetai_other_rv)
    public RecyclerView deliveryorderdetai_other_rv;
    @BindView(R.id.deliveryorderdetai_infrastructure_rv)
    public RecyclerView deliveryorderdetai_infrastructure_rv;
    @BindView(R.id.deliveryorderdetai_companypic)
    public ImageView deliveryorderdetai_companypic;
    @BindView(R.id.deliveryorderdetai_signpic)
    public ImageView deliveryorderdetai_signpic;
    @BindView(R.id.deliveryorderdetai_sign_ll)
    public LinearLayout deliveryorderdetai_sign_ll;
    @BindView(R.id.deliveryorderdetai_gv)
    public GridView deliveryorderdetai_gv;
    @BindView(R.id.deliveryorderdetai_sign)
    public LinearLayout deliveryorderdetai_sign;
    @BindView(R.id.deliveryorderdetai_uploadpic)
    public LinearLayout deliveryorderdetai_uploadpic;
    @BindView(R.id.deliveryorderdetai_change)
    public LinearLayout deliveryorderdetai_change;
    @BindView(R.id.deliveryorderdetai_delete)
    public LinearLayout deliveryorderdetai_delete;
    @BindView(R.id.deliverorderdetail_infrastructure_remark)
    public TextView deliverorderdetail_infrastructure_remark;
    @BindView(R.id.deliveryorderdetai_idpic)
    public ImageView deliveryorderdetaiIdpic;
    @BindView(R.id.electricappliance_ll)
    public LinearLayout electricapplianceLl;
    @BindView(R.id.furniture_ll)
    public LinearLayout furnitureLl;
    @BindView(R.id.lamps_ll)
    public LinearLayout lampsLl;
    @BindView(R.id.other_ll)
    public LinearLayout otherLl;
    @BindView(R.id.infrastructure_ll)
    public LinearLayout infrastructureLl;
    @BindView(R.id.check2_ll)
    public LinearLayout check2Ll;
    @BindView(R.id.check_pass_ll)
    public LinearLayout checkPassLl;
    @BindView(R.id.check_refuse_ll)
    public LinearLayout checkRefuseLl;
    @BindView(R.id.check_ll)
    public LinearLayout checkLl;
    @BindView(R.id.clean_ll)
    public LinearLayout cleanLl;
    @BindView(R.id.remark_ll)
    public LinearLayout remarkLl;
    @BindView(R.id.roompic_ll)
    public LinearLayout roompicLl;
    @BindView(R.id.deliverorderdetail_clean)
    public TextView deliverorderdetailClean;
    @BindView(R.id.delivery_energypic_rv)
    public RecyclerView deliveryEnergypicRv;

    /**
     * Request codes for onActivityResult: PHOTO_SIGN for the album pick of the signature, and
     * ROOM_PICS and EDIT_ORDER for screens whose return triggers a reload.
     */
    private static final int PHOTO_SIGN = 91, ROOM_PICS = 92, EDIT_ORDER = 8;

    /**
     * Start from the extras, or empty when absent. showDetail may replace oderid, type, roomid and
     * tenantsname, and the edit button passes on the current values.
     */
    protected String type = "", tenantsid = "", oderid = "", roomid = "", houseId = "", tenantsname = "";
    /**
     * Kept so the ID-picture click can open it; when empty, the picture is hidden and the click
     * does nothing.
     */
    private String idpicUrl = "";
    /**
     * Built anew by each getCont(), and read by detailBack's onPreStart for its log line.
     */
    protected HttpParams params;
    /**
     * Each list is handed to an adapter once, then cleared and refilled in place, so the adapters
     * never need replacing. roomPicList is also the list the preview opens.
     */
    private ArrayList<String> electricList = new ArrayList<>(), furnitureList = new ArrayList<>(),
            lampsList = new ArrayList<>(), otherList = new ArrayList<>(), infraList = new ArrayList<>(),
            energyList = new ArrayList<>(), roomPicList = new ArrayList<>();
    private Adapter_CheckOut_NewWay energyAdapter;
    private RoomPicAdapter roomPicAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deliveryorderdetail);
        ButterKnife.bind(this);
        // Falls back to an empty Bundle when there are no extras, so readExtras can read its
        // defaults without a null check.
        readExtras(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        deliveryorderdetai_remark_header.init(this, "交割单详情");
        initList(deliveryorderdetai_electricappliance_rv, electricList);
        initList(deliveryorderdetai_furniture_rv, furnitureList);
        initList(deliveryorderdetai_lamps_rv, lampsList);
        initList(deliveryorderdetai_other_rv, otherList);
        initList(deliveryorderdetai_infrastructure_rv, infraList);
        // The energy grid is set up only when its view exists; showDetail checks energyAdapter for
        // null for the same reason.
        if (deliveryEnergypicRv != null) {
            // The delete and add callbacks do nothing here, so energyList changes only through
            // showDetail.
            energyAdapter = new Adapter_CheckOut_NewWay(this, energyList, false, false, 0, 0, 4,
                    R.mipmap.add_pic_4, new Adapter_CheckOut_NewWay.OnItemDelete() {
                @Override
                public void isDelete(boolean isDelete) {
                }

                @Override
                public void deleted(int position) {
                }

                @Override
                public void addPic() {
                }
            });
            deliveryEnergypicRv.setLayoutManager(new GridLayoutManager(this, 4));
            deliveryEnergypicRv.setAdapter(energyAdapter);
        }
        roomPicAdapter = new RoomPicAdapter();
        deliveryorderdetai_gv.setAdapter(roomPicAdapter);
        deliveryorderdetai_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview on the tapped photo, passing the same list the grid shows.
                Activity_PreviewPicture.open(Activity_Whole_DeliveryOrderDetail.this, roomPicList, position);
            }
        });
        // The first load; the same call reloads the order after every change.
        getCont();
    }

    /**
     * Extras of the whole-rent flow: isEdit, type, tenantsid, oderid, roomid, houseId, tenantsname.
     */
    protected void readExtras(Bundle bundle) {
        type = bundle.getString("type", "");
        tenantsid = bundle.getString("tenantsid", "");
        oderid = bundle.getString("oderid", "");
        roomid = bundle.getString("roomid", "");
        houseId = bundle.getString("houseId", "");
        tenantsname = bundle.getString("tenantsname", "");
    }

    /**
     * Loads the order and shows it.
     */
    protected void getCont() {
        // A fresh HttpParams for each load, so keys from an earlier request do not carry over.
        params = new HttpParams();
        params.put("orderid", oderid);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("saleType", type);
        post(Config.DELIVERYORDER_GETINFO);
    }

    protected void post(String path) {
        // detailBack dismisses the loading dialog on both success and failure.
        loadingShow.show();
        // PostUtil is given the params and the current time in milliseconds as a string before the
        // post goes out.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n value makes every request URL differ.
        Core.getKJHttp().post(App.siteUrl + path + "?n=" + Math.random(), params, detailBack);
    }

    private HttpCallBack detailBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:交割单详情 " + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingShow.dismiss();
            Clog.log("交割单详情：" + t);
            // Malformed JSON shows a data-error toast, and the lists keep their previous contents.
            try {
                showDetail(new JSONObject(t));
            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }
    };

    private void showDetail(JSONObject object) {
        // Any status other than "0" shows the server's msg and leaves the screen as it was.
        if (!"0".equals(object.optString("status"))) {
            Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
            return;
        }
        JSONObject order = object.optJSONObject("Order");
        // A missing Order object becomes an empty one, so the opt calls below return their
        // defaults instead of failing.
        if (order == null) {
            order = new JSONObject();
        }
        // Falls back to the current oderid when the order has no id.
        oderid = order.optString("id", oderid);
        // Non-empty values from the order override the extras; empty ones keep them.
        if (!TextUtils.isEmpty(order.optString("saleType"))) {
            type = order.optString("saleType");
        }
        if (!TextUtils.isEmpty(order.optString("roomid"))) {
            roomid = order.optString("roomid");
        }
        if (!TextUtils.isEmpty(order.optString("tenantsname"))) {
            tenantsname = order.optString("tenantsname");
        }
        deliveryorderdetai_name_tv.setText(tenantsname);
        deliveryorderdetai_time_tv.setText(Ctime.getTimestampToString(order.optString("createtime")));

        // Tables one and two add two status columns and an optional remark; tables three and five
        // carry only name and count.
        fillRows(object.optJSONArray("tableOneList"), electricList, "tableOneName", "tableOneCount", "tableOnecase", "tableOnestate", "tableOneRemark");
        fillRows(object.optJSONArray("tableTowList"), furnitureList, "tableTowName", "tableTowCount", "tableTowcase1", "tableTowcase2", "tableTowRemark");
        fillRows(object.optJSONArray("tableThreeList"), lampsList, "tableThreeName", "tableThreeCount", null, null, null);
        fillRows(object.optJSONArray("tableFiveList"), otherList, "tableFiveName", "tableFiveCount", null, null, null);
        infraList.clear();
        JSONArray infra = object.optJSONArray("tableForeList");
        // Each checklist item becomes "name：是" when its type is "1", and "name：否" for any other
        // type, including a missing one.
        for (int i = 0; infra != null && i < infra.length(); i++) {
            JSONObject o = infra.optJSONObject(i);
            infraList.add(o.optString("name") + "：" + ("1".equals(o.optString("type")) ? "是" : "否"));
        }
        // A table with no rows hides its whole section. The adapter is still notified, because its
        // list was refilled.
        showSection(electricapplianceLl, deliveryorderdetai_electricappliance_rv, electricList);
        showSection(furnitureLl, deliveryorderdetai_furniture_rv, furnitureList);
        showSection(lampsLl, deliveryorderdetai_lamps_rv, lampsList);
        showSection(otherLl, deliveryorderdetai_other_rv, otherList);
        showSection(infrastructureLl, deliveryorderdetai_infrastructure_rv, infraList);

        deliverorderdetailClean.setText(order.optString("clean"));
        // The clean and remark rows show only when their text is non-empty.
        cleanLl.setVisibility(TextUtils.isEmpty(order.optString("clean")) ? View.GONE : View.VISIBLE);
        deliverorderdetail_infrastructure_remark.setText(order.optString("remark"));
        remarkLl.setVisibility(TextUtils.isEmpty(order.optString("remark")) ? View.GONE : View.VISIBLE);

        energyList.clear();
        // energyList is cleared here because fillUrls only appends.
        fillUrls(object.optJSONArray("orderTextPhoto"), energyList);
        if (energyAdapter != null) {
            energyAdapter.notifyDataSetChanged();
        }
        roomPicList.clear();
        fillUrls(object.optJSONArray("orderImg"), roomPicList);
        roomPicAdapter.notifyDataSetChanged();
        // The room photo section hides when the order has no photos.
        roompicLl.setVisibility(roomPicList.isEmpty() ? View.GONE : View.VISIBLE);

        String companypic = order.optString("companypic");
        String signpic = order.optString("signpic");
        // The signature block hides only when both the company and the tenant signatures are
        // empty.
        deliveryorderdetai_sign_ll.setVisibility(TextUtils.isEmpty(companypic) && TextUtils.isEmpty(signpic) ? View.GONE : View.VISIBLE);
        loadPic(companypic, deliveryorderdetai_companypic);
        loadPic(signpic, deliveryorderdetai_signpic);
        idpicUrl = order.optString("idpic");
        deliveryorderdetaiIdpic.setVisibility(TextUtils.isEmpty(idpicUrl) ? View.GONE : View.VISIBLE);
        // loadPic does nothing for an empty URL, so a hidden ID picture is never requested.
        loadPic(idpicUrl, deliveryorderdetaiIdpic);

        // "0" waits for review: the pass/refuse buttons show. A reviewed order shows its result
        // row instead.
        String checkstatus = order.optString("checkstatus");
        checkLl.setVisibility("0".equals(checkstatus) ? View.VISIBLE : View.GONE);
        // Any other status, including an empty one, hides both rows.
        check2Ll.setVisibility("1".equals(checkstatus) || "2".equals(checkstatus) ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears rows, then builds one display line per entry; broken and ok are used only as a pair,
     * and remark is optional. For example, name "A", count "2", case "x", state "y" and an empty
     * remark give "A  数量：2  x  y".
     */
    private void fillRows(JSONArray arr, ArrayList<String> rows, String name, String count, String broken, String ok, String remark) {
        rows.clear();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            // An entry with missing keys still gets a line, with empty text in place of each
            // missing value.
            StringBuilder row = new StringBuilder(o.optString(name)).append("  数量：").append(o.optString(count));
            if (broken != null) {
                row.append("  ").append(o.optString(broken)).append("  ").append(o.optString(ok));
            }
            if (remark != null && !TextUtils.isEmpty(o.optString(remark))) {
                row.append("  备注：").append(o.optString(remark));
            }
            rows.add(row.toString());
        }
    }

    private void fillUrls(JSONArray arr, ArrayList<String> urls) {
        for (int i = 0; arr != null && i < arr.length(); i++) {
            // Takes the url field of each entry; an entry without one adds an empty string.
            urls.add(arr.optJSONObject(i).optString("url"));
        }
    }

    private void showSection(LinearLayout section, RecyclerView rv, ArrayList<String> rows) {
        section.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        rv.getAdapter().notifyDataSetChanged();
    }

    private void loadPic(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)) {
            // A failed load shows the default picture; Glide ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(url).error(R.mipmap.deliveryorderdetail_defaltpic).into(iv);
        }
    }

    private void initList(RecyclerView rv, ArrayList<String> rows) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new TextRowAdapter(rows));
    }

    @OnClick({R.id.deliveryorderdetai_sign, R.id.deliveryorderdetai_uploadpic, R.id.deliveryorderdetai_change,
            R.id.deliveryorderdetai_delete, R.id.check_pass_ll, R.id.check_refuse_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deliveryorderdetai_sign:
                // Picks at most one picture, which onActivityResult uploads as the signature.
                pickPhotos(1, PHOTO_SIGN);
                break;
            case R.id.deliveryorderdetai_uploadpic: {
                Bundle bundle = new Bundle();
                bundle.putString("oderid", oderid);
                bundle.putString("type", type);
                // Started with ROOM_PICS, for which onActivityResult reloads the order.
                ActUtil.add_activity(this, Activity_Whole_DeliveryOrderDetailAddRoomPic.class, bundle, 1, true, ROOM_PICS);
                break;
            }
            case R.id.deliveryorderdetai_change: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putString("type", type);
                bundle.putString("tenantsid", tenantsid);
                bundle.putString("oderid", oderid);
                bundle.putString("roomid", roomid);
                bundle.putString("houseId", houseId);
                bundle.putString("tenantsname", tenantsname);
                // Passes the edit screen every extra this screen read, plus isEdit true;
                // EDIT_ORDER makes onActivityResult reload the order on return.
                ActUtil.add_activity(this, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, EDIT_ORDER);
                break;
            }
            case R.id.deliveryorderdetai_delete:
                DialogUtils.normalDialog(this, null, "确认删除该交割单？", "确定", "取消", new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        delete();
                    }

                    @Override
                    public void nagetive() {
                    }
                });
                break;
            case R.id.check_pass_ll:
                // "1" passes and "2" refuses; these are the checkstatus values that show the
                // result row after the reload.
                check("1");
                break;
            case R.id.check_refuse_ll:
                check("2");
                break;
        }
    }

    /**
     * Shows the tenant's ID picture full screen.
     */
    @OnClick(R.id.deliveryorderdetai_idpic)
    public void onViewClicked() {
        // Nothing opens when the order has no ID picture.
        if (!TextUtils.isEmpty(idpicUrl)) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(idpicUrl);
            Activity_PreviewPicture.open(this, urls, 0);
        }
    }

    private void pickPhotos(int max, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("max", max);
        // An empty list of already-chosen pictures, so the album starts with nothing selected.
        bundle.putSerializable("alreadyChooseArr", new ArrayList<AlbumEntity>());
        ActUtil.add_activity(this, GetAlbumActivity.class, bundle, 6, true, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two codes reload whatever the result code is, so even a cancelled edit redraws the
        // order.
        if (requestCode == EDIT_ORDER || requestCode == ROOM_PICS) {
            getCont();
            return;
        }
        // The album's answer must carry imgResult with at least one picture; otherwise nothing is
        // uploaded.
        if (requestCode == PHOTO_SIGN && data != null && data.getExtras() != null) {
            ArrayList<AlbumEntity> result = (ArrayList<AlbumEntity>) data.getExtras().getSerializable("imgResult");
            if (result != null && !result.isEmpty()) {
                upload(Config.DELIVERYORDER_SIGN, result);
            }
        }
    }

    private void upload(String path, ArrayList<AlbumEntity> pics) {
        loadingShow.show();
        ArrayList<String> paths = new ArrayList<>();
        // Only file paths are sent; the order, company and user ids go with them as form fields.
        for (AlbumEntity pic : pics) {
            paths.add(pic.getPath());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", oderid);
        map.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        map.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        ChangeCallback.upload(path, paths, map, new ChangeCallback(loadingShow, "上传成功") {
            @Override
            public void done() {
                // After a successful upload the order is reloaded so the new signature shows.
                getCont();
            }
        });
    }

    private void delete() {
        loadingShow.show();
        // Sends the company id and the order id with type "delivery".
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.DELIVERYORDER_DELETELIST, "", new ChangeCallback(loadingShow, "删除成功") {
            @Override
            public void done() {
                Intent intent = new Intent();
                intent.putExtra("result", "ok");
                // Finishes with result code 7 and the extra result "ok" instead of reloading,
                // since the order no longer exists.
                setResult(7, intent);
                finish();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), oderid, "delivery"}, "companyid", "id", "type");
    }

    private void check(String status) {
        loadingShow.show();
        // Sends the reviewer's userid with the new status; the reload after a successful review
        // swaps the pass/refuse row for the result row.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.DELIVERYORDER_CHECKDELIVERY, "", new ChangeCallback(loadingShow, "审核完成") {
                    @Override
                    public void done() {
                        getCont();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), oderid, status, Find_User_Company_Utils.FindUser().getUserid()},
                "companyid", "orderid", "status", "userid");
    }

    /**
     * One text line per row.
     */
    static class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.VH> {
        /**
         * Keeps the list it is given rather than a copy, so refilling that list and notifying
         * shows the new rows.
         */
        private ArrayList<String> rows;

        TextRowAdapter(ArrayList<String> rows) {
            this.rows = rows;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.text.setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class VH extends RecyclerView.ViewHolder {
            TextView text;

            VH(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }

    /**
     * Room photos in the grid.
     */
    private class RoomPicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return roomPicList.size();
        }

        @Override
        public Object getItem(int position) {
            return roomPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView when the grid passes one. A new one is a square cell a
            // quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(Activity_Whole_DeliveryOrderDetail.this);
                int size = getResources().getDisplayMetrics().widthPixels / 4;
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Loaded on every bind, so a recycled cell shows the picture for its new position.
            Glide.with(Activity_Whole_DeliveryOrderDetail.this).load(roomPicList.get(position))
                    .error(R.mipmap.deliveryorderdetail_defaltpic).into(iv);
            return iv;
        }
    }
}
