package com.ju.component.common.album.holder;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.common.imp.R;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.app.env.template.ItemBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Album page item holders: binding an item whose show info is missing leaves the tile as it was instead of crashing
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ShopHolderTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void itemWithoutShowInfoDoesNotCrashTheBind() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.common_imp_album_edu_item_view, new FrameLayout(context), false);
        ShopHolder holder = new ShopHolder(view, null);
        View title = view.findViewById(R.id.title_view);
        int before = title.getVisibility();

        holder.updateView(new ItemBean(null, null), true);

        assertEquals(before, title.getVisibility());
    }
}
