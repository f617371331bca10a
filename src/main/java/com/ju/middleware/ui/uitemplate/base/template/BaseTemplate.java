/*
 * Lays out a row of cards, binds data into them, routes their key events and reports how long the
 * row stays fully on screen. A subclass supplies bindData and setKeyDispatch; createView walks
 * every child, binds it, wires focus, click, long-click and key listeners, and returns the bound
 * cards keyed by their id tag. preLoadPic and updateView then find the ICardView inside each
 * tagged child and push poster, show info and ad data into it. The data, parameter, listeners and
 * key dispatcher should be set before createView runs. View-tree observers track entry and exit
 * from the screen rectangle, and after a stay longer than 2000 ms an exposure report is posted.
 */
package com.ju.middleware.ui.uitemplate.base.template;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.frame.mvp.listener.BaseCardListeners;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewFactory;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnFocusChangedListener;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.special.AdImageCircleView;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.uitemplate.factory.ExposureFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.IExposureReportCreator;
import com.ju.middleware.ui.uitemplate.view.VipSpecialView;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseTemplate extends RelativeLayout implements KeyDispatcher, ITemplate, IVisibleState {

    private static final String TAG = "BaseTemplate";
    /**
     * Shared by every template instance; setCardViewFactory keeps only the first non-null factory,
     * so createCardView returns null until one is installed.
     */
    private static ICardViewFactory sCardViewFactory;
    /**
     * Only stored and exposed through its getter and setter; nothing in this class reads it for
     * its own logic.
     */
    private boolean isTemplateDataValid = true;
    private NavChannelData mNavChannelData;
    private DataEduType mDataEduType;

    private TemplateParameter mParameter;
    protected TemplateData mTemplateData;
    protected BaseCardListeners mListeners;
    private KeyDispatcher mKeyDispatcher;
    protected TextView mTitleView;

    /**
     * True means the layout and scroll observers are not registered; starting true lets the first
     * regeistOberver call register them.
     */
    private boolean mIsReleased = true;
    /**
     * Set by isInScreen when the template first fits the screen rectangle, and cleared by
     * prepareToReport when a visible period ends.
     */
    private boolean mIsInscreen;
    private boolean mIsAttachedToWindow = false;
    /**
     * mTimeBefore is the moment the current on-screen period began; mDuration is that period's
     * length, computed in prepareToReport and read by mRunnableLogReport.
     */
    private long mTimeBefore;
    private long mDuration;
    /**
     * Selects whether getRootVerticalView returns the parent or the grandparent.
     */
    public boolean mIsOptTemplate;

    public final static int TEMPLATE_VISIBLE = 1;
    public final static int TEMPLATE_INVISIBLE = 2;

    /**
     * Called by createView for every child on each branch, with the size of the template's item
     * list.
     */
    protected abstract void setKeyDispatch(View view, int size);

    /**
     * A null return marks the child as a non-card: it gets key handling only, and TextView or
     * VipSpecialView children are made unfocusable.
     */
    protected abstract ICardView bindData(View view, int index)
            throws JuPlatException;

    /**
     * Left empty, so events delivered to this template through the KeyDispatcher interface are
     * ignored.
     */
    @Override
    public void deliverKeyEvent(View v, int keyCode, KeyDispatcher dispatcher,
            KeyEvent event) {
    }

    public BaseTemplate(Context context) {
        super(context);
        init();
    }

    public BaseTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null argument leaves the field null, so a later call can still install a factory; once one
     * is set, any later factory is ignored.
     */
    public static void setCardViewFactory(ICardViewFactory factory) {
        if (sCardViewFactory == null) {
            sCardViewFactory = factory;
        }
    }

    protected void setCustomTypeface(TextView textView) {
        if (textView == null) {
            return;
        }
        // The typeface is fetched from the font service on every call; when none is available the
        // text view keeps its current typeface.
        Typeface tf = MiddlewareApiImp.getServiceInternalUse(IFontService.class).getTypeface(IFontService.FontType.CUSTOMER_1);
        if (tf == null) {
            LogUtil.e(TAG, "setCustomTypeface(", textView, "), typeface is null");
            return;
        }

        textView.setTypeface(tf);
    }

    /**
     * Custom child drawing order is turned on only below API 21, so getChildDrawingOrder takes
     * effect on those versions through this path.
     */
    private void init() {
        if (Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before each measure pass so the top padding matches the title's visibility at that
        // moment.
        setBaseAttrs();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void setBaseAttrs() {
        // The lookup is retried on every measure while getTitleView returns null, which the
        // default implementation does.
        if (mTitleView == null) {
            try {
                mTitleView = getTitleView();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "setBaseAttrs: get title error---->" + e.getMessage() + this);
            }
        }
        setNotFirstTemplatePadding();

        // Children and the padding area are not clipped, so anything drawn past a child's bounds
        // or into the padding stays visible.
        setClipChildren(false);
        setClipToPadding(false);
    }

    protected void setNotFirstTemplatePadding() {
        // Precedence is first template, then visible title, then no title. With a parameter
        // marking the first template, dimen_15 is used even if a title is showing.
        boolean isRank = mParameter != null && mParameter.isFirsTemplate();
        boolean hasTitle = mTitleView != null
                && mTitleView.getVisibility() == View.VISIBLE;
        int topPadding;
        if (isRank) {
            topPadding = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_15);
        } else if (hasTitle) {
            topPadding = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.template_config_title_top_margin);
        } else {
            topPadding = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.template_config_without_title_top_margin);
        }
        int padding = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.template_config_padding);
        // The same horizontal padding is applied on both sides, and the bottom padding is always
        // zero.
        setPadding(padding, topPadding, padding, 0);
    }

    @Override
    public void setTemplateData(TemplateData data) {
        mTemplateData = data;
    }

    @Override
    public void setListener(BaseCardListeners listeners) {
        mListeners = listeners;
    }

    @Override
    public void setParameter(TemplateParameter parameter) {
        mParameter = parameter;
    }

    @Override
    public void setKeyDispatcher(KeyDispatcher dispatcher) {
        this.mKeyDispatcher = dispatcher;
    }

    @Override
    public void getKeyEvent(View v, int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "BaseTemplate getEvent+" + event.getKeyCode());
        // The key code is ignored. Focus goes to first_view, or to middleware_first_dynamic_view
        // if that id is absent; if neither exists, nothing is focused.
        View firstView = findViewById(R.id.first_view);
        if (firstView == null) {
            firstView = findViewById(R.id.middleware_first_dynamic_view);
        }
        if (firstView != null) {
            firstView.requestFocus();
        }
    }

    @Override
    public Map<Integer, ICardView> createView() {
        // getCardSize and getCard can be overridden, so the cards may differ from the direct
        // children.
        final int count = getCardSize();

        Map<Integer, ICardView> cardView = new HashMap<Integer, ICardView>();

        // Without template data, no listeners are wired and an empty map is returned.
        if (mTemplateData == null) {
            return cardView;
        }

        for (int i = 0; i < count; i++) {
            View v = getCard(i);
            // getChildDrawingOrder reads this position tag to draw the focused card last.
            v.setTag(getTemolateChildPositonTag(), i);//设置position
            try {
                // bindData may throw; the catch below still gives the view key handling and
                // focusability.
                ICardView temp = bindData(v, i);
                // Non-card branch: the view keeps working keys, but text and VIP views are made
                // unfocusable so D-pad focus skips them.
                if (temp == null) {
                    v.setOnKeyListener(getKeyListener());
                    setKeyDispatch(v, mTemplateData.getItemBeanList().size());
                    if (v instanceof TextView||v instanceof VipSpecialView) {
                        v.setFocusable(false);
                    } else {
                        v.setFocusable(true);
                    }
                } else {
                    setKeyDispatch(v, mTemplateData.getItemBeanList().size());
                    // Focus and click listeners the card already has are kept; long-click and key
                    // listeners are always replaced.
                    if (v.getOnFocusChangeListener() == null) {
                        v.setOnFocusChangeListener(getFocusChangeListener());
                    }
                    if (!v.hasOnClickListeners()) {
                        v.setOnClickListener(getClickListener());
                    }

                    v.setOnLongClickListener(getLongClickListener());
                    v.setOnKeyListener(getKeyListener());
                    temp.setOtherEventListener(getOtherEventListener());

                    // Only cards whose id tag, set by setItemViewTag, is an Integer reach the map.
                    // Two cards with the same id leave only the one with the higher index.
                    Object o = v.getTag(getViewIdTag());
                    if (o instanceof Integer) {
                        cardView.put((Integer) o, temp);
                    }
                }
            } catch (Exception e) {
                // A failed bind still leaves the view focusable with key handling, so focus
                // navigation through the row keeps working.
                e.printStackTrace();
                LogUtil.i(TAG, "updateView Exception");
                v.setOnKeyListener(getKeyListener());
                setKeyDispatch(v, mTemplateData.getItemBeanList().size());
                v.setFocusable(true);
            }
        }

        return cardView;
    }

    @Override
    public void updateView() {
        if (mTemplateData == null) {
            return;
        }

        final int count = getCardSize();

        // Posters are preloaded first, using the same child scan with a slightly narrower type
        // filter.
        preLoadPic();

        for (int i = 0; i < count; i++) {
            final View v = getCard(i);

            // Text children are skipped.
            if (v instanceof TextView) {
                continue;
            }

            // This data tag is set by setItemViewTag or addCardViewWithTextView; children without
            // an ItemBean are skipped.
            final Object obj =  v.getTag(IdHelp.getViewDataTag());

            if (obj == null || !(obj instanceof ItemBean)) {
                LogUtil.i(TAG, "data is invalid templateId = "+ mTemplateData.getTempLateId());
                continue;
            }

            final ItemBean bean = (ItemBean) obj;
            int showType = bean.getShowType();
            String typeCode = "";
            if (bean.getTag() != null) {
                typeCode = bean.getTag().getTypeCode();
            }

            // Only items whose show type or tile type code is in this list get updated. This list
            // also contains 22, 6002, 6005 and 70, which preLoadPic's list does not.
            if (!(showType == 22 || showType == 0 || showType == 2 || showType == 1
                    || showType == 9 || showType == 8997 || showType == 10 || showType == 12
                    || showType == 13 || showType == 14 || showType == 15 || showType == 16
                    || showType == 17 || showType == 3 || showType == 4 || showType == 20
                    || showType == 18 || "6002".equals(typeCode) || "12001".equals(typeCode)
                    || "12003".equals(typeCode) || "12004".equals(typeCode)
                    || "12008".equals(typeCode) || showType == 6002
                    || showType == 6005 || showType == 70)) {
                continue;
            }


            ICardView cardViewtemp = null;

            cardViewtemp = findICardView(v);

            final ICardView cardView = cardViewtemp;

            if (cardView == null) {
                LogUtil.i("BaseTemplate", "--updateView()--cardView == null--continue");
                continue;
            }

            // tb stays null when the bean has no tile, and then a null ad entity is passed to the
            // card.
            TileShowBean tb = bean == null ? null : bean.getTag();
            AdEntity adEntity = null;
            if (tb != null) {
                // Old ad content is cleared before the entity is built; it is stored again only
                // when the ad callback reports success in updateTextView.
                tb.setAdContentInfo(null);
                adEntity = tb.buildAdEntity();
            }
            // The callback casts cardView back to View, which relies on card implementations being
            // views; the title update happens whenever the card reports its ad result.
            cardView.updateView(bean.getShowInfo(), adEntity, new ICardViewCallback.IAdResultListener() {
                @Override
                public void adRsult(boolean isSuccess, AdContentInfo adContentInfo) {
                    updateTextView(isSuccess, adContentInfo, (View) cardView, bean);
                }
            });
        }
    }

    /**
     * 某些卡片需要动态设置文字，如“广告”，或者从bean中取
     */
    private void updateTextView(boolean isSuccess, AdContentInfo adContentInfo,
            View view, ItemBean itemBean) {
        // The title TextView is stored on the card view by addCardViewWithTextView; any other tag
        // value yields no title update.
        Object o = view.getTag(IdHelp.getCardViewTitle());
        TextView titleView = (o != null && o instanceof TextView) ? (TextView)o
                : null;

        // On success the ad content is saved on the tile and the title shows the ad text, or an
        // empty string if that text is null. On failure the show-info title is used only when it
        // is non-empty.
        if (isSuccess) {
            if (itemBean != null && itemBean.getTag() != null) {
                itemBean.getTag().setAdContentInfo(adContentInfo);
            }

            if (null != titleView && null != adContentInfo) {
                String strTitle = adContentInfo.getText();
                titleView.setText(null == strTitle ? "" : strTitle);
            }
        } else {
            // A null itemBean or show info ends in the catch and leaves the title unchanged.
            try {
                if (null != titleView
                        && !TextUtils.isEmpty(itemBean.getShowInfo().getTitle())) {
                    titleView.setText(itemBean.getShowInfo().getTitle());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Finds a card in one of three places: the first ICardView child of a FocusRelativeLayout, the
     * first child of a FocusRelativeLayout directly under the view, or an AdImageCircleView
     * directly under the view.
     */
    private ICardView findICardView(View v) {
        if (v == null) {
            return null;
        }

        if (v instanceof FocusRelativeLayout) {
            ViewGroup temp = (ViewGroup)v;
            int childCount = temp.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (temp.getChildAt(i) instanceof ICardView) {
                    return (ICardView)temp.getChildAt(i);
                }
            }

        } else {
            // Every child reaching this point must be a ViewGroup, because it is cast without a
            // check.
            ViewGroup parent = (ViewGroup)v;
            ViewGroup container = findContainer(parent);
            if (container == null) {
                // 不包含 FocusRelativeLayout 时查找 AdImageCircleView
                View view = findAdImageCircleView(parent);
                if (view instanceof ICardView)
                    return (ICardView)view;
            } else {
                // Only the container's first child is checked, unlike the full child scan used
                // above for a FocusRelativeLayout.
                View temp = container.getChildAt(0);
                if (temp instanceof ICardView) {
                    return (ICardView)temp;
                }
            }

        }

        return null;
    }

    /**
     * Hooks for subclasses; by default every direct child counts as a card slot.
     */
    protected int getCardSize() {
        return getChildCount();
    }

    protected View getCard(int index) {
        return getChildAt(index);
    }

    /**
     * Walks the cards just as updateView does and asks each eligible card to preload its poster.
     */
    public void preLoadPic() {
        if (mTemplateData == null) {
            return;
        }

        final int count = getCardSize();

        // cardView is declared outside the loop, but each path that reaches preLoadPoster assigns
        // it in the current iteration.
        ICardView cardView = null;
        View v = null;

        for (int i = 0; i < count; i++) {
            v = getCard(i);
            if (v instanceof TextView) {
                continue;
            }
            final Object obj = v.getTag(IdHelp.getViewDataTag());

            if (obj == null || !(obj instanceof ItemBean)) {
                LogUtil.i(TAG, "data is invalid templateId = "+ mTemplateData.getTempLateId());
                continue;
            }

            final ItemBean bean = (ItemBean) obj;
            int showType = bean.getShowType();
            String typeCode = "";
            if (bean.getTag() != null) {
                typeCode = bean.getTag().getTypeCode();
            }

            if (!(showType == 0 || showType == 2 || showType == 1
                    || showType == 9 || showType == 8997 || showType == 10 || showType == 12
                    || showType == 13 || showType == 14 || showType == 15 || showType == 16
                    || showType == 17 || showType == 3 || showType == 4 || showType == 20
                    || showType == 18 || "6002".equals(typeCode) || "12001".equals(typeCode)
                    || "12003".equals(typeCode) || "12004".equals(typeCode)
                    || "12008".equals(typeCode))) {
                continue;
            }

            // Here only the first child of a FocusRelativeLayout is tried, whereas findICardView
            // scans all of its children.
            if (v instanceof FocusRelativeLayout) {
                View cardView1 = ((ViewGroup)v).getChildAt(0);
                if (!(cardView1 instanceof ICardView)) {
                    continue;
                }
                cardView = (ICardView)cardView1;
            } else {
                 ViewGroup parent = (ViewGroup)v;
                 ViewGroup container = findContainer(parent);
                 // When no container exists, an AdImageCircleView child serves as the card;
                 // otherwise the container's first child is used.
                 if (container == null) {
                     View view = findAdImageCircleView(parent);
                     if (view instanceof  ICardView) {
                         cardView = (ICardView)view;
                     } else {
                         continue;
                     }
                 }

                if (container != null) {
                    View cardView1 = container.getChildAt(0);
                    if (!(cardView1 instanceof ICardView)) {
                        continue;
                    }
                    cardView = (ICardView)cardView1;
                }
            }

            // Preloading happens only when the tile has no ad position id; tiles that have one are
            // skipped here.
            TileShowBean tb = bean == null ? null : bean.getTag();
            String firstLoadPic = tb == null? null: tb.getAdPosId();
            if (TextUtils.isEmpty(firstLoadPic)) {
                cardView.preLoadPoster(bean.getShowInfo(), true);
            }
        }

    }

    @Override
    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes");
        View v = null;
        // Releases each direct child that implements ICardView; onInVisible calls this when the
        // template goes out of view.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            v = getChildAt(i);
            if (v instanceof ICardView) {
                ((ICardView)v).releaseRes();
            }
        }
    }

    /**
     * Writes the tags the rest of the class reads: the data tag for updateView and preLoadPic, the
     * id tag used as createView's map key, and the template, nav and edu data. Nav and edu data
     * are stored even when null.
     */
    public void setItemViewTag(View v, ItemBean bean) {
        if (mTemplateData == null) {
            return;
        }

        if (v == null) {
            LogUtil.i(TAG, "setItemViewDataTag() view is null");
            return;
        }

        if (bean == null) {
            LogUtil.i(TAG, "setItemViewDataTag() bean is null");
            return;
        }

        v.setTag(IdHelp.getViewDataTag(), bean);
        v.setTag(getViewTypeTag(), bean.getShowType());
        v.setTag(getViewIdTag(), bean.getCardViewId());
        v.setTag(getTemplateIdTag(), mTemplateData.getTempLateId());
        v.setTag(IdHelp.getTemplateDataTag(), mTemplateData);
        v.setTag(IdHelp.getNavDataTag(), mNavChannelData);
        v.setTag(IdHelp.getEduTypeTag(),mDataEduType);
    }

    //左视图 label视图点击跳转标志
    protected void setCarouselLeftViewTag(View v){
        // A fresh marker object is stored, so only the tag's presence carries meaning.
        if(v != null)
            v.setTag(IdHelp.getCarouselLeftCardTag(),new Object());
    }

    /**
     * Tag keys are resolved by resource name through ViewTagUtil on every call.
     */
    public int getViewTypeTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_view_type_tag");
    }

    public int getViewIdTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_id");
    }

    protected int getTemplateIdTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_template_tag_id");
    }

    public int getTemolateChildPositonTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_view_position");
    }

    protected EventListener.IOtherEventListener getOtherEventListener() {
        return mListeners == null ? null : mListeners.getOnOtherEventListener();
    }

    public View.OnClickListener getClickListener() {
        return mListeners == null ? null : mListeners.getOnClickListener();
    }

    protected View.OnLongClickListener getLongClickListener() {
        return mListeners == null ? null : mListeners.getOnLongClickListener();
    }

    /**
     * One focus listener instance is shared by every card in this template.
     */
    public OnFocusChangeListener getFocusChangeListener() {
        return mFocusChangeL;
    }

    /**
     * Each call returns a new listener. On ACTION_DOWN the event goes first to the back-key path,
     * then to the external key listener, then to the confirm-key helper, stopping at the first
     * that handles it. Other actions return false.
     */
    public OnKeyListener getKeyListener() {
        return new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.i("BaseTemplate", "dispatchKeyEvent+" + event.getKeyCode());

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    LogUtil.i("BaseTemplate",
                            "getKeyListener viewId=" + v.getId()
                                    + " view.getTag(view.getId() = " + v.getTag(v.getId()));
                    boolean result = deliverKeyEvent(v, event);

                    if (!result && mListeners != null && mListeners.getOnKeyEventListener() != null) {
                        result = mListeners.getOnKeyEventListener().onKey(v, keyCode, event);
                    }

                    if (!result) {
                        result = mOnKeyDownHelper.onKeyDown(keyCode, event, v);
                    }

                    return result;
                }

                return false;
            }
        };
    }

    protected ICardView createCardView(int showType) throws JuPlatException {
        // Returns null when no factory has been installed.
        return sCardViewFactory != null ? sCardViewFactory.createCardView(getContext(), showType) : null;
    }

    /**
     * Requires a ViewGroup parent, a non-null bean and a FocusRelativeLayout container. A null
     * bean or missing container makes the parent unfocusable and throws with code 1; a parent that
     * is not a ViewGroup throws with code 0.
     */
    protected ICardView addCardViewWithTextView(View parentView, ItemBean bean, TextView textView) throws JuPlatException {
        if (!(parentView instanceof ViewGroup)) {
            throw new JuPlatException(0, "BaseTemplate, parentView is not ViewGroup");
        }
        if (bean == null) {
            parentView.setFocusable(false);
            throw new JuPlatException(1, "BaseTemplate, bean is null");
        }

        ViewGroup container = findContainer((ViewGroup)parentView);
        if (container == null) {
            parentView.setFocusable(false);
            throw new JuPlatException(1, "BaseTemplate, container is null");
        }

        ICardView cardView = createCardView(bean.getShowType());
        View cv = (View)cardView;
        // The card holds its bean for updateView and preLoadPic, and its title view for
        // updateTextView.
        cv.setTag(IdHelp.getViewDataTag(), bean);
        container.addView(cv);
        cv.setTag(IdHelp.getCardViewTitle(), textView);
        TileShowBean tb = bean == null ? null : bean.getTag();
        if (tb != null) {
            tb.setAdContentInfo(null);
        }
        // The parent receives the full tag set, including the id tag that createView uses as the
        // map key.
        setItemViewTag(parentView, bean);
        parentView.setFocusable(true);
        return cardView;
    }

    /**
     * Returns the parent itself if it is a FocusRelativeLayout, otherwise the first direct child
     * that is one, otherwise null; only one level down is searched.
     */
    protected ViewGroup findContainer(ViewGroup parent) {
        ViewGroup container = parent;
        if (!(parent instanceof FocusRelativeLayout)) {
            container = null;
            for (int j = 0; j < parent.getChildCount(); j++) {
                View view = parent.getChildAt(j);
                if (view instanceof FocusRelativeLayout) {
                    container = (ViewGroup)view;
                    break;
                }
            }
        }
        return container;
    }

    /**
     * 在直接子 view 中查找 AdImageCircleView
     */
    protected View findAdImageCircleView(ViewGroup parent) {
        View view = null;
        for (int j = 0; j < parent.getChildCount(); j++) {
            view = parent.getChildAt(j);
            if (view instanceof AdImageCircleView) {
                return view;
            }
        }
        return null;
    }

    /**
     * Only BACK is forwarded to the external dispatcher, with the fixed code 5, and is then
     * reported as handled. If no dispatcher is set, getKeyDispatcher throws and false is returned,
     * so the next handler in the chain runs.
     */
    protected boolean deliverKeyEvent(View v, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                getKeyDispatcher().deliverKeyEvent(v, 5, this,
                        event);
            } catch (JuPlatException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Default hooks for subclasses: no carousel, no title view and -1 from
     * interceptOrDispatchKeyEvent.
     */
    protected CarouselView getCarouselView() {
        return null;
    }

    protected TextView getTitleView() {
        return null;
    }

    protected int interceptOrDispatchKeyEvent(int keyCode, int position, View view) {
        return -1;
    }

    protected ViewParent getRootVerticalView() {
        // Requires the template to be attached, with a grandparent when mIsOptTemplate is false.
        return mIsOptTemplate ? getParent() : getParent().getParent();
    }

    /**
     * Throws rather than returning null, so callers must handle a missing dispatcher.
     */
    private KeyDispatcher getKeyDispatcher() throws JuPlatException {
        if (mKeyDispatcher == null) {
            throw new JuPlatException(0, "mKeyDispatcher is null");
        }
        return mKeyDispatcher;
    }

    public TemplateParameter getParameter() throws JuPlatException {
        if (mParameter == null) {
            throw new JuPlatException(0, "mParameter is null");
        }
        return mParameter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // On each layout change the grandparent stops clipping children and padding; this
            // requires the template to sit two levels deep.
            ViewGroup viewGroup = (ViewGroup)this.getParent().getParent();
            viewGroup.setClipToPadding(false);/* 不裁减内部padding */
            viewGroup.setClipChildren(false);/* 不裁减子view绘制范围 */
        }
    }

    public boolean isTemplateDataValid() {
        return isTemplateDataValid;
    }

    public void setIsTemplateDataValid(boolean isTemplateDataValid) {
        this.isTemplateDataValid = isTemplateDataValid;
    }

    public NavChannelData getNavChannelData() {
        return mNavChannelData;
    }

    public void setNavChannelData(NavChannelData mNavChannelData) {
        // A null argument is ignored, so nav data once set cannot be cleared through this setter.
        if (null != mNavChannelData) {
            this.mNavChannelData = mNavChannelData;
        }
    }

    public DataEduType getDataEduType() {
        return mDataEduType;
    }

    public void setDataEduType(DataEduType mDataEduType) {
        this.mDataEduType = mDataEduType;
    }

    /**
     * A null or empty tag is skipped.
     */
    public void setVoiceTag(View view, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            VoiceUtils.setVoiceTag(view, tag);
        }
    }

    /**
     * Only non-empty tags are gathered; if both are empty, VoiceUtils is not called.
     */
    public void setVoiceTag(View view, String tag1, String tag2) {
        ArrayList<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(tag1)) {
            tags.add(tag1);
        }

        if (!TextUtils.isEmpty(tag2)) {
            tags.add(tag2);
        }

        if (!tags.isEmpty()) {
            VoiceUtils.setVoiceTag(view, tags);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Swaps the focused card with the last drawing slot. With 5 children and focus at position
        // 1, slot 4 draws child 1 and slot 1 draws child 4. A missing position tag fails to unbox
        // and the catch returns i unchanged.
        int result = i;
        try {
            View focusedChild = getFocusedChild();
            if (focusedChild == null) {
                return result;
            }

            int focusedPos = (int)focusedChild.getTag(getTemolateChildPositonTag());
            if (focusedPos < 0) {
                return result;
            }

            // 焦点卡片最后绘制，使其位于其他卡片之上
            if (i == childCount -1) {
                result = focusedPos <= i ? focusedPos : i;
            }else if (i == focusedPos) {
                result = childCount - 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否可见
     */
    @Override
    public void onVisible() {
        // Refreshes the cards before the visible notification goes out.
        updateView();
        notifyTemplateVisible(TEMPLATE_VISIBLE);
    }

    @Override
    public void onInVisible() {
        releaseRes();
        notifyTemplateVisible(TEMPLATE_INVISIBLE);
    }

    /**
     * 数据埋点
     */
    private int dimen1920 = MdUiResourceManager.getResources(getContext()).
            getDimensionPixelOffset(R.dimen.ad_dimen_1920);
    /**
     * These two dimensions bound the screen rectangle in isInScreen; they are resolved at field
     * initialization, which is after the superclass constructor.
     */
    private int dimen1080 = MdUiResourceManager.getResources(getContext()).
            getDimensionPixelOffset(R.dimen.ad_dimen_1080);

    /**
     * One focus listener and one confirm-key helper serve every card of this template.
     */
    private View.OnFocusChangeListener mFocusChangeL = new CardViewOnFocusChangedListener();
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Marks the view as attached before isInScreen, so a template already on screen starts its
        // timing immediately.
        mIsAttachedToWindow = true;
        isInScreen();
        regeistOberver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The report is prepared before mIsAttachedToWindow is cleared, because prepareToReport
        // requires the attached flag.
        prepareToReport();
        unRegeistOberver();
        mIsAttachedToWindow = false;
    }

    private void unRegeistOberver() {
        // The mIsReleased guard keeps the observers from being removed twice or added twice.
        if (mIsReleased)
            return;
        mIsReleased = true;
        getViewTreeObserver().removeOnGlobalLayoutListener(
                mOnGlobalLayoutListener);
        getViewTreeObserver().removeOnScrollChangedListener(
                mOnScrollChangedListener);
    }

    public void regeistOberver() {
        if (!mIsReleased)
            return;
        mIsReleased = false;
        getViewTreeObserver().addOnGlobalLayoutListener(
                mOnGlobalLayoutListener);
        getViewTreeObserver().addOnScrollChangedListener(
                mOnScrollChangedListener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Becoming visible may start a timed period; being hidden while on screen ends it.
        if (visibility == View.VISIBLE) {
            isInScreen();
        } else {
            if (mIsInscreen) {
                prepareToReport();
            }
        }

    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // On every layout or scroll, leaving the screen rectangle ends the current visible
            // period.
            if (!isInScreen()) {
                if (mIsInscreen) {
                    prepareToReport();
                }
            }
        }
    };

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public void onScrollChanged() {
            if (!isInScreen()) {
                if (mIsInscreen) {
                    prepareToReport();
                }
            }
        }
    };

    private void prepareToReport() {
        // Clearing mIsInscreen makes each period end once. For example, entering at 10000 ms and
        // leaving at 12500 ms gives 2500, which posts a report; leaving at 11500 ms gives 1500,
        // which ends the period without a report.
        if (mTemplateData != null && mIsAttachedToWindow && mIsInscreen) {
            mIsInscreen = false;
            mDuration = SystemTime.currentTimeMillis() - mTimeBefore;
            if (mDuration > 2000) {
                post(mRunnableLogReport);
            }
        }
    }

    private boolean isInScreen() {
        // The template counts as on screen only if it lies wholly within 0 to dimen1920
        // horizontally and 0 to dimen1080 vertically and has a positive size. The start time is
        // recorded only on the change from off screen to on screen. A false result leaves
        // mIsInscreen untouched, so callers call prepareToReport to end the period.
        int[] location = new int[2];
        this.getLocationOnScreen(location);

        int width = getWidth();
        int height = getHeight();

        if ((location[1] + height) > dimen1080 || location[1] < 0
                || location[0] < 0 || (location[0] + width) > dimen1920
                || width <= 0 || height <= 0) {
            return false;
        }

        if (!mIsInscreen) {
            mIsInscreen = true;
            mTimeBefore = SystemTime.currentTimeMillis();
        }
        return true;
    }


    private Runnable mRunnableLogReport = new Runnable() {
        @Override
        public void run() {
            Log.d("mRunnableLogReport", "" + BaseTemplate.this.mTemplateData);
            // A report is sent only when nav data is set; the reporter is chosen by the hosting
            // context's class name, and a null reporter sends nothing.
            if (null != BaseTemplate.this.mTemplateData && null != mNavChannelData) {
                // 上报用户行为数据
                IExposureReportCreator.IExposureReporter reporter = ExposureFactory.create(getContext().getClass().getName());
                if (null != reporter) {
                    reporter.onExposure(getContext(), BaseTemplate.this.mTemplateData, mNavChannelData, mDuration);
                }
            }
        }
    };

}
