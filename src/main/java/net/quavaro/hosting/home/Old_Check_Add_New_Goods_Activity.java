/*
 * Collects a purchase request for supplies or other goods and posts it to the server. The title
 * extra sets both the request type sent as "type" and the screen headings. Each goods row shows a
 * row total of quantity times unit price, and every row total is summed into the grand total. Two
 * approvers are picked through a chooser screen that reports back under request codes 8 and 9. The
 * commit button validates every required field, paints empty ones red, and posts only when nothing
 * is missing; the post sends the goods rows as parallel comma-joined strings.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.total.Check_Goods_Item;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 办公用品申购、其他用品申购
 */
public class Old_Check_Add_New_Goods_Activity extends ActivityBase implements
		CustomSpinner.onSpinnerListener {
	private LinearLayout addLayout, parentLayout;
	private CustomSpinner storeSp;
	private UserEntity user;
	private TextView commit, tvtitle, tvtype, tvAllTotal, dottedLine, name1,
			name2;
	private ImageView backbtn, img1, img2, delete1, delete2;
	private CustomInput tvcause;
	private LinearLayout checkmanLayout;

	/**
	 * Parallel lists of store display names and values shared with the store spinner; an entry's
	 * name and value always sit at the same index.
	 */
	private ArrayList<String> storeArr = new ArrayList<String>();
	private ArrayList<String> storeArrValue = new ArrayList<String>();
	private ArrayList<View> errorArr = new ArrayList<View>();
	/**
	 * Goods rows in screen order; the first is added during setup, so it counts toward the
	 * four-row limit.
	 */
	private List<Check_Goods_Item> list = new ArrayList<Check_Goods_Item>();
	private HttpParams params;
	/**
	 * Generated once per screen and passed to PostUtil with every submission.
	 */
	private String ramdom = "";
	/**
	 * Selected first and second approvers; null until the chooser returns a selection or after the
	 * matching delete button is pressed.
	 */
	private TaskManEntity taskManEntity1, taskManEntity2;
	private TextView okbtn;
	private boolean isClicked1 = true, isClicked2 = true;
	private String type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_add_new_goods_activity);
		Bundle bundle = getIntent().getExtras();
		user = Find_User_Company_Utils.FindUser();
		ramdom = RandomUtils.random32();
		intView();
		// Any title other than this exact literal, including a missing one, falls through to the
		// othershop type.
		if ("办公用品申购".equals(bundle.getString("title"))) {
			type = "oashop";
			tvtitle.setText("办公用品申购");
			tvtype.setText("办公用品申购");
		} else {
			type = "othershop";
			tvtitle.setText("其他用品申购");
			tvtype.setText("其他用品申购");
		}

	}

	private void intView() {
		tvcause = (CustomInput) findViewById(R.id.cause);
		tvAllTotal = (TextView) findViewById(R.id.allTotal);
		parentLayout = (LinearLayout) findViewById(R.id.cont);
		addLayout = (LinearLayout) findViewById(R.id.addLayout);
		backbtn = (ImageView) findViewById(R.id.backbtn);
		okbtn = (TextView) findViewById(R.id.okbtn);
		commit = (TextView) findViewById(R.id.commit);
		tvtitle = (TextView) findViewById(R.id.title);
		tvtype = (TextView) findViewById(R.id.type);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		delete1 = (ImageView) findViewById(R.id.delete1);
		delete2 = (ImageView) findViewById(R.id.delete2);
		name1 = (TextView) findViewById(R.id.name1);
		name2 = (TextView) findViewById(R.id.name2);
		dottedLine = (TextView) findViewById(R.id.dottedLine);
		checkmanLayout = (LinearLayout) findViewById(R.id.checkManLayout);
		// The spinner is built over the same two list objects, so resetStore can refill them in
		// place and then notify it.
		storeSp = new CustomSpinner(this, R.id.store, this, storeArr,
				storeArrValue, "store");

		// Must run after storeSp exists, because resetStore ends by calling notifyDataSetChanged
		// on it.
		resetStore();
		img1.setOnClickListener(onclicked);
		img2.setOnClickListener(onclicked);
		delete1.setOnClickListener(onclicked);
		delete2.setOnClickListener(onclicked);
		img1.setOnLongClickListener(longclicked);
		img2.setOnLongClickListener(longclicked);
		// The approver section and the dotted line stay hidden until a first approver is chosen in
		// onActivityResult.
		checkmanLayout.setVisibility(View.GONE);
		dottedLine.setVisibility(View.GONE);
		delete1.setVisibility(View.GONE);
		delete2.setVisibility(View.GONE);
		// The first goods row is always present and cannot be removed.
		final Check_Goods_Item item = new Check_Goods_Item();
		parentLayout.addView(item.getView());
		list.add(item);
		// Only the price field carries this watcher, so the quantity is read as it stands whenever
		// the price text changes.
		item.getTvPrice().addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int gNum = 0;
				double gPrice = 0;
				// A price starting with a dot is rejected by clearing the field; that clear fires
				// this watcher again with empty text, which leaves the row total at zero.
				if (item.getTvPrice().getText().toString().startsWith(".")) {
					Ctoast.show("请输入正确的数字格式", Toast.LENGTH_SHORT);
					item.getTvPrice().setText("");
				} else {
					Clog.log("------计算:"
							+ item.getTvPrice().getText().toString());

					if (item.getNum().getText().toString().length() > 0) {
						gNum = Integer.valueOf(item.getNum().getText()
								.toString());
					}

					if (item.getTvPrice().getText().toString().length() > 0) {
						gPrice = Double.valueOf(item.getTvPrice().getText()
								.toString());
					}

					// Example: quantity 3 and price 2.5 give 3 * 2.5 = 7.5, which is passed
					// through CtransUtil.round before display.
					item.getTotal().setText(
							CtransUtil.round("" + gNum * gPrice));
					Clog.log("数量：" + gNum + "=====价格:" + gPrice);
					setTotalMoney();
				}

			}
		});
		addLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Four rows at most, the initial row included, so this handler can add only three.
				if (list.size() < 4) {
					final Check_Goods_Item item = new Check_Goods_Item();
					parentLayout.addView(item.getView());
					list.add(item);
					item.getTvPrice().addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							int gNum = 0;
							double gPrice = 0;

							if (item.getTvPrice().getText().toString()
									.startsWith(".")) {
								Ctoast.show("请输入正确的数字格式",
										Toast.LENGTH_SHORT);
								item.getTvPrice().setText("");
							} else {
								if (item.getNum().getText().toString().length() > 0) {
									gNum = Integer.valueOf(item.getNum()
											.getText().toString());
								}

								if (item.getTvPrice().getText().toString()
										.length() > 0) {
									gPrice = Double.valueOf(item.getTvPrice()
											.getText().toString());
								}

								item.getTotal().setText(
										CtransUtil.round("" + gNum * gPrice));
								Clog.log("数量：" + gNum + "----价格:" + gPrice);
								setTotalMoney();
							}

						}
					});
				} else {
					Ctoast.show("最多只能添加4项", Toast.LENGTH_SHORT);
				}

			}
		});
		backbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkPostAction();
			}
		});
	}

	/**
	 * Adds up every row's displayed total, counting an empty total as 0; rows showing 7.5 and 10
	 * give 17.5, which is rounded into the grand total.
	 */
	private void setTotalMoney() {
		double tmoney = 0;
		for (int i = 0; i < list.size(); i++) {
			Check_Goods_Item cgi = list.get(i);
			tmoney += (cgi.getTotal().getText().toString().length() > 0) ? Double
					.valueOf(cgi.getTotal().getText().toString())
					: 0;
			Clog.log("总计：" + CtransUtil.round("" + tmoney));
		}
		tvAllTotal.setText(CtransUtil.round("" + tmoney));
	}

	/**
	 * Shared click handler for both approver slots; request code 8 targets the first slot and 9
	 * the second, and onActivityResult uses the same codes.
	 */
	private OnClickListener onclicked = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img1:
				if (isClicked1) {
					ActUtil.add_activity(Old_Check_Add_New_Goods_Activity.this,
							Task_Man_Choose_Activity.class, null, 1, true, 8);
				}
				break;
			case R.id.delete1:
				// Deleting puts back the add icon, clears the selection and name, and hides the
				// delete button again.
				img1.setImageResource(R.drawable.check_add);
				taskManEntity1 = null;
				delete1.setVisibility(View.GONE);
				isClicked1 = true;
				name1.setText("");
				break;
			case R.id.img2:
				if (isClicked2)

				{
					ActUtil.add_activity(Old_Check_Add_New_Goods_Activity.this,
							Task_Man_Choose_Activity.class, null, 1, true, 9);
				}
				break;
			case R.id.delete2:
				img2.setImageResource(R.drawable.check_add);
				taskManEntity2 = null;
				delete2.setVisibility(View.GONE);
				isClicked2 = true;
				name2.setText("");
				break;
			}

		}
	};


	/**
	 * A long press on an approver image is the only way to reveal its delete button, which starts
	 * hidden.
	 */
	private OnLongClickListener longclicked = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			switch (v.getId()) {
			case R.id.img1:
				delete1.setVisibility(View.VISIBLE);
				break;
			case R.id.img2:
				delete2.setVisibility(View.VISIBLE);
				break;
			}
			return false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add_pic dimension in pixels is appended to the avatar URL; a dimension of 120 gives
		// the suffix "@120w_120h_100Q.jpg".
		int h = (int) App.getInstance().getApplicationContext().getResources()
				.getDimension(R.dimen.add_pic);
		String ss = "@" + h + "w_" + h + "h_100Q.jpg";
		if (requestCode == 8) {
			Bundle bundles = data.getExtras();
			// A result extra of "no" leaves the current first approver and the visible views
			// unchanged.
			if (!bundles.getString("result").equals("no")) {
				// A fresh entity replaces any earlier selection, so choosing again overwrites the
				// first approver completely.
				taskManEntity1 = null;
				taskManEntity1 = new TaskManEntity();
				taskManEntity1.setApartment(bundles.getString("apartment"));
				taskManEntity1.setRealname(bundles.getString("realname"));
				taskManEntity1.setRolename(bundles.getString("rolename"));
				taskManEntity1.setId(bundles.getString("id"));
				taskManEntity1.setUrl(bundles.getString("url"));
				Core.getKJBitmap().displayWithErrorBitmap(
						img1,
						bundles.getString("url") + ss,
						R.drawable.defult_head);
				name1.setText(bundles.getString("realname"));
				// Only the first approver's result reveals the approver section; choosing the
				// second approver does not change visibility.
				checkmanLayout.setVisibility(View.VISIBLE);
				dottedLine.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == 9) {
			Bundle bundles = data.getExtras();
			if (!bundles.getString("result").equals("no")) {
				taskManEntity2 = null;
				taskManEntity2 = new TaskManEntity();
				taskManEntity2.setApartment(bundles.getString("apartment"));
				taskManEntity2.setRealname(bundles.getString("realname"));
				taskManEntity2.setRolename(bundles.getString("rolename"));
				taskManEntity2.setId(bundles.getString("id"));
				taskManEntity2.setUrl(bundles.getString("url"));
				Core.getKJBitmap().displayWithErrorBitmap(
						img2,
						bundles.getString("url") + ss,
						R.drawable.defult_head);
				name2.setText(bundles.getString("realname"));
			}
		}
	}

	/**
	 * Rebuilds both store lists from the "store" dictionary in dictionary order, except that a
	 * store matching the user's store is moved to index 0 in both lists together.
	 */
	private void resetStore() {
		storeArr.clear();
		storeArrValue.clear();
		ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store");
		for (int i = 0; i < tmpDicArr.size(); i++) {
			DictEntity store = tmpDicArr.get(i);
			// the user's own store goes first
			if (store.getDiname().equals(user.getStore())) {
				storeArr.add(0, store.getDiname());
				storeArrValue.add(0, store.getDivalue());
			} else {
				storeArr.add(store.getDiname());
				storeArrValue.add(store.getDivalue());
			}
		}
		storeSp.notifyDataSetChanged();
	}

	@Override
	public void onSpinnerClick(String skind, String svalue) {

	}

	/**
	 * Gathers every empty required view: the cause, the grand total, each missing approver, and
	 * each row's name, price and quantity, then paints them all red.
	 */
	private void checkPostAction() {
		errorArr.clear();
		if (tvcause.getText().toString().length() < 1) {
			errorArr.add(tvcause);
		}

		// The grand total is empty only before any price edit, because setTotalMoney always writes
		// a value; the goods container is flagged alongside it.
		if (tvAllTotal.getText().toString().length() < 1) {
			errorArr.add(parentLayout);
			errorArr.add(tvAllTotal);
		}
		if (taskManEntity1 == null) {
			errorArr.add(img1);
		}
		if (taskManEntity2 == null) {
			errorArr.add(img2);
		}

		for (int i = 0; i < list.size(); i++) {
			Check_Goods_Item item = list.get(i);
			if (item.getName().getText().toString().length() < 1) {
				errorArr.add(item.getName());
			}
			if (item.getTvPrice().getText().toString().length() < 1) {
				errorArr.add(item.getTvPrice());
			}
			if (item.getNum().getText().toString().length() < 1) {
				errorArr.add(item.getNum());
			}
		}
		for (int i = 0; i < errorArr.size(); i++) {
			errorArr.get(i).setBackgroundResource(R.drawable.post_input_red);
		}
		// Any single empty field blocks the post and shows one combined message.
		if (errorArr.size() > 0) {
			Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
		} else {
			post();
		}
	}

	/**
	 * Builds the form from the user, the selected store value, the type, the cause, the current
	 * time and both approver ids, then sends it.
	 */
	private void post() {
		// The loading dialog is hidden again by either postback outcome.
		loadingShow.show();
		params = new HttpParams();
		params.put("userid", user.getUserid());
		params.put("companyid", user.getCompanyid());
		params.put("loginname", user.getRealname());
		// Sends the value list entry, not the display name, for the selected store.
		params.put("store", storeSp.getValue());
		params.put("type", type);

		params.put("cause", tvcause.getText().toString());

		params.put("regtime", "" + System.currentTimeMillis());

		// The second approver is sent only when a first approver exists.
		if (taskManEntity1 != null) {
			params.put("useridone", taskManEntity1.getId());
			if (taskManEntity2 != null) {
				params.put("useridtwo", taskManEntity2.getId());
			} else {
				Ctoast.show("请选择第二审级批人", Toast.LENGTH_SHORT);
				return;
			}
		}

		params.put("money", tvAllTotal.getText().toString());
		// goods fields are sent as comma-separated lists
		int count = 0;
		String name = "";
		String price = "";
		String num = "";
		String money = "";
		for (int i = 0; i < list.size(); i++) {
			Check_Goods_Item item = list.get(i);
			name += item.getName().getText().toString();
			price += item.getTvPrice().getText().toString();
			num += item.getNum().getText().toString();
			money += item.getTotal().getText().toString();
			if (count < list.size() - 1) {
				name += ",";
				price += ",";
				num += ",";
				money += ",";
			}
			count++;
		}
		params.put("goodsname", name);
		params.put("goodsnum", num);
		params.put("price", price);
		params.put("totalmoney", money);

		Clog.log("名称:" + name + " 单价：" + price + " 数量：" + num + " 总计：" + money);

		// Receives the filled params together with a fresh timestamp string and the per-screen
		// random value before the request is sent.
		PostUtil.postDefultStr(params, System.currentTimeMillis() + "", ramdom,
				Old_Check_Add_New_Goods_Activity.this);

		// The random n parameter makes every request URL distinct.
		Core.getKJHttp().post(
				App.siteUrl + "appApplyControllerNew/addOtherApply.action?n="
						+ Math.random(), params, postback);
	}

	private HttpCallBack postback = new HttpCallBack() {
		public void onPreStart() {
			super.onPreStart();
			Clog.log("start:" + App.siteUrl
					+ "appApplyControllerNew/addOtherApply.action"
					+ params.getUrlParams().toString());
		};

		// A status of "0" means success and closes the screen; any other status shows the server's
		// msg, and an unparsable reply shows a generic data error.
		public void onSuccess(String t) {
			super.onSuccess(t);
			loadingShow.hide();
			Clog.log("添加结果：" + t);
			try {
				JSONObject object = new JSONObject(t);
				if ("0".equals(object.optString("status"))) {
					Ctoast.show("添加成功", Toast.LENGTH_SHORT);
					finish();
				} else {
					Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Ctoast.show("数据错误", Toast.LENGTH_SHORT);
			}
		};

		// Network or HTTP failures only hide the loading dialog and show the network-error toast,
		// so the form stays filled for another attempt.
		public void onFailure(int errorNo, String strMsg) {
			super.onFailure(errorNo, strMsg);
			loadingShow.hide();
			Ctoast.showNetWrong();
		};
	};

	/**
	 * Dismisses the loading dialog so it does not outlive the screen.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		loadingShow.dismiss();
		storeSp = null;

	}
}
