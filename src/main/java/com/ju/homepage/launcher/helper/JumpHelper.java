/*
 * Moves home page focus to the tab named by a JumpBean, keeping the request pending until it is
 * consumed. jump(JumpBean) validates the bean, stores it in mJumpInfo and reports a microphone
 * double-click jump once. It proceeds only when the tab bar exists, the home page has focus and
 * the bean's testJump passes. handleJumpBean then also requires the tab bar not to be refreshing
 * and the standard mode, and tries each JumpInfo in order through TabIndicatorView.focusOnByTabId.
 * A bean stopped before that tab walk stays in mJumpInfo, so the no-argument jump() can replay it.
 */
package com.ju.homepage.launcher.helper;

import android.content.Context;

import com.ju.common.system.PageStatus;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.mid.entity.mode.JumpBean;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ExternalJumpInLogInfo;
import com.ju.middleware.key.KeyEventServiceUtil;

import java.util.List;

/**
 * 状态浏览跳转
 */
public class JumpHelper {
    private static final String TAG = JumpHelper.class.getName();
    private final Context mContext;
    private final TabIndicatorView mTabBarView;
    /**
     * Pending jump. It is set once a bean passes isValidJump, and cleared on success, after a full
     * tab walk, or by cleanJump().
     */
    private JumpBean mJumpInfo;
    /**
     * While true, handleJumpBean returns false without clearing mJumpInfo, so the jump stays
     * pending.
     */
    private boolean mIsRefreshing;

    public JumpHelper(Context context,TabIndicatorView tabIndicatorView){
        mContext = context;
        mTabBarView = tabIndicatorView;
    }

    public void cleanJump() {
        this.mJumpInfo = null;
    }

    /**
     * Replays the pending bean; with nothing pending it logs and returns false.
     */
    public boolean jump() {
        return jump(mJumpInfo);
    }

    public boolean jump(JumpBean jumpBean) {
        if (jumpBean == null) {
            LogUtil.i(TAG, "jumpBean = null");
            return false;
        }
        LogUtil.i(TAG, "jump ", jumpBean);
        if (!jumpBean.isValidJump()) {
            LogUtil.i(TAG, "jumpBean isValidJump");
            return false;
        }
        // Stored before the readiness checks, so a jump blocked by missing focus, incomplete data
        // or refreshing can be replayed later by jump().
        mJumpInfo = jumpBean;
        // Reporting runs before the tab bar checks, so it happens even when the jump fails; the
        // bean's reported flag keeps a replay from reporting again.
        reportJump(jumpBean);

        if (mTabBarView == null) {
            LogUtil.i(TAG, "mTabBarView == null", jumpBean);
            return false;
        }
        // Static page flag; without home page focus the bean stays pending rather than being
        // dropped.
        if(!PageStatus.sHomeMageHasFocus){
            return false;
        }
        if(!jumpBean.testJump()){
            LogUtil.i(TAG, "首页数据不完整，跳不过去");
            return false;
        }
        if (!doJumpBean(jumpBean)) {
            LogUtil.i(TAG, "跳转失败");
            return false;
        }
        mJumpInfo = null;
        return true;
    }

    private boolean doJumpBean(JumpBean jumpBean) {
        List<JumpBean.JumpInfo> jumpList = jumpBean.getJumpInfoList();
        // A missing or empty list returns false without clearing mJumpInfo, so the bean remains
        // pending.
        if (jumpList == null || jumpList.size() == 0) {
            // 暂时没有内容，走默认逻辑
            return false;
        }
        return handleJumpBean(jumpList);
    }

    private boolean handleJumpBean(List<JumpBean.JumpInfo> jumpList) {
        if (mIsRefreshing) {
            LogUtil.i(TAG, "正在刷新导航");
            return false;
        }
        if(!ModeServerHelper.isStandMode()){
            LogUtil.i(TAG, "非标准模式");
            return false;
        }
        boolean result;
        // The first entry whose tab the bar can focus wins. For example, with entries A and B,
        // where A's tab is absent and B's is present, focus lands on B and true is returned.
        for (JumpBean.JumpInfo jumpInfo : jumpList) {
            String tabTypeName = jumpInfo.tabTypeName;
            long tabId = HiConvert.string2Long(jumpInfo.tabId);
            // tabSideId supplies the sub-tab id passed as the third argument to focusOnByTabId.
            long tabSubId = HiConvert.string2Long(jumpInfo.tabSideId);
            result = mTabBarView.focusOnByTabId(tabTypeName, tabId, tabSubId);
            if (result) {
                mJumpInfo = null;
                return true;
            }
        }
        // Once every entry has failed, the bean is dropped anyway, so jump() will not retry it.
        mJumpInfo = null;
        return false;
    }

    public void reportJump(JumpBean jumpBean) {
        // Returns without marking the bean when the tab bar or list is missing, so a later call
        // may still report it.
        if (jumpBean == null || mTabBarView == null || jumpBean.getJumpInfoList() == null || jumpBean.isReported()) {
            return;
        }

        for (JumpBean.JumpInfo jumpInfo : jumpBean.getJumpInfoList()) {
            if (jumpInfo == null) {
                continue;
            }
            if("Microphone.doubleclick".equals(jumpBean.getKeyEventType())){
                //207001麦克风唤醒
                String tabTypeName = jumpInfo.tabTypeName;
                long tabId = HiConvert.string2Long(jumpInfo.tabId);
                long tabSubId = HiConvert.string2Long(jumpInfo.tabSideId);
                // Only the first entry that the tab bar's testJump accepts is reported, and the
                // loop then stops.
                boolean isSelect = mTabBarView.testJump(tabTypeName, tabId, tabSubId);
                if(isSelect){
                    String pkg = KeyEventServiceUtil.getThirdPackageName("Microphone.doubleclick");
                    ExternalJumpInLogInfo externalJumpInLogInfo = new ExternalJumpInLogInfo.Builder()
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .navid(HiConvert.string2Long(jumpInfo.tabId))
                            .objectid("")
                            .objecttype("")
                            .srcpackagename(pkg)
                            .curpage("OtherPages")
                            .elementtype("OTHER")
                            .elementid("DoubleClickMicButton_ele")
                            .extra("0")
                            .build();
                    LogReporter.getInstance().report(externalJumpInLogInfo);
                    LogUtil.i(TAG,"report_207001");
                    break;
                }
            }
        }
        // Marked even when nothing was reported, for example for a key event type other than
        // Microphone.doubleclick, or when no entry passes testJump.
        jumpBean.setIsReported(true);
    }

    /**
     * Setting it true blocks handleJumpBean; a jump refused meanwhile stays pending for jump().
     */
    public void setTabBarRefreshing(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }
}
