package com.ju.uilib.keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.uicompilelib.R;
import com.ju.uilib.keyboard.KeyboardLayout;
import com.ju.uilib.keyboard.T9SubView;

import java.util.ArrayList;

public class T9Adapter extends RecyclerView.Adapter<T9Adapter.T9ViewHolder> {

    private ArrayList<String> list;
    private View.OnKeyListener leftKeyListener;
    private View.OnKeyListener rightKeyListener;
    private View.OnKeyListener bottomKeyListener;

    private Context mContext;
    private T9SubView t9SubView;

    /**
     * -1 means no override, so the layout's own colors stay.
     */
    private int mButtonTextColorId = -1;
    private int mButtonBackgroundColorId = -1;

    public T9Adapter(View.OnKeyListener right,
                     View.OnKeyListener left,
                     View.OnKeyListener bottom) {
        list = getShowList();
        this.leftKeyListener = left;
        this.rightKeyListener = right;
        this.bottomKeyListener = bottom;
        // The right listener must be a KeyboardLayout because its context is used for resources;
        // it must also be an OnTouchListener, see the holder.
        mContext = ((KeyboardLayout)right).getContext();
    }

    public void setButtonTextColorId(int mButtonTextColorId) {
        this.mButtonTextColorId = mButtonTextColorId;
    }

    public void setButtonBackgroundColorId(int mButtonBackgroundColorId) {
        this.mButtonBackgroundColorId = mButtonBackgroundColorId;
    }

    @Override
    public T9ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t9_item_adpter_layout, parent, false);
        bindHoverEventOnView(view);
        return new T9ViewHolder(view);
    }

    /**
     * 绑定鼠标hover事件，鼠标悬停进入时请求焦点
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindHoverEventOnView(View bindView) {
        if (null != bindView) {
            bindView.setOnHoverListener(null);
            bindView.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View hoverView, MotionEvent event) {
                    if (null == event) {
                        return false;
                    }
                    // Hover enter moves focus to the key, so pointing with a mouse gives the same
                    // highlight as focus; returning false lets the hover event go on to other
                    // handlers.
                    if (MotionEvent.ACTION_HOVER_ENTER == event.getAction()) {
                        bindView.requestFocusFromTouch();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull T9ViewHolder t9ViewHolder, int position) {
        t9ViewHolder.updateView(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Each entry is the key's digit followed by its letters; updateView splits off the first
     * character.
     */
    private ArrayList<String> getShowList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("01");
        list.add("2ABC");
        list.add("3DEF");
        list.add("4GHI");
        list.add("5JKL");
        list.add("6MNO");
        list.add("7PQRS");
        list.add("8TUV");
        list.add("9WXYZ");
        return list;
    }

    public void setT9SubView(T9SubView t9SubView) {
        // Passes the text color as it is at this moment, so it has to be set first.
        t9SubView.setButtonTextColorId(mButtonTextColorId);
        this.t9SubView = t9SubView;
    }

    public class T9ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parent;
        private TextView topView;
        private TextView bttmView;

        public T9ViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.view_parent);
            topView = parent.findViewById(R.id.input_top);
            bttmView = parent.findViewById(R.id.input_bottom);

            parent.setOnClickListener(clickListener);
            parent.setOnFocusChangeListener(focusChangeListener);
            // Touches on every key go to the right listener, cast to OnTouchListener.
            parent.setOnTouchListener((View.OnTouchListener) rightKeyListener);
            // Colors are applied once when the holder is built, not on each rebind.
            if (mButtonTextColorId != -1) {
                topView.setTextColor(mContext.getResources().getColorStateList(mButtonTextColorId));
                bttmView.setTextColor(mContext.getResources().getColorStateList(mButtonTextColorId));
            }
            if (mButtonBackgroundColorId != -1) {
                parent.setBackgroundResource(mButtonBackgroundColorId);
            }
        }

        public void updateView(int position) {
            String text = list.get(position);
            parent.setTag(text);

            if (position == 0) {
                topView.setText("0 | 1");
                bttmView.setText("空格");
            } else {
                topView.setText(text.substring(0, 1));
                bttmView.setText(text.substring(1));
                SerifUtils.setSerifI(mContext, bttmView, false);
            }

            // Positions 2, 5 and 8 take the right listener, 0, 3 and 6 the left one, and 7 the
            // bottom one; positions 1 and 4 get none here.
            if (position == 7) {
                parent.setOnKeyListener(bottomKeyListener);
            } else if (position % 3 == 2) {
                parent.setOnKeyListener(rightKeyListener);
            } else if (position % 3 == 0) {
                parent.setOnKeyListener(leftKeyListener);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (t9SubView != null) {
                // The clicked key's view, tagged with its raw string in updateView, is handed to
                // the sub view.
                t9SubView.showContent(v);
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setScaleX(hasFocus ? 1.1f : 1f);
            v.setScaleY(hasFocus ? 1.1f : 1f);
            TextView textView = (TextView) ((LinearLayout)v).getChildAt(1);
            SerifUtils.setSerifI(mContext, textView, hasFocus);
        }
    };
}
