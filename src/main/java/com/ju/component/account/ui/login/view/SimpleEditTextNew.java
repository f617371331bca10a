/*
 * Wraps a JuEditText and an icon in a ConstraintLayout and gives the account screens a small text
 * API. Styled attributes supply the icon, hint, text size and an optional length limit; they are
 * read once at construction and applied in initData. Focusability, text reads and writes, watchers
 * and the selected state go to the inner field rather than to this layout. A focus listener moves
 * the caret to the end of existing text, and shieldKeyboard makes taps hide the soft keyboard.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.account.ui.R;
import com.ju.control.edit.JuEditText;

/**
 * 输入文本框，包括edittext、icon图标和hint
 */
public class SimpleEditTextNew extends ConstraintLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private Drawable normalImageIcon;
    private String editHintText;
    private int editTextMaxLength;
    private float editTextSize;
    private ImageView editIcon;
    private JuEditText editText;
    /**
     * Valid only inside init, where it is recycled, so nothing may read it afterwards.
     */
    private TypedArray mTypedArray;

    public SimpleEditTextNew(Context context) {
        this(context, null);
    }

    public SimpleEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View mainView = mLayoutInflater.inflate(R.layout.account_simple_edit_text, this, true);
        editIcon = (ImageView) mainView.findViewById(R.id.edit_icon);
        editText = (JuEditText) mainView.findViewById(R.id.edit_text);
        mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.accountsimpleedittext);
        normalImageIcon = mTypedArray.getDrawable(R.styleable.accountsimpleedittext_account_normal_image_icon);
        editHintText = mTypedArray.getString(R.styleable.accountsimpleedittext_account_edit_hint_text);
        editTextSize = mTypedArray.getDimension(R.styleable.accountsimpleedittext_account_edit_text_size, getResources().getDimension(R.dimen.dimen_48));
        editTextMaxLength = mTypedArray.getInt(R.styleable.accountsimpleedittext_account_edit_text_max_length, getResources().getDimensionPixelOffset(R.dimen.dimen_50));
        // The length filter is installed only when the attribute is present; the fallback value
        // still reaches setMaxLines in initData.
        if (mTypedArray.hasValue(R.styleable.accountsimpleedittext_account_edit_text_max_length)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editTextMaxLength)});
        }
        mTypedArray.recycle();
        editText.setOnFocusChangeListener(this);

        // Lets children draw outside this layout's padding and bounds.
        this.setClipToPadding(false);
        this.setClipChildren(false);

        editText.setOnHoverListener(null);

        initData();
    }

    public void setInputType(final int type) {
        editText.setInputType(type);
    }

    public void setImeOptions(final int type) {
        editText.setImeOptions(type);
    }

    /**
     * The hint gets a span sized from R.dimen.dimen_36 in pixels, so its size does not follow
     * editTextSize, which is set afterwards on the field.
     */
    private void initData() {
        editIcon.setImageDrawable(normalImageIcon);
        if (!TextUtils.isEmpty(editHintText)) {
            SpannableString hintSpan = new SpannableString(editHintText);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dimen_36));//设置hint字号，单位是px
            hintSpan.setSpan(absoluteSizeSpan, 0, hintSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(hintSpan);
        }
        // The size is in pixels because getDimension already converted the attribute.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        editText.setMaxLines(editTextMaxLength);
    }

    @Override
    public void setFocusable(boolean focusable) {
        editText.setFocusable(focusable);
    }

    /**
     * Returns the inner text as a String, which drops any spans.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Only registers this view as the field's click listener; onClick then hides the soft keyboard
     * on every tap.
     */
    public void shieldKeyboard() {//屏蔽键盘
        editText.setOnClickListener(this);
    }

    /**
     * true shows plain text; false masks it as a password.
     */
    public void setEditTextStatus(boolean showPW) {
        if (showPW) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangeListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    /**
     * The field's selected state drives its background; SendAuthForCancelView turns it on while
     * text is present.
     */
    public void setAreaBg(boolean focus) {
        editText.setSelected(focus);
    }

    public void setSelection(int start) {
        editText.setSelection(start);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edit_text) {
            if (hasFocus && !TextUtils.isEmpty(editText.getText())) {
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the tapped view's window token; when the manager is null the call is skipped.
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null)
            mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void setHint(int resid) {
        editText.setHint(resid);
    }

    /**
     * Returns an empty string rather than null when there is no field or no hint; a spanned hint
     * from initData comes back as plain text.
     */
    public String getHint() {
        String hint = "";
        if (editText != null && editText.getHint() != null) {
            hint = editText.getHint().toString();
        }
        return hint;
    }
}
