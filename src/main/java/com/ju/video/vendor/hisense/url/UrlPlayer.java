/*
 * Releasable wrapper around an IHiMediaPlayer. _release calls the player's own release only when
 * one is held, and _getReleaseMode reports mode 1 to the base.
 */
package com.ju.video.vendor.hisense.url;

import com.zalmevik.himediaplayer.IHiMediaPlayer;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.Releasable;

public class UrlPlayer extends Releasable<IHiMediaPlayer> {
	private final static String TAG = "UrlPlayer2";

	public UrlPlayer(IHiMediaPlayer player, Callback<IHiMediaPlayer> callback) {
		super(player, callback);
	}

	@Override
	protected void _release() {
		LogUtil.w(TAG, "@@@@@@@@ release: ", player);
		if (null != player) {
			player.release();
		}
	}

    @Override
    public String toString() {
        return "UrlPlayer{" + "player=" + String.valueOf(player) + '}';
    }

    @Override
	protected int _getReleaseMode() {
		return 1;
	}
}
