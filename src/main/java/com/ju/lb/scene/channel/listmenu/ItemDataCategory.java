/*
 * Wraps a Category as a list-menu item and builds its child list of ItemDataChannel entries: the
 * category's own channels come first, then its recommendation entries are spliced in at the
 * positions they ask for. The id checks pick out a few fixed negative category ids. Two helpers
 * build new channel lists on demand from the global recommendation and config managers. Focus,
 * playing and selection flags for the view layer are kept here.
 */
package com.ju.lb.scene.channel.listmenu;

import android.text.TextUtils;

import com.ju.lb.model.JuTvVipChannel;
import com.ju.lb.model.RecommendColumn;
import com.ju.lb.model.RecommendTile;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.SetReco;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBRecommendManager;
import com.ju.lb.view.comm.recycler.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemDataCategory extends Item<Category> {

    private boolean isParentHasFocus = false;

    /**
     * Built once in the constructor and returned as is by getChannels, so every caller shares and
     * can change this same list.
     */
    private List<ItemDataChannel> channels;

    public ItemDataCategory(Category category) {
        super(category);
        channels = new ArrayList<>();
        reset();
        if (category.channels != null) {
            for (Channel channel : category.channels) {
                channels.add(new ItemDataChannel(channel));
            }
        }
        if (category.categoryReco != null) {
            // Sorts the category's own list in place by ascending recoPos, so the caller's
            // Category sees the new order too. Collections.sort is stable, so entries with equal
            // positions keep their relative order.
            Collections.sort(category.categoryReco, new Comparator<SetReco>() {
                @Override
                public int compare(SetReco o1, SetReco o2) {
                    return o1.recoPos - o2.recoPos;
                }
            });
            // Each insert goes into the list as already grown, so recoPos becomes the entry's
            // final index. With channels [A,B,C] and recos at 1 and 3, the first gives [A,R1,B,C]
            // and the second [A,R1,B,R3,C]. A position at or past the current size, such as 10,
            // appends. A negative position drops the reco. Two recos with the same position end up
            // reversed, because the later insert lands in front.
            for (int i = 0, size = category.categoryReco.size(); i < size; i++) {
                SetReco setReco = category.categoryReco.get(i);
                if (setReco.recoPos >= 0) {
                    int size2 = channels.size();
                    if (setReco.recoPos < size2) {
                        channels.add(setReco.recoPos, new ItemDataChannel(setReco));
                    } else {
                        channels.add(new ItemDataChannel(setReco));
                    }
                }
            }
        }
    }

    public void reset() {
        setPlaying(false);
        setSelected(false);
        setParentHasFocus(false);
    }

    /**
     * -1000 is also the first value ItemDataChannel passes when it builds an entry from a
     * RecommendTile.
     */
    public boolean isCategoryBought() {
        return getData() != null && getData().id == -1000;
    }

    public boolean isCategoryCollect() {
        return getData() != null && getData().id == -1001;
    }

    /**
     * -1002 is also the first value ItemDataChannel passes when it builds an entry from a
     * JuTvVipChannel.
     */
    public boolean isCategoryJuTvVip() {
        return getData() != null && getData().id == -1002;
    }

    public boolean isParentHasFocus() {
        return isParentHasFocus;
    }

    public void setParentHasFocus(boolean parentHasFocus) {
        isParentHasFocus = parentHasFocus;
    }

    public List<ItemDataChannel> getChannels() {
        return channels;
    }

    /**
     * Builds a new list on every call from the recommendation column for the given type and does
     * not touch channels. It returns an empty list when there is no column or the column has no
     * tiles.
     */
    public List<ItemDataChannel> getBoughtRecoChannels(int type) {
        List<ItemDataChannel> itemDataChannels = new ArrayList<>();
        RecommendColumn recommendBought = LBRecommendManager.getsInstance().getRecommendBought(type);
        if (recommendBought != null && recommendBought.tiles != null) {
            for (RecommendTile recommendTile : recommendBought.tiles) {
                itemDataChannels.add(new ItemDataChannel(recommendTile));
            }
        }
        return itemDataChannels;
    }

    /**
     * Returns zero to two entries in a fixed order, type 0 then type 1. Each is added only when
     * its configured picture URL is non-empty. A separate JuTvVipChannel is created for each, so
     * the two entries share no object.
     */
    public List<ItemDataChannel> getJuTvVipChannels() {
        List<ItemDataChannel> itemDataChannels = new ArrayList<>();
        JuTvVipChannel juTvVipChannel = new JuTvVipChannel();
        juTvVipChannel.type = 0;
        juTvVipChannel.picUrl = LBGlobalConfigManager.getsInstance().getJutvVipPurchasePic();
        if (!TextUtils.isEmpty(juTvVipChannel.picUrl)) {
            itemDataChannels.add(new ItemDataChannel(juTvVipChannel));
        }
        juTvVipChannel = new JuTvVipChannel();
        juTvVipChannel.type = 1;
        juTvVipChannel.picUrl = LBGlobalConfigManager.getsInstance().getJutvPayCardActivatePic();
        if (!TextUtils.isEmpty(juTvVipChannel.picUrl)) {
            itemDataChannels.add(new ItemDataChannel(juTvVipChannel));
        }
        return itemDataChannels;
    }
}
