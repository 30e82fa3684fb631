/*
 * Builds and shows the app's modal dialogs, and sends user choices back through listener callbacks
 * rather than return values; only progressDialog returns its dialog. Most methods follow the same
 * sequence on a plain AlertDialog: show it, resize its window, turn off cancelling, set a custom
 * layout, clear FLAG_ALT_FOCUSABLE_IM, find the views, then attach click listeners. Each click
 * handler dismisses the dialog, either before or after calling the listener. The two masking
 * methods also write the current version code into the "masking" SharedPreferences before showing
 * a full-screen overlay.
 */
package net.quavaro.hosting.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.SyLinearLayoutManager;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.PerspectiveWindow;

/**
 * 对话框工具
 */
public class DialogUtils {
    /**
     * Back press and outside taps are disabled, so the user can leave only through a button. Each
     * button dismisses first and then calls positive or nagetive, so the dialog is already closed
     * when the listener runs.
     */
    public static void normalDialog(Context mContext, String title, String content, String positiveName, String negativeName, final OnSelectedListenner onSelected) {

        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(content)
                .cancelable(false)
                .positiveText(positiveName)
                .negativeText(negativeName)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        onSelected.positive();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        onSelected.nagetive();
                    }
                }).show();
    }

    /**
     * progress(true, 0) gives an indeterminate spinner with a fixed loading message. The dialog is
     * already showing when returned, and nothing in this method closes it, so the caller must
     * dismiss it.
     */
    public static MaterialDialog progressDialog(Context mContext) {

        MaterialDialog builder = new MaterialDialog.Builder(mContext)
                .content("正在努力加载中...")
                .progress(true, 0)
                .show();
        return builder;
    }


    /**
     * The item list is shown through AdapterMultItem. Tapping a row dismisses the dialog and
     * reports that row's position to onSelected. The cancel text only dismisses, with no callback,
     * and because cancelling is left at its default, back press also closes the dialog silently.
     */
    public static void multItemDialog(Context mContext, String title, final ArrayList<String> itemName, String negativeName, final OnItemSelected onSelected) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        // Only the height is forced to MATCH_PARENT; the width keeps the dialog's default.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        dlg.getWindow().setAttributes(params);
        Window window = dlg.getWindow();
        // The layout is set after show() because AlertDialog installs its own layout when first
        // shown, and that would replace a view set earlier.
        window.setContentView(R.layout.multitemdialog);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field; clearing
        // the flag lets views in the custom layout raise the soft keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView titleTv = (TextView) window.findViewById(R.id.title);
        TextView cancel = (TextView) window.findViewById(R.id.nagetivibutton);
        RecyclerView rv = (RecyclerView) window.findViewById(R.id.rv);
        // A null title hides the title row, while an empty string still shows the row, blank.
        if (title == null) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        cancel.setText(negativeName);

        // 初始化recycleview的adapter
        final AdapterMultItem adapter = new AdapterMultItem(itemName, mContext);
        rv.setLayoutManager(new SyLinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        // 点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // 设置recycleview的监听
        adapter.setOnAdapterItemClickListener(new AdapterMultItem.OnAdapterItemClickListener() {
            @Override
            public void click(int position) {
                // The dialog is dismissed before the position is reported, so the callback sees it
                // closed.
                dlg.dismiss();
                onSelected.onSelected(position);
            }
        });
    }

    /**
     * The send button passes the trimmed field text to positive without any format check, so an
     * empty field yields "". Cancel calls nagetive.
     */
    public static void emailDialog(Context mContext, String noticeText, String defaultEmail, final OnEmailDialogListenner onSelected) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();

        /**
         * *在show之后得到Window的引用，得到LayoutParams
         */
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        // The width is 80% of the display width, truncated by the int cast; on a screen 1080 px
        // wide that gives 864 px. The height is left to the layout.
        params.width = (int)(mContext.getResources().getDisplayMetrics().widthPixels * 0.8);

        dlg.getWindow().setAttributes(params);
        //设置不可点击dialog以外的地方消失
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // 设置显示的view
        window.setContentView(R.layout.email_layout);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final EditText email_et = (EditText) window.findViewById(R.id.email_et);
        TextView sendemail = (TextView) window.findViewById(R.id.email_send);
        TextView cancel = (TextView) window.findViewById(R.id.email_cancle);

        TextView notice = (TextView) window.findViewById(R.id.notice);

        // Null arguments are replaced by an empty string before being shown.
        email_et.setText(defaultEmail == null ? "" : defaultEmail);
        notice.setText(noticeText == null ? "" : noticeText);
        // 点击发送
        sendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs before dismiss, the reverse of the cancel handler below.
                onSelected.positive(email_et.getText().toString().trim());
                dlg.dismiss();
            }
        });

        // 点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                onSelected.nagetive();
            }
        });
    }

    //单个输入框的弹出框
    public static void singleInput(Context mContext, String hintText, final String type, final OnEmailDialogListenner onSelected) {

        // Sized and locked like emailDialog. hintText fills both the label above the field and the
        // field's own hint, and the confirm button acts only when type is "mobile".
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();

        /*
         *在show之后得到Window的引用，得到LayoutParams
         */
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);

        dlg.getWindow().setAttributes(params);
        //设置不可点击dialog以外的地方消失
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // 设置显示的view
        window.setContentView(R.layout.dialog_singleinput);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final CustomInput content = (CustomInput) window.findViewById(R.id.content);
        ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
        TextView sure = (TextView) window.findViewById(R.id.sure);
        TextView hinttext = (TextView) window.findViewById(R.id.hinttext);
        // A null hint hides the label. The field hint falls back to a fixed prompt when hintText
        // is null or empty.
        if (hintText == null) {
            hinttext.setVisibility(View.GONE);
        } else {
            hinttext.setVisibility(View.VISIBLE);
            hinttext.setText(hintText == null ? "" : hintText);
        }

        content.setHint(TextUtils.isEmpty(hintText) ? "请输入内容" : hintText);
        // 点击确定
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For "mobile", the trimmed text must pass StringUtils.isMobilePhone. A passing
                // value goes to positive and closes the dialog; a failing one leaves the dialog
                // open and shows a short toast so the user can correct the entry.
                if ("mobile".equals(type)) {
                    if (StringUtils.isMobilePhone(content.getText().toString().trim())) {
                        onSelected.positive(content.getText().toString().trim());
                        dlg.dismiss();
                    } else {
                        Ctoast.show("格式输入有误，请确认", Toast.LENGTH_SHORT);
                    }
                }

            }
        });

        // 点击取消
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing with the cancel icon calls no listener method.
                dlg.dismiss();
            }
        });
    }

    /**
     * The window is 80% by 70% of the display, e.g. 864 x 1344 px on a 1080 x 1920 screen. The
     * "got it" button calls nagetive and then dismisses; the download button dismisses and then
     * passes downloadUrl to positive.
     */
    public static void adDialog(Context mContext, String picUrl, final String downloadUrl, final OnEmailDialogListenner onSelected) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();

        /**
         * * 在show之后得到Window的引用，得到LayoutParams
         */
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7);
        dlg.getWindow().setAttributes(params);
        //设置不可点击dialog以外的地方消失
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // 设置显示的view
        window.setContentView(R.layout.ad_dialog_layout);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ImageView ad_iv = (ImageView) window.findViewById(R.id.ad_pic);

        // Glide first shows a thumbnail at half the size, caches both source and transformed
        // images on disk, and shows the launcher icon if loading fails.
        Glide.with(mContext).load(picUrl).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.ic_launcher).into(ad_iv);
        LinearLayout ll = (LinearLayout) window.findViewById(R.id.ll);
        TextView igetit = (TextView) window.findViewById(R.id.ad_getit);
        TextView download = (TextView) window.findViewById(R.id.ad_download);
        // With no download URL, the download button is hidden and the remaining button is set to
        // half the dialog width (432 px of 864), centered, with its own rounded background.
        if (downloadUrl == null || downloadUrl.equals("")) {
            download.setVisibility(View.GONE);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params.width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            igetit.setLayoutParams(params1);
            igetit.setBackgroundResource(R.drawable.red_small_round_blank);
            igetit.setGravity(Gravity.CENTER);
        }
        igetit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSelected.nagetive();
                dlg.dismiss();
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                onSelected.positive(downloadUrl);
            }
        });

    }

    //    蒙板的弹出框
    public static void maskingDialog(Context context, int positionX1, int positionX2) {
        // The current version code is stored under "version" before the overlay appears; commit()
        // writes it synchronously. The overlay fills the screen, and tapping iv1 is the only way
        // to close it.
        SharedPreferences preferences = context.getSharedPreferences("masking", Context.MODE_PRIVATE);
        preferences.edit().putInt("version", VersionUtils.getVersionCode(context)).commit();
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        /**
         * *在show之后得到Window的引用，得到LayoutParams
         */
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dlg.getWindow().setAttributes(params);
        //设置不可点击dialog以外的地方消失
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // 设置显示的view
        window.setContentView(R.layout.maskingbackground);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Clog.log(positionX1 + "*******" + positionX2);
        ImageView iv1 = (ImageView) window.findViewById(R.id.iv1);
        ImageView view = (ImageView) window.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) window.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) window.findViewById(R.id.iv4);

        // iv4 spans from positionX1 to positionX2, with a right margin equal to positionX2; for
        // 100 and 400 it is 300 px wide with a 400 px right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(positionX2 - positionX1, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, positionX2, 0);

        iv4.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // (positionX1 - positionX2) / 2 + positionX2 is the midpoint of the two positions: with
        // the values above, (100 - 400) / 2 + 400 = 250, which becomes iv3's right margin.
        layoutParams1.setMargins(0, 0, (positionX1 - positionX2) / 2 + positionX2, 0);
        iv3.setLayoutParams(layoutParams1);

        // Back press and outside taps are disabled, so this click is the only exit.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    //    首页的蒙板弹出框
    public static void maskingDialog1(Context context, int positionX, int positionY) {
        // This works like maskingDialog, but records the version code under
        // "activitymyperformance" and marks an area starting at (positionX, positionY) through the
        // PerspectiveWindow view.
        SharedPreferences preferences = context.getSharedPreferences("masking", Context.MODE_PRIVATE);
        preferences.edit().putInt("activitymyperformance", VersionUtils.getVersionCode(context)).commit();
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();

        /**
         * *在show之后得到Window的引用，得到LayoutParams
         */
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dlg.getWindow().setAttributes(params);
        //设置不可点击dialog以外的地方消失
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // A dim amount of 0 removes the system dim behind the dialog.
        window.setDimAmount(0);
        // 设置显示的view
        window.setContentView(R.layout.maskingbackground_home);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ImageView iv1 = (ImageView) window.findViewById(R.id.iv1);
        ImageView view = (ImageView) window.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) window.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) window.findViewById(R.id.iv4);
        PerspectiveWindow view1 = (PerspectiveWindow) window.findViewById(R.id.masking);

        RelativeLayout.LayoutParams buttomStepParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view1.setLayoutParams(buttomStepParams);
        // The values passed run from positionX, positionY to App's width, and down by the
        // title_button_height dimension, which is cast to int.
        view1.layoutRect(positionX, positionY, App.getInstance().width, (int)(positionY + context.getResources().getDimension(R.dimen.title_button_height)));

        // iv4 is offset to (positionX, positionY) and runs to App's width; with a width of 1080
        // and positionX 600 it is 480 px wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.getInstance().width - positionX, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(positionX, positionY, 0, 0);
        iv4.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // iv3's right margin is two thirds of that span, computed with integer division: 480 * 2 /
        // 3 = 320 px.
        layoutParams1.setMargins(0, 0, (App.getInstance().width - positionX) * 2 / 3, 0);
        iv3.setLayoutParams(layoutParams1);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
}
