package com.ju.middleware.api.service.verify;

import android.content.Context;
import android.view.KeyEvent;

import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.util.HashMap;

/**
 * Review mode service. It decides entry into the review page from key events. It holds the device
 * id, license, app version and area code used for review parameters. It also tracks whether review
 * mode is active and whether the review page needs a refresh. Both handleMenuKey overloads return
 * a boolean that the caller acts on.
 */
public interface IVerifyService {

    /**
     * 检查是否允许进入审核页面。
     *   对 Touch屏 有需求（三次快速点击 Home）。
     *   对 Remote按键 有需求（三次快速点击 center）。
     *
     *   TODO. 如果有需求可以省略 KeyEvent 参数。
     *
     * @param event 按键事件
     * @return
     */
    boolean canEnterVerifyPage(KeyEvent event);

    /**
     * 显示 Verify 的 Toast。
     *
     * FIXME. 这个接口是为了处理由于 MainActivity 没有采用 RecyclerView 来展示前置条件显示的操作，
     *   对不同的页面类型来说，前置条件的处理是不一样，该方法返回为 true，那么上层需要跟进
     *   MainActivity 的 lastPageType ，然后去判决 区别对待显示 toast 过程。
     *
     * TODO 考虑在接口处封装掉这部分处理，缓存 lastPageType 数据，给到上层调用。
     *
     * @param context
     * @param pageType 当前返回该焦点的页面类型。
     * @param event KeyEvent
     * @return
     */
    boolean handleMenuKey(Context context, KeyEvent event, String pageType);

    /**
     * 显示 Verify 的 Toast。
     *
     * @param context
     * @return
     */
    boolean handleMenuKey(Context context, DataAuditInfo info, KeyEvent event);

    /**
     * Get verify mode.
     * @return
     * TODO 做成不同的模式接入，具体在对应的模块进行区别处理，让外层只需要知道模式是如何便可。
     */
    int getVerifyMode();

    /**
     * 设置当前的申请权限的设备id
     * @param deviceId
     */
    void setVerifyDeviceId(String deviceId);

    /**
     * 获取当前的申请审核的设备id
     */
    String getVerifyDeviceId();

    /**
     * 设置当前的申请审核的licenseId
     * @param licence_id
     */
    void setVerifyLicense(String licence_id);

    /**
     * 获取当前的申请审核的licence_id
     * @return
     */
    String getVerifyLicense();

    /**
     * 设置审核的appVersion
     * @param appVersion
     */
    void setVerifyAppVersion(String appVersion);

    /**
     * 获取审核的appVersion
     * @return
     */
    String getVerifyAppVersion();

    /**
     * 设置审核的areaCode
     * @param areaCode
     * @return
     */
    void setAreaCode(String areaCode);

    /**
     * 获取审核的areaCode
     * @return
     */
    String getAreaCode();

    /**
     * 获取审核的参数
     * @return
     */
    HashMap<String, String> getVerifyParams(Context context);

    /**
     * is verify worker.
     *
     * @return
     */
    boolean isVerifyWork();

    /**
     * Notify verify service into verify work.
     *
     * @param verifyWork Whether current is verify mode.
     */
    void setVerifyWork(boolean verifyWork);

    /**
     * Exit verify mode, revert daily mode.
     */
    void exitVerifyMode();

    /**
     * 是否审核页刷新
     * @param needRefresh
     */
    void setNeedRefreshInVerifyWork(boolean needRefresh);

    /**
     * 是否审核页刷新
     * @return
     */
    boolean isNeedRefreshInVerifyWork();
}
