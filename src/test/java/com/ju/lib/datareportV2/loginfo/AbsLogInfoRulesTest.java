package com.ju.lib.datareportV2.loginfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The Builders' extraObjMethod fills fields from a loose map: a value that is missing or does not
 * parse keeps the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsLogInfoRulesTest {

    @Test
    public void looseMapValuesReplaceOnlyWhenPresentAndValid() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("count", "12");
        map.put("bad", "twelve");
        map.put("size", 7L);
        map.put("ratio", "1.5");
        map.put("name", 3);

        assertEquals(Integer.valueOf(12), AbsLogInfo.extractIntValueFromMap("t", map, "count", 1));
        assertEquals(Integer.valueOf(1), AbsLogInfo.extractIntValueFromMap("t", map, "bad", 1));
        assertEquals(Integer.valueOf(5), AbsLogInfo.extractIntValueFromMap("t", map, "absent", 5));
        assertEquals(Long.valueOf(7L), AbsLogInfo.extractLongValueFromMap("t", map, "size", 0L));
        assertEquals(Double.valueOf(1.5), AbsLogInfo.extractDoubleValueFromMap("t", map, "ratio", 0.0));
        assertEquals("3", AbsLogInfo.extractStringValueFromMap("t", map, "name", "x"));
        assertEquals("x", AbsLogInfo.extractStringValueFromMap("t", map, "absent", "x"));
        assertNull(AbsLogInfo.extractStringValueFromMap("t", null, "name", null));
    }
}
