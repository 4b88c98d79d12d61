// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer, Google's
// repository only): the track groups a source exposes; the project only hands it to listeners.
package com.google.android.exoplayer2.source;

/**
 * Holds no groups, unlike ExoPlayer's.
 */
public final class TrackGroupArray {
}
