/*
 * Shows a sport recommendation view supplied by the "Sport" component and forwards events from its
 * RecyclerView children to the caller. updateView parses DataColumns into TemplateData. initView
 * then builds the view through createSportRecomView, swaps it in as the only child, and wires the
 * listeners 200 ms later on the main looper. Scroll-state changes switch exposure continuous
 * reporting on the outer grid and update the shared hover scrolling flag through dealScrollState.
 * dispatchKeyEvent consumes a left-key press while the first item has focus. onRelease cancels
 * pending wiring and drops the handler.
 */
package com.ju.vod.main.detail.template;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.sport.api.ISportApi;
import com.ju.component.sport.api.ISportRecomApi;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.view.ReporterVerticalGridView;

public class SportRecomTemplate extends RelativeLayout {

    private static final String TAG = "SportRecomTemplate";

    /**
     * Contract that built the current view; it is replaced only when the Sport component resolves
     * to an ISportApi.
     */
    private ISportRecomApi mISportRecomApi;
    /**
     * Last view added by initView and read by dispatchKeyEvent; it keeps its old value when view
     * creation returns null.
     */
    protected View mSportRecView;
    /**
     * Main-looper handler for the delayed wiring; onRelease clears its queue and sets it to null.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by dealScrollState on the first scroll event in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * A null view from createSportRecomView leaves the layout, mSportRecView and the listeners
     * exactly as they were.
     */
    private void initView(final Activity activity,
                          final TemplateData templateData,
                          int templateId,
                          final ReporterVerticalGridView reporterVerticalGridView,
                          final ISportDetailContract.OnSeriesItemOnKeyListener onSeriesItemOnKeyListener) {
        //create sportRecView
        final View sportRecView = createSportRecomView(activity, templateData, templateId);
        LogUtil.i(TAG, "initView--", sportRecView);

        // With clipping off, content of the sport view can draw beyond this layout's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        if (null != sportRecView) {
            // Clearing first keeps a single child across repeated updateView calls.
            this.removeAllViews();
            addView(sportRecView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mSportRecView = sportRecView;
            // Wiring runs 200 ms later on the main looper. RecyclerView items that exist then, and
            // items attached afterwards, get the key listener.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null key listener skips all wiring, including the scroll listener that
                    // drives exposure and hover state.
                    if (onSeriesItemOnKeyListener == null) {
                        return;
                    }


                    // Only direct children are searched, so a RecyclerView nested deeper gets no
                    // listeners.
                    if (sportRecView instanceof ViewGroup) {
                        if (((ViewGroup) sportRecView).getChildCount() > 0) {
                            ViewGroup viewGroup = (ViewGroup) sportRecView;
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                View subView = viewGroup.getChildAt(i);
                                if (subView != null && subView instanceof RecyclerView) {
                                    RecyclerView recyclerView = (RecyclerView) subView;
                                    // setOnScrollListener holds a single listener, so a later call
                                    // replaces this one.
                                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                            // Idle turns continuous exposure off and settling
                                            // turns it on; dragging leaves the exposure state
                                            // unchanged and only reaches dealScrollState.
                                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                ExposureManager.changeContinuousState(activity, reporterVerticalGridView, 11, false);
                                            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                                ExposureManager.changeContinuousState(activity, reporterVerticalGridView, 11, true);
                                            }
                                            dealScrollState(recyclerView, newState);
                                        }
                                    });
                                    LogUtil.d(TAG, "******** onKey******* --", recyclerView.getChildCount());
                                    // One shared listener instance serves every item; returning
                                    // the caller's result lets a true value consume the key.
                                    final View.OnKeyListener itemKeyListener = new View.OnKeyListener() {
                                        @Override
                                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                                            LogUtil.d(TAG, "********  onKey  ******* --");
                                            boolean flag = onSeriesItemOnKeyListener.OnSeriesItemOnKey(v, keyCode, event);
                                            return flag;
                                        }
                                    };
                                    // The attach callback covers items created or recycled after
                                    // this point. The empty detach callback leaves the listener on
                                    // the view, which is harmless because the view gets it again
                                    // when it reattaches.
                                    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                                        @Override
                                        public void onChildViewAttachedToWindow(View view) {
                                            view.setOnKeyListener(itemKeyListener);
                                        }

                                        @Override
                                        public void onChildViewDetachedFromWindow(View view) {
                                        }
                                    });
                                    // Items already attached when this runs fire no attach
                                    // callback, so they get the listener directly.
                                    if (recyclerView.getChildCount() > 0) {
                                        for (int j = 0; j < recyclerView.getChildCount(); j++) {
                                            View view = recyclerView.getChildAt(j);
                                            view.setOnKeyListener(itemKeyListener);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Acts only in touch mode, except that idle clears isScrolling in any mode. The hover control
     * is created on first use. isScrolling is a static flag, so its value is shared by all
     * instances. Dragging or settling sets it, and idle clears it.
     */
    private void dealScrollState(RecyclerView recyclerView, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (JuHoverHelper.sTouchMode) {
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl();
            }
            if (state == RecyclerView.SCROLL_STATE_DRAGGING
                    || state == RecyclerView.SCROLL_STATE_SETTLING) {
                JuPointControlHoverListener.isScrolling = true;
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
            } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                JuPointControlHoverListener.isScrolling = false;
            }
        }
    }

    private View createSportRecomView(Activity activity, TemplateData templateData,
                                      int templateId) {
        // Returns null when the "Sport" component is absent or its implementation is not an
        // ISportApi.
        BaseComponent baseComponent = ComponentRepository.getComponent("Sport");
        if (baseComponent != null) {
            Object obj = baseComponent.getImp();
            if (obj instanceof ISportApi) {
                //获取体育视图代理
                mISportRecomApi = ((ISportApi) obj).getSportRecommendContract(null);
                View view =  mISportRecomApi.getSportScheduleView(activity, templateData, templateId);
                LogUtil.i(TAG, "createSportRecomView--", view);
                return view;
            }
        }
        return null;
    }

    public SportRecomTemplate(Context context) {
        this(context, null);
    }

    public SportRecomTemplate(Context context, AttributeSet attrs) {
        // A defStyle of -1 is passed on to the three-argument constructor.
        this(context, attrs, -1);
    }

    public SportRecomTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 更新模板
     */
    public void updateView(final Activity activity,
                           DataColumns dataColumns,
                           final ReporterVerticalGridView reporterVerticalGridView,
                           final ISportDetailContract.OnSeriesItemOnKeyListener onSeriesItemOnKeyListener) {
        // Any exception from parsing or view building is printed and swallowed, so the template
        // keeps its previous content.
        try {
            //  开始解析模板数据
            ColumnShowBean columnShowBean = new ColumnShowBean(dataColumns);
            Parser parser = new Parser(getContext());
            TemplateData templateData = parser.parse(columnShowBean);
            int templateId = columnShowBean.getTemplateId();
            initView(activity, templateData, templateId, reporterVerticalGridView, onSeriesItemOnKeyListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRelease() {
        LogUtil.i(TAG, "onRelease--");
        if (mUiHandler != null) {
            // Removing every callback cancels the 200 ms wiring if it has not run yet.
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
    }

    /**
     * 功能描述：判断按键“左键”
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Example: on a left key down, with WidgetPro supported and an Activity context, suppose
        // item 0 of a direct-child RecyclerView has focus. Then revokeWidgetPro runs and the event
        // is consumed. In every other case the event goes to normal dispatch.
        final int keyCode = event.getKeyCode();
        if (WidgetProHelper.isSupportWidgetPro()
                && getContext() instanceof Activity
                && event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (null != mSportRecView) {
                if (mSportRecView instanceof ViewGroup) {
                    if (((ViewGroup) mSportRecView).getChildCount() > 0) {
                        ViewGroup viewGroup = (ViewGroup) mSportRecView;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View subView = viewGroup.getChildAt(i);
                            if (subView != null && subView instanceof RecyclerView) {
                                RecyclerView recyclerView = (RecyclerView) subView;
                                LogUtil.d(TAG, "============onKey==============", recyclerView.getChildCount());
                                if (recyclerView.getLayoutManager() != null) {
                                    // findViewByPosition returns null when position 0 is not laid
                                    // out, for instance when it has scrolled away, so the key then
                                    // falls through.
                                    View liveView = recyclerView.getLayoutManager().findViewByPosition(0);
                                    if (liveView != null) {
                                        // isFocused is true only when the item view itself holds
                                        // focus, not one of its descendants.
                                        if (liveView.isFocused()) {
                                            WidgetProHelper.revokeWidgetPro(getContext());
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
