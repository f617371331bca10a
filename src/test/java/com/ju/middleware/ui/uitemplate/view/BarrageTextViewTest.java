package com.ju.middleware.ui.uitemplate.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ju.middleware.ui.MiddlewareTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BarrageTextViewTest {

    @Test
    public void viewCreatedInCodeDrawsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        BarrageTextView view = new BarrageTextView(app);
        view.setText("actor");
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(46, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 46);

        view.draw(new Canvas(Bitmap.createBitmap(400, 46, Bitmap.Config.ARGB_8888)));
    }
}
