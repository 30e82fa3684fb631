/*
 * Binds ShareEntity rows from the owning Share_List_Fragment into share_list_item views for a
 * ListView. getCount and getView read the fragment's thisCont list directly, so the fragment must
 * refill that list before the adapter is told to redraw; isEnabled instead reads the list handed
 * to the constructor. Each row loads its picture through Glide, masks the gold value unless
 * Find_Auth_Utils accepts the show-phone action path, and turns the remaining-room, expiry,
 * decoration and lock codes into text and visibility. Views are reused through a ViewHolder stored
 * in each row's tag.
 */
package net.quavaro.hosting.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.ShareEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Find_Auth_Utils;

public class Share_List_Adapter extends BaseAdapter{
    private Share_List_Fragment parent;
    /**
     * Created from the constructor's context, so image loads follow that context's lifecycle.
     */
    private RequestManager mGlideRequestManager;
    private Context mContext;
    /**
     * Kept apart from parent.thisCont and read only by isEnabled.
     */
    private ArrayList<Tentity> thisCount;
    public Share_List_Adapter(Context context,Share_List_Fragment pa,ArrayList<Tentity> thisCont){
        mGlideRequestManager = Glide.with(context);
        mContext = context;
        parent = pa;
        thisCount = thisCont;
    }

    @Override
    public int getCount() {
        // The size is read from the fragment on every call, so the count tracks the list it holds
        // now; an empty list gives 0.
        int pageSize = parent.thisCont.size();
        return pageSize > 0 ? parent.thisCont.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are fetched by position from the fragment's list inside getView, so no item object
        // is returned here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position ) {
        // A row whose id is "-1" cannot be clicked; every other row defers to BaseAdapter, which
        // enables it. The cast requires each element to be a ShareEntity.
        ShareEntity tEntity = (ShareEntity) thisCount.get(position);
        return tEntity.getId().equals("-1") ? false:super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The parameter named parent is the ListView, so the qualified this is needed to reach the
        // fragment field.
        final ShareEntity listCont = (ShareEntity) Share_List_Adapter.this.parent.thisCont.get(position);

        final ViewHolder holder;

        if(convertView == null){

            // Inflating with a null root ignores the layout params declared on the item's root
            // element.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_list_item,null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.imageView);
            holder.titleArea = (TextView) convertView.findViewById(R.id.list_area);
            holder.title = (TextView) convertView.findViewById(R.id.list_title);
            holder.ll=(LinearLayout) convertView.findViewById(R.id.ll);
            holder.ll_maurity = (RelativeLayout)convertView.findViewById(R.id.ll_maurity);
            holder.gold1 = (TextView) convertView.findViewById(R.id.list_gold1);
            holder.time = (TextView) convertView.findViewById(R.id.list_time);
            holder.roomsInfor = (TextView) convertView.findViewById(R.id.textView15);
            holder.roomsRent = (TextView) convertView.findViewById(R.id.textView16);
            holder.decoration = (TextView)convertView.findViewById(R.id.decoration);
            holder.rentLogo = (ImageView) convertView.findViewById(R.id.rentLogo);
            holder.store= (TextView) convertView.findViewById(R.id.list_store);
            holder.host = (TextView) convertView.findViewById(R.id.host);
            holder.lock = (TextView) convertView.findViewById(R.id.lock);

            // The holder travels with the view, so a recycled row skips these findViewById
            // lookups.
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A path that is null or shorter than 5 characters shows the zanwu placeholder instead,
        // and a failed load also falls back to it. A half-size thumbnail is shown while the full
        // image loads.
        if (listCont.getImg()!=null&&listCont.getImg().length() >= 5) {
            mGlideRequestManager.load(listCont.getImg()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail((float) 0.5).error(R.mipmap.zanwu).into(holder.img);
        }else {
            mGlideRequestManager.load(R.mipmap.zanwu).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail((float) 0.5).error(R.mipmap.zanwu).into(holder.img);
        }
        holder.store.setText(listCont.getStore());
        holder.titleArea.setText(listCont.getTime());
        holder.title.setText(listCont.getAddr());

        // Only when this action path is accepted does the real gold amount appear; otherwise three
        // asterisks replace it.
        if(Find_Auth_Utils.findAuthById("/CotenantsController/showphone.action")){
            holder.gold1.setText(listCont.getHostingGold());
        }else{
            holder.gold1.setText("***");
        }
        holder.roomsInfor.setText("共"+listCont.getTotalRoom());
        // "-1" reads 【未分配】 and "0" reads 【已租完】; any other value is a count, e.g. "3" shows 【未租3】
        // in the list_txt_org colour.
        if("-1".equals(listCont.getRemaindRoom())){
            holder.roomsRent.setText("【未分配】");
            holder.roomsRent.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.ksw_md_ripple_checked));
        }else if("0".equals(listCont.getRemaindRoom())){
            holder.roomsRent.setText("【已租完】");
            holder.roomsRent.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.grey_99));
        }else{
            holder.roomsRent.setText("【未租"+listCont.getRemaindRoom()+"】");
            holder.roomsRent.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.list_txt_org));
        }
        //管家号
        if("".equals(listCont.getStewardnumber())){
            holder.host.setText("无管家");
        }else{
            holder.host.setText("管家:"+listCont.getStewardnumber());
        }

        Clog.log("room:"+listCont.getRemaindRoom());
        // The value must be an integer string or parseInt throws; "-1" and "0" hide the rent logo,
        // while e.g. "3" shows it.
        int notrent = Integer.parseInt(listCont.getRemaindRoom());
        if(notrent>0){
            holder.rentLogo.setVisibility(View.VISIBLE);
        }else{
            holder.rentLogo.setVisibility(View.GONE);
        }
        //是否到期，1为到期
        if("1".equals(listCont.getHousingEndTag())){
            holder.ll_maurity.setVisibility(View.VISIBLE);
        }else{
            holder.ll_maurity.setVisibility(View.GONE);
        }
        //装修

        if(listCont.getRemark2().equals("")||listCont.getRemark2().equals("0")){
            // An empty or "0" remark2 reads 未装修, "2" reads 装修完成, and any other value is shown as
            // it stands.
            holder.decoration.setText("未装修");
        }else if(listCont.getRemark2().equals("2")){
            holder.decoration.setText("装修完成");
        }else{
            holder.decoration.setText(listCont.getRemark2());
        }
         // Each branch sets visibility because a recycled row may come from one that showed the
         // lock; only "2" shows it.
         if(listCont.getLock()!=null){
              if(listCont.getLock().equals("2")){
                  holder.lock.setVisibility(View.VISIBLE);
              }else {
                  holder.lock.setVisibility(View.GONE);
              }
        }else{
              holder.lock.setVisibility(View.GONE);
        }


        return convertView;
    }


    /**
     * Holds one row's child views so each getView call only sets values.
     */
    private class ViewHolder {
        private ImageView img;
        private LinearLayout ll;
        private RelativeLayout ll_maurity;
        private TextView title;
        private TextView titleArea;
        private TextView time;
        private TextView gold1;
        private TextView roomsInfor;//房间数
        private TextView roomsRent;//是否出租状态
        private TextView decoration;// 装修
        private TextView store;
        private TextView host,lock;//管家
        private ImageView rentLogo;

    }
}
