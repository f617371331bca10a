package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi;

/**
 * The component registers itself under this interface in onInit. When handleFrameBeautyResolution
 * returns true, a toast or dialog took over and further resolution handling should stop.
 */
public interface IDetailFrameBeautyService {

    /**
     * 如果需要展示，则需要处理超清填帧、超高帧相关弹窗
     * @param resolution 码流清晰度
     * @return 返回true，则正在展示超清、超高帧弹窗，应当中断下一步的处理
     */
    boolean handleFrameBeautyResolution(String resolution);

    /**
     * 超清、超高帧已经超过试看时间时，展示试看提示
     * @param resolution 码流清晰度
     */
    boolean showPreviewToast(String resolution);

    /**
     * 需要时展示填帧引导弹窗
     */
    boolean showResolutionDialog(String resolution);

    /**
     * 隐藏超清填帧引导弹窗
     */
    void hideResolutionDialog();

    /**
     * 当前是否是超高帧、超清填帧系列
     */
    boolean isFrameResolution();

    /**
     * 给定的清晰度是否是超高帧、超清填帧系列
     */
    boolean isFrameResolution(String resolution);

    /**
     * 给定的码流是否是超清填帧码流
     */
    boolean isFrameBeautyMax(String resolution);


    /**
     * 当前是否处于超高帧、超清填帧试看
     */
    boolean isPreviewFrameBeauty();

    /**
     * @param show true切换中播放动画，false切换成功播放动画
     */
    void showAnim(boolean show);

    /**
     * @return 超高帧、超清填帧的预览时间
     */
    int getPreviewTime();

    /**
     * 根据清晰度，切换码流播放超高帧、超清填帧
     */
    void changeResolution(String resolution);
}
