/*
 * A ListRow that also carries an item count and an integer key. Both are plain values that callers
 * set and read, and both are 0 until set; the row does nothing else with them.
 */
package com.ju.vod.main.detail.extension.detail.videodetail;

import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.ObjectAdapter;

public class ItemListRow extends ListRow {
    /**
     * item总数
     */
    private int itemCount;
    /**
     * Set and returned as given; nothing in this class checks it for range or uniqueness.
     */
    private int key;


    public ItemListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }

    public ItemListRow(long id, HeaderItem header, ObjectAdapter adapter) {
        super(id, header, adapter);
    }

    public ItemListRow(ObjectAdapter adapter) {
        super(adapter);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
