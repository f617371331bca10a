/*
 * Shows a random four-digit code and checks that the user types it back on an on-screen number
 * keyboard. initWidget binds the views and a text watcher that moves focus to the confirm button.
 * initData creates the code and wires up the keyboard and the button. onClick compares the input
 * with the code. A match finishes the host activity with RESULT_OK. A mismatch clears the input
 * and shakes an error tip.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.login.view.KeyboardGridView;
import com.ju.component.account.ui.login.view.SimpleEditTextNew;
import com.ju.component.account.ui.login.view.UserLoginHeaderView;
import com.ju.focus.JuHoverHelper;
import com.ju.uilib.button.FocusButton;

import java.util.Random;

public class RandomCodeEditFragment extends BaseNumFragmentNew {

	private FocusButton btn_confirm;

	private TextView code_text;

	private TextView mErrorTip;

	private String mRandomTextContent = "";

	@Override
	protected void initWidget() {
		btn_confirm = (FocusButton) mRoot.findViewById(R.id.btn_confirm);
		keyboard_grid = (KeyboardGridView) mRoot.findViewById(R.id.keyboard_grid);
		text_edit = (SimpleEditTextNew) mRoot.findViewById(R.id.phone_num_edit);
		code_text = (TextView) mRoot.findViewById(R.id.code_text);
		
		// count is the number of characters inserted by this single edit, not the total length.
		// Focus therefore jumps to confirm only when one change inserts exactly as many characters
		// as the code has.
		text_edit.setTextChangeListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				text_edit.setAreaBg(s.length() > 0);
				if (count == mRandomTextContent.length()) {
					MyLog.d("member is right change Focus");
					btn_confirm.requestFocus();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		mUserLoginHeaderView = (UserLoginHeaderView) mRoot.findViewById(R.id.user_login_headerView);
		mErrorTip = (TextView) mRoot.findViewById(R.id.error_tip);
		
		setFocusView(mUserLoginHeaderView, btn_confirm);
		JuHoverHelper.bindHoverEventOnView(getContext(), btn_confirm);
	}

	@Override
	protected void initData() {
		super.initData();
		// The field cannot take focus, so input arrives only through the keyboard grid this
		// fragment is registered with below.
		text_edit.setFocusable(false);
		keyboard_grid.setCallBackListenerAndAdapter(this, 5);
		btn_confirm.setOnClickListener(this);
		// nextInt(9000) yields 0..8999, so adding 1000 gives 1000..9999, which is always four
		// digits. For example, 4321 becomes 5321.
		mRandomTextContent = String.valueOf(new Random().nextInt(9000) + 1000);
		code_text.setText(mRandomTextContent);
		
	}

	@Override
	public void onClick(View view) {
		if (mContext == null) {
			return;
		}

		if (view.getId() == R.id.btn_confirm) {
			// The comparison is an exact string match, so "05321" or " 5321" fails against "5321".
			String inputContent = text_edit.getText(); // 获取用户输入的验证码
			if (inputContent.equals(mRandomTextContent)) { // 验证成功
				mErrorTip.setText("");
				if (getActivity() != null) {
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
			} else {
				// The visible text, the inherited mEditNumStr and the keyboard grid are all reset
				// together, so the next attempt starts from empty.
				text_edit.setText("");
				mEditNumStr = "";
				keyboard_grid.notifyData();
				// Empty input gets the not-null message. Any other mismatch gets the error
				// message. Both shake the tip.
				if (inputContent.length() == 0) {
					mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_randomcode_notnull));
					AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
				} else {
					mErrorTip.setText(mContext.getResources().getString(R.string.account_ui_randomcode_errorl));
					AccountUiHelp.beginShakeHorAnimaiton(mErrorTip);
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.account_fragment_random_code_edit;
	}
}
