package com.ju.middleware.helper.ability;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The area status handed to the voice side follows the latest area, region and ISP codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityManagerTest {

    @Test
    public void newRegionAndIspWithSameAreaAreStored() {
        AbilityManager manager = AbilityManager.getInstance();
        manager.setAreaCode("area-t", "region-1", "isp-1");
        manager.setAreaCode("area-t", "region-2", "isp-2");

        UniversalAbilityBean.StatusBean status = manager.getAbilityListBean().getJuuiStatus();
        assertEquals("area-t", status.getAreaCode());
        assertEquals("region-2", status.getRegionCode());
        assertEquals("isp-2", status.getIspCode());
    }
}
