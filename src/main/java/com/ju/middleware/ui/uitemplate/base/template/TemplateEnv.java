/*
 * Holds per-page template state: the current page parameters, a visibility status with change
 * observers and a picture-preload switch, plus one static flag shared by all instances.
 * setPageStatus is the only writer of the status, and it notifies each registered observer only
 * when the value actually changes; getVisibleStatus and isVisible read it back. The observer list
 * is guarded by the instance lock, which both the add/remove methods and the notification loop
 * take.
 */
package com.ju.middleware.ui.uitemplate.base.template;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.pageview.PageParamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板和child桥接层 为了支持解耦的桥接层.app端可见状态阻止模板端改变.
 * 改变都是child控制,再由child告知模板端有变化
 * 公共采用观察者模式
 */
public class TemplateEnv {
    private static final String TAG = "TemplateEnv";
    /**
     * Static, so one value is shared by every TemplateEnv in the process rather than held per
     * page; it starts false.
     */
    private static boolean sIsAdWidgetCoverShowing = false;
    public static final String APPLE_CHANNEL_TYPE_NAME = "immersiveAdvert";

    /**
     * 当前页面参数
     */
    public PageParamEntity pageParamEntity;

    /**
     * 是否有封面在展示
     * @return
     */
    public static boolean isAdWidgetCoverShowing() {
        return sIsAdWidgetCoverShowing;
    }

    /**
     * 设置是否有封面在展示
     *
     * @param b
     */
    public static void setAdWidgetCoverShowing(boolean showing) {
        sIsAdWidgetCoverShowing = showing;
    }



    /**
     * 可见性
     */
    @Deprecated
    public static final int STATUS_PRE_LOAD = 1;
    /**
     * The live statuses are 0, 2 and 3; 1 is kept only for the deprecated preload state. A new
     * instance starts at STATUS_INVISIBLE through the initializer block below.
     */
    public static final int STATUS_INVISIBLE = 0;
    public static final int STATUS_VISIBLE = 2;
    public static final int STATUS_RELEASED = 3;
    /**
     * 最极端的优化场合(图片,辅助离屏渲染时停止)
     */
    @Deprecated
    public interface IVisibleStatusObserver {
        void onVisibleStatusChanged(int oldStatus, int newStatus);
    }

    private int mVisibleStatus;
    private List<IVisibleStatusObserver> mVisibleStatusObservers;
    private boolean mEnablePreloadPic;

    /**
     * 图片预加载是否开启
     * @return
     */
    public boolean enablePreloadPic() {
        return mEnablePreloadPic;
    }

    public void setPreloadPicEnableState(boolean enable) {
        mEnablePreloadPic = enable;
    }



    {
        mVisibleStatusObservers = new ArrayList<>();
        mVisibleStatus = STATUS_INVISIBLE;
    }

    /**
     * 可见性设置 互斥 多个观察者 状态感知
     * @param status
     */
    public void setPageStatus(int status) {
        LogUtil.d(TAG,"setVisibleStatus=",status);
        // The old value is captured before the write so observers receive both values. For
        // example, going from 0 to 2 calls onVisibleStatusChanged(0, 2), while setting 2 again
        // notifies nobody. Null observers are skipped.
        int oldStatus = mVisibleStatus;
        mVisibleStatus = status;
        if (oldStatus != status) {
            synchronized (this) {
                // An observer must not add or remove observers from inside its callback. The lock
                // is reentrant, so such a call would proceed, and the for-each iterator would then
                // throw ConcurrentModificationException.
                for (IVisibleStatusObserver ob : mVisibleStatusObservers) {
                    if (ob != null) {
                        ob.onVisibleStatusChanged(oldStatus,status);
                    }
                }
            }
        }
    }

    /**
     * 获取当前模板可视化状态
     * @return
     */
    public int getVisibleStatus() {
        return mVisibleStatus;
    }
    /**
     * 是否是在显示状态
     * @return
     */
    public boolean isVisible() {
        return mVisibleStatus == STATUS_VISIBLE;
    }

    /**
     * 添加状态改变的观察者
     * @param ob
     */
    @Deprecated
    public synchronized void addVisibleStatusObserver(IVisibleStatusObserver ob) {
        mVisibleStatusObservers.add(ob);
    }

    /**
     * 删除状态改变的观察者
     * @param ob
     */
    @Deprecated
    public synchronized void removeVisibleStatusObserver(IVisibleStatusObserver ob) {
        mVisibleStatusObservers.remove(ob);
    }

    /**
        TODO 待重构为依赖接口
     * @return
     */
    public PageParamEntity getPageParamEntity(){
        return pageParamEntity;
    }

    public boolean isAppleChannel(){
        // Returns false when pageParamEntity is unset; a null tabTypeName also gives false,
        // because the constant is the receiver of equals.
        if(pageParamEntity != null){
            return APPLE_CHANNEL_TYPE_NAME.equals(pageParamEntity.tabTypeName);
        }

        return false;
    }
}
