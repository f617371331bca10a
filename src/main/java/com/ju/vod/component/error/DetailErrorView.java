/*
 * An error panel for the player area with a title, a message and a player cover. The owner sets
 * the message and whether this is an account-restriction error. The panel then restyles itself for
 * each screen status. setAccountRestrictError should be called before setScreenStatus, because the
 * styling reads that flag. In full screen, an account-restriction error hides both texts.
 * Otherwise, sizes, padding, margin and title weight depend on whether the screen is mini.
 */
package com.ju.vod.component.error;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodUtils;

public class DetailErrorView implements IDetailErrorView {

    public static final String TAG = "DetailErrorView";

    private View mView;
    private TextView mText;
    private TextView mTitle;
    private View mPlayCover;
    /**
     * Read only by setErrorInfoStyle, so changing it has no visible effect until setScreenStatus
     * runs again.
     */
    private boolean isAccountRestrictError = false;

    public DetailErrorView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_video_detail_error, null, false);
        mTitle = (TextView) mView.findViewById(R.id.tv_small_screen_info_tip_title);
        mText = (TextView) mView.findViewById(R.id.tv_small_screen_info_tip_text);
        mPlayCover = mView.findViewById(R.id.view_player_cover);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void attachView(View bottomView) {
        // nothing is attached to the player space
    }

    @Override
    public void setAccountRestrictError(boolean isAccountRestrictError) {
        this.isAccountRestrictError = isAccountRestrictError;
    }

    @Override
    public int getViewType() {
        // A fixed view type of 9 that callers cannot change, unlike BaseDialogView's settable
        // type.
        return 9;
    }

    @Override
    public void setErrorInfo(String title, String text) {
        mTitle.setText(title);
        mText.setText(text);
    }

    @Override
    public void setScreenStatus(StatusManager.ScreenStatus current) {
        LogUtil.i(TAG, "changePurchaseTipsSize ", current);
        setPlayerBackground(current);

        setErrorInfoStyle(current);
    }

    private void setPlayerBackground(StatusManager.ScreenStatus current) {
        if (mPlayCover != null) {
            // The small detail screen leaves the cover without a background. Every other status
            // fills it with the default play background for the cover's context.
            if (current == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                mPlayCover.setBackground(null);
            } else {
                mPlayCover.setBackgroundResource(VodUtils.getVideoPlayDefaultBg(mPlayCover.getContext()));
            }
        }
    }

    private void setErrorInfoStyle(StatusManager.ScreenStatus current) {
        boolean isFullScreen = current == StatusManager.ScreenStatus.FULL_SCREEN;
        // A full-screen account error hides both texts and returns before any size, padding or
        // margin change. A later call with another status makes them visible again.
        if (isFullScreen && isAccountRestrictError) {
            mTitle.setVisibility(View.GONE);
            mText.setVisibility(View.GONE);
            return;
        }
        boolean isMiniScreen = current == StatusManager.ScreenStatus.MINI_SCREEN;

        Resources r = mView.getResources();
        VodResManager.getResources(null);

        // A mini-screen account error uses dimen_16 for the title and dimen_21 for the text. Any
        // other status uses dimen_26 and dimen_32. The title is in the normal weight.
        if (isAccountRestrictError) {
            int titleDimen = r.getDimensionPixelSize(isMiniScreen ? R.dimen.dimen_16 : R.dimen.dimen_26);
            int textDimen  = r.getDimensionPixelSize(isMiniScreen ? R.dimen.dimen_21 : R.dimen.dimen_32);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleDimen);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen);

            mTitle.setTypeface(null, Typeface.NORMAL);
        } else {
            // Other errors use one size for both texts (dimen_24 on mini screen, dimen_36
            // otherwise) with a bold title.
            int textDimen  = r.getDimensionPixelSize(isMiniScreen ? R.dimen.dimen_24 : R.dimen.dimen_36);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen);

            mTitle.setTypeface(null, Typeface.BOLD);
        }

        int padding = r.getDimensionPixelSize(isMiniScreen ? R.dimen.dimen_12 : R.dimen.dimen_30);
        int margin  = r.getDimensionPixelSize(isMiniScreen ? R.dimen.dimen_12 : R.dimen.dimen_40);
        // The top margin is written into the text's existing params, so the cast needs the text's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams errorInfoMargin = (LinearLayout.LayoutParams) mText.getLayoutParams();
        mTitle.setPadding(padding,0, padding,0);
        mText.setPadding(padding,0, padding,0);
        errorInfoMargin.topMargin = margin;
        // Visibility is restored here because the full-screen account-error branch may have hidden
        // both texts earlier.
        mTitle.setVisibility(View.VISIBLE);
        mText.setVisibility(View.VISIBLE);
    }
}
