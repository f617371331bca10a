/*
 * Lays tabs out left to right with a fixed gap and hides every tab that would overflow the width
 * or lies beyond the data count set by setDataCount. Measuring takes the parent's width and the
 * height of the last measured child. Each layout pass gives children fresh ids, clears their right
 * focus links, points the first visible tab's left focus at itself and reports the last placed tab
 * to the listener. count() estimates a tab's width from its label, and focus never enters children
 * in touch mode.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class T89TabLayout extends LinearLayout {

    /**
     * Pixel size used only by the paint in count().
     */
    int textSize;
    /**
     * Gap placed between laid-out tabs; count() adds two or three of these per tab.
     */
    int margin;
    TextPaint textPaint=new TextPaint();
    String TAG="T89TabLayout";
    onLastOneConfirmListener listener;
    /**
     * Number of data items; children at or beyond it are never shown, and it starts at 0 so
     * nothing shows until setDataCount is called.
     */
    int count;

    public T89TabLayout(Context context) {
        super(context);
        init(context);
    }

    public T89TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public T89TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources=MdUiResourceManager.getResources(context);
        textSize= (int) resources.getDimension(R.dimen.dimen_28);
        margin= (int) resources.getDimension(R.dimen.dimen_36);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth=MeasureSpec.getSize(widthMeasureSpec);
        // Only the first min children are measured; with count 0 the measured height is 0.
        int min=Math.min(getChildCount(),count);
        int lastHeight=0;
        for(int i=0; i<min;i++){
            View view =getChildAt(i);
            // Both specs are 0, which is UNSPECIFIED with size 0, so each child takes its natural
            // size whatever the parent allows.
            view.measure(0,0);
            lastHeight = view.getMeasuredHeight();
        }
        // The height comes from the last measured child, not the tallest one.
        setMeasuredDimension(totalWidth,lastHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count=getChildCount();
        int maxWidth=r-l;
        int minWidth=Math.min(count,this.count);
        int row=0;
        int length=0;
        int currentIndex;
        for(row=0;row<count;row++){
            View view =getChildAt(row);
            //每次layout之后都要刷新一下焦点关系，以防错乱
            view.setId(View.generateViewId());
            view.setNextFocusRightId(View.NO_ID);
            if (length>maxWidth||row>=minWidth){
                view.setVisibility(GONE);
                break;
            }else{
                int width= view.getMeasuredWidth();
                int height=view.getMeasuredHeight();
                // Example: width 500, margin 36, widths 100, 120 and 200 give running ends 100,
                // 256 and 492, placed at 0–100, 136–256 and 292–492; a fourth tab 50 wide would
                // reach 578 and be hidden.
                length+=width+(row==0?0:margin);
                if (length<=maxWidth) {
                    view.setVisibility(VISIBLE);
                    view.layout(length - width, 0, length, height);
                }else{
                    view.setVisibility(GONE);
                    break;
                }
            }
        }
        // row is the first child not placed, or the child count, so row-1 is the last placed tab;
        // it is clamped to 0 when nothing fit.
        currentIndex=row-1;
        currentIndex=Math.max(currentIndex,0);
        //放不下的子view全部隐藏
        for (int index=row;index<count;index++){
            View view =getChildAt(index);
            view.setNextFocusRightId(View.NO_ID);
            view.setVisibility(GONE);
            view.layout(0,0,0,0);
        }
        // The first tab's left focus points at itself, so pressing left on it keeps focus there.
        setFirstChildLeftFocus();
        View lastView = getChildAt(currentIndex);
        // Runs on every layout pass, and only when the reported tab is visible; if even the first
        // tab did not fit, no callback happens.
        if (listener!=null&&lastView!=null&&lastView.getVisibility()==VISIBLE){
            listener.onLastOneConfirm(lastView,currentIndex);
        }
    }

    private void setFirstChildLeftFocus() {
        View firstChild = getChildAt(0);
        if(firstChild!=null&&firstChild.getVisibility() == VISIBLE){
            firstChild.setNextFocusLeftId(firstChild.getId());
        }
    }

    public void setDataCount(int count) {
        this.count=count;
    }

    public void setOnLastOneConfirmListener(onLastOneConfirmListener listener) {
        this.listener=listener;
    }

    public int count(int index,String tabName,int current){
        textPaint.measureText(tabName);
        Rect rect=new Rect();
        textPaint.getTextBounds(tabName,0,tabName.length(),rect);
        // Example with margin 36: a first tab whose label bounds are 80 wide and current 0 gives
        // 152; a second 80-wide label with current 152 gives 340.
        int length=index==0? current+rect.width()+margin*2:current+rect.width()+margin*3;
        LogUtil.i(TAG,"totalLength = ", length);
        return length;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        //触摸模式下不把焦点交给子view
        if (JuHoverHelper.sTouchMode){
            return false;
        }else{
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    public interface onLastOneConfirmListener {
        void onLastOneConfirm(View view,int position);
    }
}
