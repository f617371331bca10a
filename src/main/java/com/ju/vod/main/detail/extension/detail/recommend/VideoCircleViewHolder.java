/*
 * Binds recommendation items into a circular avatar card with a marquee title below it. After
 * rejecting a null item, bindData sets the title, loads the avatar and its bottom mark, writes log
 * info and view tags, and only then installs a fresh VodRecommendCardViewOnFocusChangedListener on
 * the row. That listener's float-ad handling reads the item from the data tag that updateLog sets
 * on the row. The tagging therefore has to be in place before the row gains focus.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.middleware.ui.uitemplate.bean.ImageCircleBottomMarkInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.special.ImageCircleView;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataActorInfo;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.VodPointControlUtils;

public class VideoCircleViewHolder extends BaseRecyclerAdapter.ViewHolder<ItemBean> {

    private static final String TAG = "VideoCircleViewHolder";

    private static final String ACTOR_REC_ELE = "actor_related_ele";
    private static final String CONTENT_REC_ELE = "content_recommand_ele";

    public final ViewGroup mView;
    private final ViewGroup mRootView;

    private final ImageCircleView mCircleIv;
    private final ControllableMarqueeTV mTitleTv;

    private String mCardTitle; // title of the bound card.
    /**
     * Context used to resolve plugin resources and to load the poster through Glide.
     */
    private final Context mContext;

    /**
     * Create view holder of circle view.
     */
    public VideoCircleViewHolder(Context context, View view, int adapterType, int templateId) throws JuPlatException {
        super(view);

        if (!(view instanceof ViewGroup)) {
            throw new JuPlatException(0, "VideoCircleViewHolder view is not ViewGroup");
        }

        mContext = context;

        mView = (ViewGroup) view;
        mRootView = mView.findViewById(R.id.circle_view_container);
        mTitleTv = mView.findViewById(R.id.text_title);
        mCircleIv = mView.findViewById(R.id.circle_view);
        VodPointControlUtils.clearViewHoverListener(mRootView);
        // The row takes focus itself. Its focus listener is not set here, because bindData sets a
        // new one on each bind.
        mView.setFocusable(true);

        JuHoverHelper.bindHoverEventOnView(context, mView, true);
    }

    /**
     * Get title of card view.
     *
     * @return title of card view.
     */
    public String getCardTitle() {
        return mCardTitle;
    }

    @Override
    public void bindData(ItemBean itemBean, int position) throws JuPlatException {
        if (itemBean == null) {
            throw new JuPlatException(0, "bindData() data is null ");
        }
        // update title and icon when view is display.
        updateTitle(itemBean);
        updateActorAvatar(itemBean);
        updateLog(itemBean);

        // Each bind creates a new listener and installs it on the row, replacing the previous one.
        // It wraps the avatar, the row itself and the title view.
        VodRecommendCardViewOnFocusChangedListener focusChangeListener =
                new VodRecommendCardViewOnFocusChangedListener(mCircleIv, mView, mTitleTv);
        mView.setOnFocusChangeListener(focusChangeListener);
    }

    private void updateTitle(ItemBean itemBean) {
        if (mTitleTv == null || itemBean == null || itemBean.getShowInfo() == null) {
            return;
        }
        // An item without show info returns before this point, so mCardTitle and the text view
        // keep their previous values.
        mCardTitle = itemBean.getShowInfo().getTitle();
        mTitleTv.setText(mCardTitle);
        // An empty or null title hides the text view entirely rather than leaving a blank line.
        mTitleTv.setVisibility(TextUtils.isEmpty(mCardTitle) ? View.GONE : View.VISIBLE);
    }

    private void updateActorAvatar(ItemBean itemBean) {
        if (mCircleIv == null || itemBean == null) {
            return;
        }
        TileShowBean circleShowBean = itemBean.getTag();
        Resources resources = VodResManager.getResources(mContext);
        if (circleShowBean != null) {
            DataActorInfo actorInfo = circleShowBean.getActorInfo();
            // A new mark info is set on every bind that has a tile. It gets the director label
            // only when the actor type equals DIRECTOR's ordinal; otherwise the mark carries no
            // title.
            ImageCircleBottomMarkInfo markInfo = new ImageCircleBottomMarkInfo();
            if (actorInfo != null && DataActorInfo.ActorType.DIRECTOR.ordinal() == actorInfo.getActorType()) {
                markInfo.setTitle(resources.getString(R.string.vod_imp_director));
            }
            mCircleIv.setBottomMarkInfo(markInfo);
        }

        IShowInfo showInfo = itemBean.getShowInfo();
        if (showInfo != null) {
            // The placeholder drawable is resolved by name through VodResManager, with the local
            // drawable id passed as the default.
            int defaultImg = VodResManager.fetchIdOfPlugin(mContext, "loading_default_circle_360",
                    "drawable", R.drawable.loading_default_circle_360);
            // The poster is loaded as a bitmap with a circle transform and a fit-XY transform
            // applied.
            GlideUtils.loadImageAsBitmap(mContext, showInfo.getPosterUrl(),
                    defaultImg, mCircleIv, new CircleTransform(mContext),
                    new FitXYTransformation(mContext));

            // The title width is set to the 220 dimen only when the item has show info. The params
            // are changed in place.
            ViewGroup.LayoutParams titleLayoutParams = mTitleTv.getLayoutParams();
            titleLayoutParams.width =
                    resources.getDimensionPixelOffset(R.dimen.dimen_220);
        }
    }

    private void updateLog(ItemBean itemBean) {
        if (mView == null || itemBean == null) {
            return;
        }
        TileShowBean showBean = itemBean.getTag();
        if (showBean == null || showBean.getLogInfo() == null) {
            return;
        }
        LogInfo logInfo = showBean.getLogInfo();
        // Type code 1008 reports the element as actor-related. Any other code, including null,
        // reports it as a content recommendation.
        logInfo.elementid = TextUtils.equals(showBean.getTypeCode(), "1008") ? ACTOR_REC_ELE : CONTENT_REC_ELE;
        MdexReportUtils.setDefaultElementInfo(logInfo, showBean);
        mView.setTag(IdHelp.getViewDataTag(), itemBean);
        mView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), Long.valueOf(itemBean.getCardViewId()));
    }
}
