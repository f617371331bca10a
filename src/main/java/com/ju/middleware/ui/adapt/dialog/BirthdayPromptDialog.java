/*
 * Builds the birthday-gift prompt dialog. Each constructor runs init (the Context-only one through
 * the style constructor), which inflates the layout from getLayoutId, finds the title view and the
 * get button, and installs the view through super.setContentView. Callers then fill the dialog
 * with setTitle and setPositiveButton, each of which hides its view when given empty text. The
 * overridden setContentView only stretches the window to full size and does not replace the
 * content.
 */
package com.ju.middleware.ui.adapt.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.uilib.button.FocusButton;

/**
 * 生日礼包的二级界面的提示弹窗
 */

public class BirthdayPromptDialog extends AbstractVoiceDialog {
	protected DynamicTFTextView title;
	protected FocusButton positiveBt;
	protected View content;

	public DialogInterface.OnClickListener listener;
	/**
	 * Fallback for the positive button when no listener is given: it only dismisses the dialog.
	 */
	protected DialogInterface.OnClickListener dismissClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	public BirthdayPromptDialog(Context context) {
		// Looks up the upg_mydialog style id through MdUiResourceManager, passing
		// R.style.upg_mydialog along, then runs the style constructor.
		this(context, MdUiResourceManager.fetchIdOfPlugin(context,
				"upg_mydialog", "style", R.style.upg_mydialog));
	}

	protected BirthdayPromptDialog(Context context, boolean cancelable,
								   OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public BirthdayPromptDialog(Context context, int defStyle) {
		super(context, defStyle);
		init(context);
	}

	protected void init(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		content = MdUiResourceManager.inflate(context, getLayoutId(), null);
		content.setBackground(MdUiResourceManager.getResources(context).getDrawable(R.drawable.launcher_green_hole_bg_color));
		title = (DynamicTFTextView) content.findViewById(R.id.birthday_nick_name);
		positiveBt = (FocusButton) content.findViewById(R.id.btn_get);

		// Calls the superclass version because this class's own setContentView does not attach a
		// view.
		super.setContentView(content);
	}
	/**
	 * Subclasses can override this to inflate another layout. init casts the birthday_nick_name
	 * and btn_get views it finds there to DynamicTFTextView and FocusButton.
	 */
	protected int getLayoutId(){
		return R.layout.mdex_ui_dialog_birthday_bag;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}

	public void setContentView(View view) {
		// Ignores the passed view; it only sets the window layout to match parent when a window
		// exists.
		if (getWindow() != null) {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * 设置Positive按钮文本描述
	 *
	 * @param stringId 文本描述
	 * @param listener 监听器
	 */
	public void setPositiveButton(int stringId, OnClickListener listener) {
		setPositiveButton(getContext().getString(stringId), listener);
	}

	public void setPositiveButton(String text, final OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			positiveBt.setText(text);
			positiveBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes 0 as the button index to whichever listener runs.
					if (listener != null) {
						listener.onClick(BirthdayPromptDialog.this, 0);
					} else {
						dismissClick.onClick(BirthdayPromptDialog.this, 0);
					}
				}
			});
			positiveBt.setVisibility(View.VISIBLE);
		} else {
			// Empty or null text hides the button, and no click listener is set.
			positiveBt.setVisibility(View.GONE);
		}
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getResources().getString(titleId));
	}

	@Override
	public void setTitle(CharSequence text) {
		if (text != null && text.length() > 0) {
			this.title.setText(text);
			this.title.setVisibility(View.VISIBLE);
		} else {
			this.title.setVisibility(View.GONE);
		}
	}

	protected void setTitle(SpannableStringBuilder ssb) {
		if (ssb != null && ssb.length() > 0) {
			title.setText(ssb);
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
		}
	}

}
