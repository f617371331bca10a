/*
 * Builds a dialog on a fixed layout with a title, subtitle, custom content area, a row of up to
 * three buttons, a radio button and agreement text. Each setter shows or hides its part depending
 * on whether content was given. The constructors inflate the layout and give every button a
 * default click that only calls safeDismiss; setButton replaces that click when a listener is
 * supplied. The width stored by setWidth reaches the window only in onCreate, and safeShow runs
 * updateMargin first, so setters belong before the dialog is shown. Builder collects all values
 * and applies them in build.
 */
package com.ju.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.control.button.JuButton;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.view.R;

public class JuCommonDialog extends AbstractVoiceDialog {
    private static final String TAG = "JuCommonDialog";
    private View mContentView;

    private TextView mTitleView;

    private TextView mSubTitleView;

    private JuButton mPositiveButton;

    private JuButton mNegativeButton;

    private JuButton mNeutralButton;

    private RadioButton mRadioButton;

    private TextView mAgreementText;

    private RelativeLayout mCustomView;

    private Bundle savedInstanceState;

    /**
     * Container for the button row. updateMargin shows or hides it as a whole, depending on
     * whether any of the three buttons is visible.
     */
    private ViewGroup mAreaC;

    /**
     * Window width in pixels. It starts at dimen_940 and is read only in onCreate.
     */
    private int mWidth;

    private int mMaxHeight;

    public JuCommonDialog(Context context) {
        super(context);
        initView(context);
    }

    public JuCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected JuCommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        mContentView = ResourceUtil.inflate(context, R.layout.dialog_common_style1, null);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mContentView);
        mWidth = ResourceUtil.getDimen(getContext(), "dimen_940", R.dimen.dimen_940);
        mMaxHeight = ResourceUtil.getDimen(getContext(), "dimen_974", R.dimen.dimen_974);

        mTitleView = findViewById(R.id.title);
        mSubTitleView = findViewById(R.id.sub_title);
        mPositiveButton = findViewById(R.id.button1);
        mNegativeButton = findViewById(R.id.button2);
        mNeutralButton = findViewById(R.id.button3);
        mCustomView = findViewById(R.id.custom_group);
        mRadioButton = findViewById(R.id.radioButton);
        mAgreementText = findViewById(R.id.agreement);
        mAreaC = findViewById(R.id.area_c);

        // These defaults only dismiss. setButton swaps in a listener that calls the caller's
        // DialogInterface.OnClickListener instead, and that listener then has to dismiss the
        // dialog itself if it should close.
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safeDismiss();
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safeDismiss();
            }
        });

        mNeutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safeDismiss();
            }
        });

        // Shadow is enabled on every button and set to always show, skipping any button whose draw
        // helper is null.
        mPositiveButton.setNeedShadow(true);
        if (mPositiveButton.getDrawHelper() != null) {
            mPositiveButton.getDrawHelper().setAlwaysShowShadow(true);
        }
        mNegativeButton.setNeedShadow(true);
        if (mNegativeButton.getDrawHelper() != null) {
            mNegativeButton.getDrawHelper().setAlwaysShowShadow(true);
        }
        mNeutralButton.setNeedShadow(true);
        if (mNeutralButton.getDrawHelper() != null) {
            mNeutralButton.getDrawHelper().setAlwaysShowShadow(true);
        }
    }

    /**
     * 设置ContentView区域的宽度，窗口宽度另加左右padding
     *
     * @param width 自定义ContentView区域的宽度
     */
    public void setWidth(int width) {
        // Treats width as the content area only; the two-argument form adds the side padding.
        setWidth(width, false);
    }

    /**
     * 设置窗口宽度
     *
     * @param width         宽度
     * @param accurateWidth 为true时width即为窗口宽度，否则另加左右padding
     */
    public void setWidth(int width, boolean accurateWidth) {
        // Zero or negative widths are ignored and the previous value stays. For example, if
        // dimen_40 resolves to 40 px and dimen_2 to 2 px, a content width of 800 gives a window
        // width of 800 + 40*2 + 2*2 = 884.
        if (width > 0) {
            if (accurateWidth) {
                this.mWidth = width;
            } else {
                this.mWidth = width
                        + ResourceUtil.getDimen(getContext(), "dimen_40", R.dimen.dimen_40) * 2
                        + ResourceUtil.getDimen(getContext(), "dimen_2", R.dimen.dimen_2) * 2;
            }

            LogUtil.d(TAG, "width=", mWidth);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window dialogWindow = getWindow();
        // Watching outside touches lets the window receive ACTION_OUTSIDE events.
        // setCanceledOnTouchOutside(false) below keeps such a touch from cancelling the dialog.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Width is the stored mWidth, height wraps the content and the window is centred. A
            // later setWidth does not change a window that has already been created.
            params.width = mWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.format = PixelFormat.TRANSPARENT;
            // The area behind the dialog is dimmed to 80 percent, and the transparent background
            // below leaves only the layout's own drawing visible.
            params.dimAmount = 0.8f;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // Null or empty text hides the title, and updateMargin then treats it as a missing area.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置子标题
     *
     * @param subTitle 子标题
     */
    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mSubTitleView.setText(subTitle);
            mSubTitleView.setVisibility(View.VISIBLE);
        } else {
            mSubTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 左下角radiobutton文字
     *
     * @param radioButtonText
     */
    public void setRadioButtonText(String radioButtonText, View.OnClickListener radioButtonClickListener) {
        if (!TextUtils.isEmpty(radioButtonText)) {
            mRadioButton.setVisibility(View.VISIBLE);
            mRadioButton.setText(radioButtonText);
        } else {
            mRadioButton.setVisibility(View.GONE);
        }

        // A null listener leaves any earlier listener on the radio button in place.
        if (radioButtonClickListener != null) {
            mRadioButton.setOnClickListener(radioButtonClickListener);
        }
    }

    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    /**
     * 设置按钮
     *
     * @param buttonInfo  ButtonInfo对象
     * @param whichButton DialogInterface.BUTTON_POSITIVE
     *                    DialogInterface.BUTTON_NEGATIVE
     *                    DialogInterface.BUTTON_NEUTRAL
     */
    public void setButton(JuCommonDialog.ButtonInfo buttonInfo, final int whichButton) {
        // Values other than the three DialogInterface button constants give null, and the call
        // does nothing. A null buttonInfo hides the chosen button.
        JuButton button = getButton(whichButton);
        if (button == null) {
            return;
        }
        if (buttonInfo == null) {
            button.setVisibility(View.GONE);
            return;
        }

        // Text is applied as given, so a ButtonInfo whose text is null still makes the button
        // visible.
        button.setText(buttonInfo.text);
        button.setVisibility(View.VISIBLE);
        // The wrapper passes the dialog and the whichButton constant, so one listener shared by
        // several buttons can tell which one was pressed. Without a listener the previous click
        // handler stays; by default that is safeDismiss.
        if (buttonInfo.clickListener != null) {
            // 设置点击事件
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonInfo.clickListener.onClick(JuCommonDialog.this, whichButton);
                }
            });
        }
        if (buttonInfo.bgDrawable != null) {
            try {
                button.setBackgroundDrawable(buttonInfo.bgDrawable);

            } catch (Resources.NotFoundException e) {
            }
        }
        // A ColorStateList wins over the plain colour. textColor 0 counts as unset, so a fully
        // transparent colour cannot be given through setTextColor(int).
        if (buttonInfo.textColorStateList != null) {
            try {
                button.setTextColor(buttonInfo.textColorStateList);
            } catch (Resources.NotFoundException e) {
            }
        } else if (buttonInfo.textColor != 0) {
            try {
                button.setTextColor(buttonInfo.textColor);
            } catch (Resources.NotFoundException e) {
            }
        }
    }

    /**
     * 设置“取消”按钮
     *
     * @param text                文案
     * @param negativeButtonClick 取消按钮监听器
     */
    public void setNegativeButtonText(String text, DialogInterface.OnClickListener negativeButtonClick) {
        // A fresh ButtonInfo holds only text and listener, so no background or text colour is
        // changed, and the button is always made visible.
        ButtonInfo negativeButtonInfo = new ButtonInfo().setText(text).setClickListener(negativeButtonClick);
        setButton(negativeButtonInfo, DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * 设置“确定”按钮
     *
     * @param text                文案
     * @param positiveButtonClick 确定按钮监听器
     */
    public void setPositiveButtonText(String text, DialogInterface.OnClickListener positiveButtonClick) {
        ButtonInfo positiveButtonInfo = new ButtonInfo().setText(text).setClickListener(positiveButtonClick);
        setButton(positiveButtonInfo, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * 设置“中性”按钮
     *
     * @param text                  文案
     * @param neutralButtonListener 中性按钮监听器
     */
    public void setNeutralButtonText(String text, DialogInterface.OnClickListener neutralButtonListener) {
        ButtonInfo neutralButtonInfo = new ButtonInfo().setText(text).setClickListener(neutralButtonListener);
        setButton(neutralButtonInfo, DialogInterface.BUTTON_NEUTRAL);
    }

    public JuButton getButton(int whichButton) {
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            return mNegativeButton;
        } else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            return mPositiveButton;
        } else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            return mNeutralButton;
        }

        return null;
    }

    /**
     * 设置自定义内容区域View
     *
     * @param view 自定义内容区域View
     */
    public void setCustomView(View view) {
        setCustomView(view, null);
    }

    /**
     * 设置自定义内容区域View
     *
     * @param view   自定义内容区域View
     * @param params 布局设置
     */
    public void setCustomView(View view, ViewGroup.LayoutParams params) {
        if (view != null) {
            // A view already in the area is not added again. A different view is added next to the
            // earlier ones, and none of those are removed. Without params the view wraps its
            // content.
            if (mCustomView.indexOfChild(view) == -1) {
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                mCustomView.addView(view, params);
            }
            mCustomView.setVisibility(View.VISIBLE);
        } else {
            // A null view only hides the area; views added before stay as children.
            mCustomView.setVisibility(View.GONE);
        }
    }

    public void setAgreementText(String agreementText, View.OnClickListener agreementTextClickListener) {
        if (TextUtils.isEmpty(agreementText)) {
            mAgreementText.setVisibility(View.GONE);
        } else {
            // Unlike setRadioButtonText, this sets the listener unconditionally, so passing null
            // replaces any earlier one.
            mAgreementText.setOnClickListener(agreementTextClickListener);
            mAgreementText.setVisibility(View.VISIBLE);
            mAgreementText.setText(agreementText);
        }
    }

    /**
     * 动态调整各区域间的margin
     */
    public void updateMargin() {
        // The areas are A for the title, B for the subtitle, C for the button row and D for the
        // custom view. Margins here are only ever set to zero and never restored, so they stay
        // zero if an area is hidden at one show and given content later.
        boolean hasAreaA = hasAreaA();
        boolean hasAreaB = hasAreaB();
        boolean hasAreaC = hasAreaC();
        boolean hasAreaD = hasAreaD();

        // 无标题而有子标题时，子标题上边距置0
        if (!hasAreaA() && hasAreaB()) {
            ((ViewGroup.MarginLayoutParams) mSubTitleView.getLayoutParams()).topMargin = 0;
        }

        // The custom view drops its top margin when neither title nor subtitle is above it, and
        // its bottom margin when no button follows it.
        if (hasAreaD) {
            ViewGroup.MarginLayoutParams customViewParams = (ViewGroup.MarginLayoutParams) mCustomView.getLayoutParams();
            if (!hasAreaA && !hasAreaB) {
                customViewParams.topMargin = 0;
            }
            if (!hasAreaC) {
                customViewParams.bottomMargin = 0;
            }
        }
        if (hasAreaC) {
            mAreaC.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams areaCLayoutParams = (ViewGroup.MarginLayoutParams) mAreaC.getLayoutParams();
            // With a custom view above, the row's top margin goes, and the gap comes only from the
            // custom view's bottom margin, which is kept.
            if (hasAreaD) {
                areaCLayoutParams.topMargin = 0;
            }
        } else {
            mAreaC.setVisibility(View.GONE);
        }
    }


    private boolean hasAreaA() {
        return isVisible(mTitleView);
    }

    private boolean hasAreaB() {
        return isVisible(mSubTitleView);
    }

    private boolean hasAreaC() {
        return isVisible(mPositiveButton) || isVisible(mNegativeButton) || isVisible(mNeutralButton);
    }

    private boolean hasAreaD() {
        return isVisible(mCustomView);
    }

    /**
     * Only VISIBLE counts; an INVISIBLE view is treated as absent, the same as GONE.
     */
    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    @Override
    public void safeShow() {
        // Margins are computed from the visibilities set so far, right before the window is shown.
        updateMargin();
        super.safeShow();
    }

    /**
     * Stores values without touching any view. Nothing reaches a dialog until build, and each
     * build creates a new dialog from the same values.
     */
    public static class Builder {
        /**
         * Stays 0 unless set, and setWidth ignores 0, so the dialog keeps its dimen_940 default.
         */
        int width;

        String title;
        String subTitle;
        View customContentView;
        ViewGroup.LayoutParams layoutParams;
        String agreementText;
        private View.OnClickListener agreementTextClickListener;

        private ButtonInfo negativeButtonInfo;
        private ButtonInfo positiveButtonInfo;
        private ButtonInfo neutralButtonInfo;

        String radioButtonText;
        private View.OnClickListener radioButtonClickListener;

        public Builder() {
        }

        /**
         * 自定义ContentView区域的宽度
         *
         * @param width 自定义ContentView区域的宽度
         */
        public JuCommonDialog.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public JuCommonDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public JuCommonDialog.Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public JuCommonDialog.Builder setNegativeButtonText(String text, DialogInterface.OnClickListener listener) {
            // An existing ButtonInfo is reused. Text and listener are therefore written into any
            // object passed earlier to setNegativeButton, which keeps its background and colours
            // but also changes the caller's object.
            if (negativeButtonInfo == null) {
                negativeButtonInfo = new ButtonInfo();
            }
            negativeButtonInfo.setText(text).setClickListener(listener);
            return this;
        }

        public JuCommonDialog.Builder setNegativeButton(ButtonInfo buttonInfo) {
            negativeButtonInfo = buttonInfo;
            return this;
        }

        public JuCommonDialog.Builder setPositiveButtonText(String text, DialogInterface.OnClickListener listener) {
            if (positiveButtonInfo == null) {
                positiveButtonInfo = new ButtonInfo();
            }
            positiveButtonInfo.setText(text).setClickListener(listener);
            return this;
        }

        public JuCommonDialog.Builder setPositiveButton(ButtonInfo buttonInfo) {
            positiveButtonInfo = buttonInfo;
            return this;
        }

        public JuCommonDialog.Builder setNeutralButtonText(String text, DialogInterface.OnClickListener listener) {
            if (neutralButtonInfo == null) {
                neutralButtonInfo = new ButtonInfo();
            }
            neutralButtonInfo.setText(text).setClickListener(listener);
            return this;
        }

        public JuCommonDialog.Builder setNeutralButton(ButtonInfo buttonInfo) {
            neutralButtonInfo = buttonInfo;
            return this;
        }

        public JuCommonDialog.Builder setRadioButtonText(String radioButtonText, View.OnClickListener radioButtonClickListener) {
            this.radioButtonText = radioButtonText;
            this.radioButtonClickListener = radioButtonClickListener;
            return this;
        }

        public JuCommonDialog.Builder setAgreementText(String agreementText, View.OnClickListener agreementTextClickListener) {
            this.agreementText = agreementText;
            this.agreementTextClickListener = agreementTextClickListener;
            return this;
        }

        public JuCommonDialog.Builder setCustomView(View customContentView) {
            return setCustomView(customContentView, null);
        }

        public JuCommonDialog.Builder setCustomView(View customContentView, ViewGroup.LayoutParams layoutParams) {
            this.customContentView = customContentView;
            this.layoutParams = layoutParams;
            return this;
        }

        public JuCommonDialog build(Context ctx) {
            JuCommonDialog dialog = new JuCommonDialog(ctx,
                    ResourceUtil.fetchIdOfPlugin(ctx, "style", "ju_common_dialog_1", R.style.ju_common_dialog_1));
            dialog.setTitle(title);
            dialog.setSubTitle(subTitle);
            dialog.setCustomView(customContentView, layoutParams);
            dialog.setAgreementText(agreementText, agreementTextClickListener);
            dialog.setWidth(width);

            // Buttons that were never configured are left untouched and keep the layout's
            // visibility and the default dismiss click; setButton would hide them instead.
            if (positiveButtonInfo != null) {
                dialog.setButton(positiveButtonInfo, DialogInterface.BUTTON_POSITIVE);
            }
            if (negativeButtonInfo != null) {
                dialog.setButton(negativeButtonInfo, DialogInterface.BUTTON_NEGATIVE);
            }
            if (neutralButtonInfo != null) {
                dialog.setButton(neutralButtonInfo, DialogInterface.BUTTON_NEUTRAL);
            }
            // Empty radio text skips the call, so the builder never hides the radio button, and it
            // keeps the layout's visibility.
            if (!TextUtils.isEmpty(radioButtonText)) {
                dialog.setRadioButtonText(radioButtonText, radioButtonClickListener);
            }

            // The dialog is returned unshown; its margins are settled when safeShow runs.
            return dialog;
        }
    }

    /**
     * Appearance and click settings for one button, read by setButton; every setter returns this
     * for chaining.
     */
    public static class ButtonInfo {
        String text;
        private DialogInterface.OnClickListener clickListener;
        Drawable bgDrawable;
        /**
         * 0 means no colour, and setButton then leaves the button's text colour alone.
         */
        int textColor;
        ColorStateList textColorStateList;

        public JuCommonDialog.ButtonInfo setText(String text) {
            this.text = text;
            return this;
        }

        public JuCommonDialog.ButtonInfo setClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public JuCommonDialog.ButtonInfo setBgDrawable(Drawable bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        public JuCommonDialog.ButtonInfo setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public JuCommonDialog.ButtonInfo setTextColorStateList(ColorStateList textColorStateList) {
            this.textColorStateList = textColorStateList;
            return this;
        }
    }
}
