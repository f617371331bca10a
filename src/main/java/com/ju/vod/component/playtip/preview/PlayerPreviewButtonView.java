/*
 * Shows the preview tip as a LinearLayout that inflates its own layout, sizes itself for the
 * screen status and writes one tip line. A button is shown only in full screen. initTip must run
 * first: it inflates the child views and links the exposure reporter to the root container, and
 * the later methods read those views. showPreviewTip then builds the text from the preview time,
 * the listener's choice of tip and the pay data. getLogContentParam reads the tip and button text
 * back for logging.
 */
package com.ju.vod.component.playtip.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.vod.component.buffer.VideoGradientTextView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.exposeLayput.BtnExposureReporter;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposureFrameLayoutContainer;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDataUtils;
import com.ju.vod.utils.VodLogReportUtils;

/**
 * <p>视频试看具体实现</p>
 */
public class PlayerPreviewButtonView extends LinearLayout implements IPlayerPreviewButtonView {
    private static final String TAG = "PlayerPreviewButtonView";
    private Context mContext;
    /**
     * Used until initTip replaces it; adjustLayout's default branch treats any status other than
     * FULL_SCREEN the same as this one.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    private LinearLayout mContainer;
    private VideoGradientTextView mPreviewTv;
    private TextView mPreviewButton;
    /**
     * Preview time from the last showPreviewTip call; resetStatus sets it back to 0.
     */
    private int mPreviewTime;
    private VodExposureFrameLayoutContainer mRootContainer;
    /**
     * May be null, and each use checks it. It chooses between the 4K tip and the time tip, and it
     * supplies the full-screen exposure tag.
     */
    private PreviewTipListener mTipListener;
    private BtnExposureReporter mBtnExposureReporter;

    public PlayerPreviewButtonView(Context context) {
        this(context, null);
    }

    public PlayerPreviewButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPreviewButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // The reporter is created once per view, but it is bound to a container only in initView,
        // after inflation.
        mBtnExposureReporter = new BtnExposureReporter(208004);
    }

    @Override
    public void initTip(StatusManager.ScreenStatus screenStatus) {
        mScreenStatus = screenStatus;

        // initView must come first, because adjustLayout uses mPreviewButton and mPreviewTv, which
        // stay null until inflation.
        initView();
        adjustLayout();
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on this view finds them.
        LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_player_preview_button_tips, this, true);
        mRootContainer = (VodExposureFrameLayoutContainer) findViewById(R.id.root_container);
        mContainer = (LinearLayout) findViewById(R.id.content_container);
        mPreviewTv = (VideoGradientTextView) findViewById(R.id.preview_tip_tv);
        mPreviewButton = (TextView) findViewById(R.id.preview_button_tv);

        // The reporter and the root container are linked in both directions: the reporter gets the
        // container and the container gets the reporter.
        mBtnExposureReporter.setContainerView(mRootContainer);
        mRootContainer.setReporter(mBtnExposureReporter);
    }

    private void adjustLayout() {
        // These are FrameLayout params, so the top-right gravity and the margins set below take
        // effect inside a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        int marginTop, marginRight, containerHeight, containerPaddingLeft, containerPaddingRight,
                textSize, maxWidth;
        // FULL_SCREEN uses the larger set of dimensions and shows the button. Every other status
        // uses the small-screen values and hides the button.
        switch (mScreenStatus) {
            case FULL_SCREEN:
                marginTop = ResourceUtils.getDimen(R.dimen.dimen_30);
                marginRight = ResourceUtils.getDimen(R.dimen.dimen_36);
                containerHeight = ResourceUtils.getDimen(R.dimen.dimen_84);
                containerPaddingLeft = ResourceUtils.getDimen(R.dimen.dimen_36);
                containerPaddingRight = ResourceUtils.getDimen(R.dimen.dimen_24);
                textSize = ResourceUtils.getDimen(R.dimen.dimen_32);
                maxWidth = ResourceUtils.getDimen(R.dimen.dimen_990);
                mPreviewButton.setVisibility(VISIBLE);
                break;
            case DETAIL_SMALL_SCREEN:
            default:
                marginTop = ResourceUtils.getDimen(R.dimen.dimen_18);
                marginRight = ResourceUtils.getDimen(R.dimen.dimen_18);
                containerHeight = ResourceUtils.getDimen(R.dimen.dimen_46);
                containerPaddingLeft = ResourceUtils.getDimen(R.dimen.dimen_16);
                containerPaddingRight = ResourceUtils.getDimen(R.dimen.dimen_16);
                textSize = ResourceUtils.getDimen(R.dimen.dimen_24);
                maxWidth = ResourceUtils.getDimen(R.dimen.dimen_740);
                mPreviewButton.setVisibility(GONE);
                break;
        }
        layoutParams.topMargin = marginTop;
        layoutParams.rightMargin = marginRight;
        setLayoutParams(layoutParams);

        // Only the height and the left and right padding change here. Top and bottom padding are
        // set to 0, and the width from the layout is kept.
        if (mContainer != null) {
            ViewGroup.LayoutParams params = mContainer.getLayoutParams();
            params.height = containerHeight;
            mContainer.setPadding(containerPaddingLeft, 0, containerPaddingRight, 0);
            mContainer.setLayoutParams(params);
        }

        // The resource dimensions are already in pixels, so the size is set with COMPLEX_UNIT_PX.
        // Without it, setTextSize would read the value as sp and scale it.
        setTextSize(mPreviewTv, textSize);
        mPreviewTv.setMaxWidth(maxWidth);
    }

    private void setTextSize(TextView textView, int size) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void showPreviewTip(int previewTime, String tips, VipPayDataInfo payDataInfo) {
        mPreviewTime = previewTime;
        if (previewTime > 0) {
            boolean showM4ktip = mTipListener != null && mTipListener.needShowMango4kPreviewTip();
            if (showM4ktip) {
                tips = ResourceUtils.getString(R.string.vod_imp_mango_4k_preview_tip);
            } else {
                tips = VodDataUtils.convertPreviewTimeStr(previewTime);
                tips = ResourceUtils.getString(R.string.vod_imp_small_screen_preview_tip, tips);
            }
            showPreviewNormalTip(tips, payDataInfo);
        }
    }

    /**
     * Joins the parts with full-width commas as "tip，tooltip" plus "，promotion" when there is one.
     * For example, tip "A", no tooltip and promotion "B" give "A，" + the default VIP string +
     * "，B".
     */
    private void showPreviewNormalTip(String tips, VipPayDataInfo payDataInfo) {
        // mPreviewTv is null until initTip has run, so in that case nothing is shown.
        if (mPreviewTv == null) {
            return;
        }
        StringBuilder buffer = new StringBuilder(tips);
        // detailTrailerTooltip is used only when it is non-empty and not the literal text "null".
        // Otherwise the default VIP string fills this place.
        String tem = payDataInfo != null && isValidText(payDataInfo.detailTrailerTooltip) ? payDataInfo.detailTrailerTooltip :
                ResourceUtils.getString(R.string.vod_imp_full_screen_vip_tip);
        buffer.append("，");
        buffer.append(tem);
        if (payDataInfo != null && isValidText(payDataInfo.promotionShortDesc)) {
            buffer.append("，");
            buffer.append(payDataInfo.promotionShortDesc);
        }
        mPreviewTv.setText(buffer);
        mPreviewTv.setVisibility(View.VISIBLE);
        // The exposure tag is set on the content container only in full screen with a listener
        // present. In small screen, any earlier tag stays in place.
        if (mTipListener != null && mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            mContainer.setTag(this.mTipListener.getExposureLogInfo());
        }
    }

    @Override
    public void setTouchListener(OnTouchListener touchListener) {
        // Before initTip the button is null, so the listener is dropped. It is not stored to be
        // applied later.
        if (mPreviewButton != null) {
            mPreviewButton.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void resetStatus() {
        mPreviewTime = 0;
    }

    @Override
    public String getLogContentParam() {
        if (mPreviewTv == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        if (!TextUtils.isEmpty(mPreviewTv.getText())) {
            buffer.append(mPreviewTv.getText());
        }
        if (!TextUtils.isEmpty(mPreviewButton.getText())) {
            buffer.append(mPreviewButton.getText());
        }
        return VodLogReportUtils.getContentParam(null, buffer.toString());
    }

    @Override
    public View getContainerView() {
        return mRootContainer;
    }

    private boolean isValidText(String txt) {
        // Rejects null, the empty string, and the literal text "null", which can come through in
        // pay data fields.
        return !TextUtils.isEmpty(txt) && !TextUtils.equals("null", txt);
    }

    @Override
    public void setTipListener(PreviewTipListener listener) {
        this.mTipListener = listener;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 26;
    }

    /**
     * Supplied by the host. The first method picks the 4K tip over the time tip; the second gives
     * the log info that is tagged onto the content container in full screen.
     */
    public interface PreviewTipListener {
        boolean needShowMango4kPreviewTip();

        CardExposureLog getExposureLogInfo();
    }
}
