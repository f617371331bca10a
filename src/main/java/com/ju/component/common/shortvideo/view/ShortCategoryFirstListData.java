/*
 * Adapts one entry of the presenter's short-video play info to the side bar item contract
 * (ISideBarData). The entry is looked up once, at construction, by position, so later presenter
 * changes are not seen. Only the title, the position and a left drawable set from outside carry
 * data; every other getter returns a fixed null, 0 or true.
 */
package com.ju.component.common.shortvideo.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.view.sidebar.data.ISideBarData;

public class ShortCategoryFirstListData implements ISideBarData {

    private static final String TAG = "ShortCategoryFirstListData";
    private ShortCategoryDetailFragment mFragment;
    private ICollectShortCategoryDetailPresenter mPresenter;
    private ShortVideoShowBean mInfo;
    private final int mPosition;

    public Drawable mDrawable;

    public ShortCategoryFirstListData(ShortCategoryDetailFragment fragment,
                                      ICollectShortCategoryDetailPresenter presenter,
                                      int position) {
        mFragment = fragment;
        mPresenter = presenter;
        mPosition = position;
        // mPresenter and mPosition must already be assigned here, because getItem reads the
        // presenter; a null presenter leaves mInfo null.
        mInfo = getItem(mPosition);
    }

    /**
     * Returns true when the info is null or the fragment is null or detached, and false only when
     * both are usable; callers read data only on false.
     */
    private boolean isValidInfo(ShortVideoShowBean info) {
        if (info == null || mFragment == null || mFragment.isDetached()) {
            return true;
        }
        return false;
    }

    public ShortVideoShowBean getItem(int position) {
        return mPresenter != null ? mPresenter.getShortVideoPlayInfo(position) : null;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getTitle() {
        // Gives the cached info's title only when the check above returns false and null
        // otherwise, so mInfo is never dereferenced when it is null or the fragment is detached.
        if (!isValidInfo(mInfo)) {
            return mInfo.getTitle();
        }
        return null;
    }

    @Override
    public Bitmap getLeftIcon() {
        return null;
    }

    @Override
    public String getPicUrl() {
        return null;
    }

    @Override
    public String getFocusedImageUrl() {
        return null;
    }

    @Override
    public String getSelectedImageUrl() {
        return null;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public Drawable getLeftDefaultDrawable() {
        return mDrawable;
    }

    public void setLeftDefaultDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public Drawable getItemBackground() {
        return null;
    }

    @Override
    public String getMarkerImageUrl() {
        return null;
    }

    @Override
    public Drawable getSmallImage() {
        return null;
    }

    @Override
    public boolean needVoiceTag() {
        return true;
    }
}
