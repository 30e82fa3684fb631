/*
 * Drives a five-tab bottom menu inside a view supplied by the host screen. Each tab's icon is
 * drawn above its text, using parallel arrays of normal icons, highlighted icons and TextView ids
 * indexed 0 to 4. A tab click only calls parent.openPage with the tab's page index and plays a
 * short scale pulse on that tab's layout. Changing which tab looks selected happens only through
 * setClickStatus.
 */
package net.quavaro.hosting.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.Main_Activity;
import net.quavaro.hosting.R;

/**
 * 底部菜单
 */
public class BottomMenuGroup{
	
	/**
	 * This is not set by the constructor; every tab click calls openPage on it, so it must be
	 * assigned before the first tap.
	 */
	public Main_Activity parent;
	//定义页面编号
	public final static int home = 0;
	public final static int accord = 1;
	public final static int total = 2;
	public final static int zheng = 3;
	public final static int he = 4;
	public final static int mine = 5;
	/**
	 * Starting at -1 guarantees that the constructor's setClickStatus(0) actually restyles the
	 * tabs.
	 */
	public int nowShow = -1;
	
	// 默认图片
	private static int[] menuNormalArr = { R.mipmap.index_tab_1, R.mipmap.index_tab_2,
			R.mipmap.index_tab_3, R.mipmap.index_tab_4, R.mipmap.index_tab_5 };

	// 高亮图片
	private static int[] menuHighlightArr = { R.mipmap.index_tab_1_on,
			R.mipmap.index_tab_2_on, R.mipmap.index_tab_3_on, R.mipmap.index_tab_4_on, R.mipmap.index_tab_5_on };

	// 按钮
	private static int[] menuId = { R.id.m1Txt, R.id.m2Txt,
			R.id.m4Txt, R.id.m5Txt, R.id.m6Txt };

	private Context mContext;
	private Resources res;
	private View mView;
	private int h;
	public TextView m1, m2, m4, m5,m6;
	private LinearLayout layout1,layout2,layout3,layout4,layout5;
	public BottomMenuGroup(Context context, View view) {
		mView = view;
		mContext = context;
		res = context.getResources();
		// The constructor gives each tab's icon square bounds of bottom_img_size; the first
		// setClickStatus replaces these with the shorter height h.
		for (int i = 0; i < 5; i++) {
			Drawable imgView = res.getDrawable(menuNormalArr[i]);
			imgView.setBounds(0, 0, (int) res.getDimension(R.dimen.bottom_img_size),
					(int) res.getDimension(R.dimen.bottom_img_size));
			TextView txtView = (TextView) view.findViewById(menuId[i]);
			txtView.setCompoundDrawables(null, imgView, null, null);
		}
		// This is the icon height at a 60:69 ratio of its width; for example, a bottom_img_size of
		// 69 px gives 60.
		h = (int)(res.getDimension(R.dimen.bottom_img_size)*60.0f/69.0f);
		m1 = (TextView) mView.findViewById(R.id.m1Txt);
		m2 = (TextView) mView.findViewById(R.id.m2Txt);
		m4 = (TextView) mView.findViewById(R.id.m4Txt);
		m5 = (TextView) mView.findViewById(R.id.m5Txt);
		m6 = (TextView) mView.findViewById(R.id.m6Txt);
		layout1 = (LinearLayout) mView.findViewById(R.id.layout1);
		layout2 = (LinearLayout) mView.findViewById(R.id.layout2);
		layout3 = (LinearLayout) mView.findViewById(R.id.layout3);
		layout4 = (LinearLayout) mView.findViewById(R.id.layout4);
		layout5 = (LinearLayout) mView.findViewById(R.id.layout5);
		m1.setOnClickListener(menuClick);
		m2.setOnClickListener(menuClick);
		m4.setOnClickListener(menuClick);
		m5.setOnClickListener(menuClick);
		m6.setOnClickListener(menuClick);
		setClickStatus(0);
	}


	// 底部菜单点击事件管理
	private View.OnClickListener menuClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// m4, m5 and m6 open pages 2, 3 and 4 and pulse layout3, layout4 and layout5; the menu
			// ids skip 3, but the page indices do not.
			switch (v.getId()) {
			case R.id.m1Txt:
				parent.openPage(0);
				starScaleAnimation(layout1);
				break;
			case R.id.m2Txt:
				parent.openPage(1);
				starScaleAnimation(layout2);
				break;
			case R.id.m4Txt:
				parent.openPage(2);
				starScaleAnimation(layout3);
				break;
			case R.id.m5Txt:
				starScaleAnimation(layout4);
				parent.openPage(3);
				break;
			case R.id.m6Txt:
				parent.openPage(4);
				starScaleAnimation(layout5);
				break;

			default:
				break;
			}
		}
	};

	public void setClickStatus(int arg) {
		// Repeated calls with the current tab do nothing. An arg outside 0 to 4 matches no tab, so
		// every tab is drawn in its normal state.
		if(arg != nowShow){
			nowShow = arg;
			for (int i = 0; i < 5; i++) {
				TextView txtView = (TextView) mView.findViewById(menuId[i]);
				Drawable imgView;
				if (i == nowShow) { // 高亮
					imgView = res.getDrawable(menuHighlightArr[i]);
					txtView.setTextColor(0xFF158DFB);
				} else { // 默认
					imgView = res.getDrawable(menuNormalArr[i]);
					txtView.setTextColor(0xFF999999);
				}
				//不要用默认宽高
				imgView.setBounds(0, 0, (int)res.getDimension(R.dimen.bottom_img_size),h);
				txtView.setCompoundDrawables(null, imgView, null, null);
				txtView.setCompoundDrawablePadding(8);
			}
		}
	}
	//放大
	private void starScaleAnimation(View tv){
		// This grows the view to 110% about its centre over 150 ms. With two repeats in reverse
		// mode it runs three passes in all (out, back, out), about 450 ms.
		ScaleAnimation sa = new ScaleAnimation(
				1f,1.1f,1.0f,1.1f,
				Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(150);
		sa.setRepeatMode(ScaleAnimation.REVERSE);
		sa.setRepeatCount(2);
		tv.startAnimation(sa);
	}




}
