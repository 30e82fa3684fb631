package net.quavaro.hosting.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;

/**
 * One DingDing door password row: who it is for, its valid dates and its state. The lock screen
 * fills the texts.
 */
public class Smart_Lock_Out_Item {

	private View view;
	private TextView tvRoomNum, tvValiDate, tvStatus;

	public Smart_Lock_Out_Item(String state, String dbid, String leasetype, boolean isOut, Activity activity) {
		view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.smart_lock_out_item, null);
		tvRoomNum = (TextView) view.findViewById(R.id.renter);
		tvValiDate = (TextView) view.findViewById(R.id.validDate);
		tvStatus = (TextView) view.findViewById(R.id.status);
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

	public View getView() {
		return view;
	}
}
