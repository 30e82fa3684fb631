package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Auth_Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

@SuppressWarnings("deprecation")
public class Whole_Detail_Fragment extends FragmentBase   {
    
    private HttpParams params1;
    private boolean hasDeposite;
    private boolean isSetConstract;
    public  Whole_Detail_Activity mActivity;
    
    public String houseId = "";
    private ImageView addpic;
    private String id = "";
   
    private ArrayList<View> viewlist = new ArrayList<View>();
    private MyPagerAdapter myPagerAdapter;
    
    public Img_Viewpager_View imgView;
    
    private int picNum = 0;
    
   
    private LoadingView loadView;
    
    private String hPhone;
   
    private String rPhone;
    
    private String propertyAdrr;
    
    private String houseArea;
    private String housePhone;
    private LinearLayout deposite_ll;
    private TextView tv_zuqian;
    private TextView send_dmoney;
    private String receiptid;
    private String sendmail;
    private String sendtime;
    private boolean isSendTip = false;
    private boolean isSignTip = false;
	private String siginType;
    private boolean isRent = true;
    private String endtime = "";
    
    private String imgurl = "";

    private String earnestid;
    private String dpriceId;
    private String dmoney;
    private String remark4;
    private String dprice;
    
    /**
     * Keys are overwritten on each load and never cleared. A key written in one branch, such as
     * rentPrice or pricingmoney, stays from an earlier load if a later load takes the other
     * branch.
     */
    private Bundle bundleResult = new Bundle();
    private ViewPager viewPager;
    private String storeId = "";//当前管家门店
    
    private boolean isPass = false;//业主租前检查是否审核通过
    private boolean isPass1 = false;//租客租前检查是否审核通过
    private String lockType = "";
    private String smarttype = "";
    private String smartLock = "";
    private String electricity = "";

    private String isFaceToFace = "";//是否面对面协议
    
    private String checkid = "";
    private String type = "";
    private String saleType = "";
    private String fkid = "";
    private String indexs = "0";
    /**
     * Empty means no page is forced after a reload. "0" or "1" selects the owner or second page.
     */
    private String indexxs = "";
    private String id1 = "";//业主前检id
    private String id2 = "";//租客前检id
    private boolean isCheck = false;
    private boolean isCheck1 = false;
    private TextView tv_zuqian_zuke;
    private boolean isRentOK = false;
    private boolean ischeck2before = false;//是否审核租前
	private String checkstatusbefore = "";
	private String checkstatusbefore2 = "";
	private boolean ischeckbefore = false;//业主
    public String housingId="";
    public String tenantsId="";
	/**
	 * Handles the getdetails response: it reads the detail JSON, fills the owner page (view1) and
	 * either the tenant page (view2) or the deposit page (view4), then rebuilds the pager. Every
	 * view field it touches must already be inflated before the response arrives.
	 */
	private HttpCallBack   httpBack = new HttpCallBack()
    {

        @Override
        public void onPreStart()
        {
       	 	
        	// params1 must be set before the request starts, because this log line dereferences
        	// it.
        	Clog.log("start:"+App.siteUrl+"hostingController/getdetails.action?n=xx" +  params1.getUrlParams().toString());
            super.onPreStart();
        }

        @SuppressWarnings("unused")
		@Override
        public void onSuccess(String t)
        {
        	
        	String str=new String(t);
        	Clog.log(str);
            super.onSuccess(t);
            try
            {
                // Keys read with getString, getInt, getJSONObject or getJSONArray are required,
                // and a missing one throws into the catch below. Keys read with opt* fall back to
                // an empty string instead. Views filled before the throw keep their new values.
                JSONObject obj = new JSONObject(str);
                lockType = obj.getString("lockType");
                smartLock = obj.getString("smartLock");
                electricity = obj.getString("electricity");
                // smarttype is read only for the "guojia" lock type. For any other type it keeps
                // its previous value, which starts as "".
                if (lockType.equals("guojia")) {
					smarttype = obj.getString("smarttype");
				}
            	
            	JSONObject housing=obj.getJSONObject("housing");
                housingId=housing.optString("id");
                
                JSONObject earnest=obj.optJSONObject("earnest");
                JSONObject tenants=obj.getJSONObject("tenants");
                tenantsId=tenants.optString("id");
                id=tenants.optString("id");
                propertyAdrr = housing.optString("propertyAdrr");
                houseArea = housing.optString("houseArea")+" " + propertyAdrr + " " + housing.optString("houseDoor");
                
                hostMan = housing.getString("houseName")+"";
                receiptid = earnest.optString("receiptid");//收条Id
                sendmail = earnest.optString("sendemail");//发送邮箱
                sendtime = earnest.optString("sendtime");//发送时间
                
                if ("1".equals(earnest.optString("issend"))) {//是否发送
					isSendTip = true;
					send_dmoney.setText("查看收条");
				}else {
					isSendTip = false;
					send_dmoney.setText("发送收条");
				}
				
                if ("1".equals(earnest.optString("signature"))) {//是否签章
                	isSignTip = true;
                } else {
                	isSignTip = false;
                }
                
                // An installsize of 0 means there is no contract, so the "contract" object is
                // required only when the count is non-zero. When the count is 0, siginType and
                // isFaceToFace keep their previous values.
                if (obj.getInt("installsize")==0) {//合同个数为0
					isSetConstract = false;
				}else {
					isSetConstract = true;
					JSONObject contractObject = obj.getJSONObject("contract");
					System.out.println("-contract------>"+contractObject.toString());
					siginType = contractObject.getString("sigintype");
					// isupload_img may be null. In that case isFaceToFace is left as it was.
					if (!contractObject.isNull("isupload_img")) {
						isFaceToFace = contractObject.getString("isupload_img");//查看是否是面对面协议
					}
				}
                
                ImageView img = (ImageView) view1.findViewById(R.id.img_check);
                id1 = housing.getString("checkbeforeid");
                // The flag is compared as the string "true" or "false". Any other value leaves the
                // image visibility, isCheck and isPass unchanged. 0 and 8 are View.VISIBLE and
                // View.GONE.
                if (obj.getString("ischeckbefore").equals("true")) {
                	img.setVisibility(0);
                	isCheck = true;
                	// Check status codes: "0" shows not audited, "1" shows passed and "2" shows
                	// turned down. Only "1" sets isPass, and an unknown code leaves isPass and the
                	// image as they were.
                	if (housing.getString("checkstatusbefore").equals("0")) {
                		img.setBackgroundResource(R.mipmap.img_notaduited);
                		isPass = false;
                	} else if(housing.getString("checkstatusbefore").equals("1")) {
                		img.setBackgroundResource(R.mipmap.img_pass);
                		isPass = true;
                	} else if(housing.getString("checkstatusbefore").equals("2")){
                		img.setBackgroundResource(R.mipmap.img_turndown);
                		isPass = false;
                	}
                } else if (obj.getString("ischeckbefore").equals("false")) {
                	img.setVisibility(8);
                	isCheck = false;
                	isPass = false;
                }
                  
                ImageView img2 = (ImageView) view2.findViewById(R.id.img_zuke_check);
                
                // The tenant pre-check exists only when tenants.ischeck2before is present and
                // non-null. Only then is id2 read from tenants.checkbeforeid. Otherwise the tenant
                // check image is hidden and both tenant flags are cleared.
                if (!tenants.isNull("ischeck2before")) {//租客是否有租前检查
                	isRentOK = true;
                	isCheck1 = true;
                	id2 = tenants.getString("checkbeforeid");
                	if (tenants.getString("ischeck2before").equals("true")) {
                    	ischeck2before = true;
                		img2.setVisibility(0);
                		if (tenants.getString("checkstatusbefore").equals("0")) {
                			isPass1 = false;
                			checkstatusbefore2 = "0";
                			img2.setBackgroundResource(R.mipmap.img_notaduited);
                		} else if(tenants.getString("checkstatusbefore").equals("1")) {
                			checkstatusbefore2 = "1";
                			isPass1 = true;
                			img2.setBackgroundResource(R.mipmap.img_pass);
                		} else if(tenants.getString("checkstatusbefore").equals("2")){
                			checkstatusbefore2 = "2";
                			isPass1 = false;
                			img2.setBackgroundResource(R.mipmap.img_turndown);
                		}
					} else if (obj.getString("ischeck2before").equals("false")) {
						ischeck2before = false;
						isCheck1 = false;
						isPass1 = false;
						img2.setVisibility(8);
					}
				}else {
					isRentOK = false;
					isCheck1 = false;
					isPass1 = false;
					img2.setVisibility(8);
				}                
				// This caches the owner pre-check flag and status separately from isCheck and
				// isPass. checkstatusbefore is updated only when the flag is present.
				if (!housing.isNull("ischeckbefore")) {
            		if ("true".equals(housing.getString("ischeckbefore"))) {
                    	ischeckbefore = true;
					} else {
						ischeckbefore = false;
					}
            		checkstatusbefore = housing.getString("checkstatusbefore");
				}else {
            		ischeckbefore = false;
				}
                ((TextView) view1.findViewById(R.id.code)).setText(housing.getString("houseCode"));
                ((TextView) view1.findViewById(R.id.houseName)).setText(obj.getString("stewardname"));
                ((TextView) view1.findViewById(R.id.housePhone)).setText(obj.getString("stewardPhone").equals("")?"":obj.getString("stewardPhone"));
                ((TextView) view1.findViewById(R.id.housePhone)).setOnClickListener(new MyClick(obj.getString("stewardPhone")));
                ((TextView) view1.findViewById(R.id.clerkName)).setText(obj.getString("hostingSalesmanname"));
                ((TextView) view1.findViewById(R.id.clerkPhone)).setText(obj.getString("hostingSalesmanphone"));
                ((TextView) view1.findViewById(R.id.clerkPhone)).setOnClickListener(new MyClick(obj.getString("hostingSalesmanphone")));
                ((TextView) view1.findViewById(R.id.hoseType)).setText(housing.getString("houseDoor"));
                bundleResult.putString("houseDoor", housing.getString("houseDoor"));
                ((TextView) view1.findViewById(R.id.store)).setText(housing.getString("store"));
                ((TextView) view1.findViewById(R.id.group)).setText(housing.getString("grouping"));
                storeId = obj.getString("store");
                bundleResult.putString("store", housing.getString("store"));
                ((TextView) view1.findViewById(R.id.houseStyle)).setText(housing.getString("decorateType"));
                ((TextView) view1.findViewById(R.id.licenseAddress)).setText(housing.getString("propertynum"));
                ((TextView) view1.findViewById(R.id.hostName)).setText(housing.getString("houseName"));
                ((TextView) view1.findViewById(R.id.adress)).setText(housing.getString("houseArea") +" "+housing.getString("propertyAdrr")+" "+housing.getString("houseNumber"));
                bundleResult.putString("houseArea", housing.getString("houseArea"));
                bundleResult.putString("propertyAdrr", housing.getString("propertyAdrr"));
                bundleResult.putString("houseNumber", housing.getString("houseNumber"));
                
                ((TextView) view1.findViewById(R.id.hostSize)).setText(CtransUtil.round(housing.getString("buildingArea")));
                ((TextView) view1.findViewById(R.id.water)).setText(CtransUtil.round(housing.getString("water")));
                ((TextView) view1.findViewById(R.id.elec)).setText(CtransUtil.round(housing.getString("electricity")));
                ((TextView) view1.findViewById(R.id.gas)).setText(CtransUtil.round(housing.getString("gas")));
                ((TextView) view1.findViewById(R.id.set)).setText(housing.getString("houseConfig"));

                dpriceId = housing.optString("pricingid");//定价id
                dmoney = housing.optString("");
                remark4 = housing.optString("remark4");//合同应缴
                dprice = housing.optString("pricingmoney");//租金
                
                earnestid = housing.optString("earnestid");//组客定金id
                
                // Without the showphone permission, the owner's ID, prices, increase terms and
                // phone are shown as "***". Document type mapping: null shows an unknown type,
                // empty or "1" shows an ID card, "2" to "5" show fixed labels, and any other value
                // is shown as is.
                if(Find_Auth_Utils.findAuthById("/housingController/showphone.action")){
                	if(housing.isNull("documenttype")){
                		((TextView) view1.findViewById(R.id.hostIdtype)).setText("未知类型");
                	}else if ((!TextUtils.isEmpty(housing.getString("documenttype")) && !"1".equals(housing.getString("documenttype")))) {
                		if("2".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("护照");
                		}else if("3".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("港澳通行证");
                		}else if("4".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("台胞证");
                		}else if("5".equals(housing.getString("documenttype"))){
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText("营业执照号");
                		}else{
                			((TextView) view1.findViewById(R.id.hostIdtype)).setText(housing.getString("documenttype"));
                		}
                	}else{
                		((TextView) view1.findViewById(R.id.hostIdtype)).setText("身份证");
                	}
                	
                    ((TextView) view1.findViewById(R.id.jeoPrice)).setText(CtransUtil.round(housing.getString("joePriceShow")));
                    ((TextView) view1.findViewById(R.id.jeoMoney)).setText(CtransUtil.round(housing.getString("hostingDepositMoney")));
                    ((TextView) view1.findViewById(R.id.hIncrease)).setText(housing.getString("addAppoint"));
                    ((TextView) view1.findViewById(R.id.hostId)).setText(housing.getString("idCard"));
                    ((TextView) view1.findViewById(R.id.hostPhone)).setText(housing.getString("housingPhone").equals("")?"":housing.getString("housingPhone"));
                    housePhone = housing.getString("housingPhone")+"(房东)";
                } else {
                	housePhone = "***(房东)";
                	((TextView) view1.findViewById(R.id.hostIdtype)).setText("***");
                	((TextView) view1.findViewById(R.id.jeoPrice)).setText("***");
                	((TextView) view1.findViewById(R.id.jeoMoney)).setText("***");
                	((TextView) view1.findViewById(R.id.hostId)).setText("***");
                	((TextView) view1.findViewById(R.id.hIncrease)).setText("***");
                	((TextView) view1.findViewById(R.id.hostPhone)).setText("***");
				}
                // jeoPrice is put into the bundle whether or not the permission above was granted.
                bundleResult.putString("jeoPrice", CtransUtil.round(housing.getString("joePrice")));
                // hPhone and phone hold the raw number. Only housePhone, shown in tvPhone, carries
                // the "***" mask.
                hPhone = housing.getString("housingPhone");
                
                phone = housing.getString("housingPhone");
                tvPhone.setText(housePhone);
                ((TextView) view1.findViewById(R.id.hStartTime)).setText(Ctime.getTimestampToString(housing.getString("hostingCreatetime")));
                ((TextView) view1.findViewById(R.id.hEndTime)).setText(Ctime.getTimestampToString(housing.getString("hostingEndtime")));
                ((TextView) view1.findViewById(R.id.hJeoDate)).setText(housing.getString("hostinglimitdate").equals("")?"":housing.getString("hostinglimitdate"));
                ((TextView) view1.findViewById(R.id.hSignTime)).setText(Ctime.getTimestampToString(housing.getString("signingTime")));
                ((TextView) view1.findViewById(R.id.noDate)).setText(housing.getString("vacancyTime").equals("")?"":housing.getString("vacancyTime")+"天");
                ((TextView) view1.findViewById(R.id.hContractType)).setText(housing.getString("hostingContractType"));
                ((TextView) view1.findViewById(R.id.hPayway)).setText(housing.getString("paymentMethod"));
                ((TextView) view1.findViewById(R.id.decorationDate)).setText(housing.getString("fitmentDate").equals("")?"":housing.getString("fitmentDate")+"天");
                ((TextView) view1.findViewById(R.id.moneyFrom)).setText(housing.getString("paragraphName"));
                ((TextView) view1.findViewById(R.id.hWriteMan)).setText(housing.getString("registerName"));
                ((TextView) view1.findViewById(R.id.hBusnessMan)).setText(housing.getString("hostingSalesmanName"));
                ((TextView) view1.findViewById(R.id.bankNumber)).setText(housing.getString("bankNumber"));
                ((TextView) view1.findViewById(R.id.bankName)).setText(housing.getString("bankType"));
                ((TextView) view1.findViewById(R.id.hRemark)).setText(housing.getString("houseNote"));
                
                // The house counts as unrented only when the tenant id is empty and housing.tag is
                // "1". In that case an empty earnestid means no deposit yet, and the tenant page
                // is still used. A deposit switches isRent off, so the deposit page (view4)
                // replaces the tenant page.
                if("".equals(tenants.optString("id"))&&"1".equals(housing.optString("tag"))){//未出租
                	tenantsName = "";
                	tenantsphone = "";
                	view.findViewById(R.id.dLine).setVisibility(View.VISIBLE);
                	if("".equals(earnestid)){//租客未交定金
                		hasDeposite = false;
                		isRent = true;
                		((TextView) view.findViewById(R.id.dText)).setText("租客定金");
                	}else{//租客已交定金
                		hasDeposite = true;
                		isRent = false;
                		((TextView) view.findViewById(R.id.dText)).setText("租客已定");
                	}
                }else{//已出租
                	// A rented house hides the deposit section and takes the tenant name and phone
                	// from the tenants object.
                	isRent = true;
                	deposite_ll.setVisibility(View.GONE);
                	view.findViewById(R.id.dLine).setVisibility(View.GONE);
                	tenantsName = tenants.getString("name");
                	tenantsphone = tenants.getString("phone");
                }
                
				// isRent chooses which second page is filled here and which one is added to the
				// pager below.
				if (isRent) {
					// A null tenant name means incomplete tenant data. Only rentPhone is set, and
					// the view2 fields keep whatever they showed before.
					if(!tenants.isNull("name")){//租客完整信息
						((TextView) view2.findViewById(R.id.rentName)).setText(tenants.getString("name"));
						// This uses the same masking rule as the owner page, but behind the
						// separate showphone1 permission.
						if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
	
	                		if(tenants.isNull("documenttype")){
	                			((TextView) view2.findViewById(R.id.rentIdtype)).setText("未知类型");
	                		}else if ((!TextUtils.isEmpty(tenants.getString("documenttype")) && !"1".equals(tenants.getString("documenttype")))) {
	                			if("2".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("护照");
	                			}else if("3".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("港澳通行证");
	                			}else if("4".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("台胞证");
	                			}else if("5".equals(tenants.getString("documenttype"))){
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText("营业执照号");
	                			}else{
	                				((TextView) view2.findViewById(R.id.rentIdtype)).setText(tenants.getString("documenttype"));
	                			}
	                		}else{
	                			((TextView) view2.findViewById(R.id.rentIdtype)).setText("身份证");
	                		}
	                		
							((TextView) view2.findViewById(R.id.rentId)).setText(tenants.getString("tenantsIdcard"));
							((TextView) view2.findViewById(R.id.rentPrice)).setText(CtransUtil.round(tenants.getString("rentsMoneyShow")));
							((TextView) view2.findViewById(R.id.deposit)).setText(CtransUtil.round(tenants.getString("tenantsDepositMoney")));
							((TextView) view2.findViewById(R.id.rentPhone)).setText(tenants.getString("phone").equals("")? "":tenants.getString("phone"));
							rentPhone = tenants.getString("phone")+"(租客)";
						} else {
							((TextView) view2.findViewById(R.id.rentIdtype)).setText("***");
							((TextView) view2.findViewById(R.id.rentId)).setText("***");
							((TextView) view2.findViewById(R.id.rentPrice)).setText("***");
							((TextView) view2.findViewById(R.id.deposit)).setText("***");
							((TextView) view2.findViewById(R.id.rentPhone)).setText("***");
							rentPhone = "***(租客)";
						}
						// rentPrice is stored in the bundle whether or not the tenant permission
						// was granted.
						bundleResult.putString("rentPrice", CtransUtil.round(tenants.getString("rentsMoneyShow")));
						rPhone = tenants.getString("phone");
						((TextView) view2.findViewById(R.id.rElec)).setText(CtransUtil.round(tenants.getString("tenantElectricity")));
						((TextView) view2.findViewById(R.id.rWater)).setText(CtransUtil.round(tenants.getString("tenantWater")));
						((TextView) view2.findViewById(R.id.rGas)).setText(CtransUtil.round(tenants.getString("tenantGas")));
						((TextView) view2.findViewById(R.id.key)).setText(tenants.getString("keyCount").equals("")?"":tenants.getString("keyCount"));
						((TextView) view2.findViewById(R.id.outsaler)).setText(tenants.getString("tenantsSalesmanName"));
						((TextView) view2.findViewById(R.id.liveType)).setText(tenants.getString("inNature").equals("")?"":tenants.getString("inNature"));
						((TextView) view2.findViewById(R.id.door)).setText(tenants.getString("doorCard").equals("")?"":tenants.getString("doorCard"));
						((TextView) view2.findViewById(R.id.rentTime)).setText(Ctime.getTimestampToString(tenants.getString("leaseStarttime")));
						((TextView) view2.findViewById(R.id.rEndTime)).setText(Ctime.getTimestampToString(tenants.getString("leaseEndtime")));
						// endtime keeps the raw timestamp string, not the formatted text shown.
						endtime = tenants.getString("leaseEndtime");
						((TextView) view2.findViewById(R.id.rSignTime)).setText(Ctime.getTimestampToString(tenants.getString("signingTime")));
						((TextView) view2.findViewById(R.id.rContractType)).setText(tenants.getString("tenantsContractNature"));
						((TextView) view2.findViewById(R.id.rIncrease)).setText(tenants.getString("addAppoint"));
						((TextView) view2.findViewById(R.id.helpMan)).setText(tenants.getString("assistName"));
						((TextView) view2.findViewById(R.id.rentWriteMan)).setText(tenants.getString("registerName"));
						((TextView) view2.findViewById(R.id.writeTime)).setText(Ctime.getTimestampToString(tenants.getString("createtime")));
						((TextView) view2.findViewById(R.id.rPayWay)).setText(tenants.getString("paymentMethods"));
						((TextView) view2.findViewById(R.id.guestremark)).setText(tenants.getString("tenantNote"));
						
					}else{//租客不完整
						rentPhone = "(无租客)";
					}
				} else {
					((TextView) view4.findViewById(R.id.guest)).setText(earnest.getString("name")==null?"":earnest.getString("name"));
					if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
						((TextView) view4.findViewById(R.id.dmoney)).setText(CtransUtil.round(earnest.getString("depositMoney")));
						((TextView) view4.findViewById(R.id.rentsMoney)).setText(housing.getString("pricingmoney")+ "元/月【已定】");
						rentPhone = earnest.getString("phone")+"(租客)";
						((TextView) view4.findViewById(R.id.guestphone)).setText(earnest.optString("phone"));
						((TextView) view4.findViewById(R.id.dprice)).setText(CtransUtil.round(earnest.optString("earnestMoney")));
					}else {
						((TextView) view4.findViewById(R.id.dmoney)).setText("***");
						((TextView) view4.findViewById(R.id.rentsMoney)).setText("***元/月【已定】");
						rentPhone = "***(租客)";
						((TextView) view4.findViewById(R.id.guestphone)).setText("***");
						((TextView) view4.findViewById(R.id.dprice)).setText("***");
					}
					// pricingmoney is stored in the bundle whether or not the permission was
					// granted.
					bundleResult.putString("pricingmoney", housing.getString("pricingmoney"));
						
					((TextView) view4.findViewById(R.id.paytime)).setText(Ctime.getTimestampToString(earnest.optString("earnestTime")));
					((TextView) view4.findViewById(R.id.limite)).setText(earnest.optString("limitYear")+"年"+earnest.optString("limitMonth")+"月"+earnest.optString("limitDay")+"日");
					((TextView) view4.findViewById(R.id.startTime)).setText(Ctime.getTimestampToString(earnest.optString("starttime")));
					((TextView) view4.findViewById(R.id.dlimite)).setText(Ctime.getTimestampToString(earnest.optString("validTime")));
					((TextView) view4.findViewById(R.id.askmoney)).setText(earnest.optString("rentsMoney"));
					((TextView) view4.findViewById(R.id.workman)).setText(earnest.optString("salesmanName"));
					((TextView) view4.findViewById(R.id.payway)).setText(earnest.optString("payMethod"));
					((TextView) view4.findViewById(R.id.remark)).setText(earnest.optString("remark"));
				}

                // initTopPager gets the raw array before picUrlArr is rebuilt.
                JSONArray imgs = obj.getJSONArray("imgurl");//图片集合
                initTopPager(imgs);
                // A new list on every response keeps repeated loads from adding URLs to the old
                // list twice.
                imgView.picUrlArr = new ArrayList<String>();
               
                // At most 14 pictures are allowed. picNum is the number of free slots, for example
                // 9 images leave 5. At 14 or more the add button is hidden and picNum keeps its
                // previous value.
                if (imgs.length()<14) {
                    addpic.setVisibility(View.VISIBLE);
                    picNum = 14 - imgs.length();
                } else
                {
                    addpic.setVisibility(View.GONE);
                }
                for (int i = 0; i < imgs.length(); i++)
                {
                	Clog.log("---循环");
                    imgView.picUrlArr.add(imgs.opt(i).toString());
                    // The first image URL is kept as imgurl. With an empty array, imgurl stays as
                    // before.
                    if(i == 0){
                    	imgurl = imgs.opt(i).toString();
                    }
                }
                
                imgView.init();
                // The pager is rebuilt from scratch on each load. view1 is always the first page
                // and the second page is view2 or view4, so there are exactly two pages.
                viewPager.removeAllViews();
                viewlist.clear();
                viewlist.add(view1);
                if (isRent) {
                    viewlist.add(view2);
                }else {
                	viewlist.add(view4);
                }
                myPagerAdapter = new MyPagerAdapter(viewlist);
                viewPager.setAdapter(myPagerAdapter);
                
                // indexxs restores the page after a reload. Only "0" and "1" are honoured, and an
                // empty value keeps the pager's default page.
                if (!TextUtils.isEmpty(indexxs)) {
                	if ("0".equals(indexxs)) {
                		viewPager.setCurrentItem(0);
					}else if ("1".equals(indexxs)) {
						viewPager.setCurrentItem(1);
					}
				}
                
                loadView.showCont();
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no pre-check.
                if (isCheck) {
                	tv_zuqian.setVisibility(View.VISIBLE);
				}else {
					tv_zuqian.setVisibility(View.INVISIBLE);
				}
                
                if (isCheck1) {
                	tv_zuqian_zuke.setVisibility(View.VISIBLE);
				}else {
					tv_zuqian_zuke.setVisibility(View.INVISIBLE);
				}
                
                // Listeners are replaced on every successful load. The pass flag is read when the
                // button is tapped, so it reflects the latest response.
                tv_zuqian.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 业主租前检查
						if(!Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")){
							Ctoast.show("您无此权限！", 0);
						}else{
							checkid = id1;
		                	indexs = "0";//房东
		                	type = "housing";
		                	// For the owner check, fkid is this screen's houseId, not the
		                	// housingId parsed from the response.
		                	fkid = houseId;//房屋id
		                	boolean hasPass = isPass;
		                	saleType = "housing";
		                	Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
		                	in.putExtra("checkid", checkid);
		                	in.putExtra("type", type);
		                	in.putExtra("saleType", saleType);
		                	in.putExtra("fkid", fkid);
		                	in.putExtra("hasPass", hasPass);
		                	in.putExtra("indexs", indexs);
		                	startActivityForResult(in, 1001);
		                	mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
						}
					}
				});
                
                tv_zuqian_zuke.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 租客租前检查
						if(!Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")){
							Ctoast.show("您无此权限！", 0);
						}else{
							checkid = id1;
		                	indexs = "1";//租客
		                	// This later assignment wins, so the tenant check is opened with id2,
		                	// the tenant pre-check id.
		                	checkid = id2;
		                	type = "tenants";
		                	// For the tenant check, fkid is the tenant id from the latest
		                	// response.
		                	fkid = tenantsId;// 租客ID
		                	boolean hasPass1 = isPass1;
		                	saleType = "housing";
		                	Intent in1 = new Intent(getActivity(), Activity_Preleasereview.class);
		                	in1.putExtra("checkid", checkid);
		                	in1.putExtra("type", type);
		                	in1.putExtra("saleType", saleType);
		                	in1.putExtra("fkid", fkid);
		                	in1.putExtra("hasPass", hasPass1);
		                	in1.putExtra("indexs", indexs);
		                	startActivityForResult(in1, 1001);
		                	mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
						}
					}
				});
                // The dialog is shown only after every field above has been filled. A JSON error
                // skips it.
                showDialog();
            }
            catch (JSONException e)
            {
                // On a parse error the content is swapped for a retry prompt. Fields and views set
                // before the failing key keep their new values.
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg)
        {
            super.onFailure(errorNo, strMsg);
            // A network failure only shows a toast and a log line. The loading view is not
            // switched to its error state here.
            Ctoast.showNetWrong();
            Clog.log("error:"+strMsg+","+errorNo);
        }

    };
    private TextView tvPhone;
    private String phone;
    private String hostMan = "";
    private String tenantsName;
    private String tenantsphone;
    private String rentPhone;
	private View view;
	private View view1;
	private View view2;
	private View view4;
	
	/**
	 * Dials the given number through checkPermission. An empty number does nothing. The number is
	 * first copied into phone, so phone holds the last number tapped, and a later load replaces it
	 * with the owner's phone.
	 */
	class MyClick implements View.OnClickListener
	{
        private String mphone;
		public MyClick(String phone)
		{
		    mphone = phone;
		}
		
        @Override
        public void onClick(View v)
        {
            //点击拨打电话
            if(!TextUtils.isEmpty(mphone)){
                phone = mphone;
                checkPermission(mphone);
            }

        }
	}
}
