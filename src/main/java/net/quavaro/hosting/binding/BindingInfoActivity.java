/*
 * Shows the WeChat profile bound to the current user and lets them unbind it. onCreate takes an
 * access token from the launching intent, and the openid and refresh token stored on the local
 * user. With no token it first refreshes one through the WeChat OAuth API; both paths end in
 * getWxChatInfo, which loads the avatar and nickname. Unbinding posts the user and company ids to
 * the server and, on status 0, blanks the stored WeChat fields, broadcasts isBinding false and
 * closes the screen.
 */
package net.quavaro.hosting.binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.AppConfig;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class BindingInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mBackImg;
    private TextView mBackTxt;
    private CircleImageView mHeadImg;
    private TextView mNickName;
    private Button mUnbindBtn;
    /**
     * Token from the launching intent; it is null when the screen is started by the overload
     * without extras.
     */
    private String accessToken;
    private Button mUnbindLoginOut;
    /**
     * Read from the stored user in onCreate, not from the intent.
     */
    private String openId;
    private String refreshToken;

    /**
     * Puts the token and openId as extras, but onCreate reads only the token and takes the openid
     * from the stored user.
     */
    public static void startActivity(Activity context, String token, String openId) {
        Intent intent = new Intent(context, BindingInfoActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }

    /**
     * With no token extra, onCreate goes through the refresh path.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, BindingInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_info);
        accessToken = getIntent().getStringExtra("token");
        refreshToken = Find_User_Company_Utils.FindUser().getRefaccount();
        openId = Find_User_Company_Utils.FindUser().getWxaccount();
        // initView has to run before either request starts, because the callbacks write into
        // mHeadImg and mNickName.
        initView();

        // TextUtils.isEmpty treats both null and an empty string as missing. Either one sends the
        // screen through refreshToken, with the first element of the config pair passed as the app
        // id.
        if (TextUtils.isEmpty(accessToken)) {
            String[] data = AppConfig.getWeixinIdAndKey();
            refreshToken(data[0], refreshToken);
        } else {
            getWxChatInfo(accessToken, openId);
        }

    }

    private void initView() {
        mBackImg = (ImageView) findViewById(R.id.bindingSuccessTitle_back);
        mBackImg.setOnClickListener(this);
        mBackTxt = (TextView) findViewById(R.id.bindingSuccessTitle_backTxt);
        mBackTxt.setOnClickListener(this);
        mHeadImg = (CircleImageView) findViewById(R.id.bindingInfo_headImg);
        mNickName = (TextView) findViewById(R.id.bindingInfo_nickName);
        mUnbindBtn = (Button) findViewById(R.id.unbind_btn);
        mUnbindBtn.setOnClickListener(this);
        mUnbindLoginOut = (Button) findViewById(R.id.unbind_login_out);
        mUnbindLoginOut.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindingSuccessTitle_back:
            case R.id.bindingSuccessTitle_backTxt: {
                onBackPressed();
                break;
            }

            case R.id.unbind_btn: {
                removeWeChat();
                break;
            }

            // This button only closes the screen; nothing is unbound or cleared here.
            case R.id.unbind_login_out: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    //解绑微信
    private void removeWeChat() {
        // No progress dialog is shown here, and request errors show the message passed back by
        // BaseRequest.
        String url = "AppLoginWXController/removeAccount.action";
        // Values pair by position with the names: the user id goes out as userid, and the company
        // id comes from FindCompany rather than from the user as in the bind request.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, url, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean simpleBean) {
                // As in BindingActivity, only status 0 changes the local user; any other status
                // shows the server message and keeps this screen open.
                if (simpleBean.getStatus() != 0) {
                    Ctoast.show(simpleBean.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                Ctoast.show("解绑成功", Toast.LENGTH_LONG);
                UserEntity userEntity = Find_User_Company_Utils.FindUser();
                // Both WeChat fields are set to empty strings, and the user is then saved back
                // through DatabaseUtil.add.
                userEntity.setWxaccount("");
                userEntity.setRefaccount("");
                DatabaseUtil.add(userEntity);
                Intent intent = new Intent();
                // Uses the same action as the bind broadcast, with isBinding false so receivers
                // can tell the two apart.
                intent.setAction("net.quavaro.hosting.binding.wx");
                intent.putExtra("isBinding", false);
                sendBroadcast(intent);
                finish();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindCompany().getId()}, "userid", "companyid");

    }

    //刷新token
    private void refreshToken(String appId, String refreshToken) {
        // The refresh URL is the weixin_api_url resource plus the OAuth refresh path, with the app
        // id, grant type refresh_token and the stored refresh token as query parameters.
        String refreshResource = getString(R.string.weixin_api_url) + "sns/oauth2/refresh_token?appid=" + appId + "&grant_type=refresh_token&refresh_token=" + refreshToken;
        new BaseRequest<WeChatTokenBean>().getAsync(new TypeToken<WeChatTokenBean>() {
        }, refreshResource, new BaseRequest.ResultCallback<WeChatTokenBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show(msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onResult(WeChatTokenBean weChatTokenBean) {
                // The response supplies both the new access token and the openid, which go
                // straight to getWxChatInfo; the fields of this activity are left unchanged.
                getWxChatInfo(weChatTokenBean.getAccess_token(), weChatTokenBean.getOpenid());

            }
        });
    }

    //获取微信用户信息
    private void getWxChatInfo(String accessToken, String openId) {
        // Builds the userinfo URL from the same base resource, with the access token and openid as
        // query parameters.
        String url = getString(R.string.weixin_api_url) + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        new BaseRequest<WeChatUserInfoBean>().getAsync(new TypeToken<WeChatUserInfoBean>() {
        }, url, new BaseRequest.ResultCallback<WeChatUserInfoBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show(msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onResult(WeChatUserInfoBean weChatUserInfoBean) {
                String headimgurl = weChatUserInfoBean.getHeadimgurl();
                // Glide shows the WeChat icon when the avatar URL fails to load, and the request
                // is tied to this activity.
                Glide.with(BindingInfoActivity.this).load(headimgurl).error(R.mipmap.icon_wechat).into(mHeadImg);
                // A null or empty nickname is replaced by placeholder text.
                mNickName.setText(!TextUtils.isEmpty(weChatUserInfoBean.getNickname()) ? weChatUserInfoBean.getNickname() : "未获取");
            }
        });
    }

}
