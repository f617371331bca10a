/*
 * Builds and updates a row of cards, each with a focusable subscribe button and a subscriber-count
 * line beneath it, all placed by absolute margins inside one parent. addCardView creates the three
 * views for an index and stores the button and count view in sparse arrays keyed by that index.
 * The update methods later look them up by the same index and do nothing when none was added. The
 * button's text doubles as its state: getButtonState reads it back, and updateButtonState also
 * writes the matching label into the bean's LogInfo extra for reporting.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DrawableExposureTextView;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;

import java.text.DecimalFormat;

public class CardHelper {
    /**
     * Pixel sizes read once from dimension resources in the constructor; each field holds the
     * resource whose name it mirrors.
     */
    private final int dimen248;
    private final int dimen372;
    private final int dimen36;
    private final int dimen12;
    private final int dimen48;
    private final int dimen96;
    private final int dimen66;
    private final int dimen210;
    private final int dimen72;
    private final int dimen19;
    private final int dimen474;
    private final int dimen566;
    private final Resources mResources;
    /**
     * Labels for the three button states, plus the suffix appended after a formatted count;
     * mSubscribed is also the marker getButtonState compares against.
     */
    private final String mSubscribe;
    private final String mSubscribed;
    private final String mMySubscribe;
    private final String mSubscribeCountExt;

    /**
     * Buttons keyed by card index and filled by addCardView; a second call with the same index
     * replaces the entry, but the earlier view stays in the parent.
     */
    public SparseArray<DrawableExposureTextView> buttons = new SparseArray<>();

    /**
     * Subscriber-count views, keyed the same way as buttons.
     */
    public SparseArray<TextView> textViews = new SparseArray<>();
    private final DecimalFormat df;

    public CardHelper(Resources resources) {
        mResources = resources;
        dimen248 = resources.getDimensionPixelSize(R.dimen.dimen_248);
        dimen372 = resources.getDimensionPixelSize(R.dimen.dimen_372);
        dimen36 = resources.getDimensionPixelSize(R.dimen.dimen_36);
        dimen12 = resources.getDimensionPixelSize(R.dimen.dimen_12);
        dimen48 = resources.getDimensionPixelSize(R.dimen.dimen_48);
        dimen96 = resources.getDimensionPixelSize(R.dimen.dimen_96);
        dimen66 = resources.getDimensionPixelSize(R.dimen.dimen_66);
        dimen210 = resources.getDimensionPixelSize(R.dimen.dimen_210);
        dimen72 = resources.getDimensionPixelSize(R.dimen.dimen_72);
        dimen19 = resources.getDimensionPixelSize(R.dimen.dimen_19);
        dimen474 = resources.getDimensionPixelSize(R.dimen.dimen_474);
        dimen566 = resources.getDimensionPixelSize(R.dimen.dimen_566);
        mSubscribe = resources.getString(R.string.t189_subscribe);
        mSubscribed = resources.getString(R.string.t189_subscribed);
        mMySubscribe = resources.getString(R.string.t189_my_subscribe);
        mSubscribeCountExt = resources.getString(R.string.t189_subscribe_count_ext);
        // Pattern 0.# prints at most one fractional digit and drops a zero one, so 12.34 becomes
        // 12.3 and 5.0 becomes 5.
        df = new DecimalFormat("0.#");
    }

    /**
     * Requires cardViews to be longer than index. Cards are spaced by card width plus dimen_48: if
     * those resolve to 248 and 48 px, index 2 starts at 592 px.
     */
    public void addCardView(final Context context, ViewGroup parent, final int index, CompositeCardView[] cardViews) {
        CompositeCardView cardView = new CompositeCardView(context, null);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dimen248, dimen372);
        cardParams.leftMargin = (dimen48 + dimen248) * index;
        cardParams.topMargin = dimen66;
        cardViews[index] = cardView;
        parent.addView(cardView, cardParams);

        // The button and count text are added after the card, so they draw over it. Both use the
        // card's left edge shifted by dimen_19, with the button at dimen_474 from the top and the
        // count lower, at dimen_566.
        DrawableExposureTextView buttonTextView = new DrawableExposureTextView(context, null);
        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(dimen210, dimen72);
        tvParams.leftMargin = cardParams.leftMargin + dimen19;
        tvParams.topMargin = dimen474;
        // Light themes get their own selector background.
        buttonTextView.setBackground(JuThemeInitHelper.isLightTheme() ? mResources.getDrawable(R.drawable.btn_full_bg_light_selector) : mResources.getDrawable(R.drawable.btn_bg_full_selector));
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.dimen_30));
        buttonTextView.setTextColor(ContextCompat.getColorStateList(MdUiResourceManager.getContext(context), R.color.mdex_ui_vod_des_text_color));
        buttonTextView.setGravity(Gravity.CENTER);
        buttonTextView.setFocusable(true);
        buttons.put(index, buttonTextView);
        parent.addView(buttonTextView, tvParams);
        JuHoverHelper.bindHoverEventOnView(context, buttonTextView, true, ViewUtils.createHoverListener());

        TextView subscribeCountTv = new TextView(context, null);
        FrameLayout.LayoutParams subscribeTvParams = new FrameLayout.LayoutParams(dimen210, dimen36);
        subscribeTvParams.leftMargin = cardParams.leftMargin + dimen19;
        subscribeTvParams.topMargin = dimen566;
        subscribeCountTv.setTextColor(mResources.getColor(R.color.color_99FFFFFF));
        subscribeCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.dimen_24));
        subscribeCountTv.setGravity(Gravity.CENTER_HORIZONTAL);
        // Keeps the count on one line within the dimen_36 height.
        subscribeCountTv.setSingleLine();
        textViews.put(index, subscribeCountTv);
        parent.addView(subscribeCountTv, subscribeTvParams);
    }

    /**
     * Picks one of three states, and the my-appointment flag wins over isSubscribe. My-appointment
     * clears the icon and sets an empty log extra; the other two set a dimen_36 icon with dimen_12
     * padding. Does nothing when no button exists at index; otherwise bean must be non-null
     * because setExtra reads it.
     */
    public void updateButtonState(int index, boolean isSubscribe, boolean isMyAppoointment, TileShowBean bean) {
        DrawableExposureTextView button = buttons.get(index);
        if (button != null) {
            if (isMyAppoointment) {
                setExtra(bean, "");
                button.setDrawable(Gravity.NO_GRAVITY, null);
                button.setText(mMySubscribe);
            } else if (isSubscribe) {
                setExtra(bean, mSubscribed);
                button.setDrawablePadding(dimen12, 0, 0, 0, 0);
                Drawable drawable = mResources.getDrawable(R.drawable.mdex_ui_t189_btn_ic_subscribed);
                button.setDrawable(Gravity.NO_GRAVITY, drawable, dimen36, dimen36);
                button.setText(mSubscribed);
            } else {
                setExtra(bean, mSubscribe);
                button.setDrawablePadding(dimen12, 0, 0, 0, 0);
                Drawable drawable = mResources.getDrawable(R.drawable.mdex_ui_t189_btn_ic_subscribe);
                button.setDrawable(Gravity.NO_GRAVITY, drawable, dimen36, dimen36);
                button.setText(mSubscribe);
            }
        }
    }

    /**
     * Leaves the bean untouched when it carries no LogInfo.
     */
    private void setExtra(TileShowBean bean, String extra) {
        LogInfo logInfo = bean.getLogInfo();
        if (logInfo != null) {
            logInfo.setExtra(extra);
        }
    }

    /**
     * Skips everything when either the button or the bean is missing. Only the my-appointment
     * state also attaches a wrapped ItemBean as view data and a LogInfo for reporting; the other
     * states keep whatever tag and LogInfo the button already had.
     */
    public void initButtonState(int index, boolean isSubscribe, boolean isMyAppoointment, TileShowBean bean) {
        DrawableExposureTextView button = buttons.get(index);
        if (button != null && bean != null) {
            updateButtonState(index, isSubscribe, isMyAppoointment, bean);
            if (isMyAppoointment) {
                LogInfo logInfo = bean.getLogInfo();
                LogInfo defLogInfo = new LogInfo();
                // Falls back to an empty LogInfo because createMyAppointmentLogInfo reads from its
                // argument.
                LogInfo myAppointmentLogInfo = logInfo != null ? JumpHelper.createMyAppointmentLogInfo(logInfo) : defLogInfo;
                ItemBean newItemBean = new ItemBean(bean);
                button.setTag(IdHelp.getViewDataTag(), newItemBean);
                button.setLogInfo(myAppointmentLogInfo);
            }
        }
    }

    /**
     * True only when the text equals the subscribed label. The unsubscribed and my-appointment
     * labels both read as false, and so does a null button.
     */
    public boolean getButtonState(TextView button) {
        if (button != null) {
            return (mSubscribed.contentEquals(button.getText()));
        }
        return false;
    }

    /**
     * A null count clears the text rather than showing the suffix alone; 1234.56 becomes 1234.6
     * followed by the count suffix.
     */
    public void updateSubscribeCount(int index, Float subscribe) {
        TextView textView = textViews.get(index);
        if (textView != null) {
            if (subscribe != null) {
                StringBuilder sb = new StringBuilder(df.format(subscribe));
                sb.append(mSubscribeCountExt);
                textView.setText(sb.toString());
            } else {
                textView.setText("");
            }
        }
    }

    public void release() {

    }
}
