/*
 * Base class for header buttons that show either folded (type 0) or unfolded (type 1) content.
 * inflateLayout chooses the form once, calls the subclass hook inflateFoldFinished or
 * inflateUnFoldFinished, then inflateFinished. Clicks pass an offline check before reaching the
 * subclass's doClick. expand switches clickability and hover handling depending on the form. The
 * four-string reportHeaderClick builds a parameter map through ReportInfo and hands it to the map
 * overload, which reports only while this view has focus. Subclasses supply the element id and
 * type used in logs, and may add Rx subscriptions to subject for destroy to dispose.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.homepage.header.view.HeaderFunctionViewAdapter;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.header.HeaderView;
import com.ju.homepage.launcher.header.views.JuFoldView;
import com.ju.homepage.launcher.header.views.JuUnFoldView;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homewidget.base.FocusAnimRelativeView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.loginfo.juui_unifiedapp.HeadClickLogInfo;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class HeaderFunctionView extends FocusAnimRelativeView implements View.OnClickListener
        , IExposureView {

    /**
     * Guard so a repeated inflateLayout call neither adds a second child nor overwrites mType.
     */
    private boolean isInflated = false;
    /**
     * Until inflateLayout runs it keeps its default of 0, so isFoldButton returns true even before
     * inflation.
     */
    protected int mType;
    /**
     * Last value given to expand; subclasses read it again later, for example on a window focus
     * change.
     */
    protected boolean misFocused;
    /**
     * Set only when the default layout id of -1 is used; with a custom layout this stays null, and
     * so does mUnFoldView.
     */
    protected JuFoldView mFoldView;
    protected JuUnFoldView mUnFoldView;
    /**
     * Static, so one reporter is shared by every header button.
     */
    protected final static JuLogReporter mJuLogReporter = new JuLogReporter();
    /**
     * Subscriptions held here are disposed and the list cleared by destroy.
     */
    protected List<Disposable> subject = new ArrayList<>();
    protected HeaderFunctionViewAdapter mAdapter = new HeaderFunctionViewAdapter();

    public HeaderFunctionView(Context context) {
        this(context, null);
    }

    public HeaderFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void inflateLayout(Context context, int type) {
        if (isInflated) {
            return;
        }
        this.mType = type;
        isInflated = true;
        setOnClickListener(this);
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);//允许获取焦点
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER);
        // The button takes focus ahead of its children, so focus and click handling stay at this
        // level.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);//自身优先于子view获取焦点
        // Any type other than 0 or 1 inflates no child; only inflateFinished runs.
        if (type == 0) {
            this.inflateFold();
            inflateFoldFinished();
            // Applied only to the folded form, and only if the subclass hook that just ran left no
            // background.
            if (getBackground() == null) {
                mAdapter.setBackground(this);
            }
        } else if (type == 1) {
            this.inflateUnFold();
            inflateUnFoldFinished();
        }
        inflateFinished();
    }

    protected void inflateFoldFinished() {
    }

    protected void inflateUnFoldFinished() {
    }

    protected void inflateFinished() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Folded buttons use selected as touch feedback. DOWN selects at once and cancels any
        // pending deselect; UP or CANCEL deselects 200 ms later, so a quick tap still shows the
        // highlight.
        if (isFoldButton()) {
            if ((ev.getActionMasked() == MotionEvent.ACTION_DOWN)) {
                HandlerHelper.getMainHandler().removeCallbacks(mTouchRunnable);
                setSelected(true);
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                // The runnable is kept in the field so the next DOWN can cancel it.
                HandlerHelper.getMainHandler().postDelayed(mTouchRunnable = new Runnable() {

                    @Override
                    public void run() {
                        setSelected(false);
                    }
                }, 200);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private Runnable mTouchRunnable;

    @Override
    public void onHoverChanged(boolean hovered) {
        super.onHoverChanged(hovered);
        // Leaving hover clears the selection for both forms.
        if (!hovered) {
            setSelected(false);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public boolean isFoldButton() {
        return mType == 0;
    }

    public boolean isUnFoldButton() {
        return mType == 1;
    }

    public void initFinished() {
    }

    @Override
    public void onClick(View v) {
        // When offline, only the dialog is shown and doClick is skipped; subclasses that override
        // onClick get this check only through super.
        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            OfflineCounterUtil.showOfflineDialog(getContext());
            return;
        }
        doClick(v);
    }

    protected abstract String getElementId();

    protected abstract String getElementType();

    /**
     * Disposes each subscription that is not already disposed, then clears the list, so a second
     * destroy does nothing.
     */
    public void destroy() {
        for (int i = 0; i < subject.size(); i++) {
            Disposable disposable = subject.get(i);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        subject.clear();
    }

    protected void doClick(View v) {
    }

    /**
     * -1 means use the built-in JuFoldView; any other value is inflated as a layout resource into
     * this view.
     */
    protected int getFoldLayoutId() {
        return -1;
    }

    protected int getUnFoldLayoutId() {
        return -1;
    }

    public void expand(boolean focused) {
        misFocused = focused;
        // An unfolded button is clickable and hover-bound only while focused. A folded one is the
        // opposite: expand(true) on a folded button calls setClickable(false).
        if (isUnFoldButton()) {
            setClickable(focused);
            if (focused) {
                JuHoverHelper.bindHoverEventOnView(getContext(), this, true, mUnFoldHoverListener);
            } else {
                setOnHoverListener(null);
            }
        } else {
            setClickable(!focused);
        }
    }

    JuPointControlHoverListener mUnFoldHoverListener = new JuPointControlHoverListener();

    private void inflateFold() {
        if (-1 == getFoldLayoutId()) {
            // The folded view wraps its width and matches the height; the unfolded one below fills
            // both.
            addView(this.mFoldView = new JuFoldView(getContext()), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {
            LayoutInflater.from(getContext()).inflate(getFoldLayoutId(), this);
        }
    }

    private void inflateUnFold() {
        if (-1 == getUnFoldLayoutId()) {
            addView(this.mUnFoldView = new JuUnFoldView(getContext()), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {
            LayoutInflater.from(getContext()).inflate(getUnFoldLayoutId(), this);
        }
    }

    protected Drawable getFunctionDrawable(int normalResId, int focusResId) {
        try {
            // The trace section name includes the resource id, and the finally block ends it even
            // if the style lookup throws.
            TraceUtil.begin("HeaderFunctionView.getFunctionDrawable" + normalResId);
            return JHKStyleHelper.getInstance(getContext()).getFunctionIconDrawable(normalResId, focusResId);
        } finally {
            TraceUtil.end();
        }
    }

    public void reportHeaderClick(HashMap<String, String> postParams) {
        if (postParams == null) {
            return;
        }
        /**
         * 上报点击日志（headerclick）
         */
        if (!hasFocus()) {
            return;
        }
        LogReporter.getInstance()
                .report(new HeadClickLogInfo.Builder()
                        .elementView(HeaderFunctionView.this, getElementId(), null)
                        .elementtype(getElementType())
                        .extraObjMethod(LogReportUtil.sCommonReportParams)
                        .headertype(HiConvert.String2Int(postParams.get("headertype"), -1))
                        .curpagetype("8000")
                        .userpkg(postParams.get("userpkg"))
                        .objecttype(postParams.get("objecttype"))
                        .objectid(postParams.get("objectid"))
                        .thirdobjectid(postParams.get("thirdobjectid"))
                        .curpageid("" + getExploreCurPageId())
                        .build()
        );
        // The same map is also sent as a business log.
        mJuLogReporter.businessLogReport(Product.SUPERAPP, postParams);

    }

    public void reportHeaderClick(String headertype, String userpkg, String objecttype, String objectid) {

        // Each field except userpkg goes through CardExposureLog.format; appendReportPostParam
        // then copies them into the map used by the other overload.
        ReportInfo reportInfo = new ReportInfo(String.valueOf(201002));
        reportInfo.headertype = CardExposureLog.format(headertype);
        reportInfo.curpagetype = CardExposureLog.format("8000");
        reportInfo.objecttype = CardExposureLog.format(objecttype);
        reportInfo.objectid = CardExposureLog.format(objectid);
        reportInfo.userpkg = userpkg;
        reportInfo.curpageid = CardExposureLog.format("" + getExploreCurPageId());
        HashMap<String, String> postParams = new HashMap<>();
        reportInfo.appendReportPostParam(postParams);
        reportHeaderClick(postParams);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only for the unfolded form, focus is mirrored onto the inner view's selected state; this
        // is skipped when a custom layout left mUnFoldView null.
        if (1 == mType) {
            if (mUnFoldView != null) {
                if (gainFocus) {
                    mUnFoldView.setSelected(true);
                } else {
                    mUnFoldView.setSelected(false);
                }
            }
        }
    }

    /**
     * Expects this button to sit two levels below HeaderView (button, container, HeaderView); any
     * other nesting returns null.
     */
    HeaderView getParentHeaderView() {
        ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ViewParent grandParent = parent.getParent();
            if (grandParent instanceof HeaderView) {
                return (HeaderView) grandParent;
            }
        }
        return null;
    }

    public Long getExploreCurPageId() {
        // -1 when there is no current tab.
        return TabIndicatorView.getCurrentTabInfo() != null ? TabIndicatorView.getCurrentTabInfo().mTabId : -1L;
    }

}
