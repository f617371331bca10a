/*
 * Picks and caches a leanback Presenter for each TemplateWrapper row, trying four routes in a
 * fixed order: auto-layout (template type 2), single-column dynamic (template id -1), multi-column
 * dynamic (template id -2), then a PresenterFactory presenter keyed by template id. Presenters are
 * reused through two SparseArrays, so one instance serves every row that maps to the same key.
 * Page status, visibility and the instant-loading flag are stored here and pushed to every cached
 * presenter. New presenters receive the current values when they are built. A single TemplateEnv
 * holding page params, preload state and page status is shared by all of them.
 */
package com.ju.middleware.ui.uitemplate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewFactory;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.ITemplateFactory;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.PresenterFactory;
import com.ju.middleware.ui.uitemplate.factory.TemplateFactory;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateAutoLayoutPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateDynamicLargeNumPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateDynamicMultiPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateDynamicSinglePresenter;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.utils.TemplateStatusUtils;

/**
 *
 * 模板框架的presenter工厂。
 * 所有的模板对应的presenter的创建都通过这个工厂创建。
 *
 */
public class TemplateViewPresenterSelector extends PresenterSelector {
    private static final String TAG = "TemplateViewPresenterSelector";

    //模板组别
    public static final int GROUP_1 = 1;
    public static final int GROUP_2 = 2;
    public static final int GROUP_3 = 3;
    public static final int GROUP_4 = 4;
    public static final int GROUP_5 = 5;
    public static final int GROUP_6 = 6;
    public static final int GROUP_7 = 7;
    public static final int GROUP_8 = 8;
    public static final int GROUP_12 = 12;

    /**
     * Template id, as a string, read once from a debug system property; rows whose id matches it
     * are rewritten by ignoreTemplate(wrapper).
     */
    private static final String ignoreTemplate;
    /**
     * Cache for dynamic and factory-built presenters, keyed by real template id or by the derived
     * keys below (1004-1013, 1118, 2004-2013, 3000 plus item count).
     */
    private SparseArray<Presenter> mPresenters = new SparseArray<>();
    /**
     * Auto-layout presenters are kept apart because they are keyed by the raw template id, which
     * could collide with keys in mPresenters.
     */
    private SparseArray<Presenter> mAutoLayoutPresenters = new SparseArray<>();
    private Context mContext;
    private Parser mParser;
    private boolean mSupportLeftBar;
    private boolean mHasLeftBar;
    private TemplateKeyDispatcher mTemplateKeyDispatcher;
    private TemplateRowViewPresenter.BindDataListener mBindDataListener;
    /**
     * Main-thread handler passed to the dynamic and auto-layout presenters on construction.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True only while page status is 2; passed to onVisible on each newly created presenter.
     */
    private boolean mIsVisible;
    private boolean mIsSupportJuBaby;
    /**
     * Last computed value from updateScrollStatus; copied into presenters created afterwards.
     */
    private boolean mForbidInstantLoading = false;
    private TemplateEnv mTemplateEnv;
    //单列动态模板的presenter缓存key
    private final int DYNAMIC_TEMPLATE_4 = 1004;
    private final int DYNAMIC_TEMPLATE_8 = 1008;
    private final int DYNAMIC_TEMPLATE_12 = 1012;
    private final int DYNAMIC_TEMPLATE_MORE = 1013;
    private final int DYNAMIC_TEMPLATE_NEARBY = 1118;
    //多列动态模板的presenter缓存key
    private final int DYNAMIC_TEMPLATE_MULTI_4 = 2004;
    private final int DYNAMIC_TEMPLATE_MULTI_8 = 2008;
    private final int DYNAMIC_TEMPLATE_MULTI_12 = 2012;
    private final int DYNAMIC_TEMPLATE_MULTI_MORE = 2013;
    private boolean mTerseStyle;

    static {
        //底层提供创建CardView 的逻辑
        BaseTemplate.setCardViewFactory(new ICardViewFactory() {
            @Override
            public ICardView createCardView(Context context, int cardType) throws JuPlatException {
                return CardViewFactory.createCardView(context, cardType);
            }
        });
        //底层提供创建Template 的逻辑
        TemplateRowViewPresenter.setTemplateFactory(new ITemplateFactory() {
            @Override
            public BaseTemplate createTemplate(Context context, ColumnShowBean column, Object templateData) throws JuPlatException {
                return TemplateFactory.createTemplate(context, column, templateData);
            }
        });

        ignoreTemplate = ProperUtils.getProp("persist.md.debug.ignore", "");
    }

    public TemplateViewPresenterSelector(Context context, boolean isSupportLeftBar
            , boolean hasLeftBar
            , TemplateKeyDispatcher templateKeyDispatcher
            , TemplateRowViewPresenter.BindDataListener bindDataListener
    ) {
        mContext = context;
        mParser = new Parser(mContext);
        mSupportLeftBar = isSupportLeftBar;
        mHasLeftBar = hasLeftBar;
        mTemplateKeyDispatcher = templateKeyDispatcher;
        mBindDataListener = bindDataListener;
        mTemplateEnv = new TemplateEnv();
    }

    @Override
    public Presenter getPresenter(Object item) {
        // The item must be a TemplateWrapper or the cast throws. ignoreTemplate runs first because
        // it can change the id to -1, which sends the row down the single-column dynamic route.
        TemplateWrapper wrapper = (TemplateWrapper) item;
        ignoreTemplate(wrapper);

        // Template type 2 is checked before any id test, so an auto-layout row never reaches the
        // dynamic or factory routes.
        Presenter presenter = getAutoLayoutPresenter(wrapper);
        if (presenter != null) {
            return presenter;
        }
        presenter = getDynmaickPreseneter(wrapper);
        if (presenter != null) {
            return presenter;
        }
        presenter = getDynmaickMultiPreseneter(wrapper);
        if (presenter != null) {
            return presenter;
        }
        presenter = getTemplatePresenter(wrapper);
        return presenter;
    }

    /**
     * 绕过特定模板
     */
    private void ignoreTemplate(TemplateWrapper wrapper) {
        // Does nothing unless the debug property holds a value.
        if (!TextUtils.isEmpty(ignoreTemplate)) {
            String templateId = String.valueOf(wrapper.mTemplate.getTemplateId());
            if (templateId.equals(ignoreTemplate)
                    && wrapper.mTemplateData != null && wrapper.mTemplateData.getDataColumns() != null) {
                // The data columns get a 100 by 100 size, and the id -1 makes
                // getDynmaickPreseneter handle the row.
                wrapper.mTemplateData.getDataColumns().setRecWidth(100);
                wrapper.mTemplateData.getDataColumns().setColHeight(100);
                wrapper.mTemplate.setTemplateId(-1);
            }
        }
    }

    private Presenter getDynmaickPreseneter(TemplateWrapper wrapper) {
        int templateId = wrapper.mTemplate.getTemplateId();
        // Only rows marked with id -1 are single-column dynamic; the others return null and fall
        // through to the next route.
        if (templateId != -1) {
            return null;
        }
        int subType = wrapper.mTemplate.getSubType();
        LogUtil.i(TAG, "getDynmaickPreseneter _subType = ", subType, ", templateId = ", templateId);
        // Subtypes 92 and 91 return null; since their id is still -1 and not -2, the multi route
        // also skips them and getTemplatePresenter(-1) serves them.
        if (subType == 92
                || subType == 91) {
            return null;
        }
        if (isNearBy(wrapper)) {
            // Changes the id to 1118 and returns null, so the multi route skips the row and
            // getTemplatePresenter builds or reuses the factory presenter cached under 1118.
            wrapper.mTemplate.setTemplateId(DYNAMIC_TEMPLATE_NEARBY);
            return null;
        }


        int itemCount = TemplateConfig.getDynamicItemCount(wrapper.mTemplate, wrapper.getHolderConfig());
        int realTemplateId = 0;
        Presenter presenter;
        // Over 12 items, every such row shares the one presenter under 1013, and it keeps the item
        // count of the row that created it.
        boolean isTryLargeDynamic = (itemCount > 12);
        if (isTryLargeDynamic) {
            realTemplateId = DYNAMIC_TEMPLATE_MORE;
            presenter = getPresenter(realTemplateId);
            if (presenter == null) {
                TemplateDynamicLargeNumPresenter dynamicPresent = new TemplateDynamicLargeNumPresenter(mContext, mHasLeftBar, mTemplateKeyDispatcher, mParser, mBindDataListener, mHandler, mIsSupportJuBaby, itemCount, false);
                dynamicPresent.onVisible(mIsVisible);
                dynamicPresent.setParams(mSupportLeftBar);
                dynamicPresent.setTemplateEnv(mTemplateEnv);
                presenter = dynamicPresent;
                putPresenter(realTemplateId, presenter);
            }
        } else {
            boolean isTemplateFocus = TemplateStatusUtils.isTemplateFocus();
            int focusOffset = 0;
            // Outside focus mode each exact count has its own presenter: 7 items give key 3007,
            // while in focus mode 7 items fall in the 5-8 bucket and give 1008.
            if (!isTemplateFocus) {
                // 非焦点模式下按条目数加偏移区分presenter
                realTemplateId = itemCount;
                focusOffset = 3000;
            } else if (itemCount <= 4) {
                realTemplateId = DYNAMIC_TEMPLATE_4;
            } else if (itemCount <= 8) {
                realTemplateId = DYNAMIC_TEMPLATE_8;
            } else {
                realTemplateId = DYNAMIC_TEMPLATE_12;
            }
            realTemplateId += focusOffset;
            presenter = getPresenter(realTemplateId);
            if (presenter == null) {
                // Width and height come from the row that first creates the presenter for this
                // key; later rows with the same key reuse them.
                int recWidth = wrapper.mTemplate.getRecWidth();
                int colHeight = wrapper.mTemplate.getColHeight();
                TemplateDynamicSinglePresenter dynamicPresent = new TemplateDynamicSinglePresenter(mContext, mHasLeftBar, mTemplateKeyDispatcher, mParser, mBindDataListener, mHandler, mIsSupportJuBaby, realTemplateId, recWidth, colHeight);
                dynamicPresent.setForbidInstantLoading(mForbidInstantLoading);
                dynamicPresent.onVisible(mIsVisible);
                dynamicPresent.setParams(mSupportLeftBar);
                dynamicPresent.setTemplateEnv(mTemplateEnv);
                presenter = dynamicPresent;
                putPresenter(realTemplateId, presenter);
            }
        }
        return presenter;
    }

    /**
     * True only for id -1 rows whose first tile has the fixed subtype code; a null or empty tile
     * array gives false.
     */
    private boolean isNearBy(TemplateWrapper wrapper) {
        if (wrapper.mTemplate.getTemplateId() == -1) {
            if (wrapper.mTemplate.getTiles() != null
                    && wrapper.mTemplate.getTiles().length > 0) {
                if (TextUtils.equals(wrapper.mTemplate.getTiles()[0].getSubTypeCode(), "25002017")) {
                    return true;
                }
            }
        }
        return false;
    }

    private Presenter getDynmaickMultiPreseneter(TemplateWrapper wrapper) {
        int templateId = wrapper.mTemplate.getTemplateId();
        // Multi-column dynamic rows carry id -2; unlike the single-column route there is no
        // focus-mode split, so keys are always 2004, 2008, 2012 or 2013.
        if (templateId != -2) {
            return null;
        }

        Presenter presenter;
        int itemCount = TemplateConfig.getDynamicItemCount(wrapper.mTemplate, wrapper.getHolderConfig());
        int realTemplateId = 0;
        boolean isTryLargeDynamic = (itemCount > 12);
        if (isTryLargeDynamic) {
            realTemplateId = DYNAMIC_TEMPLATE_MULTI_MORE;
            presenter = getPresenter(realTemplateId);
            if (presenter == null) {
                // The final true argument is the only difference from the single-column large
                // presenter.
                TemplateDynamicLargeNumPresenter dynamicPresent = new TemplateDynamicLargeNumPresenter(mContext, mHasLeftBar, mTemplateKeyDispatcher, mParser, mBindDataListener, mHandler, mIsSupportJuBaby, itemCount, true);
                dynamicPresent.onVisible(mIsVisible);
                dynamicPresent.setParams(mSupportLeftBar);
                dynamicPresent.setTemplateEnv(mTemplateEnv);
                presenter = dynamicPresent;
                putPresenter(realTemplateId, presenter);
            }
        } else {
            if (itemCount <= 4) {
                realTemplateId = DYNAMIC_TEMPLATE_MULTI_4;
            } else if (itemCount <= 8) {
                realTemplateId = DYNAMIC_TEMPLATE_MULTI_8;
            } else {
                realTemplateId = DYNAMIC_TEMPLATE_MULTI_12;
            }
            presenter = getPresenter(realTemplateId);
            if (presenter == null) {
                int recWidth = wrapper.mTemplate.getRecWidth();
                int colHeight = wrapper.mTemplate.getColHeight();
                TemplateDynamicMultiPresenter dynamicPresent = new TemplateDynamicMultiPresenter(mContext, mHasLeftBar, mTemplateKeyDispatcher, mParser, mBindDataListener, mHandler, mIsSupportJuBaby, realTemplateId, recWidth, colHeight);
                dynamicPresent.setForbidInstantLoading(mForbidInstantLoading);
                dynamicPresent.onVisible(mIsVisible);
                dynamicPresent.setParams(mSupportLeftBar);
                dynamicPresent.setTemplateEnv(mTemplateEnv);
                presenter = dynamicPresent;
                putPresenter(realTemplateId, presenter);
            }
        }
        return presenter;
    }

    private Presenter getAutoLayoutPresenter(TemplateWrapper wrapper) {
        if (wrapper.mTemplate.getTemplateType() != 2) {
            return null;
        }
        int templateId = wrapper.mTemplate.getTemplateId();
        // One presenter per auto-layout template id, created on first request and reused
        // afterwards.
        Presenter presenter = mAutoLayoutPresenters.get(templateId);
        if (presenter == null) {
            TemplateAutoLayoutPresenter autoLayoutPresenter = new TemplateAutoLayoutPresenter(mContext, mHasLeftBar, mTemplateKeyDispatcher, mParser, mBindDataListener, mHandler, mIsSupportJuBaby, templateId);
            autoLayoutPresenter.setForbidInstantLoading(mForbidInstantLoading);
            autoLayoutPresenter.onVisible(mIsVisible);
            autoLayoutPresenter.setParams(mSupportLeftBar);
            autoLayoutPresenter.setTemplateEnv(mTemplateEnv);
            presenter = autoLayoutPresenter;
            mAutoLayoutPresenters.put(templateId, presenter);
        }
        return presenter;
    }

    private Presenter getTemplatePresenter(TemplateWrapper wrapper) {
        return getTemplatePresenter(wrapper.mTemplate.getTemplateId());
    }

    private Presenter getTemplatePresenter(int templateId) {
        LogUtil.i(TAG, "getTemplatePresenter() templateId = ", templateId);
        // Any cached presenter is returned as it is, so later changes to mTerseStyle or
        // mSupportLeftBar do not reach it.
        Presenter presenter = getPresenter(templateId);
        if (presenter != null) {
            return presenter;
        }
        // Unlike the dynamic presenters, setParams is not called here; the left-bar and terse
        // flags go straight into PresenterFactory.
        BasePresenter templatePresenter = makePresenter(templateId);
        templatePresenter.setForbidInstantLoading(mForbidInstantLoading);
        templatePresenter.onVisible(mIsVisible);
        templatePresenter.setTemplateEnv(mTemplateEnv);
        putPresenter(templateId, templatePresenter);
        return templatePresenter;
    }

    private BasePresenter makePresenter(int templateId) {
        return PresenterFactory.create(templateId, mContext, mHasLeftBar, mTemplateKeyDispatcher
                , mBindDataListener, mIsSupportJuBaby, mTerseStyle, mSupportLeftBar);
    }

    public void setVisible(int pageStatus) {
        updatePageStatus(pageStatus);
    }

    public void setVisible(boolean visible) {
        // true maps to page status 2 (visible), false to 0.
        updatePageStatus(visible ? 2 : 0);
    }

    public void onForbidInstantLoading() {
        // Walks both caches as one index range through presenterAt.
        for (int i = 0; i < mPresenters.size() + mAutoLayoutPresenters.size(); i++) {
            BasePresenter basePresenter = presenterAt(i);
            if (basePresenter != null) {
                basePresenter.onForbidInstantLoading();
            }
        }
    }

    public void onAllowInstantLoading() {
        for (int i = 0; i < mPresenters.size() + mAutoLayoutPresenters.size(); i++) {
            BasePresenter basePresenter = presenterAt(i);
            if (basePresenter != null) {
                basePresenter.onAllowInstantLoading();
            }
        }
    }

    /**
     * Read only by makePresenter, so it affects presenters created after the call, not those
     * already cached.
     */
    public void setTerseStyle(boolean terseStyle) {
        mTerseStyle = terseStyle;
    }

    /**
     * setter
     *
     * @param pageParamEntity ，页面参数实体类
     */
    public void setPageParamEntity(PageParamEntity pageParamEntity) {
        mTemplateEnv.pageParamEntity = pageParamEntity;
    }

    /**
     * setter
     *
     * @param enable , 是否允许模板预加载图片的状态
     */
    public void setPreloadPicEnableState(boolean enable) {
        mTemplateEnv.setPreloadPicEnableState(enable);
    }

    public void updatePageStatus(int status) {
        mTemplateEnv.setPageStatus(status);
        // Status 2 is the only visible state; any other value marks the page hidden for presenters
        // created later, and the loop below forwards the raw status to those already cached.
        mIsVisible = status == 2;
        for (int i = 0; i < mPresenters.size() + mAutoLayoutPresenters.size(); i++) {
            BasePresenter basePresenter = presenterAt(i);
            if (basePresenter != null) {
                basePresenter.onUpdatePageStatus(status);
            }
        }
    }

    public int getVisibleStatus() {
        return mTemplateEnv.getVisibleStatus();
    }

    public void updateScrollStatus(boolean forbidInstantLoading, boolean isScroll, boolean isVerticalScroll) {
        // During vertical scrolling, loading is forbidden only if requested and a scroll is
        // actually in progress; in other cases the request is taken as is, e.g. (true, false,
        // true) allows loading but (true, false, false) forbids it.
        if (isVerticalScroll) {
            mForbidInstantLoading = (forbidInstantLoading && isScroll);
        } else {
            mForbidInstantLoading = forbidInstantLoading;
        }
        // Pushes the new state to every cached presenter, while the stored field covers presenters
        // made later.
        if (mForbidInstantLoading) {
            onForbidInstantLoading();
        } else {
            onAllowInstantLoading();
        }
    }

    private void putPresenter(int templateId, Presenter presenter) {
        mPresenters.put(templateId, presenter);
    }

    private Presenter getPresenter(int templateId) {
        return mPresenters.get(templateId);
    }

    /**
     * Maps one combined index onto both caches: with 3 entries in mPresenters and 2 in
     * mAutoLayoutPresenters, index 4 reads mAutoLayoutPresenters.valueAt(1). Every cached value
     * must be a BasePresenter or the cast throws.
     */
    private BasePresenter presenterAt(int index) {
        int size = mPresenters.size();
        Presenter presenter = index < size ? mPresenters.valueAt(index) : mAutoLayoutPresenters.valueAt(index - size);
        return (BasePresenter) presenter;
    }
}
