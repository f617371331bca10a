package com.ju.lib.utils.reflect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * What the generic list adapters (ItemList) and the view hacks rely on: type arguments of a
 * subclass, fields declared in a superclass, and failures that come back as null.
 */
@RunWith(RobolectricTestRunner.class)
public class ReflectUtilTest {

    static class Base<D, I> {
        private int mSecret = 1;
    }

    static class Item {
        final String mData;

        Item(String data) {
            mData = data;
        }
    }

    static class Leaf extends Base<String, Item> {
    }

    static class Deeper extends Leaf {
    }

    static class Raw extends Base<List<String>, Item> {
    }

    @Test
    public void typeArgumentsConstructorsAndInheritedFields() throws Exception {
        Class<Item> itemClass = ReflectUtil.getActualTypeClasses(new Leaf(), 1);
        assertEquals(Item.class, itemClass);
        assertEquals(String.class, ReflectUtil.getActualTypeClasses(new Leaf(), 0));
        // A subclass without type arguments of its own is looked up through its parent.
        assertEquals(String.class, ReflectUtil.getActualTypeClasses(new Deeper(), 0));
        assertEquals(List.class, ReflectUtil.getActualTypeClasses(new Raw(), 0));
        assertNull(ReflectUtil.getActualTypeClasses(new Leaf(), 5));
        // An instance of the generic class itself names its parameters' bounds.
        assertEquals(Object.class, ReflectUtil.getActualTypeClasses(new Base<String, Item>(), 1));

        Constructor<Item> constructor = ReflectUtil.getConstructor(Item.class, String.class);
        assertEquals("d", ReflectUtil.newInstance(constructor, "d").mData);
        assertNull(ReflectUtil.getConstructor(Item.class, Integer.class));
        assertNull(ReflectUtil.newInstance(null));

        Deeper leaf = new Deeper();
        ReflectUtil.setField(Deeper.class, leaf, "mSecret", 7);
        assertEquals(7, ReflectUtil.getFieldObject(Deeper.class, "mSecret", leaf));
        assertNull(ReflectUtil.getField(Leaf.class, "missing"));
        assertNull(ReflectUtil.getMethod("no.such.Class", "run"));
        try {
            ReflectUtil.setField(Leaf.class, leaf, "missing", 1);
            fail();
        } catch (NoSuchFieldException expected) {
            // setField reports the failure to its caller
        }
    }
}
