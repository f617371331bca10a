/*
 * Lazily created shared holder of RxLiveData channels carrying header-related state such as mode,
 * account and member info, network, system params, music status and tab info. Each channel is
 * created empty in the constructor and exposed as a public field. Code that reaches the manager
 * through getInstance() therefore publishes and observes through the same channels.
 */
package com.ju.homepage.launcher.header;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.homepage.launcher.RxLiveData;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.header.logic.entity.EntryExposureInfo;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.sysonline.homepage.entity.SystemParams;

public class HeaderManager {

    /**
     * volatile makes the double-checked lock in getInstance() publish a fully constructed instance
     * to other threads.
     */
    private static volatile HeaderManager mInstance;

    // 模式
    public RxLiveData<ModeChangeEvent> mModeEvent;
    // 头像
    public RxLiveData<EntryExposureInfo> mHeaderMemberInfo;
    // 登录
    public RxLiveData<Boolean> mAccountInfo;
    // 时间
    public RxLiveData<Boolean> mTimeInfo;


    /**
     * 会员卡信息变化
     */
    public RxLiveData<Boolean> mVipCardInfoChanged;

    public RxLiveData<NetworkInformation> mNetWorkInfo;
    public RxLiveData<SystemParams> mSystemParam;

    // 音乐播放状态
    public RxLiveData<MusicStatusEvent> mMusicEntity;

    // tab栏索引信息
    public RxLiveData<TabIndicatorInfo> mTabIndicatorInfo;

    //进入app
    public RxLiveData<Boolean> mMainPageInfo;

    // 离线
    public RxLiveData<Boolean> offlineStatus;

    /**
     * 通过单例获取HeaderManager
     */
    public static HeaderManager getInstance() {
        // Checked once without the lock and again inside it, so racing callers of getInstance()
        // end up sharing one instance.
        if (null == mInstance) {
            synchronized (HeaderManager.class) {
                if (null == mInstance) {
                    mInstance = new HeaderManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Creates all eleven channels up front, so they exist before any caller subscribes.
     */
    public HeaderManager() {
        mModeEvent = new RxLiveData<>();
        mHeaderMemberInfo = new RxLiveData<>();
        mAccountInfo = new RxLiveData<>();
        mTimeInfo = new RxLiveData<>();
        mVipCardInfoChanged = new RxLiveData<>();
        mNetWorkInfo = new RxLiveData<>();
        mSystemParam = new RxLiveData<>();
        mMusicEntity = new RxLiveData<>();
        mTabIndicatorInfo = new RxLiveData<>();
        mMainPageInfo = new RxLiveData<>();
        offlineStatus = new RxLiveData<>();
    }
}
