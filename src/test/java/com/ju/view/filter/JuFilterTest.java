package com.ju.view.filter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.view.filter.data.IJuFilterItemData;
import com.ju.view.filter.data.JuFilterData;
import com.ju.view.filter.data.JuFilterItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A filter row whose items can all not be picked, and none of which is the default, still shows.
 */
@RunWith(RobolectricTestRunner.class)
public class JuFilterTest {

    private static JuFilterItemData item(final String name, final boolean selectable) {
        return new JuFilterItemData(new IJuFilterItemData() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public List<JuFilterItemData> getCascadeList() {
                return null;
            }

            @Override
            public boolean selectable() {
                return selectable;
            }

            @Override
            public boolean isDefault() {
                return false;
            }
        });
    }

    @Test
    public void rowWithoutSelectableItemIsShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiddlewareTestEnv.setUp(activity.getApplication(), new HashMap<>());
        JuFilter filter = new JuFilter(activity);

        List<JuFilterItemData> row = new ArrayList<>();
        row.add(item("Area", false));
        row.add(item("Soon", false));
        JuFilterData data = new JuFilterData();
        data.setFilterData(Collections.singletonList(row));

        filter.setData(data, null);

        assertEquals(1, filter.getChildCount());
    }
}
