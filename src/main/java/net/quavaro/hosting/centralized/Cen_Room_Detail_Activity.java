package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

/**
 * 房间详情 of a centralized-flat room: shows the store, area, address and group passed by the
 * caller (extras houseId, roomId, tenantsId, area, store, adress, grouping).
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
    }
}
