/*
 * Draws a version title above a status line. The constructor reads color and sizes from resources,
 * picks the title string by the mode service's mode type, and reads from the upgrade service
 * whether a newer version exists. draw() centers the title horizontally just above the vertical
 * middle and draws the status line just below it, starting at the same x. When an update is
 * available it adds a red dot after the status text, then restores the paint's original text
 * alignment.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ju.element.CustomDrawElement;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.version.IAppUpgradeService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.R;
import com.ju.middleware.utils.PaintUtils;

/**
 * 应用版本标题 Element
 */

public class AppVersionTitleElement extends CustomDrawElement {

    private final int textColor;
    private final int targetWidth;
    private final int offset;
    private final int titleSize;
    private final int subtitleSize;
    private final int margin;
    private String mIconUrl;
    private String mTitle;
    private boolean needUpdate;

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public AppVersionTitleElement(Resources resources) {
        textColor = resources.getColor(R.color.white);
        targetWidth = resources.getDimensionPixelSize(R.dimen.dimen_375);
        offset = resources.getDimensionPixelOffset(R.dimen.dimen_20);
        titleSize = resources.getDimensionPixelSize(R.dimen.dimen_30);
        subtitleSize = resources.getDimensionPixelSize(R.dimen.dimen_22);
        margin = resources.getDimensionPixelSize(R.dimen.dimen_153);

        // Mode type 4 selects mdex_ui_juui_current_version; every other mode uses
        // app_current_version.
        setTitle(MiddlewareApiImp.getServiceInternalUse(IModeService.class).getModeType() == 4 ?
            resources.getString(R.string.mdex_ui_juui_current_version) : resources.getString(R.string.app_current_version));
        // The update flag is captured once here; later changes only show after setNeedUpdate.
        setNeedUpdate(MiddlewareApiImp.getServiceInternalUse(IAppUpgradeService.class).isNewVersionAvailable());
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public void draw(Canvas canvas, Resources resources, int height, int width, boolean widthFull, Paint paint) {
        Paint.Align align = paint.getTextAlign();
        // LEFT alignment makes x the text's left edge; the caller's alignment is saved above and
        // restored at the end because the paint is shared.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(textColor);
        paint.setTextSize(titleSize);
        // The baseline sits dimen_2 above the vertical middle, adjusted by PaintUtils.getBottom
        // for the title-size paint, so the title stays above the middle line.
        float titleBottom = height / 2f - resources.getDimension(R.dimen.dimen_2) - PaintUtils.getBottom(paint);

        float titleWidth = paint.measureText(getTitle());
        // Example: width 400 and a 150 px title give x 125; the status line reuses this x, so both
        // lines start at the same left edge.
        int x = (int) ((width - titleWidth) / 2);
        // draw title
        canvas.drawText(getTitle(), x, titleBottom, paint);

        paint.setTextSize(subtitleSize);
        String subTextTip;
        boolean needUpdate = isNeedUpdate();
        if (needUpdate) {
            subTextTip = "建议更新"; // 需要更新时另画一个红点提示
        } else {
            // Only the up-to-date text is dimmed; the update text keeps the white title color.
            paint.setColor(resources.getColor(R.color.color_white_80));
            subTextTip = "已是最新";
        }
        canvas.drawText(subTextTip, x, height / 2f + resources.getDimension(R.dimen.dimen_10) - PaintUtils.getTop(paint), paint);
        if (needUpdate) {
            // The dot's center lies dimen_10 past the end of the status text and dimen_14 below
            // the middle, measured with the subtitle-size paint.
            paint.setColor(Color.parseColor("#FF0000"));
            float textWidth = paint.measureText(subTextTip);
            canvas.drawCircle(x + textWidth + resources.getDimension(R.dimen.dimen_10), height / 2f + resources.getDimension(R.dimen.dimen_14), resources.getDimension(R.dimen.dimen_4), paint);
        }

        paint.setTextAlign(align);
    }
}
