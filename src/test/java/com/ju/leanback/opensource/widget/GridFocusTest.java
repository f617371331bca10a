package com.ju.leanback.opensource.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The focus, scroll and layout rules of the project's leanback grid that the screens rest on: a
 * selected item is brought to the alignment line, focus leaves the grid only where allowed, focus
 * coming back goes to the remembered item, and the selection follows adapter changes.
 */
@RunWith(RobolectricTestRunner.class)
public class GridFocusTest {

    private static final int ITEM_HEIGHT = 100;
    private static final int GRID_HEIGHT = 500;

    private Activity activity;
    private VerticalGridView grid;
    private Button outside;
    private ArrayObjectAdapter adapter;
    private final List<Integer> selected = new ArrayList<>();

    /** A focusable text row per item. */
    static class RowPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setFocusable(true);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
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

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        outside = new Button(activity);
        outside.setFocusable(true);
        root.addView(outside, new LinearLayout.LayoutParams(400, 80));
        grid = new VerticalGridView(activity);
        root.addView(grid, new LinearLayout.LayoutParams(400, GRID_HEIGHT));
        FrameLayout content = new FrameLayout(activity);
        content.addView(root, new FrameLayout.LayoutParams(400, 800));
        activity.setContentView(content);

        adapter = new ArrayObjectAdapter(new RowPresenter());
        for (int i = 0; i < 20; i++) {
            adapter.add(i);
        }
        grid.setAdapter(new ItemBridgeAdapter(adapter));
        grid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder vh, int position, int sub) {
                selected.add(position);
            }
        });
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private View itemView(int position) {
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void selectionIsAlignedToTheMiddleAndReported() {
        grid.setSelectedPosition(10);
        idle();

        View item = itemView(10);
        assertEquals(GRID_HEIGHT / 2, item.getTop() + item.getHeight() / 2);
        assertEquals(10, grid.getSelectedPosition());
        assertEquals(Integer.valueOf(10), selected.get(selected.size() - 1));

        // The first item stays at the top edge: the grid does not scroll before its content.
        grid.setSelectedPosition(0);
        idle();
        assertEquals(0, itemView(0).getTop());
    }

    @Test
    public void focusLeavesOnlyWhereAllowed() {
        itemView(0).requestFocus();
        idle();
        View first = grid.findFocus();

        // Defaults: not through the front or the end, sideways allowed.
        assertSame(first, grid.focusSearch(first, View.FOCUS_UP));
        grid.getLayoutManager();
        ((GridLayoutManager) grid.getLayoutManager()).setFocusOutSideAllowed(false, false);
        assertSame(first, grid.focusSearch(first, View.FOCUS_LEFT));

        ((GridLayoutManager) grid.getLayoutManager()).setFocusOutAllowed(true, false);
        assertNotSame(first, grid.focusSearch(first, View.FOCUS_UP));

        // Moving down inside the grid is not blocked.
        View next = grid.focusSearch(first, View.FOCUS_DOWN);
        assertSame(itemView(1), next);
    }

    @Test
    public void focusComesBackToTheRememberedItem() {
        itemView(3).requestFocus();
        idle();
        outside.requestFocus();
        idle();
        assertTrue(outside.hasFocus());

        assertTrue(grid.requestFocus(View.FOCUS_DOWN));
        assertSame(itemView(3), grid.getFocusedChild());

        // From outside, a focus search finds only the remembered item in the grid.
        ArrayList<View> focusables = new ArrayList<>();
        outside.requestFocus();
        grid.addFocusables(focusables, View.FOCUS_DOWN);
        assertEquals(1, focusables.size());
        assertSame(itemView(3), focusables.get(0));
    }

    /** An item of two focusable halves; one of kind B aligns as a whole. */
    static class TwoPartPresenter extends Presenter {
        static class AlignedAsWhole extends LinearLayout implements IFocusChildViewUnAlignCenter {
            AlignedAsWhole(android.content.Context context) {
                super(context);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(new LinearLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }

    private static LinearLayout twoParts(LinearLayout item) {
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        for (int i = 0; i < 2; i++) {
            TextView part = new TextView(item.getContext());
            part.setFocusable(true);
            item.addView(part, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        }
        return item;
    }

    @Test
    public void focusedViewIsAlignedWhenAsked() {
        ArrayObjectAdapter parts = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new ViewHolder(twoParts(new LinearLayout(parent.getContext())));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        });
        ArrayObjectAdapter wholes = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new ViewHolder(twoParts(new TwoPartPresenter.AlignedAsWhole(parent.getContext())));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        });
        for (int i = 0; i < 6; i++) {
            parts.add(i);
            wholes.add(i);
        }
        grid.setFocusViewAlignCenterRecyclerView(true);

        grid.setAdapter(new ItemBridgeAdapter(parts));
        grid.setSelectedPosition(2);
        idle();
        ViewGroup item = (ViewGroup) itemView(2);
        item.getChildAt(1).requestFocus();
        idle();
        View lower = itemView(2).findFocus();
        int[] gridPos = new int[2];
        int[] pos = new int[2];
        grid.getLocationInWindow(gridPos);
        lower.getLocationInWindow(pos);
        assertEquals(GRID_HEIGHT / 2, pos[1] - gridPos[1] + lower.getHeight() / 2);

        grid.setAdapter(new ItemBridgeAdapter(wholes));
        grid.setSelectedPosition(2);
        idle();
        ((ViewGroup) itemView(2)).getChildAt(1).requestFocus();
        idle();
        View whole = itemView(2);
        assertEquals(GRID_HEIGHT / 2, whole.getTop() + whole.getHeight() / 2);
    }

    @Test
    public void selectionFollowsAdapterChanges() {
        grid.setSelectedPosition(5);
        idle();

        adapter.removeItems(0, 2);
        idle();
        assertEquals(3, grid.getSelectedPosition());
        assertEquals("5", ((TextView) itemView(3)).getText().toString());

        adapter.add(0, "new");
        idle();
        assertEquals(4, grid.getSelectedPosition());

        // Removing the selected item selects the one that takes its place.
        adapter.removeItems(4, 1);
        idle();
        assertEquals(4, grid.getSelectedPosition());
    }

    @Test
    public void selectionFollowsAMovedItem() {
        grid.setSelectedPosition(5);
        idle();

        // An item from before the selected one moves behind it: the selection shifts back by one.
        adapter.move(1, 8);
        idle();
        assertEquals(4, grid.getSelectedPosition());
        assertEquals("5", ((TextView) itemView(4)).getText().toString());

        // An item from behind the selected one moves before it: the selection shifts on by one.
        adapter.move(9, 2);
        idle();
        assertEquals(5, grid.getSelectedPosition());
        assertEquals("5", ((TextView) itemView(5)).getText().toString());
    }
}
