/*
 * Shows one horizontal, scrollable row of keyword labels from a RowEntity, with item events passed
 * to the given IKeyWordFilterEditorRowItemEvent through KeywordFilterRowAdapter. Every helper
 * turns a keyword into an adapter position with mLabels.indexOf and finds the laid-out child
 * through the cached layout manager. When that child is not laid out yet, the focus helpers scroll
 * to the position and retry 200 ms later. The selection helpers recolor the child's
 * tv_keyword_editor text and keep the adapter's selected position in step. Left or right moves
 * that find no target shake the focused view and stay inside the row.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

/**
 * 关键字筛选每一行的布局视图，它是作为View被加入到一个父类ViewGroup里面.
 */
public class KeyWordFilterEditorRowView extends HorizontalGridView {
    private static final String TAG = "KeyWordFilterEditorRowView";


    /**
     * Read once at the end of the constructor, after setAdapter; every position lookup below goes
     * through it.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private KeyWordFilterEditorEntity.RowEntity mRowEntity;
    /**
     * Its selected position is set to the chosen label's index, or -1 once the row's choice is
     * cleared.
     */
    private KeywordFilterRowAdapter mRomAdapter;


    public KeyWordFilterEditorRowView(Context context, KeyWordFilterEditorEntity.RowEntity rowEntity, IKeyWordFilterEditorRowItemEvent event) {
        super(context);

        setFocusable(true);
        // 支持子控件越界显示,放大效果;
        setClipChildren(false);
        setClipToPadding(false);

        //初始化传参
        mRowEntity = rowEntity;
        //绑定适配器，绑定数据源
        mRomAdapter = new KeywordFilterRowAdapter(context, mRowEntity, event);
        // Item spacing is given to KeyWordSpaceItemDecoration; the fading edge is 60 pixels wide
        // on each side.
        addItemDecoration(new KeyWordSpaceItemDecoration(0));
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(60);
        setAdapter(mRomAdapter);

        // With no item animator, adapter changes are applied without change animations.
        setItemAnimator(null);
        setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mLayoutManager = getLayoutManager();

    }

    /**
     * Returns true only when the target was off-screen and focus was deferred. Example: keyword at
     * index 7 not laid out, so it scrolls to 7 and focuses that child 200 ms later. An empty
     * keyword or a child already present returns false.
     */
    public boolean obtainFocusIfDelayed(String keyword){
        if(TextUtils.isEmpty(keyword)){//如果没有关键词，那么直接获取第一个;从左向右
            //如果当前行没有关键字，那么选中第一个
            View view = mLayoutManager.getChildAt(0);
            if (view != null) view.requestFocus();
            return false;
        }
        //当前行有关键字
        int pos = mRowEntity.mLabels.indexOf(keyword);
        View child = mLayoutManager.findViewByPosition(pos);
        if (child != null) {
            // child 存在，直接获取焦点
            child.requestFocus();
        } else {
            // child 未创建，先滚动到目标位置，然后延迟 200ms 再获取焦点
            mLayoutManager.scrollToPosition(pos);
            // The delay gives layout time to create the child after the scroll; if it still does
            // not exist, focus is left where it was.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    View delayedChild = mLayoutManager.findViewByPosition(pos);
                    if (delayedChild != null) {
                        delayedChild.requestFocus();
                    }
                }
            }, 200);
            return true;
        }
        return false;

    }

    /**
     * Takes an adapter position, not a keyword. In touch mode requestFocusFromTouch is used,
     * because a plain requestFocus can be refused while touch mode is active.
     */
    public void requestFocusAtKeyword(int select){

        View child = mLayoutManager.findViewByPosition(select);
        if (child != null) {
            // child 存在，直接获取焦点
            if (child.isInTouchMode()) {
                child.requestFocusFromTouch();
            } else
                child.requestFocus();
        } else {
            // child 未创建，先滚动到目标位置，然后延迟 200ms 再获取焦点
            mLayoutManager.scrollToPosition(select);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    View delayedChild = mLayoutManager.findViewByPosition(select);
                    if (delayedChild != null) {
                        if (delayedChild.isInTouchMode()) {
                            delayedChild.requestFocusFromTouch();
                        } else
                            delayedChild.requestFocus();
                    }
                }
            }, 200);
        }


    }

    /**
     * Has no scroll fallback: if the keyword's child is not laid out, nothing happens.
     */
    public void obtainFocusNoDelay(String keyword){

        int pos = mRowEntity.mLabels.indexOf(keyword);
        View child = mLayoutManager.findViewByPosition(pos);
        if (child != null) {
            // child 存在，直接获取焦点
            child.requestFocus();
        }

    }

    /**
     * Only laid-out children are recolored; the adapter is given the new position even when the
     * child is off-screen.
     */
    public void setEditorItemSelected(String lastSelected, String selected){
        LogUtil.d(TAG, "setEditorItemSelected lastSelect=", lastSelected, ", currentSelect=", selected);

        //取消上一次选中项的高亮
        if(lastSelected != null){
            View child = mLayoutManager.findViewByPosition(mRowEntity.mLabels.indexOf(lastSelected));
            if(child != null){

                TextView keywordTextView = child.findViewById(R.id.tv_keyword_editor);
                keywordTextView.setTextColor(CommonStyleHelper.getInstance().getTextColorUnFocusId());

            }
        }

        //选中当前项
        if(selected != null){

            mRomAdapter.setCurrentSelectPos(mRowEntity.mLabels.indexOf(selected));
            View child = mLayoutManager.findViewByPosition(mRowEntity.mLabels.indexOf(selected));
            if(child != null){
                // Focus is moved only for a pointer click; in key mode the focus stays where it
                // is.
                if(child.isInTouchMode()){//说明是鼠标点击
                    child.requestFocusFromTouch();
                }

                TextView selectKeywordTextView = child.findViewById(R.id.tv_keyword_editor);
                selectKeywordTextView.setTextColor(CommonStyleHelper.getInstance().getTextColorFocusId());
            }

        }

    }

    /**
     * The adapter position is reset to -1 even when select is null.
     */
    public void clearEditorSelected(String select){
        if(select != null){
            View child = mLayoutManager.findViewByPosition(mRowEntity.mLabels.indexOf(select));
            if(child != null){
                TextView keywordTextView = child.findViewById(R.id.tv_keyword_editor);
                keywordTextView.setTextColor(keywordTextView.getResources().getColor(CommonStyleHelper.getInstance().getTextColorUnFocusId()));

            }
        }
        mRomAdapter.setCurrentSelectPos(-1);
    }



    /**
     * Left or right with no focus target inside the row is consumed after a shake, so focus cannot
     * leave the row sideways; up and down use the default search.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if ((direction == View.FOCUS_LEFT) || (direction == View.FOCUS_RIGHT)) {
            UnifiedViewTool.shakeAnimation(direction, focused);
            return true;
        }else {
            return super.dispatchUnhandledMove(focused,direction);

        }

    }
}
