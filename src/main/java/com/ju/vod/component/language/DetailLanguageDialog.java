/*
 * Shows a floating dialog that lists the languages of a program, marks the entry whose id equals
 * the current program id, and dismisses itself after any row click. A click on a different
 * language starts it through the video click handler. setData fills the dialog's own list and
 * works out the checked index. init then inflates the layout and attaches the adapter, whose
 * holders read that list and index as shared state. Each row view takes focus itself and grows
 * while focused; its inner button is made non-focusable and non-clickable so focus and clicks land
 * on the row.
 */
package com.ju.vod.component.language;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailLanguageDialog extends JuFloatingDialog {
    private static String TAG = "DetailLanguageDialog";
    private VerticalGridView mGridView;
    private Context mContext;
    /**
     * Final and only refilled by setData, so the adapter always reads this same list instance.
     */
    private final List<VodContentDetailResp.LanguageInfo> mData = new ArrayList<>();
    private LanguageAdapter mAdapter;
    private String mProgramId;
    /**
     * Position of the first entry whose id equals mProgramId, or -1 when none does; bindData
     * compares each row position against it.
     */
    private int mIndex;
    private IDrawableService iDrawableService;

    public DetailLanguageDialog(@NonNull Context context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        VodUtils.setTheme(context);
        mContext = context;
        // Drawable service the holders use to fetch the check-mark drawable for the current
        // language.
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
    }

    /**
     * Copies the entries into the dialog's own list, so later changes to the caller's list are not
     * seen. The adapter is not notified here, so call this before init(). mIndex is reset: if
     * no entry matches programId, no entry gets the check mark.
     */
    public void setData(List<VodContentDetailResp.LanguageInfo> mData, String programId) {
        mProgramId = programId;
        this.mData.clear();
        this.mData.addAll(mData);
        int size = this.mData.size();
        mIndex = -1;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                VodContentDetailResp.LanguageInfo item = this.mData.get(i);
                // Null entries are skipped and the loop stops at the first match, so with
                // duplicate ids only the lowest index is checked; e.g. ids [a, b, b] with
                // programId b gives mIndex 1.
                if (item != null && TextUtils.equals(item.id, mProgramId)) {
                    mIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Call once after setData and before showing; each call inflates a new root, so a second call
     * would replace the content with a fresh grid and adapter.
     */
    public void init() {
        setTitle("切换语言");
        View root = LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_dialog_layout_change_language, null);
        setContentLayout(root);
        mGridView = (VerticalGridView) root.findViewById(R.id.language_list);
        // Passing 0 keeps the decoration's default spacing dimension.
        mGridView.addItemDecoration(new LanguageItemSpace(0));
        mAdapter = new LanguageAdapter();
        mGridView.setAdapter(mAdapter);

    }

    /**
     * Puts a top gap of itemSpace pixels above every row, the first included; only a non-zero
     * constructor argument replaces the default, so a gap of exactly zero cannot be asked for.
     */
    static class LanguageItemSpace extends RecyclerView.ItemDecoration {
        private int itemSpace = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_24);

        LanguageItemSpace(int space) {
            if (space != 0) {
                itemSpace = space;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, itemSpace, 0, 0);
        }
    }


    private class LanguageAdapter extends RecyclerView.Adapter<LanguageHolder> {

        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_layout_change_language_item, parent, false);
            // The row is the focus target; the holder disables focus and clicks on its inner
            // button so key events reach this view.
            layout.setFocusable(true);
            JuHoverHelper.bindHoverEventOnView(mContext, layout);
            return new LanguageHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    class LanguageHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
        private JuButton mTitle;
        private VodContentDetailResp.LanguageInfo mItemData;

        LanguageHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = (JuButton) itemView.findViewById(R.id.lan_title);
            mTitle.setFocusable(false);
            mTitle.setFocusableInTouchMode(false);
            mTitle.setClickable(false);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
        }

        void bindData(int position) {
            // Guards against a bind with an empty list; any non-empty position is taken as valid.
            if (mData.size() == 0) {
                return;
            }
            VodContentDetailResp.LanguageInfo item = mData.get(position);
            if (item == null) {
                return;
            }
            mItemData = mData.get(position);
            mTitle.setText(item.lan);
            // Only the row at mIndex gets the mark; mIndex changes only in setData, so a click
            // does not move the mark before the dialog closes.
            boolean flag = mIndex == position;
            // Drawable position 2: check mark for the current language
            if (flag) {
                mTitle.setDrawable(2, VodUtils.getStyleCheckBox(iDrawableService));
                mTitle.setDrawableVisible(2, View.VISIBLE);
            } else {
                // Cleared explicitly because a recycled holder may still carry the mark from the
                // row it showed before.
                mTitle.setDrawable(2, null);
                mTitle.setDrawableVisible(2, View.GONE);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Focused rows grow to 1.05 of their size and shrink back when focus leaves.
                ViewUtils.smoothScaleViewFocused(v, 1.05f);
            } else {
                ViewUtils.smoothScaleViewNormal(v);
            }
        }

        @Override
        public void onClick(View v) {
            if (mItemData == null) {
                return;
            }
            // Clicking the language that is already playing only logs; in both branches the dialog
            // is dismissed afterwards.
            if (TextUtils.equals(mProgramId, mItemData.id)) {
                LogUtil.i(TAG, "changeLanguage fail, curVideo is playing");
            } else {
                changeLanguage();
            }
            DetailLanguageDialog.this.safeDismiss();
        }

        private void changeLanguage() {
            if (mItemData == null) {
                return;
            }
            DataTile dataTile = new DataTile();
            dataTile.productCode = "114";
            dataTile.typeCode = "1001";
            try {
                // A non-numeric id is caught and printed, leaving dataTile.id unset by this call
                // while the event is still dispatched.
                dataTile.id = Long.parseLong(mItemData.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "changeLanguage dataTile.id :", dataTile.id);
            // Wraps the tile in the item model the click handler accepts, with null as the second
            // argument, and lets that handler perform the jump.
            ItemBean itemBean = new ItemBean(new TileShowBean(dataTile), null);
            VideoEduClickEventHandler videoEduClickEventHandler = new VideoEduClickEventHandler();
            videoEduClickEventHandler.handleEvent(mContext, itemBean);
        }

    }
}
