// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-core / exoplayer-ui), which
// no registry here serves. Nothing is decoded or downloaded: the player keeps its state (media,
// position, volume, play/pause, repeat mode, surface) and tells its listeners when that state
// changes. Written from the app's calls only.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that keeps its state without decoding. prepare() goes to STATE_BUFFERING at once and to
 * STATE_READY when the player's looper next runs, since there is nothing to load; stop() and
 * release() go to STATE_IDLE. Listeners hear of every change of playWhenReady or playback state.
 * The position moves only by seekTo (and back to 0 on prepare), as no media clock runs.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long positionMs;
    private SurfaceView videoSurfaceView;
    private boolean released;
    private int prepareCount;

    protected SimpleExoPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        if (!released) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        positionMs = 0;
        final int thisPrepare = ++prepareCount;
        setPlaybackState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A later prepare, stop or release supersedes this one.
                if (!released && thisPrepare == prepareCount && playbackState == STATE_BUFFERING) {
                    setPlaybackState(STATE_READY);
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // The mode is only stored: with no media clock the player never reaches STATE_ENDED or
        // loops, whereas ExoPlayer ends or repeats when playback reaches the media's end.
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(long positionMs) {
        if (!released) {
            this.positionMs = Math.max(0, positionMs);
        }
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    /** Renders video onto this view's surface (in this stand-in: remembers the view). */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.videoSurfaceView = surfaceView;
    }

    public void clearVideoSurface() {
        this.videoSurfaceView = null;
    }

    /** Stops playback, keeping the position; the player must be prepared again to play. */
    @Override
    public void stop() {
        if (released) {
            return;
        }
        prepareCount++;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        prepareCount++;
        setPlaybackState(STATE_IDLE);
        released = true;
        listeners.clear();
        mediaSource = null;
        videoSurfaceView = null;
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
