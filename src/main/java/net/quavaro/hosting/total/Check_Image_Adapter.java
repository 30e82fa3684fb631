package net.quavaro.hosting.total;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * The photo grid of an application's detail (the applicant's own photos, or the sign-in photos of a
 * leave). An empty URL is a free sign-in slot and shows the add tile. Check_Image_Adapter1 is the
 * same grid.
 */
public class Check_Image_Adapter extends BaseAdapter {
    private ArrayList<String> list;

    public Check_Image_Adapter(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        if ("".equals(list.get(position))) {
            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.deliveryorderdetai_add_default);
        } else {
            Glide.with(parent.getContext()).load(list.get(position)).placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                    .error(R.mipmap.deliveryorderdetail_defaltpic).into(imageView);
        }
        return convertView;
    }
}
