package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.view.ComHeader;

/**
 * 房间详情 of a centralized-flat room: shows the store, area, address and group passed by the
 * caller (extras houseId, roomId, tenantsId, area, store, adress, grouping); a room with a tenant
 * offers 退租 (Activity_CheckOut_NewForCEN).
 */
public class Cen_Room_Detail_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cen_room_detail_activity);
        ((ComHeader) findViewById(R.id.header)).init(this, "房间详情");
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.store)).setText(bundle.getString("store", ""));
        ((TextView) findViewById(R.id.area)).setText(bundle.getString("area", ""));
        ((TextView) findViewById(R.id.adress)).setText(bundle.getString("adress", ""));
        ((TextView) findViewById(R.id.grouping)).setText(bundle.getString("grouping", ""));
        // 退租 of the room's tenant: the centralized check-out form
        final String tenantsId = bundle.getString("tenantsId", "");
        final String houseId = bundle.getString("houseId", "");
        final String roomId = bundle.getString("roomId", "");
        View checkout = findViewById(R.id.checkout);
        checkout.setVisibility(TextUtils.isEmpty(tenantsId) ? View.GONE : View.VISIBLE);
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("tenantsId", tenantsId);
                b.putString("housingId", houseId);
                b.putString("roomId", roomId);
                ActUtil.add_activity(Cen_Room_Detail_Activity.this, Activity_CheckOut_NewForCEN.class, b, 1, true, 1100);
            }
        });
    }
}
