/*
 * Draws the two control points of a cubic Bézier easing curve and lets the user edit them with the
 * D-pad; the curve runs from the bottom-left to the top-right corner of the view. Once an
 * interpolator is set, the view plots that interpolator's output instead. Points are stored as
 * fractions of the view size with y flipped into screen direction, so setPt1 and setPt2 take curve
 * coordinates while the drawing and key code work in screen coordinates. The centre key cycles
 * which point is selected; arrow keys then nudge it, redraw and notify the single registered
 * listener.
 */
package com.ju.jurapple.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;

public class CubicBezierView extends View {
    private Paint mBoardPaint;
    private Paint linePaint;
    private Paint pointPaint;
    private Paint paint;
    private Paint bgPaint;
    /**
     * Both points hold x and y as fractions from 0 to 1, with y already flipped so that 0 is the
     * top edge; the listener and the getters receive these same objects.
     */
    private PointF pt1, pt2;
    private Path path;
    // 选定要调整位置的点.1:点1;2:点2; 0:未选;
    private int mSelectPot = 0;
    /**
     * When non-null, onDraw plots this instead of the Bézier curve and dispatchKeyEvent ignores
     * editing keys.
     */
    private Interpolator mInterpolator;
    private IPointChangeListener mOnKeyListener;

    public CubicBezierView(Context context) {
        super(context);
        initView(context);
    }

    public CubicBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CubicBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CubicBezierView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        bgPaint = new Paint();
        bgPaint.setColor(0xFFFFFFFF);
        bgPaint.setStyle(Paint.Style.FILL);

        pointPaint = new Paint();
        pointPaint.setStrokeWidth(10);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFFFF0000);

        // 辅助线
        linePaint = new Paint();
        linePaint.setColor(0xFF000000);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);

        // 按键盘板
        mBoardPaint = new Paint();
        mBoardPaint.setColor(0xFFFF0000);
        mBoardPaint.setAntiAlias(true);
        mBoardPaint.setStrokeWidth(4);
        mBoardPaint.setStyle(Paint.Style.STROKE);

        path = new Path();
        setPt1(new PointF(0.13F, 0.87F));
        setPt2(new PointF(0.81F, 0.14F));
        setFocusable(true);
    }

    public void setPt1(PointF pt) {
        // Flips y so the value maps straight to canvas coordinates, where y grows downward; for
        // example (0.13, 0.87) is stored as (0.13, 0.13).
        this.pt1 = new PointF(pt.x, 1 - pt.y);
        update();
    }

    public void setPt2(PointF pt) {
        this.pt2 = new PointF(pt.x, 1 - pt.y);
        update();
    }

    public void setInterpolator(Interpolator pInterpolator) {
        this.mInterpolator = pInterpolator;
        update();
    }

    public Interpolator getInterpolator() {
        return this.mInterpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here height holds the view width and width holds the view height; both callees keep
        // these swapped names, so height scales x and width scales y.
        int height = this.getWidth();
        int width = this.getHeight();
        if (mInterpolator != null) {
            bgPaint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, height, width, bgPaint);
            drawInterpolator(canvas, height, width);
        } else {
            bgPaint.setColor(0xFFFFFFFF);
            canvas.drawRect(0, 0, height, width, bgPaint);
            drawCubicPath(canvas, height, width);
        }

    }

    private void drawCubicPath(Canvas canvas, int height, int width) {
        // Scales the stored fractions to pixels; on a 400 by 300 view the default first point
        // (0.13, 0.13) lands at (52, 39).
        float x1 = pt1.x * height;
        float y1 = pt1.y * width;
        float x2 = pt2.x * height;
        float y2 = pt2.y * width;
        path.reset();
        path.moveTo(0, width);
        path.cubicTo(x1, y1, x2, y2, height, 0);
        canvas.drawPath(path, paint);
        // The selected point is drawn larger, radius 15 against 5; with nothing selected the
        // points show only while the view has focus.
        if (mSelectPot==1) {
            canvas.drawCircle(x1, y1, 15, pointPaint);
            canvas.drawCircle(x2, y2, 5, pointPaint);
        } else if (mSelectPot==2) {
            canvas.drawCircle(x1, y1, 5, pointPaint);
            canvas.drawCircle(x2, y2, 15, pointPaint);
        } else if (hasFocus()) {
            canvas.drawCircle(x1, y1, 5, pointPaint);
            canvas.drawCircle(x2, y2, 5, pointPaint);
        }

        //辅助线
        canvas.drawLine(0,width,x1,y1,linePaint);
        canvas.drawLine(x2,y2,height,0,linePaint);

        if (hasFocus()) {
            canvas.drawRect(0, 0, height, width, mBoardPaint);
        }
    }


    private void drawInterpolator(Canvas canvas, int height, int width) {
        if(mInterpolator != null) {
            path.reset();
            path.moveTo(0,width);
            Interpolator i = mInterpolator;
            // Samples the interpolator at steps of 0.02 from 0 and joins the samples with straight
            // lines; output 0 maps to the bottom edge and 1 to the top.
            for(float f = 0; f <= 1.0f; f+= 0.02f) {
                float d = i.getInterpolation(f);
                path.lineTo(height * f , width - d * width);
            }
            canvas.drawPath(path,linePaint);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events act, so one press moves a point once.
        if(event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        if(mInterpolator !=null) {
            return super.dispatchKeyEvent(event);
        } else if(pt1 == null || pt2==null) {
            return super.dispatchKeyEvent(event);
        }
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Cycles the selection 0, 1, 2, 0, meaning none, first point, second point.
            mSelectPot = (mSelectPot + 1) % 3;
            invalidate();
            return true;
        }
        // With no point selected, arrow keys are not consumed here, leaving them to the default
        // handling, such as moving focus.
        if(mSelectPot != 1 && mSelectPot != 2) {
            return super.dispatchKeyEvent(event);
        }

        // Any other key that gets here while a point is selected is consumed and reported to the
        // listener, even when adjustPoint leaves the point unchanged.
        adjustPoint(event);

        if(mOnKeyListener != null) {
            mOnKeyListener.onChange(this.mInterpolator,this.pt1,this.pt2);
        }
        invalidate();
        return true;
    }

    /**
     * 修改pt点
     */
    private void adjustPoint(KeyEvent event) {
        PointF pt ;
        // mSelectPot is 1 or 2 here, because dispatchKeyEvent returns earlier for any other value.
        if(mSelectPot == 1) {
            pt = this.pt1;
        } else {
            pt = this.pt2;
        }

        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Each press moves by 0.01 of the view size and the result is clamped to [0, 1].
            // Because y is stored flipped, UP lowers y and moves the point up on screen.
            pt.x += 0.01;
            if(pt.x > 1) {
                pt.x = 1;
            }
            if(pt.x < 0) {
                pt.x = 0;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            pt.x -= 0.01;
            if(pt.x > 1) {
                pt.x = 1;
            }
            if(pt.x < 0) {
                pt.x = 0;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            pt.y -= 0.01;
            if(pt.y > 1) {
                pt.y = 1;
            }
            if(pt.y < 0) {
                pt.y = 0;
            }
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            pt.y += 0.01;
            if(pt.y > 1) {
                pt.y = 1;
            }
            if(pt.y < 0) {
                pt.y = 0;
            }
        }
    }

    /**
     * Redraws and pushes the current state to the listener; during construction no listener is set
     * yet, so the initial setPt1 and setPt2 calls only invalidate.
     */
    public void update() {
        invalidate();
        if(mOnKeyListener != null) {
            mOnKeyListener.onChange(mInterpolator, pt1, pt2);
        }
    }

    /**
     * Takes both points in curve coordinates, with y pointing up, and stores them flipped; the
     * listener is called twice, once per setter.
     */
    public void setPoints(float cx1, float cy1, float cx2, float cy2) {
        setPt1(new PointF(cx1,cy1));
        setPt2(new PointF(cx2,cy2));
    }

    /**
     * Keeps a single listener, so a second call replaces the first.
     */
    public void addPointListener(IPointChangeListener pListener) {
        this.mOnKeyListener = pListener;
    }

    public interface IPointChangeListener {
        void onChange(Interpolator i, PointF pt1, PointF pt2);
    }

    /**
     * Returns the stored object itself in flipped y, so changes to it show on the next redraw.
     */
    public PointF getPt1() {
        return pt1;
    }

    public PointF getPt2() {
        return pt2;
    }
}
