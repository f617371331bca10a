/*
 * Shows the no-result row of the user search list: a tip text with an image and the searched
 * keyword, plus a feedback button. The adapter constructs the holder once, then calls updateView
 * on each bind. updateView fetches a feedback map from the hosting activity's search presenter,
 * fills the row through showNotFound and resizes the tip's parent. A click on the button hands
 * that stored map back to the same activity, so the map used is whatever the latest bind produced.
 */
package com.ju.component.search.unified.user;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.view.FriendSearchResultView;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

public class FriendSearchNoResultHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "FriendSearchNoResultHolder";
    private Context mContext;
    private TextView tipView;
    private TextView feedBackView;
    /**
     * Set in updateView only when the context is the unified search activity; otherwise it stays
     * null, and the click listener logs instead of using it.
     */
    private HashMap<String, String> mFeedbackUrl;
    private TextView failedTipsView;
    private TextView mFollowCancelTextView;

    public FriendSearchNoResultHolder(View itemView, FriendSearchResultView friendSearchResultView) {
        super(itemView);
        this.mContext = itemView.getContext();
        tipView = itemView.findViewById(R.id.tip_view);
        feedBackView = itemView.findViewById(R.id.search_feed_back);
        // The feedback button gets the shared focusable button background, so its look follows the
        // focus selector from FocusUtils.
        feedBackView.setBackground(FocusUtils.getButtonBackgroundSelector(itemView.getContext()));
        failedTipsView = itemView.findViewById(R.id.search_failed_tips);
        mFollowCancelTextView = itemView.findViewById(R.id.follow_cancel_follow_text);
        // Swallows up and right presses on the focused button and shakes it instead, so focus
        // cannot leave in those two directions. Other keys and key-up events return false and take
        // normal focus handling.
        feedBackView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (v.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                        Utils.shakeVertical(v);

                        return true;
                    }
                    if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                        Utils.shakeHorizontal(v);
                        return true;
                    }
                }
                return false;
            }
        });

        feedBackView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Scales the button up on focus and back down when focus leaves.
                Utils.scaleFocus(v, hasFocus);

            }
        });
    }
    /**
     * Needs a non-null entity and context; if either is null the row keeps what the last bind
     * showed. The keyword comes from the entity's keyWord field.
     */
    public void updateView(FriendSearchResultViewEntity entity) {
        if (entity == null) {
            return;
        }
        if(mContext==null){
            return;
        }

        if (mContext instanceof UnifiedSearchActivity) {
            mFeedbackUrl = Utils.generateFeedbackMap(((UnifiedSearchActivity)itemView.getContext()).getSearchPresenter().getFeedbackQRCode());
        }
        showNotFound(entity.getKeyWord());

        // Copies the tip view's layout params, sets their width to the dimen_1248 size, and
        // applies them to the tip's parent. The parent must be a RelativeLayout or the cast
        // throws.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(failedTipsView.getLayoutParams());
        layoutParams.width=
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1248);
        ((RelativeLayout)failedTipsView.getParent()).setLayoutParams(layoutParams);
    }

    public void showNotFound(String keyWord) {
        // The plain tip is hidden and the failure text and feedback button are shown, so each bind
        // sets visibility explicitly whatever a reused view showed before.
        tipView.setVisibility(View.GONE);
        failedTipsView.setVisibility(View.VISIBLE);
        feedBackView.setVisibility(View.VISIBLE);

        Drawable failedTipsDrawable = mContext.getResources().getDrawable(R.drawable.search_cmp_unified_user_search_not_found);
        Rect bounds = failedTipsDrawable.getBounds();
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_178);
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_167);
        int failedTipsDrawablePadding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_14);
        // Bounds are set by hand because setCompoundDrawables draws the drawable at the bounds it
        // already has. Here they become dimen_178 wide and dimen_167 high, drawn left of the text
        // with a dimen_14 gap.
        bounds.set(0, 0, width, height);
        failedTipsDrawable.setBounds(bounds);
        failedTipsView.setCompoundDrawables(failedTipsDrawable, null, null, null);
        failedTipsView.setCompoundDrawablePadding(failedTipsDrawablePadding);
        // The no-result string resource is formatted with the keyword as its single argument.
        String failedTips = String.format(mContext.getString(R.string.search_cmp_unified_user_search_no_result), keyWord);
        failedTipsView.setText(failedTips);
        // The listener is attached again on every bind. It reads mFeedbackUrl at click time, so it
        // sends the map from the most recent updateView.
        feedBackView.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mContext instanceof UnifiedSearchActivity) {
                ((UnifiedSearchActivity) itemView.getContext()).getFeedbackQrCode(mFeedbackUrl);
            } else {
                LogUtil.i(TAG, "onClick feed click error ", mContext);
            }
        }
    };
}
