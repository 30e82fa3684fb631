/*
 * Adapts the list thisCont1, which Cen_List_Fragment2 owns, into list rows of FocusEntity items.
 * The count and items are read from that list on every call and not copied, so the fragment must
 * call notifyDataSetChanged after changing it. Each row takes one of two layouts chosen by the
 * entity's tag: whole rent shows vacancy days, list price and an earnest icon, and split rent
 * shows hosting price and time. Images load through a Glide manager tied to the fragment.
 */
package net.quavaro.hosting.centralized;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.FocusEntity;
import net.quavaro.hosting.utils.Clog;

public class Cen_List_Adapter2 extends BaseAdapter {

    private RequestManager mGlideRequestManager;

    private Cen_List_Fragment2 fragment2;

    public Cen_List_Adapter2(Cen_List_Fragment2 cen_list_Fragment2) {
        this.fragment2 = cen_list_Fragment2;
        // Binding Glide to the fragment ties image requests to the fragment's lifecycle.
        mGlideRequestManager = Glide.with(fragment2);
    }

    @Override
    public int getCount() {
        return fragment2.thisCont1.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment2.thisCont1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled through the ViewHolder tag, so every branch below sets each view's
        // visibility and content so that nothing from the previous row stays.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.cen_list_adapter_item2, null);
            //小区名
            holder.tvadress = (TextView) convertView.findViewById(R.id.adress);
            //栋号
            holder.tvstore = (TextView) convertView.findViewById(R.id.store);
            //托管时间
            holder.tvtime = (TextView) convertView.findViewById(R.id.time);
            //托管价
            holder.tvprice = (TextView) convertView.findViewById(R.id.price);
            //定价
            holder.tvdprice = (TextView) convertView.findViewById(R.id.dprice);
            //小区图
            holder.imageView = (ImageView) convertView.findViewById(R.id.img1);
            //标识图标
            holder.logo = (ImageView) convertView.findViewById(R.id.img2);
            //房
            holder.tvhouse = (TextView) convertView.findViewById(R.id.man);
            //空置天数
            holder.kongzhi = (TextView) convertView.findViewById(R.id.kongzhi);
            holder.back_pic = (ImageView) convertView.findViewById(R.id.back_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FocusEntity entity = (FocusEntity) fragment2.thisCont1.get(position);
        holder.tvadress.setText(entity.getAddr());//小区名
        holder.tvstore.setText(entity.getStore());//栋号

        // TextUtils.isEmpty treats null and "" alike, and either hides the room label.
        if (TextUtils.isEmpty(entity.getRoom())) {
            holder.tvhouse.setVisibility(View.GONE);
        } else {
            holder.tvhouse.setVisibility(View.VISIBLE);
        }
        holder.tvhouse.setText(entity.getRoom());//房号名


        // Tag "0" takes the whole-rent branch, and any other value takes the split-rent branch.
        if (entity.getTag().equals("0")) {//整租
            holder.kongzhi.setVisibility(View.VISIBLE);
            // For example, a getDays value of 12 shows as 空置12天.
            holder.kongzhi.setText("空置" + entity.getDays() + "天");//空置天数
            holder.tvprice.setVisibility(View.GONE);//托管价
            holder.tvtime.setVisibility(View.GONE);//托管时间

            // An empty list price shows 无 instead of a blank after the label.
            if ("".equals(entity.getDprice())) {
                holder.tvdprice.setText("定价:" + "无");
            } else {
                holder.tvdprice.setText("定价:" + entity.getDprice());
            }
            holder.tvdprice.setVisibility(View.VISIBLE);


            // An empty earnest id selects the not-rented icon, and any other value selects the
            // rented icon.
            if ("".equals(entity.getEarnestId())) {
                holder.logo.setImageResource(R.mipmap.whole_not_rent);//未收佣、未托管
            } else {
                holder.logo.setImageResource(R.mipmap.whole_has_rent);//已收佣、未托管
            }

        } else {//分租

            holder.kongzhi.setVisibility(View.GONE);
            holder.tvdprice.setVisibility(View.GONE);
            holder.tvprice.setVisibility(View.VISIBLE);
            holder.tvtime.setVisibility(View.VISIBLE);


            holder.tvprice.setText(entity.getPrice());//托管价
            holder.tvtime.setText(entity.getHostingTime());//托管时间
            // The icon is cleared because a recycled row may still hold a whole-rent icon.
            holder.logo.setImageDrawable(null);

        }
        Clog.log("----图片url " + entity.getImg() + "  position:" + position);

        // The back_pic marker shows only when sublease is exactly "1", and a null value hides it.
        if("1".equals(entity.getSublease())){
            holder.back_pic.setVisibility(View.VISIBLE);
        }else{
            holder.back_pic.setVisibility(View.GONE);
        }
        //小区图
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only a URL string of five or more characters is loaded; null or a shorter string such as
        // "abc" shows the zanwu placeholder, which is also the fallback when loading fails.
        if (entity.getImg() != null && entity.getImg().length() >= 5) {
            mGlideRequestManager.load(entity.getImg())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .error(R.mipmap.zanwu)
                    .into(holder.imageView);
        } else {
            mGlideRequestManager.load(R.mipmap.zanwu)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .error(R.mipmap.zanwu)
                    .into(holder.imageView);
        }

        return convertView;
    }

    /**
     * Holds a row's views so they are looked up once, when the row is inflated, rather than on
     * every bind.
     */
    private class ViewHolder {
        TextView tvadress, tvstore, tvprice, tvhouse, tvdprice, tvtime, kongzhi;
        ImageView imageView, logo, back_pic;
    }
}
