package com.qihoo360.common.upgrade;

import com.qihoo360.common.upgrade.base.ChainException;
import com.qihoo360.common.upgrade.base.ITask;
import com.qihoo360.common.upgrade.entity.CycleLinkParam;
import com.qihoo360.common.upgrade.entity.LinkStatus;
import com.qihoo360.common.upgrade.entity.TaskRetryParam;
import com.qihoo360.common.upgrade.entity.TokenResult;
import com.qihoo360.common.upgrade.entity.UpgradeStrategyResult;

/**
 * 升级配置
 * 请求升级策略
 */
public interface IUpgradeConfigure {

    /**
     * 请求类型
     */
    public enum StrategyRequestType {
        /**
         * Passed as the type argument of requestUpgradeStrategy to tell a sync request from an
         * upgrade request.
         */
        Sync,
        Upgrade;
    }

    /**
     * 数据任务类型
     */
    public enum TaskType {
        /**
         * Passed to ITaskFactory.createCustomTask to choose which custom task is built.
         */
        Install,
        Upgrade;
    }

    /**
     * 请求升级策略
     *
     * @param pluginName 插件名称
     * @param version    插件版本
     * @return 升级策略结果
     * @see UpgradeStrategyResult
     */
    UpgradeStrategyResult requestUpgradeStrategy(String pluginName, String version,
                                                 String pluginHostVersion, String current,
                                                 StrategyRequestType type) throws Exception;

    /**
     * 重新请求升级策略轮询参数
     *
     * @see CycleLinkParam
     */
    CycleLinkParam getCycleParamOfRequestUpgradeStrategy();

    /**
     * 获取延时
     */
    long getDelay();

    /**
     * 返回升级策略回调
     *
     * @see IUpgrade.ICallback
     */
    IUpgrade.ICallback getListener();

    /**
     * 请求token
     *
     * @see ChainException
     */
    TokenResult requestToken(Object obj, LinkStatus tag) throws ChainException;

    /**
     * 获取任务工厂
     */
    ITaskFactory getTaskFactory();

    /**
     * 获取升级任务重试参数
     *
     * @see TaskRetryParam
     */
    TaskRetryParam getUpgradeTaskRetryParam();

    /**
     * 获取升级请求延时时间
     */
    long getUpgradeDelay();

    /**
     * 任务工厂
     *
     * @param <T> 自定义任务参数类型
     * @see TaskType
     * @see ITask
     */
    public interface ITaskFactory<T> {
        /**
         * @param type 任务类型
         * @return 自定义任务
         * @see TaskType
         * @see ITask
         */
        ITask createCustomTask(TaskType type);

        /**
         * @return 自定义任务参数信息
         */
        T getCustomTaskParam();
    }

}
