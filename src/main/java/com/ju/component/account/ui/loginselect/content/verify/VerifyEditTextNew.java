/*
 * Displays the number being typed in one of two modes. Phone mode shows the digits grouped with
 * spaces in a JuEditText, with a hint while the text is empty. Code mode spreads up to six
 * characters over six separate boxes. setHint picks the mode, and setText renders the raw string
 * for the current mode while keeping it unformatted for getText, so callers work with raw digits
 * rather than the displayed form.
 */
package com.ju.component.account.ui.loginselect.content.verify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.control.edit.JuEditText;

import java.util.ArrayList;
import java.util.List;

public class VerifyEditTextNew extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private Drawable normal_image_icon;
    private String edit_hint_text;
    private float edit_text_size;
    private JuEditText edit_text;
    private int edit_text_maxlenth;
    private TextView mHint;
    private TypedArray mTypedArray;
    private RelativeLayout mVerifyInputContainer;
    private TextView mVerifyTxt1;
    private TextView mVerifyTxt2;
    private TextView mVerifyTxt3;
    private TextView mVerifyTxt4;
    private TextView mVerifyTxt5;
    private TextView mVerifyTxt6;
    /**
     * Holds the six code boxes in display order, so box i shows character i.
     */
    private List<TextView> mVerifyTxtList;

    /**
     * Unformatted text last passed to setText; it is null until the first call, and getText
     * returns it as is.
     */
    private String mRealTxtCode;
    /**
     * Starts in phone mode; initData selects phone mode again through setHint.
     */
    private int mType = 1;
    private static final String TAG = "account-VerifyEditTextNew";
    private static final int PHONE_INPUT_TYPE = 1;
    private static final int CODE_INPUT_TYPE = 2;

    public VerifyEditTextNew(Context context) {
        this(context, null);
    }

    public VerifyEditTextNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mVerifyTxtList = new ArrayList<>();
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_verify_edit_text, this, true);
        edit_text = (JuEditText) view.findViewById(R.id.edit_text);
        mHint = (TextView) view.findViewById(R.id.verify_edit_hint);
        mVerifyInputContainer = (RelativeLayout) view.findViewById(R.id.verify_code_container);
        mVerifyTxt1 = (TextView) view.findViewById(R.id.verify_code_1_text);
        mVerifyTxt2 = (TextView) view.findViewById(R.id.verify_code_2_text);
        mVerifyTxt3 = (TextView) view.findViewById(R.id.verify_code_3_text);
        mVerifyTxt4 = (TextView) view.findViewById(R.id.verify_code_4_text);
        mVerifyTxt5 = (TextView) view.findViewById(R.id.verify_code_5_text);
        mVerifyTxt6 = (TextView) view.findViewById(R.id.verify_code_6_text);

        mVerifyTxtList.add(mVerifyTxt1);
        mVerifyTxtList.add(mVerifyTxt2);
        mVerifyTxtList.add(mVerifyTxt3);
        mVerifyTxtList.add(mVerifyTxt4);
        mVerifyTxtList.add(mVerifyTxt5);
        mVerifyTxtList.add(mVerifyTxt6);

        // Values are copied into fields before recycle, after which mTypedArray must not be read.
        mTypedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.accountsimpleedittext);
        normal_image_icon = mTypedArray.getDrawable(R.styleable.accountsimpleedittext_account_normal_image_icon);
        edit_hint_text = mTypedArray.getString(R.styleable.accountsimpleedittext_account_edit_hint_text);
        edit_text_size = mTypedArray.getDimension(R.styleable.accountsimpleedittext_account_edit_text_size, getResources().getDimension(R.dimen.dimen_48));
        edit_text_maxlenth = mTypedArray.getInt(R.styleable.accountsimpleedittext_account_edit_text_max_length,
                getResources().getDimensionPixelOffset(R.dimen.dimen_50));
        mTypedArray.recycle();
        edit_text.setOnFocusChangeListener(this);
        edit_text.setBackgroundResource(0);
        setClipToPadding(false);
        setClipChildren(false);
        initData();
    }

    private void initData() {
        setHint(R.string.account_ui_register_phone_text);
        edit_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, edit_text_size);
        edit_text.setMaxLines(edit_text_maxlenth);
    }

    /**
     * Only the inner edit text's focusability changes; super is not called, so the container keeps
     * its own focusable state.
     */
    @Override
    public void setFocusable(boolean focusable) {
        edit_text.setFocusable(focusable);
    }

    public String getText() {
        return mRealTxtCode;
    }

    public int getInputType() {
        return mType;
    }

    public void setText(String text) {
        mRealTxtCode = text;
        // In phone mode the hint shows only while the text is empty, and the edit text gets the
        // grouped form while mRealTxtCode keeps the raw digits.
        if (mType == PHONE_INPUT_TYPE) {
            if (TextUtils.isEmpty(text)) {
                mHint.setVisibility(VISIBLE);
            } else {
                mHint.setVisibility(GONE);
                text = getPhoneDisplayTxt(text);
            }
            edit_text.setVisibility(VISIBLE);
            mVerifyInputContainer.setVisibility(GONE);
            edit_text.setText(text);
        } else {
            mHint.setVisibility(GONE);
            mVerifyInputContainer.setVisibility(VISIBLE);
            edit_text.setVisibility(GONE);
            // Code mode leaves the inner edit text untouched, so watchers added through
            // setTextChangeListener see no change.
            updateVerifyTxtString(text);
        }
    }

    private void updateVerifyTxtString(String text) {
        if (TextUtils.isEmpty(text)) {
            mVerifyTxt1.setText("");
            mVerifyTxt2.setText("");
            mVerifyTxt3.setText("");
            mVerifyTxt4.setText("");
            mVerifyTxt5.setText("");
            mVerifyTxt6.setText("");
            return;
        }
        int length = text.length();
        // Walks all six boxes so shorter text clears leftover boxes; e.g. "123" fills 1, 2, 3 and
        // empties the other three, and characters past the sixth are not shown.
        for (int i = 0; i < 6; i++) {
            if (i < length) {
                mVerifyTxtList.get(i).setText(String.valueOf(text.charAt(i)));
            } else {
                mVerifyTxtList.get(i).setText("");
            }
        }
    }

    public String getPhoneDisplayTxt(String text) {
        String txt = text;
        int len = txt.length();
        // Groups as 3-4-rest: "13812345678" becomes "138 1234 5678", "13812" becomes "138 12", and
        // three or fewer characters come back unchanged.
        if (len > 7) {
            txt = txt.substring(0, 3) + " " + txt.substring(3, 7) + " " + txt.substring(7, len);
        } else if (len > 3) {
            txt = txt.substring(0, 3) + " " + txt.substring(3, len);
        }

        return txt;
    }

    public void setTextChangeListener(TextWatcher watcher) {
        edit_text.addTextChangedListener(watcher);
    }

    public void removeTextChangeListener(TextWatcher watcher) {
        edit_text.removeTextChangedListener(watcher);
    }

    public void setAreaBg(boolean isSelected) {
        edit_text.setSelected(isSelected);
    }

    /**
     * The index counts the spaces in the displayed phone form, not just the raw digits.
     */
    public void setSelection(int index) {
        edit_text.setSelection(index);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edit_text) {
            if (hasFocus) {
                // Puts the cursor at the end of the displayed text when the inner edit text gains
                // focus; an empty field is left alone.
                if (!TextUtils.isEmpty(edit_text.getText()))
                    edit_text.setSelection(edit_text.getText().length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard for the clicked view's window when the input service is
        // available.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void setHint(int resId) {
        // The phone prompt resource selects phone mode; any other id selects code mode, hides the
        // hint and shows the code boxes.
        if (resId == R.string.account_ui_register_phone_text) {
            mHint.setVisibility(VISIBLE);
            edit_text.setVisibility(VISIBLE);
            mVerifyInputContainer.setVisibility(GONE);
            mType = PHONE_INPUT_TYPE;
        } else {
            mHint.setVisibility(GONE);
            edit_text.setVisibility(GONE);
            mVerifyInputContainer.setVisibility(VISIBLE);
            mType = CODE_INPUT_TYPE;
        }
    }

    public JuEditText getEditText() {
        return edit_text;
    }
}
