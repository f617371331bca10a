package com.ju.vod.main.detail.extension.newui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoTextViewTest {

    @Test(timeout = 30000)
    public void viewNarrowerThanOneCharacterPutsOneCharacterOnEachLine() {
        Application app = RuntimeEnvironment.getApplication();
        AutoTextView view = new AutoTextView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 900));
        view.setPadding(0, 0, 0, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setTextLines(20);
        view.setText("WWWW");
        view.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 10, 900);

        assertEquals("W\nW\nW\nW", view.getText().toString());
    }
}
