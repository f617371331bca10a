/*
 * Keeps the stub templates of a page in one copy-on-write list and passes lifecycle calls on to
 * them: add, inflate, reload and release. Adding marks the list changed, so the next inflate runs
 * once over every template, and release empties the list. getStubPosition turns a position counted
 * with all templates shown into one that skips hidden templates before it. Each loop catches
 * exceptions and prints them, so one failing template stops the rest of that loop.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理可隐藏、可展示的 stub 模板，并根据不可见模板换算真实的展示位置。
 */
public class StubTemplateHelper {
    private final String TAG;
    /**
     * Created lazily on the first add; iteration works on a snapshot, so removing entries during a
     * loop does not throw.
     */
    private CopyOnWriteArrayList<BaseStubTemplate> mStubTemplates;
    /**
     * Set by addStubTemplates and cleared by inflateStubTemplates; volatile so a write on one
     * thread is seen by another.
     */
    private volatile boolean mIsStubTemplateChange = false;

    public StubTemplateHelper(String name) {
        TAG = "StubTemplateHelper" + name;
    }

    /**
     * 获取不可见的模版数量
     */
    public int getInvisibleStubTemplatesCount() {
        if ((mStubTemplates == null) || (mStubTemplates.size() == 0)) return 0;
        int count = 0;
        try {
            for (BaseStubTemplate stubTemplate : mStubTemplates) {
                if (!stubTemplate.isVisible()) count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getInvisibleStubTemplatesCount :", count);
        return count;
    }

    /**
     * 添加模版对象
     */
    public void addStubTemplates(ArrayList<BaseStubTemplate> stubTemplateList) {
        if (mStubTemplates == null) {
            mStubTemplates = new CopyOnWriteArrayList<>();
        }
        mStubTemplates.addAll(stubTemplateList);
        LogUtil.i(TAG, "addStubTemplates size=", mStubTemplates.size());
        mIsStubTemplateChange = true;
    }

    public void reloadStubTemplates() {
        if ((mStubTemplates == null) || (mStubTemplates.size() == 0)) return;
        LogUtil.i(TAG, "reloadStubTemplates size=", mStubTemplates.size());
        try {
            for (BaseStubTemplate stubTemplate : mStubTemplates) {
                // Runs for every template with no change check, unlike inflate.
                stubTemplate.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void inflateStubTemplates() {
        if ((mStubTemplates == null) || (mStubTemplates.size() == 0)) return;
        if (!mIsStubTemplateChange) return; //如果stub 没变化，则啥也不干
        // Cleared before the loop, so a later inflate without a new add does nothing even if this
        // loop stopped on an exception.
        mIsStubTemplateChange = false;
        LogUtil.i(TAG, "inflateStubTemplates size=", mStubTemplates.size());
        try {
            for (BaseStubTemplate stubTemplate : mStubTemplates) {
                stubTemplate.inflate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放所有模版对象
     */
    public void releaseStubTemplates() {
        LogUtil.i(TAG, "releaseStubTemplates");
        if ((mStubTemplates == null) || (mStubTemplates.size() == 0)) return;
        try {
            for (BaseStubTemplate stubTemplate : mStubTemplates) {
                stubTemplate.release();
            }
            // Cleared after all releases; if a release throws, the list is kept as it was.
            mStubTemplates.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放并移除非第一页的模版
     */
    public void releaseFirstPageStubTemplates() {
        if ((mStubTemplates == null) || (mStubTemplates.size() == 0)) return;
        LogUtil.i(TAG, "releaseFirstPageStubTemplates ,size=", mStubTemplates.size());
        try {
            ArrayList<BaseStubTemplate> tempList = null;
            // Collected first and removed with one removeAll after the loop; templates marked
            // first-page are left registered and listed.
            for (BaseStubTemplate stubTemplate : mStubTemplates) {
                if (!stubTemplate.isFirstPage()) {
                    stubTemplate.release();
                    if (tempList == null) tempList = new ArrayList<>();
                    tempList.add(stubTemplate);
                }
            }
            if (tempList != null) mStubTemplates.removeAll(tempList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param position 传入的是上次正常情况 展示项目中的position
     */
    public int getStubPosition(int position) throws RuntimeException {
        if ((mStubTemplates == null) || (mStubTemplates.size() == 0))
            throw new RuntimeException("mStubTemplates is null but refresh");
        LogUtil.i(TAG, "getStubPosition ", position, ",size=", mStubTemplates.size());
        try {
            int realPosition = position;
            for (BaseStubTemplate stubTemplate : mStubTemplates) {
                // Only hidden templates strictly before the position shift it. Traced: position 5
                // with hidden templates at 1 and 5 and a visible one at 3 gives 4.
                if (stubTemplate.getPosition() < position && (!stubTemplate.isVisible())) {
                    realPosition--;
                }
            }
            return realPosition;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception in the loop.
        throw new RuntimeException("mStubTemplates is null but refresh");
    }

}
