/*
 * Hosts Readydo_List_Fragment in the base layout, handing it this activity and context before
 * initContent. When a screen started with request code 7 returns result "ok", it refreshes the
 * fragment: the whole list when no "id" extra comes back, otherwise just that id.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

public class Readydo_List_Activity extends ActivityBase {

	private Readydo_List_Fragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_activity);
		fragment = new Readydo_List_Fragment();
		fragment.setActivity(this);
		fragment.setContext(this);
		initContent(fragment);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 7 && data!=null && "ok".equals(data.getStringExtra("result"))){
			if(TextUtils.isEmpty(data.getStringExtra("id"))){
				fragment.getUpdate();
			}else{
				fragment.getUpdate(data.getStringExtra("id"));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the fragment reference once the activity is destroyed.
		fragment=null;
	}

}
