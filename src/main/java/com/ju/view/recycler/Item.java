package com.ju.view.recycler;

/**
 * One entry of an {@link ItemList}: the data plus its selected and activated flags. Two items are
 * equal when they wrap equal data, so a list can be searched with a fresh item around the data.
 *
 * @param <D> 数据类
 */
public class Item<D> {

    protected D data;
    protected boolean selected;
    protected boolean activated;

    public Item(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Item)) {
            return false;
        }
        Object other = ((Item<?>) o).data;
        return data == null ? other == null : data.equals(other);
    }

    @Override
    public int hashCode() {
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        return "Item{data=" + data + ", selected=" + selected + ", activated=" + activated + '}';
    }
}
