/*
 * Links the signed-in user's account to WeChat. Tapping the bind button first checks that the
 * WeChat client is installed, then runs the Umeng OAuth flow. Its completion callback hands the
 * openid and refresh token to weChatBinding, which posts them to the server together with the
 * stored user and company ids. Only a zero status from the server saves the openid and refresh
 * token onto the local user, broadcasts the bound state and closes the screen; errors and other
 * statuses show a toast and leave the screen open.
 */
package net.quavaro.hosting.binding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import net.quavaro.hosting.AppConfig;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class BindingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mBindingTitleBack;
    private TextView mBindingTitleBackTxt;
    private Button mBindingBtn;

    /**
     * Starts the screen with no extras, since nothing is read from the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        initView();
    }

    private void initView() {
        mBindingTitleBack = (ImageView) findViewById(R.id.bindingTitle_back);
        mBindingTitleBack.setOnClickListener(this);
        mBindingTitleBackTxt = (TextView) findViewById(R.id.bindingTitle_backTxt);
        mBindingTitleBackTxt.setOnClickListener(this);
        mBindingBtn = (Button) findViewById(R.id.binding_btn);
        mBindingBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The image and the text in the title bar share one back action.
        switch (v.getId()) {
            case R.id.bindingTitle_back:
            case R.id.bindingTitle_backTxt: {
                onBackPressed();
                break;
            }

            case R.id.binding_btn: {
                // Without the client installed, the OAuth flow is never started: a toast tells the
                // user and the handler returns.
                if (!isWeixinAvilible(this)) {
                    Ctoast.show("您还没有安装微信！", Toast.LENGTH_SHORT);
                    return;
                }
                UMShareAPI mShareAPI = UMShareAPI.get(this);
                Config.dialogSwitch = false;
                // Clears any earlier WeChat authorization held by the SDK, so each tap runs a
                // fresh verification instead of reusing old credentials.
                mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
                // The id and key pair is registered on PlatformConfig before doOauthVerify, so the
                // SDK verifies with these credentials.
                String[] data = AppConfig.getWeixinIdAndKey();
                PlatformConfig.setWeixin(data[0], data[1]);
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Values are read by their key names from the map delivered by the SDK on
                        // success.
                        String openId = map.get("openid");
                        String refreshToken = map.get("refresh_token");
                        String accessToken = map.get("access_token");
                        weChatBinding(openId, accessToken, refreshToken);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Ctoast.show(throwable.getMessage(), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                break;
            }

            default:
                break;
        }
    }

    //微信绑定
    private void weChatBinding(final String openId, String access_token, final String refreshToken) {
        // The user cannot dismiss the progress dialog; both callbacks dismiss it, so it stays up
        // until the request ends either way.
        final MaterialDialog materialDialog = DialogUtils.progressDialog(this);
        materialDialog.setCancelable(false);
        String url = "AppLoginWXController/bindingAccount.action";
        BaseRequest<SimpleBean> simpleBeanBaseRequest = new BaseRequest<>();
        // The value array pairs by position with the trailing field names. The openid goes out as
        // wxaccount, the user id as userid, the company id as companyid and the refresh token as
        // refaccount, so reordering either list mismatches the fields.
        simpleBeanBaseRequest.send(new TypeToken<SimpleBean>() {
        }, url, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                materialDialog.dismiss();
            }

            @Override
            public void onResult(SimpleBean simpleBean) {
                materialDialog.dismiss();
                int status = simpleBean.getStatus();
                // On status 0 the openid and refresh token are stored on the local user, where
                // BindingInfoActivity later reads them back. The broadcast then carries isBinding
                // true to any registered receiver.
                if (status == 0) {
                    UserEntity userEntity = Find_User_Company_Utils.FindUser();
                    userEntity.setWxaccount(openId);
                    userEntity.setRefaccount(refreshToken);
                    DatabaseUtil.add(userEntity);
                    Intent intent = new Intent();
                    intent.setAction("net.quavaro.hosting.binding.wx");
                    intent.putExtra("isBinding", true);
                    sendBroadcast(intent);
                    finish();
                } else {
                    Ctoast.show(simpleBean.getMsg(), Toast.LENGTH_SHORT);
                }

            }
        }, new String[]{openId, Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getCompanyid(), refreshToken}, "wxaccount", "userid", "companyid", "refaccount");

    }

    //判断是否安装微信客户端
    private boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans the installed package list for the WeChat client package name; a null list or no
        // match gives false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
