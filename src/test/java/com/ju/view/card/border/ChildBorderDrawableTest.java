package com.ju.view.card.border;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChildBorderDrawableTest {

    @Test
    public void newColoursDrawWhenBoundsStayTheSame() {
        ChildBorderDrawable drawable = new ChildBorderDrawable(new int[]{Color.RED, Color.RED}, 4f, 4f);
        drawable.setBounds(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

        drawable.updateShaderFactory(new int[]{Color.GREEN, Color.GREEN});
        drawable.draw(new Canvas(bitmap));

        assertEquals(Color.GREEN, bitmap.getPixel(20, 1));
    }
}
