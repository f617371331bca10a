/*
 * Numeric password keypad screen. It inflates its layout, looks up the title, the four masked
 * digit fields, the phone code view and fourteen buttons, and registers itself as every button's
 * click and focus listener. Clicks are mapped back to an InputButtonType and passed to one
 * OnPasswordInputListener, while focus scales the InputButton and InputImageButton keys up and
 * back.
 */
package com.ju.view.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PasswordInputView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private static final String TAG = "PasswordInputView";
    /**
     * Maps each key type to its view, and serves both getInputButton and the reverse lookup in
     * onClick.
     */
    private final Map<InputButtonType, View> mButtonMap = new HashMap<>();
    /**
     * Masked digit fields in display order, so index 0 is the first digit and the valid positions
     * are 0 to 3.
     */
    private final List<TextView> mMaskedInputViewList = new ArrayList<>();
    /**
     * Paint passed to JuAcceptanceManager in onDraw.
     */
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTitleView;
    private TextView mSubTitleView;
    private ViewGroup mMaskedInputContainer;
    private TextView mPhoneCodeView;
    /**
     * Single listener; a later set replaces it, and null turns clicks into no-ops.
     */
    private OnPasswordInputListener mOnPasswordInputListener;

    public PasswordInputView(Context context) {
        super(context);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view must come first: every findViewById below depends on the layout
        // being attached.
        ResourceUtil.inflate(context, R.layout.common_widget_password_input_layout, this);
        mTitleView = findViewById(R.id.tv_title);
        mSubTitleView = findViewById(R.id.sub_title_view);

        mButtonMap.put(InputButtonType.DIGIT_0_BTN, findViewById(R.id.btn_zero));
        mButtonMap.put(InputButtonType.DIGIT_1_BTN, findViewById(R.id.btn_one));
        mButtonMap.put(InputButtonType.DIGIT_2_BTN, findViewById(R.id.btn_two));
        mButtonMap.put(InputButtonType.DIGIT_3_BTN, findViewById(R.id.btn_three));
        mButtonMap.put(InputButtonType.DIGIT_4_BTN, findViewById(R.id.btn_four));
        mButtonMap.put(InputButtonType.DIGIT_5_BTN, findViewById(R.id.btn_five));
        mButtonMap.put(InputButtonType.DIGIT_6_BTN, findViewById(R.id.btn_six));
        mButtonMap.put(InputButtonType.DIGIT_7_BTN, findViewById(R.id.btn_seven));
        mButtonMap.put(InputButtonType.DIGIT_8_BTN, findViewById(R.id.btn_eight));
        mButtonMap.put(InputButtonType.DIGIT_9_BTN, findViewById(R.id.btn_nine));

        mButtonMap.put(InputButtonType.DELETE_BTN, findViewById(R.id.btn_delete));
        mButtonMap.put(InputButtonType.FORGET_PSW_BTN, findViewById(R.id.btn_forget_pwd));
        mButtonMap.put(InputButtonType.FACE_UNLOCK_BTN, findViewById(R.id.btn_face_unlock));
        mButtonMap.put(InputButtonType.SEND_CODE_BTN, findViewById(R.id.btn_send_code));

        mMaskedInputContainer = findViewById(R.id.layout_pwd);
        mMaskedInputViewList.add(findViewById(R.id.tv_pwd_one));
        mMaskedInputViewList.add(findViewById(R.id.tv_pwd_two));
        mMaskedInputViewList.add(findViewById(R.id.tv_pwd_three));
        mMaskedInputViewList.add(findViewById(R.id.tv_pwd_four));

        mPhoneCodeView = findViewById(R.id.tv_phone_code);

        // Listeners are attached only to views in the button map, so the masked fields and text
        // views get no click or focus handling here.
        for (View view : mButtonMap.values()) {
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The value returned is only getMinimumHeight(). The background's minimum height feeds
        // only the logged height and has no effect on the result.
        int minHeight = getMinimumHeight();
        Drawable bg = getBackground();
        int height = bg == null ? minHeight : Math.max(minHeight, bg.getMinimumHeight());
        LogUtil.i(TAG, "getSuggestedMinimumHeight: minHeight=", minHeight, ", height=", height);

        return minHeight;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    public View getInputButton(InputButtonType inputButtonType) {
        return mButtonMap.get(inputButtonType);
    }

    public void setOnPasswordInputListener(OnPasswordInputListener onPasswordInputListener) {
        this.mOnPasswordInputListener = onPasswordInputListener;
    }

    /**
     * An out-of-range position, such as 4 or -1, yields null instead of throwing.
     */
    public TextView getMaskedInputView(int position) {
        LogUtil.d(TAG, "getMaskedInputView: position=", position);
        if (position >= mMaskedInputViewList.size() || position < 0) {
            return null;
        }

        return mMaskedInputViewList.get(position);
    }

    public ViewGroup getMaskedInputContainer() {
        return mMaskedInputContainer;
    }

    public TextView getPhoneCodeView() {
        return mPhoneCodeView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setViewBigger(v);
        } else {
            setViewNormal(v);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }


    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped before the lookup runs.
        if (mOnPasswordInputListener == null) {
            return;
        }

        InputButtonType inputButtonType = null;

        // Reverse lookup by a linear scan of the map's fourteen entries. The type stays null for a
        // view that is not in the map, and the listener still receives that null.
        for (Map.Entry<InputButtonType, View> entry : mButtonMap.entrySet()) {
            if (entry.getValue().equals(v)) {
                inputButtonType = entry.getKey();
                break;
            }
        }

        LogUtil.d(TAG, "onClick: inputButtonType=", inputButtonType);

        mOnPasswordInputListener.onInput(v, inputButtonType);
    }

    /**
     * The ten digit keys are followed by four function keys, each bound to one layout id in init.
     */
    public enum InputButtonType {
        DIGIT_0_BTN,
        DIGIT_1_BTN,
        DIGIT_2_BTN,
        DIGIT_3_BTN,
        DIGIT_4_BTN,
        DIGIT_5_BTN,
        DIGIT_6_BTN,
        DIGIT_7_BTN,
        DIGIT_8_BTN,
        DIGIT_9_BTN,
        DELETE_BTN,
        FORGET_PSW_BTN,
        FACE_UNLOCK_BTN,
        SEND_CODE_BTN,
    }

    public interface OnPasswordInputListener {
        void onInput(View view, InputButtonType inputButtonType);
    }

    /**
     * Focused function keys (send code, delete, forgot password, face unlock) grow by 5%, while
     * digit keys grow by 15%. Both grow over 250 ms.
     */
    private void setViewBigger(View view) {
        // Any other view type is left at its current scale.
        if (view instanceof InputButton || view instanceof InputImageButton) {
            if (view.getId() == R.id.btn_send_code || view.getId() == R.id.btn_delete ||
                    view.getId() == R.id.btn_forget_pwd || view.getId() == R.id.btn_face_unlock) {
                ViewCompat.animate(view)
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .setDuration(250)
                        .start();
            } else {
                ViewCompat.animate(view)
                        .scaleX(1.15f)
                        .scaleY(1.15f)
                        .setDuration(250)
                        .start();
            }
        }
    }

    /**
     * The scale returns to 1 over the same 250 ms, so a key that loses focus mid-animation
     * animates back from its current scale.
     */
    private void setViewNormal(View view) {
        if (view instanceof InputButton || view instanceof InputImageButton) {
            ViewCompat.animate(view)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(250)
                    .start();
        }
    }
}
