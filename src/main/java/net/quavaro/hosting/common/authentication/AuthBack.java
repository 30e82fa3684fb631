package net.quavaro.hosting.common.authentication;

/**
 * 登录结果回调。onSuccess: 用户和公司已存入本地；onFailure: 服务器拒绝（msg 为服务器的提示）；
 * onError: 网络或数据错误。
 */
public class AuthBack {

    public void onSuccess() {
    }

    public void onFailure(String msg) {
    }

    public void onError(String msg) {
    }
}
