/*
 * Focus listener that marks the view selected and animates its scale to 1.05 on focus and back to
 * 1.0 on blur over 250 ms.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.ju.middleware.ui.uitemplate.cardview.IJuBabyView;

public class JuBabyFocusChangeListerner implements View.OnFocusChangeListener{
	View focusImageView;
	View focusSpecialImageView;
	
	public JuBabyFocusChangeListerner(View focusView, View specialFocusView) {
		this.focusImageView = focusView;
		this.focusSpecialImageView = specialFocusView;
	}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		float scale = 1.0f;
		
		if(hasFocus) scale = 1.05f;
		
		view.setSelected(hasFocus);
		ViewCompat.animate(view).scaleY(scale).scaleX(scale).setDuration(250).start();
		
		// The special view is told of the change only while visible, and it must implement
		// IJuBabyView for the cast.
		if(focusSpecialImageView != null && focusSpecialImageView.getVisibility() == View.VISIBLE){
			((IJuBabyView)focusSpecialImageView).updateSpeciView(hasFocus);
		}
		
	}

}
