package com.ju.view.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.R;

/**
 * Shows the 36 keys of the full search keyboard (6 per row, A to Z then 1 to 9 and 0). Every key
 * view shares the click and key listeners passed to the constructor.
 */
public class AllSearchAdapter extends RecyclerView.Adapter<AllSearchAdapter.AllNormalHolder> {

    //ABCDEF\nGHIJKL\nMNOPQR\nSTUVWX\nYZ1234\n567890
    public static final String[] ALL_LIST = {
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "0"
    };

    private final Context mContext;
    private final View.OnKeyListener mOnKeyListener;
    private final View.OnClickListener mOnClickListener;

    public AllSearchAdapter(Context context, View.OnKeyListener onKeyListener, View.OnClickListener clickListener) {
        this.mContext = context;
        this.mOnKeyListener = onKeyListener;
        this.mOnClickListener = clickListener;
    }

    @NonNull
    @Override
    public AllNormalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.jukeyboard_recyler_item_search_all, parent, false);
        return new AllNormalHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AllNormalHolder holder, int position) {
        holder.updateView(position);
    }

    @Override
    public int getItemCount() {
        return ALL_LIST.length;
    }

    public class AllNormalHolder extends RecyclerView.ViewHolder {
        private final TextView mKeyTv;

        public AllNormalHolder(View itemView) {
            super(itemView);
            mKeyTv = itemView.findViewById(R.id.tv_key);
            mKeyTv.setOnClickListener(mOnClickListener);
            mKeyTv.setOnKeyListener(mOnKeyListener);
        }

        public void updateView(int position) {
            String keyString = ALL_LIST[position];
            mKeyTv.setText(keyString);
            mKeyTv.setTag(keyString);
        }
    }
}
