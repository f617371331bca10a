package com.zalmevik.keylab.speech.uicmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A page registers its voice commands and takes some of them back by name: those no longer match a spoken title,
 * the others still do.
 */
@RunWith(RobolectricTestRunner.class)
public class UiCmdsRemoveTest {

    @Test
    public void removedLocalCommandNoLongerMatches() {
        UiCmds cmds = UiCmds.getInstance(RuntimeEnvironment.getApplication());
        cmds.removeLocalList(null);
        cmds.removeGlobalList(null);
        cmds.addLocal("打开设置");
        cmds.addLocal("返回首页");

        assertEquals(1, cmds.removeLocalList(Collections.singletonList("打开设置")));

        assertFalse(cmds.doMatchWork("{\"title\":\"打开设置\"}", ""));
        assertTrue(cmds.doMatchWork("{\"title\":\"返回首页\"}", ""));
        assertEquals("返回首页", cmds.getMatchCmd());
    }
}
