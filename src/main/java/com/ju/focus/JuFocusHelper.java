/*
 * Relays focus moves to the JuFocusInterface views that lie between each focused view and their
 * lowest common ancestor. After addGlobalFocusListener, each global focus change walks up from the
 * old focus calling onLostFocus, then up from the new focus calling onEnterFocus, stopping below
 * the shared ancestor. The direction passed along comes from the last key event handed to
 * dispatchKeyEvent, kept in a static field shared by all instances. The host must forward key
 * events before focus moves for that direction to match.
 */
package com.ju.focus;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class JuFocusHelper {

    /**
     * Holds only the most recently added listener, and removeGlobalFocusListener detaches this
     * one, so each add should be paired with a remove on the same view tree before adding again.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mGloabalListiner;

    public void removeGlobalFocusListener(View view) {
        view.getViewTreeObserver().removeOnGlobalFocusChangeListener(mGloabalListiner);
    }

    public void addGlobalFocusListener(View view) {

        mGloabalListiner = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {

                // Null unless both views exist and some JuFocusInterface is among them or their
                // visited ancestors, so focus moves with no such view produce no callbacks.
                ViewParent parent = lowestCommonAncestor(oldFocus, newFocus);
                if (parent != null ) {

                    int direction = getDirection(mLastKeyEvent);

                    // Lost callbacks run first, bottom-up starting from the old view itself, then
                    // enter callbacks bottom-up from the new view; the common ancestor gets
                    // neither.
                    View item = oldFocus;
                    //遍历到共同父节点就停止
                    while (item != null && item != parent) {
                        if (item instanceof JuFocusInterface) {
                            ((JuFocusInterface)item).onLostFocus(oldFocus, newFocus, direction);
                        }

                        item = getParent(item);
                    }

                    item = newFocus;
                    //遍历到共同父节点就停止
                    while (item != null && item != parent) {
                        if (item instanceof JuFocusInterface) {
                            ((JuFocusInterface)item).onEnterFocus(oldFocus, newFocus, direction);
                        }
                        item = getParent(item);
                    }
                }
            }
        };

        view.getViewTreeObserver().addOnGlobalFocusChangeListener(mGloabalListiner);
    }

    private static KeyEvent mLastKeyEvent;
    public void dispatchKeyEvent(KeyEvent event) {
        // Only the latest event is kept, whatever its action, and it is overwritten on every call.
        mLastKeyEvent = event;
    }

    /**
     * Climbs both parent chains in lockstep, recording every parent seen in one set; the first
     * parent met twice, or reached by both chains in the same step, is the answer. For node1 under
     * P1 under R and node2 directly under R, step one records P1 and R, and step two finds p1 = R
     * already in the set and returns R.
     */
    private ViewParent lowestCommonAncestor(View node1, View node2){

        if (node1 == null || node2 == null) {
            return null;
        }

        //记录两个节点已遍历过的父节点
        Set<ViewParent> parent1s = new HashSet<>();
        ViewParent p1 = node1.getParent();
        ViewParent p2 = node2.getParent();

        // Switched on by either node or any parent checked before the match; if it is still off
        // when the ancestor is found, null is returned.
        boolean bJuFocusInterface = (node1 instanceof JuFocusInterface) || (node2 instanceof JuFocusInterface);

        //找出两个节点的共同父节点就返回，路径上没有JuFocusInterface时返回null
        while (p1 != null || p2 != null) {
            if (p1 == p2) {
                if (bJuFocusInterface) {
                    return p1;
                }
                return null;
            }
            if (p1 instanceof JuFocusInterface) {
                bJuFocusInterface = true;
            }
            if(p1!=null){
                //前面父节点已经找到过代表共同父节点，直接返回
                if (parent1s.contains(p1)) {
                    return bJuFocusInterface ? p1 : null;
                }
                //记录p1的父节点
                parent1s.add(p1);
                p1 = p1.getParent();
            }
            if (p2 instanceof JuFocusInterface) {
                bJuFocusInterface = true;
            }
            if(p2!=null){
                //前面父节点已经找到过代表共同父节点，直接返回
                if(parent1s.contains(p2)) {
                    return bJuFocusInterface ? p2 : null;
                }
                //记录p2的父节点
                parent1s.add(p2);
                p2 = p2.getParent();
            }
            // Logs on every pass of the loop.
            LogUtil.i("TestLinearLayout", "test ", p1, p2);
        }
        return null;
    }

    /**
     * Steps up only while the parent is a View, so a non-View parent at the top of the hierarchy
     * ends the upward walks.
     */
    private View getParent(View itemView) {
        if (itemView == null) {
            return null;
        }
        ViewParent parent = itemView.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;

    }

    /**
     * Only the four D-pad keys pressed without modifiers map to View.FOCUS_LEFT, FOCUS_RIGHT,
     * FOCUS_DOWN or FOCUS_UP; anything else, including a null event, gives 0.
     */
    private int getDirection(KeyEvent keyEvent) {
        if (keyEvent == null) {
            return 0;
        }
        int direction = 0;

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (keyEvent.hasNoModifiers()) {
                    direction = View.FOCUS_LEFT;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (keyEvent.hasNoModifiers()) {
                    direction = View.FOCUS_RIGHT;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (keyEvent.hasNoModifiers()) {
                    direction = View.FOCUS_DOWN;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (keyEvent.hasNoModifiers()) {
                    direction = View.FOCUS_UP;
                }
                break;
        }
        return direction;
    }

}
