/*
 * Serves one AlbumOneSingleLineFragment per TopicInfo to a BaseViewPager on the album content
 * page. getItem builds each page from the list entry at its index, and setPrimaryItem keeps the
 * current page in baseFragment. When the current page changes, updateFragment hands it its
 * TopicInfo, provided the list, dataMap and the fragment's own position allow it. Key events from
 * the outer view go to that same current fragment.
 */
package com.ju.component.common.album.template.sixpager;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.template.onesingleline.AlbumOneSingleLineFragment;
import com.ju.component.common.membership.support.BaseFragmentStatePagerAdapter;
import com.ju.component.common.membership.support.BaseViewPager;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.util.ArrayList;

/**
 * 合集内容页列表的适配器。
 */
public class AlbumSixPagerAdapter extends BaseFragmentStatePagerAdapter {

    private static final String TAG = "AlbumSixPagerAdapter";

    private Activity mActivity;
    private ArrayList<TopicInfo> list;

    /**
     * updateFragment skips any position that already has an entry here.
     */
    private SparseArray<ColumnShowBean> dataMap = new SparseArray<>();
    private BaseViewPager mViewPager;
    protected JuPointHoverControl mJuPointHoverControl;
    /**
     * The pager's current fragment, set in setPrimaryItem; null until the pager first reports a
     * primary item.
     */
    private AlbumOneSingleLineFragment baseFragment;
    private DataEduType mDataEduType;

    public AlbumSixPagerAdapter(FragmentManager fm, Activity context, BaseViewPager viewPager, DataEduType dataEduType) {
        super(fm);
        mActivity = context;
        mViewPager = viewPager;
        mDataEduType = dataEduType;
    }


    /**
     * 更新内容
     *
     * @param list 数据
     */
    public void updateView(ArrayList<TopicInfo> list) {
        // Keeps the caller's list object itself, not a copy, so later changes to that list reach
        // getItem and getCount.
        this.list = list;
        notifyDataSetChanged();
    }


    public JuPointHoverControl getJuPointHoverControl() {
        return mJuPointHoverControl;
    }

    public void setJuPointHoverControl(JuPointHoverControl juPointHoverControl) {
        mJuPointHoverControl = juPointHoverControl;
    }

    /**
     * Returns false when no page is current yet; otherwise the current fragment decides whether it
     * consumed the event.
     */
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isTempViewFocused) {
        if (baseFragment == null) {
            LogUtil.w(TAG, "updateFragment  baseFragment == null");
            return false;
        }
        LogUtil.i(TAG, "processTempViewKeyEvent: isTempViewFocused=", isTempViewFocused, ", baseFragment = ",
                baseFragment.getPosition());
        return baseFragment.processTempViewKeyEvent(event, isTempViewFocused);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. It carries the list size, its index and its TopicInfo
        // in its arguments, so the list must hold an entry at position.
        AlbumOneSingleLineFragment baseFragment = new AlbumOneSingleLineFragment();
        baseFragment.setContentAlbum(true);
        baseFragment.setJuPointHoverControl(mJuPointHoverControl);
        baseFragment.mAlbumActivity = (AlbumActivity) mActivity;
        baseFragment.setViewPager(mViewPager, position);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isContent", true);
        bundle.putInt("size", list.size());
        bundle.putInt("currentPosition", position);
        bundle.putSerializable("contentDetail", list.get(position));
        bundle.putSerializable("dataEduType", mDataEduType);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        boolean changed;
        // Compared by reference: the pager calls this repeatedly for the same page, and only a
        // switch to a different fragment counts as a change.
        if (baseFragment != object) {
            changed = true;
        } else {
            changed = false;
        }
        // Cast to AlbumOneSingleLineFragment, the only type getItem creates.
        baseFragment = (AlbumOneSingleLineFragment) object;
        super.setPrimaryItem(container, position, object);
        LogUtil.d(TAG, "setPrimaryItem  position = ", position);

        // Loads data only when the current page changes, so repeated calls for the same page do
        // not reload it.
        if (changed) {
            updateFragment(position);
        }
    }

    public void updateView(ColumnShowBean columnShowBean) {


        if (baseFragment != null) {
            // Sends a ColumnShowBean to whichever page is current and does nothing before the
            // first page is set.
            baseFragment.onDataLoad(columnShowBean);
        }
    }

    public void updateFragment(int position) {

        if (baseFragment == null) {
            return;
        }

        if (list == null || list.size() <= position) {
            return;
        }

        if (dataMap.get(position) != null) {
            return;
        }

        // Skips loading when baseFragment was built for another index, so one page's topic is not
        // loaded into a different page.
        if (baseFragment.getPosition() != position) {
            LogUtil.w(TAG, "updateFragment  baseFragment.getPosition() != position; position = ", position,
                    "  baseFragment.getPosition() = ", baseFragment.getPosition());
            return;
        }
        TopicInfo albumBean = list.get(position);
        baseFragment.onDataLoad(albumBean);
    }


    @Override
    public int getCount() {
        // Reports zero pages while no list has been set.
        return list != null ? list.size() : 0;
    }

}
