package com.ju.lib.utils.glide.api.load.resource.bitmap;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The crop handed to Glide tells wrappers with different ids apart, as its hash and cache key do.
 */
@RunWith(RobolectricTestRunner.class)
public class ICenterCropTest {

    private static ICenterCrop withId(final String id) {
        return new ICenterCrop(RuntimeEnvironment.application) {
            @Override
            public String getId() {
                return id;
            }
        };
    }

    @Test
    public void differentIdsAreNotEqual() {
        assertNotEquals(withId("poster").getRealTransformation(), withId("avatar").getRealTransformation());
    }
}
