package com.ju.view.sidebar;

import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A sidebar item shows its focused background while focused, also when it is the selected item,
 * and its hover background while hovered.
 */
@RunWith(RobolectricTestRunner.class)
public class JuSideBarItemDrawableTest {

    private final Drawable normal = new ColorDrawable(Color.RED);
    private final Drawable focused = new ColorDrawable(Color.GREEN);
    private final Drawable hovered = new ColorDrawable(Color.BLUE);

    private JuSideBarItemDrawable drawable() {
        return new JuSideBarItemDrawable(200, 10, 2, 2, 2, normal, focused, hovered);
    }

    @Test
    public void focusedSelectedItemShowsFocusedBackground() {
        JuSideBarItemDrawable d = drawable();
        d.setState(new int[]{android.R.attr.state_focused, android.R.attr.state_window_focused,
                android.R.attr.state_enabled, android.R.attr.state_selected});
        assertSame(focused, d.getCurrent());

        d.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_hovered});
        assertSame(hovered, d.getCurrent());

        d.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected});
        assertSame(normal, d.getCurrent());
    }
}
