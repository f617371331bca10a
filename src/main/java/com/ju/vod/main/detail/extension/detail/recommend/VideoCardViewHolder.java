/*
 * Binds recommendation items into a composite card view inside a recycler row, sizing the card
 * from the adapter type, the template id and the item's own show info. The constructor fixes a
 * base card size, clears hover listeners on the inner views and installs one focus listener on the
 * outer row. bindData then records the title, picks one of two binding paths by template id, and
 * finally tags the row with the item and a log element id. On the general path a
 * CardPosterDrawManager, when one is set, receives this holder, the position and the item in place
 * of the built-in updateCardView drawing.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodPointControlUtils;

public class VideoCardViewHolder extends BaseRecyclerAdapter.ViewHolder<ItemBean> {

    private static final String TAG = "VideoCardViewHolder";

    private static final String ACTOR_REC_ELE = "actor_related_ele";
    private static final String CONTENT_REC_ELE = "content_recommand_ele";

    // template id, is from data
    private final int mTemplateId;

    public final ViewGroup mView;
    private final ViewGroup mRootView;
    public final CompositeCardView mCompositeCardView;
    private final OptFocusChangeListener mFocusChangeListener;

    /**
     * Title from the last bound item's show info. It is null when that item had no show info, and
     * updateCardView and bindConcernRecommend read it when setting the title style.
     */
    private String mCardTitle;

    /**
     * When this is set before binding, bindRecommend gives title and poster drawing to this
     * manager instead of calling updateCardView. It is public and is never assigned inside this
     * class.
     */
    public CardPosterDrawManager mDrawManager;

    /**
     * Create new view holder with view.
     */
    public VideoCardViewHolder(Context context, View view, int adapterType, int templateId, String modelCode) throws JuPlatException {
        super(view);

        // The holder looks up its card views as children, so a non-ViewGroup view is rejected
        // before any field is set.
        if (!(view instanceof ViewGroup)) {
            throw new JuPlatException(0, "VideoCardViewHolder() view is not ViewGroup");
        }

        mTemplateId = templateId;

        mView = (ViewGroup) view;
        mRootView = mView.findViewById(R.id.view_composite_card_container);
        mCompositeCardView = mView.findViewById(R.id.view_composite_card);
        mCompositeCardView.setVodDetailType(true);
        ViewGroup.LayoutParams layoutParams = mCompositeCardView.getLayoutParams();
        if (layoutParams != null) {
            // Base size rule: adapter type 9998 takes precedence over the template id and gives a
            // 220 by 220 dimen square. Templates 101 and 198 get their own sizes, and every other
            // template falls back to 396 by 222. For the non-101 path, bindRecommend may later
            // override these values from the item's show info.
            if (adapterType == 9998) {
                layoutParams.width = ResourceUtils.getDimen(R.dimen.dimen_220);
                layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_220);
            } else if (mTemplateId == 101) {
                layoutParams.width = ResourceUtils.getDimen(R.dimen.dimen_272);
                layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_424);
            } else if (mTemplateId == 198) {
                layoutParams.width = ResourceUtils.getDimen(R.dimen.dimen_1728);
                layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_162);
            } else {
                layoutParams.width = ResourceUtils.getDimen(R.dimen.dimen_396);
                layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_222);
            }
        }
        // For model code 15017 the card's layout params are treated as RelativeLayout params so
        // that its top margin can be cleared.
        if (TextUtils.equals(modelCode, "15017")) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mCompositeCardView.getLayoutParams();
            layoutParams2.topMargin = 0;
            mCompositeCardView.setLayoutParams(layoutParams2);
        }

        // Hover listeners are cleared on the card and its container, and hover handling is then
        // bound only on the outer row view below.
        VodPointControlUtils.clearViewHoverListener(mCompositeCardView);
        VodPointControlUtils.clearViewHoverListener(mRootView);

        // The outer row takes focus and forwards its changes to the card through this listener.
        // The listener is built once per holder and reused across every bind.
        mFocusChangeListener = new OptFocusChangeListener(mCompositeCardView);
        mFocusChangeListener.setCardView(mCompositeCardView);
        mView.setFocusable(true);
        mView.setOnFocusChangeListener(mFocusChangeListener);

        JuHoverHelper.bindHoverEventOnView(context, mView, true);
    }

    /**
     * Get title of video card.
     *
     * @return title of video card.
     */
    public String getCardTitle() {
        return mCardTitle;
    }

    @Override
    public void bindData(ItemBean itemBean, int position) throws JuPlatException {
        if (itemBean == null) {
            throw new JuPlatException(0, "bindData() data is null ");
        }

        IShowInfo showInfo = itemBean.getShowInfo();
        // The title is captured before either binding path runs, because both paths read
        // mCardTitle when they set the card's title style.
        mCardTitle = showInfo != null ? showInfo.getTitle() : null;

        // Template 101 uses the concern path, which always draws the card itself. All other
        // templates go through bindRecommend, which may defer drawing to mDrawManager.
        if (mTemplateId == 101) {
            bindConcernRecommend(itemBean, itemBean.getTag());
        } else {
            bindRecommend(itemBean, position);
        }
        // Logging runs after binding, so the tags describe this item. It returns quietly when the
        // item has no TileShowBean or no log info.
        updateLog(itemBean);
    }

    private void updateLog(ItemBean itemBean) {
        if (mView == null || itemBean == null){
            return;
        }
        TileShowBean showBean = itemBean.getTag();
        if (showBean == null || showBean.getLogInfo() == null){
            return;
        }
        LogInfo logInfo = showBean.getLogInfo();
        // Type code 1008 reports the element as actor-related. Any other code, including null,
        // reports it as a content recommendation.
        logInfo.elementid = TextUtils.equals(showBean.getTypeCode(), "1008") ? ACTOR_REC_ELE : CONTENT_REC_ELE;
        MdexReportUtils.setDefaultElementInfo(logInfo, showBean);
        // Tags the row with the bound item and its card view id, so code that holds only the view
        // can recover both.
        mView.setTag(IdHelp.getViewDataTag(), itemBean);
        mView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), Long.valueOf(itemBean.getCardViewId()));
    }

    private void bindRecommend(ItemBean data, int pos) {
        if (data == null || data.getTag() == null) {
            return;
        }

        TileShowBean albumData = data.getTag();
        // Ad content is cleared on the shared tile bean on every bind, so updateViewWithAd draws
        // this item without it.
        albumData.setAdContentInfo(null);

        // Stores the adapter position on the tile data as its horizontal index.
        albumData.setRealHorIndex(pos);
        IShowInfo detailShowInfo = data.getShowInfo();
        DataShowInfo dataShowInfo = albumData.getShowInfo();
        // Applies the item's own size before drawing, overriding the constructor's base size where
        // the item gives one.
        updateCardLayoutParams(dataShowInfo);

        setProductCode(albumData, detailShowInfo);

        // Because holders are recycled, the previous item's resources are released before
        // preloading for the new item's type.
        mCompositeCardView.releaseRes();
        mCompositeCardView.preloadStrategy(data.type);

        // The item's show info is initialised from the tile's DataShowInfo only when the item's
        // show info is an AbstractShowInfo and the tile carries show info.
        if (hasShowInfo(albumData, detailShowInfo)) {
            ((AbstractShowInfo) detailShowInfo).init(dataShowInfo);
        }
        // update title and poster
        if (mDrawManager != null) {
            mDrawManager.onBindRecommendViewHolder(this, pos, data);
        } else {
            updateCardView(false, data);
        }
    }

    /**
     * The item's size overrides the base size one dimension at a time. A height or width of zero
     * or less keeps the existing value. For example, height 300 with width 0 gives height 300 and
     * keeps the template width. The params are changed in place, without calling setLayoutParams.
     */
    private void updateCardLayoutParams(DataShowInfo show) {
        if (show == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mCompositeCardView.getLayoutParams();
        if (show.getHeight() > 0) {
            layoutParams.height = show.getHeight();
        }
        if (show.getWidth() > 0) {
            layoutParams.width = show.getWidth();
        }
        LogUtil.d(TAG, "updateCardLayoutParams height: ", layoutParams.height, ", width: ",
                layoutParams.width);
    }

    /**
     * Update title and content of card view, and render play if requested and focused.
     */
    public void updateCardView(boolean optView, ItemBean data) {
        // Template 198 uses title style 0 and every other template uses style 1. The two trailing
        // text arguments are always passed as empty strings.
        int highTitleType = mTemplateId == 198 ? 0 : 1;
        mCompositeCardView.updateTitleShowStyle(highTitleType, 0, mCardTitle, "",
                "");
        mCompositeCardView.updateViewWithAd(data, mView);
        // Play rendering starts only when the caller asks for it and the row currently holds
        // focus.
        if (optView && itemView.hasFocus()) {
            mCompositeCardView.renderPlayBean(true);
        }
    }

    private void setProductCode(TileShowBean detailInfo, IShowInfo detailShowInfo) {
        // Only a VideoEduViewInfo receives the codes. Any other show info type, or a null tile,
        // leaves the codes unchanged.
        if (!(detailShowInfo instanceof VideoEduViewInfo) || detailInfo == null) {
            return;
        }
        try {
            ((VideoEduViewInfo) detailShowInfo).setTypeCode(detailInfo.getTypeCode());
            // The product code is parsed and then printed back, so "007" becomes "7". A null or
            // non-numeric code throws here and is logged. In that case the product code is left
            // unset, while the type code set just above stays.
            int productCode = Integer.parseInt(detailInfo.getProductCode());
            ((VideoEduViewInfo) detailShowInfo).setProductCode(String.valueOf(productCode));
        } catch (Exception e) {
            LogUtil.e(TAG, "setProductCode ", e);
        }
    }

    /**
     * Path for template 101. It does nothing when the item has no tile data. Otherwise it releases
     * resources, preloads, loads the show info and background picture, fixes title style 1, and
     * draws with ad content cleared. It never consults mDrawManager or the item's own layout size.
     */
    private void bindConcernRecommend(ItemBean detail, TileShowBean detailData) {
        if (detailData != null) {
            mCompositeCardView.releaseRes();
            mCompositeCardView.preloadStrategy(detail.type);
            mCompositeCardView.updateShowInfo(detail.showInfo);
            mCompositeCardView.preloadBgPic(detail);

            // update title
            mCompositeCardView.updateTitleShowStyle(1, 0, mCardTitle, "",
                    "");

            detailData.setAdContentInfo(null);
            mCompositeCardView.updateViewWithAd(detail, mView);
        }
    }

    private boolean noAdData(AdEntity pb) {
        return pb == null
                || TextUtils.isEmpty(pb.adPosId) || TextUtils.equals("null",pb.adPosId);
    }

    /**
     * Guards the AbstractShowInfo cast and the DataShowInfo handed to init in bindRecommend.
     */
    private boolean hasShowInfo(TileShowBean detailInfo, IShowInfo detailShowInfo) {
        return detailShowInfo instanceof AbstractShowInfo && detailInfo != null && detailInfo.getShowInfo() != null;
    }
}
