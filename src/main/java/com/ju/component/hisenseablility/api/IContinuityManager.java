package com.ju.component.hisenseablility.api;

import android.content.Context;

/**
 * Continue-playback entry point. reportStatus holds three fields joined by "|": the device name, 1
 * or 0 for whether playback can continue, and the ability description, for example "TV|1|video".
 * The device name in relayFromVoice's voiceReportStatus must match the reported one.
 */
public interface IContinuityManager {
    /**
     * 连接设备管理器
     *
     * @param context
     * @param uniqueDeviceId     唯一的ID
     * @param deviceAbilityName  应用功能的协议ID
     * @param onBindCallback     连接的服务状态回调
     */
    void bind(Context context, String uniqueDeviceId, String deviceAbilityName,OnBindCallback onBindCallback);

    /**
     * 断开设备管理器
     *
     * @param context
     */
    void unbind(Context context);

    /**
     * 为继续播放场景进行上报
     *
     * @param context
     * @param isOnline     当前状态，true-上线，false-下线
     * @param reportStatus 当前状态信息，包括设备能力的描述、当前播放状态。StringBuilder(设备名称)
     *                     .append("|").append(继续播放状态，1：可以，0：不可以)
     *                     .append("|").append(能力描述)
     */
    void report(Context context, boolean isOnline, String reportStatus);

    /**
     * 进行设备发现并继续播放
     *
     * @param context
     * @param keyword        设备匹配关键字
     * @param callback       查找结果
     */
    void relay(Context context, String keyword, OnRelayResultCallback callback);

    /**
     * 进行设备发现并继续播放
     *
     * @param context
     * @param keyword        设备匹配关键字
     * @param voiceReportStatus 当前状态信息，包括放置设备名称,与上报时的设备名称相同
     * @param callback       查找结果
     */
    void relayFromVoice(Context context, String keyword,String voiceReportStatus, OnRelayResultCallback callback);

    /**
     * onAbilityAvailable carries a success flag, so it can be called with false. onContinuePlay
     * reports each change of the continue flag.
     */
    interface OnBindCallback{
        /**
         * 连接设备管理器的回调
         */
        void onBindSuccess ();

        /**
         * 可进行接力能力的回调
         */
        void onAbilityAvailable(boolean success);

        /**
         * 续播状态变更的回调
         * @param continuePlayStatus 续播状态，true:可继续接力，false：当前不可以继续接力
         */
        void onContinuePlay(boolean continuePlayStatus);
    }

    /**
     * The two flags are separate, so a device can be found while continuePlayStatus is still
     * false.
     */
    interface OnRelayResultCallback{
        /**
         * 接力结果回调
         * @param hasDevices 是否找到设备
         * @param continuePlayStatus 续播状态，true:可继续接力，false：当前不可以继续接力
         * @param voiceReportStatus 当前状态信息，包括放置设备名称
         */
        void onRelayResult (boolean hasDevices, boolean continuePlayStatus, String voiceReportStatus);
    }
}
