package net.quavaro.hosting.statistics;

import android.os.Bundle;

import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetail;

import org.kymjs.kjframe.http.HttpParams;

/**
 * Delivery order detail opened from My performance (extras deliveryid, tenantsid, housingid,
 * companyId). It shows and acts like the whole-rent detail screen; the order comes from
 * Config.STATICTIS_FIND_DELIVERY and has no energy photo row.
 */
public class Activity_Statictis_DeliveryOrderDetail extends Activity_Whole_DeliveryOrderDetail {
    private String companyId = "";

    @Override
    protected void readExtras(Bundle bundle) {
        oderid = bundle.getString("deliveryid", "");
        tenantsid = bundle.getString("tenantsid", "");
        houseId = bundle.getString("housingid", "");
        companyId = bundle.getString("companyId", "");
    }

    @Override
    protected void getCont() {
        params = new HttpParams();
        params.put("deliveryid", oderid);
        params.put("tenantsid", tenantsid);
        params.put("housingid", houseId);
        params.put("companyid", companyId);
        post(Config.STATICTIS_FIND_DELIVERY);
    }
}
