/*
 * Plays a short shake on the focused view when a focus move finds no target in that direction, as
 * at a list edge. The focused view can turn this off with a Boolean tag. For an AdapterView, the
 * selected child shakes instead. An Integer tag can hand the shake to an inner view by its ID.
 * dispatchUnhandledMove returns false on every path, so the move is always reported as unhandled.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ju.component.member.imp.R;

public class ShakeRelativeLayout extends RelativeLayout {

    public ShakeRelativeLayout(Context context) {
        super(context);
    }

    public ShakeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public  boolean  dispatchUnhandledMove(View focused, int direction) {
        //edge shake animation
        if(!super.dispatchUnhandledMove(focused, direction) && focused != null){
            // A tag set to false turns the shake off; a missing tag leaves it on.
            Object tag = focused.getTag(R.id.member_imp_tag_edge_shake_enable);
            if(tag != null && !((Boolean) tag)){   //not be shake when view's tag not be true
                return false;
            }
            if(focused instanceof AdapterView){ //AdapterView not work, get selectedView
                View currentSelectedView = ((AdapterView) focused).getSelectedView();
                if(currentSelectedView != null){
                    focused = currentSelectedView;
                }
            }
            //shake the inner view named by the tag, if any
            Object tagObj = focused.getTag(R.id.member_imp_tag_edge_shake_inner_view);
            // An ID other than NO_ID moves the shake to that descendant; findViewById can return
            // null, which the check below handles.
            if(tagObj != null && tagObj instanceof Integer){
                int tagInt = (int) tagObj;
                if(View.NO_ID != tagInt){
                    focused = focused.findViewById(tagInt);
                }
            }
            if(focused == null){
                return false;
            }
            //check it does be shaking
            Animation animation = focused.getAnimation();
            // A shake that is still running is not restarted, so repeated key presses neither
            // stack nor reset it.
            if( animation != null && animation.hasStarted() && !animation.hasEnded() ){
                return false;
            }
            shakeSelectedView(direction, focused);
        }
        // Returns false even after shaking, so the move still counts as unhandled for the caller.
        return false;
    }
    /**
     * 当边界时，对view进行上下左右晃动效果
     *
     * @param direction 焦点换到的方向
     * @param selectedView 当前视图
     */
    private void shakeSelectedView(int direction, View selectedView) {
        // 上下晃动效果
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {

            // Moves 4 pixels on Y; CycleInterpolator(2) swings the offset back and forth twice
            // over 500 ms and ends at 0.
            TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, 4);
            transAnim.setInterpolator(new CycleInterpolator(2));
            transAnim.setDuration(500);
            selectedView.startAnimation(transAnim);
        }
        // 左右晃动效果
        else {
            TranslateAnimation transAnim = new TranslateAnimation(0, 4, 0, 0);
            transAnim.setInterpolator(new CycleInterpolator(2));
            transAnim.setDuration(500);
            selectedView.startAnimation(transAnim);
        }
    }
}
