/*
 * Binds a list of ItemBean entries into recycler rows. Each row shows a title, a subtitle and a
 * card view that CardViewFactory builds for the row's view type. A row holder creates and sizes
 * its card once, and on each bind it fills the texts, asks the card to load content with an ad
 * entity, and tags the root view with its ItemBean. Clicks and confirm keys read that tag back,
 * patch the item's H5 URL for two sub-type codes, report the click, and pass the item to the event
 * handler chosen by its show type. Every other key goes to the listener given to the constructor.
 */
package com.ju.component.common.julabel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.sysonline.scene.entity.PlayAuthConfigH5Resp;
import com.ju.view.round.CornerManager;

import java.util.List;

public class JuLabelAdapter extends BaseRecyclerAdapter<ItemBean> {
    private static final String TAG = "JuLabelAdapter";
    /**
     * Receives every key event that is not a confirm key, from each row's onKey, and its return
     * value decides whether that key is consumed.
     */
    private View.OnKeyListener mKeyListener;
    /**
     * A single hover control shared by all rows; each holder wraps it in its own
     * JuPointControlHoverListener.
     */
    private final JuPointHoverControl mJuPointHoverControl;
    /**
     * Width and height are copied into each card container when a holder is created, so rows
     * created before setCardParams keep the layout's own size.
     */
    private ViewGroup.LayoutParams mCardParams;
    /**
     * Time in milliseconds of the last accepted confirm key. It is a field of the adapter, not of
     * a holder, so the 200 ms guard also applies across different rows.
     */
    private long mLastClickTime;
    /**
     * Log position of the last clicked item, copied from the value bindData stored; it stays 0
     * until a click is handled.
     */
    private int mClickPosition;
    /**
     * Sub-type codes that make a click replace the item's H5 URL with the privacy-policy or
     * user-agreement link.
     */
    private final String privacyPolicyCode = "8003215";
    private final String userAgreementCode = "8003216";
    /**
     * Also cast to JuLabelActivity when a link is looked up, so the adapter must be built with
     * that activity as its context.
     */
    private Context mContext;

    public JuLabelAdapter(Context context,List<ItemBean> dataList, View.OnKeyListener listener) {
        super(context, dataList);
        mClickPosition = 0;
        setLayoutId(R.layout.common_imp_view_label_item);
        this.mKeyListener = listener;
        mContext = context;
        mJuPointHoverControl = new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
    }

    /**
     * Read after a click to find out which item position was last opened.
     */
    public int getClickPosition(){
        return mClickPosition;
    }

    @Override
    public ViewHolder createViewHolder(View convertView, final int type) {
        LogUtil.i(TAG, "createViewHolder(), viewType: ", type);
        CardViewHolder cardViewHolder = null;
        try {
            cardViewHolder = new CardViewHolder(getContext(), convertView, type);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        return cardViewHolder;
    }

    public void setCardParams(ViewGroup.LayoutParams layoutParams) {
        mCardParams = layoutParams;
    }

    private class CardViewHolder extends ViewHolder<ItemBean> implements View.OnClickListener, View.OnKeyListener {
        private static final String TAG = "CardViewHolder";
        private ICardView mCardView;
        private ViewGroup mRootView;
        private ViewGroup mView;
        private ControllableMarqueeTV mTitleTextView;
        private ControllableMarqueeTV mSubtitleTextView;
        private JuLabelFocusChangeListener mOnFocusChangeListener;

        /**
         * Throws JuPlatException when the inflated item is not a ViewGroup, because children are
         * looked up in it and the card is added to it.
         */
        CardViewHolder(Context context, View itemView, int viewType) throws JuPlatException {
            super(itemView);
            if (!(itemView instanceof ViewGroup)) {
                throw new JuPlatException(0,
                        "CardViewHolder() view is not ViewGroup");
            }
            LogUtil.i(TAG, "CardViewHolder(), viewType: ", viewType);
            mRootView = (ViewGroup) itemView;
            mTitleTextView = mRootView.findViewById(R.id.tv_item_view_title);
            mSubtitleTextView = mRootView.findViewById(R.id.tv_item_view_subtitle);
            mView = mRootView.findViewById(R.id.rl_item_view_container);
            mTitleTextView.setVisibility(View.VISIBLE);

            // The container's own layout params are reused and only their size is overwritten, so
            // the card factory below receives the final width and height.
            ViewGroup.LayoutParams cvParams = mView.getLayoutParams();
            if (mCardParams != null) {
                cvParams.width = mCardParams.width;
                cvParams.height = mCardParams.height;
            }
            mView.setLayoutParams(cvParams);
            mView.setVisibility(View.VISIBLE);

            mCardView = CardViewFactory.createCardView(context, viewType, cvParams.width, cvParams.height);
            // VideoEduCardView cards keep their own corners; every other card has all corners
            // clipped with the dimen_12 radius.
            if (!(mCardView instanceof VideoEduCardView)) {
                CornerManager.clipCorner((View) mCardView, GlideUtils.CornerType.ALL, JuLabelAdapter.this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
            }
            // view type 57 gets its card wrapped in a FocusRelativeLayout
            if (57 == viewType) {
                FocusRelativeLayout mFocusRelativeLayout = new FocusRelativeLayout(JuLabelAdapter.this.getContext());
                mFocusRelativeLayout.addView((View) mCardView);
                mView.addView(mFocusRelativeLayout);
            } else {
                mView.addView((View) mCardView);
            }

            // The root view takes focus, clicks and keys instead of the card, so onClick and onKey
            // receive the view that carries the ItemBean tag.
            mRootView.setFocusable(true);
            mRootView.setOnClickListener(this);
            mRootView.setOnKeyListener(this);

            // Hover listeners on the container and the card are cleared, so hover is handled only
            // through the binding on the root view below.
            mView.setOnHoverListener(null);
            ((View)mCardView).setOnHoverListener(null);

            JuHoverHelper
                    .bindHoverEventOnView(mContext, mRootView, false, new JuPointControlHoverListener(mJuPointHoverControl));
            // This listener is replaced on every bind, and only the one created in bindData is
            // attached to the root view.
            mOnFocusChangeListener = new JuLabelFocusChangeListener(mView, mTitleTextView);
        }

        @Override
        public void bindData(ItemBean data, int position) throws JuPlatException {
            LogUtil.i(TAG, "bindData(), start()");
            // A null item is thrown as an error. A missing show info is only logged, and the row
            // keeps whatever it showed before.
            if (data == null) {
                throw new JuPlatException(0, "bindData() data is null ");
            }
            TileShowBean showBean = data.getTag();
            IShowInfo showInfo = data.getShowInfo();
            // Stores the adapter position on the item so performClick can copy it into
            // mClickPosition.
            data.setLogPosition(position);
            if (showInfo == null) {
                LogUtil.e(TAG, "show info is NULL");
                return;
            }
            LogUtil.i(TAG, "bindData(), title: ", showInfo.getTitle());
            mTitleTextView.setText(showInfo.getTitle());
            if (!TextUtils.isEmpty(showInfo.getTitle())){
                mTitleTextView.setVisibility(View.VISIBLE);
            }
            // The subtitle comes from the tile bean's show info, not from the item's show info,
            // and it is cleared when there is no tile bean.
            if (showBean != null && showBean.getShowInfo() != null){
                mSubtitleTextView.setText(showBean.getShowInfo().getSubTitle());
                if (!TextUtils.isEmpty(showBean.getShowInfo().getSubTitle())){
                    mSubtitleTextView.setVisibility(View.VISIBLE);
                }
            } else {
                mSubtitleTextView.setText("");
            }
            mTitleTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            TextView tv = mTitleTextView;
            // The title text is captured before the ad request so that a failed ad result can
            // restore it.
            CharSequence text = tv.getText();
            AdEntity adEntity = null;
            if (showBean != null) {
                // Clears ad content stored by an earlier ad result before the new ad entity is
                // built, so a recycled row does not carry old ad data into it.
                showBean.setAdContentInfo(null);
                adEntity = showBean.buildAdEntity();
            }
            // Releases the card's resources from its previous binding before updateView loads new
            // content.
            mCardView.releaseRes();

            updateCardView(showBean, showInfo, tv, text, adEntity);

            // The tag must be set for clicks to work, because performClick returns early when the
            // view has no ItemBean tag.
            setItemViewTag(mRootView, data);
            mOnFocusChangeListener = new JuLabelFocusChangeListener(mView, mTitleTextView);
            mRootView.setOnFocusChangeListener(mOnFocusChangeListener);
        }

        private void updateCardView(final TileShowBean showBean, IShowInfo showInfo, final TextView tv, final CharSequence text, AdEntity adEntity) {
            // An AbstractShowInfo is initialised from the tile bean's own show info before the
            // card reads it.
            if (showInfo instanceof AbstractShowInfo && showBean != null) {
                ((AbstractShowInfo) showInfo).init(showBean.getShowInfo());
            }

            mCardView.updateView(showInfo, adEntity, new ICardViewCallback.IAdResultListener() {
                @Override
                public void adRsult(boolean adSuccess, AdContentInfo adContentInfo) {
                    LogUtil.d(TAG, "CEXX-adRsult-suc:" + adSuccess + ",adContentInfo:" + adContentInfo);
                    // On success the title shows the ad's text, or empty text when the ad has
                    // none, and the ad info is kept on the tile bean. On failure the title
                    // captured before the request is put back.
                    if (adSuccess) {
                        if (tv != null && adContentInfo != null) {
                            String text = adContentInfo.getText();
                            if (text == null) {
                                text = "";
                            }
                            tv.setText(text);
                        }
                        if (showBean != null) {
                            showBean.setAdContentInfo(adContentInfo);
                        }
                    } else {
                        if (tv != null && text != null) {
                            tv.setText(text);
                        }
                    }
                }
            });
        }

        private void setItemViewTag(View view, ItemBean data) {
            if (view == null) {
                LogUtil.d(TAG, "setItemViewDataTag() view is null");
                return;
            }
            if (data == null) {
                LogUtil.d(TAG, "setItemViewDataTag() bean is null");
                return;
            }
            // The second tag stores the card view id under the tag key resolved from its resource
            // name.
            view.setTag(IdHelp.getViewDataTag(), data);
            view.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), data.getCardViewId());
        }

        @Override
        public void onClick(View view) {
            performClick(view);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Every confirm key is consumed, even when it is throttled or not allowed. Example:
            // after a press accepted at 1000 ms, a press at 1150 ms gives 150, which is not over
            // 200, so it is dropped; a press at 1201 ms gives 201 and is accepted.
            if (CommonUtil.isConfirmKey(keyCode)) {
                if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                    /**
                     * 防止多次点击
                     */
                    long now = System.currentTimeMillis();
                    if (now - mLastClickTime > 200L) {
                        mLastClickTime = now;
                        LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                        performClick(v);
                    }
                }
                return true;
            }
            return mKeyListener.onKey(v, keyCode, event);
        }
    }

    /**
     * Does something only for a view tagged by setItemViewTag with an ItemBean whose tile bean is
     * set; in every other case it returns without acting.
     */
    private void performClick(final View v) {
        LogUtil.d(TAG, ", performClick");

        final Object tmpObj = v.getTag(IdHelp.getViewDataTag());
        if (!(tmpObj instanceof ItemBean)) {
            return;
        }
        ItemBean itemBean = (ItemBean) tmpObj;
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null){
            return;
        }
        // The URL is patched before reporting and dispatch, so the event handler receives the
        // configured link.
        updateH5Url(tileShowBean);
        itemBean.setTag(tileShowBean);
        mClickPosition = itemBean.getLogPosition();
        // The click is reported twice, once through SecondPageClickReporter and once through
        // LogReportManager, both with the tile's log info.
        SecondPageClickReporter
                .reportButtonV2_202000("8", tileShowBean.getLogInfo(), "");

        LogReportManager.getInstance(v.getContext()).report_202000(Product.SUPERAPP,tileShowBean.getLogInfo(), "");
        // The handler chosen by the tile's show type receives the whole ItemBean, not just the
        // tile bean.
        EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(v.getContext(), itemBean);
    }

    private void updateH5Url(TileShowBean showBean) {
        if (showBean != null) {
            // Only these two codes cause a change, and other sub types keep their H5 URL. A lookup
            // that returns null still replaces the URL with null.
            if (TextUtils.equals(privacyPolicyCode, showBean.getSubTypeCode())) {
                showBean.setH5Url(getPrivacyPolicyH5Url());
            } else if (TextUtils.equals(userAgreementCode, showBean.getSubTypeCode())) {
                showBean.setH5Url(getUserAgreementH5Url());
            }
            LogUtil.d(TAG, "onClick->updateH5Url h5Url=", showBean.getH5Url());
        }
    }

    private PlayAuthConfigH5Resp.StaticPlayAuthConfigFv getStaticPlayAuthConfigFv() {
        // The cast requires the adapter's context to be a JuLabelActivity.
        JuLabelActivity activity = (JuLabelActivity) mContext;
        return activity.getStaticPlayAuthConfigFv();
    }

    /**
     * Picks the privacy-policy link that matches the license string from getControlParty: wasutv,
     * mangotv and icntv map to their own fields, and anything else, including null, maps to
     * defaultH5. Returns null when the config or its privacy section is absent.
     */
    private String getPrivacyPolicyH5Url() {
        PlayAuthConfigH5Resp.StaticPlayAuthConfigFv fv = getStaticPlayAuthConfigFv();
        if (fv != null && fv.playAuthPrivacyPolicy != null) {
            if (TextUtils.equals(getControlParty(), "wasutv")) {
                return fv.playAuthPrivacyPolicy.wasuH5;
            } else if (TextUtils.equals(getControlParty(), "mangotv")) {
                return fv.playAuthPrivacyPolicy.mangoH5;
            } else if (TextUtils.equals(getControlParty(), "icntv")) {
                return fv.playAuthPrivacyPolicy.icntvH5;
            } else {
                return fv.playAuthPrivacyPolicy.defaultH5;
            }
        }
        return null;
    }

    /**
     * Uses the same license mapping as getPrivacyPolicyH5Url, applied to the user-agreement
     * section.
     */
    private String getUserAgreementH5Url() {
        PlayAuthConfigH5Resp.StaticPlayAuthConfigFv fv = getStaticPlayAuthConfigFv();
        if (fv != null && fv.playAuthUserAgreement != null) {
            if (TextUtils.equals(getControlParty(), "wasutv")) {
                return fv.playAuthUserAgreement.wasuH5;
            } else if (TextUtils.equals(getControlParty(), "mangotv")) {
                return fv.playAuthUserAgreement.mangoH5;
            } else if (TextUtils.equals(getControlParty(), "icntv")) {
                return fv.playAuthUserAgreement.icntvH5;
            } else {
                return fv.playAuthUserAgreement.defaultH5;
            }
        }
        return null;
    }

    /**
     * Returns the license reported by the device plugin service, or null when that service is not
     * available, which makes both link lookups fall back to defaultH5.
     */
    private String getControlParty() {
        IDevicePluginAbilityService service = CommonApiImp.getPlatService(IDevicePluginAbilityService.class);
        if (service != null) {
            return service.getLicense();
        }
        return null;
    }
}
