/*
 * Shows a list of pictures one per page in a ViewPager, starting on a chosen page, with a text
 * line giving the current position. onCreate copies the urls extra into urls, which the inner
 * adapter reads for its page count and for each page's image. It then clamps the start page and
 * shows the index, and the page-change listener keeps that index current. open() builds the intent
 * that starts this screen, and loadPicture() is the Glide load each page uses.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * Full-screen picture pager. Extras: urls (ArrayList<String>, picture URLs or file paths) and
 * selectpage (int, the page to open on). "n/m" shows the page; a tap on a picture closes the
 * screen.
 */
public class Activity_PreviewPicture extends Activity {

    /**
     * Filled from the extra, so a missing extra leaves an empty list rather than null; the adapter
     * and showIndex both read it.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private ViewPager viewPager;
    private TextView indexTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        viewPager = (ViewPager) findViewById(R.id.preview_pager);
        indexTxt = (TextView) findViewById(R.id.preview_index);
        ArrayList<String> given = getUrls();
        if (given != null) {
            urls.addAll(given);
        }
        viewPager.setAdapter(new PicturePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range page falls back to 0. For example, selectpage 7 with 3 pictures opens
        // page 0, and an empty list always opens page 0.
        int page = getStartPage();
        if (page < 0 || page >= urls.size()) {
            page = 0;
        }
        // For page 0 the pager's current item does not change, so the listener would not set the
        // text; showIndex is called directly.
        viewPager.setCurrentItem(page);
        showIndex(page);
    }

    /**
     * The pictures to show, read from the extras.
     */
    protected ArrayList<String> getUrls() {
        return getIntent().getStringArrayListExtra("urls");
    }

    /**
     * The page to open on, read from the extras.
     */
    protected int getStartPage() {
        return getIntent().getIntExtra("selectpage", 0);
    }

    /**
     * Opens the preview of urls on the picture at position.
     */
    public static void open(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, Activity_PreviewPicture.class);
        Bundle bundle = new Bundle();
        bundle.putInt("selectpage", position);
        bundle.putStringArrayList("urls", urls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Loads the picture at url into imageView, the default picture showing while it loads or
     * when it fails.
     */
    public static void loadPicture(Context context, String url, ImageView imageView) {
        // Caches on disk with DiskCacheStrategy.ALL; the same default picture serves as both the
        // placeholder and the error image.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .into(imageView);
    }

    private void showIndex(int position) {
        if (urls.isEmpty()) {
            indexTxt.setText("暂无图片");
        } else {
            // Pages count from 1 on screen: position 2 of 5 pictures shows "3/5".
            indexTxt.setText((position + 1) + "/" + urls.size());
        }
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its ImageView itself, since instantiateItem returns the view
            // it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView, which destroyItem removes from the container when
            // the pager drops that page.
            ImageView imageView = new ImageView(Activity_PreviewPicture.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            loadPicture(Activity_PreviewPicture.this, urls.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any picture closes the preview.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
