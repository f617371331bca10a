package com.ju.plat.businessframe.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BundleContainerTest {

    @Test
    public void listThatIsNotSerializableIsStoredAsACopy() throws Exception {
        // a sublist view is a List but not Serializable
        List<String> view = Arrays.asList("a", "b", "c").subList(0, 2);
        Bundle bundle = new Bundle();

        BundleContainer.assemble(bundle, "data", view);

        assertEquals(Arrays.asList("a", "b"), BundleContainer.parse(bundle, "data"));
    }
}
