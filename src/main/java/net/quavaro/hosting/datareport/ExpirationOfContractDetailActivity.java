/*
 * Shows one expiring contract as lines of text and lets the user add follow-up notes to it.
 * onCreate reads the extras into fields, points the header button at addFollow and binds the
 * adapter to the shared rows list. It then calls getDetail, which picks one of three requests from
 * saleType and type. Each answer passes through Callback, which clears rows, lets that branch's
 * show refill them and refreshes the adapter. After a note is saved, the activity records the row
 * position and the note as its result and calls getDetail again, so the new note appears in the
 * list.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.datareport.bean.Bean_DerailFocus;
import net.quavaro.hosting.datareport.bean.Bean_DetailCotenant;
import net.quavaro.hosting.datareport.bean.Bean_ExpirationOfContractDetail;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Detail of a contract that ends soon, with its follow-up records (extras housingid, saleType
 * "focus" / 整租 / 合租, tenantsId, roomId, position, type "host" | "renter"). Owners' contracts
 * come as Bean_ExpirationOfContractDetail, renters' as Bean_DetailCotenant, centralized renters' as
 * Bean_DerailFocus. The header's 跟进 button adds a follow-up note.
 */
public class ExpirationOfContractDetailActivity extends Activity {
    /**
     * Backing list of the adapter, which uses this same instance. Callback clears and refills it
     * in place, so it must never be replaced by a new list, or the ListView would keep showing the
     * old rows.
     */
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Read once from the extras in onCreate and reused by every request. A missing extra becomes
     * "", except type, which falls back to "renter".
     */
    private String housingid, saleType, tenantsId, roomId, type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        // getExtras() returns null when the intent carries no extras at all, so callers must
        // always start this screen with at least one extra.
        Bundle extras = getIntent().getExtras();
        housingid = extras.getString("housingid", "");
        saleType = extras.getString("saleType", "");
        tenantsId = extras.getString("tenantsId", "");
        roomId = extras.getString("roomId", "");
        // Only "host" selects the owner texts and requests; any other value, including this
        // default, is handled as a renter.
        type = extras.getString("type", "renter");
        ComHeader header = (ComHeader) findViewById(R.id.header);
        // The title depends on type, and the header's right button opens the follow-up dialog.
        header.init(this, "host".equals(type) ? "业主到期详情" : "租客到期详情", "跟进", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFollow();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows);
        listView.setAdapter(adapter);
        // First load; the list stays empty until the answer arrives and Callback fills rows.
        getDetail();
    }

    /**
     * Asks for a follow-up note and saves it (Config.STATISTICS_EXPIRATIONOFCONTRACTED_ADDFOLLOW);
     * the detail reloads and the list learns which row got it (position, memoContent).
     */
    private void addFollow() {
        // A fresh input field is created for each dialog, so an earlier note never shows up again.
        final EditText input = new EditText(this);
        input.setHint("跟进内容");
        new AlertDialog.Builder(this).setTitle("添加跟进").setView(input).setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so a note of only spaces counts as empty. The
                        // dialog still closes after 保存, and the user has to reopen it.
                        final String memo = input.getText().toString().trim();
                        if (TextUtils.isEmpty(memo)) {
                            Ctoast.show("请填写跟进内容", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The current user's company id, user id and real name are sent with the
                        // note.
                        UserEntity user = Find_User_Company_Utils.FindUser();
                        // Values and key names pair up by index: companyid, housingid, tenantsId,
                        // memoContent, registerId, registerName. For an owner's contract (type
                        // "host") the tenantsId slot is sent as "".
                        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                                }, Config.STATISTICS_EXPIRATIONOFCONTRACTED_ADDFOLLOW, "", new BaseRequest.ResultCallback<SimpleBean>() {
                                    @Override
                                    public void onError(String msg) {
                                        Ctoast.showNetWrong();
                                    }

                                    @Override
                                    public void onResult(SimpleBean result) {
                                        // A null answer, or any status other than 0, is treated as
                                        // a failed save, and nothing else happens.
                                        if (result == null || result.getStatus() != 0) {
                                            Ctoast.show("保存失败", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        // The position comes from the launching intent (-1 if it
                                        // was not passed), so the calling list can update that
                                        // row. A later successful save overwrites this result, so
                                        // only the last note is returned.
                                        Intent data = new Intent();
                                        data.putExtra("position", getIntent().getIntExtra("position", -1));
                                        data.putExtra("memoContent", memo);
                                        setResult(RESULT_OK, data);
                                        // Reloads the detail so the new note is shown. Callback
                                        // clears rows first, so the earlier lines are not
                                        // duplicated.
                                        getDetail();
                                    }
                                }, new String[]{user.getCompanyid(), housingid, "host".equals(type) ? "" : tenantsId, memo, user.getUserid(), user.getRealname()},
                                "companyid", "housingid", "tenantsId", "memoContent", "registerId", "registerName");
                    }
                }).show();
    }

    /**
     * Only "合租" or "cotenant" picks the shared-rent endpoints. Any other saleType, including "整租"
     * and "", picks the whole-house ones.
     */
    private boolean isCotenant() {
        return "合租".equals(saleType) || "cotenant".equals(saleType);
    }

    /**
     * Built on each call, so the company id is read from the current user at request time. The
     * order must match KEYS.
     */
    private String[] values() {
        return new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), housingid, tenantsId, roomId};
    }

    /**
     * Parameter names, paired by index with values(). All three detail requests use the same four.
     */
    private static final String[] KEYS = {"companyid", "housingid", "tenantsId", "roomId"};

    /**
     * saleType "focus" is checked first, so a centralized contract uses the focus endpoint even
     * when type is "host". Otherwise "host" picks an owner endpoint and anything else a renter
     * one. Example: saleType "合租", type "renter" goes to DETAIL_COTENANT; saleType "整租", type
     * "host" goes to DETAILHOST_HOUSING.
     */
    private void getDetail() {
        if ("focus".equals(saleType)) {
            new BaseRequest<Bean_DerailFocus>().send(new TypeToken<Bean_DerailFocus>() {
            }, Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_FOCUS, "", new Callback<Bean_DerailFocus>() {
                @Override
                void show(Bean_DerailFocus result) {
                    // A null nested bean here throws a NullPointerException. Callback catches it,
                    // shows 数据错误 and keeps whatever rows were already added.
                    Bean_DerailFocus.ResultBean r = result.getResult();
                    // nonNull turns each missing part into "" rather than the text "null". The
                    // separating spaces and "-" stay in place.
                    rows.add("房源：" + nonNull(r.getStore()) + " " + nonNull(r.getPropertyAdrr()) + " " + nonNull(r.getBuilding()) + "-" + nonNull(r.getRoomNumber()));
                    rows.add("租客：" + nonNull(r.getName()) + "  " + nonNull(r.getPhone()));
                    rows.add("租期：" + nonNull(r.getLease_starttime()) + " 至 " + nonNull(r.getLease_endtime()));
                    rows.add("租金：" + r.getRents_money());
                    // Follow-up records may be absent. When present, each one adds a line after
                    // the contract lines, in the order received.
                    if (r.getFollowUpInof() != null) {
                        for (Bean_DerailFocus.ResultBean.FollowUpInofBean f : r.getFollowUpInof()) {
                            rows.add("跟进：" + nonNull(f.getMemoContent()) + "（" + nonNull(f.getRegisterName()) + " " + nonNull(f.getRegisterTime()) + "）");
                        }
                    }
                }
            }, values(), KEYS);
        } else if ("host".equals(type)) {
            new BaseRequest<Bean_ExpirationOfContractDetail>().send(new TypeToken<Bean_ExpirationOfContractDetail>() {
                    }, isCotenant() ? Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_COTENANTE : Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_HOUSING,
                    "", new Callback<Bean_ExpirationOfContractDetail>() {
                        @Override
                        void show(Bean_ExpirationOfContractDetail result) {
                            // In the owner answer, housing holds the property and owner data, and
                            // result holds the follow-up records.
                            Bean_ExpirationOfContractDetail.HousingBean h = result.getHousing();
                            rows.add("房源：" + nonNull(h.getStore()) + " " + nonNull(h.getPropertyAdrr()) + " " + nonNull(h.getHouseNumber()));
                            rows.add("业主：" + nonNull(h.getHouseName()) + "  " + nonNull(h.getHousingPhone()));
                            rows.add("托管期：" + nonNull(h.getHostingCreatetime()) + " 至 " + nonNull(h.getHostingEndtime()));
                            rows.add("托价：" + h.getJoePrice());
                            if (result.getResult() != null) {
                                for (Bean_ExpirationOfContractDetail.ResultBean f : result.getResult()) {
                                    rows.add("跟进：" + nonNull(f.getMemoContent()) + "（" + nonNull(f.getRegisterName()) + " " + nonNull(f.getRegisterTime()) + "）");
                                }
                            }
                        }
                    }, values(), KEYS);
        } else {
            new BaseRequest<Bean_DetailCotenant>().send(new TypeToken<Bean_DetailCotenant>() {
                    }, isCotenant() ? Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_COTENANT : Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_HOUSING,
                    "", new Callback<Bean_DetailCotenant>() {
                        @Override
                        void show(Bean_DetailCotenant result) {
                            Bean_DetailCotenant.HousingBean h = result.getHousing();
                            Bean_DetailCotenant.TenantsBean t = result.getTenants();
                            // The room part is optional. With housing number "5" and room "B" the
                            // line ends "5-B"; with no room, or an empty room number, it ends "5".
                            String room = result.getRoom() == null ? "" : nonNull(result.getRoom().getRoomNumber());
                            rows.add("房源：" + nonNull(h.getStore()) + " " + nonNull(h.getPropertyAdrr()) + " " + nonNull(h.getHouseNumber())
                                    + ("".equals(room) ? "" : "-" + room));
                            rows.add("租客：" + nonNull(t.getName()) + "  " + nonNull(t.getPhone()));
                            rows.add("租期：" + nonNull(t.getLeaseStarttime()) + " 至 " + nonNull(t.getLeaseEndtime()));
                            rows.add("租金：" + t.getRentsMoney());
                            if (result.getResult() != null) {
                                for (Bean_DetailCotenant.ResultBean f : result.getResult()) {
                                    rows.add("跟进：" + nonNull(f.getMemoContent()) + "（" + nonNull(f.getRegisterName()) + " " + nonNull(f.getRegisterTime()) + "）");
                                }
                            }
                        }
                    }, values(), KEYS);
        }
    }

    /**
     * Fills the rows from a parsed answer; a missing answer is a data error.
     */
    private abstract class Callback<T> implements BaseRequest.ResultCallback<T> {
        /**
         * Fills rows from a non-null answer. It runs after rows is cleared and before the adapter
         * is notified.
         */
        abstract void show(T result);

        @Override
        public void onError(String msg) {
            Ctoast.showNetWrong();
        }

        @Override
        public void onResult(T result) {
            // A null answer shows an error and leaves the previous rows on screen.
            if (result == null) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                return;
            }
            // Clearing first makes every load, including the reload after a follow-up, replace the
            // rows instead of appending to them.
            rows.clear();
            try {
                // A null field inside the answer stops filling partway, and the rows added so far
                // remain.
                show(result);
            } catch (NullPointerException e) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
            // Runs even after a caught error, so any partially filled rows are displayed.
            adapter.notifyDataSetChanged();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
