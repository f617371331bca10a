/*
 * Lets the user pick at most one coupon from a horizontal list and hands the choice back to the
 * hosting PayActivity. onCreateView reads the coupon list from the fragment arguments and
 * preselects the first entry. It then wires four listeners that share selectedId: the item click
 * listener toggles the selection, and the key listener routes downward focus. The OK and Cancel
 * buttons write couponId and related fields on the activity before calling back into it. The host
 * must be a PayActivity, because getActivity() is cast to it.
 */
package com.ju.component.rights.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.PayActivity;
import com.ju.component.rights.ui.adapter.CouponAdapter;
import com.ju.component.rights.ui.entity.CouponReply;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class CouponFragment extends BaseFragment {

	private PayActivity mPayActivity;

	private Button ok;
	private Button cancel;
	private RecyclerView coupon;

	protected ArrayObjectAdapter mRowsAdapter;

	private List<CouponReply> couponList;

	/**
	 * Index into couponList of the checked coupon, or -1 when none is checked; the item, key and
	 * OK handlers all read it.
	 */
	private int selectedId = -1;
	private CouponAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mPayActivity = (PayActivity) getActivity();
		// The caller must supply a serializable list under the key "couponList", and it must hold
		// at least one entry because the first coupon is preselected below.
		couponList = (List<CouponReply>) getArguments().getSerializable("couponList");
		View view = inflater.inflate(R.layout.rights_my_coupon_view, container, false);
		cancel = (Button) view.findViewById(R.id.btn_cancel);
		ok = (Button) view.findViewById(R.id.btn_ok);
		coupon = (RecyclerView) view.findViewById(R.id.list_coupon);
		LinearLayoutManager ms = new LinearLayoutManager(getActivity());
		ms.setOrientation(LinearLayoutManager.HORIZONTAL);
		coupon.setLayoutManager(ms);
		coupon.removeAllViews();
		// Preselects the first coupon in both the model and selectedId, so OK works at once
		// without any click.
		couponList.get(0).setChecked(true);
		selectedId = 0;
		adapter = new CouponAdapter(mPayActivity, couponList);
		coupon.setAdapter(adapter);
		ok.requestFocus();
		JuHoverHelper.bindHoverEventOnView(ok.getContext(), ok);
		JuHoverHelper.bindHoverEventOnView(ok.getContext(), cancel);
		adapter.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// Moving down from the list focuses OK when a coupon is selected, otherwise Cancel
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (selectedId >= 0) {
						ok.requestFocus();
					} else {
						cancel.requestFocus();
					}
				}
				// Returning false leaves the event unconsumed, so default key handling still runs
				// after the explicit focus request.
				return false;
			}
		});

		adapter.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				ImageView selectImageView = (ImageView) view.findViewById(R.id.checkbox_check);
				ImageView unSelectImageView = (ImageView) view.findViewById(R.id.checkbox_uncheck);
				LogUtil.d("Pay", "onItemClick onClick arg2:" + i);

				// Clicking the coupon that is already checked unchecks it and leaves no selection,
				// so OK will then show the prompt.
				if (selectImageView != null && couponList.get(i).isChecked()) {    // 取消
					selectedId = -1;
					couponList.get(i).setChecked(false);
					selectImageView.setVisibility(View.GONE);
					unSelectImageView.setVisibility(View.VISIBLE);
				} else if (selectImageView != null && !couponList.get(i).isChecked()) {

					// Keeps a single selection: the previous coupon is unchecked in the model, and
					// every visible row is drawn unchecked before the clicked row is drawn
					// checked. Example: with coupon 0 selected, clicking row 2 clears coupon 0,
					// resets all visible icons, checks coupon 2 and sets selectedId to 2.
					if (selectedId >= 0) {
						couponList.get(selectedId).setChecked(false);
						for (int position = 0; position < coupon.getChildCount(); position++) {
							ImageView imgSelected = (ImageView) coupon.getChildAt(position).findViewById(R.id.checkbox_check);
							ImageView imgunSelect = (ImageView) coupon.getChildAt(position).findViewById(R.id.checkbox_uncheck);
							if (null != imgSelected && null != imgunSelect) {
								imgSelected.setVisibility(View.GONE);
								imgunSelect.setVisibility(View.VISIBLE);
							}
						}
					}

					couponList.get(i).setChecked(true);
					selectImageView.setVisibility(View.VISIBLE);
					unSelectImageView.setVisibility(View.GONE);
					selectedId = i;
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel drops any coupon: cardType is reset to 0 and couponId is cleared before
				// the activity rebuilds its tabs.
				mPayActivity.cardType = 0;
				mPayActivity.couponId = null;
				mPayActivity.initTabView();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The chosen coupon code is stored on the activity and also passed to
				// getCardPayInfo; with no selection, a toast asks the user to choose a coupon
				// first.
				if (selectedId >= 0) {
					mPayActivity.couponId = couponList.get(selectedId).getCouponCode();
					mPayActivity.getCardPayInfo(mPayActivity.couponId);
				} else {
					PayUtil.toastUI(mPayActivity, mPayActivity, "请先选择一张优惠券");
				}
			}
		});

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
