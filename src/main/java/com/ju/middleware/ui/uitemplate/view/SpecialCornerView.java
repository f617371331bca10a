/*
 * Shows a corner badge either as plain TextView text or, for education-video tiles, as a composite
 * it draws itself: a rounded box holding a short update prefix, followed by the rest of the text.
 * updateData chooses the mode by clearing element, caching the corner content, and for
 * VideoEduViewInfo building and styling an UpdateTextElement. onMeasure and onDraw size and paint
 * both parts from that element when it exists and defer to TextView when it is null. The cached
 * text is shared with onMeasure and must start with the element's prefix, because both measuring
 * and drawing cut that many characters off the front.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.LimitedFreeElement;
import com.ju.middleware.ui.element.UpdateFreeElement;
import com.ju.middleware.ui.element.UpdateTextElement;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class SpecialCornerView extends TextView {

    /**
     * Null means plain text mode; only handleVideoEduView assigns a non-null value.
     */
    private UpdateTextElement element;
    private Resources mResources;
    /**
     * Last non-empty corner content or the element's full text; keeps its previous value when new
     * content is empty.
     */
    private String text;

    public SpecialCornerView(Context context) {
        this(context,null);
    }

    public SpecialCornerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpecialCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mResources = MdUiResourceManager.getResources(this.getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(element != null){
            // A background width of -1 is the marker set by handleUpdateFreeElement; in that case
            // nothing at all is drawn, not even the TextView text.
            if(element.getUpdateBgWidth() == -1){
                return;
            }
            if(!element.isVisible()){
                return;
            }
            // getPaint() is the TextView's own paint, so the draw helpers leave its colour, size,
            // bold flag and alignment changed.
            drawUpdateTextElementByShowPlayBean(canvas, getHeight(), getPaint());
        }else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(element != null){
            if(!element.isVisible()){
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            LogUtil.d("SpecialCornerView","onMeasure",element.getText());
            getPaint().setTextSize(element.getTextSize());
            // Measures only the part after the prefix by dropping as many leading characters as
            // the prefix has; a prefix longer than text makes substring throw
            // StringIndexOutOfBoundsException.
            int textWidth = (int) (getPaddingLeft() + getPaddingRight() + getPaint().measureText(text.substring(element.getUpdate().length())));
            // Example: zero padding, a 60 px suffix, a 34 px box and a 6 px margin request 100 px,
            // which resolveSize then fits to the parent's width spec.
            int width = textWidth + element.getUpdateBgWidth() + element.getUpdateMargin();
            width = resolveSize(width, widthMeasureSpec);
            Paint.FontMetrics metrics = getPaint().getFontMetrics();
            int textHeight = (int) (getPaddingTop() + getPaddingBottom() + metrics.descent - metrics.ascent);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Under both EXACTLY and AT_MOST the full spec size is taken, so only UNSPECIFIED
            // falls back to the text height.
            int height = heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST ? heightSize : textHeight;
            setMeasuredDimension(width, height);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 处理特殊元素角标
     */
    public boolean updateData(TileShowBean bean, DataMarkCorner newCorner, IShowInfo cardViewInfoBean) {
        // Cleared first so a reused view drops its old badge and shows plain text unless this call
        // builds a new element.
        element = null;
        if(bean == null || newCorner == null) {
            resetTextView();
            return false;
        }
        // Empty content leaves the earlier text in place, so a reused view can keep showing the
        // previous corner text.
        if(!TextUtils.isEmpty(newCorner.content)) {
            text = newCorner.content;
        }

        //是校园才支持以下角标
        if(cardViewInfoBean instanceof VideoEduViewInfo) {
            VideoEduViewInfo viewInfo = (VideoEduViewInfo) cardViewInfoBean;
            return handleVideoEduView(newCorner, viewInfo);
        }
        // Tiles that are not education videos show the corner as plain text; the result tells the
        // caller whether any text is shown.
        setText(text);
        return !TextUtils.isEmpty(text);
    }

    private boolean handleVideoEduView(DataMarkCorner newCorner, VideoEduViewInfo viewInfo) {
        // A null result from the builder falls back to plain text.
        element = UpdateTextElement.Builder.build(mResources,newCorner,viewInfo);
        if(element == null) {
            setText(text);
            return !TextUtils.isEmpty(text);
        }

        if(element instanceof UpdateFreeElement) {
            // The free-update element gets no styling: it is hidden, the text is cleared and false
            // is returned.
            return handleUpdateFreeElement();
        }

        configureElementBaseProperties(newCorner);

        // Limited-free elements get the wider box (dimen_52 instead of dimen_34).
        if(element instanceof LimitedFreeElement){
            element.setUpdateBgWidth(mResources.getDimensionPixelSize(R.dimen.dimen_52));
        }else {
            element.setUpdateBgWidth(mResources.getDimensionPixelSize(R.dimen.dimen_34));
        }

        setText(text);
        return !TextUtils.isEmpty(text);
    }

    private void configureElementBaseProperties(DataMarkCorner newCorner) {
        // Replaces the cached text with the element's full text, which onMeasure and
        // drawTextElement then cut after the prefix.
        text = element.getText();
        LogUtil.d("SpecialCornerView","updateData text ",text);
        element.setTextColor(mResources.getColor(CornerInfo.getTextColorID(newCorner)));
        element.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_30));
        element.setRadius(mResources.getDimensionPixelSize(R.dimen.dimen_5));
        element.setUpdateFakeBold(true);
    }

    private boolean handleUpdateFreeElement() {
        element.setUpdateBgWidth(-1);
        element.setVisible(false);
        setText("");
        return false;
    }

    private void resetTextView() {
        // Clears both the shown text and the cached text, so a later call with empty content
        // cannot revive old text.
        setText("");
        text = "";
    }

    /**
     * 获取特殊角标属性
     */
    public UpdateTextElement getElement(){
        // Null while the view is in plain text mode.
        return element;
    }

    private void drawUpdateTextElementByShowPlayBean(Canvas canvas, int height, Paint paint) {
        if (element.isVisible()) {
            drawTextColorElement(canvas, paint, height);
            drawTextElement(canvas, paint, height);
        }
    }


    /**
     * Fills a box from x=0 to the element's background width over the full height, with rounded
     * corners only on API 21 and above, then centres the prefix inside it.
     */
    private void drawTextColorElement(Canvas canvas, Paint paint, int height) {
        String update = element.getUpdate();
        float textSize = element.getUpdateTextSize();
        int color = element.getUpdateTextColor();

        int radius = element.getRadius();
        Rect rect = new Rect(0,0,element.getUpdateBgWidth(),height);
        paint.setColor(element.getUpdateBgColor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, paint);
        } else {
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }

        paint.setTextSize(textSize);
        paint.setFakeBoldText(element.isUpdateFakeBold());
        paint.setColor(color);
        // Centre alignment makes the x passed to drawText the box's horizontal centre.
        paint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // The baseline is the top of a vertically centred text block minus ascent; for height 40,
        // ascent -22 and descent 6 the block is 28 tall, its top is 6 and the baseline is 28.
        double textBaseY = Math.ceil((height - textHeight) / 2);
        canvas.drawText(update, rect.centerX(), (float) (textBaseY - fontMetrics.ascent), paint);
    }

    private void drawTextElement(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(element.getTextSize());

        String text = element.getText();
        text = text.substring(element.getUpdate().length());
        // The suffix starts after the box plus the margin, matching the width onMeasure reserved.
        int left = element.getUpdateBgWidth() + element.getUpdateMargin();
        Rect rect = new Rect(left, 0, left + element.getUpdateBgWidth(), height);

        paint.setColor(element.getTextColor());
        paint.setFakeBoldText(element.isFakeBold());
        // Reset to LEFT because the shared paint was left at CENTER by the prefix drawing.
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Same centring as the prefix but without ceil, so the two baselines can differ by a
        // fraction of a pixel.
        canvas.drawText(text, rect.left, (height - textHeight) / 2 - fontMetrics.ascent, paint);
    }
}
