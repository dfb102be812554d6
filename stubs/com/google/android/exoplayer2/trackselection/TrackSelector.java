// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer:exoplayer-core / exoplayer-ui), which
// no registry here serves. Nothing is decoded or downloaded: the player keeps its state (media,
// position, volume, play/pause, repeat mode, surface) and tells its listeners when that state
// changes. Written from the app's calls only.
package com.google.android.exoplayer2.trackselection;

/** Selects the tracks a player renders. */
public abstract class TrackSelector {
}
