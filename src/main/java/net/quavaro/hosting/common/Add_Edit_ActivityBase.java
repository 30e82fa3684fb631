/*
 * Builds the landlord's house form, fills it from the server and checks it before sending.
 * onCreate makes the spinners, text fields and date fields, lets the subclass add its own views
 * through initUISelf, and calls getSet. getSetBack fills every spinner list and the configuration
 * boxes, then asks for the stored house through getFullCont when editing, or for a new code
 * through getNumber when adding. save checks the required fields, lets initParam fill postParams,
 * adds the photos and calls postAction. postBack then closes the form or keeps it open for another
 * try.
 */
package net.quavaro.hosting.common;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * The landlord's register / edit form (登记房东 / 修改房东) shared by the whole-let and the shared
 * house: start extras houseId and isEdit ("true" to edit). The subclass sends the requests and
 * names the parameters; this class builds the form and reads the answers:
 * <ul>
 * <li>getSet → {store, group, houseType, decoration, area, address, contractProperty, payWay,
 * bank, fix, advanceDays, backDays, documentType, deploy: [{id, name}]} fill the spinners and the
 * configuration boxes; then getFullCont (edit) or getNumber (add, and on every store change).</li>
 * <li>getNumber → {codeid, prefix, number}: the code the new house gets.</li>
 * <li>getFullCont → {housing: {the posted names: value}} fills the form.</li>
 * <li>postAction after initParam → {status "0", msg}: the form closes with "result" "ok".</li>
 * </ul>
 */
public abstract class Add_Edit_ActivityBase extends ActivityBase implements CustomSpinner.onSpinnerListener {

    public boolean isShare = false;
    public boolean isEdit = false;
    public String houseId = "";
    /**
     * A random string made in onCreate; postBack makes a new one after a rejected save, so a retry
     * does not reuse it.
     */
    public String randomStr = "";
    /**
     * The code id from getNumberBack, or the house's codesetId when editing.
     */
    public String codeid = "";
    /**
     * The building (楼栋) as typed.
     */
    public String whichStr = "";
    /**
     * "1" once the code was edited by hand (isUpdate) or a new code was fetched while editing
     * (isReset), else "0".
     */
    public String isUpdate = "0";
    public String isReset = "0";
    /**
     * postParams is made afresh on every save before initParam fills it; the other three are left
     * to the subclass's requests.
     */
    public HttpParams postParams, numberParams, setParams, fullParams;
    /**
     * Local paths of photos to send with the form.
     */
    public ArrayList postImgArr1 = new ArrayList();
    /**
     * The logged-in user, read once in onCreate.
     */
    public UserEntity user;

    public CustomSpinner storeSpinner, groupSpinner, hxSpinner, decorationSpinner, areaSpinner, addrSpinner,
            contractYearSpinner, contractMonthSpinner, contractDaySpinner, contractPropertySpinner, payWaySpinner,
            bankSpinner, fixSpinner, advanceDaysSp, backDaysSp, idCardtype;
    public TextView numberLabel, deployLabel, totalTPriceLabel, totalDecorationPriceLabel;
    public EditText numberInput, landlordInput, phoneInput, phoneInput_other, qqInput, idCardInput, repairFeeInput,
            houseNumberInput, measureInput, waterInput, electInput, gasInput, depositInput, tPriceInput,
            forRentTimeInput, decorationTimeInput, payNameInput, bankNumberInput, tvCardInput, waterCardInput,
            gasCardInput, electCardInput, keyNumberInput, managementFeeInput, orientationInput, warmInput,
            remarkInput, payTime, bankInput, doorNumberInput, otherPhoneInput, licenseAdress;
    private EditText buildingInput;
    public DateText beginTime, endTime, contractTime;
    /**
     * deployArr, deployValueArr and deployCheckedArr run in parallel: index i holds one
     * configuration's name, id and "true"/"false" checked state, and getSetBack rebuilds all three
     * together.
     */
    public ArrayList<String> deployArr = new ArrayList<String>();
    public ArrayList<String> deployCheckedArr = new ArrayList<String>();
    public ArrayList<String> deployValueArr = new ArrayList<String>();

    /**
     * Labels and values of each spinner, by the key of its list in the getSet answer.
     */
    private final Map<String, ArrayList<String>> labels = new HashMap<String, ArrayList<String>>();
    private final Map<String, ArrayList<String>> values = new HashMap<String, ArrayList<String>>();
    /**
     * Each spinner shares its two lists from these maps by reference, so clearing and refilling a
     * list and then calling notifyDataSetChanged on the spinner changes what it offers.
     */
    private final Map<String, CustomSpinner> spinners = new HashMap<String, CustomSpinner>();
    /**
     * True while the code itself writes spinners and fields. numberInput's watcher and the store
     * check in onSpinnerClick ignore changes made then, and Back resets it when an answer cannot
     * be read.
     */
    private boolean filling = false;
    /**
     * The store whose code the form holds.
     */
    private String codeStore = "";

    /**
     * This class calls the hooks in this order: initUISelf and getSet from onCreate; getFullCont
     * or getNumber after getSetBack, and getNumber again on a store change; initParam and then
     * postAction from save.
     */
    public abstract void initUISelf();

    public abstract void postAction();

    public abstract void getNumber();

    public abstract void getSet();

    public abstract void getFullCont();

    public abstract void initParam();

    /**
     * A date field of the form: a tap opens the date picker; getDate gives "yyyy-MM-dd" or "".
     */
    public class DateText {
        private final TextView view;

        /**
         * Looks the view up by id, so a DateText can only be built after setContentView.
         */
        DateText(int id) {
            view = (TextView) findViewById(id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    new DatePickerDialog(Add_Edit_ActivityBase.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker picker, int year, int month, int day) {
                            // The picker's month counts from 0, hence month + 1; the zero padding
                            // gives fixed-width text that save can compare as strings.
                            setDate(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }

        public String getDate() {
            return view.getText().toString();
        }

        public void setDate(String date) {
            view.setText(date);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_activity_base);
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        houseId = bundle.getString("houseId", "");
        // Only the exact string "true" opens the form for editing; any other value, or none, adds
        // a house.
        isEdit = "true".equals(bundle.getString("isEdit"));
        user = Find_User_Company_Utils.FindUser();
        randomStr = RandomUtils.random32();

        // Each spinner starts with empty lists under its key. The contract lengths get fixed
        // counts below, and the rest are filled from the getSet answer.
        storeSpinner = spinner(R.id.storeSpinner, "store");
        groupSpinner = spinner(R.id.groupSpinner, "group");
        hxSpinner = spinner(R.id.hxSpinner, "houseType");
        decorationSpinner = spinner(R.id.decorationSpinner, "decoration");
        areaSpinner = spinner(R.id.areaSpinner, "area");
        addrSpinner = spinner(R.id.addrSpinner, "address");
        contractYearSpinner = spinner(R.id.contractYearSpinner, "contractYear");
        contractMonthSpinner = spinner(R.id.contractMonthSpinner, "contractMonth");
        contractDaySpinner = spinner(R.id.contractDaySpinner, "contractDay");
        contractPropertySpinner = spinner(R.id.contractPropertySpinner, "contractProperty");
        payWaySpinner = spinner(R.id.payWaySpinner, "payWay");
        bankSpinner = spinner(R.id.bankSpinner, "bank");
        fixSpinner = spinner(R.id.fixSpinner, "fix");
        advanceDaysSp = spinner(R.id.advanceDaysSp, "advanceDays");
        backDaysSp = spinner(R.id.backDaysSp, "backDays");
        idCardtype = spinner(R.id.idCardtype, "documentType");
        // Counts run inclusive: contract years 0 to 10, months 0 to 11, days 0 to 30. Each value
        // is the bare number and each label the number with its unit, e.g. value "3" with label
        // "3个月".
        counts("contractYear", 0, 10, "年");
        counts("contractMonth", 0, 11, "个月");
        counts("contractDay", 0, 30, "天");

        numberLabel = (TextView) findViewById(R.id.numberLabel);
        deployLabel = (TextView) findViewById(R.id.deployLabel);
        totalTPriceLabel = (TextView) findViewById(R.id.totalTPriceLabel);
        totalDecorationPriceLabel = (TextView) findViewById(R.id.totalDecorationPriceLabel);
        numberInput = input(R.id.numberInput);
        landlordInput = input(R.id.landlordInput);
        phoneInput = input(R.id.phoneInput);
        phoneInput_other = input(R.id.phoneInput_other);
        qqInput = input(R.id.qqInput);
        idCardInput = input(R.id.idCardInput);
        repairFeeInput = input(R.id.repairFeeInput);
        buildingInput = input(R.id.buildingInput);
        houseNumberInput = input(R.id.houseNumberInput);
        measureInput = input(R.id.measureInput);
        waterInput = input(R.id.waterInput);
        electInput = input(R.id.electInput);
        gasInput = input(R.id.gasInput);
        depositInput = input(R.id.depositInput);
        tPriceInput = input(R.id.tPriceInput);
        forRentTimeInput = input(R.id.forRentTimeInput);
        decorationTimeInput = input(R.id.decorationTimeInput);
        payNameInput = input(R.id.payNameInput);
        bankInput = input(R.id.bankInput);
        bankNumberInput = input(R.id.bankNumberInput);
        tvCardInput = input(R.id.tvCardInput);
        waterCardInput = input(R.id.waterCardInput);
        gasCardInput = input(R.id.gasCardInput);
        electCardInput = input(R.id.electCardInput);
        keyNumberInput = input(R.id.keyNumberInput);
        managementFeeInput = input(R.id.managementFeeInput);
        orientationInput = input(R.id.orientationInput);
        warmInput = input(R.id.warmInput);
        payTime = input(R.id.payTime);
        doorNumberInput = input(R.id.doorNumberInput);
        otherPhoneInput = input(R.id.otherPhoneInput);
        licenseAdress = input(R.id.licenseAdress);
        remarkInput = input(R.id.remarkInput);
        beginTime = new DateText(R.id.beginTime);
        endTime = new DateText(R.id.endTime);
        contractTime = new DateText(R.id.contractTime);

        TextWatcher recount = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recount();
            }
        };
        // The price and the decoration days both feed the two totals, so an edit to either
        // recomputes them.
        tPriceInput.addTextChangedListener(recount);
        decorationTimeInput.addTextChangedListener(recount);
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing marks the code as hand-edited; getNumberBack and getFullBack write
                // the code while filling is true.
                if (!filling) {
                    isUpdate = "1";
                }
            }
        });

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.okbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // initUISelf runs after every shared view exists, and getSet comes last because its answer
        // writes into all of them.
        initUISelf();
        getSet();
    }

    private CustomSpinner spinner(int id, String key) {
        ArrayList<String> l = new ArrayList<String>();
        ArrayList<String> v = new ArrayList<String>();
        labels.put(key, l);
        values.put(key, v);
        CustomSpinner s = new CustomSpinner(this, id, this, l, v, key);
        spinners.put(key, s);
        return s;
    }

    private void counts(String key, int from, int to, String unit) {
        for (int i = from; i <= to; i++) {
            labels.get(key).add(i + unit);
            values.get(key).add(String.valueOf(i));
        }
        spinners.get(key).notifyDataSetChanged();
    }

    private EditText input(int id) {
        return (EditText) findViewById(id);
    }

    @Override
    public void onSpinnerClick(String kind, String value) {
        // A change of contract length changes 托管总价, so the totals are recomputed.
        if ("contractYear".equals(kind) || "contractMonth".equals(kind)) {
            recount();
        }
        // a house moved to another store takes that store's next code
        if ("store".equals(kind) && !filling && !TextUtils.isEmpty(value) && !value.equals(codeStore)) {
            // Remembered first, so a second report of the same store does not fetch the code
            // again.
            codeStore = value;
            if (isEdit) {
                // When editing, a new code for a house moved to another store is flagged through
                // isReset.
                isReset = "1";
            }
            getNumber();
        }
    }

    private static BigDecimal number(String s) {
        try {
            // Blank or non-numeric text counts as 0, so the totals show 0 instead of failing while
            // the user types.
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 托管总价 = monthly price × the contract's months; 装修期金额 = a day's price (month / 30) ×
     * the decoration days.
     */
    private void recount() {
        if (tPriceInput == null) {
            // the contract spinners report their first choice while the form is being built
            return;
        }
        BigDecimal price = number(tPriceInput.getText().toString());
        // Empty spinner values count as 0. Example: 1 year and 6 months give 1 × 12 + 6 = 18
        // months.
        int months = Integer.parseInt(contractYearSpinner.getValue().isEmpty() ? "0" : contractYearSpinner.getValue()) * 12
                + Integer.parseInt(contractMonthSpinner.getValue().isEmpty() ? "0" : contractMonthSpinner.getValue());
        // With a price of 2500 and 18 months the total is 45000; stripTrailingZeros with
        // toPlainString shows it without a scale or an exponent.
        totalTPriceLabel.setText(price.multiply(new BigDecimal(months)).stripTrailingZeros().toPlainString());
        // The day price keeps two decimals, rounded half up: 2500 × 15 days ÷ 30 = 1250.00, shown
        // as 1250, and 1000 × 1 ÷ 30 = 33.33.
        totalDecorationPriceLabel.setText(price.multiply(number(decorationTimeInput.getText().toString()))
                .divide(new BigDecimal(30), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    private void showDeploy() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.deploy_ll);
        // Rebuilt from scratch each time, so the boxes always match the three parallel lists.
        ll.removeAllViews();
        for (int i = 0; i < deployArr.size(); i++) {
            final int at = i;
            CheckBox box = new CheckBox(this);
            box.setText(deployArr.get(i));
            box.setChecked("true".equals(deployCheckedArr.get(i)));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a box changes only the stored state and the summary label; nothing
                    // is sent until save.
                    deployCheckedArr.set(at, isChecked + "");
                    showDeployLabel();
                }
            });
            ll.addView(box);
        }
        showDeployLabel();
    }

    private void showDeployLabel() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < deployArr.size(); i++) {
            if ("true".equals(deployCheckedArr.get(i))) {
                // The label lists the checked names joined by commas, e.g. "A,C" when the first
                // and third of three are checked.
                sb.append(sb.length() == 0 ? "" : ",").append(deployArr.get(i));
            }
        }
        deployLabel.setText(sb.toString());
    }

    /**
     * Checks what the form needs, then lets the subclass name the parameters and send them.
     */
    private void save() {
        // The building is read before the checks so that initParam can post whichStr.
        whichStr = buildingInput.getText().toString();
        // The toast names the first empty field in this order: landlord, phone, price, start, end.
        // Text fields are trimmed; the dates are not.
        String missing = TextUtils.isEmpty(landlordInput.getText().toString().trim()) ? "房东姓名"
                : TextUtils.isEmpty(phoneInput.getText().toString().trim()) ? "电话"
                : TextUtils.isEmpty(tPriceInput.getText().toString().trim()) ? "托管价"
                : TextUtils.isEmpty(beginTime.getDate()) ? "托管开始"
                : TextUtils.isEmpty(endTime.getDate()) ? "托管结束" : "";
        if (!missing.isEmpty()) {
            Ctoast.show("请填写" + missing, Toast.LENGTH_SHORT);
            return;
        }
        // The dates are fixed-width yyyy-MM-dd, so string order is date order; an end on or before
        // the start is refused.
        if (endTime.getDate().compareTo(beginTime.getDate()) <= 0) {
            Ctoast.show("托管结束须晚于托管开始", Toast.LENGTH_SHORT);
            return;
        }
        // A fresh params object on each save, so nothing from an earlier try is carried over
        // before initParam names the fields.
        postParams = new HttpParams();
        initParam();
        for (int i = 0; i < postImgArr1.size(); i++) {
            // Photos go as file0, file1, … in list order, added after initParam to the same
            // params.
            postParams.put("file" + i, new File(String.valueOf(postImgArr1.get(i))));
        }
        // Back closes this dialog when the answer or a failure arrives.
        loadingShow.show();
        postAction();
    }

    /**
     * An answer read by read(): the loading dialog closes first; an answer that is not the JSON
     * expected shows 数据错误 (and ends any filling), a failed request the net error.
     */
    private abstract class Back extends HttpCallBack {
        abstract void read(String t) throws JSONException;

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            // Dismissed before reading, so the dialog closes even when the answer is not valid
            // JSON.
            loadingShow.dismiss();
            try {
                read(t);
            } catch (JSONException e) {
                // Reset here because a read that throws midway leaves filling set, which would
                // keep ignoring the user's store changes and code edits.
                filling = false;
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
    }

    public HttpCallBack getSetBack = new Back() {
        @Override
        void read(String t) throws JSONException {
            JSONObject object = new JSONObject(t);
            // Set while the spinner lists change, so a store report during the refill does not
            // start getNumber.
            filling = true;
            for (String key : new String[]{"store", "group", "houseType", "decoration", "area", "address",
                    "contractProperty", "payWay", "bank", "fix", "advanceDays", "backDays", "documentType"}) {
                // A key missing from the answer leaves that spinner empty rather than failing.
                JSONArray arr = object.optJSONArray(key);
                labels.get(key).clear();
                values.get(key).clear();
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    labels.get(key).add(arr.getJSONObject(i).optString("name"));
                    values.get(key).add(arr.getJSONObject(i).optString("id"));
                }
                spinners.get(key).notifyDataSetChanged();
            }
            JSONArray deploy = object.optJSONArray("deploy");
            deployArr.clear();
            deployValueArr.clear();
            deployCheckedArr.clear();
            for (int i = 0; deploy != null && i < deploy.length(); i++) {
                deployArr.add(deploy.getJSONObject(i).optString("name"));
                deployValueArr.add(deploy.getJSONObject(i).optString("id"));
                // Every configuration starts unchecked; getFullBack checks the house's own ones
                // afterwards.
                deployCheckedArr.add("false");
            }
            showDeploy();
            // Cleared before the next request, because that request's answer arrives later in its
            // own callback.
            filling = false;
            if (isEdit) {
                getFullCont();
            } else {
                // When adding, the code is fetched for whatever store the spinner now shows, and
                // codeStore records it so that picking the same store again does not fetch it
                // again.
                codeStore = storeSpinner.getValue();
                getNumber();
            }
        }
    };

    public HttpCallBack getNumberBack = new Back() {
        @Override
        void read(String t) throws JSONException {
            JSONObject object = new JSONObject(t);
            // getString, not optString: an answer without codeid counts as 数据错误 and leaves the
            // code fields unchanged.
            codeid = object.getString("codeid");
            filling = true;
            numberLabel.setText(object.optString("prefix"));
            numberInput.setText(object.optString("number"));
            filling = false;
        }
    };

    /**
     * The stored house, under the names the two forms post (the first name of each pair is the
     * shared house's, the second the whole-let's).
     */
    public HttpCallBack getFullBack = new Back() {
        @Override
        void read(String t) throws JSONException {
            JSONObject h = new JSONObject(t).getJSONObject("housing");
            filling = true;
            // The house keeps its stored code id and store, so re-selecting its own store fetches
            // nothing, and isReset stays "0" unless another store is picked.
            codeid = h.optString("codesetId");
            codeStore = h.optString("store");
            String[][] spin = {{"store", "store"}, {"group", "grouping"}, {"houseType", "houseDoor"},
                    {"decoration", "decorateType"}, {"area", "houseArea"}, {"address", "propertyAdrr"},
                    {"contractYear", "contractYear"}, {"contractMonth", "contractMonth"}, {"contractDay", "contractDay"},
                    {"contractProperty", "hostingContractType"}, {"payWay", "paymentMethod"}, {"bank", "bankType"},
                    {"fix", "repairOption"}, {"advanceDays", "remark3"}, {"backDays", "remark1"},
                    {"documentType", "documenttype"}};
            for (String[] s : spin) {
                // Each pair is a spinner key followed by an answer field, and each spinner is
                // given the value stored under that field, e.g. the area spinner gets houseArea.
                spinners.get(s[0]).showValue(h.optString(s[1]));
            }
            Object[][] texts = {{numberLabel, "prefix"}, {numberInput, "houseCode"}, {landlordInput, "houseName"},
                    {phoneInput, "phone", "housingPhone"}, {phoneInput_other, "otherPhone", "otherphone"},
                    {qqInput, "qqnumber"}, {idCardInput, "idCard"}, {repairFeeInput, "maintenanceFund"},
                    {buildingInput, "building"}, {houseNumberInput, "floorbuilding"}, {measureInput, "buildingArea"},
                    {waterInput, "water"}, {electInput, "electricity"}, {gasInput, "gas"},
                    {depositInput, "depositMoney", "hostingDepositMoney"}, {tPriceInput, "joePrice"},
                    {forRentTimeInput, "vacancyTime"}, {decorationTimeInput, "fitmentDate"},
                    {payNameInput, "paragraphName"}, {bankInput, "branch"}, {bankNumberInput, "bankNumber"},
                    {tvCardInput, "tvNumber"}, {waterCardInput, "waterNumber"}, {gasCardInput, "gasNumber"},
                    {electCardInput, "electricityNumber"}, {keyNumberInput, "keyNumber"},
                    {managementFeeInput, "contentMoney"}, {orientationInput, "toward"}, {warmInput, "heating"},
                    {payTime, "payTime"}, {doorNumberInput, "houseCard"}, {otherPhoneInput, "remark5"},
                    {licenseAdress, "propertynum"}, {remarkInput, "houseNote"}};
            for (Object[] row : texts) {
                String v = h.optString((String) row[1]);
                // An empty first name falls back to the second, e.g. phoneInput takes "phone", and
                // "housingPhone" when that is empty or absent.
                if (v.isEmpty() && row.length > 2) {
                    v = h.optString((String) row[2]);
                }
                ((TextView) row[0]).setText(v);
            }
            beginTime.setDate(h.optString("hostingCreatetime1"));
            endTime.setDate(h.optString("hostingEndtime1"));
            contractTime.setDate(h.optString("signingTime1"));
            // houseConfigid is a comma list of ids, and the leading comma added here lets each id
            // be matched as ",id,". For "3,7," the text ",3,7," marks ids 3 and 7 but not 37.
            String checked = "," + h.optString("houseConfigid");
            for (int i = 0; i < deployValueArr.size(); i++) {
                deployCheckedArr.set(i, checked.contains("," + deployValueArr.get(i) + ",") + "");
            }
            showDeploy();
            // The totals are recomputed once the price, contract length and decoration days are
            // all in place.
            recount();
            filling = false;
        }
    };

    public HttpCallBack postBack = new Back() {
        @Override
        void read(String t) throws JSONException {
            JSONObject object = new JSONObject(t);
            Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
            // Status "0" closes the form with result code 7 and "result" "ok" for the opener; any
            // other status keeps the form and its input for another save.
            if ("0".equals(object.optString("status"))) {
                Intent intent = new Intent();
                intent.putExtra("result", "ok");
                setResult(7, intent);
                finish();
            } else {
                randomStr = RandomUtils.random32();
            }
        }
    };
}
