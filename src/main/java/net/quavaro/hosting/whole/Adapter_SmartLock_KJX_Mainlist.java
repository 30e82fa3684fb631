/*
 * Shows a RecyclerView list with one row per lock room. Each row gets a label, three action
 * buttons styled by the item's lock flag, and two tabs that switch the item between a key list and
 * an open-record list. The nested rows are not stored in the list items. They are parsed from JSON
 * strings in itemValue, keyed by lock id, each time a row is bound. Every tap is passed to the
 * OnItemClicked listener with the position captured at bind time. Callers supply the map with
 * setMap and the listener with setOnItemClicked; with no listener, taps change nothing.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.ResourceUtils;
import net.quavaro.hosting.whole.Bean.Bean_KJX_Accedit;
import net.quavaro.hosting.whole.Bean.Bean_KJX_LockList;
import net.quavaro.hosting.whole.Bean.Bean_OpenRecoder;

public class Adapter_SmartLock_KJX_Mainlist extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference and not copied. If the caller changes this list, it must call a notify
     * method so the rows are rebound.
     */
    private ArrayList<Bean_KJX_LockList.RoomBean> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean fold = false;
    /**
     * When true, rows without a room id hide the clear button and widen their label. A tap on
     * clear for such a row shows a toast instead of calling back.
     */
    private boolean isshare = false;
    private OnItemClicked onItemClicked;
    /**
     * May stay null; rows then show only their header, tabs and buttons, with no nested list.
     */
    private HashMap<String,String> itemValue;
    /**
     * May be null; every click handler below checks for null before calling back.
     */
    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    /**
     * Keys are the lock id followed by "accedit", and values are JSON for Bean_KJX_Accedit; or
     * followed by "openrecoder", with JSON for Bean_OpenRecoder. This setter does not trigger a
     * rebind, so call a notify method afterwards.
     */
    public void setMap(HashMap<String, String> itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * Rebinds every row, unlike setMap, which leaves the rebind to the caller.
     */
    public void setFold(boolean fold) {
        this.fold = fold;
        notifyDataSetChanged();
    }

    public void setIsshare(boolean isshare) {
        this.isshare = isshare;
        notifyDataSetChanged();
    }

    /**
     * The inflater is taken from this context once and reused for every row.
     */
    public Adapter_SmartLock_KJX_Mainlist(Context mContext, ArrayList<Bean_KJX_LockList.RoomBean> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The view type i is not
        // read, since every row uses the same layout.
        return new VH(mInflater.inflate(R.layout.smartlock_kjx_mainlist_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, final int position) {
        final VH holder = (VH) vh;
        // The listeners below capture bean and position as finals. Every bind replaces the
        // holder's listeners, so a recycled holder reports the item it now shows.
        final Bean_KJX_LockList.RoomBean bean = list.get(position);

        // A row with no room id shows only the lock type. In share mode the label gets weight 3
        // instead of 2, because the clear button beside it is gone. For example, isshare true
        // gives weight 3 with clear hidden, and false gives weight 2 with clear visible.
        if (TextUtils.isEmpty(bean.getRoomId())) {
            holder.lockType.setText(bean.getLocktype());
            holder.clearLock.setVisibility(isshare ? View.GONE : View.VISIBLE);
            if(isshare){
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,3);
                holder.lockType.setLayoutParams(params);
                holder.clearLock.setVisibility(View.GONE);
            }else{
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,2);
                holder.lockType.setLayoutParams(params);
                holder.clearLock.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows with a room id always show the clear button with a label at weight 2, whatever
            // isshare is.
            holder.lockType.setText("房间" + bean.getLocktype()+"【"+bean.getRoomNm()+"】");
            holder.clearLock.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,2);
            holder.lockType.setLayoutParams(params);
        }

        // The lock flag is compared as the string "true". Any other value, null included, gives
        // the three buttons the gray style instead of the light blue one.
        if("true".equals(bean.getLock())) {
            holder.clearLock.setBackgroundDrawable(ResourceUtils.createShape(0x00ffffff, mContext.getResources().getColor(R.color.light_bule_backgroud), 2, (int) mContext.getResources().getDimension(R.dimen.padding5)));
            holder.getcode.setBackgroundDrawable(ResourceUtils.createShape(0x00ffffff, mContext.getResources().getColor(R.color.light_bule_backgroud), 2, (int) mContext.getResources().getDimension(R.dimen.padding5)));
            holder.getpermission.setBackgroundDrawable(ResourceUtils.createShape(0x00ffffff, mContext.getResources().getColor(R.color.light_bule_backgroud), 2, (int) mContext.getResources().getDimension(R.dimen.padding5)));
            holder.clearLock.setTextColor(mContext.getResources().getColor(R.color.light_bule_backgroud));
            holder.getcode.setTextColor(mContext.getResources().getColor(R.color.light_bule_backgroud));
            holder.getpermission.setTextColor(mContext.getResources().getColor(R.color.light_bule_backgroud));
        }else{
            holder.clearLock.setBackgroundDrawable(ResourceUtils.createShape(0x00ffffff, mContext.getResources().getColor(R.color.gray_e8e8e8), 2, (int) mContext.getResources().getDimension(R.dimen.padding5)));
            holder.getcode.setBackgroundDrawable(ResourceUtils.createShape(0x00ffffff, mContext.getResources().getColor(R.color.gray_e8e8e8), 2, (int) mContext.getResources().getDimension(R.dimen.padding5)));
            holder.getpermission.setBackgroundDrawable(ResourceUtils.createShape(0x00ffffff, mContext.getResources().getColor(R.color.gray_e8e8e8), 2, (int) mContext.getResources().getDimension(R.dimen.padding5)));
            holder.clearLock.setTextColor(mContext.getResources().getColor(R.color.gray_e8e8e8));
            holder.getcode.setTextColor(mContext.getResources().getColor(R.color.gray_e8e8e8));
            holder.getpermission.setTextColor(mContext.getResources().getColor(R.color.gray_e8e8e8));
        }

        // The button listeners only forward the position. What the code, permission and clear
        // actions do is up to the listener.
        holder.getcode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (onItemClicked != null) {
                    onItemClicked.getCodeClicked(position);
                }
            }
        });

        holder.getpermission.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                if (onItemClicked != null) {
                    onItemClicked.getPermissionClicked(position);
                }
            }
        });

        holder.clearLock.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                // Only a share-mode row with no room id is refused with the toast. Every other row
                // reaches getClearClicked, if a listener is set.
                if(TextUtils.isEmpty(bean.getRoomId()) && isshare){
                    Ctoast.show("合租外门锁不能使用清空码",Toast.LENGTH_SHORT);
                }else if (onItemClicked != null) {
                    onItemClicked.getClearClicked(position);
                }
            }
        });
        //默认active 状态
        if (!bean.isOpenRecoder()) {
            // When isOpenRecoder is false, the recreact tab gets the filled style and white text,
            // and the open tab gets the outlined style. When it is true, the two styles swap. The
            // radius of half of padding30 goes on opposite corners of the two tabs.
            holder.recoderOpen.setBackgroundDrawable(ResourceUtils.createShape(Color.WHITE, 0xff118cfb, 2, 0, 0, mContext.getResources().getDimension(R.dimen.padding30) / 2, mContext.getResources().getDimension(R.dimen.padding30) / 2));
            holder.recoderRecreact.setBackgroundDrawable(ResourceUtils.createShape(0xff118cfb, 0xff118cfb, 2, mContext.getResources().getDimension(R.dimen.padding30) / 2, mContext.getResources().getDimension(R.dimen.padding30) / 2, 0, 0));
            holder.recoderRecreact.setTextColor(Color.WHITE);
            holder.recoderOpen.setTextColor(0xff118cfb);
        } else {
            holder.recoderOpen.setBackgroundDrawable(ResourceUtils.createShape(0xff118cfb, 0xff118cfb, 2,  0, 0, mContext.getResources().getDimension(R.dimen.padding30) / 2, mContext.getResources().getDimension(R.dimen.padding30) / 2));
            holder.recoderRecreact.setBackgroundDrawable(ResourceUtils.createShape(Color.WHITE, 0xff118cfb, 2, mContext.getResources().getDimension(R.dimen.padding30) / 2, mContext.getResources().getDimension(R.dimen.padding30) / 2,0, 0));
            holder.recoderOpen.setTextColor(Color.WHITE);
            holder.recoderRecreact.setTextColor(0xff118cfb);
        }
        holder.recoderOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                if (onItemClicked != null) {
                    // The flag is set and every row rebound before the callback. The adapter
                    // passes empty start and end times.
                    bean.setOpenRecoder(true);
                    notifyDataSetChanged();
                    onItemClicked.openRecoderClicked(position, "", "");
                }
            }
        });

        holder.recoderRecreact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                if (onItemClicked != null) {
                    // Here the callback runs before the rebind, the reverse of the open tab's
                    // order.
                    bean.setOpenRecoder(false);
                    onItemClicked.codeRecoderClicked(position);
                    notifyDataSetChanged();
                }
            }
        });
        // A recycled holder still has the nested views from its last bind. Removing them first
        // stops rows from piling up.
        holder.listLl.removeAllViews();

        // With no accedit entry for this lock, nothing is added below the buttons. This holds even
        // in record mode, so the open records are hidden too.
        if (itemValue != null && !TextUtils.isEmpty(itemValue.get(bean.getLockid()+"accedit"))) {
            //解析json得到对应锁孔的授权
            Gson gson=new Gson();
            Type type=new TypeToken<Bean_KJX_Accedit>(){}.getType();
            // Parsed again on every bind, with no caching of the result.
            Bean_KJX_Accedit rBean= gson.fromJson(itemValue.get(bean.getLockid()+"accedit"), type);
            // In record mode a header strip goes first, with the labels 时间 and 开锁方式, each followed
            // by a triangle icon, and a thin divider between the two halves.
            if (bean.isOpenRecoder()) {
                LinearLayout selectorll=new LinearLayout(mContext);
                selectorll.setOrientation(LinearLayout.HORIZONTAL);
                selectorll.setBackgroundDrawable(ResourceUtils.createShape(0xfff8f8f8, 0xffc8c8c8, 2, 0));
                LinearLayout.LayoutParams selectorllParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                selectorllParams.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.padding10),0, 0);
                selectorll.setLayoutParams(selectorllParams);
                selectorll.setGravity(Gravity.CENTER_VERTICAL);
                selectorll.setPadding((int) mContext.getResources().getDimension(R.dimen.padding10), (int) mContext.getResources().getDimension(R.dimen.padding5), (int) mContext.getResources().getDimension(R.dimen.padding10), (int) mContext.getResources().getDimension(R.dimen.padding5));

                TextView tvTime=new TextView(mContext);
                setTextViewProperty( 0xff333333,mContext.getResources().getDimension(R.dimen.list_title_size),  Gravity.CENTER,tvTime);
                // A width of 0 with weight 1, used for both labels, splits the space left after
                // the icons and the divider evenly between them.
                LinearLayout.LayoutParams tvTimeParams=new LinearLayout.LayoutParams(0, (int) mContext.getResources().getDimension(R.dimen.padding20),1f);
                tvTimeParams.setMargins(2, 2,2, 2);
                tvTime.setLayoutParams(tvTimeParams);
                tvTime.setText("时间");
                selectorll.addView(tvTime);

                ImageView iv1=new ImageView(mContext);
                iv1.setImageResource(R.drawable.tab_triangle_default);
                LinearLayout.LayoutParams iv1Params=new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.padding10),(int) mContext.getResources().getDimension(R.dimen.padding10));
                iv1Params.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen.padding20),0);
                iv1.setLayoutParams(iv1Params);
                selectorll.addView(iv1);

                View spaceView=new View(mContext);
                // The divider is 2 px wide and as tall as the labels, with a 2 px margin at top
                // and bottom.
                LinearLayout.LayoutParams spaceViewParams=new LinearLayout.LayoutParams(2, (int) mContext.getResources().getDimension(R.dimen.padding20));
                spaceViewParams.setMargins(0, 2,0, 2);
                spaceView.setLayoutParams(spaceViewParams);
                spaceView.setBackgroundColor(0xffc8c8c8);
                selectorll.addView(spaceView);

                TextView tvWay=new TextView(mContext);
                setTextViewProperty( 0xff333333,mContext.getResources().getDimension(R.dimen.list_title_size),  Gravity.CENTER,tvWay);
                LinearLayout.LayoutParams tvWayParams=new LinearLayout.LayoutParams(0, (int) mContext.getResources().getDimension(R.dimen.padding20),1f);
                tvWayParams.setMargins(2, 2,2, 2);
                tvWay.setLayoutParams(tvWayParams);
                tvWay.setText("开锁方式");
                selectorll.addView(tvWay);

                ImageView iv2=new ImageView(mContext);
                iv2.setImageResource(R.drawable.tab_triangle_default);
                LinearLayout.LayoutParams iv2Params=new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.padding10),(int) mContext.getResources().getDimension(R.dimen.padding10));
                iv2Params.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen.padding20),0);
                iv2.setLayoutParams(iv1Params);
                selectorll.addView(iv2);

                holder.listLl.addView(selectorll);
            }
                // In record mode the rows are the lock's stored open records; otherwise its keys. A
                // null parse result or a null list gives 0 rows.
                Bean_OpenRecoder opens = bean.isOpenRecoder() ? gson.fromJson(itemValue.get(bean.getLockid() + "openrecoder"), Bean_OpenRecoder.class) : null;
                int rSize = bean.isOpenRecoder() ? (opens != null && opens.getList() != null ? opens.getList().size() : 0)
                        : (rBean!=null&&rBean.getKey()!=null?rBean.getKey().size():0);
                // A separator follows every row except the last. For example, rSize 3 adds three
                // rows and two separators, and rSize 0 adds nothing below the header.
                for (int i = 0; i < rSize; i++) {
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setPadding(0, (int) mContext.getResources().getDimension(R.dimen.padding10), 0, (int) mContext.getResources().getDimension(R.dimen.padding10));
                    // In record mode a row has no key, so its name stays empty and clicks are
                    // ignored; its time and way show under the header's 时间 and 开锁方式.
                    final Bean_KJX_Accedit.KeyBean recoderBean=!bean.isOpenRecoder()?rBean.getKey().get(i):null;
                    linearLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            super.onNoDoubleClick(view);
                            if(onItemClicked!=null&&!bean.isOpenRecoder()&&recoderBean!=null) {
                                // The name falls back to the operator when it is empty, and the
                                // phone falls back to the username. lockid is turned into a string
                                // by concatenation, and the rest are passed as they are.
                                onItemClicked.itemClicked(position, recoderBean.getLockid()+"",!TextUtils.isEmpty(recoderBean.getName())?recoderBean.getName():recoderBean.getOperator(), !TextUtils.isEmpty(recoderBean.getPhone())?recoderBean.getPhone():recoderBean.getUsername(), recoderBean.getBegin(), recoderBean.getEnd(), recoderBean.getStatus(),recoderBean.getType(),recoderBean.getId(),recoderBean.getLocktype(),recoderBean.getHandler(),recoderBean.getCreatetime());
                            }
                        }
                    });
                    TextView tv1 = new TextView(mContext);
                    if(!bean.isOpenRecoder()){
                        //普通状态界面显示
                        if(recoderBean==null){
                            tv1.setText("");
                        }else if(TextUtils.isEmpty(recoderBean.getName())){
                            // An empty name falls back to the operator, the same rule the click
                            // handler uses.
                            tv1.setText(recoderBean.getOperator());
                        }else{
                            tv1.setText(recoderBean.getName());
                        }
                    }
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.padding20));
                    params1.setMargins(0, 2, (int) mContext.getResources().getDimension(R.dimen.padding5), 2);
                    tv1.setLayoutParams(params1);
                    // Limits the name column to four ems, so a long name can't crowd out the time
                    // column.
                    tv1.setMaxEms(4);
                    setTextViewProperty( 0xff333333,mContext.getResources().getDimension(R.dimen.list_title_size),  Gravity.CENTER_VERTICAL,tv1);
                    linearLayout.addView(tv1);

                    TextView tv2 = new TextView(mContext);
                    // tv2 takes all remaining width through weight 1, which pushes tv3 to the
                    // right edge.
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, (int) mContext.getResources().getDimension(R.dimen.padding20), 1f);
                    if(!bean.isOpenRecoder()){
                        params2.setMargins((int) mContext.getResources().getDimension(R.dimen.padding5), 0, (int) mContext.getResources().getDimension(R.dimen.padding5), 0);
                        setTextViewProperty(0xff666666, mContext.getResources().getDimension(R.dimen.list_txt_size), Gravity.LEFT, tv2);
                        if(recoderBean==null){
                            tv2.setText("");
                        }else {
                            // Begin and end each go through Ctime.toAllMill1 and then
                            // Ctime.getDateToString1. They are joined by a dash, with the key type
                            // in brackets.
                            tv2.setText(Ctime.getDateToString1(Ctime.toAllMill1(recoderBean.getBegin())) + "—" + Ctime.getDateToString1(Ctime.toAllMill1(recoderBean.getEnd())) + "(" + recoderBean.getType() + ")");
                        }
                    } else {
                        // Indexing by i is within range, because rSize in record mode was taken
                        // from this same list.
                        tv2.setText(opens.getList().get(i).getTime());
                    }
                    tv2.setLayoutParams(params2);
                    linearLayout.addView(tv2);
                    TextView tv3 = new TextView(mContext);
                    if(!bean.isOpenRecoder()){
                        if(recoderBean==null){
                            tv3.setText("");
                        }else if("1".equals(recoderBean.getStatus())){
                            tv3.setText("(" + "启用" + ")");
                        }else{
                            tv3.setText("(冻结)");
                        }
                    } else {
                        tv3.setText(opens.getList().get(i).getWay());
                    }
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.padding20));
                    tv3.setLayoutParams(params3);
                    setTextViewProperty( 0xff333333,mContext.getResources().getDimension(R.dimen.list_txt_size),  Gravity.RIGHT, tv3);
                    linearLayout.addView(tv3);
                    holder.listLl.addView(linearLayout);

                    // The check i < rSize - 1 is what leaves the last row without a separator.
                    if (i<rSize-1) {
                        View view = new View(mContext);
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                        view.setBackgroundColor(0xff666666);
                        holder.listLl.addView(view);
                    }
                }
        }
    }

    /**
     * The size is set in raw pixels because getDimension already returns pixels. Setting it in sp
     * would scale it a second time.
     */
    private void setTextViewProperty(int textColor,float textSize,int textGravity,TextView tv){
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setGravity(textGravity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }


    /**
     * Positions are the ones captured when the row was bound. The button, tab and row handlers
     * above call getCodeClicked, getPermissionClicked, getClearClicked, openRecoderClicked,
     * codeRecoderClicked and itemClicked.
     */
    public interface OnItemClicked {
        void getCodeClicked(int position);

        void getPermissionClicked(int position);

        void getClearClicked(int position);

        void openRecoderClicked(int position, String startTime, String endTime);

        void timeRecoderClicked(int position, String time);

        void wayRecoderClicked(int position, String way);

        void codeRecoderClicked(int position);

        /**
         * The arguments are passed in this order. name and phone already have their fallbacks
         * applied, and lockid is already a string.
         */
        void itemClicked(int position,String lockid,String name,String phone,String begin,String end,String status,String type,String id,String locktype,String handler,String createtime);
    }

    /**
     * The fields are package-private and not final, because the view binding class assigns and
     * clears them directly.
     */
    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.lock_type)
        TextView lockType;
        @BindView(R.id.getcode)
        TextView getcode;
        @BindView(R.id.getpermission)
        TextView getpermission;
        @BindView(R.id.clear_lock)
        TextView clearLock;
        @BindView(R.id.recoder_recreact)
        TextView recoderRecreact;
        @BindView(R.id.recoder_open)
        TextView recoderOpen;
        @BindView(R.id.list_ll)
        LinearLayout listLl;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;

        public VH(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, itemView);
        }
    }

}
