/*
 * Shows a full-screen dialog with one horizontal row of VIP channel posters and sends a chosen
 * channel to its purchase flow. The constructor stores the channel ids, icon metadata and
 * presenter and builds the list UI. The row stays empty until freshData turns the ids into Channel
 * entries, choosing each poster by whether the id is among the bought ones. A click looks up a
 * product-code "2" package whose vipCode matches the channel id, jumps through its goto params or
 * opens a package selection activity, then dismisses the dialog after a delay. Showing the dialog
 * pauses the presenter's player, and the back key tells the presenter the dialog is closing.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.entity.Channel;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.ui.uitemplate.template.FocusRecycleView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.vipinfo.VipEdu;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.uilib.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class BuyVipDialog extends AbstractVoiceDialog {
    private static final String TAG = "BuyVipDialog";
    private Context mContext;
    private TextView mUserNameTv;
    /**
     * A main-looper handler, used only for the delayed dismiss when there is no presenter.
     */
    private Handler mHandler;
    /**
     * Built by freshData from mChannelIds in the same order, and read by both the adapter and the
     * click handler.
     */
    private List<Channel> mChannelList;
    private GridLayoutManager mGridLayoutManager;
    private ItemAdapter mRelativeAdapter;
    private FocusRecycleView mRecylerView;
    /**
     * Channel ids to offer, in display order, fixed at construction.
     */
    private List<Long> mChannelIds;
    private ContentDetailContract.IBaseDetailPresenter mPresenter;
    /**
     * Ids already bought, passed to freshData; while null, every poster uses its not-bought image.
     */
    private List<Long> mBoughtVips;
    /**
     * Icon metadata, matched to channels by id, that supplies poster urls and names.
     */
    private List<VipEdu.BeanIcon> mIcons;

    public BuyVipDialog(Context context, List<Long> channelIds, ContentDetailContract.IBaseDetailPresenter presenter, List<VipEdu.BeanIcon> vipeEduList, String imgPath) {
        super(context, R.style.common_imp_qr_code_dialog);
        // The layout must be set before initUI, which looks up its views.
        setContentView(R.layout.common_imp_edu_detail_buy_vip_view);
        mContext = context;
        mPresenter = presenter;
        // Starts empty, so the adapter reports zero items until freshData fills it.
        mChannelList = new ArrayList<>();
        mChannelIds = channelIds;
        mIcons = vipeEduList;
        mHandler = new Handler(Looper.getMainLooper());
        initUI();
    }

    public void freshData(List<Long> channel_ids) {
        // Stored first because getBuyVipPoster reads it while the list below is built.
        mBoughtVips = channel_ids;
        // With no channels to offer, the dialog closes and shows an error toast, leaving the
        // previous list as it was.
        if (mChannelIds == null || mChannelIds.size() == 0) {
            dismiss();
            ToastHelper.makeText(mContext, mContext.getResources().getString(R.string.common_imp_edu_error_tips), Toast.LENGTH_LONG).show();
            return;
        }

        if (mChannelList == null) {
            mChannelList = new ArrayList<>();
        } else {
            mChannelList.clear();
        }
        // One Channel per id, in the same order; poster and name stay null when no icon has that
        // id.
        for (int i = 0; i < mChannelIds.size(); i++) {
            Channel tempChannel = new Channel();
            tempChannel.setChannel_id(mChannelIds.get(i));
            String buyvipposter = getBuyVipPoster(mChannelIds.get(i));
            String buyvipname = getBuyVipName(mChannelIds.get(i));
            tempChannel.setIcon_url(buyvipposter);
            tempChannel.setChannel_name(buyvipname);
            Log.d(TAG, "channel is :  " + tempChannel);
            mChannelList.add(tempChannel);
        }

        // The adapter is created in initUI, so this normally redraws the row with the new entries.
        if (mRelativeAdapter != null) {
            mRelativeAdapter.notifyDataSetChanged();
        }
    }

    private String getBuyVipPoster(long channel_id) {
        // The first icon with a matching id wins. Example: ids 101 and 102 with bought list [101]
        // give 101 its buy_icon_url and 102 its unbuy_icon_url.
        if (mIcons != null && mIcons.size() > 0) {
            for (VipEdu.BeanIcon beanIcon : mIcons) {
                if (channel_id == beanIcon.id) {
                    // The long id is boxed to Long for contains, so it matches entries of equal
                    // value in the bought list.
                    if (mBoughtVips!=null&&mBoughtVips.contains(channel_id)) {
                        //已经购买
                        return beanIcon.buy_icon_url;
                    }else{
                        //未购买
                        return beanIcon.unbuy_icon_url;
                    }
                }
            }

        } else {
            Log.d(TAG, "jdoe ,buyvipdialog,getBuyVipPoster, VipEdu.BeanIcon is null");
        }
        return null;
    }
    private String getBuyVipName(long channel_id) {
        // The same first-match lookup as for the poster, returning the icon's name instead.
        if (mIcons != null && mIcons.size() > 0) {
            for (VipEdu.BeanIcon beanIcon : mIcons) {
                if (channel_id == beanIcon.id) {
                   return   beanIcon.name;

                }
            }
        } else {
            Log.d(TAG, "jdoe ,buyvipdialog,getBuyVipName, VipEdu.BeanIcon is null");
        }
        return null;
    }
    private void initUI() {
        mUserNameTv = (TextView) findViewById(R.id.user_name_tv);
        mRecylerView = (FocusRecycleView) findViewById(R.id.buy_vips_recylerview);

        // Stretches the dialog window over the whole screen, whatever size the theme gives.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // One span with horizontal orientation lays the channels out as a single scrolling row.
        mGridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        mRelativeAdapter = new ItemAdapter();
        mRecylerView.setLayoutManager(mGridLayoutManager);
        mRecylerView.setAdapter(mRelativeAdapter);
        // The list itself takes no focus, so D-pad focus lands on the items.
        mRecylerView.setFocusable(false);
        mRecylerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int margin;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The margin is read from resources once, on the first offset request, and reused
                // for later items.
                if (margin == 0) {
                    margin = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_24);
                }
                // Every item, the last one included, gets the same right gap and no other offset.
                outRect.right = margin;
            }
        });

        // Falls back to an empty name when there is no customer info or no nickname, so the format
        // string is always filled.
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            if (customerInfo.getNickName() != null) {
                mUserNameTv.setText(String.format(mContext.getResources().getString(R.string.common_imp_edu_detail_user), customerInfo.getNickName()));
            } else {
                mUserNameTv.setText(String.format(mContext.getResources().getString(R.string.common_imp_edu_detail_user), ""));
            }
        } else {
            mUserNameTv.setText(String.format(mContext.getResources().getString(R.string.common_imp_edu_detail_user), ""));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of Back is handled here; other keys and actions go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // With a presenter, eduDismissBuyVipDialog is called first; in both branches
                    // the dialog closes and the key is consumed.
                    if (mPresenter != null) {
                        mPresenter.eduDismissBuyVipDialog();
                        dismiss();
                        return true;
                    } else {
                        LogUtil.d(TAG, "dispatchKeyEvent onClickBackKey");
                        dismiss();
                        return true;
                    }
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        // The player is paused only after the window has been shown.
        super.show();
        if (mPresenter != null) {
            mPresenter.pausePlayer();
        }
    }

    private UserProfileResp.PackageVipList getFeeVipProfile(String resourceId) {
        // Scans the user's package list for the first entry with product code "2" whose vipCode,
        // as a string, equals resourceId. Example: channel 101 matches an entry with vipCode 101.
        // Returns null when the list is null or nothing matches.
        List<UserProfileResp.PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
        if (packageVipList != null) {
            for (int i = 0; i < packageVipList.size(); i++) {
                if (packageVipList.get(i) != null && "2".equals(packageVipList.get(i).productCode)) {
                    UserProfileResp.PackageVipList freeVip = packageVipList.get(i);
                    String resource_id = String.valueOf(freeVip.resourceId);
                    String vipcode = String.valueOf(freeVip.vipCode);
                    LogUtil.i(TAG, i,"resourceId = " , resource_id, "  vipCode = ",vipcode,"--channelId--",resourceId);
                    // An empty resourceId never matches; the entry's own resourceId is only
                    // logged, not compared.
                    if (!TextUtils.isEmpty(resourceId) &&resourceId.equals(vipcode)) {
                        return freeVip;
                    }
                }
            }
        }
        return null;
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating without a parent leaves the root with no layout params, so the branch
            // below supplies WRAP_CONTENT for both sides.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_edu_detail_vip_buy_item_view, null);
            ItemViewHolder holder = new ItemViewHolder(convertView);
            // The holder puts its focus and click listeners on mPosterBg, not on itemView.
            holder.itemView.setFocusable(true);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) convertView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.WRAP_CONTENT, GridLayoutManager.LayoutParams.WRAP_CONTENT);
            }
            holder.itemView.setLayoutParams(layoutParams);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Guards against stale positions after the list has been cleared or shortened.
            if (position < 0 || mChannelList == null || position >= mChannelList.size()) {
                return;
            }

            Channel bookBean = mChannelList.get(position);
            // Saved so that onClick knows which channel this holder shows.
            holder.mPosition = position;
            if (bookBean != null) {
                String posterUrl = bookBean.getIcon_url();
                Log.d(TAG, "Buyvipposter is:" + posterUrl);
                // The poster loads with the default drawable as placeholder and all corners
                // rounded by dimen_12. A null url from an unmatched icon is still passed to the
                // loader.
                GlideUtils.loadImageView(mContext, posterUrl, DefaultDrawable.getDrawable(mContext), holder.mPosterIv, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ITransformation[]{});
                // Registers the channel name as a local voice command on the item view;
                // onViewRecycled removes it, so a reused view keeps no stale name.
                VoiceUtils.addLocalCmd(holder.itemView, bookBean.getChannel_name(), mContext);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets type 0 and the rest type 1, but onCreateViewHolder ignores the type,
            // so both use the same layout.
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void onViewRecycled(@NonNull ItemViewHolder holder) {
            super.onViewRecycled(holder);
            VoiceUtils.removeLocalCmd(holder.itemView, mContext);
        }

        @Override
        public int getItemCount() {
            return mChannelList != null ? mChannelList.size() : 0;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
        ImageView mPosterIv;
        RelativeLayout mPosterBg;
        /**
         * The adapter position set in onBindViewHolder and read on click.
         */
        private int mPosition;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mPosterIv = itemView.findViewById(R.id.item_poseter);
            mPosterBg = itemView.findViewById(R.id.item_bg_fl);
            mPosterBg.setOnFocusChangeListener(this);
            mPosterBg.setOnClickListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus on the poster background resizes the whole item through UIHelp, according to
            // hasFocus.
            UIHelp.setViewSize(itemView, hasFocus);
        }

        @Override
        public void onClick(View v) {
            // The same bounds check as in binding, since the list can change after the holder was
            // bound.
            if (mChannelList == null || mPosition < 0 || mPosition >= mChannelList.size()) {
                return;
            }
            long channel_id = mChannelList.get(mPosition).getChannel_id();
            // The channel id is also used as the vip code to search for.
            UserProfileResp.PackageVipList freeVipProfile = getFeeVipProfile(String.valueOf(channel_id));

            // When the package has goto params, the third-party jump runs with params parsed from
            // entranceGotoParams.
            if (freeVipProfile != null && !TextUtils.isEmpty(freeVipProfile.entranceGotoParams)) {
                LogUtil.d(TAG, "onClick ThirdJumpUtils jump");
                String param = ParseSuperAppParamUtil.getSuperAppParam(freeVipProfile.entranceGotoParams);
                ThirdJump.getInstance().jumpTo(mContext, param);
            } else {
                // Otherwise, opens package selection for product code "2" with resource "3" and
                // the channel id as both vipId and package_vip_id. The activities above it are
                // cleared, and a result is requested with request code 1.
                LogUtil.d(TAG, "turnToOneVipBuyPage，reportlog, " + " to one vip price page");
               new JumpBuilder(mContext, "com.ju.vod.ui.PackageSelectionActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("productCode", "2")
                        .putExtra("resource", "3").putExtra("vipId", String.valueOf(channel_id))
                        .putExtra("package_vip_id", String.valueOf(channel_id))
                        .toJumpForResult(1);
            }

            // The dialog does not close at once: the presenter handles the delay, or, without one,
            // the dialog closes 300 ms later on the main thread.
            if (mPresenter != null) {
                mPresenter.delayDismissBuyVipDialog();
            }else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 300);
            }
        }
    }
}
