/*
 * Stacks one keyword row per RowEntity and walks the user down through them one row at a time.
 * mRowViews and mTagArray are parallel lists, so index i in both is the same row, and
 * mKeywordsSelected maps each row tag to its chosen label. Choosing an item, or pressing down,
 * records the choice, reports it to IKeywordsEditorViewEvent, moves focus to the next visible row
 * and hides the current row. Pressing up shows the row above again. The host receives edge events:
 * up from the first row, down past the last visible row, and left from a first item. The key and
 * focus methods index into the lists, so fillLabels must run first; removeAllKeyWords empties
 * them.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关键字筛选器布局，多个关键字筛选单行布局，需要传入每一行的RowView.
 */
public class KeyWordFilterEditorView extends LinearLayout implements IKeyWordFilterEditorRowItemEvent {
    private Context mContext;
    /**
     * Same order as mTagArray; rows are found by mTagArray.indexOf(tag), so a repeated tag always
     * resolves to its first row.
     */
    private ArrayList<KeyWordFilterEditorRowView> mRowViews;
    /**
     * Keyed by row tag; a missing or empty value means the row has no choice yet.
     */
    private HashMap<String, String> mKeywordsSelected;//记录每一行分类里面选中的item
    private ArrayList<String> mTagArray;
    private IKeywordsEditorViewEvent mEvent;

    public KeyWordFilterEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowViews = new ArrayList<>();
        mTagArray = new ArrayList<>();
        mKeywordsSelected = new HashMap<>();
        mContext = context;
    }

    public void setEvent(IKeywordsEditorViewEvent event){
        mEvent = event;
    }

    /**
     * The tag must be one added by fillLabels; otherwise indexOf gives -1 and mRowViews.get
     * throws.
     */
    public void makeVisible(String tag, int v){
        int index = mTagArray.indexOf(tag);
        KeyWordFilterEditorRowView rowView = mRowViews.get(index);
        rowView.setVisibility(v);
    }


    /**
     * 将编辑器筛选内容进行装载监听，以及绑定view.
     *
     */
    public void fillLabels(KeyWordFilterEditorEntity keywordFilterEditorEntity){
        if(keywordFilterEditorEntity == null){
            return;
        }
        if(keywordFilterEditorEntity.mRowLabels.size() == 0){
            return;
        }
        // Appends rows without clearing the existing ones; call removeAllKeyWords before
        // refilling.
        for(int index=0; index< keywordFilterEditorEntity.mRowLabels.size(); index++){
            KeyWordFilterEditorEntity.RowEntity rowEntity = keywordFilterEditorEntity.mRowLabels.get(index);
            LinearLayout.LayoutParams keywordsFilterRowlLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row but the last gets a 32 px bottom margin, so the gap appears only between
            // rows.
            if (index != keywordFilterEditorEntity.mRowLabels.size()-1) {
                keywordsFilterRowlLP.setMargins(0 ,0,0,32);
            }
            KeyWordFilterEditorRowView rowView = new KeyWordFilterEditorRowView(mContext, rowEntity, this);

            mRowViews.add(rowView);
            mTagArray.add(rowEntity.mTag);
            this.addView(rowView,keywordsFilterRowlLP);
        }
    }

    /**
     * Walks the rows in order and skips rows with no choice. Example: tags [genre, year, area]
     * with choices {genre: Action, area: US} give "Action  US", with two spaces only between
     * non-empty parts.
     */
    public String buildConditionsWords(){
        StringBuilder sb = new StringBuilder("");
        for(int i=0;i<mTagArray.size();i++){
            String keyword = mKeywordsSelected.get(mTagArray.get(i));
            if(!TextUtils.isEmpty(keyword)){
                if(!TextUtils.isEmpty(sb.toString())){
                    keyword = "  " + keyword;
                }
                sb.append(keyword);
            }

        }
        return sb.toString();
    }

    /**
     * Returns false only when there are no rows. Otherwise it focuses the first visible row's
     * choice, or that row's first laid-out item when it has none.
     */
    public boolean onEnterFocus(){
        if(mRowViews.size() == 0){
            return false;
        } else {
            // This helper returns 0 rather than -1 when no row is visible, so row 0 is used then.
            int firstVisibleRow = findFirstVisibleRowIndex();
            if (firstVisibleRow == -1) return false;
            String first = mKeywordsSelected.get(mTagArray.get(firstVisibleRow));
            mRowViews.get(firstVisibleRow).obtainFocusIfDelayed(first);
            return true;
        }
    }

    /**
     * Shows and focuses the last row; needs at least one row, because get(size()-1) throws on an
     * empty list.
     */
    public boolean onEnterFocusFromBottom(){
        //默认焦点在最底部筛选上
        mRowViews.get(mRowViews.size()-1).setVisibility(View.VISIBLE);
        mRowViews.get(mRowViews.size()-1).obtainFocusIfDelayed( mKeywordsSelected.get(mTagArray.get(mRowViews.size()-1)));

        return true;
    }
    @Override
    public void onEditorRowItemSelect(View view, String rowLabelTag, String selectItem, String tagKey, String labelKey, String type) {
        String lastSelect = mKeywordsSelected.get(rowLabelTag);
        mRowViews.get(mTagArray.indexOf(rowLabelTag)).setEditorItemSelected(lastSelect, selectItem);
        mKeywordsSelected.put(rowLabelTag,selectItem);

        mEvent.onEditorViewItemClick(rowLabelTag, selectItem, tagKey, labelKey, type);

        // Looks only at rows below; -1 means none is visible, so the host receives the down event.
        int nextVisibleRow = findDownNextVisibleRowIndex(mTagArray.indexOf(rowLabelTag));
        //如果没找到向下的节点，事件交给父控件；
        if(nextVisibleRow == -1){
            mEvent.onEditorViewKeyDown();
        }else{
            //如果下一个有选择项，那么选中，否则将焦点转移
            String next = mKeywordsSelected.get(mTagArray.get(nextVisibleRow));

            // If the next row has no choice, its first laid-out item gets focus; if no item is
            // laid out, a normal downward focus search from the clicked view is used.
            if(TextUtils.isEmpty(next)){

                //焦点移到下一行第一项，没有则向下查找
                if(mRowViews.get(nextVisibleRow) != null &&  mRowViews.get(nextVisibleRow).getChildAt(0)!= null){

                    mRowViews.get(nextVisibleRow).getChildAt(0).requestFocus();
                }else{
                    View getNextView  = view.focusSearch(FOCUS_DOWN);
                    if(getNextView!=null){
                        getNextView.requestFocus();
                    };
                }

            }else{
                mRowViews.get(nextVisibleRow).obtainFocusNoDelay(next);
            }
        }
        //当前view消失，父类重新排版
        mRowViews.get(mTagArray.indexOf(rowLabelTag)).setVisibility(View.GONE);
    }

    public int getRowCounts(){
        return mRowViews.size();
    }

    @Override
    public boolean onEditorRowItemKeyEvent(View focusedView, KeyWordFilterEditorEntity.RowEntity rowDataEntity, int keyCode, KeyEvent keyEvent, int currentFocusPosition) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {//不是按下事件
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {//向右焦点移动
            int index = mTagArray.indexOf(rowDataEntity.mTag);
            //查找mGridView当前焦点所在位置
            KeyWordFilterEditorRowView horizontalGridView = mRowViews.get(index);
            LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalGridView.getLayoutManager();
            int lastItemIndex = layoutManager.findLastCompletelyVisibleItemPosition();
            // Example with 10 labels and positions 0–4 fully visible: focus at 4 scrolls to 5 and
            // returns false, so normal focus movement still runs. Focus at 9 shakes and consumes.
            if (currentFocusPosition == lastItemIndex && currentFocusPosition < rowDataEntity.mLabels.size() - 1) {//处于最后一项的情况
                horizontalGridView.scrollToPosition(currentFocusPosition + 1);
            } else if(currentFocusPosition == rowDataEntity.mLabels.size()-1){//已经处于最后一项，那么消化事件
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), focusedView);
                return true;
            }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {//向下键移动
            int index = mTagArray.indexOf(rowDataEntity.mTag);
            //设置默认选择第一项;都没有选择，那么默认选择第一项
            String selected = mKeywordsSelected.get(rowDataEntity.mTag);
            if(TextUtils.isEmpty(selected)){
                mKeywordsSelected.put(rowDataEntity.mTag,rowDataEntity.mLabels.get(0));
                mEvent.onEditorViewItemClick(rowDataEntity.mTag, rowDataEntity.mLabels.get(0), rowDataEntity.mTagKey, rowDataEntity.mLabelCodes.get(0), rowDataEntity.mType);
                //设置选中为第一项;//选中框回收
                mRowViews.get(index).setEditorItemSelected(selected, rowDataEntity.mLabels.get(0));
            }

            // Focus is moved before the current row is hidden below.
            int nextVisibleRow = findDownNextVisibleRowIndex(index);

            //如果没有向下的节点，事件交给父控件；
            if(nextVisibleRow == -1){
                mEvent.onEditorViewKeyDown();
            }else{
                //如果下一个有选择项，那么选中，否则将焦点移动
                String next = mKeywordsSelected.get(mTagArray.get(nextVisibleRow));

                if(TextUtils.isEmpty(next)){
                    if(mRowViews.get(nextVisibleRow) != null && mRowViews.get(nextVisibleRow).getChildAt(0) != null){
                        mRowViews.get(nextVisibleRow).getChildAt(0).requestFocus();
                    }else{
                        View getNextView = focusedView.focusSearch(FOCUS_DOWN);
                        if(getNextView!=null){
                            getNextView.requestFocus();
                        };
                    }

                }else{
                    mRowViews.get(nextVisibleRow).obtainFocusNoDelay(next);
                }
            }
            //消失
            mRowViews.get(index).setVisibility(GONE);
            return true;
        }


        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {//向左焦点移动
            int index = mTagArray.indexOf(rowDataEntity.mTag);
            //查找mGridView当前焦点所在位置
            KeyWordFilterEditorRowView horizontalGridView = mRowViews.get(index);
            LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalGridView.getLayoutManager();
            int firstItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Mirrors the right key: it scrolls one item back at the first fully visible item. At
            // position 0 the host's left handler runs and the event is consumed.
            if (currentFocusPosition == firstItemIndex && currentFocusPosition > 0) {//处于第一项的情况
                horizontalGridView.scrollToPosition(currentFocusPosition - 1);
            } else if(currentFocusPosition == 0){//已经处于第一项，回到列表侧边栏
                mEvent.onEditorViewKeyLeft();
                return true;
            }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {//向上焦点移动
            //获取操作的是第几行；
            int rowindex = mTagArray.indexOf(rowDataEntity.mTag);
            //如果不是第一行，那么展示上一行
            if(rowindex == 0){
                mEvent.onEditorViewKeyUp();
                return true;
            }else{
                mRowViews.get(rowindex-1).setVisibility(VISIBLE);
                //默认焦点
                mRowViews.get(rowindex-1).obtainFocusIfDelayed(mKeywordsSelected.get(mTagArray.get(rowindex-1)));


            }
            return true;
        }
        // Any other key is left to default handling.
        return false;
    }

    //从顶部开始找最近一个可见的contentview
    private int findFirstVisibleRowIndex(){
        // Defaults to 0, so it also returns 0 when no row is visible.
        int index = 0;
        for(int i=0;i<mRowViews.size();i++){
            if(mRowViews.get(i).getVisibility() == VISIBLE){
                index = i;
                break;
            }
        }
        return index;
    }

    //从底部开始找最近一个可见的contentview
    private int findLastVisibleRowIndex(){
        // Defaults to the last index, which is -1 for an empty list and the last row when none is
        // visible.
        int index = mRowViews.size() - 1;
        for(int i=mRowViews.size()-1;i>=0;i--){
            if(mRowViews.get(i).getVisibility() == VISIBLE){
                index = i;
                break;
            }
        }
        return index;
    }
    //向上做最近一个状态为可见的view index
    private int findUpNextVisibleRowIndex(int lastIndex){
        // Returns -1 when no row above lastIndex is visible.
        int index = -1;
        for(int i=lastIndex-1;i>=0;i--){
            if(mRowViews.get(i).getVisibility() == VISIBLE){
                index = i;
                break;
            }
        }
        return index;
    }

    //向下做最近一个状态为可见的view index
    private int findDownNextVisibleRowIndex(int lastIndex){
        // Example with rows [visible, gone, visible]: from 0 it returns 2, from 2 it returns -1.
        int index = -1;
        for(int i=lastIndex+1;i<mRowViews.size();i++){
            if(mRowViews.get(i).getVisibility() == VISIBLE){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Only VISIBLE rows are counted; GONE and INVISIBLE rows are not.
     */
    public int findVisibleCounts(){
        int count = 0;
        for(int i=0;i<mRowViews.size();i++){
            if(mRowViews.get(i).getVisibility() == VISIBLE){
                count = count +1;
            }
        }
        return count;
    }


    /**
     * The label must be a known row tag; this clears the row's highlight and adapter position,
     * then forgets the choice, and leaves the row's visibility unchanged.
     */
    public void removeKeyWords(String label){
        mRowViews.get(mTagArray.indexOf(label)).clearEditorSelected(mKeywordsSelected.get(label));
        mKeywordsSelected.remove(label);

    }

    /**
     * Drops all choices, row references, tags and child views, so fillLabels can rebuild from
     * scratch.
     */
    public void removeAllKeyWords(){
        if(mKeywordsSelected != null){
            mKeywordsSelected.clear();
        }

        if(mRowViews != null){
            mRowViews.clear();
        }

        if(mTagArray != null){
            mTagArray.clear();
        }
        removeAllViews();
    }

    /**
     * Host callbacks: edge moves out of the editor, and each recorded choice with its tag key,
     * label code and type.
     */
    public interface IKeywordsEditorViewEvent {
        void onEditorViewKeyUp();
        void onEditorViewKeyDown();
        void onEditorViewKeyLeft();
        void onEditorViewItemClick(String label, String select,String tagKey, String labelKey, String type);
    }
}
