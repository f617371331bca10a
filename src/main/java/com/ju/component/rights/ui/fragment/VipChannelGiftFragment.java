/*
 * Shows the education VIP channel gifts of a paid result as a grid the user picks from, then
 * claims the picked one. initViews builds the list, adapter, spacing and confirm button.
 * showPaidEntityResultView later sizes the grid from the resource count and fills it, or falls
 * back to the plain paid result view when there is nothing to show. The fragment registers itself
 * as the adapter's listener, and itemConfirmData stores the chosen resource in
 * mConfirmGiftResource. The button and getGiftResource pass that resource to the presenter, and
 * updateGiftResult then opens the after-claim dialog.
 */
package com.ju.component.rights.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.adapter.VipChannelAdapter;
import com.ju.component.rights.ui.api.IVipSelectListener;
import com.ju.component.rights.ui.contract.PaidResultContract;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.listtools.CollectLayoutManager;
import com.ju.component.rights.ui.presenter.PaidGiftPresenter;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;

import obrania.view.FocusRecyclerView;

/**
 * 获取教育会员频道权益Fragment
 * 领取展示
 *
 */
public class VipChannelGiftFragment extends PaidResultBaseFragment<PaidResultContract.IBasePaidGiftPresenter> implements PaidResultContract.IPaidGiftView, IVipSelectListener {
    private static final String TAG = "VipChannelGiftFragment";
    /**
     * Resource last handed to itemConfirmData. It is null until then, and while it is null both
     * claim paths only log and send nothing.
     */
    private ActivityGiftInfoReply.Resource mConfirmGiftResource;
    private RelativeLayout mEduListLayout;
    private FocusRecyclerView mEduListView;
    private VipChannelAdapter mVipEduChannelAdapter;
    private CollectLayoutManager mGridLayoutManager;
    private TextView mGiftTitle;
    private TextView mGiftDesc;
    private TextView mConfirmButton;
    /**
     * Created lazily on the first scroll event seen in touch mode and reused after that.
     */
    private JuPointHoverControl mJuPointHoverControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PaidResultContract.IBasePaidGiftPresenter initPresenter() {
        return new PaidGiftPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        // Picks the portrait layout when the inherited isVertical flag is set, otherwise the other
        // channel gift layout.
        return isVertical ?
                R.layout.rights_fragment_edu_channel_gift_port : R.layout.rights_fragment_old_edu_channel_gift;
    }

    @Override
    public void initViews(View view) {
        // Returns before any view lookup when the fragment has no context, because the hover
        // binding, adapter and spacing below all need one.
        if (getContext() == null) {
            return;
        }
        mGiftTitle = view.findViewById(R.id.gift_title);
        mGiftDesc = view.findViewById(R.id.gift_desc);
        mConfirmButton = view.findViewById(R.id.vip_result_back);
        mEduListLayout = view.findViewById(R.id.edu_list_layout);
        mEduListView = view.findViewById(R.id.vip_edu_channel_list);
        // Scroll tracking is wired only where PaymentUtil reports point control support. It keeps
        // the shared static JuPointControlHoverListener.isScrolling flag in step with the list.
        if (PaymentUtil.supportPointControl()){
            mEduListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Outside touch mode only the return to idle matters: the flag is cleared once
                    // scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode){
                        if (mJuPointHoverControl == null){
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        // In touch mode, dragging or settling sets the flag and calls
                        // setTempViewFocuseState on the list with true. Returning to idle clears
                        // the flag again.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING){
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE){
                            JuPointControlHoverListener.isScrolling = false;
                        }
                    }
                }
            });
        }
        JuHoverHelper.bindHoverEventOnView(getContext(), mConfirmButton);

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as getGiftResource: with no chosen resource or no presenter the tap
                // is only logged. Otherwise a toast is shown before the presenter request starts.
                if (mConfirmGiftResource == null || getPresenter() == null) {
                    LogUtil.i(TAG, "mConfirmGiftResource == null");
                } else {
                    JuToast.showToast(getContext(), getString(R.string.rights_getting_gift), 1);
                    getPresenter().getGiftResource(mConfirmGiftResource);
                }
            }
        });
        mVipEduChannelAdapter = new VipChannelAdapter(getContext());
        // Registers this fragment as the IVipSelectListener, which is how itemConfirmData can
        // receive the chosen resource.
        mVipEduChannelAdapter.setListener(this);
        mEduListView.setAdapter(mVipEduChannelAdapter);
        // Lets item children draw beyond the list's own bounds.
        mEduListView.setClipChildren(false);

        // Each item gets a dimen_6 offset on all four sides, so neighbouring items end up two
        // offsets apart.
        mEduListView.addItemDecoration(new ListSpace(
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6)));
    }

    @Override
    public void itemConfirmData(ActivityGiftInfoReply.Resource resource) {
        mConfirmGiftResource = resource;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return proGiftDefaultKeyEvent(event, null, null);
    }

    @Override
    public void getGiftResource() {
        if (mConfirmGiftResource == null || getPresenter() == null) {
            LogUtil.i(TAG, "mConfirmGiftResource == null");
        } else {
            JuToast.showToast(getContext(), getString(R.string.rights_getting_gift), 1);
            getPresenter().getGiftResource(mConfirmGiftResource);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showPaidResultView() {
        super.showPaidResultView();
        setViewVisible(View.GONE);
    }

    @Override
    public void showPaidEntityResultView() {
        if (getContext() == null) {
            return;
        }
        // Falls back to the plain result view, which hides the title, description and list, when
        // there is no gift info, giftType is 0, or the education resource list is missing or
        // empty.
        if (mGiftInfo == null || mGiftInfo.giftType == 0 || mGiftInfo.eduVipInfo == null || mGiftInfo.eduVipInfo.resourceList == null ||
                mGiftInfo.eduVipInfo.resourceList.size() == 0) {
            LogUtil.i(TAG, "showPaidEntityResultView  data is null");
            showPaidResultView();
            return;
        }
        LogUtil.d(TAG, "showPaidEntityResultView", mGiftInfo.eduVipInfo.toString());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEduListLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mEduListView.getLayoutParams();
        int size = mGiftInfo.eduVipInfo.resourceList.size();
        // Six columns is the default. The branch for up to six items replaces it with one column
        // per item, so a single row holds them all.
        mGridLayoutManager = new CollectLayoutManager(getContext(), 6, RecyclerView.VERTICAL, false);
        // Sizing follows the item count: more than 12 items use the tallest list box, and 7 to 12
        // a shorter one, both six columns with the same width. For example, 9 items take two rows,
        // one of six and one of three.
        if (size > 12) {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_441);
            layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.dimen_258);
            layoutParams2.width = getResources().getDimensionPixelOffset(R.dimen.dimen_1526);
        } else if (size > 6) {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_452);
            layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.dimen_166);
            layoutParams2.width = getResources().getDimensionPixelOffset(R.dimen.dimen_1526);
        } else {
            mGridLayoutManager = new CollectLayoutManager(getContext(), size, RecyclerView.VERTICAL, false);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_452);
            layoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.dimen_78);
            // Width is one dimen_244 per item plus one dimen_12 per gap. For example, size 4 gives
            // four of the former and three of the latter.
            layoutParams2.width = getResources().getDimensionPixelOffset(R.dimen.dimen_244) * size +
                    getResources().getDimensionPixelOffset(R.dimen.dimen_12) *(size-1);
        }
        mEduListView.setLayoutManager(mGridLayoutManager);
        // The adapter exists only if initViews got past its context check.
        if (mVipEduChannelAdapter != null) {
            mVipEduChannelAdapter.setData(mGiftInfo.eduVipInfo.resourceList);
            mVipEduChannelAdapter.notifyDataSetChanged();
        }
        showNormalView();
        setViewVisible(View.VISIBLE);
        mGiftTitle.setText(mGiftInfo.buyedTitle);
        // mGiftName is the inherited gift name field. It keeps the plain gift title even when the
        // description text below is replaced.
        mGiftName = mGiftInfo.eduVipInfo.giftTitle;
        String title = mGiftInfo.eduVipInfo.giftTitle;
        // The description stays the gift title unless getValidityData yields text for mResourceId.
        // In that case the name-and-validity string is used when mResourceName is non-empty and
        // not the literal "null", and the validity-only string is used otherwise.
        if (!TextUtils.isEmpty(getValidityData(mResourceId))) {
            if (!TextUtils.isEmpty(mResourceName) && !"null".equals(mResourceName)) {
                title = getResources().getString(R.string.rights_unified_vip_validity_title, mResourceName,
                        getValidityData(mResourceId));
            } else {
                title = getResources().getString(R.string.rights_vip_period_of_validity_title, getValidityData(mResourceId));
            }
        }
        mGiftDesc.setText(title);
        // Focus goes to the list so key navigation starts in the grid.
        mEduListView.requestFocus();
    }

    @Override
    public void showEntityQR(Bitmap bitmap) {

    }

    /**
     * 教育会员频道礼包领取结果弹窗
     * @param result GiftPollReply
     */
    @Override
    public void updateGiftResult(final GiftPollReply result) {
        showNormalView();
        // Null-safe read of the gold VIP info from the poll details. It stays null when the result
        // or its details are missing and is passed to the dialog either way.
        V2PackageResponse.GoldVipInfo eduInfo = (result != null && result.details != null) ? result.details.goldVipInfo : null;
        // Only a successful claim sets the inherited isGiftGetted flag. Any other result,
        // including null, takes the dialog path with true as its second argument.
        if (result != null && result.isGiftGetted()) {  //领取成功
            isGiftGetted = true;
            showAfterGiftGetDialog(eduInfo, false);
        }else{
            showAfterGiftGetDialog(eduInfo, true);
        }
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }
    /**
     * Toggles title, description and list container together; the confirm button is left as it is.
     */
    private void setViewVisible(int visible) {
        mGiftTitle.setVisibility(visible);
        mGiftDesc.setVisibility(visible);
        mEduListLayout.setVisibility(visible);
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the base class destroys the view.
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void handleViewClick(View view) {

    }

    /**
     * java类作用描述 ListSpace 每个item之间的间距
     *
     */
    private class ListSpace extends RecyclerView.ItemDecoration {
        private int itemSpace;

        /**
         * The argument overrides the dimen_6 default unless it is 0; for example, passing 0 keeps
         * dimen_6.
         */
        public ListSpace(int paddingDP) {
            itemSpace = getResources().getDimensionPixelOffset(R.dimen.dimen_6);
            if (paddingDP != 0) {
                itemSpace = paddingDP;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The same space goes on every side of every item, including the outer edges of the
            // grid.
            outRect.set(itemSpace, itemSpace, itemSpace, itemSpace);
        }
    }
}
