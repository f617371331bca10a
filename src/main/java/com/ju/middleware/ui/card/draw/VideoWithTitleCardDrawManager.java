/*
 * Draws a video card in three layers on the target view's canvas: the background poster, an
 * optional top-right corner image, then a title band along the bottom of the content area.
 * onUpdateView lets the base class take the new card info and size, and onDraw reads the resulting
 * mWidth, mHeight, focus flag and card info. onDraw sets mRemainHeight first, and the title band
 * and text are placed relative to it, so they sit above any bottom strip the caller reserves. Text
 * drawing reuses the shared text paint, setting alignment, size and color on each call.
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

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

/**
 * VideoWithTitleCardView 绘制逻辑实现类
 */
public class VideoWithTitleCardDrawManager extends OptCommonDrawManager {

	private static final String TAG = VideoWithTitleCardDrawManager.class.getSimpleName();

	/**
	 * Resources from MdUiResourceManager, used only for the white fallback background of the
	 * focused title band.
	 */
	private final Resources mResources;

	public VideoWithTitleCardDrawManager(View targetView, Context context, Paint paint) {
		super(targetView, context, paint);
		mResources = MdUiResourceManager.getResources(context);
	}

	@Override
	public void onUpdateView(ICardViewInfo viewInfo, int width, int height) {
		super.onUpdateView(viewInfo, width, height);
		LogUtil.d(TAG, "onUpdateView()");
	}

	@Override
	public void onDraw(Canvas canvas, int bottomHeight) {
		if (mContext == null || getTargetView() == null) {
			LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
			return;
		}

		// A negative bottomHeight passes this check and is clamped below, but a bottomHeight
		// larger than the card height stops drawing.
		if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomHeight) {
			LogUtil.e(TAG, "OptDrawManager----onDraw(),params error, mWidth = " + mWidth
					+ ",mHeight = " + mHeight + ", bottomOffset =" + bottomHeight);
			return;
		}

		// Height left for content above the bottom strip: mHeight 300 with bottomHeight 40 gives
		// 260, while bottomHeight -10 gives 300.
		mRemainHeight = mHeight - (bottomHeight < 0 ? 0 : bottomHeight);

		// Order matters, because each later step paints over the earlier ones, so the corner and
		// the title appear above the poster.
		drawBgPoster(canvas);

		drawRightTopCorner(canvas);

		drawTitleArea(canvas);
	}

	@Override
	public void onReleaseRes() {
		LogUtil.d(TAG, "onReleaseRes()");
		super.onReleaseRes();
	}

	/**
	 * 绘制右上角图标
	 * @param canvas
	 */
	private void drawRightTopCorner(Canvas canvas) {
		LogUtil.d(TAG, "drawRightTopCorner()");
		if (mOptCommonCardViewInfo == null) {
			return;
		}

		OptCardViewCornerInfo rightTopCornerInfo = mOptCommonCardViewInfo.getRightTopCornerInfo();
		if (rightTopCornerInfo == null || !rightTopCornerInfo.getVisible()) {
			return;
		}

		// The horizontal and vertical margins are passed both as the general margins and as the
		// right and top margins for position 2.
		int marginHori = rightTopCornerInfo.getHoriMarginValue();
		int marginOri = rightTopCornerInfo.getOriMarginValue();
		int marginRight = rightTopCornerInfo.getHoriMarginValue();
		int marginTop = rightTopCornerInfo.getOriMarginValue();
		// 2: 右上角位置
		Rect cornerBitmapRect = getCornerBitmapRect(2,
				rightTopCornerInfo.getImageWidthValue(), rightTopCornerInfo.getImageHeightValue(),
				marginHori, marginOri, marginRight, marginTop);
		Bitmap cornerBitmap = getCornerBitmapByPosition(2);
		// Nothing is drawn when the base class has no bitmap for position 2 or no rectangle could
		// be computed.
		if (cornerBitmap == null || cornerBitmapRect == null) {
			return;
		}

		drawImageBitmap(canvas, cornerBitmapRect, cornerBitmap);
	}

	/**
	 * 绘制下面标题区域
	 * @param canvas
	 */
	private void drawTitleArea(Canvas canvas) {
		if (mOptCommonCardViewInfo == null) {
			return;
		}

		// Focus picks which title style is used, and the subtitle is drawn only while focused.
		OptSubTitleInfo titleInfo = (mIsFocus ? mOptCommonCardViewInfo.getFocusedTitle() :
				mOptCommonCardViewInfo.getUnfocusedTitle());
		if (titleInfo == null) {
			return;
		}

		int drawableHeight = titleInfo.getDrawableHeightValue();
		// A title with no positive band height is skipped entirely, including its text.
		if (drawableHeight <= 0) {
			return;
		}

		LogUtil.d(TAG, "drawTitleArea: titleInfo.getTitle=", titleInfo.getTitle());

		try {
			Drawable drawable = titleInfo.getDrawable();
			if (drawable == null && mIsFocus) {//未配置背景时使用白色
				drawable = mResources.getDrawable(R.color.color_ffffff);
			}
			// The band spans the full width and ends at mRemainHeight, so drawableHeight 60 with
			// mRemainHeight 260 covers y 200 to 260. When unfocused with no drawable, the text is
			// drawn without a band.
			if (drawable != null) {
				int left = 0;
				int right = mWidth;
				int top = mRemainHeight - drawableHeight;
				int bottom = mRemainHeight;
				drawable.setBounds(left, top, right, bottom);
				drawable.draw(canvas);
			}
		} catch (Resources.NotFoundException e) {
			// A missing color resource only skips the band, and the text below is still drawn.
			LogUtil.e(TAG, "drawTitleArea: e=", e);
		}

		//绘制主标
		drawTextInfo(canvas, titleInfo);
		//绘制副标
		if (mIsFocus) {
			OptSubTitleInfo subTitle = mOptCommonCardViewInfo.getSubTitle();
			drawTextInfo(canvas, subTitle);
		}
	}

	/**
	 * 绘制文本
	 *
	 * @param canvas
	 * @param info
	 */
	private void drawTextInfo(Canvas canvas, OptSubTitleInfo info) {
		if (info == null) return;
		String title = info.getTitle();
		if (TextUtils.isEmpty(title)) return;
		int y = 0;
		y += info.getMarginBottomValue();
		y += info.getTextMarginBottomValue();
		// The text baseline sits above mRemainHeight by both bottom margins, so 260 minus 10 and 6
		// gives 256.
		int baseY = mRemainHeight - y;
		int x = 0;
		int margin = info.getMarginHoriValue();
		int marginOffset = 20;//留出20px余量
		int maxWidth = 0;
		// 1: 居中, 2: 居右, 其他: 居左
		switch (info.getPosition()) {
			// With mWidth 400 and margin 24, centered gives x 200 and maxWidth 352, right gives x
			// 376 and maxWidth 356, and left gives x 24 and maxWidth 356.
			case 1:
				getTextPaint().setTextAlign(Paint.Align.CENTER);
				x = mWidth / 2;
				maxWidth = mWidth - 2 * margin;
				break;
			case 2:
				getTextPaint().setTextAlign(Paint.Align.RIGHT);
				x = mWidth - margin;
				maxWidth = x - marginOffset;
				break;
			default:
				getTextPaint().setTextAlign(Paint.Align.LEFT);
				x = margin;
				maxWidth = mWidth - x - marginOffset;
				break;

		}

		// A non-empty result from measureTitle is written back into info, so the stored title
		// itself is replaced for later draws.
		String finalTitle = measureTitle(maxWidth, info.getTextSizeValue(), info.getTitle());
		if (!TextUtils.isEmpty(finalTitle)) {
			info.setTitle(finalTitle);
		}

		// Size and color are set on the shared paint just before drawing, and they stay on the
		// paint along with the alignment chosen above.
		getTextPaint().setTextSize(info.getTextSizeValue());
		getTextPaint().setColor(info.getTextColorValue());
		getTextPaint().measureText(info.getTitle());
		canvas.drawText(info.getTitle(), x, baseY, getTextPaint());
	}
}
