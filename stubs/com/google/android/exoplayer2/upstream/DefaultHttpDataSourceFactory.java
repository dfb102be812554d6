// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-core / exoplayer-ui), which
// no registry here serves. Nothing is decoded or downloaded: the player keeps its state (media,
// position, volume, play/pause, repeat mode, surface) and tells its listeners when that state
// changes. Written from the app's calls only.
package com.google.android.exoplayer2.upstream;

/** Makes HTTP DataSources with a user agent and timeouts (kept here; nothing is fetched). */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final TransferListener listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}
