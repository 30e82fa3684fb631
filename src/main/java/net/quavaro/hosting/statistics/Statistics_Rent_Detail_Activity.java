/*
 * Shows one lease from the rent statistics list as labelled lines built from the
 * StatisticsRentEntity in extra "entity". If extra "delivery" is "0", the info line becomes a link
 * to Activity_Statictis_DeliveryOrderDetail. The link passes the delivery, tenant, house and
 * company ids from this activity's extras as deliveryid, tenantsid, housingid and companyId.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.StatisticsRentEntity;
import net.quavaro.hosting.view.ComHeader;

/**
 * One lease of the rent statistics list (extras: entity, leasetype, tenantsId, housingId,
 * companyid, contract, delivery, contract_type, contractid, deliveryid). Shows the lease's fields;
 * when the lease has an electronic delivery order (delivery "0") the info line opens it.
 */
public class Statistics_Rent_Detail_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_list_activity);
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "租约详情");
        // Extras are read without a null check, so the activity must be started with extras. The
        // variable is final because the click listener reads it later.
        final Bundle extras = getIntent().getExtras();
        StatisticsRentEntity entity = extras.getParcelable("entity");
        ArrayList<String> rows = new ArrayList<>();
        // Without an entity the list stays empty, but the delivery link can still appear.
        if (entity != null) {
            rows.add("房源：" + nonNull(entity.getStore()) + " " + nonNull(entity.getPropertyAdrr()) + " "
                    + nonNull(entity.getHouseNumber()) + " " + nonNull(entity.getRoomNumber()));
            rows.add("租客：" + nonNull(entity.getName()));
            rows.add("电话：" + nonNull(entity.getPhone()));
            rows.add("租期：" + nonNull(entity.getLeaseStarttime()) + " 至 " + nonNull(entity.getLeaseEndtime()));
            rows.add("签约时间：" + nonNull(entity.getSigningTime()));
            rows.add("租金：" + nonNull(entity.getRentsMoney()));
            rows.add("托价：" + nonNull(entity.getJoePrice()));
            rows.add("中介费：" + nonNull(entity.getAgencyFee()));
            rows.add("业务员：" + nonNull(entity.getTenantsSalesmanName()));
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        // Each string becomes one row through item_simple_text's text view, and the rows do not
        // change after this.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, rows));
        TextView info = (TextView) findViewById(R.id.info);
        // Any delivery value other than "0", or none, leaves the info line as the layout declares
        // it.
        if ("0".equals(extras.getString("delivery", ""))) {
            info.setVisibility(View.VISIBLE);
            info.setText("电子交割单");
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Statistics_Rent_Detail_Activity.this, Activity_Statictis_DeliveryOrderDetail.class);
                    // Key names change on the way: tenantsId becomes tenantsid, housingId
                    // housingid and companyid companyId. A missing id is sent as empty text.
                    intent.putExtra("deliveryid", extras.getString("deliveryid", ""));
                    intent.putExtra("tenantsid", extras.getString("tenantsId", ""));
                    intent.putExtra("housingid", extras.getString("housingId", ""));
                    intent.putExtra("companyId", extras.getString("companyid", ""));
                    startActivity(intent);
                }
            });
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
