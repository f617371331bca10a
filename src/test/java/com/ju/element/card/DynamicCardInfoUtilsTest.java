package com.ju.element.card;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicCardInfoUtilsTest {

    @Test
    public void writtenItemReadBackKeepsItsScaledSize() throws Exception {
        DynamicCardInfoUtils.BodyItemTypeAdapter adapter = new DynamicCardInfoUtils.BodyItemTypeAdapter(2f);
        BodyItem item = adapter.fromJson("{\"type\":\"img\",\"width\":100,\"height\":50}");
        BodyItem again = adapter.fromJson(adapter.toJson(item));
        assertEquals(200, again.getWidth());
        assertEquals(100, again.getHeight());
    }
}
