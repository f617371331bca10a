/*
 * Keeps one TileManager per process that holds the first context passed in. It creates the tile
 * manager wrapper only on Vidaa 5 or Vidaa 6 devices, so on any other device getViddaTileManager
 * returns null.
 */
package com.ju.homepage.data.source.todo;

import android.content.Context;

import com.ju.device.ability.Configurations;
import com.ju.homepage.init.tvplatform.hisensesdk.VidaaTileManagerWrapper;

public class TileManager {
	private VidaaTileManagerWrapper mViddaTileManager;
	private Context mContext;
	private static TileManager mManager;

	/**
	 * Only the first call's context is kept; later calls ignore their argument.
	 */
	public static TileManager getInstance(Context context){
		if(mManager == null){
			mManager = new TileManager(context);
		}
		return mManager;
	}
	
	private TileManager(Context context){
		this.mContext = context;
	}

	public void init(){
		if(Configurations.isVidaa5() || Configurations.isVidaa6()){
			if(mViddaTileManager == null){
				mViddaTileManager = new VidaaTileManagerWrapper();
			}
		}
	}
	
	public VidaaTileManagerWrapper getViddaTileManager(){
		if(Configurations.isVidaa5() || Configurations.isVidaa6()){
			if(mViddaTileManager == null){
				init();
			}	
		}
		return mViddaTileManager;
	}
	
}
