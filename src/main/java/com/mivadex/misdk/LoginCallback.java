package com.mivadex.misdk;

/**
 * 游戏登录回调
 */

public interface LoginCallback {

    /**
     * 登录成功
     */
    void loginSuccess(String sessionId);

    /**
     * 登录失败
     * @param  msg 反馈
     */
    void loginFailed(String msg);
}
