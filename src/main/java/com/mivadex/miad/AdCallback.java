package com.mivadex.miad;

/**
 * Callback contract for every ad flow in MiAdUtil; failures and closes are posted to the UI thread
 * by the caller.
 */
public interface AdCallback {
    /**
     * 弹出广告展示成功
     */
    public void showSuccess();

    /**
     * 广告被关闭
     */
    public void close();

    /**
     * 广告展示失败
     *
     * @param msg 失败原因
     */
    public void showFailed(String msg);

    /**
     * 激励视频奖励
     */
    public void videoReward();


}
