/*
 * Shows one bubble PopupWindow next to an anchor view, holding either measured text or an image.
 * The window is built on the first show and reused by later shows until hide clears it. Because of
 * that, content and size passed after the first show are ignored until hide is called. Placement
 * is either centered under the scaled anchor or at the window's bottom-right.
 */
package com.ju.homepage.launcher.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ju.homepage.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

public class CommonPopBubble {
    private static final String TAG =  CommonPopBubble.class.getName();
    /**
     * showAt treats any value other than position_middle as bottom-right.
     */
    public static final int position_middle=0;
    public static final int position_right_bottom=1;
    private final Context mContext;
    /**
     * Non-null means content and size are already fixed. Only hide resets it.
     */
    private PopupWindow mPopupWindow;

    public CommonPopBubble(Context context) {
        mContext = context;
    }

    public void show(View view, String text) {
        LogUtil.i(TAG, "CommonPopBubble show");

        if (mPopupWindow == null) {
            TextView contentText = createTextView(text);

            // The width is the text's measured width plus the margin on both sides. For example,
            // 100 + 13 × 2 = 126 px. The height is the fixed dimen_60.
            int margin = (int) mContext.getResources().getDimension(R.dimen.dimen_13);
            mPopupWindow = createPopWindow(contentText.getMeasuredWidth() + margin * 2,
                    (int) mContext.getResources().getDimension(R.dimen.dimen_60));
            mPopupWindow.setContentView(contentText);
        }

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centers the popup on the anchor's scaled width. For example: location 200, popup width
        // 126, view width 100, scale 1.2 gives 200 − (126 − 120) / 2 = 197.
        int offsetX = (int)(location[0] - (mPopupWindow.getWidth() - view.getWidth() * view.getScaleX()) / 2f);
        // Below the anchor, plus the extra height from its scale, plus a 10 px gap. For example:
        // top 300, height 100, scale 1.2 gives 300 + 100 + 20 + 10 = 430.
        int offsetY = (int)(location[1] + view.getHeight() + view.getHeight() * (view.getScaleY() - 1f) + 10);
        LogUtil.i(TAG, "", location[0], mPopupWindow.getWidth(), view.getWidth(), offsetX, view.getScaleX());
        try {
            // A failure to show is logged, not thrown.
            mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, offsetX, offsetY);
        } catch (Exception e) {
            LogUtil.w(TAG, "showKeywordFilterPopupView: ", e);
        }
    }

    public void show(final View parent, String imageUrl, int placeholder, int position, int mWidth, int mHeight) {
        // A placeholder of -1 or a null parent returns without creating or showing anything.
        if (placeholder == -1 || parent == null) {
            LogUtil.i(TAG, "you should set a default placeholder resource");
            return;
        }
        if (mPopupWindow == null) {
            final ImageView contentText = new ImageView(mContext);
            if (imageUrl != null) {
                LogUtil.i(TAG, "CommonPopBubble show, url = ", imageUrl);

                // With a URL, the popup uses the given size as is. Through the four-argument
                // overload this is -1, which PopupWindow reads as MATCH_PARENT.
                mPopupWindow = createPopWindow(mWidth, mHeight);

                // The load is asynchronous. The popup is shown right away, and the image appears
                // once onResourceReady sets it.
                GlideUtils.loadImageWithTarget(
                        mContext,
                        imageUrl,
                        placeholder,
                        new ICustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                                contentText.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                LogUtil.i(TAG, "CommonPopBubble show, onLoadFailed ", e.getCause());
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            } else {
                // Without a URL, the placeholder is shown directly. The size is explicit only if
                // both dimensions are positive; otherwise the drawable's intrinsic size is used,
                // as it is for the -1 values from the four-argument overload.
                Drawable drawable = mContext.getResources().getDrawable(placeholder);
                if (drawable == null) {
                    // Returns before any window exists, so mPopupWindow stays null.
                    return;
                }
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();

                if (mWidth > 0 && mHeight > 0) {
                    mPopupWindow = createPopWindow(mWidth, mHeight);
                } else {
                    mPopupWindow = createPopWindow(width, height);
                }

                contentText.setImageDrawable(drawable);
            }
            mPopupWindow.setContentView(contentText);
            LogUtil.i(TAG, "getMeasuredWidth = ", contentText.getMeasuredWidth(), contentText.getMeasuredHeight());
        }
        showAt(parent, position);
    }

    public void show(final View parent, String imageUrl, int placeholder, int position) {
        // -1 sizes make the no-URL path use intrinsic size and the URL path use MATCH_PARENT.
        show(parent, imageUrl, placeholder, position, -1, -1);
    }

    /**
     * Parameter order differs from the other overloads: width and height come before position. The
     * image loads through GlideUtils with placeholder 0 and no transformations.
     */
    public void show(View parent, String imageUrl, int mWidth, int mHeight,int position) {
        LogUtil.i(TAG, "CommonPopBubble show");

        if (mPopupWindow == null) {
            mPopupWindow = createPopWindow(mWidth, mHeight);

            ImageView contentText = new ImageView(mContext);
            GlideUtils.loadImageView(
                    mContext,
                    imageUrl,
                    0,
                    contentText,
                    new ITransformation[0]);
            mPopupWindow.setContentView(contentText);
            LogUtil.i(TAG, "getMeasuredWidth = ", contentText.getMeasuredWidth(), contentText.getMeasuredHeight());
        }

        showAt(parent, position);
    }

    public void hide() {
        LogUtil.i(TAG, "CommonPopBubble hide");

        if (mPopupWindow != null) {
            // Clearing the field makes the next show rebuild the content and size.
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private PopupWindow createPopWindow(int width, int height) {
        // Also assigns the field itself. Callers rely on this because they store the returned
        // value into the same field.
        mPopupWindow = new PopupWindow(mContext);

        // The transparent background lets only the content's own background show.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);

        return mPopupWindow;
    }

    private TextView createTextView(String text) {
        TextView contentText = new TextView(mContext);

        contentText.setBackgroundResource(R.drawable.homepage_imp_common_popup_text_bg);
        contentText.setTextColor(Color.BLACK);
        contentText.setText(text);
        contentText.setGravity(Gravity.CENTER_HORIZONTAL);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_24));
        int horizontalPadding = (int) mContext.getResources().getDimension(R.dimen.dimen_13);
        contentText.setPadding(horizontalPadding,
                (int) mContext.getResources().getDimension(R.dimen.dimen_18),
                horizontalPadding,
                0);
        // Both measure specs are 0 (UNSPECIFIED), so the measured width is the natural text width
        // plus padding. show reads that width to size the popup.
        contentText.measure(0, 0);

        return contentText;
    }

    private void showAt(View parent, int position){
        if(position==position_middle){
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // Same centering and offset math as the text show.
            int offsetX = (int)(location[0] - (mPopupWindow.getWidth() - parent.getWidth() * parent.getScaleX()) / 2f);
            int offsetY = (int)(location[1] + parent.getHeight() + parent.getHeight() * (parent.getScaleY() - 1f) + 10);
            try {
                mPopupWindow.showAtLocation(parent, Gravity.START | Gravity.TOP, offsetX, offsetY);
            } catch (Exception e) {
                LogUtil.w(TAG, "showKeywordFilterPopupView: ", e);
            }
        }else{
            try {
                // No offsets: the popup is pinned to the bottom-right corner of the parent's
                // window.
                mPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            } catch (Exception e) {
                LogUtil.w(TAG, "showKeywordFilterPopupView else: ", e);
            }
        }


    }

}
