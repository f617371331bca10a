/*
 * A RecyclerView adapter for the items on an actor's detail page, each built from one item layout.
 * Every holder either shows a circular poster or hosts a card view from CardViewFactory, depending
 * on a flag fixed in the constructor. bindData stores the ItemBean as a tag on the root view. The
 * click listener reads that tag back, reports the click and hands the item to an event handler.
 * Key presses go first to a confirm-key helper, and then arrow and back presses are passed with
 * the item position to an optional CallBack. Exposure data for each item is built at bind time and
 * attached to the item view.
 */
package com.ju.vod.main.detail.widget.actordetail.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.ChannelRequestIdUtils;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.listener.RecommendCardViewOnFocusChangedListener;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.special.ImageCircleView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.imp.R;
import com.ju.vod.main.view.ActorDetailItemReporterContainer;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodPointControlUtils;

import java.util.List;

/**
 * 演员作品分类页面显示适配器
 */

public class ActorDetailPageAdapter extends BaseRecyclerAdapter<ItemBean> {
    private static final String TAG = "ActorDetailPageAdapter";
    /**
     * Holds the listener made by the latest bindData; each root view keeps its own instance
     * through setOnFocusChangeListener.
     */
    private RecommendCardViewOnFocusChangedListener mOnFocusChangeListener;

    /**
     * Set from outside; the default click handler copies it into the tile as the current page id
     * before reporting.
     */
    public String mActorId;
    /**
     * Set on every holder's root view; it is either the caller's listener or the default reporting
     * and dispatch handler built below.
     */
    private View.OnClickListener mOnClickListener ;
    /**
     * Fixed at construction and read by every holder to choose the circular poster layout or the
     * hosted card layout.
     */
    private boolean mIsCircle;

    /**
     * searchUuid is captured only by the default click handler, so it has no effect when the
     * caller supplies a listener.
     */
    public ActorDetailPageAdapter(Context context, List<ItemBean> dataList, boolean isCircle,View.OnClickListener onClickListener,final String searchUuid) {
        super(context, dataList);
        setLayoutId(R.layout.vod_imp_view_item_actor_detail);

        if(onClickListener != null)
        {
            mOnClickListener = onClickListener;
        }
        else
        {
            mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This tag is written by setItemViewTag during bindData; a root view that has
                    // never been bound yields null, and the click is ignored.
                    Object dataObj = view.getTag(IdHelp.getViewDataTag());
                    if(dataObj != null && dataObj instanceof ItemBean)
                    {
                        ItemBean itemBean = (ItemBean) dataObj;
                        TileShowBean tileShowBean = itemBean.getTag();

                        if (null == tileShowBean){
                            return;
                        }

                        // The shared TileShowBean is changed in place, so the page id and type
                        // code stay on it after the click.
                        tileShowBean.setCurrentPageId(mActorId);
                        tileShowBean.setCurrentPageTypeCode("1008");

                        // search_uuid is added to the tile's extra data only when that data exists
                        // and the uuid is not empty.
                        if (tileShowBean != null && tileShowBean.getProperData() != null && !TextUtils.isEmpty(searchUuid)) {
                            tileShowBean.getProperData().putString("search_uuid",searchUuid);
                        }

                        itemBean.setTag(tileShowBean);


                        String elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(),tileShowBean.getSubTypeCode(),tileShowBean.getProductCode());
                        String elementId="";
                        // The element id depends on the tile type code, with the same rule used
                        // for exposure in bindReportData. For example, type code "1008" gives
                        // actor_related_ele and any other code gives content_recommand_ele.
                        if (TextUtils.equals(tileShowBean.getTypeCode(),"1008")){
                            elementId="actor_related_ele";
                        }else {
                            elementId="content_recommand_ele";
                        }

                        LogElementBean logElementBean = new LogElementBean(elementType,view,elementId);

                        // The click is reported before the event handler runs.
                        VodLogReportUtils.report_202000(Product.VOD,tileShowBean.getLogInfo(),"","",logElementBean);

                        // The handler is chosen by the tile's show type.
                        EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(view.getContext(), itemBean);
                    }
                }
            };
        }

        mIsCircle = isCircle;

    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        CardViewHolder cardViewHolder = null;
        try {
            Context context = getContext();
            cardViewHolder = new CardViewHolder(context, view, viewType);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        return cardViewHolder;
    }

    /**
     * Only ACTION_DOWN of the four D-pad directions and BACK is forwarded. Any other key or
     * action, or a missing callback, returns false so normal handling continues. For example, a
     * left press on the item at position 3 becomes onLeftKeyEvent(v, KEYCODE_DPAD_LEFT, 3).
     */
    private boolean handleOneRowKeyEvent(View v,int i, KeyEvent keyEvent,int position)
    {
        LogUtil.d(TAG,"handleOneRowKeyEvent(), i: ",i,", keyEvent: ",keyEvent,", position: ",position );
        if (null == mCallBack){
            return false;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if(i == KeyEvent.KEYCODE_DPAD_UP)
            {
                return mCallBack.onUpKeyEvent(v,i,position);
            }
            else if(i == KeyEvent.KEYCODE_DPAD_LEFT)
            {
                return mCallBack.onLeftKeyEvent(v,i,position);
            }
            else if(i == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                return mCallBack.onRightKeyEvent(v,i,position);
            }
            else if(i == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                return mCallBack.onDownKeyEvent(v,i,position);
            }
            else if(i == KeyEvent.KEYCODE_BACK)
            {
                return mCallBack.onBackKeyEvent(v,i,position);
            }
        }
        return false;
    }



    /**
     * Null until setCallBack is called, and in that state every key falls through to default
     * handling.
     */
    private CallBack mCallBack;
    public interface ItemClick {
        /**
         * 按键监听处理
         */
        boolean onKeyEvent(View v, int keyCode, int position);
    }

    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    /**
     * Each method's return value becomes the result of onKey, so returning true consumes the key.
     */
    public interface CallBack{
        boolean onUpKeyEvent(View v,int keyCode,int position);

        boolean onLeftKeyEvent(View v,int keyCode,int position);

        boolean onRightKeyEvent(View v,int keyCode,int position);

        boolean onDownKeyEvent(View v,int keyCode,int position);

        boolean onBackKeyEvent(View v,int keyCode,int position);
    }


    /**
     * Built once for each recycled item view; mIsCircle decides at construction which child views
     * are used.
     */
    private class CardViewHolder extends ViewHolder<ItemBean> implements View.OnKeyListener {
        private final static String TAG = "CardViewHolder";
        private ViewGroup mView;
        private ViewGroup mRootView;
        private ICardView mCardView;

        private ControllableMarqueeTV mTitleTextView;
        private ImageCircleView mCircleView;
        /**
         * Gets the first look at every key-down event in onKey.
         */
        private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);


        public CardViewHolder(Context context, View view, int viewType) throws JuPlatException {
            super(view);

            // The root must be a ViewGroup because the constructor looks up and adds child views
            // under it.
            if (!(view instanceof ViewGroup)) {
                throw new JuPlatException(0, "CardViewHolder() view is not ViewGroup");
            }

            mRootView = (ViewGroup) view;

            mTitleTextView = mRootView.findViewById(R.id.text_title);
            mCircleView = mRootView.findViewById(R.id.circle_view);
            mView = (ViewGroup) mRootView.findViewById(R.id.recommend_view_container);

            // The outer title shows in both modes; the card layout may hide it later in bindData.
            mTitleTextView.setVisibility(View.VISIBLE);

            final ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            if (mIsCircle) {
                mCircleView.setVisibility(View.VISIBLE);
                mView.setVisibility(View.GONE);
            } else {
                mCircleView.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                // The declared container height is saved before it is switched to WRAP_CONTENT,
                // and it becomes the height of the hosted card.
                int originHeight = params.height;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // The container wraps its content, so its height follows the card, plus a bottom
                // margin of dimen_15.
                params.bottomMargin = mView.getResources().getDimensionPixelOffset(R.dimen.dimen_15);
                mView.setLayoutParams(params);

                mCardView = CardViewFactory.createCardView(context,
                        viewType, layoutParams.width, layoutParams.height);
                if(mCardView instanceof View)
                {
                    // The card's own hover frame is removed because the focus frame is bound to
                    // mRootView below.
                    VodPointControlUtils.clearViewHoverListener((View)mCardView);//去掉cardview内部焦点框
                }
                // The container cannot take focus or clicks, so both go to mRootView, which
                // carries the item tag and the listeners.
                mView.setFocusable(false);
                mView.setFocusableInTouchMode(false);
                mView.setClickable(false);

                mView.addView((View) mCardView, ViewGroup.LayoutParams.MATCH_PARENT, originHeight);
            }

            // Only the root view is focusable, so all clicks and keys for an item arrive through
            // it.
            mRootView.setOnClickListener(mOnClickListener);
            mRootView.setOnKeyListener(this);
            mRootView.setFocusable(true);

            JuHoverHelper.bindHoverEventOnView(context, mRootView, true);//给mRootView绑定聚焦框bind view和container
        }

        @Override
        public void bindData(final ItemBean data, int position) throws JuPlatException {
            if (null == data) {
                throw new JuPlatException(0, "bindData() data is null ");
            }

            final TileShowBean dataTile = data.getTag();
            IShowInfo showInfo = data.getShowInfo();
            if (showInfo == null) {
                LogUtil.e(TAG, "show info is NULL");
                return;
            }

            mTitleTextView.setText(showInfo.getTitle());
            mTitleTextView.setVisibility(View.VISIBLE);


            // The voice tag uses the same title that is shown on screen.
            VoiceUtils.setVoiceTag(mRootView, showInfo.getTitle());

            if (mIsCircle) {
                // The poster is cropped to a circle, with a circular placeholder while it loads,
                // and the title width is fixed at dimen_198.
                GlideUtils.loadImageView(getContext(), data.getShowInfo().getPosterUrl(),
                        R.drawable.loading_default_circle_360, mCircleView,
                        new ITransformation[]{new ICropCircleTransformation(getContext())});
                ViewGroup.LayoutParams layoutParams = mTitleTextView.getLayoutParams();
                layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_198);
            } else {
                ViewGroup.LayoutParams layoutParams = mTitleTextView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                final TextView textView = mTitleTextView;
                //保存卡片原始标题文本保存
                final CharSequence titleSequence = mTitleTextView.getText();
                mTitleTextView.setText("");

                // If the card can show the title itself, the outer title is hidden and the card
                // shows it. Otherwise the card's inner title is turned off and the outer one is
                // used.
                if (mCardView instanceof FocusTitleRelativeLayout && ((FocusTitleRelativeLayout) mCardView).canDisplayNewTile(data)) {
                    mTitleTextView.setVisibility(View.GONE);
                    ((FocusTitleRelativeLayout)mCardView).showNewTitle(true, showInfo.getTitle());
                }
                else{
                    if(mCardView instanceof FocusTitleRelativeLayout) {
                        ((FocusTitleRelativeLayout)mCardView).showNewTitle(false, "");//设置内部卡片标题不显示
                    }
                }

                AdEntity adEntity = null;
                if (null != dataTile) {
                    // Ad info from an earlier binding is cleared before the ad entity is rebuilt
                    // from the tile.
                    dataTile.setAdContentInfo(null);//先清空旧的广告内容信息
                    adEntity = dataTile.buildAdEntity();
                }

                // The card releases what it held for its previous item before it is updated with
                // the new one.
                mCardView.releaseRes();
                mCardView.updateView(showInfo, adEntity, new ICardViewCallback.IAdResultListener() {
                    @Override
                    public void adRsult(boolean suc, AdContentInfo adContentInfo) {
                        final String HANDER_PREFIX = "CEXX-";
                        LogUtil.d(TAG, HANDER_PREFIX + "adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                        // On success, the outer title shows the ad text, or an empty string if
                        // there is none, and the tile keeps the ad info. On failure, the saved
                        // title is restored.
                        if (suc) {
                            if (null != textView && null != adContentInfo) {
                                String adText = adContentInfo.getText();
                                if (null == adText) {
                                    adText = "";
                                }
                                textView.setText(adText);
                            }
                            if (null != dataTile) {
                                dataTile.setAdContentInfo(adContentInfo);
                            }
                        } else {
                            if (null != textView && null != titleSequence) {
                                textView.setText(titleSequence);
                            }
                        }
                    }
                });
            }

            // The tag is written after the views are updated; both the click handler and the
            // exposure data read this same ItemBean.
            setItemViewTag(mRootView, data);

            // The focus listener gets the circle view, the card container and the title, so it can
            // react whichever layout mode is in use.
            mOnFocusChangeListener = new RecommendCardViewOnFocusChangedListener(mCircleView, mView, mTitleTextView);
            mRootView.setOnFocusChangeListener(mOnFocusChangeListener);

            bindReportData(data);
        }

        /**
         * Nothing is attached when the tile or its LogInfo is missing.
         */
        private void bindReportData(ItemBean data)
        {
            final TileShowBean dataTile = data.getTag();
            if(dataTile == null)
            {
                return;
            }
            final LogInfo logInfo = dataTile.getLogInfo();
            if(logInfo == null)
            {
                return;
            }
            String requestId = "";
            // The request id joins navid and channelid. For example, navid "n1" with channelid
            // "c2" gives "n1_c2", and an empty channelid gives just "n1". A null result becomes
            // "".
            if(TextUtils.isEmpty(logInfo.getChannelid()))
            {
                requestId = logInfo.getNavid();
            }
            else
            {
                requestId = logInfo.getNavid() + "_" + logInfo.getChannelid();
            }
            if(requestId == null)
            {
                requestId = "";
            }
            final String title = dataTile.getShowInfo().getTitle();
            // The exposure record is stamped with the current time from SystemTimeBean when the
            // item is bound, not when it is shown.
            CardExposureLog cardExposureLog = new CardExposureLog(logInfo.getNavid(),
                    logInfo.getChannelid(),  ChannelRequestIdUtils.getChannelRequestId(requestId),
                    logInfo.getCurpagetype(), logInfo.getCurpageid(), String.valueOf(SystemTimeBean.Helper.currentTimeMillis()),
                    logInfo.getParenttype(), logInfo.getParentid(), "-1", logInfo.getRowindex(), logInfo.getColumnid(),
                    logInfo.getPosindex(), "1", logInfo.getObjecttype(), logInfo.getObjectid(),logInfo.getOriginal(),
                    logInfo.getAlgid(),logInfo.getRecInfo(),"", title);

            //补点ele统计，ele 由 typecode 决定
            String elementId="";
            if (TextUtils.equals(dataTile.getTypeCode(),"1008")){
                elementId="actor_related_ele";
            }else {
                elementId="content_recommand_ele";
            }
            cardExposureLog.elementid = elementId;

            cardExposureLog.elementtype = ReportElementTypeHelper.getElementType(dataTile.getTypeCode(),dataTile.getSubTypeCode(),dataTile.getProductCode());


            // The exposure record is attached only when the item root is an
            // ActorDetailItemReporterContainer.
            if(itemView instanceof ActorDetailItemReporterContainer)
            {
                ((ActorDetailItemReporterContainer) itemView).bindExposureData(cardExposureLog);
            }
        }

        /**
         * Sets two tags on the view: the ItemBean under the view-data id, and the card view id as
         * a Long under the key from ViewTagUtil. A null view or null data only logs.
         */
        private void setItemViewTag(View subView, ItemBean data) {
            if (null == subView) {
                LogUtil.d(TAG, "setItemViewDataTag() view is null");
                return;
            }

            if (null == data) {
                LogUtil.d(TAG, "setItemViewDataTag() bean is null");
                return;
            }

            subView.setTag(IdHelp.getViewDataTag(), data);
            subView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), Long.valueOf(data.getCardViewId()));
        }

        @Override
        public boolean onKey(View v, int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (mOnKeyDownHelper.onKeyDown(keyEvent.getKeyCode(), keyEvent, v)) {
                    return true;
                }
            }

            return handleOneRowKeyEvent(v,i,keyEvent,getLayoutPosition());
        }
    }
}
