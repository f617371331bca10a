/*
 * A full-screen dialog with no title that shows one OK button with hover focus support. The
 * content view is attached through the superclass, because this class's one-argument
 * setContentView only stretches the window to match the parent. The two-argument form always
 * throws, and setNegativeButton wires the click of that single button.
 */
package com.ju.component.rights.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.ju.component.rights.juui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;

public class SuperVipDialog extends AbstractVoiceDialog {

	public Button mBtnOk;//蜜蜂：确定按钮
	public DialogInterface.OnClickListener listener;
		
	public SuperVipDialog(Context context) {
		this(context, R.style.rights_style_rights_dialog);
	}

	public SuperVipDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	/**
	 * Called from the constructor; requestWindowFeature must come before any content is set, which
	 * is why it runs first.
	 */
	protected void init(Context context) {
		setCancelable(true);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater mInflater = LayoutInflater.from(context);

		View content = mInflater
				.inflate(com.ju.component.rights.juui.R.layout.rights_my_dialog_super_vip, null);
		mBtnOk = (Button) content.findViewById(com.ju.component.rights.juui.R.id.super_vip_ok);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnOk);

		// Calls super directly because this class's setContentView(View) never attaches the view.
		// The own override then stretches the window.
		super.setContentView(content);
		setContentView(content);
	}

	@Override
	public void setContentView(View view) {
		if (getWindow() == null) {
			return;
		}
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public void setContentView(final View view, final android.view.ViewGroup.LayoutParams params) {
		// Throws on purpose so that layout params can't be passed; callers must use the
		// one-argument form.
		throw new Error("Dialog: User setContent (View view) instead!");
	}
	
	/**
	 * Despite its name, this sets the click listener of the only button, mBtnOk.
	 */
	public void setNegativeButton(View.OnClickListener negativelistener) {
		mBtnOk.setOnClickListener(negativelistener);
	}

	
}
