package com.ju.view.focus;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

/**
 * JuFocusFinder.
 * <p>
 * The algorithm used for finding the next focusable view in a given direction
 * from a view that currently has focus.
 */

public class JuFocusFinder {
    private static final String TAG = "JuFocusFinder";

    /**
     * Chooses which vertical edge of the focused rect is kept when the search is narrowed.
     */
    public enum Align {
        LEFT, RIGHT
    }

    /**
     * There is one finder per thread because each instance reuses scratch Rects and a list between
     * calls.
     */
    private static final ThreadLocal<JuFocusFinder> tlFocusFinder =
            new ThreadLocal<JuFocusFinder>() {
                @Override
                protected JuFocusFinder initialValue() {
                    return new JuFocusFinder();
                }
            };

    public static JuFocusFinder getInstance() {
        return tlFocusFinder.get();
    }

    /**
     * Scratch state reused by every call. A nested call on the same instance would overwrite it.
     */
    private final Rect mFocusedRect = new Rect();
    private final Rect mOtherRect = new Rect();
    private final Rect mBestCandidateRect = new Rect();
    private final ArrayList<View> mTempList = new ArrayList<>();

    /**
     * Find next focus of the specified child of the specified {@code root} and
     * replace the {@code child} in the focusables list with next focus.
     *
     * @param root       The root container.
     * @param focusables The focusable views in {@code root}.
     * @param direction  The direction to look.
     * @see View#focusSearch(int)
     */
    public final void fixFocusables(ViewGroup root,
                                    ArrayList<View> focusables, int direction, Align align) {
        // If nothing is focused, the list is empty, or the direction is not up or down, focusables
        // is left untouched.
        final View focusedChild = root.findFocus();
        if (focusedChild == null || focusables.isEmpty()) {
            return; // No child or no focusable.
        }
        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            return; // Only handle up/down.
        }

        // find effective root.
        final ViewGroup effectiveRoot;
        // On API 21 and above the search is limited to a touch-blocking container. Below that, the
        // whole root is searched.
        if (Build.VERSION.SDK_INT >= 21) {
            effectiveRoot = getEffectiveRoot(root, focusedChild);
        } else {
            effectiveRoot = root;
        }

        // get focusable children only.
        try {
            mTempList.clear();
            for (View focusable : focusables) {
                // Only views inside the effective root compete. Others stay in focusables
                // untouched.
                if (isChild(effectiveRoot, focusable)) {
                    mTempList.add(focusable);
                } else {
                    LogUtil.i(TAG, "isNotChild=", focusable,
                            ",effectiveRoot=", effectiveRoot,
                            ",root=", root);
                }
            }

            // find next focus.
            final View nextFocus = findNextFocus(effectiveRoot, focusedChild,
                    direction,
                    mTempList,
                    align);
            if (nextFocus != null) { // replace the focusedChild by nextFocus.
                // Every candidate inside the effective root is removed and only nextFocus is added
                // back. If no next focus is found, the list is unchanged.
                focusables.removeAll(mTempList);
                focusables.add(nextFocus);
            }

        } finally {
            // Cleared in finally so the list never keeps views after a call, even when it throws.
            mTempList.clear();
        }
    }

    /**
     * Check whether the given {@code child} is in it's parent hierarchy
     * views up to the specified {@code ancestor} view or equals it.
     *
     * @param ancestor The ancestor view.
     * @param child    The child view.
     * @return {@code true} if the child in the ancestor parent hierarchy, {@code false} otherwise.
     */
    private boolean isChild(ViewGroup ancestor, View child) {
        // The ancestor itself counts as a child. The walk stops at the first parent that is not a
        // ViewGroup.
        if (child == null || ancestor == null) {
            return false;
        } else if (child == ancestor) {
            return true;
        }

        do {
            if (child.getParent() instanceof ViewGroup) {
                child = (View) child.getParent();
                if (child == ancestor) {
                    return true;
                }
            } else {
                return false;
            }
        } while (child != null);

        return false;
    }

    /**
     * Find the outermost touch-blocking {@link ViewGroup} above the given {@code view} and within the {@code root} hierarchy.
     * <p>
     * If no touch-blocking is found, or the {@code root} is not reached, returns the {@code root}.
     * </p>
     *
     * @see android.view.ViewGroup#getTouchscreenBlocksFocus()
     * @see android.view.ViewGroup#isKeyboardNavigationCluster()
     */
    private ViewGroup getEffectiveRoot(ViewGroup root, View view) {
        // Expects view to be a descendant of root. The loop keeps overwriting targetAncestor, so
        // the outermost qualifying group wins. If the walk leaves the hierarchy before reaching
        // root, root is returned.
        if (view == null || view == root) {
            return root;
        }

        ViewParent targetCandidate = view.getParent();
        ViewGroup targetAncestor = null;
        do {
            if (targetCandidate == root) {
                return targetAncestor != null ? targetAncestor : root;
            }
            ViewGroup parent = (ViewGroup) targetCandidate;
            // A group qualifies when it blocks touchscreen focus and the device has a touchscreen.
            // From API 26 it must also be a keyboard navigation cluster.
            if (parent.getTouchscreenBlocksFocus()
                    && view.getContext().getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
                    && (Build.VERSION.SDK_INT < 26 || parent.isKeyboardNavigationCluster())) {
                targetAncestor = parent;
            }

            targetCandidate = targetCandidate.getParent();
        } while (targetCandidate instanceof ViewGroup);

        return root;
    }

    /**
     * Find the next focus.
     *
     * @param root       The root container.
     * @param focused    The will replace focused view.
     * @param direction  The predefined direction.
     * @param candidates The source views, must be all descendants
     *                   of the {@code root}.
     * @return The candidate next focus view.
     */
    private View findNextFocus(final ViewGroup root, final View focused, final int direction,
                               ArrayList<View> candidates, final Align align) {
        final Rect rect;
        if (focused != null) {
            rect = mFocusedRect;
            focused.getFocusedRect(rect);
            // Converted to root coordinates so that it compares with candidates converted the same
            // way.
            root.offsetDescendantRectToMyCoords(focused, rect);

            // Narrow the focused rect to a 1px strip on the aligned edge.
            switch (align) {
                case RIGHT: {
                    rect.left = rect.right - 1;
                    break;
                }

                case LEFT:
                default: {
                    rect.right = rect.left + 1;
                    break;
                }
            }
        } else {
            rect = null;
        }

        return findNextFocusInAbsoluteDirection(candidates,
                root,
                focused,
                rect,
                direction);
    }

    /**
     * Find the next focus view in candidates under root container.
     *
     * @param candidates The candidate views, may be children of root.
     * @param root       The root container.
     * @param focused    The will replace focused view.
     * @param focusedRect The absolute of focused coordinates.
     * @param direction  The predefined direction.
     * @return The next focus view.
     */
    View findNextFocusInAbsoluteDirection(ArrayList<View> candidates, ViewGroup root,
                                          View focused, Rect focusedRect, int direction) {
        // initialize the best candidate to something impossible
        // (so the first plausible view will become the best choice)
        mBestCandidateRect.set(focusedRect);
        // The best rect is pushed one size plus one pixel opposite the search direction, so it is
        // never a candidate and the first real candidate replaces it. For UP with height 40, the
        // shift is 41 down.
        switch (direction) {
            case View.FOCUS_LEFT:
                mBestCandidateRect.offset(focusedRect.width() + 1, 0);
                break;
            case View.FOCUS_RIGHT:
                mBestCandidateRect.offset(-(focusedRect.width() + 1), 0);
                break;
            case View.FOCUS_UP:
                mBestCandidateRect.offset(0, focusedRect.height() + 1);
                break;
            case View.FOCUS_DOWN:
                mBestCandidateRect.offset(0, -(focusedRect.height() + 1));
        }

        View closest = null;

        int numFocusables = candidates.size();
        for (int i = 0; i < numFocusables; i++) {
            View other = candidates.get(i);

            // only interested in other non-root views
            if (other == focused || other == root) {
                continue;
            }

            // get the focus bounds of other view in same coordinate system
            // 获取other的边界矩形坐标,并转换为root坐标系的坐标.
            other.getFocusedRect(mOtherRect);
            // mOtherRect is reused for each candidate. set() copies it, so the best rect keeps its
            // own values.
            root.offsetDescendantRectToMyCoords(other, mOtherRect);

            if (isBetterCandidate(direction, focusedRect, mOtherRect, mBestCandidateRect)) {
                mBestCandidateRect.set(mOtherRect);
                closest = other;
            }
        }
        return closest;
    }

    /**
     * Is candidate rect better to target rect.
     *
     * @param direction The predefined direction.
     * @param targetRect The reference rect.
     * @param r2 The rect2 to be compare targetRect.
     * @param r1 The rect1 best candidate rect base on this time.
     *
     * @return True if target is better.
     */
    /* package */boolean isBetterCandidate(int direction, Rect targetRect, Rect r2, Rect r1) {
        // to be a better candidate, need to at least be a candidate in the first
        // place
        if (!isCandidate(targetRect, r2, direction)) {
            // The order of checks matters: candidacy first, then beam exclusivity in both
            // directions, and only then the weighted distance.
            return false;
        }

        // we know that rect2 is a candidate.. if rect1 is not a candidate,
        // rect2 is better
        if (!isCandidate(targetRect, r1, direction)) {
            return true;
        }

        // if rect2 is better by beam, it wins
        if (beamBeats(direction, targetRect, r2, r1)) {
            return true;
        }

        // if rect1 is better by beam, then rect2 can't be
        if (beamBeats(direction, targetRect, r1, r2)) {
            return false;
        }

        // otherwise, do fudge-tastic comparison of the major and minor axis
        return (getWeightedDistanceFor(
                majorAxisDistance(direction, targetRect, r2),
                minorAxisDistance(direction, targetRect, r2))
                < getWeightedDistanceFor(
                majorAxisDistance(direction, targetRect, r1),
                minorAxisDistance(direction, targetRect, r1)));
    }

    /**
     * One rectangle may be another candidate than another by virtue of being
     * exclusively in the beam of the source rect.
     *
     * @param direction The direction of movement.
     * @param source    The source rectangle.
     * @param rect1     The first rectangle.
     * @param rect2     The second rectangle.
     * @return Whether rect1 is a better candidate than rect2 by virtue of it being in
     * source's beam.
     */
    /* package */ boolean beamBeats(int direction, Rect source, Rect rect1, Rect rect2) {
        // Beams overlap only on the minor axis. Where either rect lies along the direction is
        // checked after.
        final boolean rect1InSrcBeam = beamsOverlap(direction, source, rect1);
        final boolean rect2InSrcBeam = beamsOverlap(direction, source, rect2);

        // if rect1 isn't exclusively in the src beam, it doesn't win
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false;
        }

        // we know rect1 is in the beam, and rect2 is not

        // if rect1 is to the direction of, and rect2 is not, rect1 wins.
        // for example, for direction left, if rect1 is to the left of the source
        // and rect2 is below, then we always prefer the in beam rect1, since rect2
        // could be reached by going down.
        if (!isToDirectionOf(direction, source, rect2)) {
            // rect1 is in the beam and rect2 is out of the beam and not ahead, so rect2 is
            // reachable by another direction.
            return true;
        }

        // for horizontal directions, being exclusively in beam always wins
        if ((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            return true;
        }

        // for vertical directions, beams only beat up to a point:
        // now, as long as rect2 isn't completely closer, rect1 wins
        // e.g for direction down, completely closer means for rect2's top
        // edge to be closer to the source's top edge than rect1's bottom edge.
        return majorAxisDistance(direction, source, rect1)
                < majorAxisDistanceToFarEdge(direction, source, rect2);
    }

    /**
     * Does the beam of rect1 intersect the beam of rect2 in the direction of
     * motion?
     *
     * @param direction The direction of motion.
     * @param rect1     The first rectangle.
     * @param rect2     The second rectangle.
     * @return Whether the beams overlap.
     */
    /* package */boolean beamsOverlap(int direction, Rect rect1, Rect rect2) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // fall-through
            case View.FOCUS_RIGHT:
                // The inequalities are strict, so rects that only share an edge do not overlap.
                // For example, top 0 to bottom 100 against top 100 gives false.
                return (rect2.bottom > rect1.top) && (rect2.top < rect1.bottom);
            case View.FOCUS_UP:
                // fall-through
            case View.FOCUS_DOWN:
                return (rect2.right > rect1.left) && (rect2.left < rect1.right);
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }
    }

    /**
     * Base view may test first rectangle if it's a candidate for search.
     *
     * @param direction The direction of movement.
     * @param srcRect   The source rectangle.
     * @param rect1     The first rectangle, may be candidate.
     * @return Whether rect1 is a candidate or not.
     */
    /* package */boolean isCandidate(Rect srcRect, Rect rect1, int direction) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // The rect's leading edge must lie strictly beyond the source's. Partial overlap
                // with the source is allowed.
                return (srcRect.right > rect1.right || srcRect.left >= rect1.right)
                        && srcRect.left > rect1.left;
            case View.FOCUS_RIGHT:
                return (srcRect.left < rect1.left || srcRect.right <= rect1.left)
                        && srcRect.right < rect1.right;
            case View.FOCUS_UP:
                return (srcRect.bottom > rect1.bottom || srcRect.top >= rect1.bottom)
                        && srcRect.top > rect1.top;
            case View.FOCUS_DOWN:
                return (srcRect.top < rect1.top || srcRect.bottom <= rect1.top)
                        && srcRect.bottom < rect1.bottom;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Find the distance on the major axis w.r.t. the direction.
     *
     * @param dir       The direction.
     * @param source    The source rect.
     * @param dest      The destination rect.
     * @return -ve if best candidate is to the left / above source in absolute
     * coords, +ve if it is to the right / below.
     */
    /* package */static int majorAxisDistance(int dir, Rect source, Rect dest) {
        // Clamped to 0, so a rect that overlaps the source on the major axis counts as touching.
        return Math.max(0, majorAxisDistanceRaw(dir, source, dest));
    }

    /* package */ static int majorAxisDistanceRaw(int dir, Rect source, Rect dest) {
        switch (dir) {
            case View.FOCUS_LEFT:
                return source.left - dest.right;
            case View.FOCUS_RIGHT:
                return dest.left - source.right;
            case View.FOCUS_UP:
                return source.top - dest.bottom;
            case View.FOCUS_DOWN:
                return dest.top - source.bottom;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Find the distance to the nearest far edge on the major axis w.r.t
     * the direction.
     *
     * @param dir       The direction.
     * @param source    The source rect.
     * @param dest      The destination rect.
     * @return The distance.
     */
    /* package */static int majorAxisDistanceToFarEdge(int dir, Rect source, Rect dest) {
        // Clamped to at least 1, so it stays positive. beamBeats compares it with a distance that
        // can be 0.
        return Math.max(1, majorAxisDistanceToFarEdgeRaw(dir, source, dest));
    }

    /* package */static int majorAxisDistanceToFarEdgeRaw(int dir, Rect source, Rect dest) {
        switch (dir) {
            case View.FOCUS_LEFT:
                return source.left - dest.left;
            case View.FOCUS_RIGHT:
                return dest.right - source.right;
            case View.FOCUS_UP:
                return source.top - dest.top;
            case View.FOCUS_DOWN:
                return dest.bottom - source.bottom;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Find the distance on the minor axis w.r.t the direction to the nearest
     * edge of the destination rectangle.
     *
     * @param dir       The direction.
     * @param source    The source rect.
     * @param dest      The destination rect.
     * @return The distance.
     */
    /* package */static int minorAxisDistance(int dir, Rect source, Rect dest) {
        // Uses integer centres. For example, top 0 with height 41 has centre 20.
        switch (dir) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // the distance between the center verticals
                return Math.abs(
                        (source.top + source.height() / 2) - (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                // the distance between the center horizontals
                return Math.abs(
                        (source.left + source.width() / 2) - (dest.left + dest.width() / 2));
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Indicates whether the destination lies in the specified direction of the source rectangle.
     *
     * @param dir    The direction.
     * @param source The source rect.
     * @param dest   The destination rect.
     * @return True if source lies in dest based on dir.
     */
    /* package */ boolean isToDirectionOf(int dir, Rect source, Rect dest) {
        // The comparisons are inclusive, so a rect that touches the source edge counts as lying in
        // that direction.
        switch (dir) {
            case View.FOCUS_LEFT:
                return source.left >= dest.right;
            case View.FOCUS_RIGHT:
                return source.right <= dest.left;
            case View.FOCUS_UP:
                return source.top >= dest.bottom;
            case View.FOCUS_DOWN:
                return source.bottom <= dest.top;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Gets the weighted distance.
     *
     * @param majorAxisDistance The order of the distances on the major axis.
     * @param minorAxisDistance The distances by minor ais.
     * @return The weighted distance.
     */
    /* package */long getWeightedDistanceFor(long majorAxisDistance, long minorAxisDistance) {
        // Major distance weighs 13 times more. For example, major 10 with minor 0 gives 1300,
        // while major 0 with minor 30 gives 900 and wins. Long math keeps squared int distances
        // from overflowing.
        return 13 * majorAxisDistance * majorAxisDistance
                + minorAxisDistance * minorAxisDistance;
    }
}
