/*
 * Fetches the supported TV input sources asynchronously and feeds a sorted, trimmed list into the
 * holder's carousel item, which is entry 0 of the template data and must carry CarouselListInfo.
 * loadSignal starts the request and blocks overlapping ones. The callback passes the list to
 * onTVSourceReady, which filters, renames, sorts, keeps at most two or three sources, and reloads
 * the carousel only when the result or the AI flag changed. After a real reload it registers for
 * activity lifecycle events, so resuming the carousel's activity triggers another load. releaseRes
 * clears the remembered list, the AI flag, the loading flag and the registration.
 */
package com.ju.middleware.ui.uitemplate.signal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lb.manager.LBDataManager;
import com.ju.lb.scene.signal.SignalHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.BaseCarouselViewHolder;
import com.ju.sysonline.homepage.entity.DataAIInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.video.common.ICallback;
import com.ju.video.ext.ITVSourceExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 信号源处理
 */
public class TemplateSignalController implements Application.ActivityLifecycleCallbacks{
    private static final String TAG = "TemplateSignalController";
    private BaseCarouselViewHolder mHolder;
    private ArrayList<Integer> mSourceIdList;//信号源排序列表
    /**
     * True from request start until onResult or onError runs; while it is true, further loadSignal
     * calls return at once.
     */
    private boolean isLoading;
    private boolean mHasAIData = false;
    /**
     * The last list pushed to the carousel, compared against new results to skip redundant
     * reloads; while it is null, the next result always reloads.
     */
    private List<ITVSourceExt.TVSource> mLastTVSources;//TVSource 排序之后的数据
    public TemplateSignalController(Template172Holder holder) {
        mHolder = holder;
    }

    public void loadSignal() {
        LogUtil.i(TAG, "loadSignal: ");
        BaseCarouselViewHolder holder = mHolder;
        ItemBean bean = getItemBean(holder);
        if (bean == null) {
            return;
        }
        // Checked after the bean lookup, so a row without a carousel item never sets the flag.
        if (isLoading) {
            //有加载中的任务，不重复加载
            return;
        }
        isLoading = true;
        SignalHelper.getSupportedSourceList(new ICallback<List<ITVSourceExt.TVSource>>() {
            @Override
            public void onResult(List<ITVSourceExt.TVSource> object) {
                // Cleared first so that any early return below still lets the next loadSignal run.
                isLoading = false;
                LogUtil.i(TAG, "onResult: ", object);
                if (object == null || object.isEmpty()) {
                    return;
                }

                // The row may have been released or rebound before the asynchronous result
                // arrived.
                if (holder.mCarouselView == null) {
                    LogUtil.i(TAG, "onResult: mCarouselView = null");
                    return;
                }
                onTVSourceReady(holder, object);
            }

            @Override
            public void onError(String code, String msg) {
                isLoading = false;
            }
        });
    }

    /**
     * 注册生命周期变化监听
     * 用来在主activity恢复时重新加载信号源
     */
    private void registerActivityLifecycleCallbacks() {
        // Unregistering first means repeated reloads leave this controller registered only once.
        unregisterActivityLifecycleCallbacks();
        Application application = getApplication();
        if (application != null) {
            LogUtil.i(TAG, "registerActivityLifecycleCallbacks: ");
            application.registerActivityLifecycleCallbacks(this);
        }
    }
    private void unregisterActivityLifecycleCallbacks() {
        Application application = getApplication();
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    private Application getApplication() {
        Context application = LBDataManager.getApplicationContext();
        if (application instanceof Application) {
            return (Application) application;
        }
        return null;
    }

    private ItemBean getItemBean(BaseCarouselViewHolder holder) {
        TemplateData templateData = holder.mTemplateData;
        // Entry 0 must exist and carry CarouselListInfo; any other first entry means there is no
        // carousel to fill.
        if (templateData == null || templateData.getItemBeanList().isEmpty()) {
            return null;
        }
        ItemBean bean = templateData.getItemBeanList().get(0);
        if (bean == null) {//找不到大图
            return null;
        } else if (!(bean.getShowInfo() instanceof CarouselListInfo)) {
            //不是大图，没必要加载
            return null;
        }
        return bean;
    }

    private void onTVSourceReady(BaseCarouselViewHolder holder, List<ITVSourceExt.TVSource> data) {
        CarouselListInfo showInfo;
        // Looked up again because the template data may have changed while the request was
        // pending.
        ItemBean bean = getItemBean(holder);
        if (bean == null) {
            LogUtil.i(TAG, "onTVSourceReady: bean=null");
            return;
        }
        ArrayList<Integer> sourceIdList = getSourceIdList();
        ArrayList<ITVSourceExt.TVSource> source = new ArrayList<>();
        for (ITVSourceExt.TVSource tvSource : data) {
            // Drops null entries, ids of zero or less, and empty names.
            if (tvSource == null || tvSource.id <= 0 || TextUtils.isEmpty(tvSource.name)) {
                continue;
            }
            handleName(tvSource);
            source.add(tvSource);
        }
        int lastSourceID = SignalHelper.getLastSourceID();
        LogUtil.i(TAG, "onTVSourceReady: ", lastSourceID);
        //排序，最近使用的信号源->已连接->顺序
        sort(source, sourceIdList, lastSourceID);
        ArrayList<ITVSourceExt.TVSource> finalList = new ArrayList<>();

        // With AI data only two source slots are kept, otherwise three. For example, five valid
        // sources yield 2 or 3 entries, and one valid source yields one either way.
        boolean hasAIData = hasAIInfo(bean);
        int size = hasAIData ? 2 : 3;
        for (int i = 0; i < size && i < source.size(); i++) {
            finalList.add(source.get(i));
        }
        showInfo = (CarouselListInfo) bean.getShowInfo();
        showInfo.hasAIData = hasAIData;
        LogUtil.i(TAG, "onTVSourceReady: ", hasAIData, " mHasAIData", mHasAIData);
        // A change in the AI flag alone forces a reload even when the sources are unchanged;
        // otherwise an identical list returns early with dataChanged set to false.
        if (hasAIData != mHasAIData) {
            mHasAIData = hasAIData;
        } else {
            if (checkTheSameTVSource(finalList)) {
                LogUtil.i(TAG, "onTVSourceReady: theSameTVSource");
                showInfo.dataChanged = false;
                return;
            }
        }
        showInfo.dataChanged = true;
        showInfo.isFirsTemplate = mHolder.isFirsTemplate();
        LogUtil.d(TAG, "loadSignal: final ", finalList);
        // Remembered only after a reload, so the next comparison is against what the carousel was
        // last given.
        mLastTVSources = finalList;
        showInfo.setSignalList(finalList);
        holder.loadCarouselView(bean);
        // Registered once a list has been shown, so that resuming the hosting activity refreshes
        // it.
        registerActivityLifecycleCallbacks();
    }

    private boolean hasAIInfo(ItemBean bean) {
        TileShowBean tag = bean.getTag();
        if (tag == null) {
            return false;
        }
        DataAIInfo aiInfo = tag.getDataAIInfo();
        if (aiInfo == null) {
            return false;
        }
        // AI data counts only when the show flag equals 1 and the recommended tile list is
        // non-empty.
        if (aiInfo.getShowAIKan() != 1) {
            return false;
        }
        List<DataTile> aiTileList = tag.getDataTileRecList();
        return aiTileList != null && !aiTileList.isEmpty();
    }

    private void handleName(ITVSourceExt.TVSource tvSource) {
        // Keeps only the text before the first slash, so "A/B/C" becomes "A" and names without a
        // slash are unchanged. The source object is changed in place.
        int index = tvSource.name.indexOf("/");
        if (index < 0) {
            return;
        }
        tvSource.name = tvSource.name.substring(0, index);
    }


    private ArrayList<Integer> getSourceIdList() {
        // Built lazily on first use and reused for every later sort.
        if (mSourceIdList == null) {
            initSourceIdList();
        }
        return mSourceIdList;
    }

    private void initSourceIdList() {
        mSourceIdList = new ArrayList<Integer>() {
            {
                add(257);
                add(2561);
                add(1283);
                add(1282);
                add(1281);
            }
        };
    }

    private void sort(ArrayList<ITVSourceExt.TVSource> source, ArrayList<Integer> sourceIdList, int lastSource) {
        if (source.size() <= 1) {
            return;
        }
        // Order: the last-used source first, then connected before disconnected, then by position
        // in sourceIdList with later positions first and unlisted ids (index -1) last. Example:
        // ids 257 (index 0) and 1281 (index 4), both disconnected, give compare(4, 0) > 0, so 1281
        // sorts ahead of 257.
        Collections.sort(source, (o1, o2) -> {
            if (o1.id == lastSource) {
                return -1;
            } else if (o2.id == lastSource) {
                return 1;
            }
            if (o1.connected && !o2.connected) {
                return -1;
            }
            if (!o1.connected && o2.connected) {
                return 1;
            }
            int index1 = sourceIdList.indexOf(o1.id);
            int index2 = sourceIdList.indexOf(o2.id);
            return Integer.compare(index2, index1);
        });
    }

    /**
     * 检查是不是相同的TVSource
     *
     * @param finalList
     * @return true if 1. mLastTVSource !=null and
     * 2. mLastTVSource 的size 和 和输入的一致
     * 3. mLastTVSource 和 输入的元素每一个都一致
     */
    private boolean checkTheSameTVSource(List<ITVSourceExt.TVSource> finalList) {
        List<ITVSourceExt.TVSource> lastTvSources = mLastTVSources;
        if (lastTvSources == null) {
            return false;
        }
        int lastSize = lastTvSources.size();
        if (finalList.size() != lastSize) {
            return false;
        }
        for (int i = 0; i < lastSize; i++) {
            // Only id and connected state are compared, so a source whose name alone changed does
            // not count as a change.
            if (lastTvSources.get(i).id != finalList.get(i).id || lastTvSources.get(i).connected != finalList.get(i).connected) {
                return false;
            }
        }
        return true;
    }

    public void clearLastTVSources() {
        if (mLastTVSources != null) {
            mLastTVSources.clear();
            mLastTVSources = null;
        }
    }

    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes: ");
        clearLastTVSources();
        // Resetting the AI flag and the remembered list means the first result after release
        // always reloads the carousel.
        mHasAIData = false;
        unregisterActivityLifecycleCallbacks();
        // Cleared so a load can start again even if an earlier request never called back.
        isLoading = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BaseCarouselViewHolder holder = mHolder;
        if (holder == null || holder.mCarouselView == null) {
            return;
        }
        LogUtil.i(TAG, "onActivityResumed: ", activity, mHolder.mCarouselView.getContext());
        // Only resuming the activity that hosts the carousel triggers a reload; other activities
        // are ignored.
        if (mHolder.mCarouselView.getContext() == activity) {
            loadSignal();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
