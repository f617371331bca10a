package com.ju.middleware.helper.jump.in;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.ju.middleware.data.showbean.TileShowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tile parsed from an intent is cached under a key that the intent itself keeps, so the next
 * parse of that intent (and delJumInfo for its activity) finds the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {

    @Test
    public void parsedIntentKeepsItsCacheKey() {
        TileShowBean tile = new TileShowBean();
        Intent intent = new Intent();
        intent.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tile);

        JumpUtil util = JumpUtil.getInstance();
        assertSame(tile, util.parseDataTile(intent));

        String key = intent.getStringExtra("LARGE_DATA_KEY");
        assertNotNull(key);
        assertNotNull(util.getJumpBean(key));
        assertSame(tile, util.parseDataTile(intent));
    }
}
