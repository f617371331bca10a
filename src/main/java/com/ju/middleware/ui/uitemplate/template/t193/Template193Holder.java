/*
 * Binds template 193 data to its carousel and forwards page lifecycle events to it. Only the first
 * item in the template data is used. load labels it as a static image and hands it to
 * loadCarouselView. That method gives the carousel data only when the item has play parameters,
 * auto-play is on and the device is not low on memory. In that case it relabels the item as video,
 * marks the template data as needing play-status updates and may queue a video preload. The
 * carousel exists only when the template was built in the home page context, so every carousel
 * call is null-guarded.
 */
package com.ju.middleware.ui.uitemplate.template.t193;

import android.content.Context;
import android.view.View;

import com.ju.lb.LBContext;
import com.ju.lb.model.LBData;
import com.ju.lb.view.ILBStubView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.lb.LBHelper;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateAutoLayoutHolder;
import com.ju.middleware.ui.uitemplate.cardview.special.lb.LBStubRoundCardView;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataPlayParams;

/**
 * 193模板:轮播
 */

public class Template193Holder extends TemplateAutoLayoutHolder {
    public String TAG = "Template193Holder";
    public OptTemplate193 mTemplate193;

    /**
     * The key listener and scaling are wired only when the template built a carousel; scaling is
     * turned on only when the left bar is both supported and present.
     */
    public Template193Holder(OptTemplate193 templateView, boolean supportLeftBar, boolean hasLeftBar) {
        super(templateView);
        mTemplate193 = (OptTemplate193) this.mTemplateView;

        if (mTemplate193.carouselView != null) {
            mTemplate193.carouselView.setOnKeyListener(mTemplate193.getKeyListener());
            if (supportLeftBar && hasLeftBar) {
                mTemplate193.carouselView.setNeedScale(true);
            }
        }
        LogUtil.i(TAG, "show 193 template");
    }

    /**
     * Replaces the parent's title display so the row title is always hidden.
     */
    @Override
    protected void showTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The two visibility settings come from the template's data columns; without data columns the
     * title is empty and both stay 0. The card still goes through showTitleWithFlag either way.
     * Focused and unfocused titles are both built from the tile's own title and subtitle.
     */
    @Override
    protected void loadCardTitle(CompositeCardView card, ItemBean itemBean) {
        String title = "";
        int chapterIdx = 0;
        int offset = 0;

        if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
            chapterIdx = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
            offset = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();

            if (itemBean.getShowInfo() instanceof AbstractShowInfo) {
                AbstractShowInfo showInfo = (AbstractShowInfo) itemBean.getShowInfo();
                TileShowBean tileShowBean = itemBean.getTag();
                showInfo.setUnFocusedCardTitle(tileShowBean.getShowInfo().getTitle(),
                        tileShowBean.getShowInfo().getSubTitle(), chapterIdx, offset);
                showInfo.setFocusedTitle(tileShowBean.getShowInfo().getTitle(),
                        tileShowBean.getShowInfo().getSubTitle(), chapterIdx, offset);
                title = showInfo.getFocusedTitle();
            }
        }

        ViewHolderUtils.showTitleWithFlag(card, card, itemBean, title, chapterIdx, offset, true, mTemplateData);
    }

    @Override
    public void load() {
        super.load();

        if (mTemplateData != null) {
            if (mTemplateData.itemBeanList != null) {
                // Reset on every load; only a successful setData in loadCarouselView sets it back
                // to true.
                mTemplateData.needUpdatePlayStatus = false;
                // Only the first item feeds the carousel, so the list must hold at least one
                // entry.
                ItemBean itemBean = mTemplateData.itemBeanList.get(0);
                if (itemBean != null && itemBean.getTag() != null) {
                    setExtra(itemBean.getTag(), "图片");
                    if (mTemplate193.carouselView != null) {
                        loadCarouselView(itemBean);
                    }
                } else {
                    LogUtil.i(TAG, "loadCarouselView bean is null");
                }
            }
        }

    }

    /**
     * The carousel key listener is installed before the tag check, so it is set even when the item
     * has no data.
     */
    public void loadCarouselView(final ItemBean itemBean) {

        OptBaseTemplate.CarouselKeyDownListener listener = new OptBaseTemplate.CarouselKeyDownListener(this.mTemplate193);
        if (mTemplate193.carouselView != null) {
            mTemplate193.carouselView.setCarouselKeyListener(listener);
        }

        if (itemBean.getTag() == null) {
            LogUtil.i(TAG, "loadCarouselView bean is null");
            return;
        }

        TileShowBean tileShowBean = itemBean.getTag();
        CarouselListInfo carouselListInfo = new CarouselListInfo();
        DataPlayParams dataPlayParams = getDataPlayParams(tileShowBean);

        boolean isReady = checkPlay(dataPlayParams);

        // The stub card is told the readiness result whether or not the carousel data later
        // parses.
        if (mTemplate193.mCards[0] instanceof LBStubRoundCardView) {
            ((LBStubRoundCardView) mTemplate193.mCards[0]).setPlayReady(isReady);
        }

        // When playback is not ready, or parse193Data returns false, the carousel gets no data and
        // needUpdatePlayStatus stays false.
        if (isReady) {
            boolean isData = carouselListInfo.parse193Data(itemBean.getTag(), dataPlayParams);
            if (mTemplate193.carouselView != null && isData) {
                setExtra(itemBean.getTag(), "动态视频");
                mTemplate193.carouselView.setData(carouselListInfo);
                mTemplateData.needUpdatePlayStatus = true;
                // The preload is posted to the view's message queue, so the stub card's data is
                // read later, after setData has returned; it is queued only when the card is an
                // ILBStubView with non-null data.
                if (ProperUtils.openPreload() && LBContext.isAutoPlay()) {
                    mTemplate193.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTemplate193.mCards[0] instanceof ILBStubView) {
                                LBData lbData = ((ILBStubView) mTemplate193.mCards[0]).getData();
                                if (lbData != null) {
                                    VideoPreloadUtils.addPendingList(lbData.getMediaInfo(), 193);
                                }
                            }
                        }
                    });
                }
            } else {
                LogUtil.i(TAG, "loadCarouselView isValidData is ", isData);
            }
        }

        // These steps run whether playback was ready or not, so key dispatch, the item tag, voice
        // events and grid marking also apply to a carousel left without data.
        mTemplate193.setKeyDispatch(mTemplate193.carouselView, 1);
        mTemplate193.setItemViewTag(mTemplate193.carouselView, itemBean);

        ViewUtils.handleCarousVoiceEvent(mTemplate193.carouselView, itemBean);
        RowColumnGrid.markGridItem(mTemplate193.carouselView);
    }

    private void setExtra(TileShowBean tileShowBean, String extraStr) {
        LogInfo logInfo = tileShowBean.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        logInfo.setExtra(extraStr);
    }

    /**
     * Returns the first entry of the direct-play parameter list, or null when there is no
     * direct-play info or the list is null or empty.
     */
    private DataPlayParams getDataPlayParams(TileShowBean bean) {
        DataPlayParams dataPlayParams = null;
        DataDirectPlayInfo playInfo = bean.getDirectPlayInfo();
        if (playInfo != null) {
            DataPlayParams[] params = playInfo.playParamList;
            if (params != null && params.length > 0) {
                dataPlayParams = params[0];
            }
        }
        return dataPlayParams;
    }

    /**
     * Checks run in order and the first failure returns false. Example: params present and
     * auto-play on, but a low-memory configuration gives false.
     */
    private boolean checkPlay(DataPlayParams dataPlayParams) {
        if (dataPlayParams == null) {
            LogUtil.i(TAG, "dataPlayParams is null");
            return false;
        }

        if (!LBContext.isAutoPlay()) {
            LogUtil.i(TAG, "isAutoPlay is false");
            return false;
        }

        if (LBHelper.isLowMemoryConfiguration()) {
            LogUtil.i(TAG, "isLowMemoryConfiguration");
            return false;
        }

        return true;
    }


    /**
     * Releases only the carousel's resources, and only when a carousel was created.
     */
    @Override
    public void releaseRes() {
        if (mTemplate193.carouselView != null) {
            mTemplate193.carouselView.releaseRes();
        }
    }

    /**
     * Returns null only when the holder has no template, since the template is taken from the
     * constructor argument.
     */
    protected Context getContext() {
        if (mTemplate193 != null) {
            return mTemplate193.getContext();
        }

        return null;
    }

    /**
     * Each lifecycle callback runs the parent's handling first and then forwards it to the
     * carousel when one exists.
     */
    @Override
    public void onPageReleased() {
        super.onPageReleased();
        if (mTemplate193.carouselView != null) {
            mTemplate193.carouselView.onPageReleased();
        }
    }

    @Override
    public void onPageVisible(int position) {
        super.onPageVisible(position);
        if (mTemplate193.carouselView != null) {
            mTemplate193.carouselView.onPageVisible();
        }
    }

    @Override
    public void onPageInvisible(int position) {
        super.onPageInvisible(position);
        if (mTemplate193.carouselView != null) {
            mTemplate193.carouselView.onPageInvisible();
        }
    }
}
