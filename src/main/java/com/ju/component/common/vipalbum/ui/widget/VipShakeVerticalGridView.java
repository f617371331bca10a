/*
 * A vertical grid for an album page that takes over arrow-key focus movement, throttles repeated
 * presses, and can shake the focused card when a chosen direction leads nowhere. Arrow key-downs
 * first try a plain focus search inside the grid, then let the base grid scroll when the focused
 * view sits past the bottom or above the top of the screen, then pass an up key to the listener,
 * and only then fall back to the per-direction shake. Hover events turn off centring of the
 * focused item and any arrow press turns it back on. A nested reporter formats card exposure
 * records as JSON and sends them. The parent fields of those records stay unset until
 * initExposureData has been called.
 */
package com.ju.component.common.vipalbum.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.pageview.IPageTopReachedChecker;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.utils.ExposureHelper;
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

/**
 * 导航专辑页面中专辑区域VerticalGridView控件，支持自定义遥控器的上下左右键的晃动幅度，默认完全不晃动.
 */
public class VipShakeVerticalGridView extends JuVerticalGridView implements IExposureExternalContainer,IPageTopReachedChecker {
    private static final String TAG = "VipShakeVerticalGridView";
    /**
     * Debug logging for the exposure tag picks the smaller batch size and shorter delay below when
     * the reporter is created.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    private static final int REPORT_DELAY = 120 * 1000;
    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_NUM = 20;

    /**
     * Time of the last arrow press that was let through; a press that is swallowed does not update
     * it.
     */
    private long mOldTime = 0;
    /**
     * Minimum gap in milliseconds between accepted arrow presses, used only while mFlag is true.
     */
    private long mTimeStamp = 100;
    /**
     * The throttle is off by default, so every arrow press is handled until setKeyScrollTime turns
     * it on.
     */
    private boolean mFlag = false;

    /**
     * All four shake flags start false, so by default no direction shakes.
     */
    private boolean mShakeLeft;
    private boolean mShakeUp;
    private boolean mShakeRight;
    private boolean mShakeDown;
    /**
     * Expected top of the adapter-position-0 child when the list is scrolled fully up; it stays 0
     * until setTopDimen is called.
     */
    private int mTopDimen ;

    private Context mContext;
    /**
     * Adapter position of the last selected child, kept up to date by the selection listener set
     * in init.
     */
    private int mCurrentPosition;
    private INaviAlbumListener mNaviAlbumListener;
    /**
     * Sent to the listener in place of a key code when an up press finds nothing to focus inside
     * the grid.
     */
    public static final int TEMPLATE_KEY_UP = -1;

    private ExposureReporter mExposureReporter; // 曝光数据上报

    /**
     * Instantiates a new Vip shake vertical grid view.
     *
     * @param context the context
     */
    public VipShakeVerticalGridView(Context context) {
        super(context);
        // init runs before initReporter, so the selection listener exists and mExposureReporter is
        // non-null once construction ends.
        init(context);
        initReporter();
    }

    /**
     * Instantiates a new Vip shake vertical grid view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public VipShakeVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initReporter();
    }

    /**
     * Instantiates a new Vip shake vertical grid view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public VipShakeVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initReporter();
    }

    private void init(Context context) {
        mContext = context;
        // 设置行容器中子View获取焦点时，是否对行容器中子View位置剧中
        setFocusViewAlignCenterRecyclerView(true);
        // 设置RecyclerView焦点view滑动策略
        setFocusScrollStrategy(0);
        // The window alignment offset is given as 45 percent of the grid's size.
        setWindowAlignmentOffsetPercent(45);

        setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // The log line shows the old mCurrentPosition before it is overwritten.
                LogUtil.i(TAG, "onChildViewHolderSelected,", position, ",", mCurrentPosition);
                mCurrentPosition = position;
            }
        });
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // After the base class collects the focusables, JuFocusFinder reworks the list with left
        // alignment for this grid.
        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!ViewTools.isArrowKey(event)) {
            return super.dispatchKeyEvent(event);
        }

        // Arrow key-ups return false here and never reach the base class; only key-downs move
        // focus.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        LogUtil.d(TAG, "dispatchKeyEvent JuHoverHelper.sTouchMode=", JuHoverHelper.sTouchMode);
        // Any arrow press turns centring back on, undoing what a hover turned off in
        // dispatchGenericMotionEvent.
        setRecyclerViewAlignCenter(true);

        long curTime = SystemClock.elapsedRealtime();

        // Throttle: with mTimeStamp 100 and mFlag true, a press at 1000 ms is accepted, one at
        // 1050 ms is swallowed, and one at 1101 ms is accepted because 101 > 100.
        if (curTime - mOldTime > mTimeStamp || !mFlag) {
            mOldTime = curTime;
        } else {
            return true;
        }

        View focused = findFocus();

        if (focused == null) {
            LogUtil.w(TAG, "focused view is null.");
            return super.dispatchKeyEvent(event);
        }

        int keyDirect = UnifiedViewTool.getKeyDirect(event.getKeyCode());
        // The search is limited to this grid as root, so a view found here always lies inside the
        // grid.
        View disPathNextFocusView = FocusFinder.getInstance().findNextFocus(this, focused, keyDirect);
        LogUtil.i(TAG, "dispatchKeyEvent() keyDirect-->>", keyDirect, 
                ", focused--->>", focused, ", nextFocus--->>", disPathNextFocusView);
        if (disPathNextFocusView != null) {
            disPathNextFocusView.requestFocus(keyDirect);
            return true;
        }

        // A focused view that reaches past the screen's bottom (on down) or above its top (on up)
        // leaves the key to the base grid so it can scroll.
        if(processDownUpKeyBySuper(event, focused, keyDirect)){
            return super.dispatchKeyEvent(event);
        }
        
        // When a listener is set, an up press that found nothing is always consumed here, so the
        // up shake flag is never reached.
        if (keyDirect == View.FOCUS_UP && mNaviAlbumListener != null) {
            mNaviAlbumListener.onKeyUnhandled(TEMPLATE_KEY_UP);
            return true;
        }

        if (shake(keyDirect)) {

            // disPathNextFocusView is null at this point, so only the right key searches again
            // (through the overridden focusSearch); the other directions go straight to the shake.
            View nextFocus = disPathNextFocusView;
            if (keyDirect == View.FOCUS_RIGHT) {
                nextFocus = focusSearch(focused, View.FOCUS_RIGHT);
            }

            if (nextFocus != null) {
                nextFocus.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(keyDirect, focused);
                // A left shake also asks WidgetProHelper to revoke, when the device supports it.
                checkRevokeWidgetPro(keyDirect);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 判断焦点View向下超出屏幕底部或向上超出屏幕顶部时，交由父类处理按键。
     */
    private boolean processDownUpKeyBySuper(KeyEvent event, View focused, int keyDirect){
        // Down example: a view at screen y 900 with height 200 has a bottom of 1100; that is above
        // SCREEN_HEIGHT when that is 1080, so the base grid handles the key.
        if (keyDirect == View.FOCUS_DOWN) {
            int[] location = new int[2];
            focused.getLocationOnScreen(location);
            int height = focused.getHeight();
            int sum = location[1] + height;
            if (sum > UnifiedViewTool.SCREEN_HEIGHT) {
                LogUtil.w(TAG, "dispatchKeyEvent() bottom > 1080, so return superKeyEvent, location[1] = ",
                        location[1], ", height = ", height, ", sum = ", sum);
                return true;
            }
        } else if (keyDirect == View.FOCUS_UP) {
            int[] location = new int[2];
            focused.getLocationOnScreen(location);

            // Up case: any negative screen y, meaning the view's top is cut off above the screen,
            // hands the key to the base grid.
            if (location[1] < 0) { // 当到达顶部时候，传进去top
                LogUtil.w("JuVerticalGridView", "dispatchKeyEvent() top < 0, so return superKeyEvent, location[1] = ",
                        location[1], ", sum = ", location[1]);
                return true;
            }
        }
        return false;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // Returns the base class's mLayoutManager field, typed as the leanback GridLayoutManager.
        return mLayoutManager;
    }

    private void checkRevokeWidgetPro(int keyDirect) {
        if (keyDirect == View.FOCUS_LEFT && WidgetProHelper.isSupportWidgetPro()) {
            WidgetProHelper.revokeWidgetPro(mContext);
        }
    }

    /**
     * Maps a focus direction to the flag from setShakeParameter; any value that is not one of the
     * four directions gives false.
     */
    private boolean shake(int directionKey) {
        boolean result;
        switch (directionKey) {
            case View.FOCUS_LEFT:
                result = mShakeLeft;
                break;
            case View.FOCUS_UP:
                result = mShakeUp;
                break;
            case View.FOCUS_RIGHT:
                result = mShakeRight;
                break;
            case View.FOCUS_DOWN:
                result = mShakeDown;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 设置各个方向是否晃动效果
     *
     * @param left boolean—向左是否晃动
     * @param up boolean—向上是否晃动
     * @param right boolean—向右是否晃动
     * @param down boolean—向下是否晃动
     */
    public void setShakeParameter(boolean left, boolean up, boolean right, boolean down) {
        mShakeLeft = left;
        mShakeUp = up;
        mShakeRight = right;
        mShakeDown = down;
    }

    /**
     * 设置焦点滚动时间间隔，timeStamp 焦点滚动间隔时间，第二个参数flag
     * true 方向键按下有间隔限制，false 不限制
     *
     * @param timeStamp 时间间隔
     * @param flag      是否开启间隔功能
     */
    @Override
    public void setKeyScrollTime(long timeStamp, boolean flag) {
        mTimeStamp = timeStamp;
        mFlag = flag;
    }

    /**
     * 设置KeyUnhandled 监听
     *
     * @param listener {@link INaviAlbumListener}
     */
    public void setKeyUnhandledHandler(INaviAlbumListener listener) {
        mNaviAlbumListener = listener;
    }

    /**
     * focusSearch is a searcher that returns a next focused view.
     *
     * @param focused   The view that is currently focused 
     * @param direction the direction number identify
     * @return view The next view that should be focused
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // Only right presses are changed; every other direction returns the base result as it is.
        View view = super.focusSearch(focused, direction);
        LogUtil.i(TAG, "focused=", focused, ", view=", view);
        // The first layout of the next child row is used when the base search stays on the same
        // view, finds something that is not a CompositeCardView, or the focused view is tagged
        // "last_focused" under the card index tag.
        if(direction == View.FOCUS_RIGHT &&(view == focused 
                || !(view instanceof CompositeCardView) || "last_focused".equals(
                        focused.getTag(ViewTagUtil.getViewTagValue("R.id.id_middleware_template_card_index")))) ){
            // This may be null, in which case focusSearch returns null for the right key.
            View rightNextFocus = findRightNextFocus();
            LogUtil.i(TAG, "rightNextFocus=", rightNextFocus);
            view = rightNextFocus;
        }
        return view;
    }

    /**
     * 查询子view当前向右按键后，获取下一个焦点View。当前焦点View在孩子哪一个节点以查询下一个孩子节点
     * 
     * @return View 下一个焦点View
     */
    private View findRightNextFocus() {
        // The index counts attached children, not adapter positions; if no child has focus it
        // stays 0, so the first attached child is tried.
        int index = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).hasFocus()) {
                // Example: focus inside child 2 gives index 3, the attached child just after it.
                index = i + 1;
                break;
            }
        }

        RecyclerView.ViewHolder vh = getViewHolderByPosition(index);
        if (vh instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder iPvh = ((ItemBridgeAdapter.ViewHolder) vh).getViewHolder();
            if (iPvh instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) iPvh;
                // Returns the row's first layout, which becomes the right-key target.
                return baseViewHolder.getFirstLayout();
            }
        }
        return null;
    }

    /**
     * Gets the view by position.
     *
     * @param index 位置
     * @return View by position
     */
    public RecyclerView.ViewHolder getViewHolderByPosition(int index) {
        // The index is a child index; it gives null when the index is past the attached children
        // or the child is neither kind of template.
        if (getChildCount() > index && (getChildAt(index) instanceof OptBaseTemplate || getChildAt(index) instanceof BaseTemplate)) {
            return getChildViewHolder(getChildAt(index));
        }
        return null;
    }

    /**
     * 设置是否重新聚焦的view是否向中心点靠拢位置;
     *
     * @param isAlign the boolean
     */
    public void setRecyclerViewAlignCenter(boolean isAlign) {

        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        setFocusViewAlignCenterRecyclerView(isAlign);
        // Centring on uses focus scroll strategy 0 and centring off uses 3, the same 0 that init
        // sets.
        setFocusScrollStrategy(isAlign ? 0 : 3);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Hover enter or move turns centring off so the list does not jump under the pointer;
        // other generic motions leave it unchanged.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setRecyclerViewAlignCenter(false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * 设置导航Tab的内容顶部和导航Tab距离
     * @param topDimen 顶部距离
     */
    public void setTopDimen(int topDimen){
        mTopDimen = topDimen;
    }

    @Override
    public boolean isPageTopReached() {

        LogUtil.i(TAG, "isPageTopReached JuHoverHelper.sTouchMode=", JuHoverHelper.sTouchMode);
        if (getLayoutManager() != null) {
            // This is null once adapter position 0 is no longer laid out, and then the method
            // returns false.
            View view = getLayoutManager().findViewByPosition(0);
            if (view != null) {
                int top = view.getTop();
                LogUtil.d(TAG, "isPageTopReached header top=" + top, ", mTopDimen=", mTopDimen);
                // An exact match is needed: a first child at top 40 with mTopDimen 40 counts as
                // reached, while 39 or 41 does not.
                return top == mTopDimen;
            }
        }
        return false;
    }

    // ----------------------------下面是曝光逻辑

    /**
     * 设置曝光上报器
     */
    private void initReporter() {
        // The debug build of this setup sends batches of 5 after 30 s and the normal one batches
        // of 20 after 120 s; 208005 is passed as the third constructor argument.
        mExposureReporter = new ExposureReporter(DEBUG ? REPORT_NUM_DEBUG : REPORT_NUM, DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208005);
    }

    /**
     * 初始化曝光上报器， 供外部调用
     * 
     * @param parentType Second level page type
     * @param parentId Second level page ID, residing TopicID
     * @param showTs 第二级页面曝光上报时间戳
     */
    public void initExposureData(String parentType, String parentId, String showTs) {
        LogUtil.i(TAG, "initExposureData: parentType=", parentType, ", parentId=", parentId, ", showTs=", showTs);
        // The parent fields must be stored before the container is set, so that records formatted
        // afterwards carry them.
        mExposureReporter.initExposureData(parentType, parentId, showTs);
        // This grid is registered as the container whose views the reporter reads.
        mExposureReporter.setContainerView(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    // 曝光上报实现
    static class ExposureReporter extends JuExposureReporter<CardExposureLog> {
        /**
         * The same tag as the outer class, so reporter logs sit with the grid's logs.
         */
        private static final String TAG = "VipShakeVerticalGridView";

        // 私有属性
        private String mParentType;
        private String mParentId;
        private String mShowTs;
        private String elementId;
        private String elementType;

        public ExposureReporter(int maxCount, int intervalTime, int maxLevel) {
            super(maxCount, intervalTime, maxLevel);
        }

        public void initExposureData(String parentType, String parentId, String showTs) {
            LogUtil.i(TAG, "initExposureData: parentType=", parentType, ", parentId=", parentId);
            mParentType = parentType;
            mParentId = parentId;
            mShowTs = showTs;
        }

        @Override
        public void setContainerView(View containerView) {
            super.setContainerView(containerView);
            // After the base setup, the extend view map is filled from the same container view.
            setExtendViewMapByView(containerView);
        }

        @Override
        protected String formatOneData(HashMap<String, String> curMap, CardExposureLog exposureLog) {
            // Each per-card field is copied into curMap under its report key, so a later put with
            // the same key would overwrite an earlier one.
            curMap.put("navid", exposureLog.navid);
            curMap.put("channelid", exposureLog.channelid);
            curMap.put("channelrequestid", exposureLog.channelrequestid);
            curMap.put("rowindex", exposureLog.rowindex);
            curMap.put("columnid", exposureLog.columnid);
            curMap.put("posindex", exposureLog.posindex);
            curMap.put("productcode", exposureLog.productCode);
            curMap.put("objecttype", exposureLog.objecttype);
            curMap.put("objectid", exposureLog.objectid);
            curMap.put("original", exposureLog.original);
            curMap.put("algid", exposureLog.algid);
            curMap.put("recinfo", exposureLog.recInfo);
            curMap.put("curpagetype", exposureLog.curpagetype);
            curMap.put("curpageid", exposureLog.curpageid);

            // The same page-level parent values go into every record.
            curMap.put("parenttype", mParentType);
            curMap.put("parentid", mParentId);
            curMap.put("showts", mShowTs);

            curMap.put("extra", exposureLog.extra);
            curMap.put("common_params", exposureLog.common_params);
            // 非上报参数, 调试需要
            if (ExposureHelper.DEBUG) {
                // templateId and title are added only while ExposureHelper.DEBUG is on, for
                // debugging.
                curMap.put("templateId", exposureLog.templateId);
                curMap.put("title", exposureLog.templateTitle);
            }

            curMap.put("elementid", exposureLog.elementid);
            curMap.put("elementtype", exposureLog.elementtype);
            curMap.put("content_params", exposureLog.content_params);

            curMap.put("extendviewmsg", exposureLog.extendviewmsg);


            // The whole map, common and per-record keys together, becomes one JSON object string
            // for this record.
            JSONObject job = new JSONObject(curMap);
            return job.toString();
        }

        @Override
        public void doReport(String content, View containerView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport:: ", content);
            }
            // The secondary-page reporter sends the content first and returns a sequence number;
            // that number is then attached as seqid to the main 208005 report.
            String spReportNum = SecondPageRecommendExposureReporter.reportV2_208005(content, "8", containerView, null,
                    "parentEleId", mExtendViewMap, mPageHashCode);
            HashMap<String, String> superInfo = new HashMap<>();
            superInfo.put("seqid", spReportNum);
            LogReportManager.getInstance().report_208005(content, Product.SUPERAPP, superInfo);
        }
    }

    public int getFirstVisiblePosition() {
        // An empty grid returns 0, the same value as when the first attached child is at layout
        // position 0.
        if (getChildCount() == 0) {
            return 0;
        }
        // This is the layout position of the first attached child, which may sit partly above the
        // visible area.
        return getChildLayoutPosition(getChildAt(0));
    }
}
