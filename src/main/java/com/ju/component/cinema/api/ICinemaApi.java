/*
 * Contract of the cinema component, registered as Cinema. It reports changes to an appointment,
 * answers through AppointmentStatusListener whether to show the booked-playback button, and
 * queries or deletes cached and pending downloaded media, keyed by pid and user id.
 */
package com.ju.component.cinema.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.cinema.env.CinemaEnv;

import java.util.List;

/**
 * 影院对外提供的接口
 */
public interface ICinemaApi extends IComponentApi<CinemaEnv> {

    String COMPONENT_NAME = "Cinema";

    /**
     * 预约状态改变
     */
    void onAppointmentChanged(boolean isAppointment, String pid);

    /**
     * 判断是否需要展示预约“待回放”按钮
     */
    void checkAppointmentStatus(String pid, AppointmentStatusListener listener);

    //获取“待回放”按钮状态结果回调
    interface AppointmentStatusListener {
        /**
         * Receives true when the booked "pending playback" button should be shown for the pid that
         * was checked.
         */
        void onResult(boolean showBookedButton);
    }

    /**
     * 判断该视频(pid)已经加入到缓存中
     */
    boolean hasVideoCache(String pid, String userId);

    /**
     * 获取缓存界面需要展示的数据
     */
    List<String> getPendingMedia(String activity, String userId);

    /**
     * 删除视频
     * @return 是否删除成功
     */
    boolean deleteMedia(String mediaKey, String path, String mediaType);

    /**
     * 批量清除视频
     * @return 是否删除成功
     */
    boolean deleteAllMedia(String action, String userId);

    /**
     * 效验该视频(pid)是否处于“正在下载”中
     * @return 是否是“正在下载”中
     */
    boolean checkMediaPending(String pid, String identifier, String userId);
}
