/*
 * Draws a product card onto a canvas: a top background image loaded asynchronously through Glide,
 * a bottom strip whose bitmap depends on focus, a product title, and a points and price line.
 * onUpdateView must run before onDraw. It records the measured size, splits the card into a top
 * and a bottom rectangle, decodes both bottom bitmaps and starts the image load. The inner target
 * stores the loaded bitmap, or the card's default background, in a shared field and calls
 * invalidate so the next onDraw paints it. onReleaseRes zeroes the size, so onDraw draws nothing
 * until the next update.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptPointProductCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class OptMemberProductDrawManager extends AbsDrawManager{
	private static final String TAG = "OptMemberProductDrawManager";
	protected int mWidth;
	protected int mHeight;
	protected Paint mPaint;
	/**
	 * Focus flag read on every draw to pick the bottom bitmap and the text color; setting it only
	 * stores it, so the change appears on the next draw.
	 */
	protected boolean isHasFocus;
	/**
	 * Height of the top image area: the card height minus dimen_100, which is left for the bottom
	 * strip.
	 */
	private int mPicHeight;
	private int mProductTitleWidth = 0;
	private boolean needEllipsize = false;
	private Rect mTopBgRect;
	private Rect mBottomBgRect;
	private Context mContext;
	/**
	 * Set later by MySimpleTarget; it stays null until a load result arrives, and while it is null
	 * the top image is not drawn.
	 */
	private Bitmap mTopCardBitmap;
	private Bitmap mBottomCardFocusBitmap;
	private Bitmap mBottomCardUnFocusBitmap;
	private OptPointProductCardViewInfo mCardViewInfo;
	private MyPointProductViewInfo mInfo;
	private Resources mResources;

	public OptMemberProductDrawManager(View view,Context context,Paint paint) {
		super(view);
		mContext = context;
		mPaint = paint;
		mResources = MdUiResourceManager.getResources(context);
	}

	/**
	 * Gate checked before onUpdateView: it rejects info that is not an OptPointProductCardViewInfo
	 * (null included, since instanceof is false for null), a missing target view, or a
	 * non-positive measured size.
	 */
	@Override
	public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
		if(!(cardViewInfo instanceof OptPointProductCardViewInfo)) {
			LogUtil.e(TAG, "updateView() error cardViewInfo is null");
			return false;
		}
		View view = getTargetView();
		if(view == null) {
			LogUtil.e(TAG, "updateView() error view is null");
			return false;
		}
		if(viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
			LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =",viewMeasuredwidth,",viewMeasuredheight = ",viewMeasuredheight);
			return false;
		}
		return true;
	}
	
	@Override
	public void onUpdateView(ICardViewInfo cardViewInfo,int viewMeasuredwidth, int viewMeasuredheight) {
		LogUtil.d(TAG, "updateView width is ",viewMeasuredwidth," height is ",viewMeasuredheight);
		mWidth = viewMeasuredwidth;
		mHeight = viewMeasuredheight;
		// Example: with a card 300 px tall and dimen_100 at 100 px, the top rect spans y 0 to 200
		// and the bottom rect spans y 200 to 300.
		mPicHeight = viewMeasuredheight - getDimen(R.dimen.dimen_100);
		mTopBgRect = new Rect(0, 0, mWidth, mPicHeight);
		mBottomBgRect = new Rect(0, mPicHeight, mWidth, mHeight);
		// Both bottom bitmaps are decoded up front so a focus change can switch between them
		// without another decode.
		mBottomCardFocusBitmap = createBitmap(R.drawable.mdex_ui_welfare_member_product_bottom_pic_focus_right_corner);
		mBottomCardUnFocusBitmap = createBitmap(R.drawable.mdex_ui_welfare_member_product_bottom_pic_right_corner);
		if (cardViewInfo instanceof OptPointProductCardViewInfo) {
			mCardViewInfo = (OptPointProductCardViewInfo) cardViewInfo;
			mInfo = mCardViewInfo.getMyPointProductViewInfo();
			if (mCardViewInfo.getMyPointProductViewInfo() != null) {
				// With no background URL no load starts; mTopCardBitmap keeps its previous value,
				// which is null after a release, so the top image is skipped.
				if(TextUtils.isEmpty(mCardViewInfo.getMyPointProductViewInfo().getBgUrl())) {
					LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
					return;
				}
				int width  = mWidth;
				// The requested height comes from dimen_210, not from mPicHeight.
				int bgHeight = getDimen(R.dimen.dimen_210);
				// Exceptions thrown while the load is being started are caught here; failures that
				// happen later arrive in MySimpleTarget.onLoadFailed.
				try{
					MySimpleTarget target = new MySimpleTarget(getTargetView());
					Drawable defaultDrawable = DefaultDrawable.getDrawable(mContext);
					loadImageWithTargetAsBitmap(defaultDrawable, width, bgHeight,mCardViewInfo.getMyPointProductViewInfo().getBgUrl(), target);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
			}
		} else {
			LogUtil.e(TAG, "onUpdateView(), cardViewInfo is invalid");
		}
	}
	
	private void loadImageWithTargetAsBitmap(Drawable defaultDrawable, int width, int height, String posterUrl,
			MySimpleTarget target) {
		LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", width, ",height=", height, ", poster=", posterUrl);
		GlideUtils.loadImageWithTargetAsBitmap(mContext,posterUrl, defaultDrawable,
				width, height, target, new ITransformation[0]);
	}

	@Override
	public void onDraw(Canvas canvas,int edge) {
		if (mContext == null || getTargetView() == null) {
			LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
			return;
		}
		// mHeight is 0 before the first update and after onReleaseRes, so drawing stops here until
		// onUpdateView runs again.
		if ( mWidth <= 0 || mHeight <= 0 || mHeight < edge ) {
			LogUtil.e(TAG, "onDraw(),params error, mWidth = ",mWidth,",mHeight = ",mHeight,", bottomOffset =",edge);
			return;
		}
		if(mCardViewInfo == null||mCardViewInfo.getMyPointProductViewInfo()==null ) {
			LogUtil.e(TAG, "onDraw(), cardViewInfo is invalid");
			return;
		}
		
		// Backgrounds are drawn first so the title and price text land on top of them.
		drawTopBgAndBottomBg(canvas);
		drawProductTitle(canvas);
		drawPointAndPrice(canvas,mInfo);
	}
	
	private void drawPointAndPrice(Canvas canvas,MyPointProductViewInfo info) {
		if(info == null) {
			LogUtil.e(TAG, "drawPointLayout(), cardViewInfo is invalid");
			return;
		}
		// The color follows the focus state, matching the color chosen in drawProductTitle.
		if(isHasFocus) {
			mPaint.setColor(getColor(R.color.color_1A1613));
		} else {
			mPaint.setColor(getColor(R.color.color_ffffff));
		}
		String pointStr = info.getPoints()+ "积分";
		mPaint.setTextSize(getDimen(R.dimen.dimen_24));
		// One baseline, dimen_18 above the card bottom, is shared by the points label on the left
		// and the price label on the right.
		float startY = mHeight - getDimen(R.dimen.dimen_18);
		canvas.drawText(pointStr, getDimen(R.dimen.dimen_12), startY, mPaint);
		
		// A price that is the literal text "null" is treated as missing, just like an empty one.
		if(!TextUtils.isEmpty(info.getPrice())&&!"null".equals(info.getPrice())){
			String priceStr = String.format("省%s元",info.getPrice());
			float priceWidth = mPaint.measureText(priceStr);
			// Right-aligned using the width measured at the dimen_24 text size set above. Example:
			// 300 − 12 − 60 = 228 for a 60 px label on a 300 px card with a 12 px margin.
			canvas.drawText(priceStr, mWidth-getDimen(R.dimen.dimen_12)-priceWidth,startY, mPaint);
		}
	}

	private void drawProductTitle(Canvas canvas) {
		if(mCardViewInfo == null || mCardViewInfo.getMyPointProductViewInfo() == null) {
			LogUtil.e(TAG, "drawProductTitle(), cardViewInfo is invalid");
			return;
		}
		String title = mInfo.getProductName();
		boolean isCategory = mInfo.isCategory();
		// Category items get no title.
		if(!isCategory&&!TextUtils.isEmpty(title)) {
			mPaint.setTextSize(getDimen(R.dimen.dimen_30));
			if(isHasFocus) {
				mPaint.setColor(getColor(R.color.color_1A1613));
			} else {
				mPaint.setColor(getColor(R.color.color_ffffff));
			}
			final Rect bounds = getFontBounds(title);
			mProductTitleWidth = bounds.width();
			// The title is shortened only when its measured bounds are wider than the card width
			// minus dimen_24.
			needEllipsize = mProductTitleWidth > mWidth - getDimen(R.dimen.dimen_24) ? true : false;
			// The bounds height is added to startY, so the text sits just below y = mHeight −
			// dimen_85 instead of having its baseline there.
			int startY = mHeight - getDimen(R.dimen.dimen_85);
			int topHeight = bounds.height();
			if (needEllipsize) {
				int width = mWidth - getDimen(R.dimen.dimen_24);
				String newTitle = getEllipsizeContent(title,width);
				canvas.drawText(newTitle, getDimen(R.dimen.dimen_12), startY + topHeight, mPaint);
			} else {
				canvas.drawText(title, getDimen(R.dimen.dimen_12), startY + topHeight, mPaint);
			}
		}
	}

	/**
	 * Greedily appends one char at a time while prefix + char + "..." fits maxWidth, measuring the
	 * whole prefix again at each step. "..." is always appended, so an empty title gives "..."
	 * alone. Example: with maxWidth 100, "..." at 15 and each char at 20, four chars fit (60 + 20
	 * + 15 = 95) and the fifth would reach 115.
	 */
	private String getEllipsizeContent(final String title,int maxWidth) {
		final String ellipsis = "...";
		StringBuilder sb = new StringBuilder();
		float width = mPaint.measureText(ellipsis);
		if (!TextUtils.isEmpty(title)) {
			char[] array = title.toCharArray();
			for (int i = 0; i < array.length; i++) {
				final String text = array[i] + "";
				float textWidth = mPaint.measureText(text);
				if (mPaint.measureText(sb.toString()) + textWidth + width <= maxWidth) {
					sb.append(array[i]);
				} else {
					break;
				}
			}
		}
		return sb.append(ellipsis).toString();
	}

	private Rect getFontBounds(String title) {
		final Rect bounds = new Rect();
		mPaint.getTextBounds(title, 0, title.length(), bounds);
		return bounds;
	}

	private void drawTopBgAndBottomBg(Canvas canvas) {
		// The top image is drawn only after a load has succeeded, failed or been cleared; the
		// bottom strip is drawn every time.
		if(mTopCardBitmap != null) {
			drawImageBitmap(canvas,mTopBgRect,mTopCardBitmap);
		}
		if(isHasFocus) {
			drawImageBitmap(canvas, mBottomBgRect, mBottomCardFocusBitmap);
		}else{
			drawImageBitmap(canvas, mBottomBgRect, mBottomCardUnFocusBitmap);
		}
	}

	private Bitmap createBitmap(int resId) {
		ResourceIdBean idBean = new ResourceIdBean(mResources,resId);
		return idBean.getDrawableBitmap();
	}
	
	private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
		LogUtil.i(TAG, "drawImageBitmap rect=", rect);
		super.drawImageBitmap(canvas, rect, bitmap, mPaint);
	}
	
	@Override
	public void updateView(boolean isFocus) {
		LogUtil.i(TAG, "updateView(boolean isFocus)", isFocus);
		isHasFocus = isFocus;
	}
	
	/**
	 * 释放在 onUpdateView 里创建的内存资源
	 */
	@Override
	public void onReleaseRes() {
		// A zero size makes onDraw return early until the next onUpdateView.
		mWidth = 0;
		mHeight = 0;
		mTopCardBitmap = null;
		mBottomCardFocusBitmap = null;
		mBottomCardUnFocusBitmap = null;
		if(mCardViewInfo != null) {
			mCardViewInfo.clear();
		}
	}

	public void focusStateChanged(boolean hasFocus) {
		this.isHasFocus = hasFocus;
	}
	
	/**
	 * Glide target that writes into the enclosing manager's mTopCardBitmap; each onUpdateView
	 * creates a new one bound to the current target view.
	 */
	private class MySimpleTarget extends SimpleTestTarget<Bitmap> {


		public MySimpleTarget(View targetView) {
			super(targetView);
		}

		@Override
		public void onLoadFailed(Exception e, Drawable errorDrawable) {
			super.onLoadFailed(e, errorDrawable);
			if(mCardViewInfo != null) {
				// On failure the card info's default background is used, and a redraw is
				// requested.
				mTopCardBitmap = mCardViewInfo.getDefaultBg();
				invalidate();
			}
			LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ",errorDrawable, ")");
		}

		@Override
		public void onResourceReady(Bitmap bitmap,
				GlideAnimation<? super Bitmap> animation) {
			LogUtil.d(TAG, "onResourceReady");
			mTopCardBitmap = bitmap;
			invalidate();
		}

		@Override
		public void onLoadCleared(Drawable placeholder) {
			// Falls back to the default background, or to null with no card info, without
			// requesting a redraw.
			LogUtil.e(TAG, "onLoadCleared");
			if(mCardViewInfo != null) {
				mTopCardBitmap = mCardViewInfo.getDefaultBg();
			} else {
				mTopCardBitmap = null;
			}
		}

	}
	
	/**
	 * Returns 0 when resources are missing, so sizes and offsets fall back to zero instead of
	 * throwing; getDrawable returns null in that case.
	 */
	public int getDimen(int id) {
		if (mResources != null) {
			return mResources.getDimensionPixelSize(id);
		}
		return 0;
	}
	
	public int getColor(int id) {
		if (mResources != null) {
			return mResources.getColor(id);
		}
		return 0;
	}
	
	
	public Drawable getDrawable(int id) {
		if (mResources != null) {
			return mResources.getDrawable(id);
		}
		return null;
	}
}
