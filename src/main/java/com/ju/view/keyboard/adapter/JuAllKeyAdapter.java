/*
 * Supplies the 36 keys of a six-column letter-and-digit grid to a RecyclerView, one TextView per
 * key, with the key string as both text and tag. Each cell gets a selector background tinted with
 * the theme focus color and a focus listener that scales the key. Key listeners are chosen by
 * position so the grid's edges hand navigation to outside handlers: the left column, the right
 * column (the JuAllKeyBoard itself) and the last row. Focus and touch listeners are fixed when a
 * holder is created, while click and key listeners are applied on every bind.
 */
package com.ju.view.keyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.keyboard.JuAllKeyBoard;
import com.ju.view.keyboard.JuFocusTextView;
import com.ju.view.keyboard.Utils;

public class JuAllKeyAdapter extends RecyclerView.Adapter<JuAllKeyAdapter.AllInputHolder> {

    //ABCDEF\nGHIJKL\nMNOPQR\nSTUVWX\nYZ1234\n567890
    protected static final String[] ALL_LIST = {
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "0"
    };

    /**
     * Number of columns. A key's row is position / 6 and its column is position % 6.
     */
    private static final int ONE_LINE_SIZE = 6;
    // 小于该index，都在前五行
    private static final int FIVE_LINE_COUNT = ONE_LINE_SIZE * 5;
    // 最后一个按键的index
    private static final int LAST_LINE_COUNT = ONE_LINE_SIZE * 6 - 1;
    // 每行最后一列的index
    private static final int LINE_LAST_COUNT = 5;
    /**
     * updateView routes these three key listeners by the cell's place in the grid.
     */
    private View.OnKeyListener leftKeyListener;
    private View.OnKeyListener rightKeyListener;
    private View.OnKeyListener bottomKeyListener;
    private View.OnClickListener clickListener;
    private View.OnTouchListener onTouchListener;
    private Context mContext;

    public JuAllKeyAdapter(JuAllKeyBoard keyboardLayout,
                           View.OnKeyListener leftKeyListener,
                           View.OnKeyListener bottomKeyListener,
                           View.OnTouchListener onTouchListener
    ) {
        this.leftKeyListener = leftKeyListener;
        // The keyboard itself handles keys on the right-hand column, so JuAllKeyBoard must
        // implement View.OnKeyListener.
        this.rightKeyListener = keyboardLayout;
        this.bottomKeyListener = bottomKeyListener;
        this.onTouchListener = onTouchListener;
        // This context is used both to inflate the items and to read the theme focus color.
        this.mContext = keyboardLayout.getContext();
    }

    /**
     * updateView reads this on each bind, so a listener set later reaches a cell only when that
     * cell is bound again.
     */
    public void setClickListener(View.OnClickListener mClickListener) {
        this.clickListener = mClickListener;
    }

    @NonNull
    @Override
    public AllInputHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = ResourceUtil.inflate(mContext, R.layout.jukeyboard_recyler_item_search_all, parent, false);

        //selector 方式实现
        Drawable focusedDrawable = ResourceUtil.getDrawable(mContext, "btn_bg_focused", R.drawable.btn_bg_focused);
        // Only a GradientDrawable is recolored with the theme focus color. Any other drawable type
        // is used as loaded.
        if (focusedDrawable instanceof GradientDrawable) {
            ((GradientDrawable) focusedDrawable).setColors(CommonStyleUtils.getThemeFocusColor(mContext));
        }
        // Each item gets its own selector: the focused state shows the focus drawable and the
        // unfocused state is transparent.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, new ColorDrawable(Color.TRANSPARENT));
        inflateView.setBackground(stateListDrawable);

        return new AllInputHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllInputHolder holder, int position) {
        holder.updateView(position);
    }

    @Override
    public int getItemCount() {
        // Always 36, six rows of six keys.
        return ALL_LIST.length;
    }

    private View.OnFocusChangeListener mCustomFocusChangeListener;

    /**
     * Holders read this only in their constructor, so it must be set before the first holder is
     * created. When set, it replaces the default listener entirely, so scaling and the helper
     * callback happen only if the custom listener does them itself.
     */
    public void setCustomKeyFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mCustomFocusChangeListener = onFocusChangeListener;
    }

    // 默认的焦点处理逻辑通过 JuFocusTextView 的 Helper 处理
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Scales the key up on focus and back to normal size on blur.
            Utils.scaleFocus(v, hasFocus);

            // Only a JuFocusTextView is also forwarded to its helper, with -1 as direction and a
            // null rect. Other TextViews are only scaled.
            if (v instanceof JuFocusTextView) {
                ((JuFocusTextView) v).getmHelper().onFocusChanged(v, hasFocus, -1, null);

            }
        }
    };


    public class AllInputHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public AllInputHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_key);
            if (mCustomFocusChangeListener != null) {
                textView.setOnFocusChangeListener(mCustomFocusChangeListener);
            } else {
                textView.setOnFocusChangeListener(focusChangeListener);
            }
            // Every key shares the one touch listener given to the constructor.
            textView.setOnTouchListener(onTouchListener);
        }

        public void updateView(int position) {

            String keyString = ALL_LIST[position];
            textView.setText(keyString);
            //通过tag记录文字
            textView.setTag(keyString);
            textView.setOnClickListener(clickListener);

            //按位置设置左右及底部按键监听
            if (position >= FIVE_LINE_COUNT) {
                textView.setOnKeyListener(bottomKeyListener);
            } else {
                int index = position % ONE_LINE_SIZE;
                if (index == LINE_LAST_COUNT) {
                    textView.setOnKeyListener(rightKeyListener);
                } else if (index == 0) {
                    textView.setOnKeyListener(leftKeyListener);
                }
            }
        }
    }


}
