/*
 * Builds a keyword editor panel once from row entities: a left column of tag labels, a 1px
 * divider, and a right column of KeyWordFilterEditorRowView rows that report back to this view.
 * Parallel lists keep the rows and their tags in the same order, a map holds the name last
 * selected in each tag, and another map holds the condition for each selection key. A row
 * selection updates this state, marks the new item in its row and forwards it to the editor event.
 * Up and down keys move focus between rows or, at the first and last rows, hand off to the editor
 * event.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeywordFilterPopupView extends LinearLayout implements IKeyWordFilterEditorRowItemEvent{

    private final static String TAG = "KeywordFilterPopupView";

    /**
     * Filled together with mTagArray in fillKeyword, so index i in both lists is the same row; tag
     * lookups use indexOf, which resolves a duplicated tag to its first row.
     */
    private ArrayList<KeyWordFilterEditorRowView> mRowViews = new ArrayList<>();
    // tag list
    private ArrayList<String> mTagArray = new ArrayList<>();
    /**
     * Maps each tag to the display name selected last in that row.
     */
    private HashMap<String, String> mKeywordsSelected = new HashMap<>();
    // tag map
    private HashMap<String, KeyWordCondition> mConditionMap = new HashMap<>();

    /**
     * Must be set through setEvent before any selection or boundary key arrives.
     */
    private KeyWordFilterEditorView.IKeywordsEditorViewEvent mEvent;

    public KeywordFilterPopupView(Context context) {
        super(context);
        init();
    }

    public KeywordFilterPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void fillKeyword(List<KeyWordFilterEditorEntity.RowEntity> list) {

        // Builds only once: an empty list, or a panel that already has children, leaves the view
        // unchanged.
        if (list == null || list.size() == 0) {
            LogUtil.w(TAG, "fillKeyword, list=", list);
            return;
        } else if(getChildCount() > 0) {
            LogUtil.w(TAG, "fillKeyword, has child view");
            return;
        }

        final Context context = getContext();
        Resources resources = getResources();
        // These sizes are read once, outside the loop, and are shared by every row.
        final int dimen120Px = resources.getDimensionPixelSize(R.dimen.dimen_120);
        final int dimen84Px = resources.getDimensionPixelSize(R.dimen.dimen_84);
        final int dimen65Px = resources.getDimensionPixelSize(R.dimen.dimen_65);
        final int dimen60Px = resources.getDimensionPixelSize(R.dimen.dimen_60);
        final int dimen50Px = resources.getDimensionPixelSize(R.dimen.dimen_50);
        final int dimen48Px = resources.getDimensionPixelSize(R.dimen.dimen_48);
        final int dimen30Px = resources.getDimensionPixelSize(R.dimen.dimen_30);

        final int dimen28Px = resources.getDimensionPixelSize(R.dimen.dimen_28);

        final int dimen18Px = resources.getDimensionPixelSize(R.dimen.dimen_18);

        final LinearLayout leftParent = new LinearLayout(context);
        leftParent.setOrientation(LinearLayout.VERTICAL);
        leftParent.setGravity(Gravity.CENTER);

        final View divider = new View(context);
        divider.setBackgroundResource(R.drawable.common_imp_app_filter_keyword_divider);

        final LinearLayout rightParent = new LinearLayout(context);
        rightParent.setOrientation(LinearLayout.VERTICAL);

        for (int index = 0; index < list.size(); index++) {
            final KeyWordFilterEditorEntity.RowEntity rowEntity = list.get(index);

            LinearLayout.LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Every row except the last gets a bottom gap, so both columns end without trailing
            // space.
            if (index != list.size() - 1) {
                leftParams.setMargins(0,0,0,dimen48Px);
                rightParams.setMargins(0,0,0,dimen28Px);
            }

            ControllableMarqueeTV textView = new ControllableMarqueeTV(context);
            textView.setText(rowEntity.mTag);
            textView.setTextColor(getResources().getColor(R.color.color_F1F1F1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,dimen30Px);
            textView.setMaxWidth(dimen120Px);
            textView.setSingleLine();
            // A limit of -1 repeats the marquee forever, so a tag wider than the max width keeps
            // scrolling.
            textView.setMarqueeRepeatLimit(-1);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.resetEllipsize(true);
            textView.startMarqueeIfNeed();
            leftParent.addView(textView, leftParams);

            // Passing this view as the listener routes row selections and row key events back into
            // this class.
            KeyWordFilterEditorRowView rowView = new KeyWordFilterEditorRowView(context, rowEntity, this);

            mRowViews.add(rowView);

            mTagArray.add(rowEntity.mTag);

            rightParent.addView(rowView, rightParams);
        }

        //左侧
        LinearLayout.LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.setMargins(dimen84Px, dimen60Px, dimen48Px, dimen65Px);
        addView(leftParent, leftParams);

        //竖线
        LinearLayout.LayoutParams dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        dividerParams.width = 1; // 分割线宽1px
        dividerParams.setMargins(0, dimen60Px, 0, dimen65Px);
        addView(divider, dividerParams);

        //右侧
        LinearLayout.LayoutParams rightLayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLayParams.setMargins(dimen18Px, dimen50Px, dimen30Px, dimen50Px);
        addView(rightParent, rightLayParams);
    }

    public String buildConditionsWords() {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the text in row order, not selection order; for example, tags [Genre, Year] with
        // selections Year=2020 and Genre=Action give "Action/2020/", trailing slash included.
        for (int i = 0; i < mTagArray.size(); i++) {
            String childWords = mKeywordsSelected.get(mTagArray.get(i));
            if (!TextUtils.isEmpty(childWords)) {
                stringBuilder.append(childWords).append("/");
            }
        }
        return stringBuilder.toString();
    }


    public HashMap<String, KeyWordCondition> getConditions() {
        // Returns the live map, so callers see later selections.
        return mConditionMap;
    }

    public int getRowCounts() {
        return mRowViews.size();
    }

    public void setEvent(KeyWordFilterEditorView.IKeywordsEditorViewEvent e) {
        mEvent = e;
    }

    public void setDefaultFocusView(){
        // Requires at least one row, since get(0) on an empty list throws.
        KeyWordFilterEditorRowView rowView = mRowViews.get(0);
        if(rowView != null) {
            rowView.requestFocusAtKeyword(0);
        }
        LogUtil.i(TAG, "setDefaultFocusView, rowView=", rowView);
    }

    @Override
    public void onEditorRowItemSelect(View v, String tagType, String showName, String key, String value, String markType) {
        LogUtil.i(TAG, "onEditorRowItemSelect, view=",v, ", tagType=", tagType,", label=",showName
                ,",tagKey=",key,",tagCode=", value,", fieldType=", markType);
        // The previous name is passed so the row can unmark it; the tag must be one of the row
        // tags, because index -1 would make get throw.
        String old = mKeywordsSelected.get(tagType);
        int index = mTagArray.indexOf(tagType);
        mRowViews.get(index).setEditorItemSelected(old, showName);
        mKeywordsSelected.put(tagType , showName);
        // Keyed by the selection key, so a new selection with the same key replaces the earlier
        // condition.
        mConditionMap.put(key, new KeyWordCondition(value, markType));
        mEvent.onEditorViewItemClick(tagType, showName, key, value, markType);
    }

    // 处理上下键
    @Override
    public boolean onEditorRowItemKeyEvent(View v, KeyWordFilterEditorEntity.RowEntity rowEntity , int keyCode, KeyEvent event, int rowPosition) {
        LogUtil.d(TAG,"onEditorRowItemKeyEvent rowPosition="+rowPosition);
        // Only key-down events are handled; key-up events are not consumed.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            int index = mTagArray.indexOf(rowEntity.mTag);

            // At the first row, up leaves the panel through the editor event, and at the last row,
            // down does the same.
            if (index == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) { // 如果到达第一个和最后一个边界
                mEvent.onEditorViewKeyUp();
                return true;
            } else if (index == mTagArray.size() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                mEvent.onEditorViewKeyDown();
                return true;
            }

            int cur ;
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                cur = index - 1;
            } else {
                cur = index + 1;
            }

            // The target row receives its current selection, or null if none, so it can place
            // focus on that item.
            String selectWords = mKeywordsSelected.get(mTagArray.get(cur));

            KeyWordFilterEditorRowView rowView = mRowViews.get(cur);
            rowView.obtainFocusIfDelayed(selectWords);
            return true;
        }

        // Left, right and all other keys are left to normal handling.
        return false;
    }

    /**
     * Keeps the listener set through setOnKeyListener, so that dispatchKeyEvent can offer it each
     * key before the children see it.
     */
    private OnKeyListener mOnKeyListener;

    private void init() {
        setFocusableInTouchMode(true);
        setDividerDrawable(getResources().getDrawable(R.drawable.common_imp_app_divider_horizontal_gray));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(mOnKeyListener != null) {
            // A key the listener consumes stops here; any other key continues with the normal
            // dispatch.
            if(mOnKeyListener.onKey(this ,event.getKeyCode() , event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener keyListener) {
        super.setOnKeyListener(keyListener);
        mOnKeyListener = keyListener;
    }
}
