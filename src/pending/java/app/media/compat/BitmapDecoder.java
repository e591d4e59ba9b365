/*
 * Decodes image bytes into a Bitmap, turning both decode failures into ImageDecodeException. It
 * also carries a variant that picks the listener type invoke checks: 0 means ReplaceSettings and
 * every other value means PlaybackListener.
 */
package app.media.compat;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder implements util.ListenerRegistry.Event,
        events.EventQueue.Event {
    public final int variant;

    public BitmapDecoder() {
        // The no-argument form gets variant 1, which takes the default branch in invoke.
        variant = 1;
    }

    public BitmapDecoder(ReplaceSettings.Snapshot snapshot, Exception error) {
        variant = 0;
    }

    public BitmapDecoder(analytics.PlaybackListener.Snapshot snapshot) {
        // Variant 2 also falls into the default branch of invoke.
        variant = 2;
    }

    public Bitmap decodeBitmap(int length, byte[] data) throws decoder.ImageDecodeException {
        try {
            return image.BitmapUtil.decode(length, data);
        } catch (common.DecodeException e) {
            // The message reports both sizes, for example "(data.length = 1024, input length =
            // 512)", and keeps the original exception as the cause.
            throw new decoder.ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = " +
                    data.length + ", input length = " + length + ")", e);
        } catch (IOException e) {
            // I/O failures are wrapped with the IOException as the cause.
            throw new decoder.ImageDecodeException(e);
        }
    }

    @Override
    public final void invoke(Object element) {
        // Only 0 selects ReplaceSettings; a wrong type throws ClassCastException.
        switch(variant) {
            case 0:
                ((ReplaceSettings)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }
}
