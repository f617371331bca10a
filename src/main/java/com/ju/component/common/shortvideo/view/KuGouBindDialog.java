/*
 * Shows a dialog with a scan button and a cancel button and reports the choice to an optional
 * IKgBindDialogListener. Both buttons dismiss the dialog, and so does a back press. Scan reports
 * onBindClick; cancel and back report onCancelClick.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;

public class KuGouBindDialog extends AbstractVoiceDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private static final String TAG = "MusicPlayBindDialog";
    private IKgBindDialogListener mListener;

    public KuGouBindDialog(Context context) {
        super(context, R.style.upg_mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_imp_kg_reload_bind_dialog);
        findViewById(R.id.comon_kg_bind_scan).setOnClickListener(this);
        findViewById(R.id.common_kg_bind_cancel).setOnClickListener(this);
        setOnKeyListener(this);
    }


    public void setListener(IKgBindDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * A call while already showing is ignored, and an exception from showing is printed rather
     * than thrown.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }

        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Scan dismisses before notifying the listener, while cancel notifies before dismissing.
        final int id = v.getId();
        if (id == R.id.comon_kg_bind_scan) {
            this.dismiss();
            if (mListener != null) {
                mListener.onBindClick();
            }
        } else if (id == R.id.common_kg_bind_cancel) {
            if (mListener != null) {
                mListener.onCancelClick();
            }
            this.dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKey:", keyCode);
        // Only the down event of back, while showing, is consumed. Every other key, and the up
        // event of back, returns false and is left to the dialog's normal handling.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (isShowing()) {
                    this.dismiss();
                    if (mListener != null) {
                        mListener.onCancelClick();
                    }
                    return true;
                }
            } catch (Exception e) {
                LogUtil.i(TAG, e, "exp:");
            }
        }
        return false;
    }

    public interface IKgBindDialogListener {
        void onBindClick();

        void onCancelClick();
    }
}
