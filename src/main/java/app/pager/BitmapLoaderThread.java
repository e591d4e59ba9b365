/*
 * Decodes an image file on its own thread and hands the bitmap to an ImageView on that view's
 * thread through post. The view is held only weakly, so a loader that is still running does not
 * keep a discarded view alive.
 */
package app.pager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class BitmapLoaderThread extends Thread {

    public final String path;
    public final WeakReference<ImageView> imageRef;

    public BitmapLoaderThread(ImageView imageView, String imageUrl) {
        super();
        this.imageRef = new WeakReference<>(imageView);
        this.path = imageUrl;
    }

    @Override
    public final void run() {
        // Runs off the UI thread; decodeFile returns null for a missing or undecodable file, and
        // then nothing is posted.
        final Bitmap bmp = BitmapFactory.decodeFile(this.path);

        // The view may have been collected while the file was decoded.
        final ImageView target = this.imageRef.get();
        if (bmp != null && target != null)
            target.post(
                    new Runnable() {
                        public final void run() {
                            // Checked again because the view can be collected between posting and
                            // the task running.
                            ImageView current = BitmapLoaderThread.this.imageRef.get();
                            if (current != null) {
                                current.setImageBitmap(bmp);
                            }
                        }
                    });
    }
}
