package net.quavaro.hosting.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.BadgeView;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.view.DiagonalTextView;

/**
 * Grid adapter for the home page icons, three cells per row, filled from App's logoArr.
 */
public class Home_Adapter extends BaseAdapter {
    public Context mContext;
    private boolean hasFirstLoaed = false;
    private int w;
    private int height;
    private Home_Fragment fragment;

    public Home_Adapter(Context context, Home_Fragment fragment) {
        this.mContext = context;
        this.fragment = fragment;
        // Three columns share the width less 2 pixels, and each cell is 0.68 of its width tall.
        // For example, 1080 gives w = 359 and height = 244.
        w = (App.getInstance().width - 2) / 3;
        height = (int) (0.68 * w);
    }

    public BadgeView badgeView;
    private BadgeView exBadgeView;

    /**
     * 小圆点
     *
     * @param view    将小圆点依附着的控件
     * @param content 小圆点显示的内容
     */
    private BadgeView getBadgeView(View view, String content) {
        BadgeView badgeView = new BadgeView(mContext, view);
        badgeView.setText(content);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(10, 10);
        badgeView.setBackgroundResource(R.mipmap.desk_num_bubble);
        return badgeView;
    }

    @Override
    public int getCount() {
        App.getInstance().logoArr.size();
        // The grid always has 15 cells; positions at or past logoArr's size are drawn as blank
        // cells below.
        return 15;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        hasFirstLoaed = false;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(R.id
                    .adapterMainImageView);
            viewHolder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewHolder.titleArea = (TextView) convertView.findViewById(R.id
                    .adapterMainTextView);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.adapterLayout);
            viewHolder.tip = (DiagonalTextView) convertView.findViewById(R.id
                    .tipView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Size and visibility are set on every call because convertView may be a recycled cell
        // from another position.
        AbsListView.LayoutParams linearParams = new AbsListView.LayoutParams(w, height);
        viewHolder.itemLayout.setLayoutParams(linearParams);
        viewHolder.titleArea.setVisibility(View.GONE);
        if (position < App.getInstance().logoArr.size()) {
            LogoEntity listCont = App.getInstance().logoArr.get(position);
            // 给图标和文字赋值
            if (!listCont.getIcon().equals("")) {
                // With a non-empty icon, position 0 always shows the local zhengzu drawable and
                // the other positions load the icon URL.
                if (position == 0) {
                    hasFirstLoaed = true;
                    viewHolder.img.setImageResource(R.drawable.zhengzu);
                } else if (position != 0) {
                    Glide.with(mContext).load(listCont.getIcon()).into(viewHolder.img);
                }
            } else
                viewHolder.img.setImageResource(R.drawable.home_add);// 没有图片时显示+

            if (!listCont.getTitle().equals("")) {
                viewHolder.titleArea.setText(listCont.getTitle());
                viewHolder.titleArea.setVisibility(View.VISIBLE);
            }

            viewHolder.img.setAlpha(1f);// 透明度
            viewHolder.titleArea.setTextColor(mContext.getResources().getColor(R.color
                    .expand_cont_grey));

            viewHolder.img.setVisibility(View.VISIBLE);
            viewHolder.titleArea.setVisibility(View.VISIBLE);
            String postType = listCont.getTitle();
            if (postType.equals("任务管理")) {
                // The unread tip is shown only when tasknum is neither empty nor "0".
                if (!fragment.tasknum.equals("") && !fragment.tasknum.equals("0")) {
                    viewHolder.tip.setVisibility(View.VISIBLE);
                    viewHolder.tip.setText("未读" + fragment.tasknum + "条");
                    viewHolder.tip.setTextSize((int) mContext.getResources().getDimension(R
                            .dimen.list_smalltxt_size));
                } else
                    viewHolder.tip.setVisibility(View.GONE);
            } else if (postType.equals("审批管理")) {
                if (!fragment.examineNum.equals("") && !fragment.examineNum.equals("0")) {
                    viewHolder.tip.setVisibility(View.GONE);
                    // A single badge is created once, on the image it was first built for; later
                    // calls only change its text.
                    if (exBadgeView == null) {
                        exBadgeView = getBadgeView(viewHolder.img, fragment.examineNum);
                    } else {
                        exBadgeView.setText(fragment.examineNum);
                    }
                    if (!fragment.examineNum.equals("") && !fragment.examineNum.equals("0")) {
                        exBadgeView.show();
                        exBadgeView.show(true);
                    } else
                        exBadgeView.hide();
                } else
                    viewHolder.tip.setVisibility(View.GONE);
            } else
                viewHolder.tip.setVisibility(View.GONE);
        } else {
            viewHolder.img.setVisibility(View.INVISIBLE);
            viewHolder.titleArea.setVisibility(View.INVISIBLE);
            viewHolder.tip.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension, since getIdentifier then
     * yields 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Resources resources = App.getInstance().getApplicationContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private class ViewHolder {
        private ImageView img;
        private RelativeLayout itemLayout;
        private DiagonalTextView tip;
        private TextView titleArea;
    }

    public static Handler handler = new Handler();
}
