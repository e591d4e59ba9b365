/*
 * Same handling as VideoErrorResetListener: extra code -5001 sets the AppSp refresh mark and the
 * adapter's downloadVideoFlag, then redraws the list.
 */
package app.ui.listeners2;

import android.media.MediaPlayer;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter;

public final class VideoErrorRetryListener implements MediaPlayer.OnErrorListener {
  public final MyVideoInstructionAdapter adapter;


  public VideoErrorRetryListener(MyVideoInstructionAdapter myVideoInstructionAdapter) {
    this.adapter = myVideoInstructionAdapter;
  }

  @Override
  public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
    // Other extra codes change nothing, yet true is still returned, so every error counts as
    // handled.
    if (paramInt2 == -5001) {
      AppSp.instance.markVideoRefresh();
      MyVideoInstructionAdapter adapter = this.adapter;
      adapter.downloadVideoFlag = true;
      adapter.notifyDataSetChanged();
    }
    return true;
  }
}
