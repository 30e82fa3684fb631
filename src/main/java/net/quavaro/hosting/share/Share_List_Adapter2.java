/*
 * Binds ShareEntity rows from the owning Share_List_Fragment into share_list_item2 views, reading
 * the fragment's thisCont list for the count, enabling and each row. The fragment's statusParam
 * picks how each row's price, size, logo and host text are filled, with separate branches for
 * "forrent", "5", "3" and "rentout". Image, store, time, address, toilet, balcony and sublease
 * marker are set the same way for every status. Views are reused through a ViewHolder kept in each
 * row's tag.
 */
package net.quavaro.hosting.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.ShareEntity;
import net.quavaro.hosting.utils.Clog;

public class Share_List_Adapter2 extends BaseAdapter{
    private Share_List_Fragment parent;
    private RequestManager mGlideRequestManager;
    private Context mContext;

    public Share_List_Adapter2(Context context, Share_List_Fragment pa){
        // Image requests follow the lifecycle of the constructor's context.
        mGlideRequestManager = Glide.with(context);
        mContext = context;
        parent = pa;
    }

    @Override
    public int getCount() {
        // Read from the fragment on every call, so the count follows the list it currently holds;
        // an empty list gives 0.
        int pageSize = parent.thisCont.size();
        return pageSize > 0 ? parent.thisCont.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getView fetches rows from the fragment's list by position, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position ) {
        ShareEntity tEntity = (ShareEntity) parent.thisCont.get(position);
        // A row with id "-1" is disabled; other rows use BaseAdapter's default, which enables
        // them.
        return tEntity.getId().equals("-1") ? false:super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The parameter named parent shadows the fragment field, so the outer instance is named
        // explicitly.
        final ShareEntity listCont = (ShareEntity) Share_List_Adapter2.this.parent.thisCont.get(position);

        final ViewHolder holder;

        if(convertView == null){

            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_list_item2,null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.imageView);
            holder.titleArea = (TextView) convertView.findViewById(R.id.list_area);
            holder.title = (TextView) convertView.findViewById(R.id.list_title);
            holder.gold1 = (TextView) convertView.findViewById(R.id.list_gold1);
            holder.time = (TextView) convertView.findViewById(R.id.list_time);
            holder.dprice = (TextView)convertView.findViewById(R.id.dprice);
            holder.dmoney = (TextView)convertView.findViewById(R.id.dmoney);
            holder.balcony = (TextView) convertView.findViewById(R.id.balcony);
            holder.rentLogo = (ImageView) convertView.findViewById(R.id.rentLogo);
            holder.back_pic = (ImageView) convertView.findViewById(R.id.back_pic);
            holder.store= (TextView) convertView.findViewById(R.id.list_store);
            holder.host = (TextView) convertView.findViewById(R.id.host);
            holder.toilt = (TextView)convertView.findViewById(R.id.toilt);
            // Stored in the tag so a recycled row reuses these lookups instead of searching the
            // view tree again.
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A path that is null or shorter than 5 characters falls back to the zanwu image, which is
        // also the error image for a failed load.
        if (listCont.getImg()!=null&&listCont.getImg().length() >= 5) {
            mGlideRequestManager.load(listCont.getImg()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail((float) 0.5).error(R.mipmap.zanwu).into(holder.img);
        }else {
            mGlideRequestManager.load(R.mipmap.zanwu).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail((float) 0.5).error(R.mipmap.zanwu).into(holder.img);
        }
        holder.store.setText(listCont.getStore());
        holder.titleArea.setText(listCont.getTime());
        holder.title.setText(listCont.getAddr());

        //卫生间
        if("".equals(listCont.getToilet())){
            // An empty toilet value reads 无独卫; otherwise the value is followed by 独卫, e.g. "1"
            // gives 1独卫.
            holder.toilt.setText("无独卫");
        }else {
            holder.toilt.setText(listCont.getToilet()+"独卫");
        }
        //阳台
        if("".equals(listCont.getBalcony())){
            // Same pattern as the toilet text: "" reads 无阳台 and "2" reads 2阳台.
            holder.balcony.setText("无阳台");
        }else {
            holder.balcony.setText(listCont.getBalcony()+"阳台");
        }




        //标识是否可以转租 0：不可以，1：可以
        if("1".equals(listCont.getSublease())){
            // Both branches set visibility so a recycled row does not keep the marker of the row
            // it showed before.
            holder.back_pic.setVisibility(View.VISIBLE);
        }else{
            holder.back_pic.setVisibility(View.GONE);
        }
        // statusParam is read from the fragment at bind time, so rows follow its current value
        // whenever they are redrawn.
        if("forrent".equals(Share_List_Adapter2.this.parent.statusParam)){
            //待租

            if("".equals(listCont.getEarnestId())){
                // An empty earnestId picks whole_not_rent; any other value picks whole_has_rent.
                holder.rentLogo.setImageResource(R.mipmap.whole_not_rent);
            }else{
                holder.rentLogo.setImageResource(R.mipmap.whole_has_rent);
            }
            if("".equals(listCont.getRoomSize())){
                // With no room size the text reads 未知m²; otherwise the view is made visible and
                // e.g. "20" gives 20m².
                holder.dmoney.setText("未知m²");
            }else{
                holder.dmoney.setVisibility(View.VISIBLE);
                holder.dmoney.setText(listCont.getRoomSize()+"m²");
            }
            // Empty and "0" both show 0元; e.g. "1500" shows 1500元.
            if("".equals(listCont.getDprice())||"0".equals(listCont.getDprice())){
                holder.gold1.setText("0元");
            }else{
                holder.gold1.setText(listCont.getDprice()+"元");
            }
            //空置
            holder.host.setText("空置:"+listCont.getEmpty()+"天");
        }else if("5".equals(Share_List_Adapter2.this.parent.statusParam)){
            //在租
            holder.rentLogo.setImageResource(R.mipmap.whole_has_rent);
            // Same size text as the forrent branch; here the logo is always whole_has_rent.
            if("".equals(listCont.getRoomSize())){
                holder.dmoney.setText("未知m²");
            }else{
                holder.dmoney.setVisibility(View.VISIBLE);
                holder.dmoney.setText(listCont.getRoomSize()+"m²");
            }
            if("".equals(listCont.getDprice())||"0".equals(listCont.getDprice())){
                holder.gold1.setText("0元");
            }else{
                holder.gold1.setText(listCont.getDprice()+"元");
            }
            //管家号
            if("".equals(listCont.getStewardnumber())){
                // An empty steward number reads 无管家; otherwise 管家: is followed by the number.
                holder.host.setText("无管家");
            }else{
                holder.host.setText("管家:"+listCont.getStewardnumber());
            }
        }else if("3".equals(Share_List_Adapter2.this.parent.statusParam)){
            //停用
            holder.rentLogo.setVisibility(View.GONE);
            // This branch hides the logo and the size and labels the price 租价：.
            holder.dprice.setText("租价：");
            holder.dmoney.setVisibility(View.GONE);

            // The price here comes from guestGold rather than dprice, with empty or "0" shown as
            // 0元.
            if("".equals(listCont.getGuestGold())||"0".equals(listCont.getGuestGold())){
                holder.gold1.setText("0元");
            }else{
                holder.gold1.setText(listCont.getGuestGold()+"元");
            }
            if("".equals(listCont.getStewardnumber())){
                holder.host.setText("无管家");
            }else{
                holder.host.setText("管家:"+listCont.getStewardnumber());
            }
        }else if("rentout".equals(Share_List_Adapter2.this.parent.statusParam)){
            //租客
            Clog.log("租价："+listCont.getGuestGold());
            // Same price layout as the "3" branch, again taken from guestGold.
            holder.dprice.setText("租价：");
            holder.rentLogo.setVisibility(View.GONE);
            holder.dmoney.setVisibility(View.GONE);

            if("".equals(listCont.getGuestGold())||"0".equals(listCont.getGuestGold())){
                holder.gold1.setText("0元");
            }else{
                holder.gold1.setText(listCont.getGuestGold()+"元");
            }
            //管家号
            if("".equals(listCont.getStewardnumber())){
                holder.host.setText("无管家");
            }else{
                holder.host.setText("管家:"+listCont.getStewardnumber());
            }
        }


        return convertView;
    }


    /**
     * Caches one row's child views; dprice, dmoney and rentLogo change by status, so each branch
     * sets what it shows.
     */
    private class ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView titleArea;
        private TextView time,dprice;
        private TextView gold1,dmoney;
        private TextView toilt;//卫生间
        private TextView balcony;//阳台
        private TextView store;
        private TextView host;//管家
        private ImageView rentLogo;
        private ImageView back_pic;

    }
}
