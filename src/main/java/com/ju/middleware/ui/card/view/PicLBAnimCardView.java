/*
 * Rotates poster pictures from a list of tiles in a single BannerImageView. updateView(info,
 * parent) collects the front picture of each tile from a PicLBDataInfo and creates the banner
 * lazily. It hands the banner to the listener for placement and starts it with the URL list. The
 * first non-null parent with an ItemBean data tag supplies the card's own tile. On every picture
 * change, the parent's tags are rewritten with the tile now shown and an ItemBean wrapping that
 * card tile. A wrong input type or an empty tile list falls back to the default background through
 * the base updateView. releaseRes pauses and hides the banner.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptPicLBAminViewInfo;
import com.ju.middleware.ui.card.draw.OptPicLBAnimDrawManager;
import com.ju.middleware.ui.uitemplate.bean.PicLBDataInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICardViewClipCorner;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.banner.BannerImageView;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.List;

public class PicLBAnimCardView extends OptBaseCardView implements ICardViewClipCorner {
    private static final String TAG = "PicLBAnimCardView";
    /**
     * Passed to setDisplayTime on every successful update.
     */
    private static final int DISPLAY_TIME = 5000;

    private OptPicLBAnimDrawManager mDrawManager;
    private BannerImageView mJkdView;
    private OptPicLBAminViewInfo mCardViewInfo;
    /**
     * Receives the banner on every successful update, so it must be set before updateView to take
     * part.
     */
    private IPicLBAnimListener mListener;
    /**
     * Captured once from the parent's data tag and kept for later updates, even if the parent
     * changes.
     */
    private TileShowBean mCardTileShowBean;
    private List<TileShowBean> mTileShowBeanList;

    public interface IPicLBAnimListener {
        // 传入当前view
        void addPicLBAnimView(BannerImageView jkdView);
    }

    public PicLBAnimCardView(Context context) {
        super(context);
    }

    public void setPicLBAnimListener(IPicLBAnimListener listener) {
        mListener = listener;
    }

    @Override
    public void clipCorner(GlideUtils.CornerType cornerType, int radiusPx) {
        if (mJkdView != null) {
            CornerManager.clipCorner(mJkdView, cornerType, radiusPx);
        }
    }

    @Override
    public void resetClipCorner(int radiusPx) {
        if (mJkdView != null) {
            // Uses the CornerManager overload that takes an int corner type. Like clipCorner, it
            // does nothing before the banner exists.
            CornerManager.clipCorner(mJkdView, 1, radiusPx);
        }
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        mCardViewInfo = new OptPicLBAminViewInfo();
        int posterRadio = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        mCardViewInfo.setPosterRadio(posterRadio);
        mDrawManager = new OptPicLBAnimDrawManager(this, context, mPaint);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // Passing a null parent means the card tile is never captured and the picture-change
        // listener never writes tags.
        updateView(showInfo, null);
    }

    @Override
    public void updateView(IShowInfo info, View parent) {
        // For a wrong type, the default background is set and super is called. The banner is left
        // untouched.
        if (!(info instanceof PicLBDataInfo)) {
            LogUtil.e(TAG, "updateView, showInfo is NOT PicLBDataInfo, so return");
            mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(mContext), DefaultDrawable.getResources());
            super.updateView(info);
            return;
        }
        // The card tile is read only while it is still unset and a parent is given, and only if
        // the parent's data tag is an ItemBean.
        if (mCardTileShowBean == null && parent != null) {
            Object tag = parent.getTag(IdHelp.getViewDataTag());
            if (tag instanceof ItemBean) {
                mCardTileShowBean = ((ItemBean) tag).getTag();
                LogUtil.i(TAG, "updateView, set mCardTileShowBean");
            }
        }
        PicLBDataInfo bean = (PicLBDataInfo) info;
        mTileShowBeanList = bean.getDataTileList();
        // A null or empty list takes the same fallback as a wrong type, again without touching the
        // banner.
        if (tileListisNull()) {
            LogUtil.e(TAG, "updateView, dataTileList is empty, so return");
            mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(mContext), DefaultDrawable.getResources());
            super.updateView(info);
            return;
        }

        List<String> posterUrls = new ArrayList<>();
        // Null tiles and tiles without show info are skipped. The front picture of every other
        // tile is added as it is.
        for (TileShowBean item : mTileShowBeanList) {
            if (item != null && item.getShowInfo() != null) {
                posterUrls.add(item.getShowInfo().getFrontPic());
            }
        }
        LogUtil.i(TAG, "posterUrls size = ", posterUrls.size(), ", mWidth = ", mWidthMeasureSpec, ", mHeight = ", mHeightMeasureSpec);

        // If every tile was skipped, nothing is drawn: there is no default background and no super
        // call. The success path below never calls super.updateView either.
        if (posterUrls.size() > 0) {
            // One banner instance is reused across all updates.
            if (mJkdView == null) {
                mJkdView = new BannerImageView(mContext);
            }

            if (mListener != null) {
                mListener.addPicLBAnimView(mJkdView);
            }

            mJkdView.setDisplayTime(DISPLAY_TIME);
            // A new listener replaces the old one on each update and captures this call's parent.
            mJkdView.setPictureChangedListener(new BannerImageView.PictureChangedListener() {
                @Override
                public void picChanged(BannerImageView v, int index, String picUrl, int posOfView, String jsonJDPPlayList) {
                    LogUtil.i(TAG, "picChanged focusContainer == null ?? ", parent == null, ", currPosition = ", posOfView);
                    // posOfView indexes the full tile list, which lines up with posterUrls only
                    // when no tile was skipped above. The size check keeps the get in range.
                    if (parent != null && mTileShowBeanList != null && mTileShowBeanList.size() > posOfView) {
                        parent.setTag(ViewTagUtil.getViewTagValue("R.id.pic_lb_anim_current"), mTileShowBeanList.get(posOfView));
                        ItemBean item = new ItemBean();
                        item.setTag(mCardTileShowBean);
                        // The data tag is rewritten to wrap the card tile again, so readers of
                        // that tag still see the card tile. The separate key holds the tile now on
                        // screen.
                        parent.setTag(IdHelp.getViewDataTag(), item);
                    }
                }
            });
            // Uses the measure-spec fields as they stand at this call.
            mJkdView.setSize(mWidthMeasureSpec, mHeightMeasureSpec);
            mJkdView.setForConvertView(true);
            mJkdView.update(posterUrls, true);
            mJkdView.setBackgroundResource(0);
        }
    }

    private boolean tileListisNull() {
        // True for both a null list and an empty list.
        return mTileShowBeanList == null || mTileShowBeanList.size() == 0;
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        // The pause and hide happen only when the banner is visible.
        boolean viewVisible = ViewUtils.isViewVisible(mJkdView);
        if (viewVisible) {
            mJkdView.pauseAnim();
            mJkdView.setVisibility(View.GONE);
        }
    }
}
