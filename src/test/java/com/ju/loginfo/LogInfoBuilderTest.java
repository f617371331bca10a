package com.ju.loginfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.loginfo.juui_unifiedapp.NavManagementSaveLogInfo;
import com.ju.loginfo.playquality.LiveStuckLogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The log-info builders fill the fields they promise: set directly or taken from a loose map or
 * converter (strings and numbers), and the event's own fields go with them; a field never set is
 * left out.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInfoBuilderTest {

    @Test
    public void navSaveLogCarriesSetAndExtractedFields() {
        Map<String, Object> loose = new HashMap<>();
        loose.put("objectid", "tab_7");
        loose.put("vtype", "3");
        loose.put("curpageid", 42);

        Map<String, String> data = new NavManagementSaveLogInfo.Builder()
                .objecttype("button")
                .curpageid("launcher")
                .extraObjMethod(loose)
                .build()
                .convert();

        assertEquals("207023", data.get("eventcode"));
        assertEquals("4", data.get("eventtypeaction"));
        assertEquals("button", data.get("objecttype"));
        assertEquals("tab_7", data.get("objectid"));
        assertEquals("3", data.get("vtype"));
        // A map entry replaces the value set before it.
        assertEquals("42", data.get("curpageid"));
        assertFalse(data.containsKey("parentid"));
    }

    @Test
    public void malformedNumberKeepsTheEarlierValue() {
        Map<String, String> loose = new HashMap<>();
        loose.put("vtype", "not-a-number");

        Map<String, String> data = new NavManagementSaveLogInfo.Builder()
                .vtype(5)
                .extraObjMethod(loose)
                .build()
                .convert();

        assertEquals("5", data.get("vtype"));
    }

    @Test
    public void liveStuckLogTakesFieldsFromAConverter() {
        final Map<String, String> converted = new HashMap<>();
        converted.put("cdnip", "127.0.0.1");
        converted.put("apppackage", "com.example.player");
        IConverter<Map<String, String>> converter = new IConverter<Map<String, String>>() {
            @Override
            public Map<String, String> convert() {
                return converted;
            }
        };

        Map<String, String> data = new LiveStuckLogInfo.Builder()
                .extraObjMethod(converter)
                .build()
                .convert();

        assertEquals("299103", data.get("eventcode"));
        assertEquals("127.0.0.1", data.get("cdnip"));
        assertEquals("com.example.player", data.get("apppackage"));
    }
}
