/*
 * Feeds an image pager with one AlbumImageFragment per picture of a topic. Each fragment gets its
 * picture, index and the page count in its arguments, along with the shared link info and topic
 * id. updateView replaces the data and refreshes the pager. setPrimaryItem remembers the page on
 * screen so that updateFragment can refresh it.
 */
package com.ju.component.common.album.template.twopicture;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.sysonline.topic.entity.PicInfoAd;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.util.List;

public class AlbumImagePagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "AlbumImagePagerAdapter";
    private LinkInfo linkInfo;
    private AlbumImageFragment fragment;

    private String mTopId;

    public AlbumImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }


    private List<PicInfoAd> list;
    @Override
    public Fragment getItem(int position) {
        AlbumImageFragment fragment = new AlbumImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", getUrlByPosition(position));
        bundle.putInt("position", position);
        // The page count lets the fragment know its last index, which it needs for the right-edge
        // shake.
        bundle.putInt("size",list==null?0:list.size());
        bundle.putSerializable("linkInfo", linkInfo);
        bundle.putString("topId", mTopId);
        LogUtil.i(TAG, "getItem", ",position=", position, "linkInfo=", linkInfo, ",mTopId=", mTopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {

        return list != null ? list.size() : 0;
    }

    public PicInfoAd getUrlByPosition(int position) {

        // Positions at or past the end return null, and the fragment then treats the page as
        // having no picture.
        if (position >= getCount()) {
            return null;
        }

        return list.get(position);

    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public void updateView(TopicInfo topicInfo) {
        // topicInfo.getPics() must be non-null; the picture list, link info and topic id are all
        // replaced before the pager is notified.
        list = topicInfo.getPics().getPicUrls();
        linkInfo = topicInfo.getPics().getLinkInfo();
        mTopId = String.valueOf(topicInfo.getId());
        LogUtil.i(TAG, "udpateView", "linkInfo=", linkInfo, ",mTopId=", mTopId);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Keeps the page currently on screen, which updateFragment refreshes.
        fragment = (AlbumImageFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public void updateFragment(int position) {
        Log.d(TAG, "updateFragment: "+fragment+this.list);
        // Refreshes only when position is within the list, and it refreshes the remembered primary
        // fragment, not the one at that position.
        if (fragment != null&&this.list!=null&&this.list.size()>position){
            fragment.updateData(linkInfo, mTopId);
        }
    }
}
