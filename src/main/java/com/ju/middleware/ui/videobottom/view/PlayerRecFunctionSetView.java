/*
 * A RelativeLayout that shows function entries in a single-row horizontal grid, with a bubble text
 * above it. setData copies the caller's list, moves the first entry whose column is "1007" to the
 * front, updates the bubble and refreshes the adapter. The adapter binds each entry's title,
 * corner icon and per-item bubble. A click parses the entry's column as an int and passes it to
 * the VideoBottomCallback. Set the VodBottomListener before setData or updateBubbleText, because
 * the bubble reads its text from that listener.
 */
package com.ju.middleware.ui.videobottom.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.videobottom.bean.PlayerRecFunction;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;

import java.util.ArrayList;

public class PlayerRecFunctionSetView extends RelativeLayout {
    private static final String TAG = "PlayerRecFunctionSetView";
    /**
     * The adapter reads this list directly, so it is only cleared and refilled, never replaced.
     */
    private final ArrayList<PlayerRecFunction> mRecFunctionList = new ArrayList<>();
    private TextView mBubbleText;
    private TouchableHorizontalGridView mGridView;
    private RecFunctionAdapter mAdapter;
    private RecyclerView.ItemDecoration mRecItemDecoration;
    private VodBottomListener mVodBottomListener;
    private VideoBottomCallback mVideoBottomCallback;

    public PlayerRecFunctionSetView(Context context) {
        this(context, null);
    }

    public PlayerRecFunctionSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerRecFunctionSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView adds this decoration to the grid, so it has to exist before initView runs. It
        // gives each item no left spacing and a dimen_20 right spacing.
        mRecItemDecoration = new RecFunctionItemSpace(0, MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_20));
        initView(context);
    }

    /**
     * recList must not be null, since addAll would throw. Copying its entries means later changes
     * to the caller's list do not reach the adapter until setData is called again.
     */
    public void setData(ArrayList<PlayerRecFunction> recList) {
        mRecFunctionList.clear();
        mRecFunctionList.addAll(recList);
        sortFunctionList();

        showBubbleContent();
        LogUtil.d(TAG, "setData() mRecFunctionList:", mRecFunctionList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first matching entry moves to the front, and the others keep their order: [A, B,
     * C(1007), D] becomes [C, A, B, D].
     */
    private void sortFunctionList() {
        PlayerRecFunction newFunction = null;
        for (int i = 0; i < mRecFunctionList.size(); i++) {
            PlayerRecFunction recFunction = mRecFunctionList.get(i);
            if (recFunction != null && TextUtils.equals(recFunction.column, String.valueOf(1007))) {
                newFunction = recFunction;
                break;
            }
        }
        if (newFunction != null) {
            mRecFunctionList.remove(newFunction);
            mRecFunctionList.add(0, newFunction);
        }
    }

    /**
     * Shows the bubble only when a listener is set, its bubble content is non-empty, and the first
     * entry after sorting has column "1007"; otherwise the bubble is hidden.
     */
    void showBubbleContent() {
        // With zero entries, the bubble keeps whatever visibility it had before.
        if (mRecFunctionList.size() == 0) {
            return;
        }
        PlayerRecFunction recFunction = mRecFunctionList.get(0);
        if (mVodBottomListener != null && !TextUtils.isEmpty(mVodBottomListener.getBubbleContent()) && recFunction != null && TextUtils.equals(recFunction.column, String.valueOf(1007))) {
            mBubbleText.setText(mVodBottomListener.getBubbleContent());
            mBubbleText.setVisibility(View.VISIBLE);
        } else {
            mBubbleText.setVisibility(View.GONE);
        }

    }

    public void setVodBottomListener(VodBottomListener listener) {
        mVodBottomListener = listener;
    }

    public void setVideoBottomCallback(VideoBottomCallback callback) {
        mVideoBottomCallback = callback;
    }

    /**
     * Re-evaluates the bubble after the listener's content changes, without touching the list or
     * the adapter.
     */
    public void updateBubbleText() {
        showBubbleContent();
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout into this view, then wires the adapter, a single row and the spacing
     * decoration into the grid.
     */
    private void initView(Context context) {
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_video_bottom_rec_function_view, this);
        mGridView = (TouchableHorizontalGridView) findViewById(R.id.vod_bottom_rec_function_list);
        mBubbleText = (TextView) findViewById(R.id.text_bubble);
        mAdapter = new RecFunctionAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setNumRows(1);
        mGridView.addItemDecoration(mRecItemDecoration);
        mGridView.setHandledTouchEvent(false);
    }

    private class RecFunctionAdapter extends RecyclerView.Adapter<RecFunctionHolder> {
        @Override
        public RecFunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecFunctionHolder(MdCommonResourceManager.inflate(parent.getContext(), R.layout.mdex_ui_video_bottom_rec_function_item, null));
        }

        @Override
        public void onBindViewHolder(RecFunctionHolder holder, int position) {
            // Guards against a bind that arrives after the list has been cleared.
            if (mRecFunctionList.size() == 0) {
                return;
            }
            final PlayerRecFunction recFunction = mRecFunctionList.get(position);
            if (recFunction == null) {
                return;
            }
            holder.bindData(recFunction, holder.itemView);
            if (holder.mFunctionText != null) {
                // A new listener is set on every bind, so a recycled holder always reports the
                // entry it currently shows. A non-numeric column makes parseInt throw, and the
                // catch below turns that into a logged no-op.
                holder.mFunctionText.setOnClickListener(view -> {
                    try {
                        if (mVideoBottomCallback != null) {
                            mVideoBottomCallback.onSeekBarTextClick(Integer.parseInt(recFunction.column));
                        }
                    } catch (Throwable e) {
                        LogUtil.i(TAG, "onBindViewHolder | exception", Log.getStackTraceString(e));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mRecFunctionList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they change when setData reorders the entries.
            return position;
        }
    }

    /**
     * Its mBubbleText is the per-item bubble inside each grid cell, separate from the layout-level
     * bubble of the outer view.
     */
    private class RecFunctionHolder extends RecyclerView.ViewHolder {

        private ImageView mFunctionIcon;

        private TextView mFunctionText;

        private TextView mBubbleText;

        RecFunctionHolder(View itemView) {
            super(itemView);
            mFunctionIcon = (ImageView) itemView.findViewById(R.id.player_rec_function_icon);
            mFunctionText = (TextView) itemView.findViewById(R.id.player_rec_function_text);
            mBubbleText = (TextView) itemView.findViewById(R.id.tv_bubble);
        }

        /**
         * Visibility steps run in order and later ones win. configCornImage sets the icon first.
         * Column "1007" then hides the icon while keeping its space. Column "162" hands both icon
         * and bubble to showBubbleView, and any other column hides the item bubble.
         */
        void bindData(PlayerRecFunction recFunction, View itemView) {
            if (recFunction == null) {
                return;
            }
            if (!TextUtils.isEmpty(recFunction.title)) {
                mFunctionText.setText(recFunction.title);
                VoiceUtils.setVoiceTag(mFunctionText, "");
            }
            configCornImage(recFunction.functionType, recFunction.showIconFlag);

            if (TextUtils.equals(recFunction.column, String.valueOf(1007))) {
                mFunctionIcon.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.equals(recFunction.column, String.valueOf(162))) {
                showBubbleView(recFunction);
            } else if (mBubbleText != null) {
                mBubbleText.setVisibility(View.GONE);
            }
            LogUtil.i(TAG, "bindData() recFunction:", recFunction);
        }

        /**
         * Non-empty bubble text removes the icon from the layout (GONE) and shows the text. Empty
         * text keeps the icon's space (INVISIBLE) and hides the bubble.
         */
        void showBubbleView(PlayerRecFunction recFunction) {
            try {
                if (recFunction == null || mBubbleText == null) {
                    return;
                }
                String bubbleText = recFunction.mBubbleText;
                LogUtil.i(TAG, "showBubbleView() bubbleText:", bubbleText);
                if (!TextUtils.isEmpty(bubbleText)) {
                    mFunctionIcon.setVisibility(View.GONE);
                    mBubbleText.setText(bubbleText);
                    mBubbleText.setVisibility(View.VISIBLE);
                    LogUtil.i(TAG, "showSafetyProtectionBubbleView visible");
                } else {
                    mFunctionIcon.setVisibility(View.INVISIBLE);
                    mBubbleText.setVisibility(View.GONE);
                    LogUtil.i(TAG, "showSafetyProtectionBubbleView gone");
                }
            } catch (Throwable e) {
                LogUtil.i(TAG, "showSafetyProtectionBubbleView()| exception: ", Log.getStackTraceString(e));
            }
        }


        /**
         * Type 100 and type 200 each map to their own tag drawable, and any other type leaves the
         * icon invisible. INVISIBLE rather than GONE keeps the icon's space in the item layout.
         */
        void configCornImage(int functionType, boolean showIconFlag) {
            if (mFunctionIcon == null) {
                return;
            }
            if (!showIconFlag) {
                mFunctionIcon.setVisibility(View.INVISIBLE);
                return;
            }
            int functionIcon = 0;
            switch (functionType) {
                case 100:
                    functionIcon = R.drawable.mdex_ui_video_player_new_function_tag;
                    break;
                case 200:
                    functionIcon = R.drawable.mdex_ui_video_player_rec_function_tag;
                    break;
                default:
                    break;
            }
            if (functionIcon != 0) {
                mFunctionIcon.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(functionIcon));
                mFunctionIcon.setVisibility(View.VISIBLE);
            } else {
                mFunctionIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets fixed horizontal offsets around each item and no vertical offsets.
     */
    private class RecFunctionItemSpace extends RecyclerView.ItemDecoration {
        private int itemSpaceLeft;

        private int itemSpaceRight;

        RecFunctionItemSpace(int l, int r) {
            this.itemSpaceLeft = l;
            this.itemSpaceRight = r;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(itemSpaceLeft, 0, itemSpaceRight, 0);
        }
    }
}
