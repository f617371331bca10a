/*
 * Supplies the pages of a tabbed ViewPager, creating a new UnifiedPackageFragment for each tab in
 * mTabInfos. Each fragment is given its tab detail, position, the action listener, the tab count,
 * the orientation and several logging strings. The logging setters and setSrcPackageName must run
 * before pages are created, because getItem copies these values into each fragment at that moment.
 * setPrimaryItem keeps a reference to the visible fragment for getCurrentFragment, and destroy
 * drops it.
 */
package com.ju.component.rights.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.fragment.UnifiedPackageFragment;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 权益页ViewPager的Adapter
 */

public class PackageContentPageAdapter<E> extends FragmentPagerAdapter {
    private static final String TAG = "PackageContentPageAdapter";

    private UnifiedPackageFragment mCurrentFragment;
    private IPackagePageActionListener mActionListener;
    private List<V2PackageResponse.PackageTabDetailInfo> mTabInfos = new ArrayList<>();
    /**
     * Set true in the constructor and cleared the first time page 0 is created, so page 0 is
     * flagged as the first page only once, even if it is created again later.
     */
    private boolean isFirst = false;
    private boolean isNew = false;
    private String mSrcPackageName;
    private boolean isVertical;
    private String mPrel1Page;
    private String mEntryPageInfo;
    private String mLogInfos;
    private String mShowTs;
    private String mCorePageInfo;

    public PackageContentPageAdapter(FragmentManager fm, IPackagePageActionListener packageActionListener, boolean isVertical) {
        super(fm);
        mActionListener = packageActionListener;
        isFirst = true;
        this.isVertical = isVertical;
    }

    public void setPageLogInfo(String pageId, String entryPageInfo, String corePageInfo){
        mPrel1Page = pageId;
        mEntryPageInfo = entryPageInfo;
        mCorePageInfo = corePageInfo;
    }

    /**
     * A null list is ignored and the previous tabs stay. The entries are copied into the adapter's
     * own list, so the page count does not follow later changes to the caller's list.
     */
    public void updateTabs(List<V2PackageResponse.PackageTabDetailInfo> tabInfos) {
        if (tabInfos != null) {
            LogUtil.i(TAG, "updateTabs size is ", tabInfos.size());
            mTabInfos.clear();
            mTabInfos.addAll(tabInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * Only empties the list; no notify is sent here, so the pager sees the empty count at the next
     * notify.
     */
    public void clearTabs() {
        mTabInfos.clear();
    }

    /**
     * After this, getCurrentFragment returns null until setPrimaryItem runs again.
     */
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        mCurrentFragment = null;
    }

    public void setSrcPackageName(String packageName){
        mSrcPackageName = packageName;
    }

    public void setLogInfos(String logInfo,String showTs,boolean isNew){
        mLogInfos = logInfo;
        mShowTs = showTs;
        this.isNew = isNew;
    }



    @Override
    public Fragment getItem(int position) {
        LogUtil.i(TAG, "getItem: position ", position, " isFirst is ", isFirst);
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position. The position must be below mTabInfos.size().
        UnifiedPackageFragment fragment = createFragment();
        if (position == 0 && isFirst) {
            isFirst = false;
            //只有第一次创建第0个页面时才标记为首个页面
            fragment.setTabData(mTabInfos.get(position), position, mActionListener, true, mSrcPackageName,mTabInfos.size(),isVertical,mPrel1Page,mEntryPageInfo,mLogInfos,mShowTs,isNew,mCorePageInfo);
        } else {
            fragment.setTabData(mTabInfos.get(position), position, mActionListener, false, mSrcPackageName,mTabInfos.size(),isVertical,mPrel1Page,mEntryPageInfo,mLogInfos,mShowTs, isNew,mCorePageInfo);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabInfos.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        LogUtil.d(TAG, "setPrimaryItem");
        super.setPrimaryItem(container, position, object);
        // The cast holds because every page this adapter creates comes from createFragment.
        mCurrentFragment = (UnifiedPackageFragment) object;
    }

    /**
     * 获取当前页面
     */
    public UnifiedPackageFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.d(TAG, "destroyItem");
        super.destroyItem(container, position, object);
    }

    public UnifiedPackageFragment createFragment() {
        UnifiedPackageFragment fragment = new UnifiedPackageFragment();
        return fragment;
    }
}
