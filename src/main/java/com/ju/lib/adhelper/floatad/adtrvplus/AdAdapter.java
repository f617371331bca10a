/*
 * Feeds a RecyclerView an effectively endless list of ads: it reports Integer.MAX_VALUE items and
 * maps each position onto its own copy of the given ads with modulo. Every holder it creates gets
 * the same callback, which reports focus, click and image-load errors.
 */
package com.ju.lib.adhelper.floatad.adtrvplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<AdViewHolder> {

    private final static String TAG = "AdAdapter";

    private List<AdContentInfo> mDataList = new ArrayList<>();
    private Callback mCallback;

    public AdAdapter(List<AdContentInfo> adContentInfoList, Callback callback) {
        mDataList.addAll(adContentInfoList);
        mCallback = callback;
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_sdk_helper_trv_plus_item, parent, false);
        return new AdViewHolder(view, mCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        // The list must not be empty, since modulo by zero throws; with 3 ads, position 7 gives 7
        // % 3 = 1 and binds the second ad.
        int realPos = position % mDataList.size();
        holder.bindAdInfo(mDataList.get(realPos));
        holder.bindEvent();
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public interface Callback {

        void onAdChanged(AdContentInfo adContentInfo);

        void onAdClick(AdContentInfo adContentInfo);

        void onAdError(AdContentInfo adContentInfo);
    }
}
