/*
 * Screen where the user picks a tenant and a validity window, then asks the server to send a lock
 * password. On creation it posts a tenant lookup for the house or room in the launch extras, and
 * outMsgBack fills parallel lists that line up with the name spinner's positions. Picking a
 * duration or a start time resets the end time to the start plus the chosen minutes. Saving checks
 * the required fields and the tenant's lease end, then posts sendPwd with a random string and
 * returns result code 10 to the caller.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.DateTimePickerDialogUtil;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Smart_Lock_DanBei_Auth_Activity extends ActivityBase implements CustomSpinner.onSpinnerListener, DateTimePickerDialogUtil.OnSureListener {
	/**
	 * Replaced before each post; the onPreStart callbacks log its URL parameters, so it must
	 * already hold the current request when a post starts.
	 */
	private HttpParams params;
	private ImageView backbtn;
	private TextView okbtn, tvPhone, starttime, endtime;
	private CustomSpinner timeSp, nameSp;
	/**
	 * Labels and minute values share an index, so timeValueArr.get(i) is the value of the label
	 * timeArr.get(i).
	 */
	private ArrayList<String> timeArr = new ArrayList<String>();
	private ArrayList<String> timeValueArr = new ArrayList<String>();
	/**
	 * nameArr, phoneArr, roomNumArr, idArr, etimeArr, nameArrValue and tenantsidArr are parallel
	 * and indexed by nameSp.getSelection(). Index 0 is a placeholder row of empty strings.
	 */
	private ArrayList<String> nameArr = new ArrayList<String>();
	private ArrayList<String> phoneArr = new ArrayList<String>();
	private ArrayList<String> roomNumArr = new ArrayList<String>();
	private ArrayList<String> idArr = new ArrayList<String>();
	private ArrayList<String> etimeArr = new ArrayList<String>();
	private ArrayList<String> nameArrValue = new ArrayList<String>();
	/**
	 * hasCheck turns true only after a successful save and makes the result "change". isOut is
	 * true when the extra type is "out": locktype becomes "house", and choosing a tenant copies
	 * the lease end into the end time.
	 */
	private boolean hasCheck = false,isOut = false;
	private ArrayList<String> tenantsidArr = new ArrayList<String>();
	private ArrayList<View> errList = new ArrayList<View>();
	private Bundle bundle;
	/**
	 * ramdomstr is sent with the save request and regenerated after a rejected or unparseable save
	 * reply, so the next attempt carries a new value.
	 */
	private String pwdtype, ramdomstr;
	private int days;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_lock_auth_activity);
		initView();
		ramdomstr = RandomUtils.random32();
		// The extras must be read before getOutMsg, which takes its request values from bundle.
		bundle = getIntent().getExtras();
		getOutMsg();
	}

	private void initView() {
		okbtn = (TextView) findViewById(R.id.okbtn);
		backbtn = (ImageView) findViewById(R.id.backbtn);
		tvPhone = (TextView) findViewById(R.id.phone);
		starttime = (TextView) findViewById(R.id.starttime);
		endtime = (TextView) findViewById(R.id.endtime);
		// The "time" kind string is what onSpinnerClick uses to tell this spinner from the name
		// spinner. Both spinners are handed lists that are filled later, so each fill ends with
		// notifyDataSetChanged.
		timeSp = new CustomSpinner(this, R.id.timeSp, Smart_Lock_DanBei_Auth_Activity.this, timeArr, timeValueArr, "time", 1);
		// Runs after timeSp exists, because setTime ends by calling timeSp.notifyDataSetChanged().
		setTime();
		nameSp = new CustomSpinner(this, R.id.name, Smart_Lock_DanBei_Auth_Activity.this, nameArr, nameArrValue, "name", 1);
		starttime.setText(Ctime.getCurrentDateplus1());
		endtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				TextView et = (TextView) view;
				DateTimePickerDialogUtil dialog = new DateTimePickerDialogUtil(Smart_Lock_DanBei_Auth_Activity.this, null, false);
				dialog.dateTimePicKDialog(et);
			}
		});
		starttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				TextView et = (TextView) view;
				DateTimePickerDialogUtil dialog = new DateTimePickerDialogUtil(Smart_Lock_DanBei_Auth_Activity.this, null, false);
				dialog.dateTimePicKDialog(et);
			}
		});
		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saving starts only from the confirm dialog's positive button; the negative
				// button does nothing.
				DialogUtils.normalDialog(Smart_Lock_DanBei_Auth_Activity.this, null, "是否保存？", "是", "否", new OnSelectedListenner() {
					@Override
					public void positive() {
						checkAction();
					}

					@Override
					public void nagetive() {
					}
				});
			}
		});
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				setResultForBack();
				finish();
			}
		});
	}

	/**
	 * Fills the duration options: a placeholder (empty value, treated as 0 minutes), 5, 60 and
	 * 1440 minutes, then 1 to 12 months. Each month value is the day count from now to the date i
	 * months ahead, times 1440. For example, a date 30 days away gives "43200".
	 */
	private void setTime() {
		timeArr.add("请选择");
		timeArr.add("五分钟");
		timeArr.add("一小时");
		timeArr.add("一天");
		timeValueArr.add("");
		timeValueArr.add("5");
		timeValueArr.add("60");
		timeValueArr.add("1440");

		for (int i = 1; i < 13; i++) {
			if (i == 12) {
				timeArr.add("1年");
			} else {
				timeArr.add(i + "个月");
			}
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTimeInMillis(System.currentTimeMillis());
			Date date = Ctime.getDateOfPointMonth(mCalendar, i).getTime();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String dateString = formatter.format(date);
			Date curDate = new Date(System.currentTimeMillis());
			Clog.log(dateString);
			try {
				// On a ParseException, days keeps its previous value (0 on the first pass), so
				// that entry repeats the prior minute count.
				days = Ctime.daysBetween(curDate, date);
				Clog.log(days + "tian");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			timeValueArr.add(days * 1440 + "");
		}
		timeSp.notifyDataSetChanged();
	}

	/**
	 * Collects every empty required field rather than stopping at the first, marks each one red,
	 * and calls saveAuth only when none are empty.
	 */
	private void checkAction() {
		errList.clear();
		// The placeholder row's value is "", so leaving the name spinner on "请选择" counts as
		// missing.
		if (nameSp.getValue().equals("")) {
			errList.add(nameSp.getSpinner());
		}
		if ("".equals(tvPhone.getText().toString())) {
			errList.add(tvPhone);
		}
		if ("".equals(endtime.getText().toString())) {
			errList.add(endtime);
		}
		if ("".equals(starttime.getText().toString())) {
			errList.add(starttime);
		}
		for (int i = 0; i < errList.size(); i++) {
			errList.get(i).setBackgroundResource(R.drawable.post_input_red);
		}
		if (errList.size() > 0) {
			Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
		} else {
			saveAuth();
		}
	}

	/**
	 * Handles the tenant lookup reply and rebuilds the parallel lists and the name spinner from
	 * its "list" array.
	 */
	private HttpCallBack outMsgBack = new HttpCallBack() {

		@Override
		public void onPreStart() {
			super.onPreStart();
			Clog.log("授权开锁：" + App.siteUrl + "appDanbeiController/findTenant.action?n=" + Math.random() + params.getUrlParams().toString());
		}

		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			loadingShow.dismiss();
			Clog.log("详情：" + t);
			// Clearing first keeps a repeated lookup from appending duplicates and leaves the
			// lists empty if the reply is not a success.
			phoneArr.clear();
			nameArr.clear();
			roomNumArr.clear();
			idArr.clear();
			etimeArr.clear();
			nameArrValue.clear();
			tenantsidArr.clear();
			isFirst = true;
			try {
				JSONObject object = new JSONObject(t);
				if (!object.isNull("code") && object.optString("code").equals("success")) {
					// This placeholder at index 0 keeps every list aligned with the spinner
					// positions.
					nameArr.add("请选择");
					nameArrValue.add("");
					roomNumArr.add("");
					phoneArr.add("");
					etimeArr.add("");
					idArr.add("");
					tenantsidArr.add("");
					JSONArray arrObj = object.getJSONArray("list");
					for (int i = 0; i < arrObj.length(); i++) {
						JSONObject object1 = arrObj.optJSONObject(i);
						roomNumArr.add(object1.optString("roomno"));
						nameArr.add("房间【" + object1.optString("roomno") + "】" + object1.optString("tenantsname"));
						nameArrValue.add(object1.optString("tenantsname"));
						phoneArr.add(object1.optString("phone"));
						idArr.add(object1.optString("tenantsid"));
						// The lease end is kept as display text so it can be copied into the end
						// time field and compared with it in saveAuth.
						etimeArr.add(Ctime.getDetailTimeToString(Ctime.toAllMill(object1.optString("leaseEndtime")) + ""));
						tenantsidArr.add(object1.optString("tenantsid"));
					}
					nameSp.notifyDataSetChanged();
				} else {
					Ctoast.showNetWrong();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Ctoast.showNetWrong();
			}
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			super.onFailure(errorNo, strMsg);
			loadingShow.dismiss();
			Ctoast.showNetWrong();
		}
	};

	private HttpCallBack saveBack = new HttpCallBack() {

		@Override
		public void onPreStart() {
			super.onPreStart();
			Clog.log("授权：" + App.siteUrl + "appDanbeiController/sendPwd.action?n=" + Math.random() + params.getUrlParams().toString());
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			super.onFailure(errorNo, strMsg);
			loadingShow.dismiss();
			Ctoast.showNetWrong();
		}

		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			Clog.log("授权：" + t);
			loadingShow.dismiss();
			try {
				JSONObject object = new JSONObject(t);
				if ("success".equals(object.optString("code"))) {
					Ctoast.show("保存成功！", Toast.LENGTH_SHORT);
					// Set before setResultForBack so the caller receives "change" rather than
					// "ok".
					hasCheck = true;
					setResultForBack();
					finish();
				} else {
					ramdomstr = RandomUtils.random32();
					Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ramdomstr = RandomUtils.random32();
				Ctoast.showNetWrong();
			}
		}
	};

	/**
	 * Posts house id, room id (a missing extra is sent as ""), lease type and company id to
	 * findTenant. It also sets isOut from the type extra before the reply arrives.
	 */
	private void getOutMsg() {
		loadingShow.show();
		params = new HttpParams();
		// The lookup passes an empty random string to PostUtil; only the save request passes
		// ramdomstr.
		PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
		params.put("houseId", bundle.getString("housingid"));
		params.put("roomId", bundle.getString("roomid") == null ? "" : bundle.getString("roomid"));
		params.put("leasetype", bundle.getString("leasetype"));
		params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
		if ("out".equals(bundle.getString("type"))) {
			isOut = true;
		} else {
			isOut = false;
		}
		Core.getKJHttp().post(App.siteUrl + "appDanbeiController/findTenant.action?n=" + Math.random(), params, outMsgBack);
	}

	/**
	 * Looks up by fkid and lock number through the same outMsgBack callback, and forces isOut to
	 * false.
	 */
	private void getRoomMsg() {
		loadingShow.show();
		params = new HttpParams();
		PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
		params.put("fkid", bundle.getString("fkid"));
		params.put("lockno", bundle.getString("lockno"));
		params.put("leasetype", bundle.getString("leasetype"));
		isOut = false;
		Core.getKJHttp().post(App.siteUrl + "appDanbeiController/editorPwdRoom.action?n=" + Math.random(), params, outMsgBack);
	}

	/**
	 * Every lookup uses the name spinner's index. If the chosen end time is later than the
	 * tenant's lease end, the field is reset to the lease end and nothing is sent, so the user
	 * must confirm again.
	 */
	private void saveAuth() {
		String endtimes = etimeArr.get(nameSp.getSelection()).toString();
		if (Ctime.toAllMill1(endtime.getText().toString()) > Ctime.toAllMill1(endtimes)) {
			endtime.setText(etimeArr.get(nameSp.getSelection()));
			Ctoast.show("超出合同期限，请重新设置结束时间！", Toast.LENGTH_SHORT);
		} else if ("".equals(tenantsidArr.get(nameSp.getSelection()))) {
			Ctoast.show("该房间尚未出租，不能设置智能锁！", Toast.LENGTH_SHORT);
		} else {
			loadingShow.show();
			params = new HttpParams();
			PostUtil.postDefultStr(params, System.currentTimeMillis() + "", ramdomstr, this);
			params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
			params.put("phone", phoneArr.get(nameSp.getSelection()));
			params.put("name", nameSp.getValue());
			params.put("roomnum", roomNumArr.get(nameSp.getSelection()));
			// The fields hold minute precision ("yyyy-MM-dd HH:mm"), so ":00" adds the seconds.
			// For example, "… 10:30" is sent as "… 10:30:00".
			params.put("startDate", starttime.getText().toString() + ":00");
			params.put("endDate", endtime.getText().toString() + ":00");
			Clog.log("endtime:" + endtime.getText().toString());
			params.put("fkid", bundle.getString("fkid"));
			params.put("tenantsid", tenantsidArr.get(nameSp.getSelection()));
			params.put("lockId", bundle.getString("lockid"));
			// A lookup that came from type "out" gives a house lock; any other type gives a room
			// lock.
			params.put("locktype", isOut ? "house" : "room");
			params.put("leasetype", bundle.getString("leasetype"));
			Core.getKJHttp().post(App.siteUrl + "appDanbeiController/sendPwd.action?n=" + Math.random(), params, saveBack);
		}
	}

	private boolean isFirst = true;
	private String focusDbroomid = "";

	/**
	 * For the time spinner, the end time is the start text plus the minute value: a start at 10:00
	 * with value "60" gives 11:00, and the placeholder's "" gives 0, so end equals start. For the
	 * name spinner, the phone comes from the selected row, and in the "out" case the end time
	 * becomes that row's lease end.
	 */
	@Override
	public void onSpinnerClick(String skind, String svalue) {
		if (skind.equals("time")) {
			int t = 0;
			if (!"".equals(svalue)) {
				t = Integer.parseInt(svalue);
			}
			endtime.setText(Ctime.addDateMinut(starttime.getText().toString(), t, "yyyy-MM-dd HH:mm") + "");
		} else {
			tvPhone.setText(phoneArr.get(nameSp.getSelection()));
			if (isOut) {
				endtime.setText(etimeArr.get(nameSp.getSelection()));
			}
		}
	}

	/**
	 * Code 10 carries "change" after a successful save and "ok" otherwise, and it is set on both
	 * the back button and the system back.
	 */
	private void setResultForBack() {
		Intent intent = new Intent();
		if (hasCheck) {
			intent.putExtra("result", "change");
		} else {
			intent.putExtra("result", "ok");
		}
		setResult(10, intent);
	}

	@Override
	public void onBackPressed() {
		setResultForBack();
		super.onBackPressed();
		finish();
	}

	/**
	 * Only a new start time recomputes the end from the selected duration; confirming the end
	 * picker leaves the fields unchanged.
	 */
	@Override
	public void onSureListener(View view) {
		if (view.getId() == R.id.starttime) {
			int t = 0;
			if (!"".equals(timeSp.getValue())) {
				t = Integer.parseInt(timeSp.getValue());
			}
			endtime.setText(Ctime.addDateMinut(starttime.getText().toString(), t, "yyyy-MM-dd HH:mm") + "");
		}

	}
}
