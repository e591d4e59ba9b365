/*
 * Hides an ImageView once a MediaPlayer reports info code 3, leaving it invisible but still taking
 * layout space.
 */
package app.ui.listeners2;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public final class ImageHideInfoListener implements MediaPlayer.OnInfoListener {
  public final ImageView imageView;


  public ImageHideInfoListener(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
    // 3: video rendering has started
    if (i != 3) {
      // Every other info code is reported as unhandled and leaves the image as it is.
      return false;
    }
    this.imageView.setVisibility(View.INVISIBLE);
    return true;
  }

}
