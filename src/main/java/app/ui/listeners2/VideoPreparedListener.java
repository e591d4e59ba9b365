/*
 * Once the player is prepared, loops the video and sizes the video view from the card's current
 * height. It then sets the playback speed from a stored speed id and starts playback, in that
 * order.
 */
package app.ui.listeners2;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.zaldadex.exercisevideodownloader.TextureVideoViewListView;
import com.zaldadex.workout.framework.utils.VideoSpeedHelper;
import com.google.android.material.card.MaterialCardView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final MaterialCardView cardView;
  public final TextureVideoViewListView videoView;
  public final int speed;

  public VideoPreparedListener(MaterialCardView materialCardView, TextureVideoViewListView textureVideoViewListView, int i) {
    this.cardView = materialCardView;
    this.videoView = textureVideoViewListView;
    this.speed = i;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    mediaPlayer.setLooping(true);
    // If the card has not been measured yet, its height is 0 and the view gets zero size.
    int height = this.cardView.getHeight();
    // Width follows the video's 1624:750 aspect ratio
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(height * 1624 / 750, height);
    layoutParams.gravity = 17;
    // Example: a height of 100 gives a width of 100 * 1624 / 750 = 216 after integer division;
    // multiplying first keeps the truncation to one step.
    this.videoView.setLayoutParams(layoutParams);
    VideoSpeedHelper.Companion.getClass();
    // The stored int is an id that getSpeedById turns into the speed passed to the view.
    this.videoView.setSpeed(VideoSpeedHelper.Companion.getSpeedById(this.speed));
    // Playback starts only after layout and speed have been applied.
    this.videoView.start();
  }
}
