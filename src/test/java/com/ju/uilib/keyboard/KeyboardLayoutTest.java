package com.ju.uilib.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ju.uilib.keyboard.impl.OnKeyboardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardLayoutTest {

    @Test
    public void listenerThatAsksForAllShowsTheFullKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The unified keyboard is the KeyboardLayout with a layout of the same ids.
        KeyboardLayout layout = new UnifiedKeyboardView(activity);
        layout.onFinishInflate();
        final StringBuilder shown = new StringBuilder();

        layout.setKeyboardListener(new OnKeyboardListener() {
            @Override public void showT9() { shown.setLength(0); shown.append("t9"); }
            @Override public void showAll() { shown.setLength(0); shown.append("all"); }
            @Override public boolean toUseT9() { return false; }
            @Override public boolean toUseAll() { return true; }
        });

        assertEquals("all", shown.toString());
    }
}
