package net.quavaro.hosting.share;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;

import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_CheckOut_NewForCEN;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;

/**
 * 合租退租 of a room's tenant (extras tenantsId, housingId, roomId), opened from the tenant's detail.
 * The tenant's lease comes from SHARE_CHECKEOUT_GETINFO: the deposit to pay back and, past the
 * lease end, the days overdue. The form takes the check-out date and type (到期不续 / 租客个人原因,
 * which asks for the breach money / 房东个人原因 / 公司调配), meter readings with photos, the money
 * paid back, the fees kept back, the reason, and the room's photos; 应退 - 应扣 = 实退 follow every
 * entry. Saved to CHECKOUT_SAVEDETAIL_SHARE, the screen closes with "result" "ok". The form's logic is
 * the 集中式 one's (Activity_CheckOut_NewForCEN) with a fifth tab, the energy section and 其他费用.
 */
public class Activity_CheckOut_NewForShare extends Activity_CheckOut_NewForCEN {

    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.energy_iv)
    ImageView energyIv;
    @BindView(R.id.energy_item_ll)
    LinearLayout energyItemLl;
    @BindView(R.id.energy_ll)
    LinearLayout energyLl;
    @BindView(R.id.checkout_new_otherfee)
    CustomInput checkoutNewOtherfee;
    @BindView(R.id.checkout_new_otherfeetotal)
    TextView checkoutNewOtherfeetotal;

    @Override
    protected int layout() {
        return R.layout.activity_checkout_newforshare;
    }

    @Override
    protected TextView[] tabs() {
        return new TextView[]{tab1, tab2, tab3, tab4, tab5};
    }

    @Override
    protected TextView[] takeoutInputs() {
        return new TextView[]{checkoutNewWater, checkoutNewElec, checkoutNewGas, checkoutNewManage,
                checkoutNewDefault, checkoutNewRubbish, checkoutNewFix, checkoutNewClean, checkoutNewOtherfee};
    }

    @Override
    protected String infoUrl() {
        return Config.SHARE_CHECKEOUT_GETINFO;
    }

    @Override
    protected String saveUrl() {
        return Config.CHECKOUT_SAVEDETAIL_SHARE;
    }

    @Override
    protected void putOwnParams(HashMap<String, String> params) {
        params.put("otherfee", checkoutNewOtherfee.getText().toString().trim());
    }

    @Override
    protected void saved() {
        Intent intent = new Intent();
        intent.putExtra("result", "ok");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab2:
                jump(tab2, energyLl);
                break;
            case R.id.tab4:
                jump(tab4, otherLl);
                break;
            case R.id.tab5:
                jump(tab5, totalLl);
                break;
            case R.id.energy_iv:
                toggle(energyItemLl);
                break;
            default:
                super.onViewClicked(view);
        }
    }

    /** 其他费用 shows the whole sum kept back. */
    @Override
    protected void compute() {
        super.compute();
        checkoutNewOtherfeetotal.setText(totalTakeout.getText());
    }
}
