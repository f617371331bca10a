/*
 * Keeps a list of Item wrappers around data values. Each wrapper is built reflectively through a
 * constructor of the item type that takes the data type, which ReflectUtil looks up in the
 * instance initializer. It also tracks three positions: selected, last selected and activated.
 * Inserts and removals shift these so they keep pointing at the same entries. Changes are reported
 * to an optional Observer. Batch operations turn notifyOnChanged off while they run, so the
 * observer gets one onItemsChanged with a copy of the list. Lookup by data uses Item equality, so
 * selection, replace and remove by data all depend on how Item compares.
 */
package com.ju.view.recycler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 以每个具体的Item作为成员的List
 *
 * @param <D> 数据类
 * @param <I> Item类
 */
public class ItemList<D, I extends Item<D>> {
    private static final String TAG = "ItemList";

    /**
     * Item变化的观察者
     *
     * @param <I>
     */
    public interface Observer<I> {
        void onItemUpdate(int position, I item);

        void onItemAdd(int position, I item);

        void onItemRemoved(int position, I item);

        void onItemsChanged(List<I> items);
    }

    /**
     * Raw type, so callbacks pass items without a compile-time type check; null means changes are
     * not reported.
     */
    protected Observer observer;

    protected ArrayList<I> dataList = new ArrayList<>();

    /**
     * lastSelectedIndex is not cleared when the selection is cleared. Only clear(), replaceAll(),
     * replaceAllItems() and removing that item reset it. -1 means none for all three indices.
     */
    protected int lastSelectedIndex = -1;

    /**
     * Position in dataList of the selected item, or -1; addItem and remove shift it, and
     * setSelected also copies it into lastSelectedIndex.
     */
    protected int selectedIndex = -1;

    /**
     * Position of the activated item, kept separately from selection; setActivated never touches
     * lastSelectedIndex.
     */
    protected int activatedIndex = -1;

    /**
     * When false, all four notify methods drop their events; the batch methods switch it off and
     * back on around their work.
     */
    protected boolean notifyOnChanged = true;

    protected final Class<D> typeClass_D;
    protected final Class<I> typeClass_I;
    protected final Constructor<I> constructor_I;
    {
        typeClass_D = ReflectUtil.getActualTypeClasses(this, 0);
        typeClass_I = ReflectUtil.getActualTypeClasses(this, 1);
        constructor_I = ReflectUtil.getConstructor(typeClass_I, typeClass_D);
        LogUtil.v(TAG, "class: " + this.getClass() + " typeClass_D: " + typeClass_D + " typeClass_I: " + typeClass_I + " constructor_I: " + constructor_I);
    }

    public ItemList() {
    }

    public ItemList(Collection<D> collection) {
        this();
        // No observer can be set yet here, so this initial fill reports nothing.
        addAll(collection);
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public void setNotifyOnChanged(boolean notifyOnChanged) {
        this.notifyOnChanged = notifyOnChanged;
    }

    public void notifyOnChanged() {
        this.notifyOnChanged = true;
        notifyItemsChanged();
    }

    /**
     * 尾部添加元素，与{@link ArrayList#add(Object)}对应
     * <p>会自动通知数据变化，但如果只是单个添加，请优先使用{@link #addItem(Item)}，以便获得尽量小的数据变化通知</p>
     *
     * @param data 要添加的数据
     * @return true：添加成功；false：添加失败
     */
    public boolean add(D data) {
        // A null value is rejected before any wrapper is created; otherwise addItem decides,
        // returning false if the wrapper holds no data.
        return data != null && addItem(ReflectUtil.newInstance(constructor_I, data));
    }

    /**
     * 在指定位置插入元素，与{@link ArrayList#add(int, Object)}对应
     * <p>会自动通知数据变化，但如果只是单个添加，请优先使用{@link #addItem(Item, int)}，以便获得尽量小的数据变化通知</p>
     *
     * @param data  要添加的数据
     * @param index 要插入的位置
     * @return true：添加成功；false：添加失败
     */
    public boolean add(D data, int index) {
        return data != null && addItem(ReflectUtil.newInstance(constructor_I, data), index);
    }

    /**
     * 尾部添加元素，与{@link ArrayList#add(Object)}对应
     * <p>会自动通知数据变化</p>
     *
     * @param item 要添加的条目
     * @return true：添加成功；false：添加失败
     */
    public boolean addItem(I item) {
        if (item == null || item.getData() == null) {
            return false;
        }

        // Appending moves no existing entry, so the three tracked positions stay as they are.
        dataList.add(item);
        notifyItemAdd(item, dataList.size() - 1);

        return true;
    }

    /**
     * 在指定位置插入元素，与{@link ArrayList#add(int, Object)}对应
     * <p>会自动通知数据变化；位置无效或列表为空时添加到尾部</p>
     *
     * @param item  要添加的条目
     * @param index 要插入的位置
     * @return true：添加成功；false：添加失败
     */
    public boolean addItem(I item, int index) {
        if (item == null || item.getData() == null) {
            return false;
        }

        final int size = dataList.size();
        // An out-of-range index falls back to appending at size, for example index 7 on a list of
        // 3 adds at 3; the tracked positions need no change then.
        if (size == 0 || index < 0 || index > size) {
            dataList.add(item);
            notifyItemAdd(item, size);
        } else {
            dataList.add(index, item);
            // Each tracked position at or after the insert point moves down by one: with
            // selectedIndex 2, inserting at 2 makes it 3 and inserting at 3 leaves it 2.
            selectedIndex = index <= selectedIndex ? selectedIndex + 1 : selectedIndex;
            activatedIndex = index <= activatedIndex ? activatedIndex + 1 : activatedIndex;
            lastSelectedIndex = index <= lastSelectedIndex ? lastSelectedIndex + 1 : lastSelectedIndex;
            notifyItemAdd(item, index);
        }

        return true;
    }

    /**
     * 移除指定数据，与{@link ArrayList#remove(Object)}对应
     * <p>会自动通知数据变化</p>
     *
     * @param data 要移除的数据
     * @return true：移除成功；false：移除失败
     */
    public boolean remove(D data) {
        if (data == null) {
            return false;
        }
        final int index = indexOf(data);
        if (index >= 0) {
            I removed = dataList.remove(index);
            // Positions after the removed entry move up by one, and a position equal to it becomes
            // -1. Example: with selectedIndex 3, removing index 1 gives 2 and removing index 3
            // gives -1.
            selectedIndex = index < selectedIndex ? selectedIndex - 1 : index == selectedIndex ? -1 : selectedIndex;
            activatedIndex = index < activatedIndex ? activatedIndex - 1 : index == activatedIndex ? -1 : activatedIndex;
            lastSelectedIndex = index < lastSelectedIndex ? lastSelectedIndex - 1 : index == lastSelectedIndex ? -1 : lastSelectedIndex;
            notifyItemRemoved(removed, index);
            return true;
        }
        return false;
    }

    /**
     * 移除指定Item，与{@link ArrayList#remove(Object)}对应
     * <p>会自动通知数据变化</p>
     *
     * @param item 要移除的Item
     * @return true：移除成功；false：移除失败
     */
    public boolean removeItem(I item) {
        // Removal goes through the item's data, so it removes the first entry whose data matches,
        // which need not be this item instance.
        return item != null && remove(item.getData());
    }

    /**
     * 尾部批量添加元素，与{@link ArrayList#addAll(Collection)}对应
     *
     * @param collection 要添加的数据集合
     * @return true：添加成功；false：添加失败
     */
    public boolean addAll(Collection<D> collection) {
        boolean changed = false;
        if (collection != null && collection.size() != 0) {
            // Per-item onItemAdd calls are silenced. One onItemsChanged follows only when at least
            // one value was added; null values are skipped without failing the batch.
            setNotifyOnChanged(false);

            for (D data : collection) {
                changed |= add(data);
            }

            setNotifyOnChanged(true);

            if (changed) {
                notifyItemsChanged();
            }
        }
        return changed;
    }

    /**
     * 尾部批量添加元素，与{@link ArrayList#addAll(Collection)}对应，不通知数据变化
     *
     * @param collection 要添加的条目集合
     * @return true：添加成功；false：添加失败
     */
    public boolean addAllItems(Collection<I> collection) {
        if (collection != null && collection.size() != 0) {
            // Items are appended as given, with no null or data check and no notification. Tracked
            // positions are untouched because existing entries keep their places.
            return dataList.addAll(collection);
        }
        return false;
    }

    /**
     * 替换指定数据
     * <p>会自动通知数据变化</p>
     *
     * @param data 要替换的新数据
     * @return true：替换成功；false：替换失败
     */
    public boolean replace(D data) {
        if (data == null) {
            return false;
        }
        final int index = indexOf(data);
        if (index >= 0) {
            // The matching entry keeps its place and wrapper and only its data is swapped, so its
            // selected and activated state and the tracked positions are preserved.
            I item = getItem(index);
            item.setData(data);
            notifyItemUpdate(item, index);
            return true;
        }
        return false;
    }

    /**
     * 替换指定条目
     * <p>会自动通知数据变化</p>
     *
     * @param item 要替换的新条目
     * @return true：替换成功；false：替换失败
     */
    public boolean replaceItem(I item) {
        if (item == null) {
            return false;
        }
        final int index = indexOfItem(item);
        if (index >= 0) {
            // The new item takes the place of the entry equal to it. Tracked positions still point
            // at this index, while the list now holds the new instance with whatever flags it
            // carries.
            dataList.remove(index);
            dataList.add(index, item);
            notifyItemUpdate(item, index);
            return true;
        }
        return false;
    }

    /**
     * 替换所有数据项
     */
    public void replaceAll(Collection<D> collection) {
        setNotifyOnChanged(false);

        // The selected and activated data are captured before clearing and restored after the
        // rebuild by equality. If an equal value is in the new collection, it is selected or
        // activated again; otherwise the positions stay -1. lastSelectedIndex comes back only with
        // a found selection.
        D selected = getSelected();
        D activated = getActivated();

        dataList.clear();
        lastSelectedIndex = selectedIndex = activatedIndex = -1;
        if (collection != null) {
            for (D value : collection) {
                if (value == null) {
                    continue;
                }
                I item = ReflectUtil.newInstance(constructor_I, value);
                dataList.add(item);
            }
        }

        setNotifyOnChanged(true);
        // The full-list notification goes out first, then setSelected and setActivated send
        // per-item updates for the restored positions.
        notifyItemsChanged();

        setSelected(selected);
        setActivated(activated);
    }

    /**
     * 替换所有条目
     */
    public void replaceAllItems(Collection<I> collection) {
        setNotifyOnChanged(false);

        D selected = getSelected();
        D activated = getActivated();

        dataList.clear();
        lastSelectedIndex = selectedIndex = activatedIndex = -1;
        if (collection != null) {
            // Unlike replaceAll, the given items are used directly, null entries included, and
            // they keep any flags they already carry.
            dataList.addAll(collection);
        }

        setNotifyOnChanged(true);
        notifyItemsChanged();

        setSelected(selected);
        setActivated(activated);
    }

    /**
     * 清空数据，与{@link ArrayList#clear()}对应
     */
    public void clear() {
        setNotifyOnChanged(false);
        ArrayList<I> list = dataList;
        // Removing from the end keeps each index valid at the moment it is removed. With
        // notifyOnChanged off, the observer receives only the final onItemsChanged with an empty
        // copy.
        for (int index = list.size() - 1; index >= 0; index--) {
            notifyItemRemoved(list.remove(index), index);
        }
        lastSelectedIndex = selectedIndex = activatedIndex = -1;
        setNotifyOnChanged(true);
        notifyItemsChanged();
    }

    /**
     * 获取元素数量，与{@link ArrayList#size()}对应
     *
     * @return 包含元素的数量
     */
    public int size() {
        return dataList.size();
    }

    private boolean changeItemActivated(int index, boolean activated) {
        // Returns false when the index is out of range, such as -1 for nothing activated, so
        // clearing with no current item does nothing.
        I item = getItem(index);
        if (item == null) {
            return false;
        }
        item.setActivated(activated);
        notifyItemUpdate(item, index);
        return true;
    }

    /**
     * 将指定数据设置为被激活状态
     */
    public boolean setActivated(D data) {
        // Unknown or null data clears the current activation and returns whether an item was
        // actually cleared.
        int index = indexOf(data);
        if (index < 0) {
            // 数据不存在时，清除当前激活项
            boolean update = changeItemActivated(activatedIndex, false);
            activatedIndex = -1;
            return update;
        }

        // Re-activating the current item sends no update and still returns true; otherwise the old
        // item is cleared first, then the new one is set.
        if (activatedIndex != index) {
            changeItemActivated(activatedIndex, false);
            changeItemActivated(activatedIndex = index, true);
        }

        return true;
    }

    /**
     * 将指定Item设置为被激活状态
     */
    public boolean setActivatedItem(I item) {
        return setActivated(item == null ? null : item.getData());
    }

    /**
     * 获取激活元素位置
     *
     * @return 激活元素的位置，-1：没有选择
     */
    public int getActivatedIndex() {
        return activatedIndex;
    }

    /**
     * 获取激活的元素
     *
     * @return 激活的元素
     */
    public D getActivated() {
        return get(activatedIndex);
    }

    /**
     * 获取激活的Item
     *
     * @return 激活的元素
     */
    public I getActivatedItem() {
        return getItem(activatedIndex);
    }

    /**
     * 判断指定值是否被激活
     */
    public boolean isActivated(D data) {
        // The >= 0 check matters because indexOf returns -1 for absent data, which would otherwise
        // match an empty activation.
        return activatedIndex >= 0 && indexOf(data) == activatedIndex;
    }

    /**
     * 判断指定Item是否被激活
     */
    public boolean isActivatedItem(I item) {
        return activatedIndex >= 0 && indexOfItem(item) == activatedIndex;
    }

    private boolean changeItemSelected(int index, boolean selected) {
        I item = getItem(index);
        if (item == null) {
            return false;
        }
        item.setSelected(selected);
        notifyItemUpdate(item, index);
        return true;
    }

    /**
     * 将指定值设置为被选中状态
     */
    public boolean setSelected(D data) {
        int index = indexOf(data);
        if (index < 0) {
            // 数据不存在时，清除当前选中项
            boolean update = changeItemSelected(selectedIndex, false);
            selectedIndex = -1;
            return update;
        }

        // Selecting the already selected item does nothing and returns true; a new selection also
        // becomes lastSelectedIndex.
        if (selectedIndex != index) {
            changeItemSelected(selectedIndex, false);
            selectedIndex = index;
            lastSelectedIndex = index;
            changeItemSelected(index, true);
        }

        return true;
    }

    /**
     * 将指定Item设置为被选中状态
     */
    public boolean setSelectedItem(I item) {
        return setSelected(item == null ? null : item.getData());
    }

    /**
     * 获取选中的元素位置
     *
     * @return 选中的元素位置，-1：没有选择
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 获取选中的元素
     *
     * @return 选中的元素
     */
    public D getSelected() {
        return get(selectedIndex);
    }

    /**
     * 获取选中的Item
     *
     * @return 选中的元素
     */
    public I getSelectedItem() {
        return getItem(selectedIndex);
    }

    /**
     * 判断指定值是否被选中
     */
    public boolean isSelected(D data) {
        // Guarded like isActivated, so absent data does not match an empty selection of -1.
        return selectedIndex >= 0 && indexOf(data) == selectedIndex;
    }

    /**
     * 判断指定Item是否被选中
     */
    public boolean isSelectedItem(I item) {
        return selectedIndex >= 0 && indexOfItem(item) == selectedIndex;
    }

    /**
     * 获取上一次选中的元素位置
     *
     * @return 上一次选中的元素位置，-1：没有选择
     */
    public int getLastSelectedIndex() {
        return lastSelectedIndex;
    }

    /**
     * 获取上一次选中的元素
     *
     * @return 上一次选中的元素
     */
    public D getLastSelected() {
        I item = getLastSelectedItem();
        return item == null ? null : item.getData();
    }

    /**
     * 获取上一次选中的Item，没有时返回第一个Item
     *
     * @return 上一次选中的元素
     */
    public I getLastSelectedItem() {
        I item = getItem(lastSelectedIndex);
        // Falls back to the first item when there is no valid last selection, and returns null
        // only for an empty list.
        return item == null ? getItem(0) : item;
    }

    /**
     * 获取指定位置的元素
     *
     * @param index 索引
     * @return 元素，null：索引不在有效范围内
     */
    public D get(int index) {
        I item = getItem(index);
        return item == null ? null : item.getData();
    }

    /**
     * 获取当前选中项的前一个/后一个索引值循环结果
     */
    public D get(boolean forward) {
        // Wraps around: on a list of 5, forward from 4 gives 0 and backward from 0 gives 4. With
        // no selection (-1), forward gives 0 and backward gives 4. On an empty list both
        // directions give null.
        int index = selectedIndex;
        if (forward) {
            index = index + 1 >= dataList.size() ? 0 /* 末尾循环到首位 */ : index + 1;
        } else {
            index = index - 1 < 0 ? dataList.size() - 1 : index - 1;
        }

        return get(index);
    }

    /**
     * 获取指定项的前一个/后一个索引值循环结果
     */
    public D get(D data, boolean forward) {
        // Data not in the list yields the first element rather than a neighbour.
        int index = indexOf(data);
        if (index < 0) {
            return get(0);
        }

        if (forward) {
            index = index + 1 >= dataList.size() ? 0 /* 末尾循环到首位 */ : index + 1;
        } else {
            index = index - 1 < 0 ? dataList.size() - 1 : index - 1;
        }

        return get(index);
    }

    /**
     * 获取指定位置的Item
     *
     * @param index 索引
     * @return 元素，null：索引不在有效范围内
     */
    public I getItem(int index) {
        // Out-of-range indices give null instead of throwing, which lets callers pass -1 for an
        // unset position.
        return index < 0 || index >= dataList.size() ? null : dataList.get(index);
    }

    /**
     * 返回当前的Item列表副本
     *
     * @return Item列表副本
     */
    public ArrayList<I> getItems() {
        // A new list, so callers and observers can change it without affecting dataList; the Item
        // objects inside are shared.
        return new ArrayList<I>(dataList);
    }

    /**
     * 查询指定元素的索引，与{@link ArrayList#indexOf(Object)}对应
     *
     * @param data 要查询的元素
     * @return 元素的索引，-1：元素不存在
     */
    public int indexOf(D data) {
        if (data == null) {
            return -1;
        }
        // ArrayList.indexOf calls the probe's equals against each stored item, so the result
        // depends on Item's equals and returns the first match.
        return dataList.indexOf(new Item<D>(data));
    }

    /**
     * 查询指定Item的索引，与{@link ArrayList#indexOf(Object)}对应
     *
     * @param item 要查询的Item
     * @return Item的索引，-1：元素不存在
     */
    public int indexOfItem(I item) {
        return item == null ? -1 : dataList.indexOf(item);
    }

    /**
     * 通知{@code index}指定的数据有变化
     *
     * @param index 要通知的数据索引
     */
    private void notifyItemUpdate(I item, int index) {
        if (notifyOnChanged && observer != null) {
            observer.onItemUpdate(index, item);
        }
    }

    /**
     * 通知{@code index}指定的位置被添加了新数据
     *
     * @param index 要通知的数据索引
     */
    private void notifyItemAdd(I item, int index) {
        if (notifyOnChanged && observer != null) {
            observer.onItemAdd(index, item);
        }
    }

    /**
     * 通知{@code index}指定的位置数据被移除了
     *
     * @param index 要通知的数据索引
     */
    private void notifyItemRemoved(I item, int index) {
        if (notifyOnChanged && observer != null) {
            observer.onItemRemoved(index, item);
        }
    }

    /**
     * 通知所有数据都有变化
     */
    private void notifyItemsChanged() {
        if (notifyOnChanged && observer != null) {
            // Passes a copy from getItems, not dataList itself.
            observer.onItemsChanged(getItems());
        }
    }
}
