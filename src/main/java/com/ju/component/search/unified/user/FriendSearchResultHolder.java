/*
 * Binds one searched or recommended user card: avatar, tag icon or label, highlighted nickname,
 * follower count and a follow badge. It also handles click, focus and the menu key. updateViewImpl
 * copies the follow state and count from the entity into holder fields. handleKeyMenu asks the
 * activity's friend presenter to follow or unfollow based on that state. updateFollowTag applies a
 * new status, adjusts the count and writes both back into the same entity. A click opens the
 * user's detail page and reports the search; focus switches the texts to marquee scrolling.
 */
package com.ju.component.search.unified.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.imp.R;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.widget.FocusTextAnimView;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.uilib.widget.ToastHelper;

public class FriendSearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "FriendSearchResultHolder";
    private final ImageView mFollowedTag;
    private final ImageView mUserImage;
    private final ImageView mTagImage;
    private final ImageView mUserSymbol;
    private final TextView mUserLabelName;
    private final TextView mNiceName;
    private final TextView mFollowerCountView;
    private final Context mContext;
    /**
     * Whether the card's user counts as followed; it chooses between follow and cancel in
     * handleKeyMenu.
     */
    private boolean mFollow;
    /**
     * The card's own follower count. It is seeded on bind and moved by one per follow change in
     * updateFollowTag.
     */
    private int mFollowerCount;
    private boolean mIsOtherFollowMe = false;

    private FriendSearchResultViewEntity mFriendSearchResultViewEntity;

    public FriendSearchResultHolder(View itemView) {
        super(itemView);
        mFollowedTag = itemView.findViewById(R.id.followed_tag);
        mUserImage = itemView.findViewById(R.id.user_icon);
        mTagImage = itemView.findViewById(R.id.user_tag);
        mUserSymbol = itemView.findViewById(R.id.attention_bigv_iv);
        mUserLabelName = itemView.findViewById(R.id.user_label_name);
        mNiceName = itemView.findViewById(R.id.nick_name);
        mFollowerCountView = itemView.findViewById(R.id.follower_count);
        mContext = itemView.getContext();
        // The holder is the click and focus listener for the whole card root.
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    protected void updateViewImpl(final FriendSearchResultViewEntity friendSearchResultViewEntity) {
        // The old entity is kept only for the check further down that decides whether
        // mIsOtherFollowMe survives this bind.
        FriendSearchResultViewEntity previousEntity = mFriendSearchResultViewEntity;
        mFriendSearchResultViewEntity = friendSearchResultViewEntity;
        // A null entity still replaces the stored one, so later clicks, focus changes and menu
        // presses return early.
        if (friendSearchResultViewEntity == null) {
            LogUtil.i(TAG, "updateViewImpl friendSearchResultViewEntity is null");
            return;
        }

        mFollowerCount = friendSearchResultViewEntity.getFollowerCount();

        // followStat is 0 for not followed, 1 for followed and 2 for mutual. Stat 2 is remembered
        // for the same user so that a later follow is stored as 2 again; another user clears it.
        if (friendSearchResultViewEntity.getFollowStat() == 2) {
            mIsOtherFollowMe = true;
        } else if (friendSearchResultViewEntity != previousEntity) {
            mIsOtherFollowMe = false;
        }

        // Any non-zero state, 1 or 2, shows the badge and marks the user as followed.
        if (friendSearchResultViewEntity.getFollowStat() != 0) {
            mFollowedTag.setVisibility(View.VISIBLE);
            mFollow = true;
        } else {
            mFollowedTag.setVisibility(View.INVISIBLE);
            mFollow = false;
        }

        // The avatar is center-cropped and then clipped to a circle, with a circular placeholder
        // while it loads.
        GlideUtils.loadImageView(mContext, friendSearchResultViewEntity.getProfileUrl(),
                R.drawable.loading_default_circle, mUserImage,
                new ITransformation[]{new ICenterCrop(mContext), new CircleTransform(mContext)});

        // The tag icon takes precedence: when an icon URL exists the text label is hidden.
        // Otherwise the icon slot goes INVISIBLE, keeping its space, and the label shows only when
        // tag text exists.
        if (!TextUtils.isEmpty(friendSearchResultViewEntity.getBigVTagIcon())) {
            mTagImage.setVisibility(View.VISIBLE);
            mUserLabelName.setVisibility(View.GONE);
            GlideUtils.loadImageView(mContext, friendSearchResultViewEntity.getBigVTagIcon(),
                    R.drawable.search_cmp_search_user_tag_default, mTagImage, new ITransformation[0]);

        } else {
            mTagImage.setVisibility(View.INVISIBLE);
            String bigVTagText = friendSearchResultViewEntity.getBigVTagText();
            if (TextUtils.isEmpty(bigVTagText)) {
                mUserLabelName.setVisibility(View.GONE);
            } else {
                mUserLabelName.setVisibility(View.VISIBLE);
                mUserLabelName.setText(bigVTagText);
            }
        }
        // The raw nickname, which may carry <start> and </start> markers, goes to
        // Utils.highlightTitle; onClick strips those markers before navigating.
        mNiceName.setText(Utils.highlightTitle(friendSearchResultViewEntity.getNickName()));
        mFollowerCountView.setText(UtilTools.countToStr(friendSearchResultViewEntity.getFollowerCount()) +
                mContext.getResources().getString(R.string.search_cmp_follower_count_title));
        // getUserSymbolIcon returns 0 when the user is neither provider "1" nor isBigV 1, and
        // resource 0 leaves the symbol view without an image.
        mUserSymbol.setImageResource(friendSearchResultViewEntity.getUserSymbolIcon());
    }

    /**
     * Applies a new follow status. The count change is judged against the entity's old state: 0 to
     * 1 adds one (99 becomes 100), 1 or 2 to 0 subtracts one, and other changes leave it. There is
     * no null check here, so a non-null entity must have been bound before this is called.
     */
    public void updateFollowTag(int followStat) {
        mFollowedTag.setVisibility(followStat >
                0 ?
                View.VISIBLE : View.INVISIBLE);

        if (mFriendSearchResultViewEntity.getFollowStat() == 0 &&
                followStat > 0) {//增加关注人数
            mFollowerCount++;
        } else if (mFriendSearchResultViewEntity.getFollowStat() > 0 &&
                followStat == 0) {//取消关注减少人数
            mFollowerCount--;
        }
        mFollowerCountView.setText(UtilTools.countToStr(mFollowerCount) + mContext.getResources().getString(R.string.search_cmp_follower_count_title));
        mFollow = followStat > 0;

        // A follow reported as 1 is stored as 2 when this user was seen following back. This keeps
        // the mutual state through an unfollow and refollow on the same card.
        if (followStat == 1 && mIsOtherFollowMe) {
            followStat = 2;
        }

        // Written back so that a later rebind of this entity shows the new count and state.
        mFriendSearchResultViewEntity.setFollowerCount(mFollowerCount);
        mFriendSearchResultViewEntity.setFollowStat(followStat);

        if (mFriendSearchResultViewEntity.getFollowStat() == 2) {
            mIsOtherFollowMe = true;
        }
    }


    @Override
    public void onClick(View v) {
        if (mFriendSearchResultViewEntity == null) {
            return;
        }
        // Focus moves to the clicked card first, which also runs the marquee handling in
        // onFocusChange.
        v.requestFocus();
        // While offline, a click goes to the activity's no-network handling and neither navigates
        // nor reports.
        if (!NetworkUtil.isNetConnect(v.getContext())) {
            if (mContext instanceof UnifiedSearchActivity) {
                ((UnifiedSearchActivity) v.getContext()).onNoNetWorkClick();
            } else {
                LogUtil.i(TAG, "onClick context error ", mContext);
            }
            return;
        }

        String nickName = mFriendSearchResultViewEntity.getNickName();
        String original = mFriendSearchResultViewEntity.getOriginal();
        // Navigation needs a nickname; with an empty one the jump is skipped but the click is
        // still reported.
        if (!TextUtils.isEmpty(nickName)) {
            // Removes the highlight markers so the detail page gets the plain name.
            nickName = nickName.replace("<start>", "").replace("</start>", "");
            SocialJump.getInstance().jumpToPersonalDetail(v.getContext(),
                    mFriendSearchResultViewEntity.getCustomerId(), nickName, mFriendSearchResultViewEntity.getProfileUrl(),
                    mFriendSearchResultViewEntity.getFollowStat(), mFriendSearchResultViewEntity.getProvider(), original);
        }

        // The reported input is empty when the context is not the search activity, and "-1" when
        // the activity's input is empty.
        String input = "";
        if (mContext instanceof UnifiedSearchActivity) {
            input = ((UnifiedSearchActivity) v.getContext()).getInput();
            if (TextUtils.isEmpty(input)) {
                input = "-1";
            }
        }
        SearchReportUtils.reportFollowUserSearchChange(mContext, "关注点击", input, original);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes are ignored when the context is not an Activity or the activity is
        // finishing.
        if (v.getContext() instanceof Activity) {
            if (((Activity) v.getContext()).isFinishing()) {
                return;
            }
        } else {
            return;
        }
        if (mFriendSearchResultViewEntity == null) {
            return;
        }
        // Focused text scrolls as a marquee, with -1 meaning repeat forever; unfocused text ends
        // with an ellipsis. A marquee only runs on a selected TextView, hence the setSelected
        // calls.
        mNiceName.setEllipsize(hasFocus ? TruncateAt.MARQUEE : TruncateAt.END);
        if (hasFocus) {
            mNiceName.setMarqueeRepeatLimit(-1);
        }
        mNiceName.setSelected(hasFocus);
        mFollowerCountView.setEllipsize(hasFocus ? TruncateAt.MARQUEE : TruncateAt.END);
        if (hasFocus) {
            mFollowerCountView.setMarqueeRepeatLimit(-1);
        }
        mFollowerCountView.setSelected(hasFocus);
        // When the card root is itself a TextView it gets the same marquee switch, and a
        // FocusTextAnimView also runs its focus animation helper.
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setEllipsize(hasFocus ? TruncateAt.MARQUEE : TruncateAt.END);
            if (hasFocus) {
                tv.setMarqueeRepeatLimit(-1);
            }
            tv.setSelected(hasFocus);
            if (v instanceof FocusTextAnimView) {
                ((FocusTextAnimView) v).getmHelper().onFocusChanged(tv, hasFocus, -1, null);
            }
        }
    }

    /**
     * The menu key toggles following for the card's user. For the user's own account, or for a
     * provider "1" user while that service is offline, it only shows a toast for 2000 ms.
     * Otherwise the presenter gets a follow request when mFollow is false and a cancel request
     * when it is true. The request carries the id as a string and the recommend flag.
     */
    public void handleKeyMenu() {
        if (mFriendSearchResultViewEntity == null) {
            LogUtil.i(TAG, "handleKeyMenu mFriendSearchResultViewEntity is null");
            return;
        }
        final long customerId = mFriendSearchResultViewEntity.getCustomerId();

        // The customer id is turned into a string and compared with the logged-in account's id, so
        // a match means the card shows the user's own account.
        if (TextUtils.equals(String.valueOf(customerId), SearchApiImp.getsAccountApi().getCustomerId())) {
            ToastHelper.makeText(itemView.getContext(), mContext.getString(R.string.search_cmp_unified_search_cannot_follow_myself), 2000).show();
        } else if (TextUtils.equals(mFriendSearchResultViewEntity.getProvider(), "1")
                && SearchApiImp.getPlatService(ICommonSceneParamService.class).isWBlogOffline()) {
            ToastHelper.makeText(itemView.getContext(), mContext.getString(R.string.search_cmp_follow_wblog_user_offline),
                    2000).show();
        } else {
            if (mContext instanceof UnifiedSearchActivity) {
                if (((UnifiedSearchActivity) mContext).getFriendSearchPresenter() != null) {
                    if (!mFollow) {
                        ((UnifiedSearchActivity) mContext).getFriendSearchPresenter().requestFriendFollow("" + customerId,
                                mFriendSearchResultViewEntity.isRecommendData());
                    } else {
                        ((UnifiedSearchActivity) mContext).getFriendSearchPresenter().requestFriendCancelFollow("" + customerId,
                                mFriendSearchResultViewEntity.isRecommendData());
                    }
                } else {
                    LogUtil.i(TAG, "handleKeyMenu getFriendSearchPresenter is null");
                }
            } else {
                LogUtil.i(TAG, "handleKeyMenu mContext not is UnifiedSearchActivity ", mContext);
            }
        }
    }
}
