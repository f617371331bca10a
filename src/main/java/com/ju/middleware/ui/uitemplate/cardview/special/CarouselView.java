/*
 * Hosts one LBView carousel and fits it to a module type taken from the moduleType XML attribute
 * or a constructor argument. initView turns the type into an LBViewConfig, creates the LBView,
 * adds it at full size and looks up its stub and one or two RecyclerViews, which the padding,
 * decoration and item-size helpers then tune. On attach, the view's own layout params are sized
 * from a SpecLayoutParam or a per-type table. setData posts binding to the main thread, and
 * dispatchKeyEvent steers D-pad moves between stub and lists before any listener. A module type of
 * -1 builds nothing but still gets the default size.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lb.LBContext;
import com.ju.lb.exposure.ILBExposureHelper;
import com.ju.lb.model.LBViewConfig;
import com.ju.lb.view.ILBStubView;
import com.ju.lb.view.LBChannelListView;
import com.ju.lb.view.LBCommonListView;
import com.ju.lb.view.LBListView;
import com.ju.lb.view.LBView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.lb.LBHelper;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;

public class CarouselView extends RelativeLayout {

    private static final String TAG = "CarouselView";

    private CarouselListInfo mCarouselData;
    private Resources mResources;
    /**
     * Bound to the main looper, so the binding that setData posts runs on the UI thread after the
     * current call has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds -1 when nothing was built; otherwise it selects the padding, config, list decoration,
     * item sizes and outer size.
     */
    private int mModuleType;
    private LBView mLBView;
    private View mStubView;
    private RecyclerView mListView;
    /**
     * Set only for big-UI configs, where a second list is looked up by its channel id; it stays
     * null in every other case, and each use checks for that.
     */
    private RecyclerView mListView2;
    private OnCarouselKeyDownListener mKeyListener;
    /**
     * Still false while initView runs from a constructor, so the LBView always starts with scaling
     * off; setNeedScale later forwards any new value directly.
     */
    private boolean isNeedScale;
    private SpecLayoutParam mSpecLayoutParam;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = MdUiResourceManager.getResources(context);

        // The styleable int array is resolved through MdUiResourceManager, with the local
        // R.styleable.CarouselView passed alongside; a missing moduleType attribute reads as -1.
        // The array is recycled before initView, which needs only the int.
        TypedArray array = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "CarouselView", R.styleable.CarouselView));
        int moduleType = array.getInt(R.styleable.CarouselView_moduleType, -1);
        LogUtil.i(TAG,"moduleType=",moduleType);
        array.recycle();
        initView(moduleType);


    }

    /**
     * Programmatic constructor that skips the attribute lookup and takes the module type directly.
     */
    public CarouselView(Context context, AttributeSet attrs, int moduleType) {
        super(context, attrs);
        mResources = MdUiResourceManager.getResources(context);
        initView(moduleType);
    }

    private void initView(int moduleType) {
        mModuleType = moduleType;
        // With -1, no child is added and mLBView, mStubView and both lists stay null, so setData,
        // the key routing and the lifecycle forwards all fall through without effect.
        if (mModuleType == -1) {
            return;
        }
        LogUtil.d(TAG, "initView:");
        // Turning off clipping lets children draw outside their own bounds and into this view's
        // padding area.
        setClipChildren(false);
        setClipToPadding(false);

        // Descendants get the first chance at focus; the carousel takes focus itself only when
        // none of them can.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        LBViewConfig config = getConfig(moduleType);
        updatePadding();
        mLBView = LBContext.createLBView(getContext(), config);
        // If creation fails, the view stays empty, just as it does for type -1.
        if (mLBView == null) {
            return;
        }
        mLBView.setNeedScale(isNeedScale);
        addView(mLBView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStubView = mLBView.findViewById(R.id.lib_lb_lbview_stub);
        // A big-UI layout has two lists, found by their category and channel ids; other layouts
        // have a single list.
        if (config.isUITypeBig()) {
            mListView = (RecyclerView) mLBView.findViewById(R.id.lib_lb_lbview_list_category);
            mListView2 = (RecyclerView) mLBView.findViewById(R.id.lib_lb_lbview_list_channel);
        } else {
            mListView = (RecyclerView) mLBView.findViewById(R.id.lib_lb_lbview_list);
            mListView2 = null;
        }

        initListViewLayout();
    }

    private void updatePadding() {
        // Type 15 shrinks the padding by the stroke dimension, type 17 keeps it as it is, and all
        // other types shrink it by the item-padding dimension.
        if (mModuleType == 15) {
            setPadding(R.dimen.lib_lb_focused_stroke_6);
        } else if (mModuleType == 17) {
            // keep the padding unchanged
        } else {
            setPadding(R.dimen.lib_lb_focused_item_padding);
        }
    }

    /**
     * Subtracts the dimension from all four current paddings; for example, paddings of 0 with a 4
     * px dimension become -4 on every side. Each call subtracts again, and initView calls it only
     * once per instance.
     */
    private void setPadding(int resId) {
        int padding = mResources.getDimensionPixelOffset(resId);
        setPadding(getPaddingLeft() - padding, getPaddingTop() - padding, getPaddingRight() - padding, getPaddingBottom() - padding);
    }

    private LBViewConfig getConfig(int moduleType) {
        LBViewConfig config = new LBViewConfig();
        config.moduleType = moduleType;
        // Big text is on only when the mode service reports mode type 2.
        config.isBigText = MiddlewareApiImp.getServiceInternalUse(IModeService.class).getModeType() == 2;

        // Types 14, 15 and 17 get no list; every other type shows one. Type 17 alone uses stub
        // type 2.
        config.showList = isShowList(moduleType);
        initUiType(config, moduleType);
        if(moduleType == 17){
            config.stubType = 2;
        } else {
            config.stubType = 1;
        }
        return config;
    }

    private boolean isShowList(int moduleType) {
        if (moduleType == 14) {
            return false;
        }

        if (moduleType == 15) {
            return false;
        }
        if (moduleType == 17) {
            return false;
        }
        return true;
    }

    /**
     * Decorations go on first. Then type 8 gets its item size, or every other type tries the
     * two-list layout. The three template helpers after that are each guarded by their own module
     * type, so at most one item-size call applies to any type.
     */
    private void initListViewLayout() {
        if (mListView == null) {
            return;
        }

        addListViewItemDecoration();


        if (mModuleType == 8 && mListView instanceof LBCommonListView) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_192);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_110);
            ((LBCommonListView) mListView).setItemViewSize(stubWidth, stubHeight);
        }else{
            initTemplate144Layout();
        }

        initTemplate6Layout();
        initTemplate46Layout();
        initTemplate92Layout();


    }

    private void addListViewItemDecoration() {
        // Types 13, 6 and 17 get no spacing decoration.
        if (mModuleType != 13 && mModuleType != 6 && mModuleType != 17) {
            final int offset = mResources.getDimensionPixelOffset(R.dimen.dimen_2);
            mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Type 16 puts the gap above every item. Other types skip it for adapter
                    // position 0, and for NO_POSITION (-1), which a child being removed can
                    // report, because neither is greater than 0.
                    if (mModuleType == 16) {
                        outRect.top = offset;
                        outRect.right = 0;
                        outRect.left = 0;
                        outRect.bottom = 0;
                    } else {
                        if (parent.getChildAdapterPosition(view) > 0) {
                            outRect.top = offset;
                        } else {
                            outRect.top = 0;
                        }
                        outRect.right = 0;
                        outRect.left = 0;
                        outRect.bottom = 0;
                    }
                }
            });
        }
    }

    /**
     * Types 13, 6 and 15 map to UI types 1, 2 and 3; all others, including -1, map to 0.
     */
    private void initUiType(LBViewConfig config, int moduleType) {
        if (moduleType == 13) {
            config.uiType = 1;

        } else if (moduleType == 6) {
            config.uiType = 2;
        } else if (moduleType == 15) {
            config.uiType = 3;
        } else {
            config.uiType = 0;
        }
    }

    private void initTemplate144Layout() {
        if (mListView2 == null) {
            return;
        }
        // Applies only to type 13 with two lists. With wrap-content widths, the weights split the
        // leftover width between the lists in a ratio of 1 to 1.333, about 3 to 4.
        if (mModuleType == 13) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            mListView.setLayoutParams(params);


            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.333f;
            mListView2.setLayoutParams(params);

            // The limit is set on the first list's parent, and only when that parent is an
            // LBChannelListView.
            if (mListView.getParent() instanceof LBChannelListView) {
                // 显示限制
                ((LBChannelListView) mListView.getParent()).setTemplate144(true);
                ((LBChannelListView) mListView.getParent()).setItemHeight(mResources.getDimensionPixelOffset(R.dimen.dimen_102));
            }
        }

    }

    private void initTemplate6Layout() {
        if (mModuleType == 1 && mListView instanceof LBCommonListView) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_248);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_140);
            ((LBCommonListView) mListView).setItemViewSize(stubWidth, stubHeight);
        }
    }

    private void initTemplate46Layout() {
        if (mModuleType == 2 && mListView instanceof LBCommonListView) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_388);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_142);
            ((LBCommonListView) mListView).setItemViewSize(stubWidth, stubHeight);
        }
    }

    private void initTemplate92Layout() {
        if (mModuleType == 6 && mListView instanceof LBCommonListView) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_476);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_116);
            ((LBCommonListView) mListView).setItemViewSize(stubWidth, stubHeight);
        }
    }

    /**
     * A SpecLayoutParam with mUse set overrides the per-type table. Without layout params, for
     * example before a parent has assigned any, nothing is resized. Both early returns still pass
     * through the finally block, so every TraceUtil.begin is matched by an end.
     */
    protected void preSetLayout() {
        try {
            TraceUtil.begin("CarouselView.preSetLayout");
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                return;
            }
            if(mSpecLayoutParam != null && mSpecLayoutParam.mUse){
                params.width = mSpecLayoutParam.mViewWidth;
                params.height = mSpecLayoutParam.mViewHeight;
                setLayoutParams(params);
                return;
            }
            preSetLayoutByModuleType(params);
        } finally {
           TraceUtil.end();
        }
    }

    /**
     * Types 2 and 8 widen the view by an extra left dimension added to the stub width; for
     * example, type 2 uses dimen_392 + dimen_825. The other listed types take width and height
     * straight from their pair of dimensions.
     */
    private void preSetLayoutByModuleType(ViewGroup.LayoutParams params) {
        if (mModuleType == 2) {
            int stubPadding = mResources.getDimensionPixelSize(R.dimen.dimen_392);
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_825);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_464);

            params.width = stubPadding + stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else if (mModuleType == 6) {
            int stubWidth = mResources.getDimensionPixelOffset(R.dimen.dimen_1308);
            int stubHeight = mResources.getDimensionPixelOffset(R.dimen.dimen_468);

            params.width = stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else if (mModuleType == 8) {
            int stubPadding = mResources.getDimensionPixelSize(R.dimen.dimen_196);
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_855);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_480);

            params.width = stubPadding + stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else if (mModuleType == 13) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_1360);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_513);

            params.width = stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else if (mModuleType == 14) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_754);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_424);

            params.width = stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else if (mModuleType == 15) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_839);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_472);

            params.width = stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        }

        else if (mModuleType == 16) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_1220);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_538);

            params.width = stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else if (mModuleType == 17) {
            int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_896);
            int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_504);

            params.width = stubWidth;
            params.height = stubHeight;
            setLayoutParams(params);
        } else {
            // Any unlisted type, including -1 and 1, gets the default size.
            preSetLayoutByModuleType2(params);
        }
    }

    private void preSetLayoutByModuleType2(ViewGroup.LayoutParams params) {
        int stubPadding = mResources.getDimensionPixelSize(R.dimen.dimen_252);
        int stubWidth = mResources.getDimensionPixelSize(R.dimen.dimen_816);
        int stubHeight = mResources.getDimensionPixelSize(R.dimen.dimen_459);

        params.width = stubPadding + stubWidth;
        params.height = stubHeight;
        setLayoutParams(params);
    }

    /**
     * Sizing waits until attach, when a parent has normally supplied layout params, and it runs
     * again on each re-attach. Because of this, a SpecLayoutParam set after attach only takes
     * effect the next time the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        TraceUtil.begin("CarouselView.onAttachedToWindow");
        super.onAttachedToWindow();
        preSetLayout();
        TraceUtil.end();
    }

    /**
     * Receives key-down events the carousel did not route itself; this class always passes true
     * for fromInner.
     */
    public interface OnCarouselKeyDownListener {
        boolean onCarouselKeyDown(View view, boolean fromInner, int keyCode, KeyEvent event);
    }

    public void setCarouselKeyListener(OnCarouselKeyDownListener listener) {
        mKeyListener = listener;
    }

    /**
     * Passing the same instance again is ignored unless its dataChanged flag is set; the flag is
     * then cleared, so a repeat call without a new change is ignored once more. A null that
     * replaces real data is stored and posted like any other value. The posted task binds the
     * carouselListInfo it was given, not the field, so successive calls bind in order on the main
     * thread.
     */
    public void setData(CarouselListInfo carouselListInfo) {
        LogUtil.i(TAG, "setData: ", this, " old=", mCarouselData, " new=", carouselListInfo);
        if (mCarouselData == carouselListInfo) {
            if (carouselListInfo == null || !carouselListInfo.dataChanged) {
                LogUtil.e(TAG, "the same carousel data, do nothing.");
                return;
            }
            LogUtil.i(TAG, "setData: dataChanged");
            carouselListInfo.dataChanged = false;
        }
        mCarouselData = carouselListInfo;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLBView != null)
                    LBHelper.initLBViewData(CarouselView.this, mLBView, carouselListInfo, mModuleType);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean in = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.dispatchKeyEvent(event);
        }
        int direction;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            default:
                direction = -1;
                break;
        }

        // All four FOCUS_ direction constants are positive, so this test excludes only the -1
        // given to non-directional keys.
        if (direction > 0 && in) {
            LogUtil.i(TAG, "dispatchKeyEvent: direction", direction);
            View focus = findFocus();
            if (handlerFocusInStubView(event, focus, direction))
                return true;
            if (handleFocusInRecycleView(event, focus, direction))
                return true;
        }
        if (mKeyListener != null && in) {
            return mKeyListener.onCarouselKeyDown(CarouselView.this, true, event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置 LBView 是否缩放
     * @param isNeedScale 是否处理缩放
     */
    public void setNeedScale(boolean isNeedScale) {
        this.isNeedScale = isNeedScale;
        if (mLBView != null){
            mLBView.setNeedScale(isNeedScale);
        }
    }

    /**
     * If both lists report focus, the second list wins. Up and down go to the focused list so it
     * moves within itself. Left and right search for the next focus only inside this carousel, and
     * a miss returns false so the event falls through to the listener.
     */
    private boolean handleFocusInRecycleView(KeyEvent event, View focus, int direction) {
        RecyclerView recyclerView = null;
        if (mListView != null && mListView.hasFocus()) {
            recyclerView = mListView;
        }
        if (mListView2 != null && mListView2.hasFocus()) {
            recyclerView = mListView2;
        }
        if (recyclerView != null) {

            if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                return recyclerView.dispatchKeyEvent(event);
            }
            View next = FocusFinder.getInstance().findNextFocus(this, focus, direction);
            if (next != null) {
                next.requestFocus(direction, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Used only while focus is inside the stub. A left move whose target is a RecyclerView hands
     * the event to that list, so the list places focus itself instead of being focused as a whole.
     * Any other target is focused directly.
     */
    private boolean handlerFocusInStubView(KeyEvent event, View focus, int direction) {
        if (mStubView != null && mStubView.hasFocus()) {
            View next = FocusFinder.getInstance().findNextFocus(this, focus, direction);
            if (next instanceof RecyclerView && direction == View.FOCUS_LEFT) {
                RecyclerView recyclerView = (RecyclerView) next;
                LogUtil.i(TAG, "handlerFocusInStubView: recyclerView",recyclerView);
                return recyclerView.dispatchKeyEvent(event);
            }
            if (next != null) {
                next.requestFocus(direction, null);
                LogUtil.i(TAG, "handlerFocusInStubView: focused", focus, "next", next);
                return true;
            }
        }
        return false;
    }


    /**
     * The load, release and page-released calls reach the stub only when it implements
     * ILBStubView; otherwise they do nothing.
     */
    public void load() {
        if (mStubView instanceof ILBStubView) {
            ((ILBStubView) mStubView).load();
        }
    }

    public void releaseRes() {
        LogUtil.d("ttttt","CarouselView releaseRes ",this);
        if (mStubView instanceof ILBStubView) {
            ((ILBStubView) mStubView).releaseRes2();
        }
    }

    public void onPageReleased() {
        if (mStubView instanceof ILBStubView) {
            ((ILBStubView) mStubView).onPageReleased();
        }
    }

    public SpecLayoutParam getSpecLayoutParam() {
        return mSpecLayoutParam;
    }

    public void setSpecLayoutParam(SpecLayoutParam specLayoutParam) {
        mSpecLayoutParam = specLayoutParam;
    }

    /**
     * The helper is passed on only when the first list sits inside an LBChannelListView; otherwise
     * it is dropped.
     */
    public void setILBExposureHelper(ILBExposureHelper helper) {
        if (mListView != null && mListView.getParent() instanceof LBChannelListView) {
            ((LBChannelListView) mListView.getParent()).setILBExposureHelper(helper);
        }
    }

    public RecyclerView getListView(){
        return mListView;
    }

    /**
     * Visibility changes reach the list first, when it is an LBListView, and then the LBView.
     */
    public void onPageInvisible() {
       if(mListView instanceof LBListView){
           ((LBListView) mListView).onPageInvisible();
       }
        if(mLBView != null){
            mLBView.onPageInvisible();
        }
    }

    public void onPageVisible() {
        if(mListView instanceof LBListView){
            ((LBListView) mListView).onPageVisible();
        }

        if(mLBView != null){
            mLBView.onPageVisible();
        }
    }

    /**
     * Fixed size in pixels that preSetLayout copies straight into the layout params on attach,
     * used instead of the per-type table only while mUse is true.
     */
    public static class SpecLayoutParam{
        public int mViewWidth;
        public int mViewHeight;
        public boolean mUse;
    }
}
