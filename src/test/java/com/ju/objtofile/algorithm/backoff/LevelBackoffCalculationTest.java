package com.ju.objtofile.algorithm.backoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LevelBackoffCalculationTest {

    @Test
    public void startAboveSquareRootOfCapStillBacksOff() throws BackoffException {
        LevelBackoffCalculation calculation = new LevelBackoffCalculation(10, 100);
        assertEquals(10, calculation.getValue());
        assertFalse(calculation.toMaxValue());
        calculation.getValue();
        calculation.getValue();
        assertEquals(20, calculation.getValue());
    }
}
