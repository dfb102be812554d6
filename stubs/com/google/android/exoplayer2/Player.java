// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-core / exoplayer-ui), which
// no registry here serves. Nothing is decoded or downloaded: the player keeps its state (media,
// position, volume, play/pause, repeat mode, surface) and tells its listeners when that state
// changes. Written from the app's calls only.
package com.google.android.exoplayer2;

/** What the app uses of a player: its states, repeat modes, listener and controls. */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    /** Told of player changes; every method has an empty default. */
    interface EventListener {
        /** Called when playWhenReady or the playback state changes. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void stop();

    void release();
}
