/*
 * Provides a horizontal sidebar search button: a text entry with a tinted search icon that scales
 * and swaps its background on focus and hover, opens a search page on click or touch release, and
 * reports clicks and exposures. Callers configure it through setters (app type and category,
 * product and type codes, listeners, shake keys) before the user acts, because doOnClick and the
 * log builders read those fields only when they fire. A click always logs first, then tries a
 * type-code-specific route, and otherwise builds a JuAppInfo from account ids and routes to the
 * search page. Exposure data is attached to the text view by updateExposeLogInfo and sent by a
 * nested reporter that turns each record into JSON and reports it through two channels.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.component.common.baseImp.view.CommonBtnDrawable;
import com.ju.component.common.baseImp.view.ExposureTextView;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.imp.R;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.anim.AnimateTools;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.sidebar.OnSidebarListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SeparateSearchView extends LinearLayout implements IExposureViewGroup, IExposureExternalContainer {
    private static final String TAG = SeparateSearchView.class.getSimpleName();

    /**
     * Read once at class load; when the log tag is enabled, the reporter uses a batch of 5 and a
     * 30 second delay instead of 20 and 120 seconds.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);
    private static final int REPORT_NUM = 20;
    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY = 120 * 1000;//单位为毫秒
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;//单位为毫秒
    /**
     * Object type written into every LogInfo that getLogInfo builds.
     */
    private static final String OBJECT_TYPE = "98819";
    private static final String DEFAULT_LABEL = "搜索";

    private ExposureTextView mTextView;

    /**
     * Default app type until setJuAppInfo runs; it becomes both the JuAppInfo app type and the
     * LogInfo object id, for example 10 gives objectid "10".
     */
    private int mAppType = 10;
    /**
     * Starts empty, and setJuAppInfo only replaces it with a non-empty value, so an empty argument
     * keeps the previous category.
     */
    private String mCategoryId = "";
    /**
     * Keys that make the container shake instead of moving focus; only membership is checked, so
     * duplicates are harmless.
     */
    private final ArrayList<Integer> mShakeKeyCodes = new ArrayList<>();
    private OnSidebarListener mSideBarListener;
    private String mProductCode;
    private View mTextViewContainer;
    /**
     * Pixel offsets loaded once in initView and used only to shape the focus and hover background
     * drawables.
     */
    private int mDimen2, mDimen5, mDimen6, mDimen10, mDimen16, mDimen26;
    private int mLeftOffset;
    /**
     * Subtracting this constant widens the focused background by one pixel.
     */
    private final int mLeftDiff = -1;
    private boolean mHasLeftTab = true;
    private int mDefaultRadius, mHoverRadius, mHoverTRadius;
    private ExposureReporter mExposureReporter;
    private String mTypeCode;
    /**
     * Chooses rounded corners and negative horizontal offsets for both backgrounds; only read when
     * a background is built.
     */
    private boolean mIsTabShowing;
    private final Context mContext;
    private OnSearchFocusChangeListener mSearchFocusChangeListener;

    /**
     * The other constructors delegate here; setProductCode relies on the reporter created by
     * initReporter.
     */
    public SeparateSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initView(context);

        initReporter();
    }

    /**
     * Takes effect on the next focus or hover, since backgrounds are rebuilt each time.
     */
    public void setIsTabShowing(boolean isTabShowing){
        mIsTabShowing = isTabShowing;
    }

    public SeparateSearchView(Context context) {
        this(context, null);

        initReporter();
    }

    public SeparateSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        initReporter();
    }

    private void initView(Context context) {
        VoiceUtils.setVoiceTag(this, "搜索");

        //横向LinearLayout
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        setClipChildren(false);
        setClipToPadding(false);

        // The layout itself neither takes focus nor clicks; both go to the inflated container
        // child.
        setFocusable(false);
        setClickable(false);

        mDimen2 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        mDimen5 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_5);
        mDimen6 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_6);
        mDimen10 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        mDimen16 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_16);
        mDimen26 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_26);
        mLeftOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_22);
        mDefaultRadius = context.getResources().getDimensionPixelOffset(R.dimen.dimen_12);
        mHoverRadius = 0;
        mHoverTRadius = context.getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        // Icon edge length, applied as the drawable bounds below.
        int imgSize = context.getResources().getDimensionPixelOffset(R.dimen.dimen_32);

        // 默认背景色
        setBackground(context.getResources().getDrawable(R.drawable.common_imp_sidebar_no_corner_bg_search));

        LayoutInflater.from(context).inflate(R.layout.common_imp_separate_search, this);
        mTextViewContainer = findViewById(R.id.search_text_container);
        mTextView = findViewById(R.id.search_text);
        Drawable searchDrawable = getResources().getDrawable(R.drawable.common_imp_header_focus_search);
        // setCompoundDrawables uses the drawable's current bounds, so without this the icon would
        // not be drawn at the intended size.
        searchDrawable.setBounds(0, 0, imgSize, imgSize);
        final ColorStateList colors = getTextColor(context);
        mTextView.setTextColor(colors);
        mTextView.setCompoundDrawables(searchDrawable, null, null, null);
        mTextView.setCompoundDrawablePadding(mDimen2);
        // Tints the icon with the same state list as the text, so icon and label change color
        // together.
        DrawableCompat.setTintList(DrawableCompat.wrap(searchDrawable), colors);
        // The focused background is created from the current width on every focus gain and cleared
        // on loss; the 1.05 scale runs over 250 ms, and the external listener is notified
        // afterwards.
        mTextViewContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mTextViewContainer.setBackground(hasFocus ? getBtnFocusedBackground(mContext) : null);

                float scale = hasFocus ? 1.05f : 1.0f;
                ViewCompat.animate(v).scaleY(scale).scaleX(scale).setDuration(250).start();
                if (mSearchFocusChangeListener != null) {
                    mSearchFocusChangeListener.onFocusChanged(hasFocus, v);
                }
            }
        });
        mTextViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnClick(v);
            }
        });

        // Focus wins over hover: while the container is focused, hover events leave the focused
        // background alone. The listener always returns false, so hover events are never consumed.
        mTextViewContainer.setOnHoverListener((v, event) -> {
            // 焦点优先
            if (mTextViewContainer.hasFocus()) {
                return false;
            }

            if (event != null) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    // A 1 ms animation resets any leftover focus scale before the hover background
                    // appears.
                    ViewCompat.animate(v).scaleY(1.0f).scaleX(1.0f).setDuration(1).start();
                    mTextViewContainer.setBackground(getBtnHoveredBackground(mContext));
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    mTextViewContainer.setBackground(null);
                }
            }
            return false;
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_UP anywhere inside this layout counts as a click on the container and is
        // consumed; down and move events go through normally.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mTextViewContainer != null) {
                // Views are not focusable in touch mode by default, so requestFocus would
                // otherwise fail and no focused background would appear.
                mTextViewContainer.setFocusableInTouchMode(true);
                mTextViewContainer.requestFocus();
                doOnClick(mTextViewContainer);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The drawable width is the view width plus mDimen2 and mLeftOffset minus mLeftDiff; for a 300
     * px view, a 2 px dimen_2 and a 22 px offset, that is 300 + 2 + 22 + 1 = 325. The first radius
     * argument is zero unless a tab is showing.
     */
    public Drawable getBtnFocusedBackground(Context context) {
        final int width = this.getWidth();
        final int density = mIsTabShowing ? mDefaultRadius : 0;
        return new CommonBtnDrawable(width + mDimen2 + mLeftOffset - mLeftDiff,
                mIsTabShowing ? -mDimen16 : mLeftOffset + 1, (mHasLeftTab ? mDimen2 : mDimen10),
                mDimen2, mDimen2,
                CommonStyleUtils.getSidebarItemFocusedBackground(context, density, mDefaultRadius, 0, mDefaultRadius));
    }

    /**
     * Uses the raw view width, hover-specific offsets and radii, and a zero radius in place of
     * mDefaultRadius; the first radius is zero unless a tab is showing.
     */
    public Drawable getBtnHoveredBackground(Context context) {
        final int width = this.getWidth();
        final int density = mIsTabShowing ? mHoverTRadius : 0;
        return new CommonBtnDrawable(width, mIsTabShowing ? -mDimen10 : mDimen26, (mHasLeftTab ? -mDimen5 : mDimen6),
                mDimen2, mDimen2,
                CommonStyleUtils.getSidebarItemHoveredBackground(context, density, mHoverTRadius, 0, mHoverRadius));
    }

    /**
     * ColorStateList takes the first entry whose states match, so focused beats selected; the last
     * entry needs both states absent.
     */
    public ColorStateList getTextColor(Context context) {
        int[][] states = new int[][]{
                {android.R.attr.state_focused},
                {android.R.attr.state_selected},
                {-android.R.attr.state_selected, -android.R.attr.state_focused}
        };

        int[] colors = new int[]{
                CommonStyleUtils.getTabFocusColor(context),
                CommonStyleUtils.getTabSelectedColor(context),
                CommonStyleUtils.getTabNormalColor(context)
        };

        return new ColorStateList(states, colors);
    }

    public void setSideBarListener(OnSidebarListener messageLayoutListener) {
        mSideBarListener = messageLayoutListener;
    }


    /**
     * The click report is sent before any routing, so it is logged even if routing fails. A
     * special route ends the click early; otherwise missing or empty account ids fall back to "0".
     * Any exception is printed and swallowed, so a click never crashes the view.
     */
    public void doOnClick(View view) {
        reportLog(view);

        if (jumpToSpecialSearch()) {
            return;
        }
        try {
            AccountCustomerInfo acountEntity = AccountManager.getInstance().getAcountEntity();

            String subscriberId = "0";
            String customerId = "0";
            if (acountEntity != null) {
                if (!TextUtils.isEmpty(acountEntity.getCustomerId())) {
                    customerId = acountEntity.getCustomerId();
                }

                if (!TextUtils.isEmpty(acountEntity.getSubscriberId())) {
                    subscriberId = acountEntity.getSubscriberId();
                }
            }

            LogUtil.i(TAG, "enterNextStep: mAppType = ", mAppType,
                    " subscriberId = ", subscriberId,
                    " customerId = ", customerId, " mCategoryId = ", mCategoryId);

            jumpToSearch(mAppType, subscriberId, customerId, mCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the type code maps to both a package and a path, which only "14015"
     * does here. The listed codes return false explicitly, and any other code falls through to the
     * empty check and also returns false.
     */
    private boolean jumpToSpecialSearch() {
        if (TextUtils.isEmpty(mTypeCode)) {
            return false;
        }
        String packageName = null;
        String uriPath = null;
        switch (mTypeCode) {
            case "14015":
                //hiSing
                packageName = "HiSing";
                uriPath = "/hiSingSearchActivity";
                break;

            case "83007":
            case "83008":
            case "83010":
            case "83015":
                return false;
        }
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(uriPath)) {
            return false;
        }
        JuUriRequest juUriRequest = new JuUriRequest(getContext(), packageName, uriPath);
        addJuParams(juUriRequest);
        juUriRequest.start();
        return true;

    }

    /**
     * Overrides objectid to "-1" for the special route, unlike the general LogInfo, which carries
     * the app type.
     */
    private void addJuParams(JuUriRequest juUriRequest) {
        final LogInfo logInfo = getLogInfo();
        logInfo.setObjectid("-1");
        LogUtil.d(TAG, "jumpToSpecialSearch, logInfo=", logInfo);
        juUriRequest.putExtra("LOG_INFO", (Serializable) logInfo);
    }


    /**
     * Source type and id are set only when the view is hosted in FilterDualCategoryActivity. The
     * target page must read the info under key_app_info inside the bundle passed as key_bundle.
     */
    private void jumpToSearch(Integer appType, String subscriberId, String customerId, String categoryId) {

        final JuAppInfo result = new JuAppInfo(appType, subscriberId, customerId, categoryId, "");
        result.logInfo = getLogInfo();
        LogUtil.d(TAG, "jumpToSearch, logInfo=", result.logInfo);

        if (getContext() instanceof FilterDualCategoryActivity) {
            result.sourceType = mTypeCode;
            result.sourceId = mCategoryId;
        }

        // 通过 Router 方案跳转...
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_app_info", result);
        JuUriRequest juUriRequest = new JuUriRequest(mContext, "Search", "/search");
        juUriRequest.putExtra("key_bundle", bundle);
        juUriRequest.start();
    }


    /**
     * Builds a new LogInfo on each call, so callers such as addJuParams can change fields without
     * affecting other reports.
     */
    private LogInfo getLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setObjecttype(OBJECT_TYPE);
        logInfo.setObjectid(String.valueOf(mAppType));
        logInfo.setParenttype(mTypeCode);
        logInfo.setParentid(mCategoryId);

        logInfo.setCurpageproductcode(mProductCode);
        return logInfo;
    }

    public void setJuAppInfo(int appType, String categoryId) {
        mAppType = appType;
        if (!TextUtils.isEmpty(categoryId)) {
            mCategoryId = categoryId;
        }
        LogUtil.i(TAG, "setJuAppInfo: appType = ", appType, " categoryId = ", categoryId);
    }


    /**
     * Sends the click through two paths. Inside FilterDualCategoryActivity, the activity's source
     * type and id go to the click reporter and into the attach map. Product code "48" maps
     * directly to HILISTEN, and any other code goes through transformProductCode.
     */
    private void reportLog(View view) {
        final HashMap<String, String> attachMap = new HashMap<>();
        attachMap.put("content_params", "-1");
        if (getContext() instanceof FilterDualCategoryActivity) {
            FilterDualCategoryActivity context = (FilterDualCategoryActivity) getContext();
            String sourceType = context.getSourceType();
            String sourceId = context.getSourceId();
            SecondPageClickReporter.
                    reportButtonV2_202000(mProductCode, getLogInfo(), sourceType, sourceId, null, view, "SECOND_PAGE", "search_ele", null);
            attachMap.put("sourcetype", sourceType);
            attachMap.put("sourceid", sourceId);
        } else {
            SecondPageClickReporter.
                    reportButtonV2_202000(mProductCode, getLogInfo(), null, view, "SECOND_PAGE", "search_ele", null);
        }

        Product testProduct = "48".equals(mProductCode) ? Product.HILISTEN : LogReportManager.transformProductCode(mProductCode);
        LogReportManager.getInstance().report_202000(testProduct, getLogInfo(), null, attachMap);
    }

    /**
     * Both overloads keep the nested reporter's product code in step with this view's copy; the
     * int form stores its decimal string.
     */
    public void setProductCode(int productCode) {
        mProductCode = String.valueOf(productCode);
        mExposureReporter.setProductCode(mProductCode);
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
        mExposureReporter.setProductCode(productCode);
    }


    /**
     * Selects the special route in jumpToSpecialSearch and becomes parenttype in every LogInfo.
     */
    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    /**
     * 设置某些方向键需要抖动
     *
     * @param keyCodes 需要进行抖动的keycode
     */
    public void setShakeByDpadKey(int... keyCodes) {
        // Appends to the list, so repeated calls accumulate; nothing here clears it.
        for (int i = 0, size = keyCodes.length; i < size; i++) {
            mShakeKeyCodes.add(keyCodes[i]);
        }
    }

    /**
     * Only the four D-pad arrows are considered: left and right start a horizontal shake, up and
     * down a vertical one. Returning true consumes the key.
     */
    private boolean shake(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mShakeKeyCodes.contains(keyCode)) {
                    AnimateTools.beginShakeHorAnimation(mTextViewContainer);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mShakeKeyCodes.contains(keyCode)) {
                    AnimateTools.beginShakeVerAnimation(mTextViewContainer);
                    return true;
                }
                break;
        }

        return false;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;

        // Order matters: a right key registered for shaking is consumed here and never reaches the
        // sidebar listener. Key-up events always go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final int keyCode = event.getKeyCode();
            if (shake(keyCode)) {
                return true;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mSideBarListener != null) {
                        // With a listener set, the right key hands focus back to the sidebar and
                        // is consumed; without one, it falls through to normal dispatch.
                        mSideBarListener.onSideBarLostFocusByRightKey(0);
                        ret = true;
                    }
                    break;
            }
        }

        if (!ret) {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

    /**
     * Builds a fresh exposure record and attaches it to the text view. Some fields go in through
     * the constructor and again by assignment, and source type and id are copied only when
     * non-empty. showTs is stored exactly as given.
     */
    public void updateExposeLogInfo(String showTs) {
        LogInfo logInfo = getLogInfo();

        logInfo.content_params = "";
        logInfo.elementType = "SECOND_PAGE";
        logInfo.elementid = "search_ele";
        String sourceType = null;
        String sourceId = null;
        if (getContext() instanceof FilterDualCategoryActivity) {
            FilterDualCategoryActivity context = (FilterDualCategoryActivity) getContext();
            sourceType = context.getSourceType();
            sourceId = context.getSourceId();
        }

        CardExposureLog cardExposureLog = new CardExposureLog(
                "",
                "",
                "",
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                "",
                logInfo.getParenttype(),
                logInfo.getParentid(),
                "",
                logInfo.getRowindex(),
                logInfo.getColumnid(),
                logInfo.getPosindex(),
                logInfo.getCurpageproductcode(),
                logInfo.getObjecttype(),
                logInfo.getObjectid(),
                logInfo.getOriginal(),
                logInfo.getAlgid(),
                logInfo.getRecInfo(),
                "",
                ""
        );
        cardExposureLog.productCode = mProductCode;
        cardExposureLog.parenttype = logInfo.getParenttype();
        cardExposureLog.parentid = logInfo.getParentid();
        cardExposureLog.objecttype = logInfo.getObjecttype();
        cardExposureLog.objectid = logInfo.getObjectid();
        cardExposureLog.showts = showTs;
        cardExposureLog.content_params = logInfo.content_params;
        cardExposureLog.elementtype = logInfo.elementType;
        cardExposureLog.elementid = logInfo.elementid;
        cardExposureLog.extendviewmsg = "";
        if (!TextUtils.isEmpty(sourceType)) {
            cardExposureLog.sourcetype = sourceType;
        }
        if (!TextUtils.isEmpty(sourceId)) {
            cardExposureLog.sourceid = sourceId;
        }
        cardExposureLog.extra = "-1";
        cardExposureLog.common_params = "-1";
        mTextView.setCardExposureLog(cardExposureLog);
    }


    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> exposeViewList = ExposureUtils.findExposureViewList(this);
        return exposeViewList;
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null while hidden or detached, which drops this subtree from exposure scanning.
        // Otherwise it appends itself after any child groups, creating the list when the helper
        // returns null.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            return null;
        }

        ArrayList<IExposureViewGroup> exposeViewGroupList = ExposureUtils.findExposureViewGroupList(this);
        if (exposeViewGroupList == null) {
            exposeViewGroupList = new ArrayList<>();
        }
        exposeViewGroupList.add(this);
        return exposeViewGroupList;
    }


    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public void setReporter(IExposureReporter exposureReport) {
    }

    private void initReporter() {
        int maxNum = DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM;
        int delay = DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY;
        // This exposure type matches the report_208005 calls in ExposureReporter.doReport.
        final int exposureType = 208005;
        mExposureReporter = new ExposureReporter(maxNum, delay, exposureType);
        mExposureReporter.setContainerView(this);
    }

    /**
     * Exposure reporter for CardExposureLog records; batch size, delay and type go to the base
     * class. It keeps its own product code, which only the outer setProductCode updates.
     */
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        private static final String TAG = SeparateSearchView.class.getSimpleName();

        private String productCode;

        public ExposureReporter(int maxCacheNum, int delayTime, int exposureType) {
            super(maxCacheNum, delayTime, exposureType);
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        @Override
        public void setContainerView(View view) {
            // Rebuilds mExtendViewMap from the new container, so it must run after the base class
            // records the view.
            super.setContainerView(view);
            // 重新设置mExtendViewMap
            setExtendViewMapByView(view);
        }

        @Override
        protected String formatOneData(HashMap<String, String> formatMap, CardExposureLog info) {
            formatMap.put("navid", info.navid);
            formatMap.put("channelid", info.channelid);
            formatMap.put("channelrequestid", info.channelrequestid);
            formatMap.put("rowindex", info.rowindex);
            formatMap.put("columnid", info.columnid);
            formatMap.put("posindex", info.posindex);
            formatMap.put("productcode", info.productCode);
            formatMap.put("objecttype", info.objecttype);
            formatMap.put("objectid", info.objectid);
            formatMap.put("original", info.original);
            formatMap.put("algid", info.algid);
            formatMap.put("recinfo", info.recInfo);
            formatMap.put("curpagetype", info.curpagetype);
            formatMap.put("curpageid", info.curpageid);
            formatMap.put("parenttype", info.parenttype);
            formatMap.put("parentid", info.parentid);
            formatMap.put("showts", info.showts);
            formatMap.put("extra", info.extra);
            formatMap.put("common_params", info.common_params);
            formatMap.put("elementid", info.elementid);
            formatMap.put("elementtype", info.elementtype);
            formatMap.put("content_params", info.content_params);
            formatMap.put("extendviewmsg", info.extendviewmsg);
            if (!TextUtils.isEmpty(info.sourcetype)) {
                formatMap.put("sourcetype", info.sourcetype);
            }
            if (!TextUtils.isEmpty(info.sourceid)) {
                formatMap.put("sourceid", info.sourceid);
            }

            if (ExposureHelper.DEBUG) {
                formatMap.put("templateId", info.templateId);
                formatMap.put("title", info.templateTitle);
            }
            JSONObject json = new JSONObject(formatMap);
            return json.toString();
        }

        @Override
        public void doReport(String infoStr, View parentView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", infoStr);
            }
            // The seqid returned by the first reporter goes into the attach map of the second
            // report; product code "48" maps to HILISTEN, as in reportLog.
            String seqId = SecondPageRecommendExposureReporter.reportV2_208005(infoStr, productCode, parentView, null, "parentEleId", mExtendViewMap, mPageHashCode);

            // 同时调用其他上报
            final HashMap<String, String> attachMap = new HashMap<>();
            attachMap.put("seqid", seqId);
            Product testProduct = "48".equals(productCode) ? Product.HILISTEN : LogReportManager.transformProductCode(productCode);
            LogReportManager.getInstance().report_208005(infoStr, testProduct, attachMap);
        }
    }

    /**
     * Called after the container's background and scale have been updated for the focus change.
     */
    public void setOnSearchFocusChangeListener(OnSearchFocusChangeListener listener) {
        mSearchFocusChangeListener = listener;
    }

    /**
     * Changes the inset of both backgrounds from the next focus or hover on.
     */
    public void setHasLeftTab(boolean has) {
        mHasLeftTab = has;
    }

    public interface OnSearchFocusChangeListener {
        void onFocusChanged(boolean hasFocus, View v);
    }
}
