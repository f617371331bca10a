package com.ju.lb.view.comm.recycler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemList<D, I extends Item<D>> {

    private static final String TAG = ItemList.class.getSimpleName();

    /**
     * Receives change callbacks; positions are indexes into the list as it stands right after the
     * change.
     */
    public interface Observer<I> {
        void onItemAdd(I addItem, int position);

        void onItemRemoved(I removeItem, int position);

        void onItemUpdate(I updateItem, int position);

        void onItemsChanged(List<I> items);
    }

    protected ArrayList<I> dataList = new ArrayList<>();
    /**
     * Unlike the other indexes this starts at 0 and is reset to 0, not -1; getDefaultSelectedItem
     * falls back to item 0 when it is out of range.
     */
    protected int defaultSelectedIndex = 0; // 默认选中序号
    /**
     * Set together with selectedIndex on each new selection but left as is when the selection is
     * cleared, so it remembers the previous choice.
     */
    protected int lastSelectedIndex = -1; // 历史选中序号
    /**
     * -1 means nothing selected; addItem and remove shift it so it keeps naming the same item.
     */
    protected int selectedIndex = -1; // 选中序号
    /**
     * -1 means nothing playing; shifted by addItem and remove the same way as selectedIndex.
     */
    protected int playingIndex = -1; // 正在播放序号
    /**
     * Raw type, so callbacks receive items without a type check.
     */
    protected Observer observer;
    /**
     * Gate for all four notify helpers; when false the list still changes but no callback fires.
     */
    protected boolean notifyOnChanged = true;
    protected final Class<D> typeClass_D;
    protected final Class<I> typeClass_I;
    /**
     * Used by Tools.newInstance to wrap each D in a new I.
     */
    protected final Constructor<I> constructor_I;

    public ItemList() {
        typeClass_D = Tools.getActualTypeClasses(this, 0);
        typeClass_I = Tools.getActualTypeClasses(this, 1);
        constructor_I = Tools.getConstructor(typeClass_I, typeClass_D);
        LogUtil.v(TAG, "class: " + getClass() + " typeClass_D: " + typeClass_D
                + " typeClass_I: " + typeClass_I + " constructor_I: " + constructor_I);
    }

    /**
     * Fills through addAll during construction, so an observer set afterwards receives nothing for
     * these items.
     */
    public ItemList(Collection<D> datas) {
        this();
        addAll(datas);
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public void setNotifyOnChanged(boolean notifyOnChanged) {
        this.notifyOnChanged = notifyOnChanged;
    }

    /**
     * Re-enables notifications and at once sends onItemsChanged with a snapshot of the list.
     */
    public void notifyOnChanged() {
        this.notifyOnChanged = true;
        this.notifyItemsChanged();
    }

    public boolean add(D d) {
        // A null value is rejected before wrapping; addItem then also rejects an item whose
        // getData is null.
        return d != null ? addItem(Tools.newInstance(constructor_I, d)) : false;
    }

    public boolean add(D d, int position) {
        return d != null ? addItem(Tools.newInstance(constructor_I, d), position) : false;
    }

    public boolean addItem(I i) {
        if (i == null || i.getData() == null) {
            return false;
        }
        dataList.add(i);
        notifyItemAdd(i, dataList.size() - 1);
        return true;
    }

    public boolean addItem(I i, int position) {
        if (i == null || i.getData() == null) {
            return false;
        }
        int dataSize = dataList.size();
        // An empty list or a position outside 0..size appends instead, and the callback reports
        // the end position; for example size 3 with position 7 appends at 3.
        if (dataSize == 0 || position < 0 || position > dataSize) {
            dataList.add(i);
            notifyItemAdd(i, dataSize);
        } else {
            dataList.add(position, i);
            // Indexes at or after the insertion point move up one so they still name the same
            // item; inserting at 1 with selectedIndex 2 makes it 3.
            if (playingIndex >= position) {
                playingIndex++;
            }
            if (selectedIndex >= position) {
                selectedIndex++;
            }
            notifyItemAdd(i, position);
        }
        return true;
    }

    public boolean removeItem(I i) {
        return i == null ? false : remove(i.getData());
    }

    public boolean remove(D d) {
        if (d == null) {
            return false;
        }
        // Only the first matching entry is removed.
        int index = indexOf(d);
        if (index >= 0) {
            // Removing the tracked item clears it to -1; removing one before it shifts it down,
            // e.g. removing index 1 with playingIndex 3 leaves 2.
            if (playingIndex == index) {
                playingIndex = -1;
            } else if (playingIndex > index) {
                playingIndex--;
            }
            if (selectedIndex == index) {
                selectedIndex = -1;
            } else if (selectedIndex > index) {
                selectedIndex--;
            }
            notifyItemRemoved(dataList.remove(index), index);
            return true;
        }
        return false;
    }

    public boolean addAll(Collection<D> datas) {
        // Null or empty input returns false and sends no callback.
        if (datas == null || datas.size() == 0) {
            return false;
        }
        boolean success = false;
        // Per-item add callbacks are suppressed so the observer gets one onItemsChanged; the
        // result is true if at least one value was added.
        setNotifyOnChanged(false);
        for (D d : datas) {
            if (add(d)) {
                success = true;
            }
        }
        setNotifyOnChanged(true);
        notifyOnChanged();
        return success;
    }

    public boolean addAllItems(Collection<I> collection) {
        if (collection == null || collection.size() == 0) {
            return false;
        }
        // Appends directly: no null checks, no wrapping and no callbacks.
        return dataList.addAll(collection);
    }

    public void replaceAll(Collection<D> datas) {
        setNotifyOnChanged(false);
        // Captures the data at the current default, selected and playing positions before
        // clearing, so they can be found again by value in the new list.
        D defaultSelected = this.getDefaultSelected();
        D selected = this.getSelected();
        D playing = this.getPlaying();
        this.dataList.clear();
        this.defaultSelectedIndex = 0;
        this.lastSelectedIndex = -1;
        this.selectedIndex = -1;
        this.playingIndex = -1;
        if (datas != null) {
            for (D d : datas) {
                this.dataList.add(Tools.newInstance(constructor_I, d));
            }
        }
        // Each state is restored only if an equal value exists in the new list; otherwise selected
        // and playing stay -1 and the default stays 0. Notifications are still off, so item flags
        // change silently and only the final onItemsChanged is sent.
        this.setDefaultSelected(defaultSelected);
        this.setSelected(selected);
        this.setPlaying(playing);
        setNotifyOnChanged(true);
        notifyOnChanged();
    }

    public void clear() {
        // With notifications off the removals below send nothing; the observer only gets
        // onItemsChanged with an empty list.
        setNotifyOnChanged(false);
        ArrayList<I> dataList = this.dataList;
        // Removing from the end means no remaining element has to shift.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            notifyItemRemoved(dataList.remove(i), i);
        }
        this.defaultSelectedIndex = 0;
        this.lastSelectedIndex = -1;
        this.selectedIndex = -1;
        this.playingIndex = -1;
        setNotifyOnChanged(true);
        notifyOnChanged();
    }

    public int size() {
        return this.dataList.size();
    }

    /**
     * An out-of-range index, including -1, makes this a no-op returning false.
     */
    private boolean changeItemPlaying(int index, boolean state) {
        I item = getItem(index);
        if (item == null) {
            return false;
        }
        item.setPlaying(state);
        notifyItemUpdate(item, index);
        return true;
    }

    /**
     * 设置状态-正在播放
     */
    public boolean setPlaying(D data) {
        // A value not in the list, or null, clears the playing state; the result then says whether
        // an item was actually unmarked.
        int index = indexOf(data);
        if (index < 0) {
            boolean success = changeItemPlaying(playingIndex, false);
            this.playingIndex = -1;
            return success;
        } else {
            // Re-setting the current item does nothing; otherwise the old item is unmarked before
            // the new one is marked, giving two update callbacks.
            if (playingIndex != index) {
                changeItemPlaying(playingIndex, false);
                this.playingIndex = index;
                changeItemPlaying(index, true);
            }
            return true;
        }
    }

    public boolean setPlayingItem(I item) {
        return setPlaying(item == null ? null : item.getData());
    }

    /**
     * 状态-正在播放
     */
    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * 状态-正在播放
     */
    public D getPlaying() {
        return get(playingIndex);
    }

    /**
     * 状态-正在播放
     */
    public I getPlayingItem() {
        return getItem(playingIndex);
    }

    /**
     * 状态-正在播放
     */
    public boolean isPlaying(D d) {
        // Uses indexOf, so any value that matches the playing item's data counts, not just the
        // same instance.
        return playingIndex >= 0 && indexOf(d) == playingIndex;
    }

    /**
     * 状态-正在播放
     */
    public boolean isPlayingItem(I i) {
        return playingIndex >= 0 && indexOfItem(i) == playingIndex;
    }

    private boolean changeItemSelected(int index, boolean state) {
        I item = getItem(index);
        if (item == null) {
            return false;
        }
        item.setSelected(state);
        notifyItemUpdate(item, index);
        return true;
    }

    /**
     * 设置状态-当前选择
     */
    public boolean setSelected(D data) {
        // Same flow as setPlaying, but a new selection also records lastSelectedIndex.
        int index = indexOf(data);
        if (index < 0) {
            boolean success = changeItemSelected(selectedIndex, false);
            this.selectedIndex = -1;
            return success;
        } else {
            if (selectedIndex != index) {
                changeItemSelected(selectedIndex, false);
                selectedIndex = index;
                lastSelectedIndex = index;
                changeItemSelected(index, true);
            }
            return true;
        }
    }

    /**
     * 状态-当前选择
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 状态-当前选择
     */
    public D getSelected() {
        return get(selectedIndex);
    }

    /**
     * 状态-当前选择
     */
    public I getSelectedItem() {
        return getItem(selectedIndex);
    }

    /**
     * 状态-当前选择
     */
    public boolean isSelected(D d) {
        return selectedIndex >= 0 && indexOf(d) == selectedIndex;
    }

    /**
     * 状态-当前选择
     */
    public boolean isSelectedItem(I i) {
        return selectedIndex >= 0 && indexOfItem(i) == selectedIndex;
    }


    /**
     * 状态-历史选择
     */
    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    /**
     * 状态-上次选择
     */
    public D getLastSelected() {
        I i = getLastSelectedItem();
        return i == null ? null : i.getData();
    }

    /**
     * 状态-上次选择
     */
    public D getLastSelected2() {
        I i = getLastSelectedItem2();
        return i == null ? null : i.getData();
    }

    /**
     * 状态-上次选择
     */
    public I getLastSelectedItem() {
        // Falls back to the default selection, and from there to the first item, when
        // lastSelectedIndex is -1 or stale.
        I i = getItem(lastSelectedIndex);
        i = i == null ? getDefaultSelectedItem() : i;
        return i;
    }

    /**
     * 状态-上次选择
     */
    public I getLastSelectedItem2() {
        // No fallback: null when nothing has been selected or the index is out of range.
        I i = getItem(lastSelectedIndex);
        return i;
    }

    /**
     * 设置状态-默认选择
     */
    public boolean setDefaultSelected(D data) {
        // Unknown values leave the default index unchanged and return false.
        LogUtil.v(TAG, "setDefaultSelected: " + this.defaultSelectedIndex + " " + data);
        int index = this.indexOf(data);
        if (index >= 0) {
            this.defaultSelectedIndex = index;
            return true;
        }
        return false;
    }

    /**
     * 设置状态-默认选择
     */
    public boolean setDefaultSelectedItem(I i) {
        return i == null ? false : setDefaultSelected(i.getData());
    }

    /**
     * 状态-默认选择
     */
    public int getDefaultSelectedIndex() {
        return defaultSelectedIndex;
    }

    /**
     * 状态-默认选择
     */
    public D getDefaultSelected() {
        I i = getDefaultSelectedItem();
        return i == null ? null : i.getData();
    }

    /**
     * 状态-默认选择
     */
    public I getDefaultSelectedItem() {
        I i = getItem(defaultSelectedIndex);
        // A stale default index falls back to the first item; the result is null only when the
        // list is empty.
        i = i == null ? getItem(0) : i;
        return i;
    }

    /**
     * 获取对应序号的值
     *
     * @param index 序号
     * @return 值
     */
    public D get(int index) {
        I i = getItem(index);
        return i == null ? null : i.getData();
    }

    /**
     * 获取当前值的前/后一个值
     *
     * @param d       当前值
     * @param forward true-next false-previous
     * @return 值
     */
    public D get(D d, boolean forward) {
        // Moves one step with wrap-around; with 3 items, next of index 2 is 0 and previous of
        // index 0 is 2. A value not in the list, or null, yields the first item.
        int index = indexOf(d);
        if (index < 0) {
            return get(0);
        }
        if (forward) {
            index++;
            index = index < dataList.size() ? index : 0;
        } else {
            index--;
            index = index < 0 ? dataList.size() - 1 : index;
        }
        return get(index);
    }

    /**
     * 获取对应序号的对象
     *
     * @param index 序号
     * @return 对象
     */
    public I getItem(int index) {
        // Bounds-checked, so the -1 sentinels yield null instead of throwing.
        return index >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }

    /**
     * 获取所有数据
     *
     * @return 所有数据，可直接跟UI绑定的
     */
    public ArrayList<I> getItems() {
        // A new list is returned, so callers and observers cannot change the order or size of
        // dataList, though the items themselves are shared.
        return new ArrayList<>(dataList);
    }

    /**
     * 查询给定值的序号
     *
     * @param d 给定值
     * @return 序号
     */
    public int indexOf(D d) {
        // Builds a temporary Item around d and relies on list indexOf, so whether a match is found
        // depends on how Item compares.
        return d == null ? -1 : dataList.indexOf(new Item<>(d));
    }

    /**
     * 查询给定值的序号
     *
     * @param i 给定对象
     * @return 序号
     */
    public int indexOfItem(I i) {
        return i == null ? -1 : dataList.indexOf(i);
    }

    private void notifyItemUpdate(I item, int position) {
        if (notifyOnChanged && observer != null) {
            observer.onItemUpdate(item, position);
        }
    }

    private void notifyItemAdd(I item, int position) {
        if (notifyOnChanged && observer != null) {
            observer.onItemAdd(item, position);
        }
    }

    private void notifyItemRemoved(I item, int position) {
        if (notifyOnChanged && observer != null) {
            observer.onItemRemoved(item, position);
        }
    }

    private void notifyItemsChanged() {
        if (notifyOnChanged && observer != null) {
            observer.onItemsChanged(getItems());
        }
    }
}
