/*
 * Receives MiPayUtil.exitGame's outcome: onExitConfirm for code 10001, otherwise onExitCancel.
 */
package com.mivadex.misdk;

public interface MiExitGameListener {
    //点击确定退出游戏时回调
    void onExitConfirm();
    //点击取消时回调
    void onExitCancel();
}
