/*
 * A RecyclerView holder for one recommendation card. The constructor finds the title and composite
 * card inside the item view, widens the card's focus scale animation, and makes the root focusable
 * with hover and click handling. bindData fills the card from an ItemBean and stores that bean as
 * a tag on the root view. The click path reads the tag back, so a click only acts after bindData
 * has run. A click dispatches an event chosen by show type, finishes the host Activity if there is
 * one, and sends two click reports; each focus change is forwarded to an optional
 * OnItemSelectedListener.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.floating.vippackage.view.recommend.base.BaseHolder;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.syscommon.entity.LogInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RecommendCardViewHolder extends BaseHolder<ItemBean> implements View.OnClickListener {
    private static final String TAG = "RightsJuui-RecommendCardViewHolder";
    private ViewGroup mRootView;
    private ControllableMarqueeTV mTitleTextView;
    private CompositeCardView mCompositeCardView;
    private OnItemSelectedListener mOnItemSelectedListener;
    private RcmdFocusChangeListener mFocusChangeListener;
    /**
     * Supplies resourceId as the current page id in click reports; when null, no page id is set on
     * either report.
     */
    private FloatVipInfoResp mVipInfo;
    /**
     * Passed unchanged into both click reports as previous_recinfo.
     */
    private String mPreviousRecInfo;

    public RecommendCardViewHolder(Context ctx, View itemView, FloatVipInfoResp vipInfo, String previousRecInfo)
            throws JuPlatException {
        super(itemView);

        // The item view must be a ViewGroup for the cast below, so any other view is rejected here
        // as a JuPlatException with code 0 instead of a ClassCastException.
        if (!(itemView instanceof ViewGroup)) {
            throw new JuPlatException(0, "CardViewHolder() view is not ViewGroup");
        }

        LogUtil.i(TAG, "CardViewHolder()");
        mVipInfo = vipInfo;
        mPreviousRecInfo = previousRecInfo;

        mRootView = (ViewGroup) itemView;
        // The layout must contain both ids, because mCompositeCardView is dereferenced straight
        // away on the next lines.
        mTitleTextView = (ControllableMarqueeTV) mRootView.findViewById(R.id.text_title);
        mCompositeCardView = (CompositeCardView) mRootView.findViewById(R.id.composite_card);
        mCompositeCardView.setVodDetailType(true);

        // 初始化
        setFocusExtend(R.dimen.dimen_10, R.dimen.dimen_30);
        mTitleTextView.setVisibility(View.VISIBLE);

        mRootView.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(ctx, mRootView);
        mRootView.setOnClickListener(this);
    }

    /**
     * Converts two dimension resource ids to pixel offsets and hands them to the card's focus
     * animation as normal and maximum scale extents. It returns silently when the card, its
     * animation helper or its focus animation is missing.
     */
    private void setFocusExtend(int normalDx, int maxDx) {
        if (mCompositeCardView == null) {
            return;
        }

        AnimationDrawHelper animHelper = mCompositeCardView.getAnimationHelper();
        if (animHelper == null) {
            return;
        }

        FocusAnimation focusAnim = animHelper.getFocus();
        if (focusAnim == null) {
            return;
        }

        // getDimensionPixelOffset truncates to whole pixels, so a fractional dimension loses its
        // fraction.
        int normalDxVal = mCompositeCardView.getContext().getResources().getDimensionPixelOffset(normalDx);
        int maxDxVal = mCompositeCardView.getContext().getResources().getDimensionPixelOffset(maxDx);

        LogUtil.d(TAG, "setScaleExtendDx, normalDx:", normalDxVal, ", maxDx:", maxDxVal);
        focusAnim.setScaleExtendDx(normalDxVal, maxDxVal);
    }

    @Override
    public void bindData(RecyclerView rv, BaseHolder baseHolder, ItemBean itemBean, int pos) {
        LogUtil.i(TAG, "bindData(), TileShowBean: ", itemBean);

        // 获取show_tag
        TileShowBean tileShowBean = itemBean.getTag();

        // 设置标题
        mTitleTextView.setText(itemBean.getShowInfo().getTitle());
        mTitleTextView.setVisibility(View.VISIBLE);

        // 释放资源
        mCompositeCardView.releaseRes();

        // 根据type设置填充策略
        mCompositeCardView.preloadStrategy(itemBean.type);

        // 更新展示信息
        mCompositeCardView.updateShowInfo(itemBean.showInfo);

        // 预加载背景图
        mCompositeCardView.preloadBgPic(itemBean);

        // 填充广告内容
        String advPosId = tileShowBean.getAdPosId();
        // Clearing the ad content first means updateViewWithAd sees no ad left over from an
        // earlier bind of the same bean.
        tileShowBean.setAdContentInfo(null); // 清空广告数据
        mCompositeCardView.updateViewWithAd(itemBean, mRootView, advPosId, null);

        // 设置语音搜索需要的文本
        VoiceUtils.setVoiceTag(mRootView, itemBean.getShowInfo().getTitle());

        // 通过setTag携带此次点击事件需要回传的数据
        setItemViewTag(mRootView, itemBean);
        setItemViewTag(mCompositeCardView, itemBean);

        // A new listener is created on every bind and replaces the previous one, so focus
        // callbacks always refer to the current RecyclerView.
        mFocusChangeListener = new RcmdFocusChangeListener(rv, (RecommendCardViewHolder) baseHolder,
                mCompositeCardView, mTitleTextView);
        mFocusChangeListener.setCardView(mCompositeCardView);
        mRootView.setOnFocusChangeListener(mFocusChangeListener);
    }

    /**
     * Stores the bean under the data tag key and its card view id under the middleware key. A null
     * view or bean is only logged, and any tags set earlier stay in place.
     */
    private void setItemViewTag(View itemView, ItemBean itemBean) {
        if (itemView == null) {
            LogUtil.i(TAG, "setItemViewDataTag() view is null");
            return;
        }

        if (itemBean == null) {
            LogUtil.i(TAG, "setItemViewDataTag() bean is null");
            return;
        }

        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), itemBean.getCardViewId());
    }


    @Override
    public void onClick(View view) {
        // handleClick may finish the Activity first, but reportClick still runs afterwards because
        // it only reads view tags.
        handleClick(view);
        reportClick(view);
    }

    /**
     * Does nothing unless the view carries an ItemBean tag with a non-null TileShowBean; the event
     * handler is picked from the factory by the tile's show type.
     */
    private void handleClick(View view) {
        Object dataTag = view.getTag(IdHelp.getViewDataTag());
        if (!(dataTag instanceof ItemBean)) {
            return;
        }

        ItemBean itemBean = (ItemBean) dataTag;
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            LogUtil.i(TAG, "handleClick, tileShowBean is null!");
            return;
        }

        LogUtil.i(TAG, "handleClick, handleEvent");
        EventHandlerFactory.getEventHandler(tileShowBean.getShowType()).handleEvent(view.getContext(), itemBean);
        // The host is only finished when the view's context is itself an Activity; a wrapped
        // context is left alone.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    /**
     * Uses the same tag checks as handleClick and also requires a LogInfo. It then sends two
     * reports: a SecondPageClickLogInfo through LogReporter, and a 202000 event through
     * LogReportManager.
     */
    private void reportClick(View view) {
        Object dataTag = view.getTag(IdHelp.getViewDataTag());
        if (!(dataTag instanceof ItemBean)) {
            return;
        }

        ItemBean itemBean = (ItemBean) dataTag;
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            LogUtil.i(TAG, "reportClick, tileShowBean is null!");
            return;
        }

        if (tileShowBean.getLogInfo() == null) {
            LogUtil.w(TAG, "reportClick, LogInfo is null!");
            return;
        }

        try {
            //点击下报
            //添加其他信息
            LogInfo clogInfo = (LogInfo) tileShowBean.getLogInfo().clone();
            String curPageType = PaymentUtil.getCurPageType("8003", "8003200");
            SecondPageClickLogInfo.Builder logInfoBuilder = new SecondPageClickLogInfo.Builder();
            clogInfo.setCurpagetype(curPageType);
            // The same resource id goes to both the cloned LogInfo used by the 202000 event and
            // the builder.
            if (mVipInfo != null) {
                clogInfo.setCurpageid(String.valueOf(mVipInfo.resourceId));
                logInfoBuilder.curpageid(String.valueOf(mVipInfo.resourceId));
            }

            Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());

            String recinfo;
            // A null or empty recinfo is reported as "-1" in both reports.
            if (TextUtils.isEmpty(clogInfo.getRecInfo())) {
                recinfo = "-1";
            } else {
                recinfo = clogInfo.getRecInfo();
            }

            HashMap<String, String> recParam = new HashMap<>();
            recParam.put("recinfo", recinfo);
            recParam.put("previous_recinfo", mPreviousRecInfo);
            logInfoBuilder.original(clogInfo.getOriginal());
            // Indexes are set only when the text is digits only: "3" becomes 3, while "-1" or "3a"
            // is skipped and left unset on the builder.
            if (!TextUtils.isEmpty(clogInfo.getPosindex()) && TextUtils.isDigitsOnly(clogInfo.getPosindex())) {
                logInfoBuilder.posindex(Integer.valueOf(clogInfo.getPosindex()));
            }
            if (!TextUtils.isEmpty(clogInfo.getRowindex()) && TextUtils.isDigitsOnly(clogInfo.getRowindex())) {
                logInfoBuilder.rowindex(Integer.valueOf(clogInfo.getRowindex()));
            }
            LogReporter.getInstance().report(
                    logInfoBuilder.curpagetype(curPageType)
                            .recinfo(recinfo)
                            .thirdcurpageid(clogInfo.thirdcurpageid)
                            .thirdobjectid(clogInfo.getThirdobjectid())
                            .previous_recinfo(mPreviousRecInfo)
                            .common_params(clogInfo.common_params)
                            .extra(clogInfo.getExtra())
                            .objecttype(clogInfo.getObjecttype())
                            .objectid(clogInfo.getObjectid())
                            .algid(clogInfo.getAlgid())
                            .parenttype(clogInfo.getParenttype())
                            .parentid(clogInfo.getParentid())
                            .extracode(clogInfo.getExtraCode())
                            .columnid(clogInfo.getColumnid())
                            .userpkg(clogInfo.userpkg)
                            .productcode(tileShowBean.getProductCode())
                            .build()
            );

            //202000点击上报
            LogReportManager.getInstance().report_202000(product, clogInfo, "-1", recParam);
        } catch (CloneNotSupportedException e) {
            // If cloning fails, only the stack trace is printed and neither report is sent.
            e.printStackTrace();
        }
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemFocusChangeListener) {
        mOnItemSelectedListener = itemFocusChangeListener;
    }

    /**
     * Receives the adapter position of the holder and its item view on each focus change of the
     * card.
     */
    public interface OnItemSelectedListener<V extends View> {
        void onItemSelected(int position, V vView);
    }

    /**
     * The superclass drives the card and title focus visuals. The RecyclerView and holder are held
     * weakly, so the view's listener keeps neither of them alive.
     */
    private static class RcmdFocusChangeListener extends OptFocusChangeListener {
        private WeakReference<RecyclerView> mWeakRecyclerView;
        private WeakReference<RecommendCardViewHolder> mWeakHolder;

        public RcmdFocusChangeListener(RecyclerView rv, RecommendCardViewHolder cardViewHolder,
                                       View cardView, ControllableMarqueeTV titleTextView) {
            super(cardView, titleTextView);
            mWeakRecyclerView = new WeakReference<>(rv);
            mWeakHolder = new WeakReference<>(cardViewHolder);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Calls the superclass first so the focus visuals update even when no selection
            // listener is set.
            super.onFocusChange(v, hasFocus);

            RecyclerView rv = mWeakRecyclerView.get();
            RecommendCardViewHolder cardViewHolder = mWeakHolder.get();

            // All three must be present: a collected RecyclerView or holder, or no listener, means
            // nothing is notified.
            if (cardViewHolder != null
                    && cardViewHolder.mOnItemSelectedListener != null
                    && rv != null) {
                // This fires on both focus gain and focus loss, since hasFocus is not checked.
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update
                // is pending.
                RecyclerView.ViewHolder holder = rv.getChildViewHolder(cardViewHolder.mRootView);
                if (holder != null) {
                    cardViewHolder.mOnItemSelectedListener.onItemSelected(holder.getAdapterPosition(), holder.itemView);
                }
            }
        }
    }
}
