/*
 * Binds a filtered list of ItemBean entries into a RecyclerView and creates each row's holder
 * through a registry keyed by show type. updateData keeps only show types 0, 1 and 2.
 * getItemViewType returns that show type, and HolderFactory.create maps it to a registered creator
 * or to the built-in creator for types 0 and 1. onBindViewHolder lets IUpdateView holders fill
 * themselves, then sets title visibility, voice tags, view tags, and per-row key and focus
 * listeners. The view tags carry the item plus the adapter's template, nav and edu data. The
 * template data, title flag and title view setters should be called before binding, since binding
 * reads those fields.
 */
package com.ju.middleware.ui.uitemplate.cardview.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_HolderFactory;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnFocusChangedListener;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单列模板 适配器
 * 针对多样布局 写肯定需要根据类型来创建不同的VIewHolder，以便显示不同的布局
 */
public class SinglelineAdpter extends RecyclerView.Adapter {
	private static final String TAG = "SinglelineAdpter";

	/**
	 * Null until updateData receives a non-null list; until then the item count and view type read
	 * as 0.
	 */
	private ArrayList<ItemBean> itemBeanList;
	private String mVodid;
	private DataEduType mDataEduType;
	protected TextView mTitleView;
	private TemplateData mTemplateData;
	private NavChannelData mNavChannelData;


	private View.OnKeyListener mKeyListener;
	/**
	 * One click listener instance is shared by every bound row.
	 */
	private CardViewOnclickListener mOnclickL = new CardViewOnclickListener();
	private View.OnFocusChangeListener mFocusL = new CardViewOnFocusChangedListener();
	private boolean showTitle;

	private Context context;

	public SinglelineAdpter(Context context, String videoId) {
		this.context = context;
		mVodid = videoId;
	}

	/**
	 * Builds a new list and only reads the argument, so the caller's list is left unchanged. For
	 * example, show types [0, 3, 1, 2] keep three entries. A null argument keeps the current list
	 * but still triggers a full refresh.
	 */
	public void updateData(ArrayList<ItemBean> itemBeans) {

		if (itemBeans != null) {
			itemBeanList = new ArrayList<ItemBean>();
			for (int i = 0; i < itemBeans.size(); i++) {
				ItemBean bean = itemBeans.get(i);
				int showType = bean.getShowType();
				//只保留 showType 为 0、1、2 的条目
				if(showType == 0 || showType == 1 || showType == 2){
					itemBeanList.add(bean);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return HolderFactory.create(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// bean stays null when no list has been loaded; an empty TileShowBean is then used so the
		// listeners below have an object to read.
		ItemBean bean = null;
		if (itemBeanList != null) {
			bean = itemBeanList.get(position);
		}
		TileShowBean showBean = bean != null ? bean.getTag() : new TileShowBean();
		// Only IUpdateView holders fill their own views and expose a title view; for other holders
		// titleView stays null and the visibility steps are skipped.
		boolean isUpdate = holder instanceof IUpdateView;
		if (isUpdate) {
			IUpdateView update = (IUpdateView) holder;
			update.updateView(bean);
		}
		//设置是否可以接收按键
		setKeyDispatch(holder.itemView, position);

		TextView title_temp = null;
		if (isUpdate) {
			title_temp = ((IUpdateView) holder).getTitleView();
		}
		final TextView titleView = title_temp;
		String temp = "";
		// The title shows only when showTitle is set and the template's media-title flag is not 0;
		// with no template data or columns it counts as shown. A shown title registers both its
		// visible text and the voice title as voice tags, while a hidden title registers just the
		// voice title.
		if (showTitle && (mTemplateData == null || mTemplateData.getDataColumns() == null ||
				mTemplateData.getDataColumns().getMediaTitleVisible() != 0)) {
			if (titleView != null) {
				titleView.setVisibility(View.VISIBLE);
				temp = titleView.getText().toString();
			}
			if(bean != null && bean.getShowInfo()!= null){
				setVoiceTag(holder.itemView, temp, bean.getShowInfo().getVoiceTitle());
			}
		} else {
			if (titleView != null) {
				titleView.setVisibility(View.GONE);
			}
			if(bean != null && bean.getShowInfo()!= null) {
				setVoiceTag(holder.itemView, bean.getShowInfo().getVoiceTitle());
			}
		}
		setItemViewTag(holder.itemView, bean);

		// The action and show bean are captured once per bind and used by the key listener when a
		// key is later pressed.
		final String action = showBean != null ? showBean.getAction() : "";
		holder.itemView.setOnClickListener(mOnclickL);
		final TileShowBean tileShowBean = showBean;
		holder.itemView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Non-down events are consumed here, so only ACTION_DOWN reaches the checks below.
				if (event.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				View view = holder.itemView.findViewById(CardViewFactory.getCardViewId());
				// A card marked ISpecialKeyDown handles all of its own keys and skips the report
				// and jump below.
				if (view instanceof ISpecialKeyDown) {
					return view.onKeyDown(keyCode, event);
				}

				// Center or Enter sets default log info, reports the click through both reporting
				// paths and then opens the action with the show bean attached. If any of these
				// steps throws, a toast is shown instead.
				if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					try {
						MdexReportUtils.setDefaultElementInfo(tileShowBean.getLogInfo(), tileShowBean);
						MdexReportUtils.report_202000(v, "1", tileShowBean.getLogInfo(), "","","");
						LogReportManager.getInstance(context).report_202000(Product.VOD, tileShowBean.getLogInfo(), "");
						new JumpBuilder(context, action).putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean).toJump();
					} catch (Exception e1) {
						JuToast.showToast(context,"要查看的内容出了一点问题，请稍后再试",Toast.LENGTH_LONG);
					}
				}
				// Returning false lets the down event continue to the view's default handling.
				return false;
			}
		});
		holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The focus frame is found by a tag taken from a string resource and is marked
				// selected while the row has focus.
				Resources resources = MdUiResourceManager.getResources(v.getContext());
				String tag = resources.getString(R.string.show_focus_frame);
				View selectView = v.findViewWithTag(tag);
				if (selectView != null) {
					selectView.setSelected(hasFocus);
				}
				float scaleSize = 1.0f;
				ViewCompat.setElevation(v, hasFocus ? 1.0f : 0.0f);
				// The scale depends on width. For example, a focused view 800 px wide grows to
				// 1.05, one wider than 1000 grows to 1.01, and one of 500 or less grows to 1.1. On
				// focus loss it animates back to 1.0.
				if (hasFocus) {
					if (v.getWidth() > 500) {
						if (v.getWidth() > 1000) {
							scaleSize = 1.01f;
						} else {
							scaleSize = 1.05f;
						}
					} else {
						scaleSize = 1.1f;
					}
				}
				ViewCompat.animate(v).scaleY(scaleSize).scaleX(scaleSize).setDuration(250).start();

				// Both branches look the card up by the shared card id, so the holder's layout
				// must contain a view with that id that implements ICardView.
				if (hasFocus) {
					ICardView cardView = ((ICardView) holder.itemView.findViewById(CardViewFactory.getCardViewId()));
					cardView.updateView(true);
				} else {
					ICardView cardView = ((ICardView) holder.itemView.findViewById(CardViewFactory.getCardViewId()));
					cardView.updateView(false);
				}
			}
		});
		//如果是第一个需要特殊处理
		if (position == 0) {
			ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, holder.itemView);
		}
		RowColumnGrid.markGridItem(holder.itemView);
	}

	public interface IUpdateView {
		void updateView(ItemBean bean);

		TextView getTitleView();
	}

	public interface ISpecialKeyDown {
	}


	public interface IHolderCreator {
		RecyclerView.ViewHolder create(ViewGroup parent, int viewType);
	}

	public static class HolderFactory {
		/**
		 * Creators are keyed by view type, and every access to this map holds the HolderFactory
		 * class lock.
		 */
		private static HashMap<Integer, IHolderCreator> sCreatorMap = new HashMap<>();
		private static IHolderCreator DEFAULT_CREATOR = new IHolderCreator() {
			@Override
			public RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
				// The built-in creator handles only types 0 and 1; other types depend on a creator
				// added through addOneCreator.
				switch (viewType) {
					case 0:
						return new VideoEduHolder(MdUiResourceManager.inflate(parent.getContext(), R.layout.template_multi_vod_edu, parent, false));
					case 1:
						return new ShopHolder(MdUiResourceManager.inflate(parent.getContext(), R.layout.template_multi_shop, parent, false));
				}
				LogUtil.i(TAG, "error viewType = " + viewType);
				return null;
			}
		};

		/**
		 * A null creator is ignored; a second registration for the same view type replaces the
		 * first.
		 */
		public static void addOneCreator(int viewType, IHolderCreator creator) {
			if (creator == null) {
				return;
			}
			synchronized (HolderFactory.class) {
				sCreatorMap.put(viewType, creator);
			}
			LogUtil.i(TAG, "addOneCreator viewType = " + viewType);
		}

		static RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
			// Asks ComponentLoader to load the component for this view type before the map lookup.
			// A registered creator is used first, otherwise the built-in one.
			ComponentLoader.loadByData(new Data_HolderFactory(viewType), new ComponentLoader.ComponentLoaderCallback(TAG));
			IHolderCreator holderCreator = null;
			synchronized (HolderFactory.class) {
				holderCreator = sCreatorMap.get(viewType);
			}
			if (holderCreator == null) {
				holderCreator = DEFAULT_CREATOR;
			}
			return holderCreator.create(parent, viewType);
		}

		/**
		 * Returns a copy of the map, taken while holding the lock.
		 */
		public static Map getDumpMessage() {
			synchronized (HolderFactory.class) {
				return new HashMap<>(sCreatorMap);
			}
		}
	}

	@Override
	public int getItemCount() {
		return itemBeanList != null ? itemBeanList.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The show type doubles as the view type passed to onCreateViewHolder.
		return itemBeanList != null ? itemBeanList.get(position).getShowType() : 0;
	}

	private void setKeyDispatch(View itemView, int position) {
		LogUtil.i("BaseTemplate", "setKeyDispatch view ID = " + itemView.getId());
		// The first row gets 10, the last row 9 and other rows 8, stored under the view's own id
		// as key. A single-item list gets 10 because the first check wins.
		if (position == 0) {
			itemView.setTag(itemView.getId(), 10);
		} else if (itemBeanList != null && position == itemBeanList.size() - 1) {
			itemView.setTag(itemView.getId(), 9);

		} else {
			itemView.setTag(itemView.getId(), 8);
		}
	}

	public void setmKeyListener(View.OnKeyListener listener) {
		mKeyListener = listener;
	}


	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	private void setItemViewTag(View view, ItemBean data) {
		if (view == null) {
			LogUtil.i(TAG, "setItemViewDataTag() view is null");
			return;
		}
		if (data == null) {
			LogUtil.i(TAG, "setItemViewDataTag() bean is null");
			return;
		}
		// The item, its show type and its card id are always tagged here. The template id is
		// tagged only when template data exists, while the template, nav and edu tags are stored
		// even when null.
		view.setTag(IdHelp.getViewDataTag(), data);
		view.setTag(getViewTypeTag(), data.getShowType());
		view.setTag(getViewIdTag(), data.getCardViewId());
		if (mTemplateData != null) {
			view.setTag(getTemplateIdTag(), mTemplateData.getTempLateId());
		}
		view.setTag(IdHelp.getTemplateDataTag(), mTemplateData);
		view.setTag(IdHelp.getNavDataTag(), mNavChannelData);
		view.setTag(IdHelp.getEduTypeTag(),mDataEduType);
	}

	private int getViewTypeTag() {
		return ViewTagUtil.getViewTagValue("R.id.middleware_view_type_tag");
	}

	private int getViewIdTag() {
		return ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_id");
	}

	private int getTemplateIdTag() {
		return ViewTagUtil.getViewTagValue("R.id.middleware_template_tag_id");
	}

	public void setTemplateData(TemplateData data) {
		this.mTemplateData = data;
	}

	public void setNavChannelData(NavChannelData data) {
		mNavChannelData = data;
	}

	public DataEduType getDataEduType() {
		return mDataEduType;
	}

	public void setDataEduType(DataEduType mDataEduType) {
		this.mDataEduType = mDataEduType;
	}

	public void setTitleView(TextView view) {
		this.mTitleView = view;
	}

	/**
	 * An empty or null title leaves the view's voice tag untouched.
	 */
	protected void setVoiceTag(View view, String title) {
		if (!TextUtils.isEmpty(title)) {
			VoiceUtils.setVoiceTag(view, title);
		}
	}

	/**
	 * Collects only the non-empty strings. For example, a title of "" and a voice title of "News"
	 * give a list holding just "News", and nothing is set when both are empty.
	 */
	protected void setVoiceTag(View view, String title, String voiceTitle) {
		ArrayList<String> list = new ArrayList<>();
		if (!TextUtils.isEmpty(title)) {
			list.add(title);
		}
		if (!TextUtils.isEmpty(voiceTitle)) {
			list.add(voiceTitle);
		}
		if(!list.isEmpty()){
			VoiceUtils.setVoiceTag(view, list);
		}
	}

}
