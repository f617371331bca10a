/*
 * Builds content holders for album item view types. It first tries the education types, then shop,
 * app, coupon, the VIP recommendation types and the common types. Each match inflates its layout
 * with attachToRoot false, because RecyclerView attaches the view itself. It returns null for an
 * unknown type so that AlbumHolderFactory can substitute its default.
 */
package com.ju.component.common.album.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.holder.AlbumBaseHolder;
import com.ju.component.common.album.holder.AlbumCommonHolder;
import com.ju.component.common.album.holder.AppHolder;
import com.ju.component.common.album.holder.CouponHolder;
import com.ju.component.common.album.holder.EduHolder;
import com.ju.component.common.album.holder.ShopHolder;
import com.ju.component.common.album.holder.VipNormalHolder;
import com.ju.component.common.album.holder.VipSpecialHolder;
import com.ju.component.common.imp.R;

/**
 * 进行item的构建
 */
public class AlbumItemHolderFactory implements IAlbumHolderFactory {
    @Override
    public AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter) {
        String viewType = String.valueOf(type);
        AlbumBaseHolder resultHolder;
        // The education check runs first and returns non-null only for its own codes, so the
        // branches below handle the remaining types.
        if ((resultHolder = getEduHolder(parent, type, albumPresenter, viewType)) != null) {
            return resultHolder;
        }else if ("3".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_edu_item_view, parent, false);
            return new ShopHolder(view, albumPresenter);
        }else if("4".equals(viewType) || "5".equals(viewType)){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_edu_item_view, parent, false);
            return new AppHolder(view, albumPresenter);
        }else if ("9001".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_coupon_item_view, parent, false);
            // The coupon holder also receives the parent's context.
            return new CouponHolder(view, albumPresenter, parent.getContext());
        } else if (type == 1041) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_vip_normal_recommend, parent, false);
            return new VipNormalHolder(view, albumPresenter);
        } else if (type == 1042) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_vip_special_recommend, parent, false);
            return new VipSpecialHolder(view, albumPresenter);
        }else if (type == 64 || type == 65){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_common_item_view, parent, false);
            // The common holder receives the raw type, so 64 and 65 can render differently in the
            // same layout.
            return new AlbumCommonHolder(view,type);
        }
        // A null return tells the caller to fall back to its default holder.
        return null;
    }

    @Override
    public AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter, int subtype) {
        // Item holders do not vary by subtype, so this overload just delegates.
        return createHolder(parent, type, albumPresenter);
    }

    private EduHolder getEduHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter, String viewType) {
        // Accepts 1, 2, 8, 9, 21, 70 and 6025. All of them share the education layout and differ
        // only in the int given to EduHolder.
        if ("1".equals(viewType) || "2".equals(viewType) || "70".equals(viewType) || "8".equals(viewType) || "9".equals(viewType) || "21".equals(viewType) || 6025 == type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_edu_item_view, parent, false);
            // Type 21 maps to 25, for example 21 gives EduHolder(view, presenter, 25). 6025 passes
            // itself through, and every other matched code passes 0.
            if ("21".equals(viewType)) {
                return new EduHolder(view, albumPresenter, 25);
            } else if (6025 == type){
                return new EduHolder(view, albumPresenter, type);
            } else {
                return new EduHolder(view, albumPresenter, 0);
            }
        }
        return null;
    }
}
