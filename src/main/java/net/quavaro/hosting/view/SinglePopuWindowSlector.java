/*
 * Builds a compound dropdown selector: a row with a label and an arrow icon that, in list-down
 * mode, opens a popup of key-value entries below itself. init or refreshData installs the list and
 * selects index 0. A tap on the row goes through clicked to showListDown, which toggles the popup.
 * The popup's content is filled in getChildView, whose item taps update selectedItem, the label
 * and the OnselectedListenner, then close the popup. getKey and getValue read the entry at
 * selectedItem.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.view.PopupWindow.Bean_keyvalue;
import net.quavaro.hosting.view.PopupWindow.CommonPopupWindow;
import net.quavaro.hosting.view.PopupWindow.MyOnclickListener;
import net.quavaro.hosting.view.PopupWindow.OnselectedListenner;
import net.quavaro.hosting.view.PopupWindow.PopupAdapter;

/**
 * 单个的下拉选择框--朝下
 */
public class SinglePopuWindowSlector extends LinearLayout implements CommonPopupWindow.ViewInterface {
    private Context mContext;
    private final static int DEFAULT = 0;
    /**
     * Only this type opens the popup; with DEFAULT, the initial type, taps on the row are ignored.
     */
    private final static int LIST_DOWN = 1;
    LinearLayout ll;
    TextView tv;
    ImageView iv;
    private int type = DEFAULT;
    /**
     * Index into list of the current choice; set by selectPosition or an item tap, and reset to 0
     * by refreshData.
     */
    private int selectedItem = 0;
    private ArrayList<Bean_keyvalue> list = new ArrayList<>();
    private CommonPopupWindow popupWindow;
    private int maxItem = 8;
    private OnselectedListenner onselectedListenner;
    /**
     * Created in getChildView each time the popup content is built; null until the popup is first
     * shown.
     */
    private PopupAdapter mAdapter;

    public SinglePopuWindowSlector(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public SinglePopuWindowSlector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }


    //控件初始化方法
    private void initView() {
        // Inflates the layout into this view, so the ids looked up next belong to its children.
        View.inflate(mContext, R.layout.singlepopuwindowslector, this);
        ll = (LinearLayout) findViewById(R.id.ll);
        tv = (TextView) findViewById(R.id.tv);
        iv = (ImageView) findViewById(R.id.iv);
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked();
            }
        });
        list.clear();
    }

    //初始化
    public void init(int type, ArrayList<Bean_keyvalue> list, OnselectedListenner onselectedListenner) {
        this.type = type;
        // A different list replaces the old one, and the old list object is emptied first; passing
        // the same list leaves it untouched.
        if (this.list != null && this.list != list) this.list.clear();
        this.list = list;
        this.onselectedListenner = onselectedListenner;
        // With entries, index 0 is selected and its key shown. With a null or empty list,
        // placeholder text is shown and selectedItem keeps its old value.
        if (list != null && list.size() > 0) {
            selectPosition(0);
        } else tv.setText("没有选项");
    }

    //点击触屏时的操作
    public void clicked() {
        switch (type) {
            case LIST_DOWN:
                showListDown();
                break;
            default:
                break;
        }
    }

    //点击后显示自定义的下拉弹窗
    private void showListDown() {
        // A tap while the popup is open closes it and restores the closed arrow icon.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.gzjh));
        } else {
            // A fresh popup is built on every opening; one popup_item row is inflated and measured
            // to learn a single row's height.
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_item, null);
            measureWidthAndHeight(view);
            // On API 24 and above, the height is row height times maxItem; for example, a 48 px
            // row with the default 8 gives 384 px. Below that level, the popup fills the parent.
            // Passing this as the view interface lets getChildView fill the popup_down content.
            popupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(R.layout.popup_down)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= 24 ? view.getMeasuredHeight() * maxItem : ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackGroundLevel(0.5f)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.gzjh));
                }
            });

            // On API 24 exactly, the popup is placed by screen coordinates, with y set to this
            // view's top on screen plus its height plus 20 px; other levels drop it 20 px below
            // this view.
            if (Build.VERSION.SDK_INT == 24) {
                int[] location = new int[2];
                SinglePopuWindowSlector.this.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                Clog.log("x : " + x + ", y : " + y);
                popupWindow.showAtLocation(SinglePopuWindowSlector.this, Gravity.NO_GRAVITY, 0, getHeight() + y + 20);
            } else {
                popupWindow.showAsDropDown(SinglePopuWindowSlector.this, 0, 20);
            }
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.gzjh_02));
        }

    }

    /**
     * 手动测量控件宽高
     *
     * @param view
     */
    private void measureWidthAndHeight(View view) {
        // UNSPECIFIED specs let the row take its natural size, which showListDown then reads
        // through getMeasuredHeight.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
    }

    /**
     * 子控件监听
     *
     * @param view           对应的view
     * @param layoutResId    对应的layout的id
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_down:
                RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
                recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
                // The adapter gets the current list and selection, so the open popup shades the
                // chosen row.
                mAdapter = new PopupAdapter(mContext, list, selectedItem);
                recycle_view.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new MyOnclickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Records the tapped index, shows its key and notifies the outside
                        // listener, then closes the popup and restores the closed arrow icon.
                        if (popupWindow != null) {
                            selectedItem = postion;
                            mAdapter.notifyDataSetChanged();
                            tv.setText((list.get(postion).getKey()));
                            if (onselectedListenner != null) {
                                onselectedListenner.onSelected(postion);
                            }
                            popupWindow.dismiss();
                            iv.setImageDrawable(getResources().getDrawable(R.mipmap.gzjh));
                        }
                    }

                });
                break;
            default:
                break;
        }
    }

    //选中一定的项
    public void selectPosition(int position) {
        // position must be a valid index of list, since ArrayList.get throws for anything else.
        tv.setText(list.get(position).getKey());
        selectedItem = position;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //获取当前选择的item
    public int getSelectPosition() {
        return selectedItem;
    }

    //获取选择的值
    public String getValue() {
        // Needs an entry at selectedItem; with an empty list, get throws.
        return list.get(selectedItem).getValue();
    }

    //获取选择的键
    public String getKey() {
        return list.get(selectedItem).getKey();
    }


    /**
     * 设置弹窗显示的最大行数
     *
     * @param maxlines 行数
     */
    public void setMaxItems(int maxlines) {
        // The popup height is computed when showListDown builds the popup, so the new count
        // applies from the next opening.
        this.maxItem = maxlines;
        invalidate();
    }

    /**
     * 数据刷新
     *
     * @param list
     */
    public void refreshData(ArrayList<Bean_keyvalue> list) {
        // The whole refresh is skipped unless the type is list-down and init has set a selection
        // listener.
        if (type == LIST_DOWN && onselectedListenner != null) {
            if (popupWindow != null && popupWindow.isShowing()) {
                // An open popup would still show the old entries, so it is closed before the list
                // is swapped.
                popupWindow.dismiss();
            }
            if (this.list != null && this.list != list) this.list.clear();
            this.list = list;
            selectedItem = 0;
            if (list != null && list.size() > 0) {
                selectPosition(0);
            } else tv.setText("没有选项");
        }
    }

}
