package com.ju.lb.view.comm.recycler;

/**
 * One entry of an ItemList: the data plus its selected and playing flags. Two items are equal when
 * they wrap equal data, so a list can be searched with a fresh item around the data.
 */
public class Item<D> {

    protected final D data;
    protected boolean selected;
    protected boolean playing;

    public Item(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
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
        return "Item{data=" + data + ", selected=" + selected + ", playing=" + playing + '}';
    }
}
