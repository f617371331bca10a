/*
 * A base fragment that shows member pages as a vertical grid of rows. initWidget pads the grid and
 * turns off child clipping. It then backs the grid with an ItemBridgeAdapter over mRowsAdapter,
 * whose presenters come from a MainRightsPresenterSelector holding a TemplateKeyDispatcher bound
 * to this fragment. The fragment registers with the default EventBus in onCreate and unregisters
 * in onDestroy. Key events that reach getKeyEvent are logged, and key code 5 finishes the hosting
 * activity. When pointer control is supported, a scroll listener keeps the shared
 * JuPointControlHoverListener.isScrolling flag in step with the grid's scroll state.
 */
package com.ju.component.member.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.leanbackpresenter.MainRightsPresenterSelector;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.uibase.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;

public class BaseCardFragment extends MyBaseFragment implements KeyDispatcher {
    private static final String TAG = BaseCardFragment.class.getSimpleName();
    /**
     * Looked up in initWidget, so it is null until the view has been created.
     */
    protected VerticalGridView vertical_view;
    // This adapter will be used to supply rows to the vertical grid.
    protected ArrayObjectAdapter mRowsAdapter;
    protected MainRightsPresenterSelector presenterSelector;
	/**
	 * Created lazily by the scroll listener on its first state change in touch mode, then reused
	 * for every later scroll.
	 */
	private JuPointHoverControl mJuPointHoverControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the default bus would keep a
        // reference to this fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        vertical_view = (VerticalGridView) root.findViewById(R.id.vertical_view);

        // Clears any children before the adapter is attached, so only adapter-bound rows appear.
        vertical_view.removeAllViews();
        // Together with setClipChildren(false), this lets row views draw past the grid's padding
        // and their own bounds.
        vertical_view.setClipToPadding(false);
        vertical_view.setClipChildren(false);
        // Horizontal padding uses dimen_84 and vertical padding uses dimen_30, both read as pixel
        // offsets from resources.
        vertical_view.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_84),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_84),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30));
		// The scroll listener exists only when point control is supported. Apart from clearing the
		// scrolling flag at idle, it acts only while JuHoverHelper.sTouchMode is set.
		if (MemberUtils.supportPointControl()) {
			vertical_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// Outside touch mode, the listener only clears the flag when scrolling stops
					// and never sets it.
					if(newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode){
						JuPointControlHoverListener.isScrolling = false;
					}
					if(JuHoverHelper.sTouchMode){
						if (mJuPointHoverControl == null) {
							mJuPointHoverControl = new JuPointHoverControl();

						}
						// Both dragging and settling count as scrolling and apply the temporary
						// focus state to the grid; idle clears the flag.
						switch (newState) {
							case RecyclerView.SCROLL_STATE_DRAGGING:
							case RecyclerView.SCROLL_STATE_SETTLING:
								JuPointControlHoverListener.isScrolling = true;
								mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
								break;
							case RecyclerView.SCROLL_STATE_IDLE:
								JuPointControlHoverListener.isScrolling = false;

								break;

						}
					}
				}
			});
		}

        // The dispatcher is bound to this fragment before it is handed to the presenter selector,
        // so that row presenters created by the selector have a dispatcher tied to this page.
        TemplateKeyDispatcher keyDispatcher = new TemplateKeyDispatcher();
        keyDispatcher.setFragment(this);
        // The bind-data callback is left empty, so binding a row triggers nothing here.
        presenterSelector = new MainRightsPresenterSelector(mContext, false,keyDispatcher, new TemplateRowViewPresenter.BindDataListener() {
            @Override
            public void onBindData(boolean isTV) {
            }
        });
        presenterSelector.setVisible(true);
        // Subclasses fill mRowsAdapter; ItemBridgeAdapter adapts it to the RecyclerView adapter
        // the grid expects.
        mRowsAdapter = new ArrayObjectAdapter(presenterSelector);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mRowsAdapter);
        vertical_view.setAdapter(adapter);
    }

    @Override
    public void getKeyEvent(View view, int keyCode, KeyEvent event) {
        LogUtil.i(TAG, view.toString(), String.valueOf(keyCode));
        // mContext is the Activity stored in onAttach, so key code 5 closes the whole screen
        // rather than only this fragment.
        if(5 == keyCode){
            mContext.finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_rights;
    }

    /**
     * Key events delivered through this path are ignored.
     */
    @Override
    public void deliverKeyEvent(View view, int keyCode, KeyDispatcher keyDispatcher, KeyEvent event) {
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // No presenter is created for this fragment.
        return null;
    }
}
