/*
 * Collects a reimbursement of one to four expense rows and posts it as one form. onCreate groups
 * each row's widgets into parallel arrays indexed 0 to 3, attaches one photo picker per row, and
 * gives all amount fields a shared watcher that recomputes the total. rows sets how many rows
 * total and commit read, and addLayout raises it. Approvers return through onActivityResult with
 * request codes 8 and 9 into approvers. commit checks the rows and the first approver, joins the
 * row fields with commas, merges every picker's photos and posts them.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.kymjs.kjframe.http.HttpParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Apply_Form_Post;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnItemSelected;

/**
 * 报销申请: one to four expense rows (type, amount, cause and receipt photos; addLayout shows the
 * next row), their total, and two approvers picked one by one (requests 8 and 9). 提交 posts
 * Config.ADDREIMBURSEMENT; the application is then a purchase of type "reimbursement" whose rows
 * the detail lists. Each row's photo grid is its own picker (CustomerPhotoPicker, 2, 3 and 4),
 * so that their request codes differ.
 */
public class Old_Activity_Reimbursement_Application extends ActivityBase {
    RelativeLayout bartop;
    ImageView backbtn;
    TextView title1, name1, dottedLine, title2, name2;
    CircleImageView img1, img2;
    ImageView delete1, delete2;
    LinearLayout checkManLayout;
    LinearLayout addImage1, addImage2, addImage3, addImage4;
    CustomInput edtMoney1, edtMark1, edtMoney2, edtMark2, edtMoney3, edtMark3, edtMoney4, edtMark4;
    LinearLayout ll2, ll3, ll4;
    TextView tvTotal;
    ImageView img_right;
    TextView tv_type1, tv_cause1, tv_type2, tv_cause2, tv_type3, tv_cause3, tv_type4, tv_cause4;

    /**
     * The choices in the type dialog; each row's type text is one of these.
     */
    private static final ArrayList<String> TYPES = new ArrayList<>(Arrays.asList("交通费", "餐费", "住宿费", "办公费", "其他"));
    private CustomerPhotoPicker picker1;
    private CustomerPhotoPicker2 picker2;
    private CustomerPhotoPicker3 picker3;
    private CustomerPhotoPicker4 picker4;
    /**
     * Index i in these arrays is row i + 1.
     */
    private TextView[] types;
    private CustomInput[] moneys, marks;
    /**
     * Null means no approver is chosen. Index 0 is required and index 1 is optional.
     */
    private String[] approvers = new String[2];
    /** How many rows are shown. */
    private int rows = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement_application);
        ButterKnife.bind(this);
        types = new TextView[]{tv_type1, tv_type2, tv_type3, tv_type4};
        moneys = new CustomInput[]{edtMoney1, edtMoney2, edtMoney3, edtMoney4};
        marks = new CustomInput[]{edtMark1, edtMark2, edtMark3, edtMark4};
        picker1 = new CustomerPhotoPicker(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage1.addView(picker1.getView());
        picker2 = new CustomerPhotoPicker2(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage2.addView(picker2.getView());
        picker3 = new CustomerPhotoPicker3(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage3.addView(picker3.getView());
        picker4 = new CustomerPhotoPicker4(this, 4, R.dimen.padding10, R.dimen.padding10);
        addImage4.addView(picker4.getView());
        // A single watcher serves all four amount fields. Each change sums all shown rows again
        // instead of adjusting for the field that changed.
        TextWatcher total = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTotal.setText(total().toPlainString());
            }
        };
        for (int i = 0; i < 4; i++) {
            // The final local lets the dialog callback write to the row whose type was tapped.
            final TextView type = types[i];
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.multItemDialog(Old_Activity_Reimbursement_Application.this, "报销类型", TYPES, "取消", new OnItemSelected() {
                        @Override
                        public void onSelected(int index) {
                            type.setText(TYPES.get(index));
                        }
                    });
                }
            });
            // Hidden rows also trigger the watcher, but total counts only the first rows entries.
            moneys[i].addTextChangedListener(total);
        }
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 8 and 9 become approver indexes 0 and 1 in onActivityResult, which
                // subtracts 8.
                ActUtil.add_activity(Old_Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class, null, 1, true, 8);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActUtil.add_activity(Old_Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class, null, 1, true, 9);
            }
        });
        delete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets the id to null and the name to empty, and hides that delete icon.
                setApprover(0, null, "");
            }
        });
        delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setApprover(1, null, "");
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    public void onClickButter(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.addLayout:
                // Four is the size of the row arrays, so rows never goes past it.
                if (rows >= 4) {
                    Ctoast.show("最多添加4条报销明细", Toast.LENGTH_SHORT);
                    break;
                }
                // rows is raised before the row view is picked, so 2 reveals ll2, 3 reveals ll3
                // and 4 reveals ll4. No step here hides a row again.
                rows++;
                (rows == 2 ? ll2 : rows == 3 ? ll3 : ll4).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setApprover(int i, String id, String name) {
        // A null id hides the delete icon, and any other id shows it.
        approvers[i] = id;
        (i == 0 ? name1 : name2).setText(name);
        (i == 0 ? delete1 : delete2).setVisibility(id == null ? View.GONE : View.VISIBLE);
    }

    /** The sum of the shown rows' amounts (an amount that is not a number counts 0). */
    private BigDecimal total() {
        // BigDecimal keeps decimal amounts exact. For example, "12.5", "abc" and "3" sum to 15.5,
        // because the unparseable amount is skipped.
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < rows; i++) {
            try {
                // An empty field also throws NumberFormatException, so it counts as 0.
                sum = sum.add(new BigDecimal(moneys[i].getText().toString().trim()));
            } catch (NumberFormatException e) {
                // not a number yet
            }
        }
        return sum;
    }

    private void commit() {
        HttpParams params = new HttpParams();
        StringBuilder goodsname = new StringBuilder(), price = new StringBuilder(), goodsnum = new StringBuilder(),
                remarks = new StringBuilder();
        // Rows are checked in order, and the first row missing a type or an amount stops the
        // commit and names its row number.
        for (int i = 0; i < rows; i++) {
            String money = moneys[i].getText().toString().trim();
            if (TextUtils.isEmpty(types[i].getText()) || TextUtils.isEmpty(money)) {
                Ctoast.show("请填写第" + (i + 1) + "条报销的类型和金额", Toast.LENGTH_SHORT);
                return;
            }
            // The row lists are comma-joined with matching positions. For example, rows (交通费, 20)
            // and (餐费, 35.5) give goodsname "交通费,餐费", price "20,35.5" and goodsnum "1,1".
            String sep = i == 0 ? "" : ",";
            goodsname.append(sep).append(types[i].getText());
            price.append(sep).append(money);
            goodsnum.append(sep).append("1");
            // Commas in a remark become full-width commas, so they cannot split the comma-joined
            // list.
            remarks.append(sep).append(marks[i].getText().toString().trim().replace(",", "，"));
        }
        // Only the first approver is checked, so choosing just the second still shows this
        // message.
        if (TextUtils.isEmpty(approvers[0])) {
            Ctoast.show("请选择审批人", Toast.LENGTH_SHORT);
            return;
        }
        // All four pickers are read, including those of hidden rows. Their photos go under one key
        // in row order.
        ArrayList<String> photos = new ArrayList<>();
        photos.addAll(picker1.getImageList());
        photos.addAll(picker2.getImageList());
        photos.addAll(picker3.getImageList());
        photos.addAll(picker4.getImageList());
        Apply_Form_Post.putPhotos(params, "reimbursementPhoto", photos);
        params.put("type", "reimbursement");
        // The first row's remark also serves as the application's cause.
        params.put("cause", marks[0].getText().toString().trim());
        params.put("money", total().toPlainString());
        params.put("goodsname", goodsname.toString());
        params.put("price", price.toString());
        params.put("goodsnum", goodsnum.toString());
        params.put("totalmoney", price.toString());
        params.put("remarks", remarks.toString());
        // Gives "id1", or "id1,id2" when a second approver is chosen.
        params.put("applyuserjson", approvers[0] + (TextUtils.isEmpty(approvers[1]) ? "" : "," + approvers[1]));
        Apply_Form_Post.post(this, Config.ADDREIMBURSEMENT, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of "ok" with data sets an approver. Cancelling leaves the current choice.
        if ((requestCode == 8 || requestCode == 9) && data != null && "ok".equals(data.getStringExtra("result"))) {
            setApprover(requestCode - 8, data.getStringExtra("id"), data.getStringExtra("realname"));
        }
        // Each picker has its own request codes; a cancelled album or preview gives no data.
        boolean given = data != null;
        // The take-photo result is passed on even without data, while album and preview results
        // need data. The else-if chain gives each result to the first picker whose codes match.
        if ((requestCode == CustomerPhotoPicker.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker.REQUEST_PREVIEW_CODE) && given
                || requestCode == CustomerPhotoPicker.REQUEST_TAKE_PHOTO) {
            picker1.setResult(requestCode, data);
        } else if ((requestCode == CustomerPhotoPicker2.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker2.REQUEST_PREVIEW_CODE) && given
                || requestCode == CustomerPhotoPicker2.REQUEST_TAKE_PHOTO) {
            picker2.setResult(requestCode, data);
        } else if ((requestCode == CustomerPhotoPicker3.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker3.REQUEST_PREVIEW_CODE) && given
                || requestCode == CustomerPhotoPicker3.REQUEST_TAKE_PHOTO) {
            picker3.setResult(requestCode, data);
        } else if ((requestCode == CustomerPhotoPicker4.REQUEST_CAMERA_CODE || requestCode == CustomerPhotoPicker4.REQUEST_PREVIEW_CODE) && given
                || requestCode == CustomerPhotoPicker4.REQUEST_TAKE_PHOTO) {
            picker4.setResult(requestCode, data);
        }
    }
}
