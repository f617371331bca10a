package com.ju.uilib.keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.uicompilelib.R;
import com.ju.uilib.keyboard.KeyboardLayout;

import java.util.ArrayList;

/**
 * The full keyboard: 36 keys in 6 columns, A to Z then 1 to 9 and 0. A key's text is its tag, so
 * a click adds it through the {@link KeyboardLayout}.
 */
public class AllAdapter extends RecyclerView.Adapter<AllAdapter.AllViewHolder> {

    /**
     * Columns of the grid the keyboard lays the keys in.
     */
    private static final int COLUMNS = 6;

    private final ArrayList<String> list;
    private final View.OnKeyListener leftKeyListener;
    private final View.OnKeyListener rightKeyListener;
    private final View.OnKeyListener bottomKeyListener;

    private final Context mContext;

    private int mButtonTextColorId = -1;
    private int mButtonBackgroundColorId = -1;

    public AllAdapter(View.OnKeyListener right,
                      View.OnKeyListener left,
                      View.OnKeyListener bottom) {
        list = getShowList();
        this.leftKeyListener = left;
        this.rightKeyListener = right;
        this.bottomKeyListener = bottom;
        // The right listener must be a KeyboardLayout, or this cast throws. Its context is used
        // for resources.
        mContext = ((KeyboardLayout) right).getContext();
    }

    /**
     * Takes effect only for view holders created afterwards. -1 keeps the layout's own colour.
     */
    public void setButtonTextColorId(int mButtonTextColorId) {
        this.mButtonTextColorId = mButtonTextColorId;
    }

    public void setButtonBackgroundColorId(int mButtonBackgroundColorId) {
        this.mButtonBackgroundColorId = mButtonBackgroundColorId;
    }

    @Override
    public AllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_input_adpter_layout, parent, false);
        bindHoverEventOnView(view);
        return new AllViewHolder(view);
    }

    /**
     * 绑定鼠标hover事件，鼠标悬停进入时请求焦点
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindHoverEventOnView(final View bindView) {
        if (null != bindView) {
            bindView.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View hoverView, MotionEvent event) {
                    if (null != event && MotionEvent.ACTION_HOVER_ENTER == event.getAction()) {
                        bindView.requestFocusFromTouch();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AllViewHolder holder, int position) {
        holder.updateView(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private ArrayList<String> getShowList() {
        ArrayList<String> keys = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            keys.add(String.valueOf(c));
        }
        for (char c = '1'; c <= '9'; c++) {
            keys.add(String.valueOf(c));
        }
        keys.add("0");
        return keys;
    }

    public class AllViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public AllViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.all_input_text);
            itemView.setOnClickListener((View.OnClickListener) rightKeyListener);
            itemView.setOnFocusChangeListener(focusChangeListener);
            // The right listener must also implement View.OnTouchListener.
            itemView.setOnTouchListener((View.OnTouchListener) rightKeyListener);
            if (mButtonTextColorId != -1) {
                textView.setTextColor(mContext.getResources().getColorStateList(mButtonTextColorId));
            }
            if (mButtonBackgroundColorId != -1) {
                itemView.setBackgroundResource(mButtonBackgroundColorId);
            }
        }

        public void updateView(int position) {
            String text = list.get(position);
            itemView.setTag(text);
            textView.setText(text);
            SerifUtils.setSerifI(mContext, textView, itemView.hasFocus());

            // Left column: left listener; right column: the keyboard itself; the last row:
            // bottom listener (its first key keeps the left one, which also handles down).
            int lastRowStart = (list.size() - 1) / COLUMNS * COLUMNS;
            if (position % COLUMNS == 0) {
                itemView.setOnKeyListener(leftKeyListener);
            } else if (position % COLUMNS == COLUMNS - 1) {
                itemView.setOnKeyListener(rightKeyListener);
            } else if (position >= lastRowStart) {
                itemView.setOnKeyListener(bottomKeyListener);
            } else {
                itemView.setOnKeyListener(null);
            }
        }
    }

    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setScaleX(hasFocus ? 1.1f : 1f);
            v.setScaleY(hasFocus ? 1.1f : 1f);
            TextView textView = v.findViewById(R.id.all_input_text);
            if (textView != null) {
                SerifUtils.setSerifI(mContext, textView, hasFocus);
            }
        }
    };
}
