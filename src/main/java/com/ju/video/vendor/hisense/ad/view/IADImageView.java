package com.ju.video.vendor.hisense.ad.view;

import com.ju.video.vendor.hisense.ad.interfaces.IADEventListener;
import com.ju.video.vendor.hisense.ad.models.ImageADList;

/**
 * Contract for an image ad view that can be shown, hidden, resumed, entered, cancelled or skipped.
 */
public interface IADImageView {

    public final static String TAG = "IADImageView2";
    /**
     * 状态：空闲、显示、隐藏、销毁
     */
    public final static int STATE_IDLE = 0;
    /**
     * In ADSceneView, show() moves to VISIBLE, hide() and resume() switch between VISIBLE and
     * HIDE, cancel() and skip() move to GONE, and reset() returns to IDLE.
     */
    public final static int STATE_VISIBLE = 1;
    public final static int STATE_HIDE = 2;
    public final static int STATE_GONE = 3;

    void setParameter(ImageADList list);

    void setEventListener(IADEventListener listener);

    /**
     * 调用此方法仅仅设置数据源，设置后尚未立即显示，需要根据业务规则，调用show()方法显示
     *
     * @param list 数据源，只包含数据
     */
    void setData(ImageADList list);

    /**
     * 是否正在显示广告
     *
     * @return 思路 : 根据mState判断当前状态
     */
    boolean isShowing();

    /**
     * 显示广告，普通图片，GIF图<br/>
     * 第二次显示，请使用resume()<br/>
     * 需要同时具备广告数据和显示属性才能显示<br/>
     * 显示后务必维持状态用于回退<br/>
     *
     * @param list 数据源，包含数据
     * @return true if success, else false
     */
    boolean show(ImageADList list);

    /**
     * 恢复广告显示<br/>
     * 需要同时具备广告数据和显示属性才能显示<br/>
     *
     * @return true if success, else false
     */
    boolean resume();

    /**
     * 打开执行页面
     * 如果当前在广告页面，用户点击以后，出发执行页面打开操作
     *
     * @return true if success, else false
     */
    boolean enter();

    /**
     * 隐藏广告，调用该函数后，广告仍可以再次出现
     *
     * @return true if success, else false
     */
    boolean hide();

    /**
     * 取消广告，调用该函数后，广告可能再次显示也可能不再显示
     *
     * @return true if success, else false
     */
    boolean cancel();

    /**
     * 跳过广告，调用该函数后，广告不再显示
     *
     * @return true if success, else false
     */
    boolean skip();

    /**
     * AD生命历程结束
     * 用于AD调度以后，重新换入的数据
     */
    void reset();

}
