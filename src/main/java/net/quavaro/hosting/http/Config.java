/*
 * Holds the app's shared constants in one class with no methods: strings shaped as
 * controller/operation paths, grouped by feature, plus lease and door type values, four extra
 * keys, two result code strings, one message and two integer request codes. Nothing here runs
 * logic, so other code reads the static fields directly and this class is the single place where a
 * value changes for every reader. Most path fields are public static but not final, which makes
 * them shared mutable state: any code may reassign one at runtime and every later read sees the
 * new value. The final fields are compile-time constants, so Java copies their values into each
 * class that uses them.
 */
package net.quavaro.hosting.http;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but an instance holds
 * nothing of its own; every field is static and is read through the class name.
 */
public class Config {

    /**
     * Being static final and set from a literal, this is a constant variable: javac copies the
     * string into each class that reads it, so a changed value reaches a caller only after that
     * caller is recompiled too.
     */
    public static final String WECHAT_BINDING = "AppLoginWXController/bindingAccount.action";// 微信绑定账号
    /**
     * Shares its controller segment with the binding path above; the two differ only in the
     * operation segment, so each must be kept separately if that controller is renamed.
     */
    public static final String REMOVE_WX_BINDING = "AppLoginWXController/removeAccount.action";// 解除微信绑定账号

    /**
     * The three lease values are distinct lowercase strings; a string built at runtime is a
     * different object from these literals, so compare with equals rather than ==.
     */
    public static final String LEASE_TYPE_ENTIRE = "entire";
    public static final String LEASE_TYPE_SHARER = "sharer";
    /**
     * Completes the set of three lease values; any switch over lease types can use these as case
     * labels because they are final constant strings.
     */
    public static final String LEASE_TYPE_FOCUS = "focus";

    /**
     * The value is "room" although the field says INSIDE; comparisons go by the value, so a stored
     * "room" matches this field and not the one below.
     */
    public static final String DOOR_TYPE_INSIDE = "room";
    /**
     * Holds "house"; as with the field above, only the string value matters when matching.
     */
    public static final String DOOR_TYPE_OUTSIDE = "house";

    /**
     * Uses commonController, the same controller segment as the deposit alignment path and the
     * home page count, menu and notice paths further down.
     */
    public static final String CHECK_ID_CARD = "commonController/checkIdCard.action";
    /**
     * The operation segment is editorTask on the task controller that the task progress and
     * message paths also use; go by this value, not by the field name, when tracing what is
     * requested.
     */
    public static final String GET_CONTACT = "appTaskManageController/editorTask.action";

    /**
     * The list and save paths sit on one controller, while the two room-number paths below sit on
     * a separate config controller.
     */
    public static final String SHARE_DIVIDE_LIST = "AppCotenantAllocationController/Allocationpage.action";// 合租分房列表
    public static final String SHARE_DIVIDE_SAVE = "AppCotenantAllocationController/addRoom.action";// 合租分房保存
    /**
     * The save path for the room count; its page counterpart is the next field, so the field order
     * here is not the order the two are used in.
     */
    public static final String SHARE_DIVIDE_SAVE_ROOM_SET = "AppConfigSetController/roomNumberSet.action";// 合租分房设置房间数量保存
    public static final String SHARE_DIVIDE_SET_ROOM_NUMBER = "AppConfigSetController/roomNumberSetPage.action";// 合租分房设置房间数量

    /**
     * All six fields in this group are final, share the appYouShiController segment and end in
     * .action, and are inlined into callers like the binding constants.
     */
    public static final String SMART_LOCK_YOUSHI_AUTHOR_PWD = "appYouShiController/sendPwd.action";
    public static final String SMART_LOCK_YOUSHI_CHECK = "appYouShiController/findSmartLockPasswords.action";
    public static final String SMART_LOCK_YOUSHI_CHECK_TENANTS = "appYouShiController/findTenant.action";
    public static final String SMART_LOCK_YOUSHI_DELETE_PWD = "appYouShiController/deletePwd.action";
    public static final String SMART_LOCK_YOUSHI_GET_DYNAMIC_PWD = "appYouShiController/getDynamicPwd.action";
    public static final String SMART_LOCK_YOUSHI_TENANTS_INFO = "appYouShiController/getTenantsInfo.action";

    /**
     * From here on the fields drop final, so they are ordinary static variables that can be
     * reassigned and cannot serve as case labels in a switch; these two also have no .action
     * suffix.
     */
    public static String MYSALARYACTIVITY_MYSALARY = "myCompensationController/findMyCompensation";//我的提成（合租）
    public static String SALARYDETAILACTIVITY_SALARY = "myCompensationController/getMoney";//提成详情修改（合租）

    /**
     * Holds the same string as the room password edit field two lines down; the fields are
     * separate and non-final, so reassigning one leaves the other unchanged.
     */
    public static String LOCK_GUOJIA_GATEPWDEDIT = "appGuojiaController/editorPwdHome.action";
    public static String LOCK_DINGDING_GATEPWDEDIT = "appDingdingController/editorPwdHome.action";
    public static String LOCK_GUOJIA_ROOMPWDEDIT = "appGuojiaController/editorPwdHome.action";
    /**
     * The Guojia and Dingding fields form matching pairs that differ only in the controller
     * segment, so a caller can pick a pair by lock kind and use the same operation for both.
     */
    public static String LOCK_GUOJIA_GETLIST = "appGuojiaController/findSmartlockRoom.action";
    public static String LOCK_DINGDING_GETLIST = "appDingdingController/findSmartlockRoom.action";
    public static String LOCK_GUOJIA_GETDYNAMICPWD = "appGuojiaController/getDynamicPwd.action";
    public static String LOCK_DINGDING_GETDYNAMICPWD = "appDingdingController/getDynamicPwd.action";
    /**
     * Its controller segment is appGuojiaIOSController rather than appGuojiaController used by the
     * rest of the Guojia paths, so renaming the Guojia controller does not cover this field.
     */
    public static String LOCK_GUOJIA_PASSWORD_INFO = "appGuojiaIOSController/getPwdMsg.action";
    public static String LOCK_DINGDING_PASSWORD_INFO = "appDingdingController/getPwdMsg.action";
    /**
     * The operation segment here, daletePwd, is also used by the Dingding and Danbei delete
     * fields; the request path is exactly this text.
     */
    public static String LOCK_GUOJIA_PASSWORD_DELETE = "appGuojiaController/daletePwd.action";
    public static String LOCK_DINGDING_PASSWORD_DELETE = "appDingdingController/daletePwd.action";

    /**
     * The Yunyou group has only list and dynamic password paths, using the same operation names as
     * the Guojia and Dingding lists.
     */
    public static String LOCK_YUNYOU_GETLIST = "appYunyouController/findSmartlockRoom.action";
    public static String LOCK_YUNYOU_GETDYNAMICPWD = "appYunyouController/getDynamicPwd.action";
    /**
     * Belongs to the Dingding controller although it is placed after the Yunyou fields.
     */
    public static String LOCK_DINGDING_FROZEN = "appDingdingController/frozen.action";

    /**
     * Every Kejixia path except the share one has no .action suffix; each is sent exactly as
     * stored, so adding or removing a suffix changes the path.
     */
    public static String LOCK_KEJIXIA_GETLIST = "appKejixiaController/manage";
    public static String LOCK_KEJIXIA_SENDKEY = "appKejixiaController/sendPwd";
    public static String LOCK_KEJIXIA_SENDPASSWORD = "appKejixiaController/sendKeypwd";
    public static String LOCK_KEJIXIA_GETLIST_PASSWORD = "appKejixiaController/keypwdmanage";
    public static String LOCK_KEJIXIA_DYNAMIC = "appKejixiaController/dynamicPassword";
    /**
     * Freeze and unfreeze are two separate operations on the same controller rather than one
     * toggle.
     */
    public static String LOCK_KEJIXIA_FREEZE = "appKejixiaController/freeze";
    public static String LOCK_KEJIXIA_UNFREEZE = "appKejixiaController/unfreeze";
    /**
     * Deleting a keyboard password and deleting a key use different operation segments,
     * deleteKeypwd here and delete on the next field.
     */
    public static String LOCK_KEJIXIA_DELETEPASSWORD = "appKejixiaController/deleteKeypwd";
    public static String LOCK_KEJIXIA_DELETEKEY = "appKejixiaController/delete";
    /**
     * The only Kejixia path that ends in .action; the tenant lookup on the next field has no
     * suffix.
     */
    public static String LOCK_KEJIXIA_SHARE = "appKejixiaController/contentLock.action";
    public static String LOCK_KEJIXIA_SHARE_TENANTS = "appKejixiaController/findTenant";
    public static String LOCK_KEJIXIA_ACCREDIT = "appKejixiaController/accredit";
    public static String LOCK_KEJIXIA_SENDMESSAGE = "appKejixiaController/sendMsg";
    public static String LOCK_KEJIXIA_CLEARCODE = "appKejixiaController/emptyCode";
    public static String LOCK_KEJIXIA_OPENRECODER = "appKejixiaController/lockRecord";

    /**
     * The Danbei list path uses findSmartLock, not the findSmartlockRoom operation of the Guojia,
     * Dingding and Yunyou lists, so swapping only the controller segment of those would not yield
     * this path.
     */
    public static String LOCK_DANBEI_GATEPWDEDIT = "appDanbeiController/editorPwdHome.action";
    public static String LOCK_DANBEI_GETLIST = "appDanbeiController/findSmartLock.action";
    public static String LOCK_DANBEI_GETDYNAMICPWD = "appDanbeiController/getDynamicPwd.action";
    public static String LOCK_DANBEI_PASSWORD_INFO = "appDanbeiController/getPwdMsg.action";
    /**
     * Uses the same daletePwd operation as the Guojia and Dingding delete fields.
     */
    public static String LOCK_DANBEI_PASSWORD_DELETE = "appDanbeiController/daletePwd.action";

    /**
     * Shares the appTuifang controller with the list path further down; this one uses
     * send_msg.action.
     */
    public static String TUIFANG = "appTuifang/send_msg.action";

    //Second Level Start
    public static String WHOLE_SUBLET_GETINFO = "AppSubleaseController/subleasepage.action";
    /**
     * Each lease kind has a get and a save path on the sublease controller; the base operation
     * name plus Cotenant or Focus picks the variant.
     */
    public static String SHARE_SUBLET_GETINFO = "AppSubleaseController/subleasepageCotenant.action";
    public static String WHOLE_SUBLET_SAVE = "AppSubleaseController/savesublease.action";
    public static String SHARE_SUBLET_SAVE = "AppSubleaseController/savesubleaseCotenant.action";
    public static String CEN_SUBLET_GETINFO = "AppSubleaseController/subleasepageFocus.action";
    /**
     * The Focus save pairs with the Focus page path on the line above.
     */
    public static String CEN_SUBLET_SAVE = "AppSubleaseController/savesubleaseFocus.action";

    public static String RENEWAL_GETINFO = "AppTenantsContinueController/tenantExtensionPage.action";
    /**
     * The three renewal pairs each use a different controller, unlike the sublease pairs, so a
     * renamed operation must be changed per controller.
     */
    public static String RENEWAL_SAVE = "AppTenantsContinueController/tenantExtension.action";

    public static String RENEWAL_GETINFO_COTENANTE = "AppCotenantTenantsContinueController/addTenantsContinuePage.action";
    /**
     * The shared-lease renewal pair; page and save differ only in the Page suffix.
     */
    public static String RENEWAL_SAVE_COTENANTE = "AppCotenantTenantsContinueController/addTenantsContinue.action";

    public static String RENEWAL_GETINFO_FOCUS = "AppFocusTenantsContinueController/focusTenantsContinuePage.action";
    /**
     * The focus renewal pair; page and save again differ only in the Page suffix.
     */
    public static String RENEWAL_SAVE_FOCUS = "AppFocusTenantsContinueController/focusTenantsContinue.action";

    //checkout
    public static String WHOLE_CHECKEOUT_GETINFO = "AppChekcOutController/housingcheckout.action";
    /**
     * Save path for a whole-lease checkout; the share and focus variants below append cotenant or
     * focus to the same operation names.
     */
    public static String WHOLE_CHECKEOUT_SAVE = "AppChekcOutController/tenantscheckout.action";
    public static String SHARE_CHECKEOUT_GETINFO = "AppChekcOutController/housingcheckoutcotenant.action";
    public static String SHARE_CHECKEOUT_SAVE = "AppChekcOutController/tenantscheckoutcotenant.action";
    public static String CEN_CHECKEOUT_GETINFO = "AppChekcOutController/housingcheckoutfocus.action";
    /**
     * The focus checkout save, on the same controller as the whole and share variants.
     */
    public static String CEN_CHECKEOUT_SAVE = "AppChekcOutController/tenantscheckoutfocus.action";

    public static String WHOLE_CHECKEOUT_LIST = "AppChekcOutController/checkoutTable.action";
    /**
     * All three checkout list fields hold one identical path, so every lease kind reaches the same
     * operation; changing one field does not change the other two.
     */
    public static String SHARE_CHECKEOUT_LIST = "AppChekcOutController/checkoutTable.action";
    public static String CEN_CHECKEOUT_LIST = "AppChekcOutController/checkoutTable.action";

    /**
     * Has no .action suffix, unlike its neighbours on the same controller.
     */
    public static String CHECKOUTRECODERDETAIL = "AppChekcOutController/getCheckOut";
    /**
     * Same controller and suffix as the surrounding checkout paths.
     */
    public static String CHECKHADDEBT = "AppChekcOutController/isdebt.action";//判断是否有未结账单
    public static String CHECKOUT_DELETELIST = "AppChekcOutController/deleteCheckOut.action";
    public static String CHECKOUT_GETTYPE = "AppChekcOutController/getCheckType.action";
    public static String CHECKOUT_GETDETAIL = "AppChekcOutController/getCheckCs.action";
    /**
     * The three detail save paths differ by a cotenant or focus prefix on the operation name.
     */
    public static String CHECKOUT_SAVEDETAIL_WHOLE = "AppChekcOutController/saveNewCheckOut.action";
    public static String CHECKOUT_SAVEDETAIL_SHARE = "AppChekcOutController/cotenantsaveNewCheckOut.action";
    public static String CHECKOUT_SAVEDETAIL_CEN = "AppChekcOutController/focussaveNewCheckOut.action";
    /**
     * The three check paths follow the same prefix pattern: none, cotenant, focus.
     */
    public static String CHECKOUT_CHECK = "AppChekcOutController/approvecheckouthold.action";
    public static String CHECKOUT_CHECK_SHARE = "AppChekcOutController/cotenantapprovecheckouthold.action";
    public static String CHECKOUT_CHECK_CEN = "AppChekcOutController/focusapprovecheckouthold.action";
    public static String CHECKOUT_CHECKHAS = "AppChekcOutController/getIsCheckOut.action";
    /**
     * Only one edit page path exists, while saving an edit has one path per lease kind below.
     */
    public static String CHECKOUT_EDIT_BASEINFO = "AppChekcOutController/updateCheckoutPage.action";
    /**
     * The three edit saves put the cotenant or focus prefix before the operation name, as the
     * checks do.
     */
    public static String CHECKOUT_EDIT_SAVE_WHOLE = "AppChekcOutController/checkoutUpdate.action";
    public static String CHECKOUT_EDIT_SAVE_SHARE = "AppChekcOutController/cotenantCheckoutUpdate.action";
    public static String CHECKOUT_EDIT_SAVE_FOCUS = "AppChekcOutController/focusCheckoutUpdate.action";

    //statistics
    public static String STATISTICS_VACANCY = "AppFocusReportController/findCompanyPerformance_new.action";
    /**
     * Sits on appVacancyHouseController with no suffix, a different controller from the vacancy
     * summary path above it.
     */
    public static String STATISTICS_VACANCY_DETAIL = "appVacancyHouseController/finAppVacancyMsg";
    public static String STATISTICS_ALL = "AppFocusReportController/findVacantPerformance.action";
    /**
     * Has no .action suffix, like the other AppFocusTenantEndController paths below.
     */
    public static String STATISTICS_CONTRACTT = "AppFocusTenantEndController/threeMonthEnd";

    /**
     * Four daily report paths on one controller; of these, the focus group below repeats only out,
     * book and renewal.
     */
    public static String STATISTICS_OUTTODAY = "AppHostingReportTotalControllerNew/findFinanceList.action";
    public static String STATISTICS_INTODAY = "AppHostingReportTotalControllerNew/todaycollectdetails.action";
    public static String STATISTICS_BOOKTODAY = "AppHostingReportTotalControllerNew/todayFixedincomedetails.action";
    public static String STATISTICS_RENEWALTODAY = "AppHostingReportTotalControllerNew/todayRenewdetails.action";

    /**
     * Focus variants sit on AppFocusReportTotalController with operation names unrelated to the
     * four above, so they cannot be derived from them.
     */
    public static String STATISTICS_OUTTODAY_FOCUS = "AppFocusReportTotalController/todayNewtenantsdetails.action";
    public static String STATISTICS_BOOKTODAY_FOCUS = "AppFocusReportTotalController/todayNewEarnestdetails.action";
    public static String STATISTICS_RENEWALTODAY_FOCUS = "AppFocusReportTotalController/todayNewContinuedetails.action";

    /**
     * Tenant expiry list; the focus list and detail use AppFocusTenantEndController with no suffix
     * instead.
     */
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_LIST = "AppOtherReportController/tenantsExpirationTable.action";
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_LIST_FOCUS = "AppFocusTenantEndController/tenantsEndList";
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_HOUSING = "AppOtherReportController/tenantsExpirationTenantsDetail.action";
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_COTENANT = "AppOtherReportController/tenantsExpirationDetail.action";
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_FOCUS = "AppFocusTenantEndController/tenantsEndInfo";
    /**
     * The landlord expiry list pairs with the two host detail paths that follow.
     */
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_LISTHOST = "AppOtherReportController/landlordExpirationTable.action";
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_HOUSING = "AppOtherReportController/landlordExpirationDetail.action";
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_COTENANTE = "AppOtherReportController/landlordExpirationTenantsDetail.action";
    /**
     * The follow-up path is on the same controller as the expiry lists.
     */
    public static String STATISTICS_EXPIRATIONOFCONTRACTED_ADDFOLLOW = "AppOtherReportController/addRemark.action";

    //deliveryOrder
    public static String DELIVERYORDER_GETINFO = "appDeliverOrderController/deliveryOrderDetail.action";
    /**
     * Uploading pictures uses uploadImgFile while the sign path uses uplodeImg; they are distinct
     * operations, so they must not be swapped.
     */
    public static String DELIVERYORDER_UPPICS = "appDeliverOrderController/uploadImgFile.action";
    public static String DELIVERYORDER_SIGN = "appDeliverOrderController/uplodeImg.action";
    /**
     * Deletes uploaded files; the hold picture paths on the next two fields form their own add and
     * delete pair.
     */
    public static String DELIVERYORDER_DELETE = "appDeliverOrderController/deleteImgFile.action";
    public static String DELIVERYORDER_DELETEHOLDPIC = "appDeliverOrderController/deleteImgHold.action";
    public static String DELIVERYORDER_ADDHOLDPIC = "appDeliverOrderController/uploadImgHold.action";
    public static String DELIVERYORDER_SENDEMAIL = "appDeliverOrderController/sendDeliverOrder.action";

    /**
     * Each goods operation has an _IN variant for infrastructure items only where the value
     * differs, as with the find and default-save paths.
     */
    public static String DELIVERYORDER_ADDNEW_NEWINFO = "appOrderGoodsController/findOrderGoods.action";
    public static String DELIVERYORDER_ADDNEW_NEWINFO_IN = "appOrderGoodsController/findOrderGoodsInfras.action";
    public static String DELIVERYORDER_ADDNEW_SAVETHING = "appOrderGoodsController/SaveGoods.action";
    public static String DELIVERYORDER_ADDNEW_CHANGE = "appOrderGoodsController/UpdateGoods.action";
    public static String DELIVERYORDER_ADDNEW_DELETE = "appOrderGoodsController/DeleteGoods.action";
    public static String DELIVERYORDER_ADDNEW_SAVEDEFAULT = "appOrderGoodsController/Saveisdefault.action";
    public static String DELIVERYORDER_ADDNEW_SAVEDEFAULT_IN = "appOrderGoodsController/SaveInfras.action";
    /**
     * Sits on the delivery order controller, not the goods controller, like the check and
     * delete-list paths that follow.
     */
    public static String DELIVERYORDER_ADDNEW_GETISHADDELIVERY = "appDeliverOrderController/judgeDeliver.action";
    public static String DELIVERYORDER_CHECKDELIVERY = "appDeliverOrderController/CheckOrder.action";
    public static String DELIVERYORDER_DELETELIST = "appDeliverOrderController/deleteOrderAndContract.action";

    /**
     * Has no .action suffix and uses contractCAController, the same controller as the tenant
     * contract paths below.
     */
    public static String OLD_COSTRACT_INFO = "contractCAController/findContractPhoneDetail";
    /**
     * The two PDF paths sit on different controllers and differ in operation name, getPdfFileUrl
     * versus getPdfUrl.
     */
    public static String CONTRACT_SENDPDF = "AppContractManageController/getPdfFileUrl.action";
    public static String DEPOSITE_SENDPDF = "AppEarnestController/getPdfUrl.action";

    //backDeposite
    public static String DEPOSITE_SEND_EXTRA = "AppEarnestController/backdowndepositpage.action";
    /**
     * Extra and transfer each come as a page path and a commit path; the page operation carries a
     * page suffix.
     */
    public static String DEPOSITE_SEND_EXTRACOMMIT = "AppEarnestController/backdowndeposit.action";
    public static String DEPOSITE_SEND_TRANSFOR = "AppEarnestController/earbestChangeppage.action";
    public static String DEPOSITE_SEND_TRANSFORCOMMIT = "AppEarnestController/earbestChangep.action";
    /**
     * Gate and room number lookups for the transfer form, on the same controller as the transfer
     * paths.
     */
    public static String DEPOSITE_SEND_TRANSFORGETGATENUM = "AppEarnestController/getHousingNumber.action";
    public static String DEPOSITE_SEND_TRANSFORGETROOMNUM = "AppEarnestController/getHousingRoom.action";

    /**
     * Uses commonController, like the ID card check.
     */
    public static String DEPOSITE_ALIGN = "commonController/alignTime.action";//提交合同对齐时间

    //task
    public static String TASK_ADDTASKPROGRESS = "appTaskManageController/addTaskRemark.action";
    /**
     * Getting a message template and sending a message are separate operations on the task
     * controller.
     */
    public static String TASK_GETMSG = "appTaskManageController/getSmsModel.action";
    public static String TASK_SENDMSG = "appTaskManageController/sendMsg.action";
    /**
     * The reply path is on the same task controller as the editorTask path near the top.
     */
    public static String TASK_REPLY = "appTaskManageController/addReply.action";

    /**
     * Single follow-up path on its own controller.
     */
    public static String FOLLOW_ADD = "AppFollowUpController/followup.action";

    /**
     * None of the repair paths in this group carry a suffix; the save operation for cleaning adds
     * Clear to the rent save name.
     */
    public static String REPAIR_RENTREPAIR_GETINFO = "maintainController/saveMaintainPage";
    public static String REPAIR_RENTREPAIR_SAVERENT = "maintainController/saveMaintain";
    public static String REPAIR_RENTREPAIR_SAVECLEAN = "maintainController/saveMaintainClear";
    /**
     * Message page and send are two steps with separate operations.
     */
    public static String REPAIR_RENTREPAIR_GETMESSAGE = "maintainController/sendMessagePage";
    public static String REPAIR_RENTREPAIR_SENDMESSAGE = "maintainController/send_msg";

    /**
     * Ends in _new.action on a Weixin maintenance controller.
     */
    public static String WEIXIN_FIND_MAINTAIN_NEW = "appMaintainWeixin/findMaintain_new.action";

    /*电子合同*/
    public static String CONSTRACT_CA_GETINFO = "contractCAController/phoneShowHtml.action";
    /**
     * Tenant contract paths split across contractCAController and
     * contractCAForRoomerControllerNew; which controller a field uses must be kept per field.
     */
    public static String CONSTRACT_CA_CHECK = "contractCAController/auditContract.action";
    public static String CONSTRACT_CA_SIGN = "contractCAController/addSignContract.action";
    public static String CONSTRACT_CA_PREVIEW = "contractCAController/getContractView.action";
    public static String CONSTRACT_CA_GETSHAREURL = "contractCAForRoomerControllerNew/sendContractToTenants.action";
    public static String CONSTRACT_CA_SENDMSG = "contractCAForRoomerControllerNew/sendMsg.action";
    public static String CONSTRACT_CA_SENDEMAIL = "contractCAForRoomerControllerNew/sendMail.action";
    /**
     * Complete, list and delete stay on contractCAController.
     */
    public static String CONSTRACT_CA_COMPLETE = "contractCAController/endContract.action";
    public static String CONSTRACT_CA_LIST = "contractCAController/findContractList.action";
    public static String CONSTRACT_CA_DELETE = "contractCAController/deleteContract.action";
    public static String CONSTRACT_CA_GETDOWNLOADURL = "contractCAForRoomerControllerNew/getDownLoadUrl.action";
    public static String CONSTRACT_CA_SHARED = "contractCAForRoomerControllerNew/updateIssend.action";
    /**
     * The QR code path has no suffix, unlike the other contract paths.
     */
    public static String CONSTRACT_CA_GERQRCODEURL = "contractCAForRoomerControllerNew/getUrlByQRCode";

    /*房东电子合同*/
    public static String HOST_CONSTRACT_CA_GETINFO = "appContractCALandlordController/phoneShowHtml.action";
    /**
     * Mirrors the tenant contract group field for field, using appContractCALandlordController and
     * appContractCAForLandlordController in the same places.
     */
    public static String HOST_CONSTRACT_CA_CHECK = "appContractCALandlordController/auditContract.action";
    public static String HOST_CONSTRACT_CA_SIGN = "appContractCALandlordController/addSignContract.action";
    public static String HOST_CONSTRACT_CA_PREVIEW = "appContractCALandlordController/getContractView.action";
    /**
     * The share path uses sendContractToLandlord where the tenant group uses
     * sendContractToTenants.
     */
    public static String HOST_CONSTRACT_CA_GETSHAREURL = "appContractCAForLandlordController/sendContractToLandlord.action";
    public static String HOST_CONSTRACT_CA_SENDMSG = "appContractCAForLandlordController/sendMsg.action";
    public static String HOST_CONSTRACT_CA_SENDEMAIL = "appContractCAForLandlordController/sendMail.action";
    public static String HOST_CONSTRACT_CA_COMPLETE = "appContractCALandlordController/endContract.action";
    public static String HOST_CONSTRACT_CA_LIST = "appContractCALandlordController/findContractList.action";
    public static String HOST_CONSTRACT_CA_DELETE = "appContractCALandlordController/deleteContract.action";
    public static String HOST_CONSTRACT_CA_GETDOWNLOADURL = "appContractCAForLandlordController/getDownLoadUrl.action";
    public static String HOST_CONSTRACT_CA_SHARED = "appContractCAForLandlordController/updateIssend.action";
    /**
     * Like its tenant counterpart, the QR code path has no suffix.
     */
    public static String HOST_CONSTRACT_CA_GERQRCODEURL = "appContractCAForLandlordController/getUrlByQRCode";

    //deleteFinance
    public static String FINANCE_DELETE = "financeNewControllerTwo/deleteFinace.action";
    /**
     * Upload has no suffix; the delete path above keeps its operation name deleteFinace as stored.
     */
    public static String FINANCE_UPLOADPIC = "financeNewControllerTwo/upload";

    /**
     * Two address building lookups share one operation name on different controllers.
     */
    public static String GET_ADDRESS_BUILDING = "focusController/getAddressBuilding.action";
    public static String CUBAI_GET_ADDRESS_BUILDING = "appHouseOriginController/getAddressBuilding.action";

    /**
     * These two fields use mixed-case names but are ordinary static strings like the rest.
     */
    public static String HousingCheckPage = "AppHostingCheckController/housingCheckPage.action";
    public static String AddHousingCheck = "AppHostingCheckController/addHousingCheck.action";
    /**
     * Uses AppHousingCheckController, a different controller from AppHostingCheckController on the
     * two lines above.
     */
    public static String CHANGEINFO_GETPERMISSON = "AppHousingCheckController/checkIsNotUpdate.action";

    //Smart Electric Meter
    public static String GET_SMART_ELECTRICTMETER_TYPE = "appElectricityController/getElectricityType.action";
    /**
     * The four electric meter paths share one controller with the price and money paths that
     * follow.
     */
    public static String GET_SMART_ELECTRICTMETER_RECORD = "appElectricityController/getElectricity.action";
    public static String GET_SMART_ELECTRICTMETER_RECHARGERECORD = "appElectricityController/findMoreBuyHistory.action";
    public static String GET_SMART_ELECTRICTMETER_BREAKOFF = "appElectricityController/supplyOrCut.action";
    public static String GET_PRICE_AND_WAY = "appElectricityController/getPriceAndWay.action";
    /**
     * Adding money is on the same electric meter controller as reading and breaking off supply.
     */
    public static String ADD_MONEY = "appElectricityController/addMoney.action";
    //BOSS statisstics
    public static String STATISTICS_RUNANALYZE = "AppHostingReportTotalController/operationanalysis.action";
    /**
     * Sits on AppHostingReportMoreController, while the other boss fields use
     * AppHostingReportTotalController.
     */
    public static String STATISTICS_ACHIEVEMENTDETAIL = "AppHostingReportMoreController/reportMore.action";
    public static String BOSS_BUTTON_CAIWU = "AppHostingReportTotalController/bosskeystatisticsFinance.action";
    /**
     * Delete and check of a verification condition are separate operations next to the finance
     * path.
     */
    public static String BOSS_BUTTON_CAIWU_DELETE = "AppHostingReportTotalController/deleteverificationCondition.action";
    public static String BOSS_BUTTON_CAIWU_CHECK = "AppHostingReportTotalController/verificationCondition.action";
    public static String BOSS_BUTTON_YEWU = "AppHostingReportTotalController/bosskeyBusinessanalysis.action";

    //mainActivity advertising
    public static String MAINACTIVITY_ADVERTISING = "appNoticeController/getPhotoNotice.action";

    /*Share SmartMeter*/
    public static String SHARE_SMARTMETER_TYPE = "appElectricityController/judgeElec.action";
    /**
     * The shared meter group spans appElectricityController and appPeak; only the type check and
     * list use the former.
     */
    public static String SHARE_SMARTMETER_TINTIN = "appElectricityController/getElectricityList.action";
    public static String SHARE_SMARTMETER_BEES = "appPeak/findPeakList.action";
    public static String SHARE_SMARTMETER_TEMPTIME = "appPeak/tempTime.action";
    /**
     * Off and on are two separate appPeak operations rather than one toggle.
     */
    public static String SHARE_SMARTMETER_DUAN = "appPeak/offPeak.action";
    public static String SHARE_SMARTMETER_TONG = "appPeak/onPeak.action";
    public static String SHARE_SMARTMETER_DETAIL = "appPeak/getPeakDetail.action";
    /**
     * The focus meter detail uses appFocusPeak with no suffix.
     */
    public static String CEN_SMARTMETER_DETAIL = "appFocusPeak/findFocusPeakList";
    public static String SHARE_SMARTMETER_MORE = "appPeak/moreBuyElect.action";
    public static String SHARE_SMARTMETER_RECHARGE = "appPeak/rechargePeak.action";

    /**
     * Single report path ending in .action.
     */
    public static String STATICTIS_FIND_DELIVERY = "AppHostingReportControllerNew/findDelivery.action";

    /**
     * Every apply path through the end of this run uses appApplyControllerNewAnd; renaming that
     * controller means changing each field.
     */
    public static String FINDAPPLY = "appApplyControllerNewAnd/findApplyNew.action";
    public static String ADDREIMBURSEMENT = "appApplyControllerNewAnd/addReimbursement.action";
    public static String GETAPPLYMENU = "appApplyControllerNewAnd/getApplyMenu.action";
    public static String DELAPPLYMENU = "appApplyControllerNewAnd/delApplyMenu.action";
    public static String ADDAPPLYMENU = "appApplyControllerNewAnd/addApplyMenu.action";
    public static String UPDATEAPPLYMENU = "appApplyControllerNewAnd/updateApplyMenu.action";


    /**
     * Store, address, house and room lookups; the room operation segment is getRoomNumer as
     * stored.
     */
    public static String GETSTORE = "appApplyControllerNewAnd/getStore.action";
    public static String GETADDRESS = "appApplyControllerNewAnd/getAddress.action";
    public static String GETHOUSENUMBER = "appApplyControllerNewAnd/getHouseNumber.action";
    public static String GETROOMNUMBER = "appApplyControllerNewAnd/getRoomNumer.action";

    public static String ADDEXMAINENEW = "appApplyControllerNewAnd/addExmaineNew.action";
    /**
     * The only apply path here without a suffix.
     */
    public static String GET_USER = "appApplyControllerNewAnd/getAllUser";
    public static String GET_APP_LYRULE = "appApplyControllerNewAnd/getApplyRule.action";
    /**
     * The NoRole pair of rule fetch and rule save sits alongside the role-based versions.
     */
    public static String GET_APP_LYRULE_NO_ROLE = "appApplyControllerNewAnd/getApplyRuleNoRole.action";
    public static String GET_ROLES = "appApplyControllerNewAnd/getRoles.action";
    public static String SAVE_APPLY_RULE = "appApplyControllerNewAnd/saveApplyRule.action";
    public static String UPDATE_APPLY_RULE = "appApplyControllerNewAnd/updateApplyRule.action";
    public static String GET_APPLY_USER = "appApplyControllerNewAnd/getApplyUser.action";
    public static String ADDTO_OTHER_APPLY = "appApplyControllerNewAnd/addtoOtherApply.action";
    public static String DELETE_APPLY = "appApplyControllerNewAnd/delApply.action";
    public static String SAVE_APPLY_RULE_NO_ROLE = "appApplyControllerNewAnd/saveApplyRuleNoRole.action";

    /**
     * Contract sign, examine edit and break room paths share the apply controller.
     */
    public static String ADD_CONTRACTSIGN = "appApplyControllerNewAnd/addContractSign.action";
    public static String EDITOR_EXAMINE = "appApplyControllerNewAnd/editorExamine.action";
    public static String ADD_BREAK_ROOM = "appApplyControllerNewAnd/addBreakRoom.action";
    public static String UPDATE_BREAK_ROOM = "appApplyControllerNewAnd/updateBreakRoom.action";

    //主页改版新接口
    public static String NEWHOME_GETNOTICE = "commonController/loginnotice.action";
    /**
     * Count and menu use commonController while notice deletion uses appNoticeController.
     */
    public static String MAIN_GET_COUNT = "commonController/mainGetCount.action";
    public static String NEWHOME_GETMENU = "commonController/mainNew.action";

    public static String NEWHOME_DELETENOTICEITEM = "appNoticeController/deleteNotice.action";
    public static String NEWHOME_NEWNOTICE = "commonController/getNoticePage.action";

    /**
     * The login name and register time checks sit on two different company log controllers.
     */
    public static String CHECK_LOGIN_NAME = "appCompanyLogModelController/checkLoginName.action";

    public static String CHECK_REGISTER_TIME = "appCompanyLogForUserController/checkRegisterTime.action";

    /**
     * Model fields use appCompanyLogModelController and user log fields use
     * appCompanyLogForUserController.
     */
    public static String DIARY_MAINLIST = "appCompanyLogModelController/findCompanyLogModel.action";// 企业日志在线首页列表
    public static String ALL_MODLE = "appCompanyLogModelController/findAllCompanyLogModel.action";// 所有企业日志
    public static String DIARY_PUBLISH_EDITDIARY = "appCompanyLogForUserController/editorLog.action";//已安装日志列表
    /**
     * Holds the same path as the model-based save on the next field; each can be reassigned
     * without affecting the other.
     */
    public static String DIARY_PUBLISH_SAVEDIARY = "appCompanyLogForUserController/addLog.action";//已安装日志列表(提交)
    public static String DIARY_PUBLISH_SAVEDIARYMODLE = "appCompanyLogForUserController/addLog.action";//新模板添加日志
    public static String DIARY_GET_MODLE = "appCompanyLogModelController/editorModel.action";//模板二级字段
    /**
     * Adding and editing a custom model share this one path.
     */
    public static String DIARY_SAVE_MODLE = "appCompanyLogModelController/addModel.action";//添加（或编辑）自定义模板数据

    //点评
    public static String FIND_MY_SEND_LOG = "appCompanyLogForUserController/findMySendLog.action";//我发出的
    /**
     * Sent, received, commented and reply-needed lists are four operations on one controller.
     */
    public static String FIND_MY_ACCEPT_LOG = "appCompanyLogForUserController/findMyAcceptLog.action";//我收到的
    public static String FIND_MY_COMMENT_AND_REPLY = "appCompanyLogForUserController/findMyCommentAndReply.action";//已点评和已回复
    public static String FIND_MY_REPLY_LOG = "appCompanyLogForUserController/findMyReplyLog.action";//我需要回复的
    public static String FIND_LOG_MSG = "appCompanyLogForUserController/findLogMsg.action";//查看日志

    public static String SUBMIT_COMMENT = "appCompanyLogForUserController/updateComment.action";
    /**
     * The reply path is on appCompanyLogReplyController, while the comment path above stays on the
     * user log controller.
     */
    public static String SUBMIT_REPLY = "appCompanyLogReplyController/addReply.action";


    //设置
    public static String FIND_MODEL_INSTALL = "appCompanyLogModelInstallController/findModelInstallNew.action";//企业日志设置-已安装日志
    /**
     * Install and uninstalled-list paths share appCompanyLogModelInstallController.
     */
    public static String FIND_NOINSTALL_MODEL = "appCompanyLogModelInstallController/findNoInstallModel.action";//未安装的日志列表
    public static String ADD_INSTALL = "appCompanyLogModelInstallController/addInstall.action";//安装日志
    /**
     * Holds the same path as DELETE_ACCEPT further down; the two fields are independent copies of
     * one string.
     */
    public static String DELETE_MY_ACCEPT_LOG = "appCompanyLogForUserController/deleteMyAcceptLog.action";//删除已安装的日志

    public static String DIARY_PUBLISH_EDITDIARY_GETINFO = "appCompanyLogForUserController/updateLog.action";//编辑时获取以前填写的信息
    /**
     * Edit fetch and edit save are separate operations, updateLog then saveUpdateLog.
     */
    public static String DIARY_PUBLISH_EDITDIARY_SAVE = "appCompanyLogForUserController/saveUpdateLog.action";//编辑日志保存接口

    //自定义日志
    public static String DELETE_ACCEPT = "appCompanyLogForUserController/deleteMyAcceptLog.action";//删除我收到的
    public static String DELETE_SEND = "appCompanyLogForUserController/deleteMySendLog.action";//删除我发出的
    /**
     * Deletes a model through the model controller, unlike the two user log deletes above.
     */
    public static String DELETE_MODEL = "appCompanyLogModelController/deleteModel.action";//删除模板

    /*招租带看照片*/
    public static String FINDMOREIMG = "hostingController/findmoreImg.action";

    /**
     * Another apply controller path, ending in .action.
     */
    public static String GETAPPLICATIONLIST = "appApplyControllerNewAnd/getApplicationList.action";

    /*老板紧急事项*/
    public static String FINDCOMPLAINTLIST = "appComplain/findComplainList_new.action";
    /**
     * The three list paths each end in _new.action on their own controllers.
     */
    public static String FINDLANDLORDLIST = "appLandlord/findLandlordList_new.action";
    public static String FINDTUIFANGLIST = "appTuifang/findTuifangList_new.action";

    /*维修*/
    public static String ADD_WEIXIU_PROGRESS = "maintainController/saveEnd_new.action";
    /**
     * Both repair detail paths end in _new.action on maintainController.
     */
    public static String REPAIR_DETAILS = "maintainController/maintainDetails_new.action";

    /**
     * No suffix on the refresh controller.
     */
    public static String REFRESH_MAINTAIN = "appRefresh/refreshMaintain";

    /**
     * Single recognition path on the card controller.
     */
    public static String RECOGNITION = "card/recognition.action";

    /*代金券*/
    public static String COUPON_LIST = "AppVoucherController/findVoucherList.aciton";
    /**
     * All six voucher paths share one controller and one suffix spelling; keep each exactly as
     * stored, since the string is the whole path.
     */
    public static String COUPON_ADD = "AppVoucherController/addVoucher.aciton";
    public static String COUPON_ADD_AFTER = "AppVoucherController/addVoucherPage.aciton";
    public static String COUPON_DETAIL = "AppVoucherController/voucherDetails.aciton";
    public static String COUPON_AUDIT = "AppVoucherController/approveVoucher.aciton";
    /**
     * Sits on the voucher controller like the rest of its group.
     */
    public static String PAY_RENT = "AppVoucherController/findPayDate.aciton";

    //修改用户首次登陆
    public static String UPDATE_FIRST_LOGIN = "appLogin/updateFirstLogin.action";

    /**
     * The rent-in path has no suffix, unlike the rent-out and deposit paths around it.
     */
    public static String MYPERFORMANCE_RENTOUT = "AppHostingReportControllerNew/mineRentreport.action";
    public static String MYPERFORMANCE_RENTIN = "AppHostingReportControllerNew/hostreportMine";
    public static String MYPERFORMANCE_DEPOSIT = "AppHostingReportControllerNew/getEarnestReportMine.action";

    /**
     * Single edit path on AppHostingDownController.
     */
    public static String INCOME_RENTOUT_EDIT = "AppHostingDownController/updateIncome.action";


    /**
     * Each extra key's value is its own field name, so the four keys are distinct and can be told
     * apart by text alone.
     */
    public static final String EXTRA_ACTIVITY = "EXTRA_ACTIVITY";
    public static final String EXTRA_ACTIVITY1 = "EXTRA_ACTIVITY1";
    public static final String EXTRA_ACTIVITY2 = "EXTRA_ACTIVITY2";
    public static final String EXTRA_ACTIVITY3 = "EXTRA_ACTIVITY3";

    /**
     * Kept as strings, not numbers: Integer.parseInt("0000") gives 0, whose text "0" no longer
     * equals CODE_SUCCESS, so compare response codes as strings with equals.
     */
    public static final String CODE_FAIL = "9999";
    /**
     * Four characters of zeros; only an exact string match counts as this code.
     */
    public static final String CODE_SUCCESS = "0000";

    /**
     * Final constant message string, inlined into callers like the other final fields.
     */
    public static final String E_DATA_ERROR = "数据错误";

    /**
     * The two request codes are final ints, 10000 and 10001, so they can be switch case labels and
     * are never equal to each other.
     */
    public static final int REQUEST_ACTIVITY = 10000;
    public static final int REQUEST_ACTIVITY1 = 10001;
}
