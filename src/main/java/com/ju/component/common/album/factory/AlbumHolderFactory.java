/*
 * Chooses how to build a RecyclerView holder for an album view type. The numeric type is converted
 * to a string and checked against the title codes. Title codes go to AlbumTitleHolderFactory and
 * every other code goes to AlbumItemHolderFactory. If the chosen factory returns null, the caller
 * gets a default education-style holder instead of null.
 */
package com.ju.component.common.album.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.holder.AlbumBaseHolder;
import com.ju.component.common.album.holder.EduHolder;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;

public class AlbumHolderFactory{
    private static final String TAG = "AlbumHolderFactory";

    /**
     * 按类型构建holder，无法识别时返回默认holder
     */
    public static AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter) {
        AlbumBaseHolder resultHolder = null;
        LogUtil.i(TAG , "createHolder: viewType = " , type);
        // 标题构建
        if(isTitleType(String.valueOf(type))){
            // A new stateless factory is created for each call.
            IAlbumHolderFactory titleHolderFactory = new AlbumTitleHolderFactory();
            resultHolder = titleHolderFactory.createHolder(parent ,type ,albumPresenter);
        }else {
            // 内容构建
            IAlbumHolderFactory itemHolderFactory = new AlbumItemHolderFactory();
            resultHolder = itemHolderFactory.createHolder(parent, type, albumPresenter);
        }
        if (resultHolder == null) {
            resultHolder = createDefaultHolder(parent, albumPresenter);
        }
        return resultHolder;
    }

    /**
     * Same routing as above, but subtype is passed on. Only the title factory uses it; the item
     * factory ignores it.
     */
    public static AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter, int subtype) {
        AlbumBaseHolder resultHolder = null;
        LogUtil.i(TAG , "createHolder: viewType = " , type);
        // 标题构建
        if(isTitleType(String.valueOf(type))){
            IAlbumHolderFactory titleHolderFactory = new AlbumTitleHolderFactory();
            resultHolder = titleHolderFactory.createHolder(parent, type, albumPresenter, subtype);
        }else {
            // 内容构建
            IAlbumHolderFactory itemHolderFactory = new AlbumItemHolderFactory();
            resultHolder = itemHolderFactory.createHolder(parent, type, albumPresenter, subtype);
        }
        if (resultHolder == null) {
            resultHolder = createDefaultHolder(parent, albumPresenter);
        }
        return resultHolder;
    }

    /**
     * 判断当前栏目页展示类型是标题类
     * @param type 栏目页样式分类
     * @return true-标题类 false-内容类
     */
    private static boolean isTitleType(String type){
        // 1031 - 一标题； 1033 - 三标题； 1034 - 会员表头；
        if("1031".equals(type) || "1033".equals(type) || "1034".equals(type)){
            return true;
        }
        return false;
    }

    /**
     * The default reuses the education layout with extra type 0, the same holder that type "1"
     * produces.
     */
    private static AlbumBaseHolder createDefaultHolder(ViewGroup parent, IAlbumContract.IAlbumPresenter albumPresenter) {
        LogUtil.e(TAG , "createDefaultHolder: type is error and return default holder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_edu_item_view, parent, false);
        return new EduHolder(view, albumPresenter, 0);
    }
}
