/*
 * Bottom-anchored, title-less authorization dialog that reports the user's choice to a single
 * DialogInterface.OnClickListener as Authorize or Reject. Both buttons set isClickDismiss before
 * reporting, so if the dismiss listener runs afterwards it reports nothing more. Every callback
 * passes a null dialog, and the choice is carried only in the which value.
 */
package com.ju.base.data.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ju.base.example.R;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;

public class AuthorizationDialog extends AbstractVoiceDialog {

  /**
   * These two values are passed as the which argument of the listener callback.
   */
  public static final int Reject = 0;
  public static final int Authorize = 1;

  private final DialogInterface.OnClickListener onClickListener;
  /**
   * Stays false until a button is clicked, which separates a button choice from any other
   * dismissal.
   */
  private boolean isClickDismiss = false;
  public AuthorizationDialog(Context context,
      DialogInterface.OnClickListener onClickListener) {
    super(context);
    this.onClickListener = onClickListener;
    // init runs from the constructor, so an override of init in a subclass runs before that
    // subclass's own fields are assigned.
    init(context);
  }

  protected void init(Context context) {
    this.setCancelable(true);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setBackgroundDrawableResource(R.color.transparent);
    this.getWindow().setGravity(Gravity.BOTTOM);
    View decorView = LayoutInflater.from(context).inflate(R.layout.md_api_authz_dialog, null);

    View mConfirmView = decorView.findViewById(R.id.authorize_confirm);
    mConfirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isClickDismiss = true;
        onClickListener.onClick(null, Authorize);
        safeDismiss();
      }
    });

    View mCancelView = decorView.findViewById(R.id.authorize_cancel);
    mCancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isClickDismiss = true;
        onClickListener.onClick(null, Reject);
        safeDismiss();
      }
    });

    // Dismissal without a button click counts as a rejection
    this.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (!isClickDismiss) {
          onClickListener.onClick(null, Reject);
        }
      }
    });
    super.setContentView(decorView);
    // Gives the confirm button initial focus, so focus-based navigation starts on it.
    mConfirmView.requestFocus();
    setWindowOverlay();
  }

  /**
   * 根据当前版本,设置对应的Window overlay类型
   */
  private void setWindowOverlay() {
    // Android O and later need TYPE_APPLICATION_OVERLAY, and M through N_MR1 use
    // TYPE_SYSTEM_ALERT. Below M the window type is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }
  }
}
