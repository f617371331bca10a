/*
 * Remembers which descendant of a root ViewGroup last held focus and sends focus back to it, and
 * handles D-pad keys for RecyclerView screens: moving focus between items, shaking the focused
 * view at an edge, and moving between a side bar, a nav bar and a list. A root ViewGroup passes
 * its addFocusables, onRequestFocusInDescendants and requestChildFocus calls here.
 * requestChildFocus records the focused view in a weak reference, and the other two use that
 * record to steer focus back when focus re-enters the root. dispatchKeyEvent first classifies long
 * presses against the previous event, then either hands the key to a listener or uses the focused
 * item's position to move focus with FocusFinder or shake it, as the shake policy bits allow.
 * Static helpers find views by class, find the first layout of the next template item, and set
 * nextFocusRightId once layout has run.
 */
package com.ju.view.focus;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.anim.AnimateTools;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.sidebar.JuSideBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * There are two ways to use this class. The ViewGroup constructors set the root used by the
 * focus-delegation methods. The Context constructor turns on shaking in all four directions for
 * key dispatch.
 */
public class AutoFocusHelper {
    private static final String TAG = "AutoFocusHelper";
    /**
     * focusSearch compares this value with a tag on the focused view. On a match, a right move
     * jumps to the next template's first layout even when FocusFinder found another target.
     */
    public static final String TAG_LAST_FOCUSED = "last_focused";

    /**
     * Each direction has one bit, which needShake tests. SHAKE_POLICY_MAKE sets all four bits. For
     * example, UP|LEFT = 0b0101 shakes only at the top and left edges.
     */
    public static final byte SHAKE_POLICY_UP = 0b0001;
    public static final byte SHAKE_POLICY_DOWN = 0b0010;
    public static final byte SHAKE_POLICY_LEFT = 0b0100;
    public static final byte SHAKE_POLICY_RIGHT = 0b1000;
    public static final byte SHAKE_POLICY_MAKE = 0b1111;

    // 长按的事件的延迟，单位为ms（毫秒）。默认为300ms，若小于等于0，则为不启用此延迟策略
    // setProp persist.hp.debug.longpress 延迟（int，单位是ms，如：300、1000、800）
    public static final long longPressDelay =
            Long.parseLong(JuPropertiesUtils.getProp("persist.hp.debug.longpress", "300"));

    /**
     * Both references are weak, so the helper does not keep the root or the recorded view alive.
     * Each read goes through get(), and a cleared reference is treated as absent.
     */
    private WeakReference<ViewGroup> rootView;
    private WeakReference<View> focusedView;

    /**
     * 整列表所有方向键对应的焦点管理偏移码
     */
    private int mShakePolicy = SHAKE_POLICY_RIGHT;

    /**
     * 当未设置焦点时，{@link #addFocusables(ArrayList, int, int)} 方法响应的控制决策<br />
     * {@code true }，总是将被注册的RootView作为一整个单元(不主动聚焦到子view)<br />
     * {@code false}，看焦点是否已设置在子View上，然后再进行决策
     */
    private boolean asAEntiretyWhenNoFocus;

    private Context mContext;

    public AutoFocusHelper(ViewGroup rootView) {
        // By default, children take focus on their own when no view has been recorded.
        this(rootView, false);
    }

    public AutoFocusHelper(ViewGroup rootView,
                           boolean asAEntiretyWhenNoFocus) {
        this.rootView = new WeakReference<>(rootView);
        this.setAsAEntiretyWhenNoFocus(asAEntiretyWhenNoFocus);
    }

    public AutoFocusHelper(Context context) {
        mContext = context;
        this.setShakePolicy(SHAKE_POLICY_MAKE);
    }

    public void setAsAEntiretyWhenNoFocus(boolean asAEntiretyWhenNoFocus) {
        this.asAEntiretyWhenNoFocus = asAEntiretyWhenNoFocus;
    }

    /**
     * 设置View无焦点，该步骤放在 {@link #addFocusables(ArrayList, int, int)} 方法调用之前调用<br />
     * 对应于 {@link #reset(View)}
     *
     * @deprecated Use {@link #clearFocus} instead.
     */
    @Deprecated
    public void clear() {
        this.clearFocus();
    }

    /**
     * 设置View无焦点，该步骤放在 {@link #addFocusables(ArrayList, int, int)} 方法调用之前调用<br />
     * 对应于 {@link #setFocus(View)}
     */
    public void clearFocus() {
        // After this, getFocus returns null, so addFocusables takes its no-focus branch.
        this.focusedView = null;
    }

    @Deprecated
    public void reset(View v) {
        this.setFocus(v);
    }

    /**
     * 设置该View为焦点，该步骤放在 {@link #addFocusables(ArrayList, int, int)} 方法调用之前调用<br />
     * 对应于 {@link #clearFocus()}
     *
     * @param v 需要设置焦点的View
     */
    public void setFocus(View v) {
        // This replaces any recorded view. requestChildFocus overwrites it again on the next focus
        // change inside the root.
        this.focusedView = new WeakReference<>(v);
    }

    /**
     * 获得已设置的焦点的View
     *
     * @return
     */
    public View getFocus() {
        // Returns null both when nothing was recorded and when the recorded view has been garbage
        // collected.
        return null == this.focusedView ? null : this.focusedView.get();
    }

    /**
     * 请将方法放到ViewGroup的addFocusables中执行
     *
     * @param views
     * @param direction
     * @param focusableMode
     * @return {@code true} 已处理<br/>
     * {@code false}表示未处理
     * @see View#addFocusables(ArrayList, int, int)
     */
    public boolean addFocusables(ArrayList<View> views,
                                 int direction, int focusableMode) {
        ViewGroup root = rootView.get();

        if (root == null) {
            return false;
        }

        View focusView = this.getFocus();

        // A recorded view that is not shown is treated the same as no recorded view.
        if (focusView == null || !focusView.isShown()) {

            if (asAEntiretyWhenNoFocus
                    && root.hasFocusable()) {
                // 当未设置焦点，若设置了配置：总把整体作为一项时，则子View不用获得焦点
                // 此时，为此View添加获得焦点的机制

                views.add(root);
                // Returns true so that the root is the only candidate offered and its children are
                // skipped.
                return true;
            }

            // 当未设置焦点，则子View具备获得焦点的能力
            return false;
        } else {

            // Focus is already inside the root, so returning false lets the framework collect
            // children as usual and focus moves between them.
            if (root.hasFocus()) {
                // 当已获得焦点，则让子View自有获得焦点的能力，此View不需要获得焦点

                return false;
            }

            // Focus is arriving from outside, so only the root is offered and returning true
            // suppresses its children. When the root then takes focus, onRequestFocusInDescendants
            // can pass it on to the recorded view. If the root has nothing focusable, it adds no
            // candidate at all.
            if (root.hasFocusable()) {
                // 此前未获得焦点，可能系统的遍历中遗漏了，则手动遍历

                views.add(root);
            }
            return true;
        }
    }

    /**
     * 请将方法放到ViewGroup的onRequestFocusInDescendants中执行
     *
     * @param direction
     * @param previouslyFocusedRect
     * @return
     * @see ViewGroup#onRequestFocusInDescendants(int, Rect)
     */
    public boolean onRequestFocusInDescendants(int direction,
                                               Rect previouslyFocusedRect) {
        ViewGroup root = rootView.get();

        if (null == root) {
            return false;
        }

        View focusedView = this.getFocus();
        if (focusedView != null && focusedView.isShown()) {
            // Returns the recorded view's own requestFocus result. A false result (no record, view
            // hidden, or root collected) lets the calling ViewGroup fall back to its default
            // descendant search.
            return focusedView.requestFocus(direction, previouslyFocusedRect);
        }
        return false;
    }

    /**
     * 请将方法放到ViewGroup的requestChildFocus中执行
     *
     * @param child
     * @param focused
     * @see ViewGroup#requestChildFocus(View, View)
     */
    public void requestChildFocus(View child, View focused) {
        ViewGroup root = rootView.get();

        if (null == root) {
            return;
        }

        // Records the deepest focused view (focused) rather than the direct child, so a later
        // restore lands on the exact item.
        this.focusedView = new WeakReference<>(focused);
    }

    /**
     * For BACK with any action: a side bar passed in is reset to selection 0. For a RecyclerView,
     * the window's first side bar is found by class. If that side bar is not focused, it gets
     * focus at its current selection and the method returns true. If it is already focused, a nav
     * bar is focused instead. For DPAD_RIGHT down on a ViewGroup, the focused child is shaken when
     * nothing lies to its right. Every path except the side-bar restore returns false.
     */
    public boolean backEventAction(View view, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
            ) {
            if (view instanceof JuSideBarView) {
                JuSideBarView sideBarView = (JuSideBarView) view;
                sideBarView.setSelection(0);
            }
            if (view instanceof RecyclerView) {
                View view1 = view.getRootView();
                if (view1 instanceof ViewGroup) {
                    JuSideBarView juSideBarView = findViewByClass((ViewGroup) view1, JuSideBarView.class);
                    if (juSideBarView != null) {
                        if (!juSideBarView.hasFocus()) {
                            juSideBarView.setSelection(juSideBarView.getCurrentSelectPosition());
                            juSideBarView.requestFocus();
                            return true;
                        }
                        // The side bar already has focus, so this moves on to the navigation bar.
                        // The result stays false.
                        JuNaviBar juNaviBar = findViewByClass((ViewGroup) view1, JuNaviBar.class);
                        if (juNaviBar != null && !juNaviBar.hasFocus()) {
                            juNaviBar.requestFocus();
                        }
                    }
                }
            }
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (view instanceof ViewGroup) {
                FocusFinder focusFinder = FocusFinder.getInstance();
                // The search starts from the window root so that targets outside this view count.
                // A null result means nothing lies to the right anywhere in the window.
                View nextFocus = focusFinder.findNextFocus(
                        (ViewGroup) view.getRootView(),
                        ((ViewGroup) view).getFocusedChild(),
                        View.FOCUS_RIGHT);
                if (nextFocus == null) {
                    AnimateTools.beginShakeHorAnimation(((ViewGroup) view).getFocusedChild());
                }
            }
        }
        return false;
    }

    /**
     * Depth-first and pre-order: checks the group itself, then each child in index order, testing
     * a child before descending into it. Returns the first match, or null. The unchecked casts are
     * backed by clazz.isInstance.
     */
    public static <T extends View> T findViewByClass(ViewGroup viewGroup, Class<T> clazz) {
        if (viewGroup == null) return null;
        if (clazz.isInstance(viewGroup)) return (T) viewGroup;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (clazz.isInstance(child)) return (T) child;
            if (child instanceof ViewGroup) {
                View view = findViewByClass((ViewGroup) child, clazz);
                if (view != null) {
                    return (T) view;
                }
            }
        }
        return null;
    }

    /**
     * True for any action other than ACTION_DOWN. This makes dispatchKeyEvent stop before any
     * focus handling for those events.
     */
    private boolean onWithoutContentKeyAction(KeyEvent event) {
        return event.getAction() != KeyEvent.ACTION_DOWN;
    }

    private boolean onLongPressAction(KeyEvent event) {
        // Counts as a long press when the event repeats. With a positive longPressDelay, it also
        // counts when the previous dispatched event, whatever its action, had the same key code
        // within that many ms. Example with 300: DPAD_DOWN at t=1000 and again at t=1200 gives 200
        // < 300, so true. At t=1400 the result is false.
        if (event.getRepeatCount() > 0) { // 连续事件
            LogUtil.i(TAG, " long press true 1");
            return true;
        }

        // 事件延迟策略
        if (longPressDelay > 0) {
            if (mLastDownKeyEvent != null
                    && mLastDownKeyEvent.getKeyCode() == event.getKeyCode()
                    && event.getEventTime() - mLastDownKeyEvent.getEventTime() < longPressDelay) { // 长按的事件的延迟,将小于这个时间的事件过滤掉
                LogUtil.i(TAG, " long press true 2");
                return true;
            }
        }
        return false;
    }

    // 按键消息是否符合处理的范围
    private boolean handleUpAndDownKeyAction(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    /**
     * Handles focus moves nobody else handled. Up goes to the listener only from the first item.
     * Left and down go to onHandlerDownEvent. Right first tries the next template's first layout.
     * For FOCUS_RIGHT, view must be a RecyclerView because it is cast directly. All four
     * directions return true, and any other direction returns false.
     */
    public static boolean onKeyUnhandledMove(View view, View focused,
                                             int direction, final AutoFocusHelper.HandlerEventListener handlerEventListener) {
        LogUtil.d(
                TAG,
                "dispatchUnhandledMove() focused--->>",
                focused,
                ", direction--->>",
                direction);

        // 焦点不在第一个item上时不处理，否则交给监听器处理向上按键
        if (direction == View.FOCUS_UP) {
            if (view instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) view;
                RecyclerView.ViewHolder viewHolder = rv.findContainingViewHolder(focused);
                // getAdapterPosition can be NO_POSITION (-1). That case falls through to the
                // listener, the same as position 0. A view outside a RecyclerView also falls
                // through.
                if (viewHolder != null && viewHolder.getAdapterPosition() > 0) {
                    return false;
                }
            }
            if (handlerEventListener != null) {
                handlerEventListener.onDispatchKeyEvent(focused, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            }
            return true;
        } else if (direction == View.FOCUS_LEFT) {
            onHandlerDownEvent(focused, direction, handlerEventListener, KeyEvent.KEYCODE_DPAD_LEFT);
            return true;
        } else if (direction == View.FOCUS_RIGHT) {
            RecyclerView recyclerView = (RecyclerView) view;
            View firstLayout = findRightNextFocus(recyclerView);
            if (firstLayout != null) {
                firstLayout.requestFocus();
            } else {
                onHandlerDownEvent(focused, direction, handlerEventListener, KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            return true;
        } else if (direction == View.FOCUS_DOWN) {
            onHandlerDownEvent(focused, direction, handlerEventListener, KeyEvent.KEYCODE_DPAD_DOWN);
            return true;
        }
        return false;
    }

    private static void onHandlerDownEvent(View focused, int direction, final HandlerEventListener handlerEventListener, int keyDown) {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyDown);
        // When the listener returns true, it has used the key and no shake happens. With no
        // listener, the move always shakes.
        boolean consume = handlerEventListener != null ? !handlerEventListener.onDispatchKeyEvent(focused, keyEvent) : true;
        if (consume) {
            AnimateTools.shakeAnimation(direction, focused);
        }
    }

    /**
     * Uses the attached child right after the one holding focus, by child index and not adapter
     * position. If no child holds focus, position stays 0 and child 0 is used. Example: with focus
     * in child 2, this returns child 3's getFirstLayout(). It returns null when that child does
     * not exist or its presenter holder does not implement ITemplateFocusAction.
     */
    private static View findRightNextFocus(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        View view = null;
        int position = 0;
        for (int i = 0; i < childCount; i++) {
            if (recyclerView.getChildAt(i).hasFocus()) {
                position = i + 1;
                break;
            }
        }

        RecyclerView.ViewHolder viewHolder = getViewHolderByPosition(recyclerView, position);
        if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder v =
                    ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
            if (v instanceof ITemplateFocusAction) {
                view = ((ITemplateFocusAction) v).getFirstLayout();
            }
        }
        return view;
    }

    /**
     * position is an index among the currently attached children, so this returns null past the
     * last laid-out child.
     */
    public static RecyclerView.ViewHolder getViewHolderByPosition(RecyclerView recyclerView, int position) {
        if (recyclerView.getChildCount() > position) {
            return recyclerView.getChildViewHolder(recyclerView.getChildAt(position));
        }
        return null;
    }

    /**
     * The work is posted to the UI thread's queue so that getX and getY are read after the view
     * has had a chance to lay out. If the view is collected first, the weak reference lets the
     * runnable do nothing. Both maps are new for each call.
     */
    public static void autoFindNextFocusRightId(View view) {
        final WeakReference<View> weakTemplateView = new WeakReference<>(view);
        final HashMap<View, Float> map = new HashMap<>();
        final HashMap<View, Float> lastItemMap = new HashMap<>();
        view.post(new Runnable() {
            @Override
            public void run() {
                View view = weakTemplateView.get();
                // A one-element holder, so that findNextRightFocusView can swap in a lone child
                // group before handleNextRightMap reads it.
                View[] views = new View[]{view};
                if (view == null) {
                    return;
                }
                AutoFocusHelper.findNextRightFocusView(view, views, map, lastItemMap);
            }
        });
    }

    /**
     * Points the first item in ItemSortComparator order (largest x+y) from the upper rows at the
     * left-most item of the last row. Example: A(0,0) and B(200,0) on top, C(0,300) below. The
     * last row is {C}, the upper rows are {A,B}, B sorts before A, and B's nextFocusRightId
     * becomes C's id.
     */
    private static void findNextRightFocusView(View view, View[] views, HashMap<View, Float> map,
                                               HashMap<View, Float> lastItemMap) {
        if (view instanceof ViewGroup) {
            // 只有一个子ViewGroup时，取该子ViewGroup
            if (((ViewGroup) view).getChildCount() == 1 && ((ViewGroup) view).getChildAt(0) instanceof ViewGroup) {
                // Only one level of wrapper is skipped: a group holding exactly one ViewGroup.
                views[0] = ((ViewGroup) view).getChildAt(0);
            }
            handleNextRightMap(views, map, lastItemMap);
            LogUtil.i(TAG, "autoFind map :", map.toString(), ", lastItemMap:", lastItemMap.toString());
            ArrayList<View> firstLineViewList = new ArrayList<>(map.keySet());
            ArrayList<View> lastLineViewList = new ArrayList<>(lastItemMap.keySet());

            // 排除第一列
            if (firstLineViewList.size() >= 1 && lastLineViewList.size() >= 1
                    && (firstLineViewList.get(0)).getY() > (lastLineViewList.get(0)).getY()) {
                LogUtil.e(TAG, "without next focus");
                return;
            }

            Collections.sort(firstLineViewList, new ItemSortComparator(views[0]));
            Collections.sort(lastLineViewList, new LastLineSortComparator());
            LogUtil.i(TAG, "firstLineViewList :", firstLineViewList.toString(), ", lastLineViewList:", lastLineViewList.toString());
            if (firstLineViewList.size() >= 1 && lastLineViewList.size() >= 1) {
                LogUtil.i(TAG, ", firstLine id :", firstLineViewList.get(0).getId(), ", lastLine id :", lastLineViewList.get(0).getId());
                firstLineViewList.get(0).setNextFocusRightId((lastLineViewList.get(0)).getId());
            }
        }
    }

    /**
     * Collects visible focusable children, plus the visible focusable children of any other child
     * group that has more than one child. For nested items, the parent's Y is added. tmpY ends as
     * the Y of the last item collected in child order. Items at exactly that Y go to lastItemMap
     * and all others go to map; both maps store that Y.
     */
    private static void handleNextRightMap(View[] views, HashMap<View, Float> map, HashMap<View, Float> lastItemMap) {
        ArrayList<View> tmpList = new ArrayList<>();
        float tmpY = 0.0f;
        for (int i = 0; i < ((ViewGroup) views[0]).getChildCount(); i++) {
            if (((ViewGroup) views[0]).getChildAt(i).isFocusable() && ((ViewGroup) views[0]).getChildAt(i).getVisibility() == View.VISIBLE) {
                tmpY = ((ViewGroup) views[0]).getChildAt(i).getY();
                tmpList.add(((ViewGroup) views[0]).getChildAt(i));
            } else if (((ViewGroup) views[0]).getChildAt(i) instanceof ViewGroup &&
                    ((ViewGroup) ((ViewGroup) views[0]).getChildAt(i)).getChildCount() > 1) {
                for (int j = 0; j < ((ViewGroup) ((ViewGroup) views[0]).getChildAt(i)).getChildCount(); j++) {
                    if (((ViewGroup) ((ViewGroup) views[0]).getChildAt(i)).getChildAt(j).isFocusable() &&
                            ((ViewGroup) ((ViewGroup) views[0]).getChildAt(i)).getChildAt(j).getVisibility() == View.VISIBLE) {
                        tmpY = ((ViewGroup) ((ViewGroup) views[0]).getChildAt(i)).getChildAt(j).getY()
                                + ((ViewGroup) views[0]).getChildAt(i).getY();
                        tmpList.add(((ViewGroup) ((ViewGroup) views[0]).getChildAt(i)).getChildAt(j));
                    }
                }
            }
        }
        Collections.sort(tmpList, new ItemSortComparator(views[0]));

        for (View view : tmpList) {
            float y = view.getY();
            if (view.getParent() instanceof ViewGroup && view.getParent() != views[0]) {
                y = y + (
                        (ViewGroup) view.getParent()).getY();
            }
            LogUtil.i(TAG, "view id :", view.getId(), ", y :", y, ", tmpY =", tmpY);
            // This is an exact float comparison. An item joins the last row only when its Y
            // matches tmpY exactly.
            if (tmpY != y) {
                map.put(view, y);
            } else {
                lastItemMap.put(view, y);
            }
        }
    }

    public void setShakePolicy(int policy) {
        // Keeps only the low four bits, one per direction. For example, 0x15 becomes 0b0101, which
        // is up and left.
        mShakePolicy = (byte) (policy & 0xF);
    }

    /**
     * Works as a replacement for focusSearch. It starts from FocusFinder's normal result v and
     * overrides it in three cases. Right from a focused side bar goes to the first RecyclerView in
     * parent, or to v when there is none. Right, when v is the focused view itself or focused
     * carries TAG_LAST_FOCUSED, goes to the next template's first layout. Left, when v is the
     * focused view, goes to a visible, unfocused side bar.
     */
    public static View focusSearch(ViewGroup parent, View focused, int direction) {
        View v = FocusFinder.getInstance().findNextFocus(parent,
                focused, direction);
        JuSideBarView sideBarView = AutoFocusHelper.findViewByClass(parent, JuSideBarView.class);
        RecyclerView recyclerView = AutoFocusHelper.findViewByClass(parent, RecyclerView.class);
        LogUtil.i(TAG, "focusSearch sideBarView :", sideBarView, ", v :", v, ", focused:", focused);

        if (direction == View.FOCUS_RIGHT
                && sideBarView != null
                && sideBarView.hasFocus()) {
            if (recyclerView == null) {
                LogUtil.e(TAG, "focusSearch RecyclerView is null");
                return v;
            }
            return recyclerView;
        } else if (direction == View.FOCUS_RIGHT
                && (v == focused || TAG_LAST_FOCUSED.equals(focused.getTag(
                JuViewTagUtils.getViewTagValue("R.id.id_middleware_template_card_index"))))
                && recyclerView != null) { // 需要排除拿到自己的情况
            // This can be null when the next child has no ITemplateFocusAction holder. A null
            // result means there is no focus target.
            View rightFocus = findRightNextFocus(recyclerView);
            LogUtil.i(TAG, "rightNextFocus = ", rightFocus);
            return rightFocus;
        } else if (direction == View.FOCUS_LEFT
                && v == focused
                && sideBarView != null
                && !sideBarView.hasFocus()
                && sideBarView.getVisibility() == View.VISIBLE) {
            // 此时焦点移动到侧边栏上
            return sideBarView;
        }
        return v;
    }

    /**
     * BACK and MENU also count, so they pass on to backEventAction. With no listener,
     * dispatchKeyEvent returns true, meaning consumed, for every key not listed here.
     */
    public boolean isArrowKey(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            default:
                return false;
        }
    }

    /**
     * The previous event seen by dispatchKeyEvent. It is used only for the long-press delay check
     * and is overwritten on every event.
     */
    private KeyEvent mLastDownKeyEvent;

    // 长按事件规则：连续事件肯定为长按; 延迟长按策略
    public boolean dispatchKeyEvent(KeyEvent event, View view, AutoFocusHelper.HandlerEventListener handlerEventListener) {
        // 长按的事件规则：连续事件为长按; 双击事件延迟策略
        if (null != handlerEventListener) {
            // The long-press check must run before mLastDownKeyEvent is replaced. In the other
            // order, the event would be compared with itself (time difference 0), and with a
            // positive delay every key would count as a long press.
            handlerEventListener.onLongPressKeyEvent(event, onLongPressAction(event));
        }
        mLastDownKeyEvent = event;

        // When a listener is set, its result alone is returned, and none of the built-in handling
        // below runs.
        if (null != handlerEventListener) {
            return handlerEventListener.onDispatchKeyEvent(view, event);
        }
        if (!isArrowKey(event)) {
            return true;
        }

        if (onWithoutContentKeyAction(event)) {
            return false;
        }

        // BACK returns false either way: here when handled, otherwise later because the
        // orientation handlers match no BACK key code. DPAD_RIGHT continues past this point even
        // after backEventAction has shaken.
        if (backEventAction(view, event)) {
            return false;
        }

        // 方向键错误时的震动效果配置
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) view);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // getFocusedChild is the direct child of the RecyclerView that holds focus, so
            // position is that item's position in the layout manager.
            View viewFocus = layoutManager.getFocusedChild();
            if (viewFocus == null) {
                LogUtil.w(TAG, "focused view is null.");
                return false;
            }

            int position = layoutManager.getPosition(viewFocus);
            // Rejects a missing adapter and positions outside the item count, such as NO_POSITION.
            if (!checkPosition(position, recyclerView)) {
                LogUtil.w(TAG, "invalid position: ", position);
                return false;
            }
            int keyCode = event.getKeyCode();
            // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are handled.
            // Other layout managers return false.
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == RecyclerView.HORIZONTAL) {
                    // 左右按键处理
                    return handleLeftAndRight(keyCode, position, viewFocus, recyclerView);
                } else if (orientation == RecyclerView.VERTICAL) {
                    // 上下按键处理
                    return handleUpAndDown(keyCode, position, viewFocus, recyclerView);
                }
            }
        }
        return false;
    }

    // 判断是否需要震动处理
    public boolean needShake(int focus) {
        // Maps a View.FOCUS_* direction to its policy bit. With the field default of 0b1000, only
        // FOCUS_RIGHT returns true. Any other value is logged and returns false.
        switch (focus) {
            case View.FOCUS_UP:
                return (mShakePolicy & SHAKE_POLICY_UP) == 0 ? false : true;
            case View.FOCUS_DOWN:
                return (mShakePolicy & SHAKE_POLICY_DOWN) == 0 ? false : true;
            case View.FOCUS_LEFT:
                return (mShakePolicy & SHAKE_POLICY_LEFT) == 0 ? false : true;
            case View.FOCUS_RIGHT:
                return (mShakePolicy & SHAKE_POLICY_RIGHT) == 0 ? false : true;
        }
        LogUtil.w(TAG, "default needShake=false");
        return false;
    }

    /**
     * For a vertical list. Up on the first item or down on the last returns true after shaking if
     * the policy allows. Otherwise it returns false so the key keeps propagating. Elsewhere, focus
     * moves with FocusFinder and the key is consumed even if no target is found. Left and right
     * only shake. Example: with 10 items and focus at 9, DOWN gives 9 >= 10-1, which is the edge.
     */
    private boolean handleUpAndDown(int keyCode, int position,
                                    View viewFocus, RecyclerView recyclerView) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (position <= 0) { // 第一个视图上按向上按键
                if (needShake(View.FOCUS_UP)) {
                    AnimateTools.beginShakeVerAnimation(viewFocus);
                    return true;
                }
                return false;
            }
            // The search is limited to the RecyclerView, so the target is always a view inside the
            // list.
            View next = FocusFinder.getInstance().findNextFocus(recyclerView, viewFocus, View.FOCUS_UP);
            if (next != null) {
                next.requestFocus(View.FOCUS_UP, null);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (position >= recyclerView.getLayoutManager().getItemCount() - 1) { // 最后一个视图上按向下按键
                if (needShake(View.FOCUS_DOWN)) {
                    AnimateTools.beginShakeVerAnimation(viewFocus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(recyclerView, viewFocus, View.FOCUS_DOWN);
            if (next != null) {
                next.requestFocus(View.FOCUS_DOWN, null);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (needShake(View.FOCUS_LEFT)) {
                AnimateTools.beginShakeHorAnimation(viewFocus);
                return true;
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (needShake(View.FOCUS_RIGHT)) {
                AnimateTools.beginShakeHorAnimation(viewFocus);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The horizontal counterpart of handleUpAndDown: left and right move or shake at the ends,
     * while up and down only shake, as the policy allows.
     */
    private boolean handleLeftAndRight(int keyCode, int position,
                                       View viewFocus, RecyclerView recyclerView) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (position <= 0) { // 第一个视图上按向左按键
                // 根据配置震动
                if (needShake(View.FOCUS_LEFT)) {
                    AnimateTools.beginShakeHorAnimation(viewFocus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(recyclerView, viewFocus, View.FOCUS_LEFT);
            if (next != null) {
                next.requestFocus(View.FOCUS_LEFT, null);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (position >= recyclerView.getLayoutManager().getItemCount() - 1) { // 最后一个视图上按向右按键
                // 根据配置震动
                if (needShake(View.FOCUS_RIGHT)) {
                    AnimateTools.beginShakeHorAnimation(viewFocus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(recyclerView, viewFocus, View.FOCUS_RIGHT);
            if (next != null) {
                next.requestFocus(View.FOCUS_RIGHT, null);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (needShake(View.FOCUS_UP)) {
                AnimateTools.beginShakeVerAnimation(viewFocus);
                return true;
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (needShake(View.FOCUS_DOWN)) {
                AnimateTools.beginShakeVerAnimation(viewFocus);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Protected so that subclasses can change which positions count as valid. Rejects a null
     * adapter and anything outside [0, itemCount). For example, with 5 items, both 5 and -1 fail.
     */
    protected boolean checkPosition(int position, RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        return position >= 0 && position < adapter.getItemCount();
    }

    /**
     * Sorts by descending x+y, adding the parent's x+y when the parent is not mRootView. This puts
     * the bottom-right-most item first, and ties fall back to ascending x. Example: compare(A at
     * 0,0 with B at 200,0) gives (int)(200-0) > 0, so B comes first. Differences are truncated to
     * int.
     */
    public static class ItemSortComparator implements Comparator<View> {
        public View mRootView;

        public ItemSortComparator(View mRootView) {
            this.mRootView = mRootView;
        }

        @Override
        public int compare(View itemA, View itemB) {
            float positionA = itemA.getY() + itemA.getX();
            float positionB = itemB.getY() + itemB.getX();
            if (itemA.getParent() instanceof ViewGroup && itemA.getParent() != mRootView) {
                positionA = positionA + ((ViewGroup) itemA.getParent()).getY()
                        + ((ViewGroup) itemA.getParent()).getX();
            }
            if (itemB.getParent() instanceof ViewGroup && itemB.getParent() != mRootView) {
                positionB = positionB + ((ViewGroup) itemB.getParent()).getY()
                        + ((ViewGroup) itemB.getParent()).getX();
            }
            if (positionA == positionB) {
                return (int) (itemA.getX() - itemB.getX());
            }
            return (int) (positionB - positionA);
        }
    }

    /**
     * Sorts by ascending x, then ascending y, so the left-most and then top-most item comes first.
     * It picks the jump target on the last row.
     */
    public static class LastLineSortComparator implements Comparator<View> {
        @Override
        public int compare(View itemA, View itemB) {
            if (itemA.getX() == itemB.getX()) {
                return (int) (itemA.getY() - itemB.getY());
            }
            return (int) (itemA.getX() - itemB.getX());
        }
    }

    /**
     * Implemented by presenter view holders. It exposes the view that should take focus when a
     * right move enters the item, as read by findRightNextFocus.
     */
    public interface ITemplateFocusAction {
        View getFirstLayout();
    }

    /**
     * dispatchKeyEvent calls onLongPressKeyEvent first with the long-press result, then returns
     * whatever onDispatchKeyEvent returns. onKeyUnhandledMove also sends synthetic DPAD down
     * events to onDispatchKeyEvent; for left, right and down, true means consumed and no shake.
     */
    public interface HandlerEventListener {
        boolean onDispatchKeyEvent(
                View view,
                KeyEvent event);

        void onLongPressKeyEvent(
                KeyEvent event,
                boolean isLongPress);

    }

}
