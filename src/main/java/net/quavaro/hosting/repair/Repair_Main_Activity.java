/*
 * Entry screen for the repair list: it creates the list fragment, hands it the roleUrl from the
 * intent extras and shows it. It registers itself as App's nowAct if none is set and clears that
 * on destroy. A result code of 7 with result "ok" and a non-empty id asks the fragment to refresh
 * that one order. A touch down closes the soft keyboard when a view has focus.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import net.quavaro.hosting.App;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.InputUtil;

/**
 * 报修主堂
 *
 *
 */
public class Repair_Main_Activity extends ActivityBase {

	private Repair_List_Fragment mainCont;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (App.getInstance().nowAct == null) {
			App.getInstance().nowAct = this;
		}
		mainCont = new Repair_List_Fragment();
		mainCont.setContext(this);
		mainCont.setActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		mainCont.roleUrl = bundle.getString("roleUrl");
		initContent(mainCont);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the result code, not the request code, so any child screen that finishes
		// with code 7 triggers the update.
		switch (resultCode) {
		case 7:// 处于更新的activity
			if (data != null) {
				if (data.getExtras().getString("result").equals("ok")) {// 确认被修改的接口
					if (!TextUtils.isEmpty(data.getStringExtra("id"))) {
						Clog.log("刷新");
						mainCont.getUpdate(data.getStringExtra("id"));// 更新一个数据
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The keyboard is closed only on the initial press and only when a focused view with a
		// window token exists.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				InputUtil.closeImm(this);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Clog.log("listActivity被destroy了");
		// Cleared only when nowAct still refers to this screen.
		if (App.getInstance().nowAct == this) {
			App.getInstance().nowAct = null;
		}
	}
}
