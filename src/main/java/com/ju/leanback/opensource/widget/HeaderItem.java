package com.ju.leanback.opensource.widget;

/**
 * A header item describes the metadata of a {@link Row}, such as a category of media items.
 * AndroidX leanback's HeaderItem (id, name, description, content description).
 */
public class HeaderItem extends androidx.leanback.widget.HeaderItem {

    /**
     * Create a header item.
     */
    public HeaderItem(long id, String name) {
        super(id, name);
    }

    /**
     * Create a header item with no id (-1).
     */
    public HeaderItem(String name) {
        super(name);
    }
}
