/*
 * Decides how player component views may stack on screen and which layer number each view type
 * gets. getAddViewStrategy uses the type of the view already shown to pick a ViewAddStrategy from
 * a static table. That strategy then maps the new view's type to REFUSE, REMOVE_EXISTING or
 * KEEP_BOTH. getViewLayer maps a view's type through two switch methods to a layer number, with
 * 200 for any type neither lists. The two lookups are independent, and the strategy classes hold
 * no fields, so the table shared by every instance carries no per-call state.
 */
package com.ju.vod.view;

import android.util.SparseArray;

import com.ju.lib.utils.log.LogUtil;

/**
 * <p/>
 * 详情页 View 添加时会用到的策略，注意：新添加 View 时需
 * 要添加其对应的策略以及其层级
 */
public class DetailViewPolicy implements IViewManagerPolicy {
    /**
     * Log tag; in this class it is read only by VideoAheadStrategy's debug log.
     */
    private static final String TAG = "DetailViewPolicy";

    /**
     * Keyed by the type of the view already on screen, not the new one. It is static, so it is
     * filled once when the class loads and shared by all policy instances.
     */
    private static final SparseArray<ViewAddStrategy> mStrategies = new SparseArray<>();

    // 按已存在 View 的类型注册对应的添加策略
    static {
        // SparseArray.append adds at the end when the key exceeds the last one and otherwise falls
        // back to a sorted insert, so this unsorted order still gives a table sorted by key. A
        // repeated key would replace the earlier entry. Types 2, 8 and 26 get no entry.
        mStrategies.append(24, new TencentZestStrategy());
        mStrategies.append(25, new FrameBeautyStrategy());
        mStrategies.append(1, new BufferViewAddStrategy());
        mStrategies.append(3, new PosterViewAddStrategy());
        mStrategies.append(4, new PlayerSeekBarAddStrategy());
        mStrategies.append(5, new BottomDialogAddStrategy());
        mStrategies.append(27, new PopupVideoViewAddStrategy());
        mStrategies.append(9, new ErrorAddStrategy());
        mStrategies.append(10, new PlayerVIPTipsAddStrategy());
        mStrategies.append(22, new PlayerMidAdTipsAddStrategy());
        mStrategies.append(6, new PlayerPauseViewAddStrategy());
        mStrategies.append(7, new NextTipViewAddStrategy());
        mStrategies.append(11, new LoadingViewAddStrategy());
        mStrategies.append(12, new TitleViewAddStrategy());
        mStrategies.append(13, new AccountRestrictAddStrategy());
        mStrategies.append(14, new AccountRestrictTipsAddStrategy());
        mStrategies.append(15, new BroadcastStrategy());
        mStrategies.append(18, new PlayerBDTipsAddStrategy());
        // Types 17, 19, 20 and 28 each get their own KeepBothStrategy instance, so any of them as
        // the existing view lets every new view in.
        mStrategies.append(17, new KeepBothStrategy());
        mStrategies.append(19, new KeepBothStrategy());
        mStrategies.append(20, new KeepBothStrategy());
        mStrategies.append(21, new ValidityDataStrategy());
        mStrategies.append(23, new ResolutionImageTipStrategy());
        mStrategies.append(28, new KeepBothStrategy());
        mStrategies.append(29, new FitnessStrategy());
        mStrategies.append(16, new FollowAdStrategy());
        mStrategies.append(30, new VideoAheadStrategy());
        mStrategies.append(31, new BigScreenModeStrategy());

    }

    /**
     * curView must be non-null, because getViewType is called on it without a check. The new
     * view's type is read only inside the chosen strategy. Results are not symmetric: existing
     * type 1 with new type 5 is refused by BufferViewAddStrategy, while existing type 5 with new
     * type 1 removes the existing view in BottomDialogAddStrategy.
     */
    @Override
    public AddViewStrategy getAddViewStrategy(IPlayerComponentView newView, IPlayerComponentView curView, boolean isInFullMode) {
        // 由已存在 View 的类型决定使用的策略
        int curViewType = curView.getViewType();

        ViewAddStrategy strategy = mStrategies.get(curViewType);
        if (strategy != null) {
            return strategy.onViewAdd(newView);
        }

        // An existing view whose type has no table entry (2, 8, 26 or anything outside the
        // registered keys) is replaced by the new view, whatever the new type is.
        return AddViewStrategy.REMOVE_EXISTING;
    }

    @Override
    public int getViewLayer(IPlayerComponentView playerComponentView) {
        // A null view gets layer 0, lower than the 200 every unknown type receives.
        if (playerComponentView == null) {
            return 0;
        }
        return getType(playerComponentView);
    }


    // 按 View 类型返回层级
    private int getType(IPlayerComponentView playerComponentView) {
        int newViewType = playerComponentView.getViewType();
        // Layer numbers are not unique across both switches: 24 and 31 both give 302, and 10 and
        // 18 both give 270. Views of those pairs therefore share a layer number.
        switch (newViewType) {
            case 1:
                return 300;
            case 3:
                return 305;
            case 9:
                return 400;
            case 26:
                return 271;
            case 10:
                return 270;
            case 5:
                return 280;
            case 11:
                return 299;
            case 12:
                return 263;
            case 13:
                return 450;
            case 14:
                return 275;
            case 24:
                return 302;

            case 21:
                return 430;
            case 20:
                return 420;

            case 22:
                return 269;

            case 4:
                return 260;

        }
        // Types not matched above go to the int overload. This is overload resolution to the
        // private getViewLayer(int), not a recursive call to getViewLayer(IPlayerComponentView).
        // For example, type 19 matches no case here and gets 1000 there, while type 2 matches
        // neither switch and gets 200.
        return getViewLayer(newViewType);
    }

    /**
     * This is the second half of the type-to-layer table. The default label is written first, but
     * in a Java switch it applies only when no case matches, so the label order does not change
     * any result.
     */
    private int getViewLayer(int newViewType) {
        switch (newViewType) {
            default:
                return 200;
            case 19:
                return 1000;
            case 7:
                return 266;
            case 6:
                return 265;
            case 29:
                return 201;
            case 25:
                return 303;
            case 28:
                return 220;
            case 27:
                return 501;
            case 15:
                return 500;
            case 16:
                return 502;

            case 17:
                return 505;
            case 31:
                return 302;
            case 30:
                return 401;
            case 18:
                return 270;
        }
    }


    /**
     * Each subclass answers for one existing-view type and reads only the new view's type.
     * Subclasses that call getViewType need a non-null newView.
     */
    abstract static class ViewAddStrategy {
        abstract AddViewStrategy onViewAdd(IPlayerComponentView newView);
    }

    /**
     * Used when the existing view is type 1. New types 5, 6 and 11 are refused, and 9, 3, 13, 25,
     * 30 and 31 replace it. Everything else, including another type 1, is shown alongside. For
     * example, new type 7 matches neither list and returns KEEP_BOTH.
     */
    private static class BufferViewAddStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            if (newView.getViewType() == 5
                    || newViewType == 6
                    || newViewType == 11) {
                return AddViewStrategy.REFUSE;
            } else if (newViewType == 9
                    || newViewType == 3
                    || newViewType == 13
                    || newViewType == 25
                    || newViewType == 30
                    || newViewType == 31) {
                return AddViewStrategy.REMOVE_EXISTING;
            }
            return AddViewStrategy.KEEP_BOTH;
        }
    }

    /**
     * Used for existing type 6. result starts at REFUSE and is only upgraded, so a type in neither
     * helper, such as 11, stays refused.
     */
    private static class PlayerPauseViewAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();

            AddViewStrategy result = AddViewStrategy.REFUSE;

            // needKeepBoth is tested before needRemoveExist. The two lists share no type, so
            // swapping them would not change any result.
            if (needKeepBoth(newViewType)) {
                result = AddViewStrategy.KEEP_BOTH;
            } else if (needRemoveExist(newViewType)) {
                result = AddViewStrategy.REMOVE_EXISTING;
            }

            return result;
        }

        private boolean needKeepBoth(int newViewType) {
            return newViewType == 4
                    || newViewType == 5
                    || newViewType == 7
                    || newViewType == 12
                    || newViewType == 28
                    || newViewType == 15
                    || newViewType == 16
                    || newViewType == 17
                    || newViewType == 18
                    || newViewType == 19
                    || newViewType == 23
                    || newViewType == 24
                    || newViewType == 25;
        }

        private boolean needRemoveExist(int newViewType) {
            return newViewType == 1
                    || newViewType == 3
                    || newViewType == 9
                    || newViewType == 13;
        }
    }

    /**
     * Used for existing type 7. Unlisted new types, such as 11 or 13, keep the REFUSE default.
     */
    private static class NextTipViewAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy result = AddViewStrategy.REFUSE;
            // Order matters here. Types 15 and 16 appear in both isKeepBoth and isRemoveExisting,
            // and because isKeepBoth is tested first they yield KEEP_BOTH. Swapping the checks
            // would make them replace the existing view.
            if (isKeepBoth(newViewType)) {
                result = AddViewStrategy.KEEP_BOTH;
            } else if (isRemoveExisting(newViewType)) {
                result = AddViewStrategy.REMOVE_EXISTING;
            }

            return result;
        }

        private boolean isKeepBoth(int newViewType) {
            return newViewType == 1
                    || newViewType == 6
                    || newViewType == 10
                    || newViewType == 26
                    || newViewType == 22
                    || newViewType == 12
                    || newViewType == 15
                    || newViewType == 17
                    || newViewType == 23
                    || newViewType == 24
                    || newViewType == 25
                    || newViewType == 28
                    || newViewType == 16 || newViewType == 31;
        }

        private boolean isRemoveExisting(int newViewType) {
            return newViewType == 5
                    || newViewType == 3
                    || newViewType == 4
                    || newViewType == 9
                    || newViewType == 15
                    || newViewType == 16;
        }

    }

    /**
     * Used for existing type 9. Only 13 or 30 displace it, and 20 and 21 may sit with it. All
     * other types, including another 9, are refused.
     */
    private static class ErrorAddStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            if (newViewType == 13
                    || newViewType == 30) {
                return AddViewStrategy.REMOVE_EXISTING;
            } else if (newViewType == 20) {
                return AddViewStrategy.KEEP_BOTH;
            } else if (newViewType == 21) {
                return AddViewStrategy.KEEP_BOTH;
            } else {
                return AddViewStrategy.REFUSE;
            }
        }
    }

    /**
     * Used for existing type 4. The default is REFUSE, so unlisted types such as 7 or 11 are not
     * shown. For example, new type 10 falls in the second list and replaces the existing view.
     */
    private static class PlayerSeekBarAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.REFUSE;
            if (newViewType == 1
                    || newViewType == 17
                    || newViewType == 6
                    || newViewType == 12
                    || newViewType == 28
                    || newViewType == 29) {
                strategy = AddViewStrategy.KEEP_BOTH;
            } else if (newViewType == 3
                    || newViewType == 31
                    || newViewType == 5
                    || newViewType == 9
                    || newViewType == 10
                    || newViewType == 13
                    || newViewType == 24
                    || newViewType == 25
                    ) {
                strategy = AddViewStrategy.REMOVE_EXISTING;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 3. Type 9 returns REMOVE_EXISTING at once, and the listed types keep
     * both. All others, such as 1 or 5, are refused.
     */
    private static class PosterViewAddStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.REFUSE;
            if (newViewType == 9) {
                return AddViewStrategy.REMOVE_EXISTING;
            } else if (
                    newViewType == 13
                            || newViewType == 22
                            || newViewType == 29
                            || newViewType == 31
                            || newViewType == 24
                            || newViewType == 25
                            || newViewType == 10
                            || newViewType == 11) {
                strategy = AddViewStrategy.KEEP_BOTH;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 5. The decision runs through three tiers: onViewAdd, then onViewAdd2,
     * then otherBottomDialogStrategy. Each tier settles its own list and hands the rest on, and
     * the last one returns REFUSE for whatever remains.
     */
    private static class BottomDialogAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.REFUSE;
            if (newViewType == 1
                    || newViewType == 13
                    || newViewType == 31
                    || newViewType == 3
                    || newViewType == 4
                    || newViewType == 9
                    || newViewType == 10) {
                return AddViewStrategy.REMOVE_EXISTING;
            } else {
                // strategy is still REFUSE at this point and is passed on as the fallback. For
                // example, new type 28 misses the first list and onViewAdd2's list, then
                // otherBottomDialogStrategy returns KEEP_BOTH. New type 7 misses all three and is
                // refused.
                strategy = onViewAdd2(newViewType, strategy);
            }
            return strategy;
        }

        AddViewStrategy onViewAdd2(int newViewType, AddViewStrategy strategy) {
            // A null strategy argument short-circuits to REFUSE before the type is examined.
            if (strategy == null) {
                return AddViewStrategy.REFUSE;
            }
            if (newViewType == 6
                    || newViewType == 12
                    || newViewType == 19
                    || newViewType == 22
                    || newViewType == 23
                    || newViewType == 24
                    || newViewType == 25
                    || newViewType == 26) {
                return AddViewStrategy.KEEP_BOTH;
            } else {
                strategy = otherBottomDialogStrategy(newViewType);
            }
            return strategy;
        }

        private AddViewStrategy otherBottomDialogStrategy(int newViewType) {
            AddViewStrategy strategy = AddViewStrategy.REFUSE;
            if ((newViewType == 28) || newViewType == 29) {
                strategy = AddViewStrategy.KEEP_BOTH;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 27. Only type 7 coexists with it, and the eleven types in
     * needRemoveExist replace it. Others, such as 1 or 3, are refused.
     */
    private static class PopupVideoViewAddStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy result = AddViewStrategy.REFUSE;
            if (needKeepBoth(newViewType)) {
                result = AddViewStrategy.KEEP_BOTH;
            } else if (needRemoveExist(newViewType)) {
                result = AddViewStrategy.REMOVE_EXISTING;
            }

            return result;
        }

        private boolean needKeepBoth(int newViewType) {
            return newViewType == 7;
        }

        private boolean needRemoveExist(int newViewType) {
            return
                    newViewType == 4
                            || newViewType == 5
                            || newViewType == 6
                            || newViewType == 9
                            || newViewType == 10
                            || newViewType == 18
                            || newViewType == 22
                            || newViewType == 26
                            || newViewType == 14
                            || newViewType == 15
                            || newViewType == 16;


        }
    }

    /**
     * Used for existing type 10. Unlike the strategies above, any unlisted new type falls to
     * KEEP_BOTH.
     */
    private static class PlayerVIPTipsAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy result = AddViewStrategy.REFUSE;

            if (viewType == 4
                    || viewType == 5
                    || viewType == 9
                    || viewType == 11
                    || viewType == 27
                    || viewType == 18) {
                // This assigns the value result already holds. The branch exists so these types
                // skip the later checks and get neither REMOVE_EXISTING nor the KEEP_BOTH
                // fallback.
                result = AddViewStrategy.REFUSE;
            } else if (viewType == 14
                    || viewType == 26) {
                result = AddViewStrategy.REMOVE_EXISTING;
            } else {
                result = AddViewStrategy.KEEP_BOTH;
            }

            return result;
        }
    }

    /**
     * Used for existing type 13. Every new view is refused without its type being read.
     */
    private static class AccountRestrictAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            return AddViewStrategy.REFUSE;
        }
    }

    /**
     * Used for existing type 14. The first list is refused, and 9, 5 and 4 replace it. Everything
     * else, such as 12 or 1, is kept alongside.
     */
    private static class AccountRestrictTipsAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy result = AddViewStrategy.REFUSE;

            if (viewType == 10
                    || viewType == 26
                    || viewType == 22 || viewType == 3 || viewType == 18
                    || viewType == 27
                    || viewType == 16) {
                // This branch keeps the listed types out of the KEEP_BOTH fallback at the end.
                // Dropping it would let them coexist.
                result = AddViewStrategy.REFUSE;
            } else if (viewType == 9 || viewType == 5 || viewType == 4) {
                result = AddViewStrategy.REMOVE_EXISTING;
            } else {
                result = AddViewStrategy.KEEP_BOTH;
            }

            return result;
        }
    }

    /**
     * Used for existing type 22. Removal is tested before refusal; the lists do not overlap, and
     * unlisted types such as 1 fall to KEEP_BOTH.
     */
    private static class PlayerMidAdTipsAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();

            AddViewStrategy result = AddViewStrategy.REFUSE;
            if (newViewType == 4
                    || newViewType == 14
                    || newViewType == 10) {
                result = AddViewStrategy.REMOVE_EXISTING;
            } else if (newViewType == 18
                    || newViewType == 26
                    || newViewType == 9
                    || newViewType == 11) {
                result = AddViewStrategy.REFUSE;
            } else {
                result = AddViewStrategy.KEEP_BOTH;
            }
            return result;
        }
    }

    /**
     * Used for existing type 18. result starts at KEEP_BOTH, so only the nine listed types replace
     * it and only 16 or 27 are refused.
     */
    private static class PlayerBDTipsAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();

            AddViewStrategy result = AddViewStrategy.KEEP_BOTH;
            if (newViewType == 4
                    || newViewType == 5
                    || newViewType == 9
                    || newViewType == 10
                    || newViewType == 22
                    || newViewType == 26
                    || newViewType == 12
                    || newViewType == 13
                    || newViewType == 14) {
                result = AddViewStrategy.REMOVE_EXISTING;
            } else if (newViewType == 16 || newViewType == 27) {
                result = AddViewStrategy.REFUSE;
            }
            return result;
        }
    }

    /**
     * Used for existing type 11. The new view replaces it by default, except 3 and 29, which are
     * shown with it. For example, new type 1 yields REMOVE_EXISTING.
     */
    private static class LoadingViewAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.REMOVE_EXISTING;
            if (newViewType == 3 || newViewType == 29) {
                strategy = AddViewStrategy.KEEP_BOTH;
            }
            return strategy;
        }
    }

    /**
     * This is the shared behaviour for existing types 17, 19, 20 and 28. It never reads newView.
     */
    private static class KeepBothStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            return AddViewStrategy.KEEP_BOTH;
        }
    }

    /**
     * Used for existing type 23. Only a new type 4 replaces it; all other types coexist.
     */
    private static class ResolutionImageTipStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (newViewType == 4) {
                strategy = AddViewStrategy.REMOVE_EXISTING;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 12. It behaves the same as KeepBothStrategy and never reads newView.
     */
    private static class TitleViewAddStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            return AddViewStrategy.KEEP_BOTH;
        }
    }

    /**
     * Used for existing type 21. Only a new type 20 is refused. The reverse pairing, existing 20
     * with new 21, goes through KeepBothStrategy and is allowed.
     */
    private static class ValidityDataStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int newViewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (newViewType == 20) {
                strategy = AddViewStrategy.REFUSE;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 15. New types 4, 5, 6, 7 and 27 are refused; all others coexist.
     */
    private static class BroadcastStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (viewType == 4 || viewType == 5
                    || viewType == 6
                    || viewType == 7
                    || viewType == 27) {
                strategy = AddViewStrategy.REFUSE;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 25. It refuses new types 1, 4 and 29 and keeps any other type
     * alongside.
     */
    private static class FrameBeautyStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (viewType == 1
                    || viewType == 4
                    || viewType == 29) {
                strategy = AddViewStrategy.REFUSE;
            }
            return strategy;
        }
    }


    /**
     * Used for existing type 24. It refuses new types 1 and 29 and keeps any other type alongside.
     */
    private static class TencentZestStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (viewType == 1
                    || viewType == 29) {
                strategy = AddViewStrategy.REFUSE;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 29. The five listed types replace it, and everything else coexists.
     */
    private static class FitnessStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (viewType == 9
                    || viewType == 13
                    || viewType == 31
                    || viewType == 24
                    || viewType == 25
                    ) {
                strategy = AddViewStrategy.REMOVE_EXISTING;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 31. New types 4 and 5 are refused; all others coexist.
     */
    private static class BigScreenModeStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (viewType == 5
                    || viewType == 4) {
                strategy = AddViewStrategy.REFUSE;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 16. The nine listed types are refused, and any other new type is
     * shown with it.
     */
    private static class FollowAdStrategy extends ViewAddStrategy {

        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            int viewType = newView.getViewType();
            AddViewStrategy strategy = AddViewStrategy.KEEP_BOTH;
            if (viewType == 4
                    || viewType == 5
                    || viewType == 6
                    || viewType == 7
                    || viewType == 14
                    || viewType == 15
                    || viewType == 18
                    || viewType == 22
                    || viewType == 27) {
                strategy = AddViewStrategy.REFUSE;
            }
            return strategy;
        }
    }

    /**
     * Used for existing type 30. The new view is written to the debug log, then refused whatever
     * its type.
     */
    private static class VideoAheadStrategy extends ViewAddStrategy {
        @Override
        AddViewStrategy onViewAdd(IPlayerComponentView newView) {
            LogUtil.d(TAG, "VideoAheadStrategy|onViewAdd", newView);
            return AddViewStrategy.REFUSE;
        }
    }
}
