/*
 * Inflates a back-hint layout and fills its right-hand text view with one of two string resources,
 * picked by a DeviceAbility function check. Construction only inflates and caches the view, so the
 * text is set only when a caller invokes updateTouchFlag.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.device.ability.DeviceAbility;

public class AccountPageBackView extends LinearLayout {
    private static final String TAG = "AccountPageBackView";

    private TextView mBackRightView;

    public AccountPageBackView(Context context) {
        super(context);
        init();
    }

    public AccountPageBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountPageBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.account_view_back_tip, this);
        setClipChildren(false);
        setClipToPadding(false);
        mBackRightView = (TextView) view.findViewById(R.id.back_right_view);
    }

    /**
     * Returns without changing the text when the view has no context. Otherwise it chooses
     * account_history_tip10 when the capability check passes and account_history_tip2 when it
     * fails.
     */
    public void updateTouchFlag() {
        Context context =getContext();
        if (context == null) {
            return;
        }
        if (DeviceAbility.INFO.isFuncSuport(2)) {
            mBackRightView.setText(getContext().getResources().getString(R.string.account_history_tip10));
        } else {
            mBackRightView.setText(getContext().getResources().getString(R.string.account_history_tip2));
        }
    }
}
