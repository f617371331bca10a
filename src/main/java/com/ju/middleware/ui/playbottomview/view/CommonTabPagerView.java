/*
 * Container that shows one child at a time, taken by position from a
 * ScreenFullLowerKeyBottomViewAdapter. A switch removes the current child and fetches the new
 * view. It sets this container's bottom margin from the view's type, adds the view and can then
 * move focus into it. mCurrentIndex keeps the last position switched to, and the query methods
 * pass it back to the adapter. setAdapter must be called before any switch or lookup. Only
 * isCurrentDefinition and isCanShowDefinitionAD handle a missing adapter.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * 公用adapterview 注意 与viewpager 区别开来
 */
public class CommonTabPagerView extends RelativeLayout {

    /**
     * Supplies the views by position, maps ids to positions and answers the per-position type
     * queries.
     */
    private ScreenFullLowerKeyBottomViewAdapter mAdapter;

    /**
     * 当前 view 的位置
     */
    private int mCurrentIndex;

    public CommonTabPagerView(Context context) {
        super(context);
    }
    public CommonTabPagerView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public void setAdapter(ScreenFullLowerKeyBottomViewAdapter adapter){
        this.mAdapter = adapter;
    }

    public int getCurrentItem(){
        return mCurrentIndex;
    }

    /**
     * Switches without requesting focus and with no more-status.
     */
    public void setCurrentItem(int index){
        setCurrentItem(index,false,null);
    }

    /**
     * 根据 view 类型设置 bottomMargin
     */
    private void setBottomMargin(View view){
        // Reads this container's own layout params, so the parent must give it MarginLayoutParams.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (view instanceof ShareBottomView || view instanceof RelayServiceView) {
            layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_7);
        } else {
            layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_27);
        }
        setLayoutParams(layoutParams);
    }

    public void setCurrentItem(int position,boolean useRequestFocus,StatusManager.PlaySetMoreStatus setMoreStatus){
        // Clearing first keeps the container at no more than one child.
        removeAllViews();
        View view = mAdapter.getItem(position);
        // The margin depends on the view type. ShareBottomView or RelayServiceView gets dimen_27.
        // A BasePlayListView gets dimen_12 when the adapter has a HiLive listener, and dimen_47
        // otherwise. A null view fails every instanceof check and also gets dimen_47.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (view instanceof ShareBottomView || view instanceof RelayServiceView) {
            layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_27);
        } else if(view instanceof BasePlayListView && mAdapter.getHiLiveListener() != null) {
            layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
        } else {
            layoutParams.bottomMargin = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_47);
        }
        setLayoutParams(layoutParams);
        // With a null view nothing is added, but the margin above is still applied and the
        // position is still recorded below.
        if(null!=view){
            addView(view);
        }
        if(useRequestFocus) {
            requestChildViewFocus(setMoreStatus,view);
        }
        // Recorded after the switch, so getCurrentView and the type queries follow this position.
        mCurrentIndex = position;
    }

    /**
     * 请求focus
     */
    private void requestChildViewFocus(StatusManager.PlaySetMoreStatus setMoreStatus,View view){
        // Each focus request is chosen by the view's type. A PlaySetView has its focus turned off
        // now and back on in a posted runnable, which runs after the current work on the UI
        // thread. It then focuses its default child when the status is null, or the content that
        // matches the given status. BottomCommonContainerView, the series views and
        // BasePlayListView are focused at once, without posting.
        if (view instanceof PlaySetView) {
            ((PlaySetView) view).enableFocus(false);
            ((PlaySetView) view).post(() -> {
                ((PlaySetView) view).enableFocus(true);
                if(setMoreStatus==null){
                    ((PlaySetView) view).requestChildFocus();
                }else{
                    ((PlaySetView) view).requestChildContentFocus(setMoreStatus);
                }
            });
        }else if(view instanceof IconPlaySetView){
            ((IconPlaySetView) view).post(new Runnable() {
                @Override
                public void run() {
                    // For IconPlaySetView the status acts only as a null or non-null switch. Its
                    // value is not passed on.
                    if(setMoreStatus==null){
                        ((IconPlaySetView) view).requestChildFocus();
                    }else{
                        ((IconPlaySetView) view).requestChildContentFocus();
                    }

                }
            });
        }else if(view instanceof BottomCommonContainerView){
            ((BottomCommonContainerView) view).requestChildFocus();
        }else if(view instanceof PlaySetRecView){
            ((PlaySetRecView) view).post(new Runnable() {
                @Override
                public void run() {
                    // A PlaySetRecView is focused only when the status is null. With any status
                    // set, this branch requests no focus.
                    if(setMoreStatus==null){
                        ((PlaySetRecView) view).requestChildFocus();
                    }
                }
            });
        }else if(view instanceof ScreenFullKIDSeriesView){
            ((ScreenFullKIDSeriesView) view).requestChildFocus();
        }else if(view instanceof ScreenFullCinemaSeriesView){
            ((ScreenFullCinemaSeriesView) view).requestChildFocus();
        }else if(view instanceof BasePlayListView){
            ((BasePlayListView) view).requestChildFocus();
        }
    }

    /**
     * 按 id 切换当前显示的 view
     * @param type view 的 id
     */
    public void setCurrentItemById(int type,boolean useRequestFocus,StatusManager.PlaySetMoreStatus setMoreStatus){
        removeAllViews();
        // The adapter turns the id into a position, and that position is then shown like any
        // other.
        setCurrentItem(mAdapter.getPositionById(type),useRequestFocus,setMoreStatus);
    }

    public View getCurrentView(){
        // Returns the adapter's item for the recorded position, asked again from the adapter
        // rather than read from this container's children.
        return mAdapter.getItem(mCurrentIndex);
    }

    public int getCurrentIndex(){
        // Returns the adapter's item id for the current position, not the position itself.
        return mAdapter.getItemId(mCurrentIndex);
    }

    public PlaySetView isCurrentPlaySetView(){
        return mAdapter.isCurrentPlaySetView(mCurrentIndex);
    }
    public BasePlayListView isCurrentPlayListView(){
        return mAdapter.isCurrentPlayListView(mCurrentIndex);
    }
    public IconPlaySetView isCurrentIconPlaySetView(){
        return mAdapter.isCurrentIconPlaySetView(mCurrentIndex);
    }
    public PlaySetRecView isCurrentPlayRecSetView(){
        return mAdapter.isCurrentPlayRecSetView(mCurrentIndex);
    }
    public BottomCommonContainerView isCurrentBottomCommonContainerView(){
        return mAdapter.isCurrentBottomCommonContainerView(mCurrentIndex);
    }

    /**
     * With no adapter this reports false.
     */
    public boolean isCurrentDefinition() {
        if (mAdapter != null) {
            return mAdapter.isCurrentDefinition(mCurrentIndex);
        } else {
            return false;
        }
    }

    /**
     * With no adapter this defaults to true, the opposite of isCurrentDefinition.
     */
    public boolean isCanShowDefinitionAD() {
        if (mAdapter != null) {
            return mAdapter.isCanShowAD(mCurrentIndex);
        } else {
            return true;
        }
    }
}
