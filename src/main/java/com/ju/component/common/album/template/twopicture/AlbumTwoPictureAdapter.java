/*
 * Shows one full-size image page per AlbumBean in a ViewPager, loading the image from the bean's
 * album background through GlideUtils. instantiateItem builds an ImageView, adds it to the
 * container and returns that same view as the page key; isViewFromObject matches keys by identity
 * and destroyItem removes the view again. updateView adds data to the list and asks the pager to
 * rebuild.
 */
package com.ju.component.common.album.template.twopicture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

public class AlbumTwoPictureAdapter extends PagerAdapter {
    private static final String TAG = "AlbumTwoPictureAdapter";

    private Context mContext;

    /**
     * Only updateView changes this list, and nothing shown here clears it, so the page count can
     * only grow.
     */
    private ArrayList<AlbumBean> mDatas = new ArrayList<AlbumBean>();

    public AlbumTwoPictureAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public AlbumBean getDataByIndex(int index) {
        // Out-of-range indexes give null instead of throwing; with 3 items, index 3 or -1 returns
        // null.
        if ((index < 0) || (index >= mDatas.size())) {
            return null;
        }

        return mDatas.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.i(TAG, "instantiateItem() position = ", position);
        ImageView albumPictureItem = new ImageView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        albumPictureItem.setLayoutParams(params);
        if (mContext != null) {
            // position indexes mDatas directly, so it must stay below getCount().
            GlideUtils.loadImageView(mContext, mDatas.get(position).getAlbumBg(), 0, albumPictureItem);
        }
        container.addView(albumPictureItem);
        return albumPictureItem;
    }


    public void updateView(ArrayList<AlbumBean> datas) {
        if ((datas != null) && (datas.size() != 0)) {
            // Appends rather than replaces: two calls with 2 beans each leave 4 pages. Null or
            // empty input changes nothing and skips the notify.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }
}
