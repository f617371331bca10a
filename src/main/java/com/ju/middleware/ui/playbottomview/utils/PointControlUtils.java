/*
 * Provides one shared instance that decides when a key event should be intercepted for
 * pointer-hover focus handling and tracks RecyclerView scrolling for hover. It holds the
 * JuPointHoverControl weakly and recreates it on demand, and the temp-view and scroll helpers pass
 * their work to that control. Key checks first filter for ACTION_DOWN arrow keys, then test
 * temp-view focus. Scroll handling writes the static JuPointControlHoverListener.isScrolling flag,
 * which every caller shares.
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 指点控制工具类
 */
public class PointControlUtils {

    private static final String TAG = "PointControlUtils";

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation makes that creation happen once across threads without explicit locking.
     */
    private static class PointControlUtilsHolder{
        private static final PointControlUtils INSTANCE = new PointControlUtils();
    }

    private PointControlUtils(){

    }

    public static PointControlUtils getInstance(){
        return PointControlUtilsHolder.INSTANCE;
    }

    /**
     * Held weakly, so the control can be garbage collected when nothing else references it, after
     * which the next getter call builds a fresh one.
     */
    private WeakReference<JuPointHoverControl> juPointHoverControlRef;

    /**
     * Double-checked creation: a cleared or absent reference is rechecked under the class lock so
     * concurrent callers share one new control. The local variable keeps a strong reference until
     * return, so the result cannot be collected before the caller gets it.
     */
    public JuPointHoverControl getJuPointHoverControl(){
        JuPointHoverControl control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
        if (control == null) {
            synchronized (PointControlUtils.class) {
                control = juPointHoverControlRef == null ? null : juPointHoverControlRef.get();
                if (control == null) {
                    control = new JuPointHoverControl();
                    juPointHoverControlRef = new WeakReference<JuPointHoverControl>(control);
                }
            }
        }
        return control;
    }

    public View getTempView(View view){
        return getJuPointHoverControl().getTempView(view);
    }

    public boolean isTempViewFocused(View tempView){
        return getJuPointHoverControl().isTempViewFocued(tempView);
    }

    /**
     * 判断是不是keydown事件
     */
    public boolean isKeyActionDown(KeyEvent event){
        // A null event yields false, so callers may pass events without checking them first.
        return (event != null && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * 判断view是否需要拦截方向键
     *  条件：1、tempView获取焦点的时候 2、tempView没有获取焦点,但是焦点处于recyclerView或焦点为空
     * @return true :拦截方向键 ，false :不拦截
     */
    public boolean needHandleDirectionKey(View tempView, View focusView, KeyEvent event){
        // Only the press half of an arrow key counts; for example, ACTION_UP of DPAD_LEFT returns
        // false before any focus check.
        if (isKeyActionDown(event) && isDirectionKey(event.getKeyCode())) {
            if (isTempViewFocused(tempView)) {
                return true;
            } else {
                /*如果没有获得焦点 则需要去判断 当前焦点是不是RecyclerView如果是则
                认为播放事件尚未给予tempview*/
                return focusView instanceof RecyclerView || focusView == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Resolves the temp view from usercenterView and matches it by focus or by tag. If that fails,
     * the key is still intercepted when focus is on a RecyclerView, on nothing, or on
     * userCenterTempView itself.
     */
    public boolean needHandleDirectionKey(View userCenterTempView,View usercenterView, View focusView, KeyEvent event) {
        if (isKeyActionDown(event) && isDirectionKey(event.getKeyCode())) {
            if (isTempeViewFocused(getTempView(usercenterView), focusView)) {
                return true;
            } else {
                LogUtil.d(TAG,"needHandleDirectionKey focusView:",focusView,"decorView:",userCenterTempView);
                return focusView instanceof RecyclerView || focusView == null || focusView == userCenterTempView;
            }
        } else {
            return false;
        }
    }

    /**
     * A null tempView always gives false. A null focus tag also gives false, even when the temp
     * view's tag is null too.
     */
    public boolean isTempeViewFocused(View tempView, View focusView) {
        if (tempView != null && tempView.isFocused()) {
            return true;
        } else {
            if (focusView != null && tempView != null) {
                Object focusViewTag = focusView.getTag();
                Object tempViewTag = tempView.getTag();
                LogUtil.d(TAG,"focusViewTag is",focusViewTag,"tempViewTag is",tempViewTag,true);
                // 判断tag 是否一致
                return focusViewTag != null && focusViewTag.equals(tempViewTag);
            }
        }
        return false;
    }

    /**
     * 判断是不是方向键
     */
    public boolean isDirectionKey(int keyCode){
        // DPAD_CENTER and other keys are excluded, so OK presses are never treated as direction
        // keys.
        return (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
    }


    /**
     * RecyclerView 滑动状态处理
     */
    public void handleRecyclerViewScroll(RecyclerView recyclerView, int newState){
        // Scroll state is only tracked in touch mode, apart from clearing the flag at idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {//如果当前不是触控模式 则不处理
            return;
        }
        // In touch mode, dragging or settling marks scrolling and passes the RecyclerView to the
        // control with true. Idle clears the flag in either mode, so it is set only in touch mode.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            JuPointControlHoverListener.isScrolling = true;
            getJuPointHoverControl().setTempViewFocuseState(recyclerView,true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }
}
