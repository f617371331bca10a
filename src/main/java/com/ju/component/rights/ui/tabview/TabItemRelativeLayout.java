/*
 * Builds one tab of the package tab strip. Style attributes choose the two-tab or three-tab item
 * layout, the item container's width and left margin, and the tab's position, and the inflated
 * children are looked up once inflation finishes. Callers set the ui type and then switch the tab
 * between two looks. setUnSelectedStatus gives a bold, fixed-colour title and a position-specific
 * 'select' background. resetHolderStatus gives a state-list title colour and a background that
 * depends on position and side.
 */
package com.ju.component.rights.ui.tabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.lib.utils.log.LogUtil;

public class TabItemRelativeLayout extends RelativeLayout {
	
	private static final String TAG = "right-TabItemRelativeLayout";
	
	/**
	 * Found in findViews, so these stay null until onFinishInflate has run.
	 */
	public LinearLayout mItemContainer;
	public LinearLayout mTitleLayout;
	public TextView mTitle;
	public ImageView mLogo;

	private static final int POS_0 = 0;
	private static final int POS_1 = 1;
	private static final int POS_2 = 2;

	/**
	 * Read from XML in initTypedArray and fixed afterwards. For mPosition, 0 is the first tab, 2
	 * is the last in three-tab mode, and any other value counts as the middle.
	 */
	private int mTabLayoutType;
	private int mContainerWidth;
	private int mContainerMarginLeft;
	private int mPosition;
	/**
	 * Only 5 and 6 choose a background; the default 0 just logs a warning, so setTabUiType must
	 * come before either status method.
	 */
	private int mTabUiType;

	public TabItemRelativeLayout(Context context) {
		super(context);
		init(context, null);
	}

	public TabItemRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TabItemRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Attributes are read first because mTabLayoutType decides which item layout initView
	 * inflates.
	 */
	private void init(Context context, AttributeSet attrs) {
		initTypedArray(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Only TAB_2 picks the two-tab item; 3, the default 0 or any other value inflates the
		// three-tab item.
		if(mTabLayoutType == TabLayoutType.TAB_2) {
			LayoutInflater.from(context).inflate(R.layout.rights_package_tab_item2, this, true);
		}else {
			LayoutInflater.from(context).inflate(R.layout.rights_package_tab_item3, this, true);
		}
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
	}

	private void initTypedArray(Context context, AttributeSet attrs) {
		// Attributes missing from XML fall back to the defaults given here: width 0, margin 0,
		// position 0 and layout type 0.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RightsTabItemRelativeLayoutStyle);
		mContainerWidth = (int) typedArray.getDimension(R.styleable.RightsTabItemRelativeLayoutStyle_containerWidth, 0);
		mContainerMarginLeft = (int) typedArray.getDimension(R.styleable.RightsTabItemRelativeLayoutStyle_containerMarginLeft,0);
		mPosition = typedArray.getInteger(R.styleable.RightsTabItemRelativeLayoutStyle_position,0);
		mTabLayoutType = typedArray.getInteger(R.styleable.RightsTabItemRelativeLayoutStyle_layoutType, 0);
		typedArray.recycle();
	}

	public void setUnSelectedStatus() {
		LogUtil.d(TAG, "setUnSelectedStatus");
		mTitle.setTextColor(getResources().getColor(R.color.color_ffffd9b4));
		mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// ui type 5: two-tab layout, 6: three-tab layout
		if (mTabUiType == 5) {
			setTwoTabBg();
		} else if (mTabUiType == 6) {
			setThreeTabBg();
		}
		else {
			LogUtil.w(TAG, "setUnSelectedStatus, invalid uiType:", mTabUiType);
		}
		setTopMagin(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_42));
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViews();
		initLayoutParam();
	}
	
	private void findViews(){
		mItemContainer = (LinearLayout) findViewById(R.id.tab_item_container);
		mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
		mTitle = (TextView) findViewById(R.id.tab_title);
		mLogo = (ImageView) findViewById(R.id.tab_logo);
	}
	
	private void initLayoutParam(){
		// Requires the container's parent to hand out margin params; a width of 0 from a missing
		// attribute is applied as is.
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mItemContainer.getLayoutParams();
		param.width = mContainerWidth;
		param.leftMargin = mContainerMarginLeft;
		mItemContainer.setLayoutParams(param);
	}
	
	private void setTwoTabBg(){
		if(mPosition == 0)
			setBackgroundResource(R.drawable.rights_package_tab_2_select_first_bg_v2);
		else
			setBackgroundResource(R.drawable.rights_package_tab_2_select_last_bg_v2);
	}
	
	/**
	 * Position 0 takes the left background, 2 the right, and any other value, such as 1, the
	 * centre.
	 */
	private void setThreeTabBg(){
		LogUtil.d(TAG, "setThreeTabBg");
		if(mPosition == POS_0)
			setBackgroundResource(R.drawable.rights_package_tab_3_select_left_bg_v2);
		else if(mPosition == POS_2)
			setBackgroundResource(R.drawable.rights_package_tab_3_select_right_bg_v2);
		else
			setBackgroundResource(R.drawable.rights_package_tab_3_select_center_bg_v2);
	}

	public void resetHolderStatus(boolean isLeft) {
		resetHolderStatus(isLeft, Typeface.NORMAL);
	}

	/**
	 * Because the title colour comes from a state list, it follows the view's state. With ui type
	 * 6 and position 1, isLeft true gives the left drawable and false gives the right.
	 */
	public void resetHolderStatus(boolean isLeft, int style) {
		int pos = getPosition();
		LogUtil.d(TAG, "resetHolderStatus isLeftType:", isLeft, ", pos:", pos, ", textStyle:", style);
		mTitle.setTextColor(getContext().getResources()
				.getColorStateList(R.color.rights_selector_ff472d14_ccffffff));
		mTitle.setTypeface(Typeface.defaultFromStyle(style));
		if (mTabUiType == 5) {
			resetTwoTabBg(pos);
		} else if (mTabUiType == 6) {
			resetThreeTabBg(isLeft);
		}
		else {
			LogUtil.w(TAG, "setUnSelectedStatus, invalid uiType:", mTabUiType);
		}
    }

	/**
	 * pos comes from getPosition, the same value as mPosition; 0 gets the first drawable and
	 * anything else the last.
	 */
	private void resetTwoTabBg(int pos) {
		LogUtil.d(TAG, "resetTwoTabBg, pos:", pos);
		if(pos == 0) {
			setBackgroundResource(R.drawable.rights_package_tab_two_first_drawable_v2);
		}else {
			setBackgroundResource(R.drawable.rights_package_tab_2_last_drawable_v2);
		}
	}

	/**
	 * isHolderLeftType matters only for a middle tab; the outer tabs always get their fixed first
	 * or last drawable.
	 */
	private void resetThreeTabBg(boolean isHolderLeftType) {
		LogUtil.d(TAG, "resetThreeTabBg, isLeftType:", isHolderLeftType);
		if(mPosition == POS_0) {
			setBackgroundResource(R.drawable.rights_package_tab_3_first_drawable_v2);
		}else if(mPosition == POS_2) {
			setBackgroundResource(R.drawable.rights_package_tab_3_last_drawable_v2);
		}else {
			if(isHolderLeftType) {
				setBackgroundResource(R.drawable.rights_package_tab_3_left_drawable_v2);
			}else {
				setBackgroundResource(R.drawable.rights_package_tab_3_right_drawable_v2);
			}
		}
	}

	public int getPosition() {
		return mPosition;
	}

	public void setTabUiType(int tabUiType) {
		mTabUiType = tabUiType;
	}

	/**
	 * The cast requires the title layout's parent to be a LinearLayout; before findViews has run,
	 * this call does nothing.
	 */
	public void setTopMagin(int topMagin) {
		if(mTitleLayout != null){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleLayout.getLayoutParams();
			params.topMargin = topMagin;
			mTitleLayout.setLayoutParams(params);
		}
	}

	/**
	 * Values matched against the layoutType attribute; initView compares only TAB_2.
	 */
	private static class TabLayoutType {
		private static final int TAB_2 = 2;
		private static final int TAB_3 = 3;
	}
}
