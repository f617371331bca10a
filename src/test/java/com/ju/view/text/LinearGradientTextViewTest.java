package com.ju.view.text;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class LinearGradientTextViewTest {

    @Test
    public void spTextSizeDrawsTheCopyAtScaledPixels() {
        LinearGradientTextView view = new LinearGradientTextView(RuntimeEnvironment.getApplication());
        view.setText("H");
        view.setTextColor(Color.TRANSPARENT);
        view.setTextSize(20f);
        view.setColor(Color.RED);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int top = -1;
        int bottom = -1;
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 200; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
        }
        // 20 sp at density 2 is 40 px, so the capital H stands well over 20 px high.
        assertTrue("glyph height " + (bottom - top), bottom - top > 20);
    }
}
