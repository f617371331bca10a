/*
 * Draws a music card on top of OptCommonDrawManager. It checks the size and the bottom offset,
 * clamps a negative offset to zero, stores the height left above that offset, draws the background
 * poster, and then, unless the card is focused with isShowPlayBean() true, draws the right-bottom
 * corner. The corner is either an image with centered text taken from the corner info (type 3) or
 * a bitmap looked up for position 3.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

public class OptMusicCardDrawManager extends OptCommonDrawManager{
	private static final String TAG = OptMusicCardDrawManager.class.getSimpleName();

	public OptMusicCardDrawManager(View tagetView,Context mContext,Paint mPaint) {
       super(tagetView, mContext, mPaint);
	}
	
	@Override
	public void onDraw(Canvas canvas, int edge) {
		LogUtil.d(TAG, "onDraw()");
		if (mContext == null || getTargetView() == null) {
			LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
			return;
		}
		if ( mWidth <= 0 || mHeight <= 0 || mHeight < edge ) {
			LogUtil.e(TAG, "OptDrawManager----onDraw(),params error, mWidth = "+mWidth+",mHeight = "+mHeight+", bottomOffset ="+edge);
			return;
		}
		// deal bottomOffset
		if(edge < 0) {
			edge = 0;
		}
		mRemainHeight = mHeight - edge;
		
		drawBgPoster(canvas);
		
		// The corner is drawn unless the card is focused and isShowPlayBean() returns true.
		if(!mIsFocus||!isShowPlayBean()) {
			drawRightBottomCorner(canvas);
		}
	}
	
	/**
	 * 画右下角
	 * @param canvas 画布
	 */
	private void drawRightBottomCorner(Canvas canvas) {
		LogUtil.d(TAG, "drawRightBottomCorner()");
		if (mOptCommonCardViewInfo == null) {
			return;
		}
		OptCardViewCornerInfo cornerInfo = mOptCommonCardViewInfo.getRightBottomCornerInfo();
		if (cornerInfo != null && cornerInfo.getVisible()) {
			// The rect is computed for position 3, with the horizontal and vertical margins each
			// passed twice; a null rect skips both the image and the text.
			Rect rect = getCornerBitmapRect(3,cornerInfo.getImageWidthValue(),cornerInfo.getImageHeightValue(),
					cornerInfo.getHoriMarginValue(),cornerInfo.getOriMarginValue(),cornerInfo.getHoriMarginValue(),cornerInfo.getOriMarginValue());
			int cornerType = cornerInfo.getCornerType();
			Bitmap bitmap = null;
			if (cornerType == 3) {
				bitmap = cornerInfo.getImageBitmap();
			} else {
				bitmap = getCornerBitmapByPosition(3);
			}
			if (bitmap != null && rect != null) {
				drawImageBitmap(canvas, rect, bitmap);
			}
			// Type 3 corners also draw their text, horizontally centered in the rect, on the
			// baseline returned by getBaseLine.
			if (cornerType == 3 && rect != null) {
				mPaint.setTextSize(cornerInfo.getTextSizeValue());
				mPaint.setColor(cornerInfo.getTextColorValue());
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(cornerInfo.getText(), rect.centerX(), getBaseLine(rect), mPaint);
			}
		}
	}
}
