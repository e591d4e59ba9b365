/*
 * A TextureView-based video player that implements MediaController.MediaPlayerControl around one
 * MediaPlayer at a time. Playback opens only once both a URI and a SurfaceTexture exist:
 * setVideoURI and onSurfaceTextureAvailable each call openVideo, which rebuilds the player and
 * prepares it asynchronously. currentState tracks the player, and targetState records what callers
 * asked for. That is how a start or seek requested before preparation is replayed in onPrepared or
 * when the surface size matches the video. Internal listeners keep that state and forward to
 * listeners set from outside, and onMeasure keeps the video's aspect ratio.
 */
package com.zaldadex.exercisevideodownloader;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

public class TextureVideoViewListView extends TextureView implements MediaController.MediaPlayerControl {
    public MediaController mediaController;
    /**
     * Null when no video is open; each openVideo replaces it and release nulls it.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Reads the size from the player rather than the callback arguments. Only a non-zero size is
     * copied into the surface size and triggers a remeasure, so onMeasure can apply the aspect
     * ratio.
     */
    public final MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
            TextureVideoViewListView.this.videoWidth = mediaPlayer.getVideoWidth();
            TextureVideoViewListView.this.videoHeight = mediaPlayer.getVideoHeight();
            if (TextureVideoViewListView.this.videoWidth != 0 && TextureVideoViewListView.this.videoHeight != 0) {
                TextureVideoViewListView.this.surfaceWidth = TextureVideoViewListView.this.videoWidth;
                TextureVideoViewListView.this.surfaceHeight = TextureVideoViewListView.this.videoHeight;
                TextureVideoViewListView.this.requestLayout();
            }
        }
    };
    /**
     * Marks the player prepared (2) and enables pausing and seeking both ways. It then notifies
     * the outside listener and applies any pending seek and pending start.
     */
    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public final void onPrepared(MediaPlayer mediaPlayer) {
            TextureVideoViewListView.this.currentState = 2;
            TextureVideoViewListView.this.canSeekForward = true;
            TextureVideoViewListView.this.canSeekBack = true;
            TextureVideoViewListView.this.canPause = true;
            if (TextureVideoViewListView.this.onPreparedListener != null) {
                TextureVideoViewListView.this.onPreparedListener.onPrepared(TextureVideoViewListView.this.mediaPlayer);
            }
            if (TextureVideoViewListView.this.mediaController != null) {
                TextureVideoViewListView.this.mediaController.setEnabled(true);
            }
            TextureVideoViewListView.this.videoWidth = mediaPlayer.getVideoWidth();
            TextureVideoViewListView.this.videoHeight = mediaPlayer.getVideoHeight();
            // Kept in a local because seekTo, now in playback state, seeks at once and clears
            // seekWhenPrepared to 0. The show(0) check below still needs the original value.
            int i = TextureVideoViewListView.this.seekWhenPrepared;
            if (i != 0) {
                TextureVideoViewListView.this.seekTo(i);
            }
            if (TextureVideoViewListView.this.videoWidth != 0 && TextureVideoViewListView.this.videoHeight != 0) {
                TextureVideoViewListView.this.surfaceWidth = TextureVideoViewListView.this.videoWidth;
                TextureVideoViewListView.this.surfaceHeight = TextureVideoViewListView.this.videoHeight;
                if (TextureVideoViewListView.this.surfaceWidth != TextureVideoViewListView.this.videoWidth || TextureVideoViewListView.this.surfaceHeight != TextureVideoViewListView.this.videoHeight) {
                    return;
                }
                // A targetState of 3 means start was requested earlier, so playback starts and the
                // controls show.
                if (TextureVideoViewListView.this.targetState == 3) {
                    TextureVideoViewListView.this.start();
                    if (TextureVideoViewListView.this.mediaController != null) {
                        TextureVideoViewListView.this.mediaController.show();
                    }
                } else if (!TextureVideoViewListView.this.isPlaying() && (i != 0 || TextureVideoViewListView.this.getCurrentPosition() > 0) && TextureVideoViewListView.this.mediaController != null) {
                    TextureVideoViewListView.this.mediaController.show(0);
                }
            } else if (TextureVideoViewListView.this.targetState == 3) {
                TextureVideoViewListView.this.start();
            }
        }
    };
    /**
     * Sets both states to 5, which still counts as playback state, so start() can play again. It
     * then hides the controls and forwards the event.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public final void onCompletion(MediaPlayer mediaPlayer) {
            TextureVideoViewListView.this.currentState = 5;
            TextureVideoViewListView.this.targetState = 5;
            if (TextureVideoViewListView.this.mediaController != null) {
                TextureVideoViewListView.this.mediaController.hide();
            }
            if (TextureVideoViewListView.this.onCompletionListener != null) {
                TextureVideoViewListView.this.onCompletionListener.onCompletion(TextureVideoViewListView.this.mediaPlayer);
            }
        }
    };
    /**
     * Forwards every info event but always returns true, whatever the outside listener returns.
     */
    public final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
            if (TextureVideoViewListView.this.onInfoListener != null) {
                TextureVideoViewListView.this.onInfoListener.onInfo(mediaPlayer, i, i2);
            }
            return true;
        }
    };
    /**
     * Sets both states to -1, so isInPlaybackState stays false until openVideo builds a new
     * player. The outside listener's return value is ignored.
     */
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            Log.d("VideoView", "Error: " + i + "," + i2);
            TextureVideoViewListView.this.currentState = -1;
            TextureVideoViewListView.this.targetState = -1;
            if (TextureVideoViewListView.this.mediaController != null) {
                TextureVideoViewListView.this.mediaController.hide();
            }
            if (TextureVideoViewListView.this.onErrorListener != null) {
                TextureVideoViewListView.this.onErrorListener.onError(TextureVideoViewListView.this.mediaPlayer, i, i2);
            }
            return true;
        }
    };
    /**
     * Stored only for getBufferPercentage.
     */
    public final MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            TextureVideoViewListView.this.currentBufferPercentage = i;
        }
    };
    public final Context context;
    /**
     * Set when the texture becomes available and cleared when it is destroyed; openVideo does
     * nothing while it is null.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Wraps surfaceTexture for the current player and is released together with that player.
     */
    private Surface surface;
    public Uri uri;
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Holds the last texture size, or the video size after a size change or prepare.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    public int currentState = 0;
    /**
     * State requested by callers, using the same codes as currentState; only 3 (start requested)
     * triggers a deferred start.
     */
    public int targetState = 0;
    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;
    /**
     * 0 means no session yet. Once set, every later player in openVideo joins this same session.
     */
    public int audioSessionId;
    public int currentBufferPercentage;
    /**
     * Position to seek to once the player is ready, where 0 means none. seekTo stores it outside
     * playback state and clears it after an immediate seek.
     */
    public int seekWhenPrepared;
    /**
     * Outside listeners, called by the internal listeners above.
     */
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnInfoListener onInfoListener;
    public MediaPlayer.OnErrorListener onErrorListener;

    /**
     * Acts only when both a player and a controller exist, which is why openVideo and
     * setMediaController each call it. The controller anchors to the parent view if there is one,
     * else to this view, and is enabled only in playback state.
     */
    public final void attachMediaController() {
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
            View parent = getParent() instanceof View ? (View) getParent() : this;
            this.mediaController.setAnchorView(parent);
            this.mediaController.setEnabled(isInPlaybackState());
        }
    }

    public TextureVideoViewListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.context = getContext();
        // The surface lifecycle drives the player: availability opens the video, and destruction
        // releases it and drops the requested state.
        setSurfaceTextureListener(new SurfaceTextureListener() {
            public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }

            // Auto-starts only when a start was requested and the new texture size equals the
            // video size exactly, applying a pending seek first. For example, a 640x360 video with
            // a 640x360 texture starts, but a 1080x608 texture does not.
            public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
                TextureVideoViewListView.this.surfaceWidth = i;
                TextureVideoViewListView.this.surfaceHeight = i2;
                boolean z = TextureVideoViewListView.this.targetState == 3;
                boolean hasValidSize = TextureVideoViewListView.this.videoWidth == i && TextureVideoViewListView.this.videoHeight == i2;
                if (TextureVideoViewListView.this.mediaPlayer != null && z && hasValidSize) {
                    if (TextureVideoViewListView.this.seekWhenPrepared != 0) {
                        TextureVideoViewListView.this.seekTo(TextureVideoViewListView.this.seekWhenPrepared);
                    }
                    TextureVideoViewListView.this.start();
                }
            }

            public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The texture is cleared first so a later openVideo waits for a new one.
                // release(true) also resets targetState, and returning true lets the system
                // release the SurfaceTexture.
                TextureVideoViewListView.this.surfaceTexture = null;
                if (TextureVideoViewListView.this.mediaController != null) {
                    TextureVideoViewListView.this.mediaController.hide();
                }
                TextureVideoViewListView.this.release(true);
                return true;
            }

            public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
                TextureVideoViewListView.this.surfaceTexture = surfaceTexture;
                TextureVideoViewListView.this.openVideo();
            }
        });
    }

    /**
     * Needs a non-null controller; each caller in this class checks that first.
     */
    public final void toggleMediaControlsVisibility() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setVideoPath(String str) {
        setVideoURI(Uri.parse(str));
    }

    /**
     * Drops any pending seek from the previous video. openVideo runs now only if the texture
     * already exists; otherwise onSurfaceTextureAvailable runs it later.
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        this.seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Speed is not stored; it applies to the current player only, and failures are printed and
     * ignored.
     */
    public void setSpeed(float f) {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setPlaybackParams(this.mediaPlayer.getPlaybackParams().setSpeed(f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both uri and surfaceTexture. release(false) discards the old player but keeps
     * targetState, so a pending start survives the reopen.
     */
    public final void openVideo() {
        if (this.uri != null && this.surfaceTexture != null) {
            release(false);
            AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            try {
                this.mediaPlayer = new MediaPlayer();
                // Reuses the first session id so every player shares one audio session.
                if (this.audioSessionId != 0) {
                    this.mediaPlayer.setAudioSessionId(this.audioSessionId);
                } else {
                    this.audioSessionId = this.mediaPlayer.getAudioSessionId();
                }
                this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.sizeChangedListener);
                this.mediaPlayer.setOnCompletionListener(this.completionListener);
                this.mediaPlayer.setOnErrorListener(this.errorListener);
                this.mediaPlayer.setOnInfoListener(this.infoListener);
                this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
                this.currentBufferPercentage = 0;
                this.mediaPlayer.setDataSource(this.context, this.uri, null);
                this.surface = new Surface(this.surfaceTexture);
                this.mediaPlayer.setSurface(this.surface);
                // 3 is AudioManager.STREAM_MUSIC.
                this.mediaPlayer.setAudioStreamType(3);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // Returns at once; preparedListener continues when the player is ready, and
                // failures arrive through errorListener.
                this.mediaPlayer.prepareAsync();
                this.currentState = 1;
                attachMediaController();
            } catch (Exception e) {
                Log.w("VideoView", "Unable to open content: " + this.uri, e);
                this.currentState = -1;
                this.targetState = -1;
                this.errorListener.onError(this.mediaPlayer, 1, 0);
            }
        }
    }

    /**
     * The flag decides whether targetState is reset too: false keeps a requested start across a
     * reopen, while true, used when the surface is destroyed, clears it. Nothing happens,
     * including the audio focus step, when no player exists.
     */
    public final void release(boolean z) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
            this.currentState = 0;
            if (z) {
                this.targetState = 0;
            }
            ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public CharSequence getAccessibilityClassName() {
        return TextureVideoViewListView.class.getName();
    }

    public void setMediaController(MediaController mediaController) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = mediaController;
        attachMediaController();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back (4), volume up and down (24, 25), mute (164), menu and call keys are never handled
        // here and go straight to the superclass.
        boolean z = (i == 4 || i == 24 || i == 25 || i == 164 || i == KeyEvent.KEYCODE_MENU || i == KeyEvent.KEYCODE_CALL || i == KeyEvent.KEYCODE_ENDCALL) ? false : true;
        if (isInPlaybackState() && z && this.mediaController != null) {
            // 79 is the headset hook. It and play/pause toggle playback, showing the controls when
            // pausing and hiding them when starting.
            if (i == 79 || i == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                } else {
                    start();
                    this.mediaController.hide();
                }
                return true;
            } else if (i == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!this.mediaPlayer.isPlaying()) {
                    start();
                    this.mediaController.hide();
                }
                return true;
            } else if (i == KeyEvent.KEYCODE_MEDIA_STOP || i == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                }
                return true;
            } else {
                // Any other key only toggles the controls and still falls through to the
                // superclass.
                toggleMediaControlsVisibility();
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Toggles the controls but returns false, so the touch is not consumed.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (isInPlaybackState() && this.mediaController != null) {
            toggleMediaControlsVisibility();
        }
        return false;
    }

    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if (isInPlaybackState() && this.mediaController != null) {
            toggleMediaControlsVisibility();
        }
        return false;
    }

    /**
     * Fits the video's aspect ratio into the measure specs. 1073741824 is MeasureSpec.EXACTLY and
     * Integer.MIN_VALUE is AT_MOST, and without a video size the default sizes from the specs are
     * used.
     */
    public void onMeasure(int i, int i2) {
        int defaultSize = View.getDefaultSize(this.videoWidth, i);
        int defaultSize2 = View.getDefaultSize(this.videoHeight, i2);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int mode = MeasureSpec.getMode(i);
            defaultSize = MeasureSpec.getSize(i);
            int mode2 = MeasureSpec.getMode(i2);
            defaultSize2 = MeasureSpec.getSize(i2);
            if (mode == 1073741824 && mode2 == 1073741824) {
                // With both sides exact, the side that is too large for the ratio shrinks. For
                // example, a 1920x1080 video in 1000x1000 gives 1920*1000 > 1080*1000, so the
                // height becomes 1080*1000/1920 = 562.
                if (this.videoWidth * defaultSize2 < this.videoHeight * defaultSize) {
                    defaultSize = (this.videoWidth * defaultSize2) / this.videoHeight;
                } else if (this.videoWidth * defaultSize2 > this.videoHeight * defaultSize) {
                    defaultSize2 = (this.videoHeight * defaultSize) / this.videoWidth;
                }
            } else if (mode == 1073741824) {
                // With only the width exact, the height follows the ratio unless it is AT_MOST and
                // the result exceeds the limit; then the spec height is kept.
                int i3 = (this.videoHeight * defaultSize) / this.videoWidth;
                if (mode2 != Integer.MIN_VALUE || i3 <= defaultSize2) {
                    defaultSize2 = i3;
                }
            } else if (mode2 == 1073741824) {
                // With only the height exact, the width follows the ratio under the same AT_MOST
                // limit on width.
                int i3 = (this.videoWidth * defaultSize2) / this.videoHeight;
                if (mode != Integer.MIN_VALUE || i3 <= defaultSize) {
                    defaultSize = i3;
                }
            } else {
                // With neither side exact, the video's own size is used, scaled down to fit an
                // AT_MOST height and then an AT_MOST width.
                int i3;
                if (mode2 == Integer.MIN_VALUE && this.videoHeight > defaultSize2) {
                    i3 = (defaultSize2 * this.videoWidth) / this.videoHeight;
                } else {
                    i3 = this.videoWidth;
                    defaultSize2 = this.videoHeight;
                }
                if (mode == Integer.MIN_VALUE && i3 > defaultSize) {
                    defaultSize2 = (this.videoHeight * defaultSize) / this.videoWidth;
                } else {
                    defaultSize = i3;
                }
            }
        }
        setMeasuredDimension(defaultSize, defaultSize2);
    }

    // True once the player is prepared and not in the error, idle or preparing state.
    public final boolean isInPlaybackState() {
        return (this.mediaPlayer == null || this.currentState == -1 || this.currentState == 0 || this.currentState == 1) ? false : true;
    }

    /**
     * targetState is set even before preparation, so onPrepared or a matching texture size can
     * start playback later.
     */
    public void start() {
        if (isInPlaybackState()) {
            this.mediaPlayer.start();
            this.currentState = 3;
        }
        this.targetState = 3;
    }

    /**
     * Pauses only an actually playing player, but always records pause as the requested state.
     */
    public void pause() {
        if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.currentState = 4;
        }
        this.targetState = 4;
    }

    public int getDuration() {
        // Returns -1 outside playback state.
        if (isInPlaybackState()) {
            return this.mediaPlayer.getDuration();
        }
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Seeks at once in playback state; otherwise the position is stored for onPrepared or the
     * texture size callback.
     */
    public void seekTo(int i) {
        if (isInPlaybackState()) {
            this.mediaPlayer.seekTo(i);
            this.seekWhenPrepared = 0;
            return;
        }
        this.seekWhenPrepared = i;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    /**
     * The last value from the buffering listener, which openVideo resets to 0; returns 0 when
     * there is no player.
     */
    public int getBufferPercentage() {
        if (this.mediaPlayer != null) {
            return this.currentBufferPercentage;
        }
        return 0;
    }

    public boolean canPause() {
        return this.canPause;
    }

    public boolean canSeekBackward() {
        return this.canSeekBack;
    }

    public boolean canSeekForward() {
        return this.canSeekForward;
    }

    /**
     * With no session yet, a throwaway MediaPlayer is created only to obtain an id and then
     * released. The id is kept and later given to the player openVideo builds.
     */
    public int getAudioSessionId() {
        if (this.audioSessionId == 0) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            this.audioSessionId = mediaPlayer.getAudioSessionId();
            mediaPlayer.release();
        }
        return this.audioSessionId;
    }
}
