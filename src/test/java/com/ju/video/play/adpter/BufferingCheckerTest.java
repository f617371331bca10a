package com.ju.video.play.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Position-based buffering detection: a start or an end is only reported after three slow or
 * three normal position samples in a row.
 */
@RunWith(RobolectricTestRunner.class)
public class BufferingCheckerTest {

    /** Each sample is given as slow (true) or normal (false) progress; reports are recorded. */
    static class ScriptedChecker extends BufferingChecker {
        final List<Boolean> reports = new ArrayList<>();
        boolean slow;

        void sample(boolean... slowSamples) {
            for (boolean s : slowSamples) {
                slow = s;
                checkBuffering(0);
            }
        }

        @Override protected boolean isBuffering(int newPosition) { return slow; }
        @Override protected boolean disablePositionStartCheck() { return false; }
        @Override protected void prepareNotify(boolean newBuffering, int defaultPercent, int buffReason) {
            reports.add(newBuffering);
            buffering = newBuffering;
        }
    }

    @Test
    public void alternatingSamplesWhilePlayingReportNoBufferingStart() {
        ScriptedChecker checker = new ScriptedChecker();

        checker.sample(true, false, true, false, true, false, true);

        assertEquals(new ArrayList<Boolean>(), checker.reports);
        checker.sample(true, true, true);
        assertEquals(Arrays.asList(true), checker.reports);
    }

    @Test
    public void alternatingSamplesWhileBufferingReportNoBufferingEnd() {
        ScriptedChecker checker = new ScriptedChecker();
        checker.sample(true, true, true);
        assertTrue(checker.reports.get(0));

        checker.sample(false, true, false, true, false, true, false);

        assertEquals(Arrays.asList(true), checker.reports);
        checker.sample(false, false, false);
        assertEquals(Arrays.asList(true, false), checker.reports);
    }
}
