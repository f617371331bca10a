package com.ju.sysmember.entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A history record reads grade and subject from its passback text.
 */
@RunWith(RobolectricTestRunner.class)
public class DataHistoryInfoTest {

    @Test
    public void newPassbackGivesTheNewGrade() {
        DataHistoryInfo info = new DataHistoryInfo();
        info.setPassback("{\"gradeId\":\"3\"}");
        assertEquals("3", info.getGradeId());

        info.setPassback("{\"gradeId\":\"5\"}");
        assertEquals("5", info.getGradeId());
    }
}
