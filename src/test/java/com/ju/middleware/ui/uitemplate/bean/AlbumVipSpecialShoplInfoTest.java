package com.ju.middleware.ui.uitemplate.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Album VIP shop prices arrive in thousandths and are shown with two decimals, rounded half up.
 */
public class AlbumVipSpecialShoplInfoTest {

    @Test
    public void pricesWithThousandthsDigitFiveRoundUp() {
        AlbumVipSpecialShoplInfo info = new AlbumVipSpecialShoplInfo("t", "p", 9995, 1005, 3, "c");
        assertEquals(10.0, info.getMarketPrice(), 0);
        assertEquals(1.01, info.getMemberPrice(), 0);
    }
}
