/*
 * Shows a statistics screen with four tabs; each tab click highlights the tab and puts a lazily
 * created fragment into the content area through initContent. A persisted mode flag, isNormal,
 * decides which of two achievement fragments the total1 tab uses, and it is passed as the inverse
 * isFocus flag to the vacancy and finance fragments. A header button opens a two-item list that
 * changes the mode, saves it and reloads the total1 tab. setTitleShow then swaps the plain title
 * for a two-position SwitchView on some tabs and routes each switch change to the fragment that is
 * showing.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.statistics.Bean.PopupwindowInfo;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.view.OnSelectHeadButtonListener;
import net.quavaro.hosting.view.SelectHeadButton;

public class Statistics_Total_Activity extends ActivityBase {

    /**
     * Back button; the shared click listener closes the activity when it is tapped.
     */
    private ImageView backbtn;
    /**
     * Tab labels whose order is the index shared by titleList and cursonList, so total0 pairs with
     * curson0 and so on.
     */
    private TextView total0,total1,total2,total3;
    /**当前页面的title*/
    private ArrayList<TextView> titleList = new ArrayList<TextView>();

    private Resources re;
    /**
     * Prefs file holding the single "isNormal" flag, read in initView and written by saveAction.
     */
    private SharedPreferences spf;
	/**是否是分散的*/
	private boolean isNormal;

    /**
     * Handles the back button and all four tabs; each tab case highlights itself before its
     * fragment is shown.
     */
    private View.OnClickListener clicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vid=view.getId();
            switch (vid){
				case R.id.backbtn:
					Statistics_Total_Activity.this.finish();
					break;
                case R.id.total0:
                    setTitleClicked(view);
                    // Clearing the field makes the null check always pass, so every visit builds a
                    // fresh vacancy fragment whose isFocus matches the current isNormal.
                    vacancy_fragment = null;
                    if (vacancy_fragment == null) {
                        vacancy_fragment = new Statistics_Total_For_Vacancy_Fragment();
                        vacancy_fragment.setContext(Statistics_Total_Activity.this);
						vacancy_fragment.setActivity(Statistics_Total_Activity.this);
						// isFocus is always the inverse of isNormal.
						if(isNormal){
							vacancy_fragment.isFocus = false;
						}else{
							vacancy_fragment.isFocus = true;
						}
				    }
					// Tab total0 uses header mode 3, not 0; setTitleShow positions do not match
					// tab indices.
					setTitleShow(3);
					initContent(vacancy_fragment);

                    break;
                case R.id.total1:
                    setTitleClicked(view);
					// Only the fragment for the current mode is created or shown; the other mode's
					// fragment stays cached if it was built earlier.
					if(isNormal) {
						//分散式
						if (for_rent_achievement_fragment == null) {
							for_rent_achievement_fragment = new Statistics_Total_For_Rent_Achievement_Fragment();
							for_rent_achievement_fragment.setContext(Statistics_Total_Activity.this);
							for_rent_achievement_fragment.setActivity(Statistics_Total_Activity.this);
						}
						initContent(for_rent_achievement_fragment);
					}else{
						//集中式
						if(focus_for_achievement_fragment==null){
							focus_for_achievement_fragment = new Statistics_Total_Focus_For_Achievement_Fragment();
							focus_for_achievement_fragment.setContext(Statistics_Total_Activity.this);
							focus_for_achievement_fragment.setActivity(Statistics_Total_Activity.this);
						}
						initContent(focus_for_achievement_fragment);
					}
					// Must follow the fragment setup above, because setTitleShow(1) writes into
					// the active mode's achievement fragment.
					setTitleShow(1);
					break;
                case R.id.total2:
                    setTitleClicked(view);
					Bundle bundle = new Bundle();
					Clog.log("isnormal:" + isNormal);
					// On first creation the mode goes in through the "isFocus" argument; later
					// visits set the public isFocus field directly instead.
					if (finance_fragment == null) {
						Clog.log("fragment==null");
						finance_fragment = new Statistics_Total_For_Finance_Fragment();
						finance_fragment.setContext(Statistics_Total_Activity.this);
						finance_fragment.setActivity(Statistics_Total_Activity.this);
						if (isNormal) {
							bundle.putBoolean("isFocus", false);
						} else {
							bundle.putBoolean("isFocus", true);
						}
						finance_fragment.setArguments(bundle);
					} else {
						Clog.log("不为空 isnormal:" + isNormal);
						if (isNormal) {
							finance_fragment.isFocus = false;
						} else {
							finance_fragment.isFocus = true;
						}
					}
					initContent(finance_fragment);
					// Runs after the fragment exists because mode 4 assigns
					// finance_fragment.parent.
					setTitleShow(4);
                    break;
                case R.id.total3:
                    setTitleClicked(view);
                    if (global_fragment == null)  {
                        global_fragment = new Statistics_Total_For_Global_Fragment();
                        global_fragment.setContext(Statistics_Total_Activity.this);
						global_fragment.setActivity(Statistics_Total_Activity.this);
				    }
					// The global tab shows the plain title and hides the switch.
					setTitleShow(2);
					initContent(global_fragment);
                    break;
            }
        }
    };
	/**
	 * Underline views under the tabs, colored by setTitleClicked.
	 */
	private TextView tCurson0;
	private TextView tCurson1;
	private TextView tCurson2;
	private TextView tCurson3;

	/**
	 * Parallel to titleList: index i is the underline of tab i.
	 */
	private ArrayList<TextView> cursonList = new ArrayList<TextView>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_total_activity);
        re = getResources();
        initView();

    }

	private List<PopupwindowInfo> listpop;
	private SelectHeadButton editBtn;
	private RecyclerView rv;

	private PopupwindowAdapter adapter;

	private TextView title;
	public SwitchView finance_switch;
	/**
	 * Binds the views, reads the saved mode, loads the total1 tab for that mode and then builds
	 * the header list for choosing the mode.
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		finance_switch = (SwitchView)findViewById(R.id.finance_switch);

        backbtn = (ImageView) findViewById(R.id.backbtn);
        total0 = (TextView) findViewById(R.id.total0);
        total1 = (TextView) findViewById(R.id.total1);
		total2 = (TextView) findViewById(R.id.total2);
        total3 = (TextView) findViewById(R.id.total3);
        tCurson0 = (TextView) findViewById(R.id.curson0);
        tCurson1 = (TextView) findViewById(R.id.curson1);
		tCurson2 = (TextView) findViewById(R.id.curson2);
		tCurson3 = (TextView) findViewById(R.id.curson3);
		editBtn = (SelectHeadButton) findViewById(R.id.editbtn);
        total0.setOnClickListener(clicked);
		total1.setOnClickListener(clicked);
		total2.setOnClickListener(clicked);
		total3.setOnClickListener(clicked);
        titleList.add(total0);
		titleList.add(total1);
		titleList.add(total2);
		titleList.add(total3);
		cursonList.add(tCurson0);
		cursonList.add(tCurson1);
		cursonList.add(tCurson2);
		cursonList.add(tCurson3);
        backbtn.setOnClickListener(clicked);

		//集中与分散保存的 SharedPreferences
		spf = getSharedPreferences("isNormal_qft",Context.MODE_PRIVATE);
		// With no saved choice the mode defaults to true, which is the first list entry.
		isNormal = spf.getBoolean("isNormal", true);
		finance_switch.setString("合同开始时间", "信息录入时间");
		finance_switch.setmOnSwitchListener(new SwitchView.onSwitchListener() {
			@Override
			public void onSwitch(int position, String elsect_name) {
				// Position 1 sends "ctime" and any other position sends "stime" to the achievement
				// fragment for the current mode. setTitleShow(1) inside chageAction replaces this
				// listener right away.
				if (position == 1) {
					if (isNormal) {
						for_rent_achievement_fragment.setRemindChange("ctime");
					} else {
						focus_for_achievement_fragment.setRemindChange("ctime");
					}
				}else{
					if (isNormal) {
						for_rent_achievement_fragment.setRemindChange("stime");
					} else {
						focus_for_achievement_fragment.setRemindChange("stime");
					}

				}
			}
		});
		//切换页面操作
		chageAction();
		editBtn = (SelectHeadButton)findViewById(R.id.editbtn);
		rv = (RecyclerView)findViewById(R.id.rv);

		listpop = new ArrayList<>();
		// Index 0 is the isNormal == true entry and index 1 is the other, so exactly one entry
		// starts selected.
		listpop.add(new PopupwindowInfo("分散式", isNormal, "分散式"));
		listpop.add(new PopupwindowInfo("集中式", !isNormal? true:false, "集中式"));


		adapter = new PopupwindowAdapter(listpop, this, new Item_Select_Listener() {
			@Override
			public void selectItem(int position) {
				// Hides the list, shows the chosen label in the header, stores the mode and
				// reloads the total1 tab for it.
				rv.setVisibility(View.GONE);
				editBtn.changeTitle(listpop.get(position).getValue());
				if(position==0){
					isNormal = true;
					saveAction();
					chageAction();
				}else{
					isNormal = false;
					saveAction();
					chageAction();
				}
			}
		});
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(adapter);

		// The header starts with the label of the saved mode; onDismiss(true) hides the list and
		// onDismiss(false) shows it.
		editBtn.init(this, isNormal ? "分散式" : "集中式", new OnSelectHeadButtonListener() {
			@Override
			public void onDismiss(boolean isdown) {
				if (isdown) {
					rv.setVisibility(View.GONE);
				} else rv.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 切换 页面操作
	 */
	private void chageAction() {
		// Always selects tab total1, whatever tab was open, so a mode change always lands on the
		// achievement view for the new mode.
		setTitleClicked(total1);
		if (isNormal) {
			//分散式
			if (for_rent_achievement_fragment == null) {
				for_rent_achievement_fragment = new Statistics_Total_For_Rent_Achievement_Fragment();
				for_rent_achievement_fragment.setContext(Statistics_Total_Activity.this);
				for_rent_achievement_fragment.setActivity(Statistics_Total_Activity.this);
			}
			initContent(for_rent_achievement_fragment);
			// Hands the fragment the shared switch so it can read or drive it.
			for_rent_achievement_fragment.switchView = finance_switch;
		} else {
			//集中式
			if(focus_for_achievement_fragment==null){
				focus_for_achievement_fragment = new Statistics_Total_Focus_For_Achievement_Fragment();
				focus_for_achievement_fragment.setContext(Statistics_Total_Activity.this);
				focus_for_achievement_fragment.setActivity(Statistics_Total_Activity.this);
			}
			initContent(focus_for_achievement_fragment);
			focus_for_achievement_fragment.switchView = finance_switch;
		}
		setTitleShow(1);
	}

	/**
	 * 集中与分散保存
	 */
	private void saveAction() {
			// apply() writes asynchronously; the in-memory isNormal is already updated, so the UI
			// does not wait for the write.
			SharedPreferences.Editor editor = spf.edit();
			editor.putBoolean("isNormal", isNormal);
			editor.apply();
	}

    /**切换 titleshow 页面*/
    private void setTitleShow(int position) {
        // Modes: 1 achievement (total1), 2 global (total3), 3 vacancy (total0), 4 finance
        // (total2). Modes 1 and 4 show the switch and hide the title; modes 2 and 3 do the
        // reverse.
        switch (position){
            case 1:
				//初始化switch 页面
				if (isNormal) {
					// Precondition: the achievement fragment for the current mode has already been
					// created.
					for_rent_achievement_fragment.switchView = finance_switch;
				} else {
					focus_for_achievement_fragment.switchView = finance_switch;
				}
				// Relabels the switch and replaces its listener, because mode 4 rewires the same
				// SwitchView for finance.
				finance_switch.setString("合同开始时间","信息录入时间");
				finance_switch.setmOnSwitchListener(new SwitchView.onSwitchListener() {
					@Override
					public void onSwitch(int position, String elsect_name) {
						if (position == 1) {
							if (isNormal) {
								for_rent_achievement_fragment.setRemindChange("ctime");
							} else {
								focus_for_achievement_fragment.setRemindChange("ctime");
							}
						} else {
							if (isNormal) {
								for_rent_achievement_fragment.setRemindChange("stime");
							} else {
								focus_for_achievement_fragment.setRemindChange("stime");
							}

						}
					}
				});

				// The switch takes the title's place in the header.
				title.setVisibility(View.GONE);
				finance_switch.setVisibility(View.VISIBLE);
				break;
			case 2:
				title.setVisibility(View.VISIBLE);
				finance_switch.setVisibility(View.GONE);
				break;
			case 3:
				//空置率
				title.setVisibility(View.VISIBLE);
				finance_switch.setVisibility(View.GONE);
				break;
			case 4:
				//财务
				finance_fragment.parent = finance_switch;
				title.setVisibility(View.GONE);
				finance_switch.setVisibility(View.VISIBLE);
				finance_switch.setString("有效开始时间", "应收/应支时间");
				finance_switch.setmOnSwitchListener(new SwitchView.onSwitchListener() {
					@Override
					public void onSwitch(int position, String elsect_name) {
						// Position 1 sends "trueDate" and any other position sends "payDate".
						if (position == 1) {
							finance_fragment.setRemindChange("trueDate");
						} else {
							finance_fragment.setRemindChange("payDate");
						}
					}
				});
				break;
        }
    }

    /**设置 Title 背景颜色*/
    private void setTitleClicked(View total) {
        // Compares tabs by view id, so index i colors both tab i and underline i: the match gets
        // blue text and a blue underline, the others get grey text and a white underline. An id
        // with no match leaves every tab grey.
        for(int i=0;i<titleList.size();i++){
            if(total.getId() == titleList.get(i).getId()){
                titleList.get(i).setTextColor(re.getColor(R.color.light_bule_backgroud));
				cursonList.get(i).setBackgroundColor(re.getColor(R.color.light_bule_backgroud));
            }else{
				titleList.get(i).setTextColor(re.getColor(R.color.decoration_txt_grey));
				cursonList.get(i).setBackgroundColor(re.getColor(R.color.white));
            }
        }
    }

    /**
     * Fragments are built on first use and reused after that, apart from the vacancy fragment,
     * which the total0 case rebuilds on every click.
     */
    private Statistics_Total_Focus_For_Achievement_Fragment focus_for_achievement_fragment;
    private Statistics_Total_For_Finance_Fragment finance_fragment;
    private Statistics_Total_For_Global_Fragment global_fragment;
    private Statistics_Total_For_Rent_Achievement_Fragment for_rent_achievement_fragment;
    private Statistics_Total_For_Vacancy_Fragment vacancy_fragment;

    private String type="normal";
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key press finishes the activity and consumes the event; repeats from
        // a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                ) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
