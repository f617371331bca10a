/*
 * Declares seek-bar operations for the detail bottom dialog: showing and hiding the bar, seeking
 * from progress values, voice results or horizontal touch deltas, and feeding it seek-preview and
 * star-position data. It holds no state of its own, and all behaviour lies with its implementers.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar;

import android.view.MotionEvent;

import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;

public interface IDetailSeekBarService {

  void checkSeekView(long pos, int totalPro, int progress);

  void initJustSeeLayout();

  /*用语音搜索搜索到对应的位置后,手动调用控制栏进度条*/
  boolean onVoiceSeekTo(int progress);

  boolean isBottomSeekBarSingleClickRange(MotionEvent event);

  void resetSeekBar();

  void hideView(boolean isShowSeekBar);

  void showView(boolean isHideSeekBar);

  void hideView();

  boolean canViewBeShown();

  void handleTouchSeekKeyUp();

  VideoBottomSeekBar getBottomSeekBarView();

  void onTouchToSeekView(float deltaHorizontal);

  void updateBubbleText();

  void setStarSeekInfo(StarInfoPosition starStagePosition, int playedDuration);

  boolean isShowSeekPreviewing();

  void setSeekPreviewInfo(SeekPreviewInfo previewInfo);

  void startSeek(int duration);

  boolean isViewShow();
}
