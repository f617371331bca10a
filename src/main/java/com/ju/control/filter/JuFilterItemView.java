/*
 * Focusable filter-row item wrapping one LinearGradientTextView whose colour follows the item
 * state. The text shows the focus colour while focused, the theme select colour array when
 * selected but unfocused, the normal colour otherwise, and the theme's disabled colour after
 * setEnabled(false). Dimensions are read once into static fields shared by all instances before
 * the first view lays out its text. An AnimationDrawHelper draws focus effects before and after
 * the children and is told of each focus change. Binding sets the item name, reapplies the state
 * colour and enables or disables the item from the data's selectable flag.
 */
package com.ju.control.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.resource.R;
import com.ju.view.anim.AnimateTools;
import com.ju.view.filter.data.JuFilterItemData;
import com.ju.view.list.JuListItemView;
import com.ju.view.recycler.Item;
import com.ju.view.text.LinearGradientTextView;

/**
 * 筛选、分类一行的第一个item的样式
 */
public class JuFilterItemView extends JuListItemView<JuFilterItemData, Item<JuFilterItemData>> {
    private static final String TAG = JuFilterItemView.class.getSimpleName();
    /**
     * Loaded once by initStatic and shared by every instance; later views reuse the values
     * resolved from the first context they were loaded with.
     */
    private static int DIMEN_9;
    private static int DIMEN_26;
    private static int DIMEN_28;
    private static int DIMEN_30;

    private static int NORMAL_COLOR;
    private static int FOCUS_COLOR;
    private static int SELECT_COLOR[];
    private static Drawable FOUNCTION_BACKGROUND;

    /**
     * Guards initStatic so the dimension lookups happen only once per process, not once per item
     * view.
     */
    private static boolean isInit = false;

    private LinearGradientTextView mTextView;
    private int mNormalColor;
    private int mFocusColor;
    private int[] mSelectColor;

    /**
     * Initialised before the constructor body runs, once the View superclass has set the context;
     * initView then sets its corner radius.
     */
    AnimationDrawHelper helper = new AnimationDrawHelper(getContext(), 1);

    public JuFilterItemView(Context context) {
        this(context, null);
    }

    public JuFilterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initStatic has to run before initView, which reads DIMEN_* for padding, text size and
        // background radius; without it those values would be 0.
        if (!isInit) {
            initStatic(context);
        }
        initView(context);
    }

    public static void initStatic(Context context) {
        if (isInit) {
            return;
        }
        DIMEN_30 = ResourceUtil.getDimen(context, "dimen_30", R.dimen.dimen_30);
        DIMEN_9 = ResourceUtil.getDimen(context, "dimen_9", R.dimen.dimen_9);
        DIMEN_26 = ResourceUtil.getDimen(context, "dimen_26", R.dimen.dimen_26);
        DIMEN_28 = ResourceUtil.getDimen(context, "dimen_28", R.dimen.dimen_28);
        isInit = true;
    }

    private void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        mTextView = new LinearGradientTextView(context);
        // Lets the text view take the item's focused and selected states, so its background
        // drawable follows the parent item.
        mTextView.setDuplicateParentStateEnabled(true);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(DIMEN_30, DIMEN_9, DIMEN_30, DIMEN_9);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DIMEN_26);
        // Background radius DIMEN_28 matches the corner radius given to the helper below, so the
        // focus effect follows the background shape.
        mTextView.setBackground(CommonStyleUtils.getFunctionBackground(context, DIMEN_28));
        addView(mTextView);
        mNormalColor = CommonStyleUtils.getFilterNormalColor(context);
        mFocusColor = CommonStyleUtils.getTabFocusColor(context);
        mSelectColor = CommonStyleUtils.getThemeSelectArrayColor(context);

        Corner corner = helper.getCorner();
        if(corner != null){
            corner.setRadius(DIMEN_28);
        }
    }

    @Override
    public View focusSearch(int direction) {
        View viewSearched = super.focusSearch(direction);
        // A shake is played only when no view is found moving up or down, for example from the top
        // or bottom row; a failed horizontal search returns null without shaking.
        if ((direction == FOCUS_DOWN || direction == FOCUS_UP) && viewSearched == null) {
            AnimateTools.shakeAnimation(direction, this);
        }
        return viewSearched;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Focus takes priority over selection: an item selected while focused keeps the focus
        // colour, and onFocusChanged switches it to the select colours when focus leaves.
        if (!isFocused() && selected) {
            mTextView.setColor(mSelectColor);
        } else if (isFocused()) {
            mTextView.setColor(mFocusColor);
        } else {
            mTextView.setColor(mNormalColor);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            mTextView.setColor(mFocusColor);
        } else {
            // When focus is lost, the colour falls back to the select colours or the normal colour
            // according to the current selected state.
            if (isSelected()) {
                mTextView.setColor(mSelectColor);
            } else {
                mTextView.setColor(mNormalColor);
            }
        }
        // The helper is notified after the text colour is updated, so the text has its new colour
        // before the focus effect starts.
        helper.onFocusChanged(this, gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre pass draws beneath the children and the post pass over them, so the focus effect
        // wraps the text view.
        helper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        helper.dispatchDrawPost(this, canvas);
    }

    @Override
    public void setItemData(Item<JuFilterItemData> item) {
        super.setItemData(item);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling recolours the text and removes both click and focus, so key navigation skips
        // the item; enabling restores only clickable and focusable and leaves the text colour to
        // setSelected and focus changes.
        if (!enabled) {
            mTextView.setColor(ResourceUtil.getColor(getContext(), "style_text_disable", com.ju.lib.theme.R.color.style_text_disable));
            setClickable(false);
            setFocusable(false);
            mTextView.setOnClickListener(null);
        } else {
            setClickable(true);
            setFocusable(true);
        }
    }

    @Override
    protected void onBindData(JuFilterItemData itemData) {
        mTextView.setText(itemData.getName());
        // Reapplies the colour for the current selected state, which a recycled view may carry
        // over from earlier data.
        setSelected(isSelected());

        // setEnabled runs after setSelected, so for a non-selectable item the disabled colour
        // overrides the state colour just applied.
        if (!itemData.selectable()) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    /**
     * Sets the label directly without binding data; JuFilterOneLineView uses this for its header
     * item.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }
}
