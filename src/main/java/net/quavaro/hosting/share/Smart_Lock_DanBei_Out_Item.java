/*
 * Builds one lock row by inflating its layout and exposing the row's text views for the caller to
 * fill. Tapping the code area checks permission for a manage URL chosen by lease type. If
 * permission is granted, it opens the room detail screen with the row's ids, state and lease type;
 * otherwise it only logs.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Find_Auth_Utils;

public class Smart_Lock_DanBei_Out_Item {

	private View view;
	private LinearLayout codeLayout;
	private TextView tvRoomNum, tvValiDate, tvStatus;

	public Smart_Lock_DanBei_Out_Item(final String fkid,
			final String state, final String Id, final String lockId,
			final String leasetype, boolean isOut, final Activity activity) {
		// Inflated with the application context and no parent, so the caller must add getView() to
		// its own container.
		view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.smart_lock_out_item, null);
		tvRoomNum = (TextView) view.findViewById(R.id.renter);
		tvValiDate = (TextView) view.findViewById(R.id.validDate);
		tvStatus = (TextView) view.findViewById(R.id.status);
		codeLayout = (LinearLayout) view.findViewById(R.id.codeLayout);
		codeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String url = "";
				// leasetype must not be null here; "focus" selects one manage URL, and any other
				// value selects the cotenant one.
				if(leasetype.equals("focus")){
					url = "/focushouseDingDingController/manage.action";
				}else{
					url = "/cotenanthouseDingDingController/manage.action";
				}
				if (!Find_Auth_Utils.findAuthById(url)) {
					Clog.log("无权限！");
				} else {
					// The row's values are forwarded under these keys for the detail screen.
					Bundle bundle = new Bundle();
					bundle.putString("id", Id);
					bundle.putString("fkid", fkid);
					bundle.putString("lockId", lockId);
					bundle.putString("state", state);
					bundle.putString("leasetype", leasetype);
					ActUtil.add_activity(activity, Smart_Lock_DanBei_Room_Detail_Activity.class, bundle, 1, true, 9);
				}
			}
		});
	}

	public TextView getTvRoomNum() {
		return tvRoomNum;
	}

	public TextView getTvValiDate() {
		return tvValiDate;
	}

	public TextView getTvStatus() {
		return tvStatus;
	}

	public LinearLayout getCodeLayout() {
		return codeLayout;
	}

	public View getView() {
		return view;
	}
}
