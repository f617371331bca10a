package tv.quaritix.android.appupdate.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download progress bar: a track with the part curnum/total filled.
 */
public class CommonInfoBar extends View {
    public long total;
    public long curnum;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonInfoBar(Context context) {
        this(context, null);
    }

    public CommonInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        mProgressPaint.setColor(Color.parseColor("#FF2E8BFF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, mTrackPaint);
        if (total > 0 && curnum > 0) {
            float ratio = Math.min(1f, (float) curnum / total);
            canvas.drawRect(0, 0, width * ratio, height, mProgressPaint);
        }
    }
}
