/*
 * A floating dialog that shows a poster for a pre-purchase calendar prompt and sends a
 * page-display log each time its window gains focus. The constructor inflates the layout and hides
 * the title. setPurchaseInfo must then supply the poster URL and the parent id that the report
 * uses. safeShow stamps the show time, and reportDisplay measures the display duration from that
 * stamp. Reports after the first are marked as return shows. If the poster fails to load, the user
 * gets a toast and the dialog closes.
 */
package com.ju.vod.component.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.view.round.CornerManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReporterV2;

/**
 * 预告退场加入日历 DIALOG
 */
public class PrePurchaseCalendarDialog extends JuFloatingDialog {

    private static final String TAG = "PrePurchaseCalendarDialog";
    private Context mContext;
    private ImageView mPosterIV;

    /**
     * Starts at 0 for the first display report and is set to 1 after it, so every later focus gain
     * is reported as a return show.
     */
    private int mIsReturnShow = 0;
    private String mParentId = "";
    /**
     * The elapsed-realtime stamp taken in safeShow. It stays 0 until safeShow runs, and
     * reportDisplay subtracts it from the current clock.
     */
    private long mShowTime;
    /**
     * Set on the first back-key press and not cleared anywhere in this class.
     */
    private boolean mIsBack = false;

    public PrePurchaseCalendarDialog(Context context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        mContext = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its layout params come from the MATCH_PARENT
        // params passed to setContentLayout.
        ViewGroup contentView = (ViewGroup) layoutInflater.inflate(R.layout.vod_imp_dialog_prepurchase_calendar, null, false);
        mPosterIV = contentView.findViewById(R.id.poster);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        hideTitleLayout();
        setContentLayout(contentView, params);
    }

    public void setPurchaseInfo(String posterUrl, String parentId) {
        mParentId = parentId;
        // 加载图片
        GlideUtils.loadImageWithTarget(mContext, posterUrl, -1, new SimpleTestTarget<Drawable>(mPosterIV) {

            // A null drawable is logged and leaves the poster view as it was.
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (resource == null) {
                    LogUtil.e(TAG, "onResourceReady: resource is null");
                    return;
                }
                if(mPosterIV != null) {
                    mPosterIV.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                super.onLoadFailed(exception, errorDrawable);
                LogUtil.e(TAG,"onLoadFailed");

                // The failure toast lasts 2000 ms, and the dialog is dismissed only if it is
                // currently showing.
                JuToast.showToast(mContext, "内容加载失败，请稍后重试", 2000);
                if (PrePurchaseCalendarDialog.this.isShowing()) {
                    PrePurchaseCalendarDialog.this.safeDismiss();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        // All four corners are clipped with a dimen_20 radius right after the load starts, not
        // when it finishes.
        CornerManager.clipCorner(mPosterIV, GlideUtils.CornerType.ALL, ResourceUtils.getDimen(R.dimen.dimen_20));
    }

    @Override
    public void safeShow() {
        super.safeShow();
        // The stamp is taken after super.safeShow returns, so the measured duration starts once
        // the show call completes.
        mShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus gain reports, not only the first. Coming back to the dialog from another
        // window therefore counts as another display.
        if(hasFocus) {
            reportDisplay();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the initial key-down counts here. Repeats and key-up events go straight to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // A second back press is consumed by returning true, so only the first one reaches
                // the superclass handler.
                if(mIsBack) {
                    return true;
                }
                mIsBack = true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void reportDisplay() {
        // For example, shown at 10000 ms and focused at 10350 ms gives a showDuration of 350 ms.
        long showDuration  = SystemClock.elapsedRealtime() - mShowTime;
        View targetView = null;
        if(getWindow() != null) {
            // The decor view's root is passed to pageView as the reported view. It stays null when
            // the dialog has no window.
            targetView = getWindow().getDecorView().getRootView();
        }
        VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .productcode("1")
                .parentid(mParentId)
                .parenttype("1001")
                .curpageid(mParentId)
                .curpagetype("98154")
                .isreturnshow(mIsReturnShow)
                .eventresult("1")
                .showduration(showDuration)
                .pageView(targetView, PrePurchaseCalendarDialog.class.getSimpleName(), null)
                .component("vod")
                .userpkg("-1")
                .vsessionid("-1")
                .extra("-1")
                .status("-1")
                .timeticks("-1")
                .build());

        mIsReturnShow = 1;
    }
}
