/*
 * Builds the elements for an album tile: the poster with its focus image, a top-left corner mark,
 * and a white bottom bar wrapped in a StateElement. createArray returns null when the show info is
 * of the wrong type, the context is null, or any step throws. AlbumTitleElement paints the bar's
 * text and a ringed dot straight onto the canvas with the Paint it is given.
 */
package com.ju.middleware.annotation.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ju.element.CustomDrawElement;
import com.ju.element.StateElement;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.cardarray.ElementBuilderUtils;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.IElementStrategyCreator;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.TileShowBeanShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;

/**
 * 专辑模板: 海报、角标及选中时的标题提示
 */
public class AlbumElementCreator implements IElementStrategyCreator {

    public static final String TAG = "AlbumElementCreator";

    @Override
    public ElementArray createArray(Context context, AbstractShowInfo showInfo,
        int status, TitleChangeListener listener, boolean animatorable) {
        LogUtil.d(TAG, "createArray|start");
        try {
            // A null showInfo also fails this instanceof test, so it returns null here before the
            // context is checked.
            if (!(showInfo instanceof TileShowBeanShowInfo)) {
                LogUtil.d(TAG, "createArray|wrong showInfo=", showInfo);
                return null;
            }

            if (context == null) {
                LogUtil.e(TAG, "createArray|the context is null!");
                return null;
            }
            TileShowBeanShowInfo mShowInfo = (TileShowBeanShowInfo) showInfo;
            Resources resources = MdUiResourceManager.getResources(context);
            ElementArray array = new ElementArray();

            // The poster is added first, so it comes ahead of the corner mark and the title bar in
            // the array.
            ElementBuilderUtils.handlerFocusPosterUrl(resources, array, mShowInfo.getFrontPic(), mShowInfo.getFocusPic());

            ElementBuilderUtils.handlerLeftTopCornerElement(showInfo, resources, array);//角标

            // The title bar is not added to the array directly but under key 2 of a StateElement,
            // which is appended last.
            StateElement stateElement = new StateElement();
            stateElement.addElement(2, new AlbumTitleElement());
            array.addElement(stateElement);
            return array;
        } catch (Exception e) {
            LogUtil.e(TAG, "createArray|error=", e);
        }
        return null;
    }

    //按确定键 查看详情
    public static class AlbumTitleElement extends CustomDrawElement {

        @Override
        public void draw(Canvas canvas, Resources resources, int height, int width, boolean selected, Paint paint) {
            LogUtil.e(TAG, "draw AlbumTitleElement");
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            float titleElementHeight = resources.getDimensionPixelSize(R.dimen.dimen_64);
            // The bar spans the full width at the very bottom; for height 300 and a 64-pixel bar,
            // top is 236.
            float top = height - titleElementHeight;
            canvas.drawRect(0, top, width, height, paint);

            paint.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
            paint.setColor(Color.BLACK);
            paint.setFakeBoldText(false);
            paint.setTextAlign(Paint.Align.LEFT);
            float centerY = top + titleElementHeight/2;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Puts the baseline so the ascent-to-descent box is centred on centerY; with ascent
            // -28 and descent 7, textY = centerY - 17.5 + 28 = centerY + 10.5.
            float textY = centerY - (fontMetrics.descent - fontMetrics.ascent)/2f - fontMetrics.ascent;
            float textX = resources.getDimensionPixelSize(R.dimen.dimen_12);
            float interval = resources.getDimensionPixelSize(R.dimen.dimen_8);
            canvas.drawText("按", textX, textY, paint);

            // Each step moves textX past the measured width of what was just drawn; after 按 an
            // interval gap is added too.
            textX += paint.measureText("按") + interval;
            paint.setFakeBoldText(true);
            canvas.drawText("确定键", textX, textY, paint);

            paint.setFakeBoldText(false);
            textX += paint.measureText("确定键");
            float cirR = resources.getDimensionPixelSize(R.dimen.dimen_14);
            // The centre sits one interval plus one radius past the text, so the ring's left edge
            // is exactly one interval after 确定键.
            float cirX = textX + interval + cirR;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.dimen_2));
            canvas.drawCircle(cirX, centerY, cirR, paint);


            // Going back to FILL serves both the solid inner dot and the final text, which would
            // otherwise be drawn as outlines.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cirX, centerY, resources.getDimensionPixelSize(R.dimen.dimen_8), paint);

            textX = cirX + interval + cirR;
            canvas.drawText("查看详情", textX, textY, paint);
        }
    }
}
