/*
 * Base holder that keeps the item it was last bound to and passes both that item and the view to
 * the subclass's onBind.
 */
package com.ju.view.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class JuListHolder<I, V extends View> extends RecyclerView.ViewHolder {
    /**
     * Public so the adapter's click, long-click and focus handlers can read which item a view
     * shows.
     */
    public I item;

    public JuListHolder(V itemView) {
        super(itemView);
    }

    public final void bind(I item) {
        this.item = item;
        onBind(item, (V) this.itemView);
    }

    /**
     * Re-runs onBind with the stored item, for when that item's state changed without a new bind.
     */
    public final void rebind() {
        onBind(this.item, (V) this.itemView);
    }

    protected abstract void onBind(I item, V view);

    /**
     * Debug text listing layout and adapter positions, the item and the view.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HIHolder{");
        sb.append("layoutPos=");
        sb.append(getLayoutPosition());
        sb.append(", ");
        sb.append("adapterPos=");
        sb.append(getAdapterPosition());
        sb.append(", ");
        sb.append("item=");
        sb.append(item);
        sb.append(", ");
        sb.append("itemView=");
        sb.append(itemView);
        sb.append("}");
        return sb.toString();
    }
}
