package com.qihoo360.common.upgrade;

import java.util.List;

/**
 * 升级接口，使用泛型针对不同项目调用不同实例
 *
 * @param <R> 请求参数
 * @param <S> 请求结果
 * @param <T> 请求参数
 */
public interface IUpgrade<R, S, T> {

    /**
     * 初始化设置
     */
    void init();

    /**
     * 设置配置信息
     */
    void setConfigure(IUpgradeConfigure configure);

    /**
     * 获取配置信息
     */
    IUpgradeConfigure getConfigure();

    /**
     * 执行升级请求
     */
    int run(S param, T param2, ICallback callback, IExtraCallback extraCallback) throws UpgradeException;

    /**
     * 取消升级请求
     * @param taskId 任务id
     */
    void cancel(int taskId) throws UpgradeException;

    /**
     * 执行预安装
     * @param list 列表信息
     * @param call 回调
     */
    int install(List<R> list, ICallback call) throws UpgradeException;

    /**
     * 升级回调
     * @param <T> 进度信息
     * @param <S> link异常信息
     * @param <R> link状态
     */
    interface ICallback<T, S, R> {
        /**
         * 异步数据返回
         * @param endType 是否升级成功
         * @param info 异常信息对象
         * @param retResult link状态
         * @param tag 标记
         */
        void onStatusChange(IUpgrade.EndType endType, S info, R retResult, Object tag);

        /**
         * 异步数据返回
         * @param progress 进度信息
         * @param info link状态
         * @param tag 标记
         */
        void onProgress(T progress, R info, Object tag);

        /**
         * 设置任务id
         * @param taskId 任务id
         */
        void setTaskId(Integer taskId);

        /**
         * 返回任务id
         * @return 任务id
         */
        Integer getTaskId();
    }

    /**
     * 停止确认的回调
     * @param <T> 进度信息
     * @param <S> link异常信息
     * @param <R> link状态
     */
    interface IConfirmCallback<T, S, R> {
        /**
         * 停止确认
         * @param result 是否成功
         * @param callback 回调信息
         */
        void onConfirm(boolean result, ICallback<T, S, R> callback);
    }

    /**
     * 数据变化的回调
     * @param <T> 返回数据信息
     */
    interface IExtraCallback<T> {
        /**
         * 数据回调信息
         * @param extra 数据信息
         */
        void onChanged(T extra);
    }

    /**
     * 状态信息
     */
    public enum EndType {
        /**
         * 成功
         */
        SUCCESS,

        /**
         * 失败
         */
        FAIL,

        /**
         * 出错
         */
        ERROR,

        /**
         * 中断请求
         */
        INTERRUPT,

        /**
         * 不需要升级信息
         */
        NOT_NEED_UPGRADE
    }

}
