/*
 * Non-cancelable dialog that makes the user set a new password, for example on first login. submit
 * trims both fields and checks them in order: both present, equal, and matching the allowed
 * pattern. The first failed check shows a message and stops there. Once all checks pass, a loading
 * dialog is shown and the new password is sent with the user's id to Config.UPDATE_FIRST_LOGIN.
 * The callback hides the loading dialog and closes this dialog only when the result reports
 * success.
 */
package net.quavaro.hosting.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.CommonBean;

public class FirstChangePwdDlg extends Dialog implements View.OnClickListener {
    Context mCtx;
    TextView title;
    EditText newpwd1;
    EditText newpwd2;
    Button sure;


    public FirstChangePwdDlg(@NonNull Context context) {
        super(context, R.style.Dialog);
        initView(context);
    }

    public  FirstChangePwdDlg(@NonNull Context context,
                                               int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected FirstChangePwdDlg(@NonNull Context context, boolean cancelable,
                                               @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }
    private void initView(Context ctx) {
        mCtx = ctx;
        setContentView(R.layout.dlg_first_change_pwd);
        title = (TextView) findViewById(R.id.title);
        newpwd1 = (EditText) findViewById(R.id.newpwd1);
        newpwd2 = (EditText) findViewById(R.id.newpwd2);
        sure = (Button) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        // The back key and outside touches cannot close the dialog. Within this class, it is
        // dismissed only after a successful result.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                submit();
                break;
        }
    }

    /**
     * Both inputs are trimmed, so spaces at either end never become part of the password that is
     * sent.
     */
    public void submit() {
        String pwd1 = this.newpwd1.getText().toString().trim();
        String pwd2 = this.newpwd2.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            Ctoast.show("请输入新密码",1);
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            Ctoast.show("请输入确认新密码",1);
            return;
        }
        if (!pwd1.equals(pwd2)) {
            Ctoast.show("两次密码输入不一致",1);
            return;
        }
        if (!isRightPwd(pwd1)) {
            Ctoast.show("请输入至少为8位数字和英文组合的密码",1);
            return;
        }
        showLoading();
        // The values array gives the user id and the password in the same order as the key names
        // "userid" and "password" that follow it.
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
        }, Config.UPDATE_FIRST_LOGIN, "", new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(CommonBean result) {
                loadingShow.dismiss();
                // On failure the server's message is shown and the dialog stays open for another
                // try.
                if (result.isSuccess()) {
                    Ctoast.show("修改成功",1);
                    dismiss();
                } else {
                    Ctoast.show(result.getMsg(),1);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getUserid(), pwd1}, "userid", "password");
    }

    private boolean isRightPwd(String pwd) {
        // Allows 8 to 24 ASCII letters or digits that are neither all digits nor all letters. For
        // example, "abc12345" passes, while "12345678" and "abcdefgh" fail the lookaheads and
        // "abc1234" is too short.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,24}$";
        return pwd.matches(regex);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes any loading dialog still showing, so it does not remain on screen after this
        // dialog's window is gone.
        if (loadingShow != null && loadingShow.isShowing()) {
            loadingShow.dismiss();
        }
    }

    public Dialog loadingShow;

    private void showLoading() {

        // The loading dialog is created lazily on the first submit and reused afterwards. The
        // isShowing check stops a repeat call from calling show() again.
        if (loadingShow == null) {

            loadingShow = new Loading(mCtx,R.style.MyDialog);
        }
        if (!loadingShow.isShowing()) {
            loadingShow.show();
        }

    }
}
