/*
 * Attaches hover listeners to views, one at a time or recursively over a layout, and reports each
 * hover event as an enter or a non-enter to a listener. When the caller gives no listener, a
 * JuPointControlHoverListener built with the isGroup flag receives the events. Binding is skipped
 * when DeviceAbility reports function 6 unsupported. Two wrappers adapt click and touch listeners
 * so that a hovered but unfocused view first takes focus and only a focused view runs the original
 * listener.
 */
package com.ju.focus;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JuHoverHelper {

    private static final String TAG = JuHoverHelper.class.getSimpleName();


    // 适配处于触摸模式
    public static boolean sTouchMode = false;
    /**
     * Forwards each hover event to one OnHoverEnterListener chosen once at construction.
     */
    private static class HoverListener implements View.OnHoverListener {

        private OnHoverEnterListener mOnHoverEnterListener = null;

        public HoverListener(OnHoverEnterListener onHoverEnterListener, boolean isGroup) {

            if (onHoverEnterListener != null) {
                mOnHoverEnterListener = onHoverEnterListener;
            } else {
                mOnHoverEnterListener = new JuPointControlHoverListener(isGroup);
            }
        }

        @Override
        public boolean onHover(View v, MotionEvent event) {

            if (event == null)
                return false;

            if (mOnHoverEnterListener != null) {
                // isHoverEnter is true only for ACTION_HOVER_ENTER; hover moves and exits both
                // arrive as false, so receivers must read the event itself to tell them apart.
                mOnHoverEnterListener.onActionHoverEnter(v, event.getAction() == MotionEvent.ACTION_HOVER_ENTER, event);
            }
            // Returning false leaves the event unconsumed, so the view's own hover handling still
            // runs after the listener.
            return false;
        }
    }

    public interface OnHoverEnterListener {
        /**
         * 菜单Hover进入时候的回调
         *
         * @param v            hover的view
         * @param isHoverEnter 是否hover进入， FALSE的意味着hover 退出的事件
         */
        void onActionHoverEnter(View v, boolean isHoverEnter, MotionEvent event);
    }

    /**
     * hover事件
     * view上的hover事件实现
     *
     * @param context
     * @param view
     */
    public static void bindHoverEventOnView(Context context, View view) {

        // Binds with isGroup false and the default listener.
        bindHoverEventOnView(context, view, false, null);
    }

    //isGroup :多个点为一组，只能一个点提亮，其他灰化
    public static void bindHoverEventOnView(Context context, View view, boolean isGroup) {
        bindHoverEventOnView(context, view, isGroup, null);
    }

    //isGroup :多个点为一组，只能一个点提亮，其他灰化
    public static void bindHoverEventOnView(Context context, View view, boolean isGroup, OnHoverEnterListener internalListener) {

        // Nothing is bound on devices without the capability, so callers can invoke this
        // unconditionally.
        if (false == hoverAbility()) {
            return;
        }

        if (view != null) {
            // 清除所有，再进行设置
            view.setOnHoverListener(null);
            // Replaces any hover listener set earlier, including one from a previous bind; the
            // context argument is not used here.
            view.setOnHoverListener(new HoverListener(internalListener, isGroup));
        }

        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

    /**
     * True only when DeviceAbility.INFO reports function 6 as supported.
     */
    private static boolean hoverAbility() {
        //是否具备hover功能
        if (false == DeviceAbility.INFO.isFuncSuport(6)) {
            return false;
        }
        return true;
    }
    /**
     * hover事件
     * activity上布局上的view的hover事件实现
     *
     * @param context  在view内部调用，这里传递的是view的context
     * @param view
     * @param listener
     */
    public static void bindHoverEventOnLayoutInflater(Context context, View view, OnHoverEnterListener listener) {
        // Depth-first walk: children are bound before their parent, and only focusable views get a
        // listener, always in group mode with the same listener. Unfocusable containers are still
        // descended into, and the capability check repeats at every level.
        if (view == null) {
            return;
        }

        if (false == hoverAbility()) {
            return;
        }


        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0; i < v.getChildCount(); i++) {
                bindHoverEventOnLayoutInflater(context, v.getChildAt(i), listener);
            }
        }
        if (view.isFocusable()) {
            bindHoverEventOnView(context, view, true, listener);
        }
    }

    /**
     * Switches the activity window's touch mode by reflection: it reads the TOUCH_MODE_AUTO
     * constant from WindowManager.LayoutParams and calls setTouchMode(int) declared on the
     * window's own runtime class, passing that constant or 0. A missing field or method surfaces
     * as the thrown exception; the system UI flags are set before the method lookup, so a failing
     * lookup leaves them changed.
     */
    private void setTouchMode(Activity activity, boolean isTouchMode) throws Exception {
        Class<?> LayoutParams = Class.forName("android.view.WindowManager$LayoutParams");
        Field TOUCH_MODE_AUTO = LayoutParams.getDeclaredField("TOUCH_MODE_AUTO");
        int TOUCH_MODE_AUTO_VALUE = TOUCH_MODE_AUTO.getInt(null);

        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (isTouchMode) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        Method setTouchMode = window.getClass().getDeclaredMethod("setTouchMode", int.class);
        setTouchMode.invoke(window, isTouchMode ? TOUCH_MODE_AUTO_VALUE : 0);
    }


    /**
     * hover事件
     * activity上布局上的view的hover事件实现
     *
     * @param activity
     * @param listener
     */
    public static void bindHoverEventOnActivity(Activity activity, OnHoverEnterListener listener) {
        // Starts from the android.R.id.content view, so views outside it get no binding.
        final View view = activity.findViewById(android.R.id.content);
        if (view instanceof ViewGroup) {
            bindHoverEventOnLayoutInflater(activity, view, listener);
        }
    }

    public static void getCurrentHoverView(Activity activity) {

    }

    /**
     * Returns a wrapper when view is non-null and the original listener otherwise. In the wrapper
     * a focused view runs onClickListener with the wrapped view as argument, while a hovered
     * unfocused view only requests focus, so the first click on a hovered item focuses it and the
     * next one acts. A view neither focused nor hovered ignores the click.
     */
    public static View.OnClickListener getClickEventOnView(final android.view.View view, final android.view.View.OnClickListener onClickListener) {

        if (view != null) {// 自己实现click事件
            return new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.e(TAG, "view on click listener");
                    if (v instanceof TextView) {
                        LogUtil.e(TAG, "view on text:", ((TextView) v).getText());
                    }
                    if (v.hasFocus()) {
                        onClickListener.onClick(view);
                    } else if (v.isHovered()) {
                        v.requestFocus();
                    }
                }
            };
        }
        return onClickListener;
    }

    /**
     * Same pattern for touches, but only ACTION_DOWN is examined: a focused view delegates the
     * down event, and a hovered unfocused view requests focus and consumes the event with true.
     * All other events, and downs on views neither focused nor hovered, return false without
     * reaching the original listener.
     */
    public static View.OnTouchListener getTouchEventOnView(final View view, final View.OnTouchListener onTouchListener) {

        if (view != null) {// 自己实现touch事件
            return new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        LogUtil.e(TAG, "view on touch listener");
                        if (v instanceof TextView) {
                            LogUtil.e(TAG, "view on text:", ((TextView) v).getText());
                        }
                        if (v.hasFocus()) {
                            return onTouchListener.onTouch(v, event);
                        } else if (v.isHovered()) {
                            v.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
            };
        }
        return onTouchListener;
    }

}
