package com.ju.leanback.opensource.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of cards as the browse pages join them: a vertical grid of {@link ListRow}s through an
 * {@link ItemBridgeAdapter}, each row drawn by {@link ListRowPresenter} with its header; the
 * listeners given to a row when it is created hear the clicked and the selected card.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowTest {

    static class CardPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setFocusable(true);
            view.setLayoutParams(new ViewGroup.LayoutParams(120, 80));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            ((TextView) viewHolder.view).setText(String.valueOf(item));
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }

    @Test
    public void rowShowsItsHeaderAndTellsClicksAndSelections() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalGridView grid = new VerticalGridView(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(grid, new FrameLayout.LayoutParams(800, 600));
        activity.setContentView(content);

        final ListRowPresenter rowPresenter = new ListRowPresenter();
        ArrayObjectAdapter rows = new ArrayObjectAdapter(rowPresenter);
        ArrayObjectAdapter cards = new ArrayObjectAdapter(new CardPresenter());
        cards.add("a");
        cards.add("b");
        cards.add("c");
        final ListRow row = new ListRow(new HeaderItem(0, "Hot"), cards);
        rows.add(row);

        final List<Object> clicked = new ArrayList<>();
        final List<Object> selected = new ArrayList<>();
        final RowPresenter.ViewHolder[] rowHolder = new RowPresenter.ViewHolder[1];
        ItemBridgeAdapter bridge = new ItemBridgeAdapter(rows);
        bridge.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
                RowPresenter.ViewHolder rowVh = ((RowPresenter) viewHolder.getPresenter())
                        .getRowViewHolder(viewHolder.getViewHolder());
                rowVh.setOnItemViewClickedListener(new BaseOnItemViewClickedListener<Row>() {
                    @Override
                    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                              RowPresenter.ViewHolder rowViewHolder, Row clickedRow) {
                        assertSame(row, clickedRow);
                        clicked.add(item);
                    }
                });
                rowVh.setOnItemViewSelectedListener(new BaseOnItemViewSelectedListener<Row>() {
                    @Override
                    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                               RowPresenter.ViewHolder rowViewHolder, Row selectedRow) {
                        selected.add(item);
                    }
                });
                rowHolder[0] = rowVh;
            }
        });
        grid.setAdapter(bridge);
        idle();

        RowPresenter.ViewHolder rowVh = rowHolder[0];
        assertNotNull(rowVh);
        assertEquals("Hot", ((TextView) rowVh.getHeaderViewHolder().view).getText().toString());

        HorizontalGridView cardsGrid = ((ListRowPresenter.ViewHolder) rowVh).getGridView();
        View cardB = cardsGrid.getLayoutManager().findViewByPosition(1);
        cardB.performClick();
        assertEquals("b", clicked.get(0));

        // Once the row is selected, the focused card is told as the selected item.
        rowPresenter.setRowViewSelected(rowVh, true);
        cardsGrid.getLayoutManager().findViewByPosition(2).requestFocus();
        idle();
        assertEquals("c", selected.get(selected.size() - 1));
        assertEquals(2, ((ListRowPresenter.ViewHolder) rowVh).getSelectedPosition());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
