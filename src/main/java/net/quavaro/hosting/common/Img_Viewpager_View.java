package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * Photo pager of a house: the pictures of picUrlArr, turning to the next one every few seconds
 * while started. A tap opens the full-screen preview on that picture. The layout given to the
 * constructor holds the pager img_pager, the page text img_index (and the owner's addpic).
 */
public class Img_Viewpager_View {

    private static final long TURN_DELAY = 3000;

    /**
     * The pictures; the owner fills it and then calls init().
     */
    public ArrayList<String> picUrlArr = new ArrayList<String>();

    private Context mContext;
    private Activity mActivity;
    private View view;
    private ViewPager viewPager;
    private TextView indexTxt;
    private ArrayList<String> shown = new ArrayList<String>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean turning = false;

    private Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!turning || shown.size() < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % shown.size());
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public Img_Viewpager_View(Context context, Activity activity, int layoutRes) {
        mContext = context;
        mActivity = activity;
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        viewPager = (ViewPager) view.findViewById(R.id.img_pager);
        indexTxt = (TextView) view.findViewById(R.id.img_index);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    public View getView() {
        return view;
    }

    /**
     * Shows picUrlArr from its first picture and starts turning the pages. With no pictures one
     * default picture is shown.
     */
    public void init() {
        onstopThread();
        shown.clear();
        if (picUrlArr != null) {
            shown.addAll(picUrlArr);
        }
        viewPager.setAdapter(new ImgAdapter());
        viewPager.setCurrentItem(0);
        showIndex(0);
        onRestartThread();
    }

    /**
     * Stops turning the pages (the screen is left).
     */
    public void onstopThread() {
        turning = false;
        handler.removeCallbacks(turnPage);
    }

    /**
     * Starts turning the pages again (the screen is back).
     */
    public void onRestartThread() {
        handler.removeCallbacks(turnPage);
        turning = shown.size() > 1;
        if (turning) {
            handler.postDelayed(turnPage, TURN_DELAY);
        }
    }

    public void onDestoryView() {
        onstopThread();
    }

    private void showIndex(int position) {
        indexTxt.setText(shown.isEmpty() ? "" : (position + 1) + "/" + shown.size());
    }

    private class ImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return shown.isEmpty() ? 1 : shown.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (shown.isEmpty()) {
                imageView.setImageResource(R.mipmap.image_default);
            } else {
                Activity_PreviewPicture.loadPicture(mContext, shown.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity_PreviewPicture.open(mActivity, new ArrayList<String>(shown), position);
                    }
                });
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
