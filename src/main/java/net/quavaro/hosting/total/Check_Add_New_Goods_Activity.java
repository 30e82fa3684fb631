/*
 * Builds a form for a goods purchase request and posts it to the server. The form has up to four
 * goods rows with computed totals, a store choice, a cause and the approvers. onCreate reads the
 * launching extras, then initPeople and intView set up the views. Text watchers keep each row
 * total and the grand total in step with what is typed. Approvers are either a fixed list passed
 * in the extras (applymantype "1") or rows the user fills through a people chooser, whose picks
 * come back in onActivityResult. The commit button runs checkPostAction, which either marks the
 * missing fields or calls post; post sends the form, and postback closes the screen once the
 * server reports status "0".
 */
package net.quavaro.hosting.total;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.home.ApprovedAddTemplateActivity;
import net.quavaro.hosting.home.ApprovedHeadAdapter;
import net.quavaro.hosting.home.BaseChoosePeopleActivity;
import net.quavaro.hosting.home.bean.ApprovedPeopleListBean;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.FullyLinearLayoutManager;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.User;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.DensityUtils;

/**
 * Keeps the goods rows (list1), the approver rows (list), the chosen people strip (mSelectPeoples)
 * and the row being picked (chooseIndex) as fields, so listeners, the adapter and onActivityResult
 * all act on the same state. It also receives spinner callbacks.
 */
public class Check_Add_New_Goods_Activity extends ActivityBase implements CustomSpinner.onSpinnerListener {
    private TextView tv_tip;
    private HorizontalScrollView peopleSv;
    private LinearLayout ll_sawtooth;
    private RelativeLayout fix_receive_rl;
    private LinearLayout peopleContainer, addLayout;
    private ImageView add_people;
    private RecyclerView recyclerView, recyclerView_people;
    private CustomInput tvcause;
    private TextView tvAllTotal;
    private LinearLayout parentLayout;
    private ImageView backbtn, img1, img2, delete1, delete2;
    private TextView okbtn, commit, tvtitle, tvtype;
    private CustomSpinner storeSp;
    /**
     * Display names for the store spinner; storeArrValue holds the matching values at the same
     * index, and resetStore keeps both lists in step.
     */
    private ArrayList<String> storeArr = new ArrayList<>();
    private ArrayList<String> storeArrValue = new ArrayList<>();
    private UserEntity user;
    /**
     * Views that failed the last checkPostAction; it is cleared at the start of each check.
     */
    private ArrayList<View> errorArr = new ArrayList<>();
    private HttpParams params;
    /**
     * Goods rows in the order they were added; rows are only added, never removed, and at most
     * four can exist.
     */
    private List<Check_Goods_Item> list1 = new ArrayList<Check_Goods_Item>();
    private TextView name1, name2, dottedLine;
    private LinearLayout checkmanLayout;
    /**
     * Generated once in onCreate and passed to PostUtil on every post from this screen.
     */
    private String ramdom = "";
    /**
     * Gate the pickers behind img1 and img2; the delete handlers set them back to true, and
     * nothing shown here sets them to false.
     */
    private boolean isClicked1 = true, isClicked2 = true;
    /**
     * People picked through request codes 8 and 9; the delete buttons set them back to null.
     */
    private TaskManEntity taskManEntity1, taskManEntity2;
    private String type = "";//othershop,oashop

    private ApprovedHeadAdapter headAdapter;
    /**
     * Stays null unless applymantype is "1", when it is filled from the "userjson" extra.
     */
    private ArrayList<UserJson> userJsonList = null;
    private ApprovedPeopleAdapter peopleAdapter;
    /**
     * People shown as circles in peopleContainer; it is capped at four both by the add button and
     * by onActivityResult.
     */
    private ArrayList<User> mSelectPeoples = new ArrayList<>();
    /**
     * Approver rows shown by ApprovedPeopleAdapter; initPeople seeds one blank row, and the
     * adapter keeps between one and four rows.
     */
    private List<ApprovedPeopleListBean> list = new ArrayList<>();
    /**
     * Row of list that the next approver pick (request code 15) is written into; it is set when a
     * row's name is tapped.
     */
    private int chooseIndex = 0;
    Bundle bundle;
    private String applymantype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initPeople and intView look up their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_add_new_goods_activity);
        // Every later step reads this bundle, so the screen expects to be launched with extras.
        bundle = getIntent().getExtras();
        user = Find_User_Company_Utils.FindUser();
        ramdom = RandomUtils.random32();

        // initPeople has to run first, because intView changes the visibility of
        // recyclerView_people and tv_tip, which only initPeople looks up.
        initPeople();
        intView();

        // The title extra decides the type sent to the server: 办公用品申购 maps to "oashop", and any
        // other title maps to "othershop".
        if ("办公用品申购".equals(bundle.getString("title"))) {
            type = "oashop";
        } else {
            type = "othershop";
        }
        tvtitle.setText(bundle.getString("title"));
        tvtype.setText(bundle.getString("title"));
    }


    //初始化填写的信息
    private void initPeople() {
        recyclerView_people = (RecyclerView) findViewById(R.id.recyclerView_people);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        // A vertical layout manager with nested scrolling turned off, so the approver list lays
        // out at full height inside the page rather than scrolling by itself.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_people.setLayoutManager(manager);
        recyclerView_people.setNestedScrollingEnabled(false);
        // Starts with one blank approver row, so the user always has a row to tap and the add icon
        // has somewhere to sit.
        list.add(new ApprovedPeopleListBean("", ""));
        peopleAdapter = new ApprovedPeopleAdapter(this);
        recyclerView_people.setAdapter(peopleAdapter);
    }

    private void intView() {
        applymantype = bundle.getString("applymantype");
        fix_receive_rl = (RelativeLayout) findViewById(R.id.fix_receive_rl);
        add_people = (ImageView) findViewById(R.id.add_people);
        peopleSv = (HorizontalScrollView) findViewById(R.id.people_sv);
        peopleContainer = (LinearLayout) findViewById(R.id.people_container);
        ll_sawtooth = (LinearLayout) findViewById(R.id.ll_sawtooth);
        add_people.setOnClickListener(onclicked);
        // In fixed mode the head list of given approvers is shown and the editable approver rows
        // are hidden; in the other mode it is the reverse. The fixed receiver block is hidden in
        // both cases.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 1表示固定 2表示填写
        if ("1".equals(applymantype)) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_sawtooth.setVisibility(View.VISIBLE);
            userJsonList = bundle.getParcelableArrayList("userjson");
            fix_receive_rl.setVisibility(View.GONE);
            recyclerView_people.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_sawtooth.setVisibility(View.GONE);
            fix_receive_rl.setVisibility(View.GONE);
            recyclerView_people.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
        }
        // Only true in fixed mode, so the horizontal head adapter is built only when there is a
        // fixed list to show.
        if (userJsonList != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            headAdapter = new ApprovedHeadAdapter(userJsonList, this, this);
            recyclerView.setAdapter(headAdapter);
        }

        tvcause = (CustomInput) findViewById(R.id.cause);
        tvAllTotal = (TextView) findViewById(R.id.allTotal);
        parentLayout = (LinearLayout) findViewById(R.id.cont);
        addLayout = (LinearLayout) findViewById(R.id.addLayout);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        okbtn = (TextView) findViewById(R.id.okbtn);
        commit = (TextView) findViewById(R.id.commit);
        tvtitle = (TextView) findViewById(R.id.title);
        tvtype = (TextView) findViewById(R.id.type);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        delete1 = (ImageView) findViewById(R.id.delete1);
        delete2 = (ImageView) findViewById(R.id.delete2);
        name1 = (TextView) findViewById(R.id.name1);
        name2 = (TextView) findViewById(R.id.name2);
        dottedLine = (TextView) findViewById(R.id.dottedLine);
        checkmanLayout = (LinearLayout) findViewById(R.id.checkManLayout);
        // The spinner is built on the same storeArr and storeArrValue lists that resetStore fills
        // just after, and resetStore then calls notifyDataSetChanged on it.
        storeSp = new CustomSpinner(this, R.id.store, this, storeArr, storeArrValue, "store");

        resetStore();
        img1.setOnClickListener(onclicked);
        img2.setOnClickListener(onclicked);
        delete1.setOnClickListener(onclicked);
        delete2.setOnClickListener(onclicked);
        img1.setOnLongClickListener(longclicked);
        img2.setOnLongClickListener(longclicked);

        // The check-man block and its dotted line stay hidden until a person comes back under
        // request code 8. The delete icons stay hidden until a long press.
        checkmanLayout.setVisibility(View.GONE);
        dottedLine.setVisibility(View.GONE);
        delete1.setVisibility(View.GONE);
        delete2.setVisibility(View.GONE);
        // The first goods row is created here, so the form always has at least one row to validate
        // and post.
        final Check_Goods_Item item = new Check_Goods_Item();
        parentLayout.addView(item.getView());
        list1.add(item);

        // The price and the quantity fields are watched: the row total and the grand total follow
        // either, and an empty quantity or price counts as 0.
        TextWatcher rowWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int gNum = 0;
                double gPrice = 0;

                // A price typed with a leading dot is refused. Clearing the field calls
                // afterTextChanged again with an empty price, which sets the row total to 0 and
                // refreshes the grand total.
                if (item.getTvPrice().getText().toString().startsWith(".")) {
                    Ctoast.show("请输入正确的数字格式", Toast.LENGTH_SHORT);
                    item.getTvPrice().setText("");
                } else {
                    Clog.log("------计算:" + item.getTvPrice().getText().toString());

                    // Example: quantity "3" and price "2.5" give gNum 3 and gPrice 2.5, so the row
                    // total is CtransUtil.round("7.5").
                    if (item.getNum().getText().toString().length() > 0)
                        gNum = Integer.valueOf(item.getNum().getText().toString());

                    if (item.getTvPrice().getText().toString().length() > 0)
                        gPrice = Double.valueOf(item.getTvPrice().getText().toString());


                    item.getTotal().setText(CtransUtil.round("" + (gNum * gPrice)));
                    Clog.log("数量：" + gNum + "=====价格:" + gPrice);


                    setTotalMoney();
                }
            }
        };
        // The same watcher is attached to both fields, so editing either the price or the quantity
        // recomputes the row.
        item.getTvPrice().addTextChangedListener(rowWatcher);
        item.getNum().addTextChangedListener(rowWatcher);


        addLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The cap counts all rows including the first, so at most three more can be added.
                // Each new row gets its own watcher that is tied to that row only.
                if (list1.size() < 4) {
                    final Check_Goods_Item item = new Check_Goods_Item();
                    parentLayout.addView(item.getView());
                    list1.add(item);
                    TextWatcher rowWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // Same logic as the first row's watcher: a leading dot clears the
                            // price, and otherwise the row total is quantity times price, with an
                            // empty field counting as 0.
                            if (item.getTvPrice().getText().toString().startsWith(".")) {
                                Ctoast.show("请输入正确的数字格式", Toast.LENGTH_SHORT);
                                item.getTvPrice().setText("");
                            } else {

                                int gNum = 0;
                                double gPrice = 0;

                                if (item.getNum().getText().toString().length() > 0)
                                    gNum = Integer.valueOf(item.getNum().getText().toString());

                                if (item.getTvPrice().getText().toString().length() > 0)
                                    gPrice = Double.valueOf(item.getTvPrice().getText().toString());


                                item.getTotal().setText(CtransUtil.round("" + (gNum * gPrice)));
                                Clog.log("数量：" + gNum + "----价格:" + gPrice);

                                setTotalMoney();
                            }
                        }
                    };
                    item.getTvPrice().addTextChangedListener(rowWatcher);
                    item.getNum().addTextChangedListener(rowWatcher);
                } else {
                    Ctoast.show("最多只能添加4项", Toast.LENGTH_SHORT);
                }
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPostAction();
            }
        });
        //管理员才能编辑模板
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the login name "admin" may open the template editor. Everyone else gets a
                // toast and stays on this screen.
                if (!Find_User_Company_Utils.FindUser().getLoginname().equals("admin")) {
                    Ctoast.show("管理员才能编辑模板！", Toast.LENGTH_SHORT);
                } else {
                    Intent in = new Intent(Check_Add_New_Goods_Activity.this,
                            ApprovedAddTemplateActivity.class);
                    // Forwards the template's identifying extras, plus the fixed approvers when
                    // applymantype is "1", and sets isEdit. This screen then finishes, so going
                    // back does not return to the unfinished form.
                    in.putExtra("parentid", bundle.getString("parentid"));
                    in.putExtra("pIndex", bundle.getInt("pIndex"));
                    in.putExtra("id", bundle.getString("id"));
                    in.putExtra("img", bundle.getString("img"));
                    in.putExtra("name", bundle.getString("name"));
                    in.putExtra("applymantype", applymantype);
                    if ("1".equals(applymantype)) {
                        in.putParcelableArrayListExtra("userjson", bundle.getParcelableArrayList("userjson"));
                    }
                    in.putExtra("isEdit", true);
                    startActivity(in);
                    finish();
                }
            }
        });
    }

    /**
     * Adds up the text of every row total, counting an empty total as 0. Example: totals "7.5", ""
     * and "2" give 9.5, which is passed through CtransUtil.round into tvAllTotal.
     */
    private void setTotalMoney() {
        double tmoney = 0;
        for (int i = 0; i < list1.size(); i++) {
            Check_Goods_Item item = list1.get(i);
            tmoney += (item.getTotal().getText().toString().length() > 0) ? Double.valueOf(item.getTotal().getText().toString()) : 0;
            Clog.log("总计：" + CtransUtil.round("" + (tmoney)));
        }
        tvAllTotal.setText(CtransUtil.round("" + (tmoney)));

    }

    /**
     * One listener serves both picker images, their delete icons and the add-people button, and it
     * switches on the view id.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img1:
                    if (isClicked1)
                        ActUtil.add_activity(Check_Add_New_Goods_Activity.this, Task_Man_Choose_Activity.class, null, 1, true, 8);
                    break;
                case R.id.delete1:
                    // Deleting resets the image, the stored person and the name, and hides the
                    // delete icon again. The check-man block that request 8 made visible is left
                    // as it is.
                    img1.setImageResource(R.drawable.check_add);
                    taskManEntity1 = null;
                    delete1.setVisibility(View.GONE);
                    isClicked1 = true;
                    name1.setText("");
                    break;
                case R.id.img2:
                    if (isClicked2)
                        ActUtil.add_activity(Check_Add_New_Goods_Activity.this, Task_Man_Choose_Activity.class, null, 1, true, 9);
                    break;
                case R.id.delete2:
                    img2.setImageResource(R.drawable.check_add);
                    taskManEntity2 = null;
                    delete2.setVisibility(View.GONE);
                    isClicked2 = true;
                    name2.setText("");
                    break;
                case R.id.add_people:
                    // Stops at four people, the same cap onActivityResult applies when it copies
                    // the chooser's list.
                    if (mSelectPeoples.size() >= 4) {
                        Ctoast.show("最多添加4人", Toast.LENGTH_SHORT);
                        return;
                    }
                    BaseChoosePeopleActivity.launch(Check_Add_New_Goods_Activity.this, false,0, mSelectPeoples);
                    break;
            }
        }
    };
    /**
     * A long press on a picker image only shows its delete icon. Returning false leaves the long
     * press unconsumed, so the image's click listener can still fire when the finger lifts.
     */
    private View.OnLongClickListener longclicked = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.img1:
                    delete1.setVisibility(View.VISIBLE);
                    break;
                case R.id.img2:
                    delete2.setVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image suffix built from the add_pic dimension; for example, h = 80 gives
        // "@80w_80h_100Q.jpg", which is appended to the picked person's url.
        int h = (int) App.getInstance().getApplicationContext().getResources()
                .getDimension(R.dimen.add_pic);
        String ss = "@" + h + "w_" + h + "h_100Q.jpg";
        // Requests 8 and 9 read the extras without checking data, and a "result" value of "no"
        // leaves the slot unchanged. Only request 8 reveals the check-man block and the dotted
        // line.
        if (requestCode == 8) {
            Bundle bundles = data.getExtras();
            if (!bundles.getString("result").equals("no")) {
                taskManEntity1 = null;
                taskManEntity1 = new TaskManEntity();
                taskManEntity1.setApartment(bundles.getString("apartment"));
                taskManEntity1.setRealname(bundles.getString("realname"));
                taskManEntity1.setRolename(bundles.getString("rolename"));
                taskManEntity1.setId(bundles.getString("id"));
                taskManEntity1.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(img1,
                        bundles.getString("url") + ss, R.drawable.defult_head);
                name1.setText(bundles.getString("realname"));
                checkmanLayout.setVisibility(View.VISIBLE);
                dottedLine.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 9) {
            Bundle bundles = data.getExtras();
            if (!bundles.getString("result").equals("no")) {
                taskManEntity2 = null;
                taskManEntity2 = new TaskManEntity();
                taskManEntity2.setApartment(bundles.getString("apartment"));
                taskManEntity2.setRealname(bundles.getString("realname"));
                taskManEntity2.setRolename(bundles.getString("rolename"));
                taskManEntity2.setId(bundles.getString("id"));
                taskManEntity2.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(img2,
                        bundles.getString("url") + ss, R.drawable.defult_head);
                name2.setText(bundles.getString("realname"));

            }
        }

        // From here on, results are handled only when data is present.
        if (data != null) {
            switch (requestCode) {
                case 15:
                    boolean isAdd=false;
                    // The loop stops at the first approver row that already has the picked id, so
                    // the same person cannot fill two rows. Otherwise the pick is written into the
                    // row at chooseIndex.
                    TaskManEntity peopless=data.getParcelableExtra("extra_result");
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        if (peopless.getId().equals(list.get(i1).id)) {
                            isAdd=true;
                            break;
                        }else{
                            isAdd=false;
                        }
                    }
                    if(isAdd){
                        Ctoast.show("该审批人已添加",0);
                    }else {
                        list.get(chooseIndex).id = peopless.getId();
                        list.get(chooseIndex).name = peopless.getRealname();
                        peopleAdapter.notifyDataSetChanged();
                    }

                    // The same "extra_result" key is also read as a list; when a non-empty list
                    // comes back, it replaces mSelectPeoples with at most its first four people,
                    // and the strip is redrawn.
                    if(data.getExtras()!=null){
                        ArrayList<TaskManEntity> alist=(ArrayList)data.getExtras().getParcelableArrayList("extra_result");
                        if(alist!=null){
                            List<TaskManEntity> peoples = data.getExtras().getParcelableArrayList("extra_result");
                            if (!peoples.isEmpty()) {
                                mSelectPeoples.clear();
                                for (int i = 0; i < peoples.size(); i++) {
                                    if (i < 4) {
                                        mSelectPeoples.add(new User(peoples.get(i).getId(), peoples.get(i).getRealname(),peoples.get(i).getUrl()));
                                    }
                                }
                                showSelectPeoples();
                            }
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Shows the editable approver rows in list. Each row has a numbered label, a tappable name
     * that starts a pick for that row, an add icon and a delete icon.
     */
    public class ApprovedPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public ApprovedPeopleAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(inflater.inflate(R.layout.item_approved_people, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VH viewHolder = (VH) holder;
            // Labels are numbered from 1, so position 0 shows as approver 1.
            viewHolder.tv_approved_name.setText("审批人" + (position + 1) + "：");
            viewHolder.tv_approved_people_name.setText(list.get(position).name);
            // The divider is hidden when there is only one row.
            if (list.size() == 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            // Only the last row shows its add icon; the others use INVISIBLE, which keeps their
            // layout space.
            if ((position + 1) == list.size()) {
                viewHolder.img_add.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_add.setVisibility(View.INVISIBLE);
            }
            // The listeners capture the position at bind time. Every change calls
            // notifyDataSetChanged, so all rows are rebound and their positions stay current.
            viewHolder.img_add.setOnClickListener(new MyClick(position));
            viewHolder.img_delete.setOnClickListener(new MyDelete(position));
            viewHolder.tv_approved_people_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which row the chooser is filling before launching it, because
                    // onActivityResult writes into list at chooseIndex.
                    chooseIndex = position;
                    ChoosePeopleActivity.launch(Check_Add_New_Goods_Activity.this, false,"选择联系人");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_approved_name)
            TextView tv_approved_name;
            @BindView(R.id.tv_approved_people_name)
            TextView tv_approved_people_name;
            @BindView(R.id.view_line)
            View view_line;
            @BindView(R.id.img_add)
            ImageView img_add;
            @BindView(R.id.img_delete)
            ImageView img_delete;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Appends a blank approver row while there are fewer than four. The stored index is not
         * used.
         */
        class MyClick implements View.OnClickListener {
            int index;

            public MyClick(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                if (list.size() < 4) {
                    list.add(new ApprovedPeopleListBean("", ""));
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Removes the row at its bound index unless it is the last remaining row, so list never
         * becomes empty.
         */
        class MyDelete implements View.OnClickListener {
            int index;

            public MyDelete(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                if (list.size() != 1) {
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes the person passed as msg.obj from the strip and rebuilds it, then puts back the
     * horizontal offset saved before the rebuild. The rebuild also posts a scroll to the right
     * end, which runs after this message.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrllX = peopleSv.getScrollX();
            mSelectPeoples.remove(msg.obj);
            showSelectPeoples();
            peopleSv.scrollTo(scrllX, 0);
        }
    };

    /**
     * Rebuilds the strip from scratch: one 30dp circle per person with a 10dp right margin, tagged
     * with its index. Its delete button sends that person to handler rather than changing the list
     * directly.
     */
    private void showSelectPeoples() {
        if (peopleContainer.getChildCount() > 0) {
            peopleContainer.removeAllViews();
        }
        for (final User people : mSelectPeoples) {
            PeopleCircleView peopleCircleView = new PeopleCircleView(this);
            int size = DensityUtils.dip2px(this, 30);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtils.dip2px(this, 10);
            peopleCircleView.setLayoutParams(lp);
            peopleCircleView.setLogoUrl(this, people.getHeadUrl());
            peopleCircleView.setName(people.getUsername());
            peopleCircleView.setTag(mSelectPeoples.indexOf(people));
            peopleCircleView.setDeleteClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = people;
                    handler.sendMessage(msg);
                }
            });
            peopleContainer.addView(peopleCircleView);
        }
        // Posted so that the scroll runs after the new children have been laid out, which shows
        // the most recently added people.
        peopleSv.post(new Runnable() {
            @Override
            public void run() {
                peopleSv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Refills the store lists from the "store" dictionary. Any entry whose name equals the user's
     * store is inserted at index 0, so it shows first. If several entries match, the last one ends
     * up first.
     */
    private void resetStore() {
        storeArr.clear();
        storeArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            if (storeEntity.getDiname().equals(user.getStore())) {
                storeArr.add(0, storeEntity.getDiname());
                storeArrValue.add(0, storeEntity.getDivalue());
            } else {
                storeArr.add(storeEntity.getDiname());
                storeArrValue.add(storeEntity.getDivalue());
            }
        }
        storeSp.notifyDataSetChanged();
    }

    /**
     * A field counts as missing when its text is empty. This covers the cause, the grand total,
     * each row's name, price and quantity, and, outside fixed mode, a missing approver id in every
     * approver row. Each missing view gets the red background. Only when none are missing does the
     * form go to post.
     */
    private void checkPostAction() {
        errorArr.clear();
        if (tvcause.getText().toString().length() < 1) {
            errorArr.add(tvcause);
        }
        if (tvAllTotal.getText().toString().length() < 1) {
            errorArr.add(parentLayout);
            errorArr.add(tvAllTotal);
        }

        for (int i = 0; i < list1.size(); i++) {
            Check_Goods_Item item = list1.get(i);

            if (item.getName().getText().toString().length() < 1) {
                errorArr.add(item.getName());
            }

            if (item.getTvPrice().getText().toString().length() < 1) {
                errorArr.add(item.getTvPrice());
            }

            if (item.getNum().getText().toString().length() < 1) {
                errorArr.add(item.getNum());
            }
        }
        if (!"1".equals(applymantype)) {
            boolean noAdd = true;
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).id)) {
                    noAdd = false;
                    break;
                }
            }
            if (noAdd) {
                errorArr.add(recyclerView_people);
            }
        }

        for (int i = 0; i < errorArr.size(); i++) {
            errorArr.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        if (errorArr.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
        } else {
            post();
        }
    }

    /**
     * Handles the answer to post. The body is read as JSON, and only status "0" counts as success.
     */
    private HttpCallBack postback = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appApplyControllerNew/addOtherApply.action"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // The loading dialog opened in post is hidden on success. On failure, it is hidden too
            // and the network toast is shown.
            loadingShow.hide();
            Clog.log("添加结果：" + t);

            try {
                JSONObject object = new JSONObject(t);
                // On success the screen returns result code 0 with ischange "0" and closes. Any
                // other status shows the server's msg, and text that is not JSON shows a data
                // error toast.
                if ("0".equals(object.optString("status"))) {
                    Ctoast.show("添加成功", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("ischange", "0");
                    intent.putExtras(bundle);
                    setResult(0, intent);
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.hide();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Sends the form as one request; its HttpParams is kept in params so that onPreStart can log
     * it.
     */
    private void post() {
        loadingShow.show();
        params = new HttpParams();
        params.put("userid", user.getUserid());
        params.put("companyid", user.getCompanyid());
        params.put("loginname", user.getRealname());
        params.put("store", storeSp.getValue());
        params.put("type", type);
        params.put("cause", tvcause.getText().toString());
        // regtime is the device clock in milliseconds at the moment of posting.
        params.put("regtime", "" + System.currentTimeMillis());
        params.put("applymenuid",bundle.getString("id"));
        // 2表示用户填写的审批人
        if ("2".equals(applymantype)) {
            StringBuilder applyuserjson = new StringBuilder("");
            for (int i = 0; i < list.size(); i++) {
                if (list.size() == 1) {
                    if (!TextUtils.isEmpty(list.get(0).id))
                        applyuserjson.append(list.get(0).id);
                    break;
                } else {
                    if (!TextUtils.isEmpty(list.get(i).id)) {
                        if (applyuserjson.length() > 0)
                            applyuserjson.append(",");
                        applyuserjson.append(list.get(i).id);
                    }
                }
            }
            params.put("applyuserjson", applyuserjson.toString());
        } else {
            // The fixed approvers are sent as their userids in list order, joined by commas. For
            // example, 11 and 12 give "11,12", and an empty list gives "".
            StringBuilder applyuserjson = new StringBuilder("");
            if (userJsonList.size() == 1) {
                applyuserjson.append(userJsonList.get(0).getUserid());
            } else if (userJsonList.size() > 1) {
                for (int i = 0; i < userJsonList.size(); i++) {
                    if (i == (userJsonList.size() - 1)) {
                        applyuserjson.append(userJsonList.get(i).getUserid());
                    } else {
                        applyuserjson.append(userJsonList.get(i).getUserid() + ",");
                    }
                }
            }
            params.put("applyuserjson", applyuserjson.toString());
        }
        params.put("money", tvAllTotal.getText().toString());
        String name = "";
        String price = "";
        String num = "";
        String money = "";
        int count = 0;
        // Each goods field is sent as one comma-joined string, with the same row order in every
        // string. For example, rows ("pen", 2, 3) and ("ink", 1.5, 2) give goodsname "pen,ink",
        // price "2,1.5" and goodsnum "3,2". A comma is added after every row except the last.
        for (int i = 0; i < list1.size(); i++) {
            Check_Goods_Item item = list1.get(i);
            name = name + item.getName().getText().toString();
            price = price + item.getTvPrice().getText().toString();
            num = num + item.getNum().getText().toString();
            money = money + item.getTotal().getText().toString();

            if (count < list1.size() - 1) {
                name = name + ",";
                price = price + ",";
                num = num + ",";
                money = money + ",";
            }
            count++;
        }

        params.put("goodsname", name);
        params.put("goodsnum", num);
        params.put("price", price);
        params.put("totalmoney", money);
        Clog.log("名称:" + name + " 单价：" + price + " 数量：" + num + " 总计：" + money);

        // The params are passed to PostUtil with a fresh timestamp and the screen's ramdom string
        // before the request is sent. The Math.random query value makes each request URL
        // different.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(),
                ramdom, this);
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNewAnd/addOtherApply.action?n=" + Math.random(), params, postback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog that post may have left open when the screen closes.
        loadingShow.dismiss();
        storeSp = null;
    }


    /**
     * Store choices are not handled here; post reads storeSp.getValue() directly when it builds
     * the request.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }
}
