package net.quavaro.hosting.whole;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Detail screen for a whole-rent house, shown inside Whole_Detail_Activity. ViewPager page 0 is
 * the house (landlord) side and any other page is the tenant side; most actions branch on that.
 */
public class Whole_Detail_Fragment extends FragmentBase {
	private ViewPager viewPager;
	private String rentedPrice;
	public String houseId = "";
	private String tenantsphone;
	private String tenantsName;
	private String dprice;
	private String dmoney;
	private boolean hasDeposite;
	private String id = "";
	private AlertDialog dlg1;
	// 修改权限相关参数
	private boolean isHost = true; // 是否为房东操作
	private String saleType = "";
	private LoadingView loadView;
	private HttpParams params;
	private String fkid = "";
	private boolean ischeck2before = false;
	private String checkstatusbefore2 = "";
	public String tenantsId = "";
	public Whole_Detail_Activity mActivity;

	/**
	 * Opens the picture preview for the page on screen. The permission check comes first, so
	 * without it no request is sent.
	 */
	private void getPhoto() {
		// 编辑图片权限
		if (!Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
			Ctoast.show("您无此权限", 0);
			return;
		}
		// These locals shadow the fields fkid and saleType; the fields are left unchanged here.
		String fkid = houseId;
		String saleType = "housing";

		if (viewPager.getCurrentItem() == 0) {// 判断当前是房源页还是租客页
			fkid = houseId;
			saleType = "housing";
		} else {
			fkid = tenantsId;
			saleType = "room";
		}
		// Values in the String array pair with the keys after it by position: fkid, saletype,
		// companyid. Reordering one side without the other sends wrong parameters.
		new BaseRequest<>().send(new TypeToken<GetPhotoResult>() {
		}, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
			@Override
			public void onError(String e) {

			}

			@Override
			public void onResult(GetPhotoResult result) {
				// A null result shows the no-pictures toast, while a result whose list is null
				// does nothing. An empty list still opens the preview, with no URLs.
				if (result != null) {
					if (result.result != null) {
						ArrayList<String> urls = new ArrayList<String>();
						for (int i = 0; i < result.result.size(); i++) {
							urls.add(result.result.get(i).url);
						}
						Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
						Bundle bundle = new Bundle();
						bundle.putInt("selectpage", 0);
						bundle.putStringArrayList("urls", urls);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				} else {
					Ctoast.show("暂无图片", 0);
				}
			}
		}
		,
				new String[]{fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype",
				"companyid");
	}



	// 获取签约改造权限
	private void checkCouldSetCon() {
		// A new HttpParams on each call keeps keys from an earlier call out of this request.
		params = new HttpParams();
		loadView.showLoad();
		params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
		params.put("houseid", houseId);
		// Landlord mode queries by house id; otherwise type is tenants and fkid is the field id.
		params.put("type", isHost ? "housing" : "tenants");
		params.put("saleType", "housing");
		params.put("fkid", isHost ? houseId : id);
		PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
		// The random n value makes every request URL distinct, so a repeated call is not answered
		// from an HTTP cache.
		Core.getKJHttp().post(App.siteUrl + "AppHousingCheckController/housingCheck.action?n=" + Math.random(), params,
				checkCouldSetConback);
	}

	/**
	 * Does nothing when a deposit already exists. Otherwise it opens a new deposit entry (empty
	 * earnestId and price, isEdit false) and then finishes the host activity.
	 */
	private void depositeDialogOut() {

		if (hasDeposite) {
			return;
		}
		Bundle bundled = new Bundle();
		bundled.putString("houseId", houseId);
		bundled.putString("type", "housing");
		bundled.putString("earnestId", "");
		bundled.putString("price", "");
		bundled.putBoolean("isEdit", false);
		ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundled, 1, true, 8);
		mActivity.finish();
	}

	// 底部操作菜单
	private void bottomDialogout() {
		// The dialog is shown before its window is sized and filled, because AlertDialog installs
		// its own content when shown and would replace a layout set earlier.
		dlg1 = new AlertDialog.Builder(mActivity).create();
		dlg1.show();
		Window window = dlg1.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dlg1.getWindow().setAttributes(lp);
		// Page 0 gets the landlord menu and other pages the tenant menu. Both layouts use the
		// rentrepair_ll and cancle_btn ids and the shared menuClick handler.
		if (viewPager.getCurrentItem() == 0) {
			window.setContentView(R.layout.whole_detail_bottom_dialogout_fangdong);
			window.findViewById(R.id.edit_house).setOnClickListener(menuClick);
			window.findViewById(R.id.add_decoration).setOnClickListener(menuClick);
			window.findViewById(R.id.itemadd).setOnClickListener(menuClick);
			window.findViewById(R.id.addfollow_ll).setOnClickListener(menuClick);
			LinearLayout ll_repair = (LinearLayout) window.findViewById(R.id.rentrepair_ll);
			ll_repair.setOnClickListener(menuClick);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle);
			window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg1.dismiss();
				}
			});
		} else {
			window.setContentView(R.layout.whole_detail_bottom_dialogout_room);
			// With a tenant, editing goes through the change-permission check. ischeck2before is
			// sent as the text "true" or "false".
			if (!(tenantsId == null || "".equals(tenantsId))) { // 根据是否有租客，决定修改租客信息按钮的行为
				window.findViewById(R.id.changerenter).setOnClickListener(new View.OnClickListener() { // 修改租客信息

					@Override
					public void onClick(View view) {
						dlg1.dismiss();

						Bundle bundle = new Bundle();
						bundle.putString("houseId", houseId);
						bundle.putString("isEdit", "true");
						bundle.putString("roomid", "");
						bundle.putString("tenantsid", tenantsId);
						bundle.putString("saleType", "housing");
						bundle.putString("ischange", "yes");
						Bean_GetChangePermission info = new Bean_GetChangePermission(
								Find_User_Company_Utils.FindUser().getUserid(), tenantsId, "housing", "tenants",
								"/housingController/updateHousingAndTenants.action", "" + ischeck2before, checkstatusbefore2);
						CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Rent_Activity.class, bundle,
								1, true, 8, true);

					}
				});
			} else {
				// Without a tenant the button stays visible, but tapping it only explains why
				// editing is blocked.
				window.findViewById(R.id.changerenter).setVisibility(View.VISIBLE);
				window.findViewById(R.id.changerenter).setOnClickListener(new View.OnClickListener() { // 修改租客信息

					@Override
					public void onClick(View view) {
						dlg1.dismiss();
						Ctoast.show("当前房间无租客，不能修改", 0);
					}
				});
			}


			window.findViewById(R.id.checkoutforwhole_ll).setOnClickListener(menuClick);//退租
			window.findViewById(R.id.renewal_ll).setOnClickListener(menuClick);//续租
			window.findViewById(R.id.sublet_ll).setOnClickListener(menuClick);//客户分租
			window.findViewById(R.id.wholeRent_couponLinear).setOnClickListener(menuClick);//房租优惠

			LinearLayout ll_repair = (LinearLayout) window.findViewById(R.id.rentrepair_ll);
			ll_repair.setOnClickListener(menuClick);
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle);
			window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg1.dismiss();
				}
			});
		}

	}

	// 添加跟进
	private void addFollow(Bundle bundle) {
		// Writes into the caller's bundle, so the caller's other entries are kept and keys with
		// the same names are overwritten.
		bundle.putString("housingId", houseId);
		bundle.putString("roomid", "");
		bundle.putString("leasetype", "housing");
		ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundle, 1, true, 0);
	}



	// 租客报修清洁
	private void rentRepair() {

		// The labels here are also the dispatch keys in onSelected, so changing one text needs the
		// matching equals changed too.
		final ArrayList<String> list = new ArrayList<String>();
		if (viewPager.getCurrentItem() == 1) {// 租客报修
			list.add("租客报修");
			list.add("登记保洁");
		} else {
			list.add("空置报修");
			list.add("登记保洁");
		}
		DialogUtils.multItemDialog(mActivity, null, list, "取消", new OnItemSelected() {

			@Override
			public void onSelected(int i) {
				Bundle bundle = new Bundle();
				if ("租客报修".equals(list.get(i))) {
					// Tenant repair is blocked when there is no tenant. Vacant repair and cleaning
					// pass the tenant fields even when they are empty.
					if (tenantsId == null || tenantsId.equals("")) {
						Ctoast.show("该房间还未出租！", 0);
					} else {
						bundle.putString("tenantsId", tenantsId);
						bundle.putString("tenantsName", tenantsName);
						bundle.putString("tenantsPhone", tenantsphone);
						bundle.putString("housingId", houseId);
						bundle.putString("roomid", "");
						bundle.putString("leasetype", "housing");
						// repairtype 1 is tenant repair and 2 is vacant repair.
						bundle.putString("repairtype", "1");
						ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
					}
				} else if ("空置报修".equals(list.get(i))) {
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("tenantsName", tenantsName);
					bundle.putString("tenantsPhone", tenantsphone);
					bundle.putString("housingId", houseId);
					bundle.putString("roomid", "");
					bundle.putString("leasetype", "housing");
					bundle.putString("repairtype", "2");
					ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
				} else {
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("tenantsName", tenantsName);
					bundle.putString("tenantsPhone", tenantsphone);
					bundle.putString("housingId", houseId);
					bundle.putString("roomid", "");
					bundle.putString("leasetype", "housing");
					ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle, 1, true, 0);
				}
			}
		});

	}

	// 查询是否存在欠款
	private void getHadDebt() {
		// First step of the check-out chain: debts, then flow type, then pending requests. Each
		// step starts the next one only on a passing result.
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
		}, Config.CHECKHADDEBT, "", new BaseRequest.ResultCallback<SimpleBean>() {
			@Override
			public void onError(String e) {
				Ctoast.show(e, Toast.LENGTH_SHORT);
			}

			@Override
			public void onResult(SimpleBean result) {
				// msg "0" means no debt; any other msg stops the chain.
				if ("0".equals(result.getMsg())) { // 无欠款
					//退租流程
					getCheckOutType();
				} else {
					Ctoast.show("您还有欠款未处理，请先处理", Toast.LENGTH_SHORT);
				}
			}
		}
				, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "roomer", houseId, "housing"},
				"companyid", "type", "id", "saletype");
	}

	//查询类型
	private void getCheckOutType() {
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
		}, Config.CHECKOUT_GETTYPE, "", new BaseRequest.ResultCallback<SimpleBean>() {
			@Override
			public void onError(String e) {
				Ctoast.show(e, Toast.LENGTH_SHORT);
			}

			@Override
			public void onResult(SimpleBean result) {
				// "0" selects the new flow. Any other value opens the older check-out screen with
				// leasetype "whole" and request code 1107.
				if ("0".equals(result.getMsg())) { // 新流程
					getHasCheckOut();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("housingId", houseId);
					bundle.putString("leasetype", "whole");
					ActUtil.add_activity(mActivity, Activity_CheckOutForWhole.class, bundle, 1, true, 1107);
				}
			}
		}, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "housing",}, "companyid", "type");
	}



	//查询退租流程
	private void getHasCheckOut() {
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
		}, Config.CHECKOUT_CHECKHAS, "", new BaseRequest.ResultCallback<SimpleBean>() {
			@Override
			public void onError(String e) {
				Ctoast.show(e, Toast.LENGTH_SHORT);
			}

			@Override
			public void onResult(SimpleBean result) {
				// "1" means no check-out request is pending. roomid is sent empty because the
				// whole house is leased.
				if ("1".equals(result.getMsg())) {// 状态为1的话  可以退房
					Bundle bundle = new Bundle();
					bundle.putString("tenantsId", tenantsId);
					bundle.putString("housingId", houseId);
					bundle.putString("leasetype", "housing");
					bundle.putString("rentedPrice", rentedPrice);
					ActUtil.add_activity(mActivity, Activity_CheckOut_NewWay.class, bundle, 1, true, 1100);
				} else {
					Ctoast.show("您还有一条退房申请未处理",Toast.LENGTH_SHORT);
				}
			}
		}, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "housing", houseId, ""}, "companyid",
				"type", "housingid", "roomid");
	}

	// 发起签约
	private void addRenter() {

		Bundle bundle = new Bundle();
		// Empty id means no lease yet. A new lease needs the updateleasepage permission, and the
		// host activity is finished after the launch.
		if ("".equals(id)) {
			if (Find_Auth_Utils.findAuthById("/tenantsController/updateleasepage.action")) {
				bundle.putString("houseId", houseId);
				bundle.putString("isEdit", "false");
				bundle.putString("roomid", "");
				bundle.putString("tenantsid", "");
				bundle.putString("saleType", "housing");
				bundle.putString("price", dprice);
				bundle.putString("demoney", dmoney);
				ActUtil.add_activity(mActivity, Whole_Add_Edit_Rent_Activity.class, bundle, 1, true,
						11);
				mActivity.finish();
			} else {
				Ctoast.show("您无权限！", 0);
			}
		} else {
			// An existing lease is edited only after the change-permission check passes.
			bundle.putString("houseId", houseId);
			bundle.putString("isEdit", "true");
			bundle.putString("roomid", "");
			bundle.putString("tenantsid", id);
			bundle.putString("saleType", "housing");
			bundle.putString("ischange", "yes");
			Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(),
					tenantsId, "housing", "tenants", "/housingController/updateHousingAndTenants.action", ""
					+ ischeck2before, checkstatusbefore2);
			CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Rent_Activity.class, bundle,
					1, true, 8, true);
		}
	}

	//查询交割单是否存在
	private void getInfoIsHad(String id) {
		// The parameter id shadows the field id. The loading view shown here is dismissed on both
		// the error and the result paths.
		mActivity.loadingShow.show();
		new BaseRequest<>().send(new TypeToken<SimpleBean>() {
				}, Config.DELIVERYORDER_ADDNEW_GETISHADDELIVERY, "",
				new BaseRequest.ResultCallback<SimpleBean>() {

					@Override
					public void onError(String e) {
						mActivity.loadingShow.dismiss();
						Ctoast.show(e, Toast.LENGTH_SHORT);
					}

					@Override
					public void onResult(SimpleBean result) {
						mActivity.loadingShow.dismiss();
						// Status is compared as text. "0" means a delivery order exists and asks
						// before adding another. "1" opens a new one directly. A null result or
						// any other status shows the network-failure toast.
						if (result != null && "0".equals("" + result.getStatus())) { //存在 询问是否添加新的

							DialogUtils.normalDialog(mActivity, "提示", "您已有交割单，是否添加新的？", "是", "否", new OnSelectedListenner() {
								@Override
								public void positive() {
									Bundle bundle = new Bundle();
									bundle.putString("houseId", houseId);
									bundle.putBoolean("isEdit", false);
									bundle.putString("type", "housing");
									bundle.putString("roomid", "");
									bundle.putString("tenantsid", tenantsId);
									bundle.putString("tenantsname", tenantsName);
									ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class,
											bundle, 1, true, 8);
								}

								@Override
								public void nagetive() {

								}
							});

						} else if (result != null && "1".equals("" + result.getStatus())) { //不存在  跳转到新建的
							Bundle bundle = new Bundle();
							bundle.putString("houseId", houseId);
							bundle.putBoolean("isEdit", false);
							bundle.putString("type", "housing");
							bundle.putString("tenantsname", tenantsName);
							bundle.putString("roomid", "");
							bundle.putString("tenantsid", tenantsId);
							ActUtil
									.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1,
											true, 8);
						} else {
							Ctoast.show("网络访问失败", 0);
						}
					}
				}, new String[]{id, "", houseId}, "tenantsid", "roomid", "housingid");


	}




}
