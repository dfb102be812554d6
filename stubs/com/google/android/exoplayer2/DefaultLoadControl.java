// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-core / exoplayer-ui), which
// no registry here serves. Nothing is decoded or downloaded: the player keeps its state (media,
// position, volume, play/pause, repeat mode, surface) and tells its listeners when that state
// changes. Written from the app's calls only.
package com.google.android.exoplayer2;

/** The default LoadControl (nothing is buffered by this stand-in). */
public class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
