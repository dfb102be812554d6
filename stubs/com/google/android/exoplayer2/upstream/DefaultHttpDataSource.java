// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-core / exoplayer-ui), which
// no registry here serves. Nothing is decoded or downloaded: the player keeps its state (media,
// position, volume, play/pause, repeat mode, surface) and tells its listeners when that state
// changes. Written from the app's calls only.
package com.google.android.exoplayer2.upstream;

/** An HTTP DataSource; the app uses only its default timeouts. */
public class DefaultHttpDataSource implements DataSource {

    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;

    /**
     * Private here, so no instance can exist, while ExoPlayer's DefaultHttpDataSource has public
     * constructors.
     */
    private DefaultHttpDataSource() {
    }
}
