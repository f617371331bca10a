package com.ju.view.recycler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The selected entry stays selected when entries are inserted or removed in front of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemListTest {

    @Test
    public void selectionFollowsItsEntryWhenEntriesBeforeItChange() {
        ItemList<String, Item<String>> list = new ItemList<>();
        list.addItem(new Item<>("news"));
        list.addItem(new Item<>("films"));
        list.addItem(new Item<>("sports"));
        list.setSelected("films");
        assertEquals("films", list.getSelected());

        list.addItem(new Item<>("kids"), 0);
        assertEquals("films", list.getSelected());

        list.remove("kids");
        list.remove("news");
        assertEquals("films", list.getSelected());
    }
}
