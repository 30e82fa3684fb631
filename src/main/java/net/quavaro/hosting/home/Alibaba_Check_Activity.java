/*
 * Collects a name and an ID number in two input fields, and on a button tap checks only that
 * neither is empty. If either is empty, it shows a prompt dialog. Otherwise it shows a progress
 * dialog, and a Handler runs a task one second later that dismisses it and shows a success dialog
 * whose confirm button finishes the activity. The dialog and Handler are fields so that onDestroy
 * can cancel the pending task and dismiss the progress dialog if the screen closes during that
 * second.
 */
package net.quavaro.hosting.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.ResourceUtils;
import net.quavaro.hosting.view.ComHeader;

public class Alibaba_Check_Activity extends ActivityBase {
    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.name)
    CustomInput name;
    @BindView(R.id.idnum)
    CustomInput idnum;
    /**
     * Shared by the delayed task and onDestroy so both can dismiss it; each filled-in submit
     * replaces it.
     */
    private MaterialDialog materialDialog;
    /**
     * Built during construction on the main thread, so posted tasks run on the UI thread, where
     * dialogs may be shown.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alibaba_check);
        ButterKnife.bind(this);
        initView();
    }


    @SuppressLint("JavascriptInterface")
    private void initView() {
        tv.setBackgroundDrawable(ResourceUtils.createShape(Color.BLUE, Color.BLUE, 0, (int) (getResources().getDimension(R.dimen.title_button_height) / 2)));

        header.init(this, "开启芝麻认证");

    }


    @OnClick(R.id.tv)
    public void onViewClicked() {
        // Only emptiness is tested; the entered values are not read or sent anywhere else.
        if (TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(idnum.getText().toString())) {
            // Both dialog callbacks are empty, so dismissing the prompt just leaves the form open
            // for editing.
            DialogUtils.normalDialog(this, null, "请输入姓名和身份证号码", "好的", null, new OnSelectedListenner() {
                @Override
                public void positive() {

                }

                @Override
                public void nagetive() {

                }
            });
        } else {
            // Each tap with both fields filled opens a new progress dialog and schedules another
            // task, while the field keeps only the latest dialog.
            materialDialog = DialogUtils.progressDialog(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    materialDialog.dismiss();
                    DialogUtils.normalDialog(Alibaba_Check_Activity.this, null, "认证成功", "确定", null, new OnSelectedListenner() {
                        @Override
                        public void positive() {
                            // Finishing here without setting a result still returns to the caller,
                            // whose onActivityResult then closes it as well.
                            finish();
                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed task cannot open
        // a dialog on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        super.onDestroy();
    }


}
