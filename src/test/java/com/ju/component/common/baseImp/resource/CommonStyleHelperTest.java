package com.ju.component.common.baseImp.resource;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.drawable.StateListDrawable;

import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Button backgrounds, with the program up (their colors come from its drawable service): a selected button that
 * is not focused is drawn with the selected entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class CommonStyleHelperTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void aSelectedButtonThatIsNotFocusedShowsItsSelection() throws Exception {
        ProgramStart.launch("", "");
        StateListDrawable background = (StateListDrawable) CommonStyleHelper.getInstance().getButtonBackgroundSelector2();
        int[] selected = {android.R.attr.state_selected};
        assertArrayEquals(selected, background.getStateSet(background.findStateDrawableIndex(selected)));
    }
}
