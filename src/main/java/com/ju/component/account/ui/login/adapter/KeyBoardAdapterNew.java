/*
 * Supplies number keys from a String array through the BaseAdapter view-holder pattern, forwarding
 * clicks and key events to a NumCallBackListener. getView inflates a cell only when no recycled
 * view is given. It caches the child views and the original text size in a tag, then resets every
 * per-key property, because a recycled cell may carry another key's state.
 */
package com.ju.component.account.ui.login.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.uilib.utils.UIHelp;

/**
 * 数字键盘Adpter
 *
 */

public class KeyBoardAdapterNew extends BaseAdapter {

	private final static String TAG = "KeyBoardAdapterNew";
	private Context context;
	/**
	 * Cell that requests focus when its view is built. It defaults to 0, the first key.
	 */
	private int requesetFocusPosition = 0;
	private String keys[];
	private NumCallBackListener mCallBackListener;

	public KeyBoardAdapterNew(Context context, String[] keys, NumCallBackListener numBack) {
		super();
		this.context = context;
		this.keys = keys;
		this.mCallBackListener = numBack;
	}

	public void setRequesetFocusPosition(int position) {
		this.requesetFocusPosition = position;
	}

	@Override
	public int getCount() {
		if (keys == null) {
			return 0;
		}
		return keys.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		if (keys == null) {
			return null;
		}
		return keys[position];
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (keys == null) {
			return null;
		}
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.account_key_item_new, parent, false);
			holder.content_text = (TextView) convertView.findViewById(R.id.content_text);
			// The inflated text size is recorded in pixels once per cell, so other keys can
			// restore it after a shrunk label.
			holder.defaultTextSize = holder.content_text.getTextSize();
			holder.del_img = (TextView) convertView.findViewById(R.id.del_img);
			holder.focus_layout = (RelativeLayout) convertView.findViewById(R.id.focus_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The delete icon is hidden first on every call, because a recycled cell may have shown
		// it.
		holder.del_img.setVisibility(View.GONE);
		if ("X".equals(keys[position])) {
			holder.content_text.setText("");
			holder.del_img.setVisibility(View.VISIBLE);
		} else {
			holder.content_text.setText(keys[position]);
			// This one label is drawn smaller, at dimen_36 converted from pixels to dp. Every
			// other label restores the recorded pixel size.
			if ("清空".equals(keys[position])) {
				holder.content_text.setTextSize(px2dp(context, context.getResources().getDimensionPixelOffset(R.dimen.dimen_36)));
			} else {
				holder.content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
			}
		}
		final ViewHolder finalHolder = holder;
		View view = convertView;
		// Listeners are set again on each call, so they capture the position this cell shows now,
		// not the one it had before recycling.
		holder.focus_layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				LogUtil.d(TAG, "onFocusChange--", hasFocus);
				finalHolder.focus_layout.setSelected(hasFocus);
				finalHolder.content_text.setTextColor(context.getResources().getColor(hasFocus ? R.color.color_ffffffff : R.color.color_e5ffffff));
				if (hasFocus) {
					UIHelp.setViewBigger(v);
				} else {
					UIHelp.setViewNormal(v);
				}
			}
		});

		// Focus is requested on the whole cell view when its position matches the stored focus
		// position.
		if (position == requesetFocusPosition) {
			view.requestFocus();
		}
		holder.focus_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so the constructor needs a non-null
				// one.
				mCallBackListener.callBack(position);
			}
		});
		holder.focus_layout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return mCallBackListener.onKeyBack(keyCode, event, position, keys[position]);
			}
		});
		JuHoverHelper.bindHoverEventOnView(context, holder.focus_layout);
		return view;
	}

	/**
	 * Shared callback for both keyboard adapters. callBack reports a click by position. onKeyBack
	 * gets raw key events with the key's label and returns whether it consumed them.
	 */
	public interface NumCallBackListener {
		public void callBack(int position);

		public boolean onKeyBack(int keyCode, KeyEvent event, int position, String key);
	}

	static final class ViewHolder {
		RelativeLayout focus_layout;
		TextView del_img;
		TextView content_text;
		/**
		 * Text size in pixels as first inflated, used to undo the smaller size of the special
		 * label.
		 */
		float defaultTextSize;
	}

	private int px2dp(Context context, float pxValue) {
		// Divides by the screen density and adds 0.5 before truncating, which rounds. For example,
		// 54 px at density 1.5 gives 36 + 0.5 = 36.5, which becomes 36.
		return (int) (pxValue / ScreenUtil.getScreenDensity(context) + 0.5f);
	}
}
