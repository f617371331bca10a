/*
 * Shows a non-cancelable payment-success dialog with up to three text lines and one or two
 * buttons, and it can close itself after a countdown. showDialog shows it and, when asked, starts
 * a main-thread handler that ticks once a second. Each tick decrements mCount, rewrites the second
 * text line with the remaining count, and dismisses the dialog when the count reaches zero.
 * safeDismiss stops the ticks and resets the count, so the next showing starts again from five.
 * The buttons forward to the caller's listener or, when none is given, to mDismissClick, which
 * dismisses.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;

public class PaySuccessDialog extends AbstractVoiceDialog {
    private static final String TAG = "PaySuccessDialog";
    public static final int TYPE_ONE_BUTTON = 1;
    public static final int TYPE_TWO_BUTTON = 2;

    /**
     * 1s
     */
    private static final long TIME_ONE_SECOND = 1000;
    /**
     * The only message the handler acts on; each one is a single countdown tick.
     */
    private static final int MSG_DISMISS = 0;

    private TextView mSuccessTxt;
    private TextView mSuccessTxt1;
    private TextView mSuccessTxt2;
    private TextView mSuccessBtnLeft;
    private TextView mSuccessBtnRight;
    private View mContent;

    private int mType;
    private Context mContext;
    /**
     * Remaining ticks. With 5 and one tick per second, showDialog(true) shows 4, 3, 2, 1 at the
     * first four ticks and dismisses at the fifth, about five seconds after showing.
     */
    private int mCount = 5;

    /**
     * Bound to the main looper, so handleMessage touches the views on the UI thread whatever
     * thread sent the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == MSG_DISMISS) {
                mCount--;
                if (mCount <= 0) {
                    safeDismiss();
                } else {
                    if (mContext != null) {
                        // Overwrites whatever setSuccessTxt put in this line but leaves its
                        // visibility alone, so a line hidden with INVISIBLE stays hidden during
                        // the countdown.
                        mSuccessTxt1.setText(mContext.getResources().getString(R.string.rights_super_vip_success_tip, mCount));
                    }
                    // Clears any other pending tick before posting the next one, so only one tick
                    // is queued and the countdown cannot run faster than once a second.
                    if (hasMessages(MSG_DISMISS)) {
                        removeMessages(MSG_DISMISS);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS, TIME_ONE_SECOND);
                }
            }

        }
    };

    public PaySuccessDialog(Context context) {
        this(context, R.style.rights_style_rights_dialog);
    }

    public PaySuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setType(int mType) {
        this.mType = mType;
        // Any value other than TYPE_ONE_BUTTON shows the right button; without a call, the right
        // button keeps its visibility from the layout.
        if (this.mType == TYPE_ONE_BUTTON) {
            mSuccessBtnRight.setVisibility(View.GONE);
        } else {
            mSuccessBtnRight.setVisibility(View.VISIBLE);
        }
    }

    protected void init(Context context) {
        mContext = context;
        // The back key cannot close the dialog; it closes only through the buttons, the countdown
        // or a direct safeDismiss.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = LayoutInflater.from(context).inflate(R.layout.rights_my_dialog_pay_success, null);
        mSuccessTxt = mContent.findViewById(R.id.super_vip_success_txt);
        mSuccessTxt1 = mContent.findViewById(R.id.super_vip_success_txt1);
        mSuccessTxt2 = mContent.findViewById(R.id.super_vip_success_txt2);
        mSuccessBtnLeft = mContent.findViewById(R.id.single_page_success_btn_left);
        mSuccessBtnRight = mContent.findViewById(R.id.single_page_success_btn_right);
        JuHoverHelper.bindHoverEventOnView(getContext(), mSuccessBtnLeft);
        JuHoverHelper.bindHoverEventOnView(getContext(), mSuccessBtnRight);
        // Calls the base version because this class's one-argument override only resizes the
        // window and would not attach mContent.
        super.setContentView(mContent);
    }

    public void setSuccessTxt(String successTxt, String successTxt1, String successTxt2) {
        mSuccessTxt.setText(successTxt);
        // An empty or null value hides the line with INVISIBLE rather than GONE, so it keeps its
        // space and the other lines do not move.
        if (TextUtils.isEmpty(successTxt1)) {
            mSuccessTxt1.setVisibility(View.INVISIBLE);
        } else {
            mSuccessTxt1.setVisibility(View.VISIBLE);
            mSuccessTxt1.setText(successTxt1);
        }
        if (!TextUtils.isEmpty(successTxt2)) {
            mSuccessTxt2.setVisibility(View.VISIBLE);
            mSuccessTxt2.setText(successTxt2);
        } else {
            mSuccessTxt2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setContentView(View view) {
        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The two-argument form always throws, so content can only be set through the one-argument
        // path.
        throw new Error("Dialog: User setContent (View view) instead!");
    }


    /**
     * 显示弹窗 开启消失计时
     * @param showAndDismiss 是否开启自动消失计时
     */
    public void showDialog(boolean showAndDismiss) {
        safeShow();
        // Pending ticks are cleared even when showAndDismiss is false, so showing again without
        // auto-dismiss stops an earlier countdown. mCount is not reset here, only in safeDismiss.
        if (mHandler.hasMessages(MSG_DISMISS)) {
            mHandler.removeMessages(MSG_DISMISS);
        }
        if (showAndDismiss) {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS, TIME_ONE_SECOND);
        }
    }

    @Override
    public void safeDismiss() {
        // Resetting here covers both the countdown and the button paths, so every later countdown
        // starts from five.
        mCount = 5;
        if (mHandler.hasMessages(MSG_DISMISS)) {
            mHandler.removeMessages(MSG_DISMISS);
        }
        super.safeDismiss();
    }

    public void setLeftButton(String text, final DialogInterface.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            mSuccessBtnLeft.setText(text);
        }
        mSuccessBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The listener receives this dialog and which = 0; the dialog is not dismissed
                    // unless the listener does it.
                    onClickListener.onClick(PaySuccessDialog.this, 0);
                } else {
                    mDismissClick.onClick(PaySuccessDialog.this, 0);
                }
            }
        });
        // The left button takes focus each time its action is set; setRightButton does not request
        // focus.
        mSuccessBtnLeft.requestFocus();
    }

    public void setRightButton(String text, final DialogInterface.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            mSuccessBtnRight.setText(text);
        }

        mSuccessBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(PaySuccessDialog.this, 0);
                } else {
                    mDismissClick.onClick(PaySuccessDialog.this, 0);
                }
            }
        });
    }

    /**
     * Default action for a button set with a null listener; it goes through safeDismiss, so the
     * countdown is also stopped and reset.
     */
    protected DialogInterface.OnClickListener mDismissClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            PaySuccessDialog.this.safeDismiss();
        }
    };

}
