// Stand-in for com.google.android.exoplayer2.metadata.Metadata (ExoPlayer, Google's repository
// only): the metadata entries of a stream; the project only hands it to listeners.
package com.google.android.exoplayer2.metadata;

/**
 * Holds no entries, unlike ExoPlayer's Metadata.
 */
public final class Metadata {
}
