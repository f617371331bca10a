/*
 * Shows one image per grade in a RecyclerView and marks every grade up to the user's level as
 * activated. The image array sets the item count, and refreshData(int level) sets the activated
 * range and rebinds. Focus on an item is reported to the listener with its position. A right key
 * press on the last item shakes it instead of moving focus.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;

public class GradleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "juui7-GradleAdapter";
    private int   mLevel;
    /**
     * One drawable resource per item. getItemCount reads its length, so refreshData(int[]) must
     * run before the list is laid out.
     */
    private int[] mImages;

    interface OnFocusedChangeListener {
        void onFocused(int currentPos);
    }

    private Context     mContext;
    private OnFocusedChangeListener mFocusedListener;

    public GradleAdapter(Context context) {
        mContext = context;
        setHasStableIds(true);
    }

    public void refreshData(int level) {
        this.mLevel = level;
        this.notifyDataSetChanged();
    }

    /**
     * Sends no notify call, so new images only show after a rebind such as the one from
     * refreshData(int level).
     */
    public void refreshData(int[] images) {
        this.mImages = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_grade, parent, false);
        return new GradleHoler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GradleHoler gradleHoler = (GradleHoler) holder;
        // Activated means position is at or below mLevel. With mLevel 2, positions 0, 1 and 2 are
        // activated and 3 onward are not.
        gradleHoler.mIvGradle.setActivated(position <= mLevel);
        gradleHoler.mIvGradle.setImageResource(mImages[position]);

        gradleHoler.mIvGradle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The listener is called without a null check, so setOnFocusedChangeListener
                    // must run before any item can take focus.
                    mFocusedListener.onFocused(position);
                }
            }
        });

        gradleHoler.mIvGradle.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a right key press on the last item is consumed, after the shake. Every
                // other key returns false, so normal focus movement still happens.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        int pos = gradleHoler.getLayoutPosition();
                        if (pos == getItemCount() - 1) {
                            MemberUtils.beginShakeHorAnimaiton(v);
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mImages.length;
    }

    public class GradleHoler extends RecyclerView.ViewHolder {
        FocusImageView mIvGradle;

        public GradleHoler(View itemView) {
            super(itemView);
            mIvGradle = (FocusImageView) itemView.findViewById(R.id.iv_grade);

        }
    }

    public void setOnFocusedChangeListener(OnFocusedChangeListener focusedChangeListener) {
        this.mFocusedListener = focusedChangeListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
