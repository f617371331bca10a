/*
 * An EditText that shows its text in groups of four characters separated by spaces, whatever
 * spacing it is given. getTrimText() removes those spaces again to give back the raw value.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取去掉空格的text
     *
     * @return
     */
    public String getTrimText() {
        return getText().toString().replace(" ", "");
    }

    // 去掉空格后每4个字符插入一个空格
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes an empty field. Existing spaces are stripped first, so "1234567890" or "12
        // 345 67890" both display as "1234 5678 90".
        String inputStr = text == null ? "" : text.toString();
        String result = "";
        inputStr = inputStr.replace(" ", "");
        for (int i = 0; i < inputStr.length(); i++) {
            if (i != 0 && i % 4 == 0) {
                result = result + " ";
            }
            result = result + inputStr.charAt(i);
        }
        // Always uses an editable buffer, whatever type the caller passed.
        super.setText(result, BufferType.EDITABLE);
    }

}
