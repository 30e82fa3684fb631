/*
 * Binds approval request records into RecyclerView rows. Each row shows the applicant, creation
 * time, store, reason, up to four approver slots, a reject marker and a horizontal approver list,
 * plus fields that depend on the request's applytype and type. The adapter only creates holders
 * and passes each position's LookApplicationInfo to ApplyViewHolder.bind. That method resets
 * reused views, builds fresh approver lists, then runs a switch over applytype that sets labels,
 * texts and row visibility, and Find_Dic_Utils dictionaries turn type codes into display names.
 * Tapping a row hands the holder's most recently bound entity to the ItemClick callback given at
 * construction.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.view.IconBtn;
import net.quavaro.hosting.workdialog.AdapterWorkDiaryTargetEntity;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * Every row uses the single item_look_application1 layout, so onCreateViewHolder ignores viewType,
 * and all per-type differences are made by showing, hiding and relabelling views inside bind.
 */
public class AdapterLookApplication extends RecyclerView.Adapter<AdapterLookApplication.ApplyViewHolder> {
    /**
     * The caller's list reference is stored as is, so edits to it show up only after the caller
     * notifies this adapter.
     */
    private List<LookApplicationInfo> list;
    private AdapterLookApplication.ItemClick mItemClick;
    private int listKind = 0;
    /**
     * Used both to inflate rows and to read dimensions and build layout managers while binding, so
     * it must stay valid while the list is shown.
     */
    private Activity activity;

    /**
     * The callback may be null, in which case row taps do nothing.
     */
    public AdapterLookApplication(List<LookApplicationInfo> list, Activity activity, AdapterLookApplication.ItemClick itemClick) {
        this.list = list;
        this.activity = activity;
        mItemClick = itemClick;
    }



    public void setListKind(int listKind) {
        this.listKind = listKind;
    }

    @Override
    public AdapterLookApplication.ApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // using the parent's layout params.
        return new AdapterLookApplication.ApplyViewHolder(activity.getLayoutInflater().inflate(R.layout.item_look_application1, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterLookApplication.ApplyViewHolder holder, int position) {
        // Assumes list is non-null whenever this is called; getItemCount returns 0 for a null
        // list, so no bind happens then.
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds every view of one row and rebinds them on reuse, so each bind must set again any text
     * or visibility a previous entity could have changed.
     */
    class ApplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView total_key;
        TableRow tr_type;
        TextView tv_type_key;
        TextView tv_type;
        TextView time_key;
        /**
         * The entity from the latest bind; onClick reports this one, so a recycled row always
         * reports what it currently shows.
         */
        LookApplicationInfo mEntity;
        TextView extra_key;
        TextView extra_tv;
        TextView reason_key;
        TextView applyType;
        TextView applyStore;
        TextView applyerTv;
        TextView applyTimeTv;
        TextView applyReason;
        TableRow applyReasonRow;
        TextView totalTv;
        TableRow totalRow;
        TextView tv_pass_tip;
        TextView vacationTimeTv;
        TableRow vacationTimeRow;
        IconBtn approval1;
        IconBtn approval2;
        IconBtn approval3;
        IconBtn approval4;
        ImageView rejectIv;
        ImageView img_my_approved_status;

        RecyclerView rv;


        private AdapterWorkDiaryTargetEntity adapterWorkDiaryTargetEntity;
        /**
         * Filled on the first getType call and then kept for every later bind of this holder.
         */
        private ArrayList<DictEntity> tmpDicArr;
        private AdapterLookApplicationPersonal adapterLookApplicationPersonal;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            total_key = (TextView) itemView.findViewById(R.id.total_key);
            tr_type = (TableRow) itemView.findViewById(R.id.tr_type);
            tv_type_key = (TextView) itemView.findViewById(R.id.tv_type_key);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            time_key = (TextView) itemView.findViewById(R.id.time_key);
            extra_key = (TextView) itemView.findViewById(R.id.extra_key);
            extra_tv = (TextView) itemView.findViewById(R.id.extra_tv);
            reason_key = (TextView) itemView.findViewById(R.id.reason_key);
            applyType = (TextView) itemView.findViewById(R.id.apply_type);
            applyStore = (TextView) itemView.findViewById(R.id.apply_store);
            applyerTv = (TextView) itemView.findViewById(R.id.applyer_tv);
            applyTimeTv = (TextView) itemView.findViewById(R.id.apply_time_tv);
            applyReason = (TextView) itemView.findViewById(R.id.apply_reason);
            applyReasonRow = (TableRow) itemView.findViewById(R.id.apply_reason_row);
            totalTv = (TextView) itemView.findViewById(R.id.total_tv);
            totalRow = (TableRow) itemView.findViewById(R.id.total_row);
            tv_pass_tip = (TextView) itemView.findViewById(R.id.tv_pass_tip);
            vacationTimeTv = (TextView) itemView.findViewById(R.id.vacation_time_tv);
            vacationTimeRow = (TableRow) itemView.findViewById(R.id.vacation_time_row);
            approval1 = (IconBtn) itemView.findViewById(R.id.approval_1);
            approval2 = (IconBtn) itemView.findViewById(R.id.approval_2);
            approval3 = (IconBtn) itemView.findViewById(R.id.approval_3);
            approval4 = (IconBtn) itemView.findViewById(R.id.approval_4);
            rejectIv = (ImageView) itemView.findViewById(R.id.reject_iv);
            img_my_approved_status = (ImageView) itemView.findViewById(R.id.img_my_approved_status);
            rv = itemView.findViewById(R.id.rv);
            // The whole row is the click target; onClick below forwards it.
            itemView.setOnClickListener(this);
        }

        void bind(LookApplicationInfo entity) {
            // These three resets undo changes made by the contractSign, breakRoom, otherapply and
            // image-count branches when this holder showed another entity.
            tv_type.setText("申请类型：");
            tv_pass_tip.setVisibility(View.GONE);
            tr_type.setVisibility(View.GONE);

            // New lists are made on each bind so the approver row shows only this entity's
            // approvers; they are filled after the adapters are built, hence the
            // notifyDataSetChanged calls below.
            ArrayList<User> list = new ArrayList<>();
            List<UserJson> userJsonList = new ArrayList<>();
            userJsonList.clear();
            list.clear();

            rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


            // Gets the User list filled below with each approver's name and head photo; the last
            // argument is a pixel size read from dimens.
            adapterWorkDiaryTargetEntity = new AdapterWorkDiaryTargetEntity(activity, list, false, null,
                    (int) activity.getResources().getDimension(R.dimen.padding25));

             adapterLookApplicationPersonal = new AdapterLookApplicationPersonal(userJsonList, activity);
            // rv shows userJsonList; it holds one UserJson per approver with name and status.
            rv.setAdapter(adapterLookApplicationPersonal);

            mEntity = entity;
            // createtime must be a decimal number in a string; null or non-numeric text makes
            // Long.parseLong throw NumberFormatException and the bind fails.
            long time = Long.parseLong(entity.createtime);
            if (Build.VERSION.SDK_INT >= 24) { // 如果是安装>=7.0的系统
                applyerTv.setText(mEntity.loginname);
                applyTimeTv.setText(Ctime.getTodayYesterdayDate(time));
            } else {
                applyerTv.setText(mEntity.loginname);
                applyTimeTv.setText(Ctime.getTodayYesterdayDate(time));
            }
            // These are set before the switch, so branches that reuse applyReason, such as
            // reimbursement and contractSign, overwrite the cause shown here.
            applyStore.setText(entity.store);
            applyReason.setText(entity.cause);

            // With no userjson list, the record's two fixed approvers (usernameone/firststatus and
            // usernametwo/laststatus) fill the first two slots and the approver list.
            if (entity.userjson == null || entity.userjson.size() == 0) {
                approval1.setVisibility(View.VISIBLE);
                approval2.setVisibility(View.VISIBLE);
                approval3.setVisibility(View.GONE);
                approval4.setVisibility(View.GONE);
                setApproval(approval1, entity.usernameone, entity.firststatus);
                setApproval(approval2, entity.usernametwo, entity.laststatus);
                // Status "1" is the reject status throughout this class, so one rejecting approver
                // is enough to show rejectIv.
                if ("1".equals(entity.firststatus) || "1".equals(entity.laststatus)) {
                    rejectIv.setVisibility(View.VISIBLE);
                } else {
                    rejectIv.setVisibility(View.GONE);
                }
                list.add(new User("", entity.usernameone,entity.headPhotoOne));
                list.add(new User("", entity.usernametwo,entity.headPhotoTwo));
                userJsonList.add(new UserJson(entity.usernameone, entity.firststatus));
                userJsonList.add(new UserJson(entity.usernametwo, entity.laststatus));

                    adapterLookApplicationPersonal.notifyDataSetChanged();
                     adapterWorkDiaryTargetEntity.notifyDataSetChanged();

            } else {
                // Sizes one to four set that many approval slots, and larger lists fill all four.
                // The approver list adapter below still gets every userjson entry.
                if (entity.userjson.size() == 1) {
                    approval1.setVisibility(View.VISIBLE);
                    approval2.setVisibility(View.GONE);
                    approval3.setVisibility(View.GONE);
                    approval4.setVisibility(View.GONE);
                    setApproval(approval1, entity.userjson.get(0).getUsername(), entity.userjson.get(0).getStatus());
                } else if (entity.userjson.size() == 2) {
                    approval2.setVisibility(View.VISIBLE);
                    approval1.setVisibility(View.VISIBLE);
                    approval3.setVisibility(View.GONE);
                    approval4.setVisibility(View.GONE);
                    setApproval(approval1, entity.userjson.get(0).getUsername(), entity.userjson.get(0).getStatus());
                    setApproval(approval2, entity.userjson.get(1).getUsername(), entity.userjson.get(1).getStatus());
                } else if (entity.userjson.size() == 3) {
                    approval3.setVisibility(View.VISIBLE);
                    approval2.setVisibility(View.VISIBLE);
                    approval1.setVisibility(View.VISIBLE);
                    approval4.setVisibility(View.GONE);
                    setApproval(approval1, entity.userjson.get(0).getUsername(), entity.userjson.get(0).getStatus());
                    setApproval(approval2, entity.userjson.get(1).getUsername(), entity.userjson.get(1).getStatus());
                    setApproval(approval3, entity.userjson.get(2).getUsername(), entity.userjson.get(2).getStatus());
                } else if (entity.userjson.size() >= 4) {
                    approval4.setVisibility(View.VISIBLE);
                    approval2.setVisibility(View.VISIBLE);
                    approval3.setVisibility(View.VISIBLE);
                    approval1.setVisibility(View.VISIBLE);
                    setApproval(approval1, entity.userjson.get(0).getUsername(), entity.userjson.get(0).getStatus());
                    setApproval(approval2, entity.userjson.get(1).getUsername(), entity.userjson.get(1).getStatus());
                    setApproval(approval3, entity.userjson.get(2).getUsername(), entity.userjson.get(2).getStatus());
                    setApproval(approval4, entity.userjson.get(3).getUsername(), entity.userjson.get(3).getStatus());

                }
                // Checks every userjson entry, including those past the fourth slot; for example
                // statuses "0", "0", "0", "0", "1" show no reject icon in the slots but still make
                // rejectIv visible.
                boolean temp = false;
                for (UserJson json : entity.userjson) {
                    if ("1".equals(json.getStatus())) {
                        temp = true;
                    }
                }
                if (temp) {
                    rejectIv.setVisibility(View.VISIBLE);
                } else {
                    rejectIv.setVisibility(View.GONE);
                }
                // Each userjson entry becomes a User with an empty first argument, its username
                // and its head photo, in list order.
                for (int i = 0; i < entity.userjson.size(); i++) {
                    list.add(new User("", entity.userjson.get(i).getUsername(),entity.userjson.get(i).getHeadPhoto()));
                }
                userJsonList.addAll(entity.userjson);
                adapterLookApplicationPersonal.notifyDataSetChanged();
                adapterWorkDiaryTargetEntity.notifyDataSetChanged();

            }

            // applytype must be non-null, since a Java string switch on null throws
            // NullPointerException; values not listed fall to default and change nothing more.
            switch (mEntity.applytype) {
                case "apply":
                    extra_key.setVisibility(View.GONE);
                    extra_tv.setVisibility(View.GONE);
                    // Looks the type up in the leavetype dictionary; the returned name is not
                    // assigned to any view here.
                    getType(entity.type, "leavetype");
                    // This one type value selects the image-count layout: totalRow shows the image
                    // count, the reason label changes and the vacation row is hidden.
                    if ("1450834324961".equals(entity.type)) {
                        totalRow.setVisibility(View.VISIBLE);

                        // For records without userjson, the tip shows only when firststatus and
                        // laststatus are both "0"; any other pair, including a "1", hides it.
                        if (entity.userjson == null || entity.userjson.size() <= 0) {
                            if ("0".equals(entity.firststatus) && "0".equals(entity.laststatus)) {
                                tv_pass_tip.setVisibility(View.VISIBLE);
                                // TextUtils.isEmpty treats null and "" the same, so "0", "" and
                                // null imgcount all pick the first tip text and any other value
                                // picks the second.
                                if ("0".equals(entity.imgcount) || TextUtils.isEmpty(entity.imgcount)) {
                                    tv_pass_tip.setText("未上传定位图片");
                                } else {
                                    tv_pass_tip.setText("已上传定位图片");
                                }
                            } else if ("1".equals(entity.firststatus) || "1".equals(entity.laststatus)) {
                                tv_pass_tip.setVisibility(View.GONE);
                            } else {
                                tv_pass_tip.setVisibility(View.GONE);
                            }
                        } else {
                            // temp becomes true only when a "1" status is found, which also ends
                            // the loop, and temp1 marks any empty status before that. The tip
                            // shows only when neither is set: statuses "0","0" show it, while
                            // "0","" or "0","1" hide it.
                            boolean temp = false;
                            boolean temp1 = false;
                            for (int i = 0; i < entity.userjson.size(); i++) {
                                if ("1".equals(entity.userjson.get(i).getStatus())) {
                                    temp = true;
                                    break;
                                }
                                if ("".equals(entity.userjson.get(i).getStatus())) {
                                    temp1 = true;
                                } else {
                                    temp = false;
                                }
                            }
                            if (temp) {
                                tv_pass_tip.setVisibility(View.GONE);
                            } else {
                                if (temp1) {
                                    tv_pass_tip.setVisibility(View.GONE);
                                } else {
                                    tv_pass_tip.setVisibility(View.VISIBLE);
                                    if ("0".equals(entity.imgcount) || TextUtils.isEmpty(entity.imgcount)) {
                                        tv_pass_tip.setText("未上传定位图片");
                                    } else {
                                        tv_pass_tip.setText("已上传定位图片");
                                    }
                                }
                            }
                        }
                        reason_key.setText("未打卡原因：");
                        total_key.setText("图　　　片：");
                        applyType.setText(TextUtils.isEmpty(entity.menuname) ? "未打卡申请" : entity.menuname);
                        // The raw imgcount string is shown with a unit suffix, with no parsing or
                        // formatting.
                        totalTv.setText(entity.imgcount + "张");
                        vacationTimeRow.setVisibility(View.GONE);
                    } else {
                        // This branch repeats the tip rules above for every other leave type, but
                        // shows the leave period instead of the image count.
                        reason_key.setText("申请原因：");
                        totalRow.setVisibility(View.GONE);
                        if (entity.userjson == null || entity.userjson.size() <= 0) {
                            if ("0".equals(entity.firststatus) && "0".equals(entity.laststatus)) {
                                tv_pass_tip.setVisibility(View.VISIBLE);
                                if ("0".equals(entity.imgcount) || TextUtils.isEmpty(entity.imgcount)) {
                                    tv_pass_tip.setText("未上传定位图片");
                                } else {
                                    tv_pass_tip.setText("已上传定位图片");
                                }
                            } else if ("1".equals(entity.firststatus) || "1".equals(entity.laststatus)) {
                                tv_pass_tip.setVisibility(View.GONE);
                            } else {
                                tv_pass_tip.setVisibility(View.GONE);
                            }
                        } else {
                            boolean temp = false;
                            boolean temp1 = false;
                            for (int i = 0; i < entity.userjson.size(); i++) {
                                if ("1".equals(entity.userjson.get(i).getStatus())) {
                                    temp = true;
                                    break;
                                }
                                if ("".equals(entity.userjson.get(i).getStatus())) {
                                    temp1 = true;
                                } else {
                                    temp = false;
                                }
                            }
                            if (temp) {
                                tv_pass_tip.setVisibility(View.GONE);
                            } else {
                                if (temp1) {
                                    tv_pass_tip.setVisibility(View.GONE);
                                } else {
                                    tv_pass_tip.setVisibility(View.VISIBLE);
                                    if ("0".equals(entity.imgcount) || TextUtils.isEmpty(entity.imgcount)) {
                                        tv_pass_tip.setText("未上传定位图片");
                                    } else {
                                        tv_pass_tip.setText("已上传定位图片");
                                    }
                                }
                            }
                        }
                        applyType.setText(TextUtils.isEmpty(entity.menuname) ? "请假申请" : entity.menuname);
                        // The period row needs both timestamps; each must be a numeric string,
                        // because Long.parseLong throws otherwise.
                        if (!TextUtils.isEmpty(entity.starttime) && !TextUtils.isEmpty(entity.endtime)) {
                            vacationTimeRow.setVisibility(View.VISIBLE);
                            String vocation;
                            // When both half-day types are given, each date is followed by a space
                            // and its type, joined by "-" as "start starttype-end endtype";
                            // otherwise only the two dates are joined.
                            if (!TextUtils.isEmpty(entity.starttype) && !TextUtils.isEmpty(entity.endtype)) {
                                vocation = Ctime.getDateToString1(Long.parseLong(entity.starttime)) + " " + entity.starttype;
                                vocation += "-" + Ctime.getDateToString1(Long.parseLong(entity.endtime)) + " " + entity.endtype;
                            } else {
                                vocation = Ctime.getDateToString1(Long.parseLong(entity.starttime));
                                vocation += "-" + Ctime.getDateToString1(Long.parseLong(entity.endtime));
                            }
                            vacationTimeTv.setText(vocation);
                        } else {
                            vacationTimeRow.setVisibility(View.GONE);
                        }
                    }

                    break;
                // Purchase-style requests always show totalRow and hide the vacation row, then
                // entity.type, which must be non-null for this switch, picks the labels.
                case "shopping":
                    totalRow.setVisibility(View.VISIBLE);
                    vacationTimeRow.setVisibility(View.GONE);
                    switch (entity.type) {
                        // The three purchase types differ only in the default title used when
                        // menuname is empty; all show money with a unit suffix in totalRow and
                        // hide the extra row.
                        case "oashop":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "办公用品申购" : entity.menuname);
                            reason_key.setText("采购原因：");
                            total_key.setText("采购金额：");
                            totalTv.setText(entity.money + "元");
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            break;
                        case "othershop":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "其他用品申购" : entity.menuname);
                            reason_key.setText("采购原因：");
                            total_key.setText("采购金额：");
                            totalTv.setText(entity.money + "元");
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            break;
                        // This type value is handled like oashop and othershop, with its own
                        // default title.
                        case "1450834255044":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "维修物品申购" : entity.menuname);
                            reason_key.setText("采购原因：");
                            total_key.setText("采购金额：");
                            totalTv.setText(entity.money + "元");
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            break;
                        // Reimbursement moves fields around: applyReason shows proaddr under a
                        // room-number label, totalTv shows the cause, and the extra row is shown
                        // with the amount.
                        case "reimbursement":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "报销申请" : entity.menuname);
                            applyReason.setText(entity.proaddr);
                            reason_key.setText("房  间  号：");
                            total_key.setText("申请原因：");
                            totalTv.setText(entity.cause);
                            extra_key.setVisibility(View.VISIBLE);
                            extra_tv.setVisibility(View.VISIBLE);
                            extra_tv.setText(entity.money + "元");
                            break;
                    }
                    break;
                case "otherapply":
                    // The type row is shown with the label reset at the start of bind, and its
                    // value is the display name found in the "other" dictionary.
                    tr_type.setVisibility(View.VISIBLE);
                    reason_key.setText("申请原因：");
                    extra_key.setVisibility(View.GONE);
                    String typeStr = "";
                    // Scans every entry and keeps the diname of the last one whose divalue equals
                    // entity.type, so typeStr stays empty when nothing matches.
                    ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("other");
                    for (DictEntity tmpEntity : tmpDicArr) {
                        if (tmpEntity.getDivalue().equals(entity.type)) {
                            typeStr = tmpEntity.getDiname();
                        }
                    }
                    tv_type_key.setText(typeStr);

                    extra_tv.setVisibility(View.GONE);
                    // The name from getType is not used here; the shown text comes from the loop
                    // above.
                    getType(entity.type, "other");
                    applyType.setText(TextUtils.isEmpty(entity.menuname) ? "其他申请" : entity.menuname);
                    totalRow.setVisibility(View.GONE);
                    vacationTimeRow.setVisibility(View.GONE);
                    break;
                case "contractSign":
                    // The title is fixed here and menuname is not used, unlike the apply, shopping
                    // and otherapply branches.
                    applyType.setText("合同签署申请");
                    extra_key.setVisibility(View.GONE);
                    extra_tv.setVisibility(View.GONE);
                    reason_key.setText("合同类型：");
                    String typeStr1 = "";
                    // Resolves the contract type name from the contractType dictionary; the last
                    // match wins, and an empty string means no match.
                    ArrayList<DictEntity> tmpDicArr1 = Find_Dic_Utils.findAll("contractType");
                    for (DictEntity tmpEntity : tmpDicArr1) {
                        if (tmpEntity.getDivalue().equals(entity.type)) {
                            typeStr1 = tmpEntity.getDiname();
                        }
                    }
                    applyReason.setText(typeStr1);
                    // The resolved name picks what the type row shows: for two of the names it
                    // shows usernameone with a matching label, and for any other name, including
                    // no match, it shows proaddr as a room number.
                    if (typeStr1.equals("劳动合同")) {
                        tv_type.setText("员工姓名：");
                        tv_type_key.setText(entity.usernameone);
                    } else if (typeStr1.equals("其他合同")) {
                        tv_type.setText("合同命名：");
                        tv_type_key.setText(entity.usernameone);
                    } else {
                        tv_type.setText("房  间  号：");
                        tv_type_key.setText(entity.proaddr);
                    }

                    tr_type.setVisibility(View.VISIBLE);
                    totalRow.setVisibility(View.GONE);
                    vacationTimeRow.setVisibility(View.GONE);
                    break;
                // Takes everything from fixed fields: the fixed title, cause as reason and proaddr
                // in the type row, with no dictionary lookup.
                case "breakRoom":
                    applyType.setText("违约收房申请");
                    extra_key.setVisibility(View.GONE);
                    extra_tv.setVisibility(View.GONE);
                    reason_key.setText("收房原因：");
                    applyReason.setText(entity.cause);
                    tv_type.setText("房  间  号：");
                    tv_type_key.setText(entity.proaddr);
                    tr_type.setVisibility(View.VISIBLE);
                    totalRow.setVisibility(View.GONE);
                    vacationTimeRow.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns the diname of the first dictionary entry whose divalue equals type, or null when
         * type is null or empty or nothing matches. The dictionary is loaded with dtcode only when
         * tmpDicArr is still null, and is then reused.
         */
        private String getType(String type, String dtcode) {
            String divalue = null;
            if (!TextUtils.isEmpty(type)) {
                if (tmpDicArr == null) {
                    tmpDicArr = Find_Dic_Utils.findAll(dtcode);
                }
                for (int i = 0; i < tmpDicArr.size(); i++) {
                    DictEntity tmpEntity = tmpDicArr.get(i);
                    if (tmpEntity.getDivalue().equals(type)) {
                        return tmpEntity.getDiname();
                    }
                }
                return divalue;
            } else {
                return divalue;
            }
        }

        /**
         * Maps an approval status to slot styling: "" gets one color and no icon, "0" a second
         * color and no icon, and "1" the same second color plus the reject icon. Any other value
         * leaves color and icon at 0, and a null status throws NullPointerException in the switch.
         */
        private void setApproval(IconBtn iconBtn, String username, String status) {
            int enableColor = 0;
            int icon = 0;
            switch (status) {
                case "":
                    enableColor = 0xFFC1C1C1;
                    break;
                case "0":
                    enableColor = 0xFFFE6D5C;
                    break;
                case "1":
                    enableColor = 0xFFFE6D5C;
                    icon = R.mipmap.apply_reject;
                    break;
            }
            // All three values are set on every call, so a recycled slot loses the icon or color
            // from its previous entity.
            iconBtn.setBtnText(username);
            iconBtn.setIcon(icon);
            iconBtn.setEnableColor(enableColor);
        }

        @Override
        public void onClick(View view) {
            // Reports the entity from the latest bind; with no callback given to the adapter, taps
            // are ignored.
            if (mItemClick != null) {
                mItemClick.itemClick(mEntity);
            }
        }
    }

    /**
     * Callback set through the adapter constructor; it receives the LookApplicationInfo of the
     * tapped row.
     */
    public interface ItemClick {
        void itemClick(LookApplicationInfo entity);
    }
}
