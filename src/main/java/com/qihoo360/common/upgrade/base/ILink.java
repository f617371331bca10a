/*
 * Contract for one step of a processing chain. Each link has a Type, runs against a shared IResult
 * holder and reports progress through IListener.onProgress with its LinkStatus. It points to the
 * next link through setNextLink and getNextLink, so links can be walked in sequence. Links carry a
 * chain tag and an upgrade configuration, and they can be paused, resumed, reset or terminated.
 */
package com.qihoo360.common.upgrade.base;

import com.qihoo360.common.upgrade.IUpgradeConfigure;
import com.qihoo360.common.upgrade.entity.LinkStatus;

public interface ILink<T> {

    /**
     * Key names for the input and extra parameters in a callback tag.
     */
    public final static String CALLBACK_TAG_INPUT_PARAM_KEY = "input";

    public final static String CALLBACK_TAG_EXTRA_PARAM_KEY = "extra";

    /**
     * Lifecycle state as held in LinkStatus, which starts at IDLE and records a start time only on
     * START.
     */
    public enum Status {
        //未执行
        IDLE,
        //暂停
        PAUSE,
        //开始
        START,
        //正在运行
        RUNNING,
        //完成
        COMPLETED,
        //终止
        TERMINATE,
    }

    enum Type {
        //输入
        InputLink,
        //加载初始化
        InitLink,
        //token请求
        TokenLink,
        //策略请求
        StrategyLink,
        //下载配置文件
        ConfigureDownloadLink,
        //配置文件解析
        ConfigureParseLink,
        //升级策略解析
        ConfigureStrategyLink,
        SpaceCheckLink,
        DownloadLink,
        PackageCheckLink,
        InstallLink,
        LoadLink,

        InvalidLink,

        //监听状态
        ListenStatus,

        //p2p初始化加载
        P2pManagerLink
    }

    static public interface IListener {
        public void onProgress(LinkStatus linkStatus, int code, Object data);
    }

    /**
     * 运行link
     *
     * @param processorPresenter
     * @throws ChainException 返回错误码，不返回数据
     */
    public void run(IResult<T> processorPresenter) throws ChainException;

    //返回回调标识的tag
    public Object getCallBackTag();

    /**
     * Declared to throw ChainException, so moving to the next link can fail.
     */
    public ILink getNextLink() throws ChainException;

    public void initParam(Object param);

    public void onDestroy();

    public void setNextLink(ILink link);

    //一条链的标志tag
    public String getChainTag();

    public void setChainTag(String chainTag);

    public void setListener(IListener listener);

    public Type getLinkType();

    public void terminate();

    /**
     * 暂停功能,link自实现
     */
    public void pause();

    /**
     * 恢复功能,link自实现
     */
    public void resume();

    /**
     * link复位
     */
    public void reset();

    /**
     * 设置升级配置信息
     *
     * @param configure
     */
    public void setConfigure(IUpgradeConfigure configure);

    /**
     * 获取升级配置信息
     */
    public IUpgradeConfigure getConfigure() throws ChainException;
}
