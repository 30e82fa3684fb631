/*
 * Builds a recharge screen whose price rows and invoice input rows are created in code rather than
 * from the layout. initData fills price_list and invoice_value, then initView turns them into
 * views. Clicking a price row records its index, updates the total text and rebuilds every price
 * row so only that one is highlighted. A per-row MyTextWatcher copies each invoice field's text
 * back into invoice_value, which commitData later logs. The two tab headers recolour themselves,
 * set rechargeWay and rerun initData, which resets both lists and rebuilds both sections.
 */
package net.quavaro.hosting.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.ResourceUtils;

public class MyRecharge extends ActivityBase {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.rechargemessage)
    TextView rechargemessage;
    @BindView(R.id.curson1)
    TextView curson1;
    @BindView(R.id.rentercontract)
    TextView rentercontract;
    @BindView(R.id.curson2)
    TextView curson2;
    @BindView(R.id.priceitem)
    LinearLayout priceitem;
    @BindView(R.id.invoiceitem)
    LinearLayout invoiceitem;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.lines)
    LinearLayout lines;

    private int rechargeWay = 0;//0对应rechargemessage，1对应rentercontract
    /**
     * Index into price_list of the last clicked row; it starts at 0, the same row initView
     * highlights.
     */
    private int selectedItem = 0;
    private int keyColor = 0xff666666;
    /**
     * Amounts in yuan, one per price row; a row's index here is the index its click handler
     * reports.
     */
    private ArrayList<Integer> price_list = new ArrayList<>();
    /**
     * One string per invoice row, kept current by MyTextWatcher; its size fixes how many invoice
     * rows are built.
     */
    private ArrayList<String> invoice_value = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrecharge);
        ButterKnife.bind(this);
        // Before any row is clicked the total shows 0; the resource string is a format filled with
        // the amount and then parsed as HTML.
        total.setText(Html.fromHtml(String.format(getResources().getString(R.string.myrecharge_total), 0)));
        // Ticking the box shows the invoice rows and unticking hides them with GONE, so they take
        // no space.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    invoiceitem.setVisibility(View.VISIBLE);
                }else{
                    invoiceitem.setVisibility(View.GONE);
                }
            }
        });
        // The invoice rows start hidden whatever the checkbox's first state is, until the listener
        // sees a change.
        invoiceitem.setVisibility(View.GONE);
        // This must follow ButterKnife.bind, because initView adds children to the bound priceitem
        // and invoiceitem containers.
        initData();
    }

    private void initData() {
        if (rechargeWay == 0) {
        }

        //初始化假的发票输入框的值
        invoice_value.clear();
        // Clearing first means a tab switch starts over rather than appending; the six slots are
        // needed before the rows exist, since each watcher calls set(position) on an index that
        // must already be present.
        invoice_value.add("");
        invoice_value.add("");
        invoice_value.add("");
        invoice_value.add("");
        invoice_value.add("");
        invoice_value.add("");

        //初始化充值价格的值
        price_list.clear();
        // Five amounts here give five price rows separated by four divider lines.
        price_list.add(1);
        price_list.add(12);
        price_list.add(123);
        price_list.add(1234);
        price_list.add(12345);

        //设置初始化布局数据
        initView();


    }

    private void initView() {

        // Position 0 makes the first amount the highlighted row after every reset.
        setPriceItems(0);
        setInvoiceItems();
    }

    private void setInvoiceItems() {
        // Each call rebuilds from scratch, so rerunning initData cannot stack duplicate rows and
        // any typed text is lost with the old inputs.
        invoiceitem.removeAllViews();
        for (int j = 0; j < invoice_value.size(); j++) {
            invoiceitem.addView(creatInvoiceItem("水军", 0xffff0000, "please type word", j));
            if (j != (invoice_value.size() - 1)) {
                // Dividers go only between rows: six values give six rows and five inset lines,
                // none after the last.
                invoiceitem.addView(creatIntervalLine(true));
            }
        }
    }

    /**
     * Rebuilds every row and highlights only the one at position; e.g. setPriceItems(2) draws the
     * 123 row with a blue fill and white price text, and the other four rows with a white fill and
     * blue price text.
     */
    private void setPriceItems(final int position) {
        priceitem.removeAllViews();
        for (int i = 0; i < price_list.size(); i++) {
            if (i == position) {
                priceitem.addView(creatPriceItem("abc", "def", price_list.get(i), 0xff0000ff, 0xff0000ff, 0xffffffff, i));
            } else {
                priceitem.addView(creatPriceItem("abc", "def", price_list.get(i), 0xffffffff, 0xff000000, 0xff0000ff, i));
            }
            if (i != (price_list.size() - 1)) {
                priceitem.addView(creatIntervalLine(false));
            }
        }
    }

    //创建价格界面上的item
    private View creatPriceItem(String name, String remark, final int price, int bacgroundColor, int nameColor, int priceColor, final int i) {
        // Each row is a horizontal LinearLayout: a left column holding the name and remark, then a
        // pill-shaped price label on the right.
        LinearLayout price_LL = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        price_LL.setLayoutParams(layoutParams);
        price_LL.setPadding((int) getResources().getDimension(R.dimen.padding10), (int) getResources().getDimension(R.dimen.padding5), (int) getResources().getDimension(R.dimen.padding10), (int) getResources().getDimension(R.dimen.padding5));
        price_LL.setOrientation(LinearLayout.HORIZONTAL);
        price_LL.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout left_LL = new LinearLayout(this);
        // Zero width with weight 1 lets the left column take all space the price label leaves.
        LinearLayout.LayoutParams layoutParams_left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        left_LL.setLayoutParams(layoutParams_left);
        left_LL.setOrientation(LinearLayout.VERTICAL);
        left_LL.setGravity(Gravity.CENTER_VERTICAL);

        //产品名称
        TextView tv_name = new TextView(this);
        // Zero height with weight 1 on both the name and the remark splits the left column's
        // height evenly between them.
        LinearLayout.LayoutParams layoutParams_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        tv_name.setLayoutParams(layoutParams_name);
        tv_name.setGravity(Gravity.CENTER_VERTICAL);
        tv_name.setTextColor(nameColor);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.main_news_title_size));
        tv_name.setText(name);
        tv_name.setSingleLine();
        left_LL.addView(tv_name);
        //产品描述
        TextView tv_remark = new TextView(this);
        LinearLayout.LayoutParams layoutParams_remark = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams_remark.setMargins(0, 4, 0, 0);
        tv_remark.setLayoutParams(layoutParams_remark);
        tv_remark.setGravity(Gravity.CENTER_VERTICAL);
        tv_remark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_title_size));
        tv_remark.setTextColor(0xff999999);
        tv_remark.setText(remark);
        tv_remark.setSingleLine();
        left_LL.addView(tv_remark);

        price_LL.addView(left_LL);
        TextView tv_price = new TextView(this);
        // The label height is the title text size plus twice padding5; that same sum is used for
        // the invoice fields so the row heights match.
        LinearLayout.LayoutParams layoutParams_price = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (getResources().getDimension(R.dimen.list_title_size) + getResources().getDimension(R.dimen.padding5) * 2));
        tv_price.setLayoutParams(layoutParams_price);
        tv_price.setGravity(Gravity.CENTER);
        tv_price.setTextColor(priceColor);
        // Shows the amount followed by the yuan sign, e.g. 123 becomes "123元".
        tv_price.setText(price + "元");
        tv_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_title_size));
        tv_price.setSingleLine();
        tv_price.setPadding((int) getResources().getDimension(R.dimen.padding10), 0, (int) getResources().getDimension(R.dimen.padding10), 0);
        // The background shape gets the fill colour, the price colour, width 2 and half the label
        // height as its last argument.
        tv_price.setBackgroundDrawable(ResourceUtils.createShape(bacgroundColor,priceColor,2,(int) (getResources().getDimension(R.dimen.list_title_size) + getResources().getDimension(R.dimen.padding5) * 2)/2));
        price_LL.addView(tv_price);

        //点击事件
        price_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i and price are the values captured when this row was built, so the click
                // reports the row's own index and amount.
                selectedItem = i;
                total.setText(Html.fromHtml(String.format(getResources().getString(R.string.myrecharge_total), price)));
                //改变背景
                setPriceItems(i);
            }
        });

        return price_LL;
    }


    //创建发票布局中的item
    private View creatInvoiceItem(String key, int valueColor, String valueHint, int position) {
        // Builds one invoice row: a fixed-size key label followed by a CustomInput that fills the
        // rest of the width.
        LinearLayout invoice_LL = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        invoice_LL.setLayoutParams(layoutParams);
        invoice_LL.setOrientation(LinearLayout.HORIZONTAL);
        invoice_LL.setGravity(Gravity.CENTER_VERTICAL);
        //key
        TextView tv_invoiceKey = new TextView(this);
        LinearLayout.LayoutParams layoutParams_key = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (getResources().getDimension(R.dimen.list_title_size) + getResources().getDimension(R.dimen.padding5) * 2));
        layoutParams_key.setMargins((int) getResources().getDimension(R.dimen.padding10),(int) getResources().getDimension(R.dimen.padding10),(int) getResources().getDimension(R.dimen.padding10),(int) getResources().getDimension(R.dimen.padding10));
        tv_invoiceKey.setLayoutParams(layoutParams_key);
        tv_invoiceKey.setGravity(Gravity.CENTER_VERTICAL);
        tv_invoiceKey.setTextColor(keyColor);
        tv_invoiceKey.setText(key);
        tv_invoiceKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_title_size));
        tv_invoiceKey.setSingleLine();
        invoice_LL.addView(tv_invoiceKey);

        //value
        CustomInput et_value = new CustomInput(this);
        // Each input gets its own watcher bound to its row index, so typing writes only to that
        // row's slot in invoice_value.
        MyTextWatcher mTxtWatcher=new MyTextWatcher(position);

        LinearLayout.LayoutParams layoutParams_value = new LinearLayout.LayoutParams(0, (int) (getResources().getDimension(R.dimen.list_title_size) + getResources().getDimension(R.dimen.padding5) * 2),1);
        // No left margin here, because the key label's right margin already separates the two.
        layoutParams_value.setMargins(0, (int) getResources().getDimension(R.dimen.padding10), (int) getResources().getDimension(R.dimen.padding10), (int) getResources().getDimension(R.dimen.padding10));
        et_value.setLayoutParams(layoutParams_value);
        et_value.setBackgroundColor(0xffffffff);
        et_value.setGravity(Gravity.CENTER_VERTICAL);
        et_value.setPadding(0, 0, 0, 0);
        et_value.setSingleLine();
        et_value.setFocusable(true);
        et_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_title_size));
        et_value.setTextColor(valueColor);
        et_value.setHint(valueHint);
        et_value.addTextChangedListener(mTxtWatcher);
        invoice_LL.addView(et_value);
        return invoice_LL;
    }

    @OnClick({R.id.back_ll, R.id.rechargemessage, R.id.rentercontract, R.id.commit})
    public void onViewClicked(View view) {
        // The two tab cases are mirror images: the chosen tab and its underline turn blue, the
        // other tab's text goes dark grey and its underline white.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.rechargemessage:
                rechargemessage.setTextColor(0xff099fde);
                curson1.setBackgroundColor(0xff099fde);
                rentercontract.setTextColor(0xff363636);
                curson2.setBackgroundColor(0xffffffff);
                rechargeWay = 0;
                // Rerunning initData resets the amounts and the invoice slots and rebuilds both
                // sections, so typed invoice text and the highlight are reset when a tab is
                // clicked.
                initData();
                break;
            case R.id.rentercontract:
                rechargemessage.setTextColor(0xff363636);
                curson1.setBackgroundColor(0xffffffff);
                rentercontract.setTextColor(0xff099fde);
                curson2.setBackgroundColor(0xff099fde);
                rechargeWay = 1;
                initData();
                break;
            case R.id.commit:
                commitData();
                break;
        }
    }

    private void commitData() {
        // Logs every invoice slot in row order, each followed by a row of asterisks; empty fields
        // log just the asterisks.
        for(int i=0;i<invoice_value.size();i++) {
            Clog.log(invoice_value.get(i) + "*********************");
        }
    }

    /**
     * creat a interval line of a linearlayout
     */
    private View creatIntervalLine(boolean hadMargin) {
        // Builds a 2-pixel grey divider; with hadMargin it is inset by padding10 on both sides
        // (invoice rows), otherwise it spans the full width (price rows).
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        if (hadMargin)
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.padding10), 0, (int) getResources().getDimension(R.dimen.padding10), 0);
        else
            layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(0xffe5e5e5);
        return view;
    }

    /**
     * An inner class, so each instance writes straight into the enclosing activity's
     * invoice_value.
     */
    class MyTextWatcher implements TextWatcher {

        private int position=0;

        public MyTextWatcher(int position) {
            this.position=position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Replaces the slot with the whole current text after each edit, so the list always
            // holds the field's latest content.
            invoice_value.set(position, editable.toString());
        }
    }
}
