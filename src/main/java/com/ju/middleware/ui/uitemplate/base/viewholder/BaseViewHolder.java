/*
 * Base holder for one template row on a page. It stores the row's template data, nav/edu data and
 * a TemplateEnv, and passes page lifecycle callbacks (visible, invisible, reloaded, released,
 * destroyed, unbind) to every non-null CompositeCardView that the subclass returns from getCards.
 * Visibility handling combines the page focus status with whether the env enables picture
 * preloading to choose between preloadBgFirst/load and releaseRes. Card loading can be deferred:
 * postCardLoad queues delayedCardLoader on a main-looper Handler, which reposts itself while the
 * app reports lag and then calls delayLoadCard. removeUpdateCardMsgs cancels that queued work on
 * unbind, release, destroy and one invisible case.
 */
package com.ju.middleware.ui.uitemplate.base.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.MessageObserver;
import com.ju.middleware.PostHelper;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.pageview.IPageTopReachedChecker;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.middleware.utils.StringUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.view.focus.AutoFocusHelper;

public abstract class BaseViewHolder
        extends Presenter.ViewHolder implements IPresenterAction, ITemplateHolderAction,
        AutoFocusHelper.ITemplateFocusAction, ITemplateHoverAction {
    /**
     * Used as the log tag whose DEBUG loggability gates the extra log in setTemplateData.
     */
    public static final String templateId2 = "templateId2";
    public static final String TAG = "BaseViewHolder";
    public static final String MORE_CARD_EXTRA_INFO = "MORE_CARD_EXTRA_INFO";
    public static final int TYPE_PRELOAD_VIDEO = 1;
    /**
     * Root view given to the constructor; handleTemplateIdVisibility acts on it only when it is an
     * OptBaseTemplate.
     */
    protected View mTemplate;
    public TemplateData mTemplateData;
    public NavChannelData mNavChannelData;
    public DataEduType mDataEduType;

    /**
     * 模板的执行环境，专用于模板相关的一些共用逻辑实现。
     */
    public TemplateEnv mTemplateEnv;

    /**
     * Returns true for every context, so callers always get focus-right support.
     */
    public static boolean isFocusRightSupport(Context context) {
        return true;
    }

    public BaseViewHolder(View template) {
        super(template);
        mTemplate = template;
        LogUtil.d(TAG, "BaseViewHolder created :", this);
    }

    @Override
    public abstract View getFirstLayout();

    /**
     * Stores the data even when null; the debug log runs only when the templateId2 tag is loggable
     * at DEBUG and the data is non-null.
     */
    public void setTemplateData(TemplateData templateData) {
        mTemplateData = templateData;

        if (Log.isLoggable(templateId2, Log.DEBUG) && null != mTemplateData) {

            LogUtil.d(TAG,
                    StringUtils.format("setTemplateData: template id = %d, itemList ", templateData.mTemplateId));
        }
    }

    public void setTemplateEnv(TemplateEnv env) {
        mTemplateEnv = env;
    }

    public void onSetTemplateEnv() {
        //do nothing
    }

    @Override
    public void onPageVisible(int focusStatus) {
        LogUtil.d(TAG, "onPageVisible: ", focusStatus);
        notifyCardsVisible(focusStatus, 2);
    }

    @Override
    public void onPageInvisible(int focusStatus) {
        // Invisible is encoded as 0; the trace label includes the concrete subclass name.
        LogUtil.d(TAG, "onPageInvisible: ", focusStatus);
        TraceUtil.begin(getClass().getSimpleName() + "-BaseViewHolder.onPageInvisible");
        notifyCardsVisible(focusStatus, 0);
        TraceUtil.end();
    }

    @Override
    public void onUnbindViewHolder() {
        LogUtil.d(TAG, "onUnbindViewHolder: ");
        // Cancels any queued delayedCardLoader first, so that delayLoadCard does not run for a
        // holder whose cards are being unbound.
        removeUpdateCardMsgs();

        final CompositeCardView[] cardViews = getCards();
        if (cardViews == null) {
            return;
        }
        // Null slots in the card array are skipped here and in every other loop over getCards.
        for (CompositeCardView cardView : cardViews) {
            if (cardView != null) {
                cardView.onUnbindViewHolder();
            }
        }
    }

    /**
     * pageView加载后的回调
     */
    @Override
    public void onPageReloaded() {
        LogUtil.d(TAG, "onPageReloaded: ");

        final CompositeCardView[] cardViews = getCards();
        if (cardViews == null) {
            return;
        }
        for (CompositeCardView cardView : cardViews) {
            if (cardView != null) {
                cardView.onPageReloaded();
            }
        }
    }

    /**
     * 大页停用时的回调，如果模板和item希望释放一些资源，请在这里的模板中重写
     */
    @Override
    public void onPageReleased() {
        LogUtil.d(TAG, "onPageReleased: ");
        final CompositeCardView[] cardViews = getCards();
        if (cardViews != null) {
            for (CompositeCardView cardView : cardViews) {
                if (cardView != null) {
                    cardView.onPageReleased();
                }
            }
        }
        //移除所有未执行的卡片加载任务
        removeUpdateCardMsgs();
        //使能预加载图片时，这里释放资源
        if (enablePreloadPic()) {
            releaseRes();
        }
    }

    /**
     * A missing env counts as preloading enabled.
     */
    private boolean enablePreloadPic() {
        return mTemplateEnv == null || mTemplateEnv.enablePreloadPic();
    }

    /**
     * 大页销毁时的回调，请在这里释放模板的资源
     */
    @Override
    public void onPageDestroyed() {
        //移除所有未执行的卡片加载任务
        removeUpdateCardMsgs();
        // Unlike onPageReleased, destroy releases resources whatever the preload setting.
        releaseRes();
    }

    /**
     * Maps (focusStatus, visible) to load or release actions, then forwards visible == 2 to the
     * boolean overload, so any value other than 2 counts as invisible. With preload enabled,
     * visible=0 and focusStatus=3 loads. With it disabled, visible=0 and focusStatus=2 cancels
     * queued loads and releases, and visible=2 and focusStatus=0 loads. Every other combination
     * only forwards.
     */
    public void notifyCardsVisible(int focusStatus, int visible) {

        try {
            TraceUtil.begin(getClass().getSimpleName() + "-BaseViewHolder.notifyCardsVisible 1");

            if (visible == 0) {
                if (focusStatus == 3) {
                    if (enablePreloadPic()) {
                        // Backgrounds are requested before the full load, matching the order
                        // IPresenterAction documents for preloadBgFirst.
                        preloadBgFirst();
                        load();
                    }
                } else if (focusStatus == 2) {

                    if (!enablePreloadPic()) {
                        removeUpdateCardMsgs();
                        releaseRes();
                    }
                }
            } else if (visible == 2) {
                //未使能预加载图片时，可见时才执行加载操作
                if (focusStatus == 0) {
                    if (!enablePreloadPic()) {
                        preloadBgFirst();
                        load();
                    }
                }
            }
            boolean visibleFlag = visible == 2;
            notifyCardsVisible(visibleFlag);

        } finally {
            // In finally, so the trace section is closed even if a card callback throws.
            TraceUtil.end();
        }
    }

    /**
     * False with no env; otherwise true unless the env's visible status is 3.
     */
    public boolean getPreHandlerVisibleStatus() {
        if (mTemplateEnv == null) {
            return false;
        }
        return mTemplateEnv.getVisibleStatus() != 3;
    }

    public void notifyCardsVisible(boolean visible) {
        try {
            TraceUtil.begin("BaseViewHolder.notifyCardsVisible 2");
            if (null != mTemplateData) {
                LogUtil.d(TAG,
                        StringUtils.format("notifyCardsVisible: template id = %d, itemList ", mTemplateData.mTemplateId));
            }

            // Subclasses that return true here skip the per-card onVisible/onInVisible calls. The
            // base returns false, so cards are notified by default.
            if (isSupportPreHandlerVisible(getPreHandlerVisibleStatus())) {
                return;
            }
            final CompositeCardView[] cardViews = getCards();
            if (cardViews != null) {
                for (CompositeCardView cardView : cardViews) {
                    if (cardView != null) {
                        if (visible) {
                            cardView.onVisible();
                        } else {
                            cardView.onInVisible();
                        }
                    }
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * 预先加载cardview的背景
     */
    public void preLoadCardBg() {
        final CompositeCardView[] cardViews = getCards();
        // A null or empty array returns with nothing to do.
        if (cardViews == null || cardViews.length <= 0) {
            return;
        }

        for (CompositeCardView cardView : cardViews) {
            if (cardView != null) {
                cardView.setBgViewDefBg();
            }
        }
    }

    /**
     * 给焦点框的View设置Tag，包含一些数据启动参数等
     *
     * @param focusView  　要设置的参照View
     * @param itemBean　设置的itemBean对象，为空时不设置
     */

    public void initFocusViewTag(View focusView, ItemBean itemBean) {
        initFocusViewTag(focusView, itemBean, mTemplateData);
    }

    /**
     * Without a view or an item nothing is tagged. Item, type and card id are always set. Template
     * id and data are set only when templateData is non-null. Nav and edu data are always set,
     * even when null, so stale tags from a recycled view are overwritten.
     */
    public void initFocusViewTag(View focusView, ItemBean itemBean, TemplateData templateData) {
        if (focusView == null) {
            return;
        }
        if (itemBean == null) {
            return;
        }
        focusView.setTag(IdHelp.getViewDataTag(), itemBean);
        focusView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_view_type_tag"), itemBean.type);
        //给视图设置卡片的唯一标识
        focusView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_id"), itemBean.getCardViewId());
        if (templateData != null) {
            focusView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_template_tag_id"),
                    templateData.mTemplateId);
            focusView.setTag(IdHelp.getTemplateDataTag(), templateData);
        }
        focusView.setTag(IdHelp.getNavDataTag(), mNavChannelData);
        focusView.setTag(IdHelp.getEduTypeTag(), mDataEduType);
    }

    /**
     * 设置语音默认数据
     * @param itemView 要设置的View
     * @param title 标题，为空时不设置
     */
    public static void setVoiceTag(View itemView, String title){
        // Null or empty titles leave the view untagged.
        if (!TextUtils.isEmpty(title)) {
            VoiceUtils.setVoiceTag(itemView, title);
        }
    }

    /**
     * 设置语音默认数据
     * @param itemView 要设置的View
     * @param title 标题
     * @param singerName 歌手名
     */
    public static void setVoiceTag(View itemView, String title, String singerName){
        VoiceUtils.setVoiceTag(itemView, title, singerName);
    }


    /**
     * 模板基类设置自定义字体
     */
    protected void setCustomTypeface(TextView textView) {
        if (null == textView) {
            return;
        }
        // Looks up the font service on each call; if the custom typeface is null, the error is
        // logged and the view keeps its current typeface.
        IFontService fontService = MiddlewareApiImp.getServiceInternalUse(IFontService.class);
        Typeface typeface = fontService.getTypeface(IFontService.FontType.CUSTOMER_1);
        if (typeface == null) {
            LogUtil.e("BaseViewHolder", "setCustomTypeface(", textView, "), typeface is null");
            return;
        }
        textView.setTypeface(typeface);
    }

    public void loadTitleIcon() {

        // Acts only when the holder's view is an OptBaseTemplate and the data's columns have
        // titleVisible == 1; it then passes the column icon to the template.
        if (view instanceof OptBaseTemplate) {
            OptBaseTemplate template = (OptBaseTemplate) this.view;
            boolean isTitleVisible = false;
            if (mTemplateData != null && mTemplateData.getDataColumns() != null) {
                int titleVisible = mTemplateData.getDataColumns().getTitleVisible();
                isTitleVisible = (titleVisible == 1 ? true : false);
            }
            if (isTitleVisible) {
                template.updateTitleIcon(mTemplateData.getDataColumns().getColumnIcon());
            }
        }
    }

    /**
     * Reports a "more" click with object type "9900" and the localized "more" string as the object
     * id. Element info is added from the TileShowBean inside the ItemBean tagged on target by
     * initFocusViewTag. The same LogInfo is then sent through both reporters. target must be
     * non-null, because its context is read.
     */
    protected void reportClickMore(View target) {
        final LogInfo logInfo = new LogInfo();
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(MdUiResourceManager.getResources(target.getContext()).getString(R.string.social_more));
        final ItemBean itemBean = (ItemBean) target.getTag(IdHelp.getViewDataTag());
        if (itemBean != null) {
            final TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean != null) {
                MdexReportUtils.setDefaultElementInfo(logInfo, tileShowBean);
            }
        }
        MdexReportUtils.report_201000(target,"25",logInfo);
        LogReportManager.getInstance(target.getContext()).report_201000(Product.SOCIAL, logInfo);
    }

    public final void handleTemplateIdVisibility() {
        if (mTemplate != null && this.mTemplate instanceof OptBaseTemplate) {
            ((OptBaseTemplate) mTemplate).handleTemplateIdTextView();
        }
    }

    /**
     * Per-holder config set by the caller through setConfig.
     */
    private TemplateWrapper.HolderConfig config;

    public void setConfig(TemplateWrapper.HolderConfig config) {
        this.config = config;
    }

    public TemplateWrapper.HolderConfig getConfig() {
        return config;
    }

    /**
     * 是否是所在落版中的最后一行
     */
    public boolean isLastRow() {
        return isLastRow;
    }

    public void setLastRow(boolean lastRow) {
        isLastRow = lastRow;
    }

    /**
     * Defaults to false until setLastRow is called.
     */
    private boolean isLastRow = false;

    /**
     * Returns null when no template data is bound; otherwise delegates the index lookup to the
     * data.
     */
    public ItemBean getItemBean(int index) {
        if (null != mTemplateData) {
            return mTemplateData.getItemBean(index);
        }
        return null;
    }

    /**
     * 是否是可见的状态
     */
    protected boolean isVisibleStatus() {
        // With no env the holder is treated as not visible.
        return mTemplateEnv != null && mTemplateEnv.isVisible();
    }

    protected void preloadVideo(OptBaseTemplate base, int index, ItemBean itemBean) {
        if (isVisibleStatus()) {
            // Video preloading is skipped while the holder is not visible.
            VideoPreloadUtils.preloadVideo(base, index, itemBean);
        }
    }

    /**
     * True only when the parent implements IPageTopReachedChecker and reports the top. A null view
     * or any other parent yields false.
     */
    public boolean isPageTop() {
        if (null == view) {
            LogUtil.e(TAG, "view is null");
            return false;
        }
        ViewParent viewParent = view.getParent();

        if (viewParent instanceof IPageTopReachedChecker) {
            IPageTopReachedChecker checker = (IPageTopReachedChecker) viewParent;
            boolean pageTop = checker.isPageTopReached();
            LogUtil.d(TAG, "BasePageView isAtPageTop is ", pageTop);
            return pageTop;
        } else {
            LogUtil.w(TAG, "viewParent is not an instance of IPageTopReachedChecker");
        }
        return false;
    }

    private static final int MAX_POST_DELAY_TIME_MILLS = 1000;
    /**
     * Bound to the main looper, so delayedCardLoader and delayLoadCard run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否需要延迟加载卡片
     */
    protected boolean needDelayLoadCard() {
        // Delays only when the lag level is at least NORMAL and the property switch allows it;
        // otherwise cards load at once.
        if (MessageObserver.getCurrentLagLevel().level >= MessageObserver.LagLevel.NORMAL.level ) {
            return ProperUtils.isDelayUpdateCard();
        }
        return false;
    }

    protected void postCardLoad() {

        if (mTemplateData != null) {
            LogUtil.i(TAG, "postCardLoad current=",
                    MessageObserver.getCurrentLagLevel().level, "Title is ", mTemplateData.getTitle());
        } else {
            LogUtil.i(TAG, "postCardLoad current=",
                    MessageObserver.getCurrentLagLevel().level);
        }
        // Clears the PostHelper record and any queued instance before posting, so at most one
        // delayedCardLoader is pending per holder.
        PostHelper.removePostRunnable(delayedCardLoader);
        mHandler.removeCallbacks(delayedCardLoader);
        mHandler.post(delayedCardLoader);
    }

    /**
     * While lag is at least NORMAL and PostHelper reports a delay of at most 1000 ms for this
     * runnable, it marks and reposts itself. For example, at 400 ms it reposts; above 1000 ms it
     * stops waiting. Once lag drops or the limit is passed, it clears its record and calls
     * delayLoadCard.
     */
    Runnable delayedCardLoader = new Runnable() {
        @Override
        public void run() {
            if (MessageObserver.getCurrentLagLevel().level >= MessageObserver.LagLevel.NORMAL.level) {
                LogUtil.d(TAG, "MSG_UPDATE_CARD_VIEW_SHOW_INFO delay start curLevel",
                        MessageObserver.getCurrentLagLevel().level, " normal.level ", MessageObserver.LagLevel.NORMAL.level);
                long duration = PostHelper.getPostRunnableDelayTime(this);
                if (duration <= MAX_POST_DELAY_TIME_MILLS) {
                    LogUtil.d(TAG, "MSG_UPDATE_CARD_VIEW_SHOW_INFO delay duration=", duration);
                    PostHelper.markPostRunnable(this);
                    mHandler.post(this);
                    return;
                }
            }
            PostHelper.removePostRunnable(this);
            delayLoadCard();

        }
    };

    /**
     * Clears both the handler queue and PostHelper's record, so a later postCardLoad starts from a
     * fresh delay.
     */
    private void removeUpdateCardMsgs() {
        mHandler.removeCallbacks(delayedCardLoader);
        PostHelper.removePostRunnable(delayedCardLoader);
    }

    /**
     * 加载卡片的dto数据更新到view上，如果需要延迟，重写此方法即可
     */
    protected void delayLoadCard() {
    }

    /**
     * May return null or contain null entries; every caller in this class checks for both.
     */
    public abstract CompositeCardView[] getCards();

    /**
     * The base always returns false, whatever isVisible is.
     */
    public boolean isSupportPreHandlerVisible(boolean isVisible) {
        return false;
    }

    public interface OnTemplateListener {
        /**
         * 跳转二级页接口
         *
         * @param view 卡片view
         * @param itemBean 卡片数据
         * @param focusInViewPos 焦点在view中的位置
         */
        void templateReceiver(CompositeCardView view, TileShowBean itemBean, int focusInViewPos);
    }

    /**
     * The base offers no default focus view.
     */
    @Override
    public View getDefaultFocusView(){
        return null;
    }
}
