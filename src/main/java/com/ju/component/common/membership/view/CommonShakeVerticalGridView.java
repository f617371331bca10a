/*
 * Vertical TV grid that adapts its focus alignment to the input mode and routes focus moves
 * rightwards into the next row. It also reports card exposure. In touch mode it centres nothing
 * and keeps focus out of its children. Hover events switch it to non-centred alignment and key
 * events switch it back to centred alignment. On each key event it updates a shared scroll status
 * and the focus animation delay, and it may pass the event to a long-press scroll listener. A
 * nested reporter turns each exposure log into a JSON map and forwards it with a generated seqid.
 */
package com.ju.component.common.membership.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.columnalbum.business.ColumnAlbumPresenterSelector;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.jurapple.anim.AnimationController;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.pageview.IPageTopReachedChecker;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.view.base.ViewTools;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.JuFocusFinder;
import com.ju.view.recycler.JuVerticalGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CommonShakeVerticalGridView extends JuVerticalGridView
        implements IExposureExternalContainer, IPageTopReachedChecker {
    private static String TAG = "CommonShakeVerticalGridView";
    /**
     * Reporting delay and batch count passed to the reporter; the two debug values below replace
     * them when the debug flag is on.
     */
    private static final int REPORT_DELAY = 120 * 1000;
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    private static final int REPORT_NUM_DEBUG = 5;
    /**
     * Read once at class load, and true only when the "launcher_exposure" log tag is loggable at
     * DEBUG level.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);

    protected ColumnAlbumPresenterSelector mPresenterSelector;
    private ExposureReporter mExposureReporter;
    private LeanbackScrollKeyLinstener mLeanbackScrollKeyListener;

    /**
     * Read once from the system property at class load, and true unless the property holds
     * something other than "true". It decides whether the long-press key listener is created in
     * init() and consulted in dispatchKeyEvent.
     */
    public static boolean sLongPress =
            "true".equals(CommonUtil.getProp("persist.common.longpress", "true"));

    public CommonShakeVerticalGridView(Context context) {
        super(context);
        init();
        initReporter();
    }

    public CommonShakeVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initReporter();
    }

    public CommonShakeVerticalGridView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init();
        initReporter();
    }

    /**
     * After the normal collection, JuFocusFinder adjusts the candidate list using LEFT alignment.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction,
                              int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        JuFocusFinder.getInstance().fixFocusables(this, views, direction,
                JuFocusFinder.Align.LEFT);
    }

    /**
     * Narrows the return type to the inherited GridLayoutManager field.
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Touch mode uses focus scroll strategy 3 with no centring, and key mode uses strategy 0 with
     * centring. This is the same pairing that setRecyclerViewAlignCenter applies later. The grid
     * itself is not focusable, so focus always lands on a child.
     */
    private void init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (JuHoverHelper.sTouchMode) {
            setFocusViewAlignCenterRecyclerView(false);
            setFocusScrollStrategy(3);
        } else {
            setFocusViewAlignCenterRecyclerView(true);
            setFocusScrollStrategy(0);
        }
        setFocusable(false);
        setFocusableInTouchMode(false);
        setWindowAlignmentOffsetPercent(45.0f);
        if (sLongPress) {
            mLeanbackScrollKeyListener = new LeanbackScrollKeyLinstener(this);
            setOnUnhandledKeyListener(mLeanbackScrollKeyListener);
        }
    }

    /**
     * False whenever the listener was never created, which happens when sLongPress is off.
     */
    public boolean isLongPress() {
        return mLeanbackScrollKeyListener != null && mLeanbackScrollKeyListener.isLongPress();
    }

    public void setPresenterSelector(ColumnAlbumPresenterSelector selector) {
        mPresenterSelector = selector;
    }

    public ColumnAlbumPresenterSelector getPresenterSelector() {
        return mPresenterSelector;
    }

    /**
     * Maps true to strategy 0 and false to strategy 3. The strategy is only reset when it differs
     * from the current one, so repeated hover or key events cost only the alignment call.
     */
    public void setRecyclerViewAlignCenter(boolean isAlign) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        setFocusViewAlignCenterRecyclerView(isAlign);
        int scrollStrategy = isAlign ? 0 : 3;
        if (getFocusScrollStrategy() != scrollStrategy) {
            setFocusScrollStrategy(scrollStrategy);
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Hover enter and hover move mean a pointer is in use, so centring is turned off until the
        // next key event turns it back on.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER ||
                event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setRecyclerViewAlignCenter(false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false keeps a requestFocus on the grid from handing focus to any child while
        // touch mode is active.
        if (JuHoverHelper.sTouchMode) {
            LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode return");
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private int mTopDimen;

    /**
     * Expected top offset of the first item when the page sits at its top. It stays 0 until this
     * setter is called.
     */
    public void setTopDimen(int topDimen) {
        mTopDimen = topDimen;
    }
    /**
     * True only when the view for adapter position 0 is currently laid out and its top equals
     * mTopDimen exactly. If the first item has scrolled away and been recycled, findViewByPosition
     * returns null and the result is false.
     */
    @Override
    public boolean isPageTopReached() {
        LogUtil.i(TAG, "isPageTopReached JuHoverHelper.sTouchMode=", JuHoverHelper.sTouchMode);
        boolean isTop = false;
        if (getLayoutManager() != null) {
            View v =  getLayoutManager().findViewByPosition(0);
            if (v != null) {
                int top = v.getTop();
                LogUtil.d(TAG, "isPageTopReached header top=" + top , ", mTopDimen=", mTopDimen);
                if (top == mTopDimen) {
                    isTop = true;
                }
            }
        }
        return isTop;
    }

    /**
     * With the debug flag off, the reporter gets count 20 and delay 120000; with it on, count 5
     * and delay 30000. The grid becomes its container so that its extend-view map is built from
     * this view.
     */
    private void initReporter() {
        mExposureReporter = new ExposureReporter(
                DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM, DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005
        );
        mExposureReporter.setContainerView(this);
    }

    /**
     * Ignores the argument, so getReporter keeps returning the reporter built in initReporter.
     */
    @Override
    public void setReporter(IExposureReporter exposureReporter) {
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    /**
     * Any key event first restores centred alignment and updates the long-press state. A right-key
     * press from a card tagged "last_focused" then jumps straight to the first layout of the next
     * child. If that target is missing, the event falls through to the long-press listener and
     * then to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        setRecyclerViewAlignCenter(true);
        checkFastPress(event);
        int direct = ViewTools.getKeyDirect(event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_DOWN && direct == View.FOCUS_RIGHT) {
            View focused = findFocus();
            if (focused != null &&
                "last_focused".equals(focused.getTag(
                        ViewTagUtil.getViewTagValue("R.id.id_middleware_template_card_index")))) {
                View view = findRightNextFocus();
                if (view != null) {
                    return view.requestFocus();
                }
            }
        }
        if (sLongPress) {
            if (mLeanbackScrollKeyListener != null) {
                if (mLeanbackScrollKeyListener.procKey(event)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only an ACTION_DOWN of DPAD_UP or DPAD_DOWN with a repeat count above 0 counts as a fast
     * press. Holding DPAD_DOWN gives repeat 0 (false), then repeat 1 (true), then ACTION_UP
     * (false). So the state turns on from the second down event and is cleared on release or by
     * any other key.
     */
    private void checkFastPress(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        boolean updateStatus = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP)
                    && (event.getRepeatCount() > 0)) {
                updateStatus = true;
            }
            onUpdateLongPress(updateStatus);
        } else {
            onUpdateLongPress(false);
        }
    }

    /**
     * Both branches publish the flag to ScrollStatusUtils. The focus animation delay becomes 150
     * while keys repeat and 0 otherwise.
     */
    private void onUpdateLongPress(boolean longPress) {
        if (longPress) {
            ScrollStatusUtils.setScrollStatus(longPress);
            AnimationController.instance().setFocusDelay(150);
        } else {
            ScrollStatusUtils.setScrollStatus(longPress);
            AnimationController.instance().setFocusDelay(0);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        // Right moves are redirected when the normal search stays on the same view or when the
        // focused card is tagged "last_focused". In that case the result of findRightNextFocus is
        // returned even when it is null.
        if (direction == View.FOCUS_RIGHT
                && (result == focused ||
                "last_focused".equals(focused.getTag(
                        ViewTagUtil.getViewTagValue("R.id.id_middleware_template_card_index"))))) {
            View rightNextFocus = findRightNextFocus();
            LogUtil.i(TAG, "rightNextFocus=", rightNextFocus);
            return rightNextFocus;
        }
        LogUtil.i(TAG, "focused=", focused, ",hash=", (focused!=null? focused.hashCode():null),
                ", view=", result, ",hash=", (result!=null? result.hashCode():null));
        return result;
    }

    /**
     * Finds the attached child that holds focus and targets the child after it. For example, focus
     * in child 2 gives index 3. If no child has focus, index stays 0 and the first attached child
     * is used. The result is null unless that child's presenter holder is a BaseViewHolder.
     */
    private View findRightNextFocus() {
        int index = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.hasFocus()) {
                index = i + 1;
                break;
            }
        }
        RecyclerView.ViewHolder viewHolder = getViewHolderByPosition(index);
        if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder vh = ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
            if (vh instanceof BaseViewHolder) {
                return ((BaseViewHolder) vh).getFirstLayout();
            }
        }
        return null;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // A right move that the focus search could not place is handed to the next child's first
        // layout. If there is none, normal handling applies.
        if (direction == View.FOCUS_RIGHT) {
            View rightNextFocus = findRightNextFocus();
            if (rightNextFocus != null) {
                return rightNextFocus.requestFocus();
            }
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * The index counts attached children, not adapter items. A holder is returned only when the
     * child is an OptBaseTemplate or BaseTemplate and the index is within the child count.
     */
    public RecyclerView.ViewHolder getViewHolderByPosition(int position) {
        if (getChildCount() > position && (getChildAt(position) instanceof OptBaseTemplate || getChildAt(position) instanceof BaseTemplate)) {
            return getChildViewHolder(getChildAt(position));
        }
        return null;
    }

    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {

        private static final String TAG = CommonShakeVerticalGridView.class.getSimpleName();

        public ExposureReporter(int reportNum, int reportDelay, int id) {
            super(reportNum, reportDelay, id);
        }


        @Override
        public void setContainerView(View containerView) {
            super.setContainerView(containerView);
            // Builds the inherited extend-view map from the container. doReport later passes that
            // map on.
            setExtendViewMapByView(containerView);
        }

        @Override
        protected String formatOneData(HashMap<String, String> map, CardExposureLog data) {
            map.put("navid", data.navid);
            map.put("channelid", data.channelid);
            map.put("channelrequestid", data.channelrequestid);
            map.put("rowindex", data.rowindex);
            map.put("columnid", data.columnid);
            map.put("posindex", data.posindex);
            map.put("productcode", data.productCode);
            map.put("objecttype", data.objecttype);
            map.put("objectid", data.objectid);
            map.put("original", data.original);
            map.put("algid", data.algid);
            map.put("recinfo", data.recInfo);
            map.put("curpagetype", data.curpagetype);
            map.put("curpageid", data.curpageid);
            map.put("parenttype", data.parenttype);
            map.put("parentid", data.parentid);
            map.put("showts", data.showts);
            map.put("extra", data.extra);
            map.put("common_params", data.common_params);
            map.put("elementid", data.elementid);
            map.put("elementtype", data.elementtype);
            map.put("content_params", data.content_params);
            map.put("extendviewmsg", data.extendviewmsg);

            if (ExposureHelper.DEBUG) {
                map.put("templateId", data.templateId);
                map.put("title", data.templateTitle);
            }

            return new JSONObject(map).toString();
        }

        @Override
        public void doReport(String content, View unionExposureView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", content);
            }
            // First obtains a seqid string from the second-page reporter, using the inherited
            // extend-view map and page hash. It then sends the same content with that seqid
            // attached through LogReportManager.
            String reportV2 = SecondPageRecommendExposureReporter.reportV2_208005(content,
                    "8", unionExposureView, null, "parentEleId",
                    mExtendViewMap, mPageHashCode);

            HashMap<String, String> seqidMap = new HashMap<>();
            seqidMap.put("seqid", reportV2);
            LogReportManager.getInstance().report_208005(content, Product.SUPERAPP, seqidMap);
        }
    }
}
