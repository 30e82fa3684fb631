/*
 * Shows a list of approval applications in a RecyclerView, one row per LookApplicationInfo. Each
 * row's holder looks up its views once, and bind fills them from the entity. bind writes the
 * applicant and creation time, then lays out up to four approver buttons with status colours and a
 * reject marker, then relabels and shows or hides detail rows by applytype and type. Type codes
 * are turned into display names by searching the dictionary lists that Find_Dic_Utils returns. A
 * tap on a row passes the bound entity to the optional ItemClick callback.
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
 * Adapter over a list the caller owns. The list is kept by reference, so after the caller changes
 * it, the caller must call the adapter's RecyclerView notify methods.
 */
public class AdapterApprovalList extends RecyclerView.Adapter<AdapterApprovalList.ApplyViewHolder> {

    private List<LookApplicationInfo> list;
    private Activity activity;
    private int listKind = 0;
    /**
     * May be null, and onClick checks for that before calling it. It is set only through the
     * constructor.
     */
    private ItemClick mItemClick;


    /**
     * Holds every view of one row and listens for clicks on the whole row. RecyclerView reuses
     * holders, so any view that bind does not set keeps what the previous row left in it.
     */
    class ApplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView total_key;

        TableRow tr_type;//申请类型

        TextView tv_type_key;
        TextView applyType;//申请类型

        TextView tv_type;

        TextView time_key;//申请金额 || 申请时间
        TextView images_key;
        TextView extra_key;
        TextView extra_tv;
        TextView reason_key;
        TextView applyerTv;//申请人
        TextView applyTimeTv;//申请时间
        TextView applyReason;//申请原因
        TableRow applyReasonRow;
        TextView totalTv;
        TableRow totalRow;
        TextView vacationTimeTv;
        TextView vacationImagesTv;
        TableRow vacationTimeRow;
        TableRow vacationImagesRow;
        IconBtn approval1;
        IconBtn approval2;
        IconBtn approval3;
        IconBtn approval4;
        ImageView rejectIv;
        ImageView img_my_approved_status;
        RecyclerView rv;
        /**
         * Loaded lazily by getType on its first call with a non-empty type. It is then kept for
         * every later bind of this same holder, so the dictionary is not fetched again.
         */
        private ArrayList<DictEntity> tmpDicArr;
        private AdapterWorkDiaryTargetEntity adapterWorkDiaryTargetEntity;
        private AdapterLookApplicationPersonal adapterLookApplicationPersonal;
        /**
         * The entity from the latest bind; onClick reports this one, not whatever sits at the
         * adapter position.
         */
        LookApplicationInfo mEntity;


        public ApplyViewHolder(View itemView) {
            super(itemView);
            total_key = (TextView) itemView.findViewById(R.id.total_key);
            tr_type = (TableRow) itemView.findViewById(R.id.tr_type);//申请类型
            tv_type_key = (TextView) itemView.findViewById(R.id.tv_type_key);
            applyType = (TextView) itemView.findViewById(R.id.apply_type);//申请类型
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            time_key = (TextView) itemView.findViewById(R.id.time_key);//申请金额 || 申请时间
            images_key = (TextView) itemView.findViewById(R.id.images_key);
            extra_key = (TextView) itemView.findViewById(R.id.extra_key);
            extra_tv = (TextView) itemView.findViewById(R.id.extra_tv);
            reason_key = (TextView) itemView.findViewById(R.id.reason_key);
            applyerTv = (TextView) itemView.findViewById(R.id.applyer_tv);//申请人
            applyTimeTv = (TextView) itemView.findViewById(R.id.apply_time_tv);//申请时间
            applyReason = (TextView) itemView.findViewById(R.id.apply_reason);//申请原因
            applyReasonRow = (TableRow) itemView.findViewById(R.id.apply_reason_row);
            totalTv = (TextView) itemView.findViewById(R.id.total_tv);
            totalRow = (TableRow) itemView.findViewById(R.id.total_row);
            vacationTimeTv = (TextView) itemView.findViewById(R.id.vacation_time_tv);
            vacationImagesTv = (TextView) itemView.findViewById(R.id.vacation_images_tv);
            vacationTimeRow = (TableRow) itemView.findViewById(R.id.vacation_time_row);
            vacationImagesRow = (TableRow) itemView.findViewById(R.id.vacation_images_row);
            approval1 = (IconBtn) itemView.findViewById(R.id.approval_1);
            approval2 = (IconBtn) itemView.findViewById(R.id.approval_2);
            approval3 = (IconBtn) itemView.findViewById(R.id.approval_3);
            approval4 = (IconBtn) itemView.findViewById(R.id.approval_4);
            rejectIv = (ImageView) itemView.findViewById(R.id.reject_iv);
            img_my_approved_status = (ImageView) itemView.findViewById(R.id.img_my_approved_status);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            // The whole row is the click target, so taps on child views that handle no clicks
            // themselves reach onClick.
            itemView.setOnClickListener(this);
        }

        /**
         * Order matters here. First, the labels and the type and images rows are reset, because a
         * recycled holder would otherwise show the last row's values. Next come the applicant, the
         * time and the approvers. Last, the applytype switch changes labels and visibility for the
         * row's kind.
         */
        void bind(LookApplicationInfo entity) {
            tv_type.setText("申请类型：");
            time_key.setText("请假时间：");
            tr_type.setVisibility(View.GONE);
            vacationImagesRow.setVisibility(View.GONE);
            //审批人
            ArrayList<User> list = new ArrayList<>();
            List<UserJson> userJsonList = new ArrayList<>();
            userJsonList.clear();
            list.clear();
            // A new layout manager and new adapters are built on every bind. Their lists start
            // empty and are filled further down, which is why notifyDataSetChanged is called after
            // the approvers are added.
            rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapterWorkDiaryTargetEntity = new AdapterWorkDiaryTargetEntity(activity, list, false, null, (int) activity.getResources().getDimension(R.dimen.padding25));
            adapterLookApplicationPersonal = new AdapterLookApplicationPersonal(userJsonList, activity);
            rv.setAdapter(adapterLookApplicationPersonal);


            mEntity = entity;
            // createtime must be the decimal text of a long. On null or non-numeric text,
            // Long.parseLong throws NumberFormatException, and the row is not bound.
            long time = Long.parseLong(entity.createtime);
            //申请人
            if (Build.VERSION.SDK_INT >= 24) {
                applyerTv.setText(mEntity.loginname);
                applyTimeTv.setText(Ctime.getTodayYesterdayDate(time));
            } else {
                applyerTv.setText(mEntity.loginname);
                applyTimeTv.setText(Ctime.getTodayYesterdayDate(time));
            }

            // This is the default reason text. The breakRoom case sets it again, and the
            // contractSign case and the reimbursement subtype replace it with other content.
            applyReason.setText(entity.cause);

            //审批人
            if (entity.userjson == null || entity.userjson.size() == 0) {
                approval1.setVisibility(View.VISIBLE);
                approval2.setVisibility(View.VISIBLE);
                approval3.setVisibility(View.GONE);
                approval4.setVisibility(View.GONE);
                setApproval(approval1, entity.usernameone, entity.firststatus);
                setApproval(approval2, entity.usernametwo, entity.laststatus);
                //审批状态
                if ("1".equals(entity.firststatus) || "1".equals(entity.laststatus)) {
                    rejectIv.setVisibility(View.VISIBLE);
                } else {
                    rejectIv.setVisibility(View.GONE);
                }
                // Both lists are built in button order, with the first approver first, so the
                // nested list matches the buttons above it. The first User argument is left as an
                // empty string.
                list.add(new User("", entity.usernameone, entity.headPhotoOne));
                list.add(new User("", entity.usernametwo, entity.headPhotoTwo));
                userJsonList.add(new UserJson(entity.usernameone, entity.firststatus));
                userJsonList.add(new UserJson(entity.usernametwo, entity.laststatus));
                adapterLookApplicationPersonal.notifyDataSetChanged();
                adapterWorkDiaryTargetEntity.notifyDataSetChanged();
            } else {
                //审批人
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

                //审批状态
                boolean isNoPass = false;
                for (UserJson json : entity.userjson) {
                    if ("1".equals(json.getStatus())) {
                        isNoPass = true;
                    }
                }
                if (isNoPass) {
                    rejectIv.setVisibility(View.VISIBLE);
                } else {
                    rejectIv.setVisibility(View.GONE);
                }
                // Every approver is added here, not just the four shown as buttons, so the nested
                // list can be longer than the button row.
                for (int i = 0; i < entity.userjson.size(); i++) {
                    list.add(new User("", entity.userjson.get(i).getUsername(), entity.userjson.get(i).getHeadPhoto()));
                }
                userJsonList.addAll(entity.userjson);
                adapterLookApplicationPersonal.notifyDataSetChanged();
                adapterWorkDiaryTargetEntity.notifyDataSetChanged();
            }


            // A null applytype makes this string switch throw NullPointerException. totalRow,
            // vacationTimeRow and the extra views are not reset at the top of bind, so each case
            // sets them itself. An applytype matching no case leaves them as this holder's
            // previous bind set them.
            switch (mEntity.applytype) {
                // A breakRoom row uses the type row to show the room address in proaddr. It hides
                // the amount row and the time row.
                case "breakRoom":
                    applyType.setText("违约收房申请");
                    reason_key.setText("收房原因：");
                    applyReason.setText(entity.cause);

                    tv_type.setText("房  间  号：");
                    tv_type_key.setText(entity.proaddr);
                    tr_type.setVisibility(View.VISIBLE);
                    totalRow.setVisibility(View.GONE);
                    vacationTimeRow.setVisibility(View.GONE);
                    break;
                case "contractSign":
                    applyType.setText("合同签署申请");
                    reason_key.setText("合同类型：");
                    String diname1 = "";
                    ArrayList<DictEntity> tmpDicArr1;
                    // The contractType dictionary is searched for an entry whose divalue equals
                    // entity.type. The loop keeps the last match, and leaves diname1 empty when
                    // nothing matches.
                    tmpDicArr1 = Find_Dic_Utils.findAll("contractType");
                    for (DictEntity entity1 : tmpDicArr1) {
                        if (entity1.getDivalue().equals(entity.type)) {
                            diname1 = entity1.getDiname();
                        }
                    }
                    applyReason.setText(diname1);
                    // The contract name decides what the type row shows. Two specific names
                    // relabel it and show usernameone. Any other name, including the empty string
                    // when no match was found, shows the room address.
                    if (diname1.equals("劳动合同")) {
                        tv_type.setText("员工姓名：");
                        tv_type_key.setText(entity.usernameone);
                    } else if (diname1.equals("其他合同")) {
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
                case "otherapply":
                    // If menuname has text, it replaces the built-in title. The same fallback
                    // pattern appears in the apply and shopping cases.
                    applyType.setText(TextUtils.isEmpty(entity.menuname) ? "其他申请" : entity.menuname);
                    tr_type.setVisibility(View.VISIBLE);
                    reason_key.setText("申请原因：");
                    extra_key.setVisibility(View.GONE);
                    String diname = "";
                    ArrayList<DictEntity> tmpDicArr;
                    // The "other" dictionary turns entity.type into the name shown in the type
                    // row. As above, the last match wins and no match gives an empty string.
                    tmpDicArr = Find_Dic_Utils.findAll("other");
                    for (DictEntity entity1 : tmpDicArr) {
                        if (entity1.getDivalue().equals(entity.type)) {
                            diname = entity1.getDiname();
                        }
                    }
                    tv_type_key.setText(diname);
                    extra_tv.setVisibility(View.GONE);
                    getType(entity.type, "other");
                    totalRow.setVisibility(View.GONE);
                    vacationTimeRow.setVisibility(View.GONE);
                    break;
                case "apply":
                    // For apply rows, one literal type code takes the first branch. Every other
                    // code takes the second branch, which has an images row and an optional time
                    // row.
                    applyType.setText(TextUtils.isEmpty(entity.menuname) ? "未打卡申请" : entity.menuname);
                    extra_key.setVisibility(View.GONE);
                    extra_tv.setVisibility(View.GONE);
                    getType(entity.type, "leavetype");

                    // In this branch the total row is relabelled to show the image count, for
                    // example imgcount 3 shows "3张". Both the time row and the images row are
                    // hidden.
                    if ("1450834324961".equals(entity.type)) {
                        totalRow.setVisibility(View.VISIBLE);
                        reason_key.setText("未打卡原因：");
                        total_key.setText("图　　　片：");
                        totalTv.setText(entity.imgcount + "张");
                        vacationTimeRow.setVisibility(View.GONE);
                        vacationImagesRow.setVisibility(View.GONE);
                    } else {
                        reason_key.setText("申请原因：");
                        totalRow.setVisibility(View.GONE);
                        vacationImagesRow.setVisibility(View.VISIBLE);
                        vacationImagesTv.setText(entity.imgcount + "张");
                        // The time row appears only when both starttime and endtime have text.
                        // Both are parsed as longs and formatted by Ctime.getDateToString1. If
                        // both half-day types are also present, each one follows its date, giving
                        // "D1 T1-D2 T2". Otherwise the row shows just "D1-D2".
                        if (!TextUtils.isEmpty(entity.starttime) && !TextUtils.isEmpty(entity.endtime)) {
                            vacationTimeRow.setVisibility(View.VISIBLE);
                            String vocation;
                            if (!TextUtils.isEmpty(entity.starttype) && !TextUtils.isEmpty(entity.endtype)) {
                                vocation = Ctime.getDateToString1(Long.parseLong(entity.starttime)) + " " + entity.starttype;
                                vocation = vocation + "-" + Ctime.getDateToString1(Long.parseLong(entity.endtime)) + " " + entity.endtype;
                            } else {
                                vocation = Ctime.getDateToString1(Long.parseLong(entity.starttime));
                                vocation = vocation + "-" + Ctime.getDateToString1(Long.parseLong(entity.endtime));
                            }
                            vacationTimeTv.setText(vocation);
                        } else {
                            vacationTimeRow.setVisibility(View.GONE);
                        }

                    }
                    break;
                case "shopping":
                    // Both rows are shown first, and most subtypes then hide the time row. The
                    // reimbursement subtype keeps it to show the amount. A type matching no inner
                    // case leaves both rows visible with their earlier text. A null type throws
                    // NullPointerException.
                    totalRow.setVisibility(View.VISIBLE);
                    vacationTimeRow.setVisibility(View.VISIBLE);
                    switch (entity.type) {
                        case "oashop":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "办公用品申购" : entity.menuname);
                            vacationTimeRow.setVisibility(View.GONE);
                            reason_key.setText("采购原因：");
                            total_key.setText("采购金额：");
                            totalTv.setText(entity.money + "元");
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            break;
                        case "othershop":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "其他用品申购" : entity.menuname);
                            vacationTimeRow.setVisibility(View.GONE);
                            reason_key.setText("采购原因：");
                            total_key.setText("采购金额：");
                            totalTv.setText(entity.money + "元");
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            break;
                        case "reimbursement":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "报销申请" : entity.menuname);
                            // Reimbursement moves the fields around. The reason row shows the room
                            // address, the total row shows the cause, and the time row,
                            // relabelled, shows the money with a "元" suffix.
                            applyReason.setText(entity.proaddr);
                            reason_key.setText("房  间  号：");
                            total_key.setText("申请原因：");
                            totalTv.setText(entity.cause);
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            extra_tv.setText(entity.money + "元");
                            time_key.setText("报销金额：");
                            vacationTimeTv.setText(entity.money + "元");
                            break;
                        // This inner case matches a literal type code rather than a name. It is
                        // laid out like the other purchase cases.
                        case "1450834255044":
                            applyType.setText(TextUtils.isEmpty(entity.menuname) ? "维修物品申购" : entity.menuname);
                            vacationTimeRow.setVisibility(View.GONE);
                            reason_key.setText("采购原因：");
                            total_key.setText("采购金额：");
                            totalTv.setText(entity.money + "元");
                            extra_key.setVisibility(View.GONE);
                            extra_tv.setVisibility(View.GONE);
                            break;
                    }
                    break;

            }
        }


        /**
         * Returns the dictionary name of the first entry whose divalue equals type, stopping early
         * at that match. It returns null when type is null or empty, or when nothing matches. The
         * dictionary list is fetched only when tmpDicArr is still null, so the dtcode of the first
         * call decides which list is cached.
         */
        private String getType(String type, String dtcode) {
            String resultStr = null;
            if (!TextUtils.isEmpty(type)) {
                if (tmpDicArr == null) {
                    tmpDicArr = Find_Dic_Utils.findAll(dtcode);
                }
                for (int i = 0; i < tmpDicArr.size(); i++) {
                    DictEntity tmpEntity = tmpDicArr.get(i);
                    if (tmpEntity.getDivalue().equals(type)) {
                        resultStr = tmpEntity.getDiname();
                        return resultStr;
                    }
                }
            }
            return resultStr;
        }

        /**
         * The status picks the colour and icon. Both "" and "0" set a colour without an icon,
         * using iconRes 0. "1" sets a colour plus the reject icon. Any other value leaves both at
         * 0. A null status makes the string switch throw NullPointerException.
         */
        private void setApproval(IconBtn iconBtn, String username, String status) {
            int bgColor = 0;
            int iconRes = 0;
            switch (status) {
                case "":
                    bgColor = 0xFFC1C1C1;
                    break;
                case "0":
                    bgColor = 0xFFFE6D5C;
                    break;
                case "1":
                    bgColor = 0xFFFE6D5C;
                    iconRes = R.mipmap.apply_reject;
                    break;
                default:
                    break;
            }
            iconBtn.setBtnText(username);
            iconBtn.setIcon(iconRes);
            iconBtn.setEnableColor(bgColor);
        }

        @Override
        public void onClick(View v) {
            if (mItemClick != null) {
                mItemClick.itemClick(mEntity);
            }
        }
    }


    /**
     * The callback may be null, in which case row taps do nothing. The list may also be null,
     * since getItemCount then returns 0.
     */
    public AdapterApprovalList(List<LookApplicationInfo> list, Activity activity, ItemClick itemClick) {
        this.list = list;
        this.activity = activity;
        this.mItemClick = itemClick;
    }

    public void setListKind(int listKind) {
        this.listKind = listKind;
    }

    @Override
    public ApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyViewHolder(activity.getLayoutInflater().inflate(R.layout.item_approval_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ApplyViewHolder holder, int position) {
        // RecyclerView only calls this for positions below getItemCount. With a null list that
        // count is 0, so list.get is never reached.
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Callback for a tapped row. It receives the LookApplicationInfo last bound to that row.
     */
    public interface ItemClick {
        void itemClick(LookApplicationInfo info);
    }


}
