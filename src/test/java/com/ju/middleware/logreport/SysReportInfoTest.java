package com.ju.middleware.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Report parameters come from the instance's String fields only, not from the class's constants.
 */
public class SysReportInfoTest {

    @Test
    public void reportParamsLeaveOutTheLogTag() {
        SysReportInfo info = new SysReportInfo("101002");
        Map<String, String> params = new HashMap<>();
        info.appendReportPostParam(params);
        Map<String, String> srcParams = new HashMap<>();
        info.appendSrcReportPostParam(srcParams);

        assertEquals("101002", params.get("eventcode"));
        assertFalse(params.containsKey("TAG"));
        assertFalse(srcParams.containsKey("srcTAG"));
    }
}
