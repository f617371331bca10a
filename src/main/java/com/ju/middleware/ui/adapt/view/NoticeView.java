/*
 * Rotating notice banner. setNoticeList builds one hidden child per MsgDetail in this FrameLayout
 * and shows the first. A NoticeRunnable posted on a main-looper Handler hides the current child
 * with the exit animation and shows the next with the enter animation, wrapping to 0 at the end.
 * It then notifies the selection listener and reposts itself after mNoticeDuration ms. start and
 * pause post and remove that callback and keep mIsRunning in step, and window visibility changes
 * and detaching call them automatically. Clicks pass the current child and its index to the
 * item-click listener.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.bean.MsgDetail;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends FrameLayout implements View.OnClickListener {

	/**
	 * Milliseconds between rotations unless setNoticeDuration changes it.
	 */
	private final long DEFAULT_NOTICE_SPACE = 5000;
	private final int DEFAULT_TEXT_COLOR = Color.BLACK;

	private long mNoticeDuration = DEFAULT_NOTICE_SPACE;
	private int mCurrentNotice;
	private List<View> mNoticeList;
	private NoticeRunnable mNoticeRunnalbe;
	private boolean mIsRunning;
	private int mTextColor = DEFAULT_TEXT_COLOR;

	/**
	 * Milliseconds for each enter and exit animation set.
	 */
	public static final long DEFAULT_ANIMATION_DURATION = 500;
	private AnimationSet mEnterAnimSet;

	private AnimationSet mExitAnimSet;

	private Handler mHandler = new Handler(Looper.getMainLooper());

	private OnItemSelectedListener mSelectedListener;
	private OnItemClickListener mListener;

	/**
	 * -1 means no limit; createTextView applies max ems only when the value is above -1.
	 */
	private int mMaxEms = -1;
	private int mMax = -1;
	private int mMaxLines;
	private int mTextSize;
	private int mLineSpaceAdd;
	private FrameLayout.LayoutParams mLayoutParams;
	private int mTextGravity;

	public NoticeView(Context context) {
		this(context, null);
	}

	public NoticeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mMaxEms = -1;
		mMax = -1;
		mMaxLines = 1;
		mTextSize = MdUiResourceManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_28);
		// As an ARGB int, -1 is opaque white; it is kept only if no styled attributes are
		// obtained.
		mTextColor = -1;
		mTextGravity = Gravity.CENTER_VERTICAL;
		// The styleable array is resolved by MdUiResourceManager from a package and styleable
		// name, with R.styleable.NoticeView also passed in. Text gravity is not read from
		// attributes.
		TypedArray a = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context,
				"com.ju.middleware.resource", "NoticeView", R.styleable.NoticeView), defStyle, 0);
		if (a != null) {
			mMaxEms = a.getInteger(R.styleable.NoticeView_max_ems, -1);
			mTextSize = a.getDimensionPixelSize(R.styleable.NoticeView_item_text_size,
					MdUiResourceManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_28));
			mMaxLines = a.getInteger(R.styleable.NoticeView_max_lines, mMaxLines);
			mLineSpaceAdd = a.getDimensionPixelSize(R.styleable.NoticeView_text_line_space_add, 0);
			mTextColor = a.getColor(R.styleable.NoticeView_item_text_color, Color.WHITE);
			a.recycle();
		}
		// Both sets are built once and reused for every child; setEnterAnimation and
		// setExitAnimation replace them.
		createExitAnimation();
		createEnterAnimation();
	}

	private void createEnterAnimation() {
		mEnterAnimSet = new AnimationSet(false);
		// The view enters from one parent height below its place up to its own position while
		// fading in from 0 to 1.
		TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, // From XDelta
				Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_SELF, 0); // fromYDelta
		AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
		mEnterAnimSet.addAnimation(translate);
		mEnterAnimSet.addAnimation(alphaIn);
		mEnterAnimSet.setDuration(DEFAULT_ANIMATION_DURATION);
	}

	private void createExitAnimation() {
		mExitAnimSet = new AnimationSet(false);
		// The view exits from its own position to one parent height above while fading out.
		TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, // From XDelta
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1); // fromYDelta
		AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
		mExitAnimSet.addAnimation(translate);
		mExitAnimSet.addAnimation(alphaOut);
		mExitAnimSet.setDuration(DEFAULT_ANIMATION_DURATION);
	}

	public void setNoticeList(List<MsgDetail> list) {
		// A null or empty list leaves the current notices and rotation unchanged.
		if (list == null || list.size() == 0) return;
		// Pausing first stops the runnable from touching views that are about to be removed;
		// rotation stays stopped until start runs again.
		pause();
		removeAllViews();
		if (mNoticeList == null) {
			mNoticeList = new ArrayList<View>();
		}
		mNoticeList.clear();
		for (int i = 0; i < list.size(); i++) {
			View view;
			MsgDetail detail = list.get(i);
			// The order matters: type 2 always gets the text-plus-icon row; otherwise any
			// non-empty picUrl gives an image-only view before type 3 is checked. So a type 3 item
			// with a picture becomes an image, not wrapped text.
			if (detail.getType() == 2) {
				view = createNewsLayout(detail);
			} else if (TextUtils.isEmpty(detail.getPicUrl()) == false) {
				view = createImageView(detail.getPicUrl());
			} else if (detail.getType() == 3) {
				view = createAutoWrapTextView(detail.getTitle());
			} else {
				view = createTextView(detail.getTitle());
			}
			// The tag carries the MsgDetail, so the click listener can read the item from the view
			// it receives.
			view.setTag(detail);
			mNoticeList.add(view);
			addView(view);
		}
		// Every child is created GONE, so only the first one is made visible.
		mCurrentNotice = 0;
		View view = mNoticeList.get(mCurrentNotice);
		view.setVisibility(View.VISIBLE);
	}

	public void setTextGravity(int gravity) {
		mTextGravity = gravity;
	}

	private View createNewsLayout(MsgDetail detail) {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		p.gravity = Gravity.CENTER_VERTICAL;
		linearLayout.setLayoutParams(p);
		TextView textView = createTextView(detail.getTitle());
		// Weight 1 lets the title take the row's remaining width, placed before the optional icon.
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		// createTextView returns a GONE view, but inside the row the row itself controls
		// visibility.
		textView.setVisibility(View.VISIBLE);
		linearLayout.addView(textView);
		if (TextUtils.isEmpty(detail.getPicUrl()) == false) {
			ImageView imageView = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_49),
					MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_32));
			params.topMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_8);
			params.gravity = Gravity.TOP;
			imageView.setLayoutParams(params);
			linearLayout.addView(imageView);
			GlideUtils.loadImageView(getContext(), detail.getPicUrl(), 0 /* default 0 if no image */, imageView);
		}
		// Hidden until rotation reaches this notice.
		linearLayout.setVisibility(View.GONE);
		return linearLayout;
	}

	private View createImageView(String url) {
		LayoutParams params = new LayoutParams(MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_234),
				MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
		// The image is right-aligned, vertically centred and stretched with FIT_XY.
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		ImageView imageView = new ImageView(getContext());
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		GlideUtils.loadImageView(getContext(), url, 0/* default 0 */, imageView);
		return imageView;
	}

	public int getCurrentNotice() {
		return mCurrentNotice;
	}

	/**
	 * Only TextView children change. Marquee needs setSelected(true) to scroll, and a null list or
	 * bad index is caught and printed.
	 */
	public void setCurrentTextColor(final int color, final boolean marques) {
		try {
			View v = mNoticeList.get(mCurrentNotice);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				tv.setTextColor(color);
				tv.setEllipsize(marques ? TruncateAt.MARQUEE : TruncateAt.END);
				tv.setSelected(marques);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		// The view registers itself as its own click listener so taps go through onClick.
		this.setOnClickListener(this);
		mListener = listener;
	}

	public void setNoticeDuration(long duration) {
		// Values of zero or less are ignored; a new value applies from the next posting.
		if (duration > 0) {
			mNoticeDuration = duration;
		}
	}

	/**
	 * Updates the existing sets in place; non-positive values are ignored.
	 */
	public void setAnimationDuration(long duration) {
		if (duration > 0) {
			if (mEnterAnimSet != null) {
				mEnterAnimSet.setDuration(duration);
			}
			if (mExitAnimSet != null) {
				mExitAnimSet.setDuration(duration);
			}
		}
	}

	public void setEnterAnimation(AnimationSet anim) {
		this.mEnterAnimSet = anim;
	}

	public void setExitAnimation(AnimationSet anim) {
		this.mExitAnimSet = anim;
	}

	public void start() {
		if (mIsRunning) return;
		// Rotation needs at least two notices; with one there is nothing to switch to.
		if (mNoticeList == null || mNoticeList.isEmpty() || mNoticeList.size() < 2) return;
		if (mNoticeRunnalbe == null) {
			mNoticeRunnalbe = new NoticeRunnable();
		} else {
			// Removing any pending callback prevents two rotations from running at once.
			mHandler.removeCallbacks(mNoticeRunnalbe);
		}
		mHandler.postDelayed(mNoticeRunnalbe, mNoticeDuration);
		mIsRunning = true;
	}

	/**
	 * mCurrentNotice is kept, so resuming continues from the notice that was showing.
	 */
	public void pause() {
		if (!mIsRunning) return;
		if (mNoticeRunnalbe != null) {
			mHandler.removeCallbacks(mNoticeRunnalbe);
		}
		mIsRunning = false;
	}

	/**
	 * Only the list is cleared and the child views stay attached, but start refuses to run until
	 * setNoticeList fills it again.
	 */
	public void stop() {
		pause();
		if (mNoticeList != null) {
			mNoticeList.clear();
		}
	}

	public boolean isRunning() {
		return mIsRunning;
	}

	private AutoWrapTextView createAutoWrapTextView(String msg) {
		// Created lazily once, and the same instance is shared by every text child from both
		// factories.
		if (mLayoutParams == null) {
			mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		}
		AutoWrapTextView tv = new AutoWrapTextView(getContext());
		tv.setLayoutParams(mLayoutParams);
		tv.setTextColor(mTextColor);
		tv.setId(R.id.template_news_item);
		tv.setSelected(false);
		tv.setVisibility(View.GONE);
		if (mLineSpaceAdd != 0) {
			tv.setLineSpacing(mLineSpaceAdd, 1);
		}
		tv.setText(msg);
		tv.setTextSize(mTextSize);
		return tv;
	}

	private TextView createTextView(String msg) {
		if (mLayoutParams == null) {
			mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		}
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(mLayoutParams);
		// More than one line allows wrapping up to mMaxLines; otherwise the text is single-line.
		if (mMaxLines > 1) {
			tv.setMaxLines(mMaxLines);
		} else {
			tv.setSingleLine();
		}
		tv.setEllipsize(TextUtils.TruncateAt.END);
		// -1 repeats the marquee without end once setCurrentTextColor switches a child to marquee.
		tv.setMarqueeRepeatLimit(-1);
		tv.setTextColor(mTextColor);
		tv.setId(R.id.template_news_item);
		tv.setSelected(false);
		tv.setVisibility(View.GONE);
		tv.setGravity(mTextGravity);
		if (mLineSpaceAdd != 0) {
			tv.setLineSpacing(mLineSpaceAdd, 1);
		}
		if (mMaxEms > -1) {
			tv.setMaxEms(mMaxEms);
		}
		tv.setText(msg);
		// Pixel units match how mTextSize was read, as a pixel dimension.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		return tv;
	}

	public static interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}

	class NoticeRunnable implements Runnable {

		@Override
		public void run() {
			try {
				// If stop has cleared the list or the index is out of range, nothing happens and
				// nothing is reposted, so rotation ends.
				if (mNoticeList != null && mNoticeList.size() > mCurrentNotice) {
					View view = mNoticeList.get(mCurrentNotice);
					view.setVisibility(View.GONE);
					if (mExitAnimSet != null) {
						view.startAnimation(mExitAnimSet);
					}
					// Wraps around; with 3 notices, index 2 becomes 3 and is reset to 0.
					mCurrentNotice++;
					if (mCurrentNotice >= mNoticeList.size()) {
						mCurrentNotice = 0;
					}
					view = mNoticeList.get(mCurrentNotice);
					view.setVisibility(VISIBLE);
					if (mEnterAnimSet != null) {
						view.startAnimation(mEnterAnimSet);
					}
					if (mSelectedListener != null) {
						mSelectedListener.OnItemSelected(mCurrentNotice);
					}
					// Reposting happens only inside the guard, and an exception also ends the
					// cycle.
					mHandler.postDelayed(this, mNoticeDuration);
				}
			} catch (Exception e) {
				LogUtil.e("NoticeView", e);
			}
		}

	}

	public static interface OnItemSelectedListener {
		public void OnItemSelected(int position);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener mListener) {
		this.mSelectedListener = mListener;
	}

	@Override
	public void onClick(View v) {
		// The index is the one the runnable last showed.
		if (mListener != null && mNoticeList != null && mNoticeList.size() > 0) {
			mListener.onItemClick(mNoticeList.get(mCurrentNotice), mCurrentNotice);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the pending callback and clears mIsRunning, so start can post again after the
		// view is reattached.
		if (mNoticeRunnalbe != null) {
			mHandler.removeCallbacks(mNoticeRunnalbe);
		}
		mIsRunning = false;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// VISIBLE calls start, which still needs two or more notices; any other visibility pauses.
		if (visibility == View.VISIBLE) {
			start();
		} else {
			pause();
		}
	}

}
