/*
 * Moves a deposit to another house or room. onCreate binds the views, reads the ids from the
 * extras, hides the room row for whole-rent deposits and calls getInfo, which copies the deposit's
 * stored details into the form. Tapping save checks the target house number, and the room number
 * for types other than whole-rent. It then posts the target together with the rent, deposit,
 * tenant name and phone as shown, using the success handling from
 * Activity_Whole_Deposite_Extra.onSaved.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.AndroidSegmentedControlView;
import net.quavaro.hosting.view.ComHeader;

/**
 * 定金转移: moves a deposit to another house (or room) of the same business type. The deposit's
 * details come from Config.DEPOSITE_SEND_TRANSFOR; the target house number (and room number for
 * shared and centralized flats) is typed in, and save posts to Config.DEPOSITE_SEND_TRANSFORCOMMIT.
 * Extras houseId, type, earnestId; on success the result carries "result" = "ok".
 */
public class Activity_Whole_Deposite_Transfor extends ActivityBase {
    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.asc)
    AndroidSegmentedControlView asc;
    @BindView(R.id.deposite_time)
    CustomInput depositeTime;
    @BindView(R.id.deposite_num)
    CustomInput depositeNum;
    @BindView(R.id.deposite_agreedprice)
    CustomInput depositeAgreedprice;
    @BindView(R.id.deposite_depositinsecurity)
    CustomInput depositeDepositinsecurity;
    @BindView(R.id.deposite_feeway)
    CustomInput depositeFeeway;
    @BindView(R.id.deposite_limit_renttime)
    CustomInput depositeLimitRenttime;
    @BindView(R.id.deposite_constractbegin)
    CustomInput depositeConstractbegin;
    @BindView(R.id.deposite_limit)
    CustomInput depositeLimit;
    @BindView(R.id.deposite_salesman)
    CustomInput depositeSalesman;
    @BindView(R.id.deposite_guestname)
    CustomInput depositeGuestname;
    @BindView(R.id.deposite_tel)
    CustomInput depositeTel;
    @BindView(R.id.deposite_identitynum)
    CustomInput depositeIdentitynum;
    @BindView(R.id.deposite_address)
    CustomInput depositeAddress;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.deposite_roomnum_ll)
    LinearLayout depositeRoomnumLl;

    /**
     * These stay "" when the intent has no extras; type decides whether a room number is needed.
     */
    private String houseId = "", type = "", earnestId = "";
    /**
     * Found with findViewById after binding rather than through a binding annotation;
     * onViewClicked reads it even when its row is hidden.
     */
    private CustomInput depositeRoomnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deposite_transfor);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("houseId", "");
            type = bundle.getString("type", "");
            earnestId = bundle.getString("earnestId", "");
        }
        header.init(this, "定金转移");
        depositeRoomnum = (CustomInput) findViewById(R.id.deposite_roomnum);
        // A whole-rent house has no rooms.
        depositeRoomnumLl.setVisibility("housing".equals(type) ? View.GONE : View.VISIBLE);
        getInfo();
    }

    private void getInfo() {
        // Loads the deposit by company, earnestId and type; the values and the key names pair up
        // by position.
        new BaseRequest<Bean_TransforInfo>().send(new TypeToken<Bean_TransforInfo>() {
                }, Config.DEPOSITE_SEND_TRANSFOR, "", new BaseRequest.ResultCallback<Bean_TransforInfo>() {
                    @Override
                    public void onError(String e) {
                        // Request failures show a generic data-error toast and leave the form
                        // empty.
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_TransforInfo r) {
                        // A null body leaves the form unfilled without any message.
                        if (r == null) {
                            return;
                        }
                        // Each response field goes into one form field as text, without checks.
                        depositeTime.setText(r.earnestTime);
                        depositeAgreedprice.setText(r.rentsMoney);
                        depositeDepositinsecurity.setText(r.depositMoney);
                        depositeFeeway.setText(r.payMethod);
                        depositeLimitRenttime.setText(r.limitRentTime);
                        depositeConstractbegin.setText(r.starttime);
                        depositeLimit.setText(r.limit);
                        depositeSalesman.setText(r.salesman);
                        depositeGuestname.setText(r.name);
                        depositeTel.setText(r.phone);
                        depositeIdentitynum.setText(r.idcard);
                        depositeAddress.setText(r.address);
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), earnestId, type},
                "companyid", "earnestId", "type");
    }

    @OnClick(R.id.save_tv)
    public void onViewClicked(View view) {
        // The house number is always required; the room number only when type is not "housing".
        // With type "cotenant", a filled house number and an empty room number are refused; with
        // "housing" the same input is accepted and roomNumber is sent as "".
        String houseNumber = depositeNum.getText().toString().trim();
        String roomNumber = depositeRoomnum.getText().toString().trim();
        if (TextUtils.isEmpty(houseNumber) || (!"housing".equals(type) && TextUtils.isEmpty(roomNumber))) {
            Ctoast.show("请填写转入的房号", Toast.LENGTH_SHORT);
            return;
        }
        // The loading dialog appears only after the checks pass; onSaved receives it together with
        // the success message.
        loadingShow.show();
        // The eleven values pair with the eleven keys by position. Rent, deposit, name and phone
        // are read untrimmed from the form, so any edits made after loading are sent as well.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.DEPOSITE_SEND_TRANSFORCOMMIT, "", Activity_Whole_Deposite_Extra.onSaved(this, "转移成功"),
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(),
                        earnestId, type, houseId, houseNumber, roomNumber,
                        depositeAgreedprice.getText().toString(), depositeDepositinsecurity.getText().toString(),
                        depositeGuestname.getText().toString(), depositeTel.getText().toString()},
                "companyid", "userid", "earnestId", "type", "houseId", "houseNumber", "roomNumber",
                "rentsMoney", "depositMoney", "name", "phone");
    }

    /**
     * Deposit details: {earnestTime, rentsMoney,
     * depositMoney, payMethod, limitRentTime, starttime, limit, salesman, name, phone, idcard,
     * address}.
     */
    static class Bean_TransforInfo {
        /**
         * Filled from JSON keys of the same names; only rentsMoney, depositMoney, name and phone
         * go back to the server on save, and the rest are for display.
         */
        String earnestTime;
        String rentsMoney;
        String depositMoney;
        String payMethod;
        String limitRentTime;
        String starttime;
        String limit;
        String salesman;
        String name;
        String phone;
        String idcard;
        String address;
    }
}
