/*
 * Screen for changing a logged-in user's password by entering the old password, a new one and a
 * confirmation. On tap, postCont validates the fields, marks the bad inputs in red and shows the
 * first message. If the fields pass, it sets the ispost flag and calls postAction. postAction
 * builds the parameters and sends them to the updatePwd endpoint, and the shared postBack callback
 * handles the reply. On a successful change, a dialog opens whose button closes the screen.
 */
package net.quavaro.hosting.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.NumberCharCheckUtils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Change_Pwd_Activity extends ActivityBase {
    public TextView okBtn;
    public CustomInput oldInput,newInput,confirmInput;
    public HttpParams postParams;
    public boolean ispost = false;
    public ArrayList<View> errorArr = new ArrayList<>();
    public ArrayList<String> errorMsgArr = new ArrayList<>();
    /**
     * Random 32-character string passed with each request. It is made in onCreate and remade after
     * every successful response, so the next submit does not reuse it.
     */
    private String ramdomstr;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_pwd_activity);
        ramdomstr = RandomUtils.random32();
        ImageView backBtn = (ImageView) findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActUtil.close_Activity(Change_Pwd_Activity.this, 5);
            }
        });

        okBtn = (TextView) findViewById(R.id.okbtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postCont();

            }
        });

        oldInput = (CustomInput) findViewById(R.id.oldInput);
        newInput = (CustomInput) findViewById(R.id.newInput);
        confirmInput = (CustomInput) findViewById(R.id.confirmInput);


    }

    /**
     * Collects every failed check before reporting, so that all bad fields can be highlighted at
     * once. Only the first message in errorMsgArr is shown.
     */
    public void postCont() {
        errorArr.clear();
        errorMsgArr.clear();
        if(oldInput.getText().toString().equals("")){
            errorArr.add(oldInput);
            errorMsgArr.add("请填写原密码");
        }
        if(newInput.getText().toString().equals("")){
            errorArr.add(newInput);
            errorMsgArr.add("请填写新密码");
        }
        // This check also fires when both new fields are empty, because "" equals "". In that case
        // the new and confirm inputs are both marked.
        if(!newInput.getText().toString().equals(confirmInput.getText().toString())){
            errorArr.add(confirmInput);
            errorMsgArr.add("确认密码不一致");
        }
//      提示密码安全性(不能全是数字或全是字母)
        if(NumberCharCheckUtils.isChar(newInput.getText().toString().trim())||NumberCharCheckUtils.isNumber(newInput.getText().toString().trim())){
            Ctoast.show("新密码不能是纯数字或纯字母",0);
            newInput.requestFocus();
            newInput.setSelection(newInput.getText().length());
            return;
        }

        // errorArr and errorMsgArr are filled in step, so index 0 of the messages matches the
        // first marked view.
        if(errorArr.size()>0){

            for(int i=0 ; i<errorArr.size();i++){

                errorArr.get(i).setBackgroundResource(R.drawable.post_input_red);
            }
            Ctoast.show(errorMsgArr.get(0),1);
        }else{
            // ispost blocks a second request while one is in flight. It is reset in onSuccess, in
            // the JSON error path and in onFailure.
            if(ispost==false){
                ispost = true;
                loadingShow.show();
                postAction();
            }
        }
    }
    private void dialogout(){
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height changes take effect only once written back with setAttributes. This
        // happens after show(), when the window exists.
        dlg.getWindow().setAttributes(lp);
        // 设置窗口的内容页面
        window.setContentView(R.layout.change_psw_dialog_out);
        // 设置居中显示及显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle);

        window.findViewById(R.id.okbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dlg.dismiss();
                // Closes the whole activity, not just the dialog, once the user confirms the
                // success notice.
                finish();
            }
        });


    }
    public void postAction() {
        postParams = new HttpParams();
        UserEntity userEntity = Find_User_Company_Utils.FindUser();
        postParams.put("userid", userEntity.getUserid());
        postParams.put("oldPwd", oldInput.getText().toString());
        postParams.put("newPwd", newInput.getText().toString());
        // Hands the parameters, the current time in milliseconds and ramdomstr to PostUtil before
        // sending, so that the request carries them as PostUtil adds them.
        PostUtil.postDefultStr(postParams,System.currentTimeMillis()+"",ramdomstr,Change_Pwd_Activity.this);
        // The random n parameter makes each request URL different.
        Core.getKJHttp().post(App.siteUrl + "myProfileController/updatePwd?n=" + Math.random(), postParams, postBack);
    }

    public HttpCallBack postBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // 参数中含有密码，不写入日志
            Clog.log("start:add " + App.siteUrl + "myProfileController/updatePwd");
        }

        @Override
        public void onSuccess(String t) {
            // Cleared first so that a new submit is allowed however the response is handled below.
            ispost = false;
            super.onSuccess(t);
            Clog.log(t);
            loadingShow.hide();
            ramdomstr = RandomUtils.random32();
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(t);
                // A status of 1 counts as failure and shows the server's msg. Any other status is
                // taken as success.
                if (jsonObj.getInt("status") == 1) {
                    Ctoast.show("保存失败：" + jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                } else {


                    Ctoast.show("修改成功",1);
                    dialogout();

                }

            } catch (JSONException e) {
                // A reply that is not valid JSON leaves the form editable and asks the user to
                // retry.
                ispost = false;
                loadingShow.hide();
                Ctoast.show("读取数据出错，请重试。",1);
                Clog.log(e.getMessage());
                e.printStackTrace();

            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            ispost = false;
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。",1);
            Clog.log("error:" + strMsg + "," + errorNo);
            loadingShow.hide();

        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity's window.
        loadingShow.dismiss();
    }
}
