/*
 * Supplies the nine T9 keys to a RecyclerView and lets a single key expand in place into separate
 * cells, one per character. Two positions drive this: mFocusPosition, the key that has or should
 * get focus, and mExpandPosition, the key to expand. getItemViewType picks an expanded layout only
 * when both equal the same position, and each holder's updateView requests focus on one of its
 * views. When focus reaches another key while one is expanded, the shared focus listener clears
 * the expansion on a posted pass and rebinds every item. All cells share the click and key
 * listeners passed to the constructor.
 */
package com.ju.view.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.R;

public class T9SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // T9 按键显示的文字
    public static final String[] T9_LIST = {
            "0|1\n空格", "2\nABC", "3\nDEF",
            "4\nGHI", "5\nJKL", "6\nMNO",
            "7\nPQRS", "8\nTUV", "9\nWXYZ"};
    private Context mContext;
    /**
     * -1 means no key is remembered. The same holds for mExpandPosition.
     */
    private int mFocusPosition = -1;
    private int mExpandPosition = -1;

    //类型
    private int[] mTypes = new int[]{0, 1, 2, 3};


    /**
     * Neither setter notifies the adapter, so the caller must refresh for a new view type to take
     * effect.
     */
    public void setFocusPosition(int mFocusPosition) {
        this.mFocusPosition = mFocusPosition;
    }

    public void setExpandPosition(int mExpandPosition) {
        this.mExpandPosition = mExpandPosition;
    }

    public T9SearchAdapter(Context context, View.OnKeyListener onKeyListener, View.OnClickListener clickListener) {
        this.mContext = context;
        this.mOnKeyListener = onKeyListener;
        this.mOnClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //create FirstExpandHolder
        if (viewType == mTypes[1]) {
            // Type 1 is key 0 expanded into its first layout with three cells.
            View inflate = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.jukeyboard_recyler_item_search_t9_first, parent, false);
            return new FirstExpandHolder(inflate);
        }
        //create AlmostExpandHolder

        if (viewType == mTypes[2]) {
            View inflate = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.jukeyboard_recyler_item_search_t9_almost, parent, false);
            return new AlmostExpandHolder(inflate);
        }

        //create LastExpandHolder
        if (viewType == mTypes[3]) {
            View inflate = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.jukeyboard_recyler_item_search_t9_last, parent, false);
            return new LastExpandHolder(inflate);
        }


        //create common holder
        View inflate = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.jukeyboard_recyler_item_search_t9, parent, false);
        // Type 0 is used for every key that is not expanded.
        return new T9NormalHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class follows from the view type chosen in onCreateViewHolder, so dispatching
        // on the class picks the matching updateView.
        if (holder instanceof T9NormalHolder) {
            ((T9NormalHolder) holder).updateView(position);
        } else if (holder instanceof FirstExpandHolder) {
            ((FirstExpandHolder) holder).updateView(position);
        } else if (holder instanceof AlmostExpandHolder) {
            ((AlmostExpandHolder) holder).updateView(position);
        } else if (holder instanceof LastExpandHolder) {
            ((LastExpandHolder) holder).updateView(position);

        }


    }

    /**
     * mTypes: 0 is normal, 1 is key 0 expanded, 2 is keys 1-5 or 7 expanded, and 3 is key 6 or 8
     * expanded, the two keys with five characters. Each uses its own layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 当前焦点为0且第0个展开
        if (mExpandPosition == 0 && position == 0 && mFocusPosition == 0) {
            // Key 0 expands only when it is both the expanded and the focused key. For example,
            // expand 0 with focus on 3 gives type 0.
            return mTypes[1];
        }
        // This check must come before the next one, because keys 6 and 8 would also match the
        // four-cell range there. For example, with both positions at 6, type 3 is returned here.
        // With both at 8 the next check would fail anyway, since it requires position < 8.
        if ((position == 6 || position == 8) && mExpandPosition == position && mFocusPosition == position) {
            return mTypes[3];
        }
        // Covers positions 1 to 7 except 6, which the previous check has already taken.
        if (position < 8 && position > 0 && mFocusPosition == position && mExpandPosition == position) {
            return mTypes[2];
        }
        return mTypes[0];
    }

    @Override
    public int getItemCount() {
        return T9_LIST.length;
    }

    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The tag is the Integer position set in T9NormalHolder.updateView. Only normal
            // holders install this listener, so expanded cells never reach this cast.
            int position = (int) v.getTag();
            if (hasFocus) {
                mFocusPosition = position;
                // Focus landing on a different key collapses the open one. For example, with key 3
                // expanded and focus moving to key 4, mFocusPosition becomes 4, the expansion is
                // cleared and the rebind draws every key as normal, with key 4 asking for focus
                // again.
                if (position != mExpandPosition && mExpandPosition != -1) {
                    // Posted to the view's queue, so the data-set change runs after this focus
                    // callback has returned.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            mExpandPosition = -1;
                            notifyDataSetChanged();
                        }
                    });

                }
            }
        }
    };


    public class T9NormalHolder extends RecyclerView.ViewHolder {
        private TextView mKeyT9Tv;

        public T9NormalHolder(View itemView) {
            super(itemView);
            mKeyT9Tv = itemView.findViewById(R.id.tv_key_t9);
            mKeyT9Tv.setOnFocusChangeListener(mOnFocusChangeListener);

            setListener(mKeyT9Tv);

        }

        public void updateView(int position) {
            String keyString = T9_LIST[position];
            mKeyT9Tv.setText(keyString);
            // The focus listener reads this position from the tag.
            mKeyT9Tv.setTag(position);
            //设置焦点
            if (mFocusPosition == position) {
                // After notifyDataSetChanged rebinds the items, this puts focus back on the
                // remembered key.
                mKeyT9Tv.requestFocus();
            }
        }
    }

    public class FirstExpandHolder extends RecyclerView.ViewHolder {
        private TextView mKeyTv0;
        private TextView mKeyTv1;
        private TextView mKeyTv2;

        public FirstExpandHolder(View itemView) {
            super(itemView);

            mKeyTv0 = itemView.findViewById(R.id.tv_key_t9_0);
            mKeyTv1 = itemView.findViewById(R.id.tv_key_t9_1);
            mKeyTv2 = itemView.findViewById(R.id.tv_key_t9_2);
            setListener(mKeyTv0, mKeyTv1, mKeyTv2);
        }

        public void updateView(int position) {
            // Sets no text and ignores position. It only moves focus to the middle of the three
            // cells.
            mKeyTv1.requestFocus();

        }

    }

    public class AlmostExpandHolder extends RecyclerView.ViewHolder {
        private TextView mKeyTv0;
        private TextView mKeyTv1;
        private TextView mKeyTv2;
        private TextView mKeyTv3;

        public AlmostExpandHolder(View itemView) {
            super(itemView);

            mKeyTv0 = itemView.findViewById(R.id.tv_key_t9_0);
            mKeyTv1 = itemView.findViewById(R.id.tv_key_t9_1);
            mKeyTv2 = itemView.findViewById(R.id.tv_key_t9_2);
            mKeyTv3 = itemView.findViewById(R.id.tv_key_t9_3);
            setListener(mKeyTv0, mKeyTv1, mKeyTv2, mKeyTv3);
        }

        public void updateView(int position) {
            // Drops the line break so each character fills one cell. For example, "3\nDEF" becomes
            // "3DEF", which shows 3, D, E, F. This needs at least four characters, which keys 1-5
            // and 7 all have.
            String keyString = T9_LIST[position].replace("\n", "");
            mKeyTv0.setText(String.valueOf(keyString.charAt(0)));
            mKeyTv1.setText(String.valueOf(keyString.charAt(1)));
            mKeyTv2.setText(String.valueOf(keyString.charAt(2)));
            mKeyTv3.setText(String.valueOf(keyString.charAt(3)));
            // Focus starts on the third of the four cells.
            mKeyTv2.requestFocus();

        }

    }

    public class LastExpandHolder extends RecyclerView.ViewHolder {
        private TextView mKeyTv0;
        private TextView mKeyTv1;
        private TextView mKeyTv2;
        private TextView mKeyTv3;
        private TextView mKeyTv4;

        public LastExpandHolder(View itemView) {
            super(itemView);

            mKeyTv0 = itemView.findViewById(R.id.tv_key_t9_0);
            mKeyTv1 = itemView.findViewById(R.id.tv_key_t9_1);
            mKeyTv2 = itemView.findViewById(R.id.tv_key_t9_2);
            mKeyTv3 = itemView.findViewById(R.id.tv_key_t9_3);
            mKeyTv4 = itemView.findViewById(R.id.tv_key_t9_4);
            setListener(mKeyTv0, mKeyTv1, mKeyTv2, mKeyTv3, mKeyTv4);
        }

        public void updateView(int position) {
            // Same as AlmostExpandHolder, with five cells: "7PQRS" or "9WXYZ". Focus starts on
            // the middle of its five views.
            String keyString = T9_LIST[position].replace("\n", "");
            mKeyTv0.setText(String.valueOf(keyString.charAt(0)));
            mKeyTv1.setText(String.valueOf(keyString.charAt(1)));
            mKeyTv2.setText(String.valueOf(keyString.charAt(2)));
            mKeyTv3.setText(String.valueOf(keyString.charAt(3)));
            mKeyTv4.setText(String.valueOf(keyString.charAt(4)));
            mKeyTv2.requestFocus();

        }

    }


    /**
     * Both are assigned in the constructor before any holder exists, so setListener always sees
     * them.
     */
    private View.OnClickListener mOnClickListener;
    private View.OnKeyListener mOnKeyListener;

    /**
     * Every cell, normal or expanded, gets the same two listeners, so the listeners must tell keys
     * apart by the view they receive.
     */
    private void setListener(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(mOnClickListener);
            views[i].setOnKeyListener(mOnKeyListener);
        }

    }
}
