/*
 * Flushes and releases an audio track off the calling thread, then opens the player's releasing
 * condition variable.
 */
package unnamed;

import android.media.AudioTrack;

/** A thread to release an audio track. */
public class AudioTrackReleaseThread extends Thread {

  public final AudioTrackPlayer audioPlayer;
  public final AudioTrack oldAudioTrack;

  public AudioTrackReleaseThread(AudioTrackPlayer audioPlayer, AudioTrack audioTrack) {
    this.audioPlayer = audioPlayer;
    oldAudioTrack = audioTrack;
  }

  @Override
  public void run() {
    try {
      oldAudioTrack.flush();
      oldAudioTrack.release();
    } finally {
      // Opened even if flush or release throws, so code waiting on it is not left blocked.
      AudioTrackPlayer.getReleasingConditionVariable(audioPlayer).open();
    }
  }
}
