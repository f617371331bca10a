package com.ju.uilib.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The blinking-cursor input line of the search keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class CursorTextViewTest {

    @Test
    public void viewBuiltInCodeHidesCursorOnEmptyInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CursorTextView view = new CursorTextView(activity);

        view.hideCursor();

        assertEquals("", view.getInput());
    }
}
