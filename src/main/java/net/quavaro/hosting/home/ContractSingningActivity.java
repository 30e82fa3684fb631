/*
 * Collects a contract-sign application and posts it with its photos. The tab chosen through choose
 * sets type, which input group is visible and whether a name or an address is required. commit
 * checks that one field, fills the request parameters and hands them to Apply_Form_Post. Photo
 * results come back through onActivityResult and go to the picker.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Apply_Form_Post;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;

/**
 * 合同签署申请: the kind of contract (tabs 租客 / 房东 / 装修 / 劳动, the dictionary "contractType"
 * values 1 to 4), its name, the room it concerns (address, building, door) or, for a labour
 * contract, the employee, a remark and photos. 提交 posts Config.ADD_CONTRACTSIGN; the approvers
 * are the 合同签署 template's. ContractSigningDetailActivity shows the application.
 */
public class ContractSingningActivity extends ActivityBase {
    ImageView backbtn;
    TextView tvZuke, tvFangdong, tvZhuangxiu, tvLaodong;
    CustomInput edtContractName;
    LinearLayout llContract;
    CustomInput edtName;
    LinearLayout llName;
    AutoCompleteTextView auto1, auto2;
    CustomInput edtMenpai;
    LinearLayout llWuye;
    CustomInput mark;
    LinearLayout addImage1;
    TextView commit;

    private CustomerPhotoPicker picker;
    /**
     * Dictionary value of the chosen tab; its default matches the tab selected in onCreate.
     */
    private String type = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_singning);
        ButterKnife.bind(this);
        picker = new CustomerPhotoPicker(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage1.addView(picker.getView());
        // Selects the first tab at start so that colours, visible inputs and type agree before the
        // user touches anything.
        choose(tvZuke, "1");
    }

    /** Marks the chosen tab; a labour contract names the employee, the others the room. */
    private void choose(TextView tab, String value) {
        type = value;
        for (TextView t : new TextView[]{tvZuke, tvFangdong, tvZhuangxiu, tvLaodong}) {
            // Every tab is repainted, so only the chosen one keeps the highlight colour.
            t.setTextColor(getResources().getColor(t == tab ? R.color.light_bule_backgroud : R.color.add_application_text_color));
        }
        // Only value 4 shows the employee name group; values 1 to 3 show the room group instead.
        boolean labour = "4".equals(value);
        llName.setVisibility(labour ? View.VISIBLE : View.GONE);
        llWuye.setVisibility(labour ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles clicks on the back button, the four tabs and the submit button; any other id is
     * ignored.
     */
    public void onClickButter(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.tv_zuke:
                choose(tvZuke, "1");
                break;
            case R.id.tv_fangdong:
                choose(tvFangdong, "2");
                break;
            case R.id.tv_zhuangxiu:
                choose(tvZhuangxiu, "3");
                break;
            case R.id.tv_laodong:
                choose(tvLaodong, "4");
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    private void commit() {
        // The parts are joined without separators, e.g. Park, 3 and 201 give Park3201. The address
        // counts as filled if any one part is.
        String address = auto1.getText().toString().trim() + auto2.getText().toString().trim() + edtMenpai.getText().toString().trim();
        String name = edtName.getText().toString().trim();
        // Only the field the tab requires is checked; the contract name and the remark may be
        // empty.
        if ("4".equals(type) ? TextUtils.isEmpty(name) : TextUtils.isEmpty(address)) {
            Ctoast.show("4".equals(type) ? "请填写员工姓名" : "请填写房间地址", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("contractname", edtContractName.getText().toString().trim());
        // Only one of usernameone and proaddr carries a value, and the other is sent as an empty
        // string, so text left in the hidden group is not sent.
        params.put("usernameone", "4".equals(type) ? name : "");
        params.put("proaddr", "4".equals(type) ? "" : address);
        params.put("cause", mark.getText().toString().trim());
        Apply_Form_Post.putPhotos(params, "contractPhoto", picker.getImageList());
        Apply_Form_Post.post(this, Config.ADD_CONTRACTSIGN, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and preview results are forwarded only with data, while the take-photo result is
        // forwarded even when data is null.
        if ((requestCode == CustomerPhotoPicker.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker.REQUEST_PREVIEW_CODE) && data != null
                || requestCode == CustomerPhotoPicker.REQUEST_TAKE_PHOTO) {
            picker.setResult(requestCode, data);
        }
    }
}
