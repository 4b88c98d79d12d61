/*
 * Robolectric tests of the measurement screen, with the microphone replaced by a source that fills
 * every read with one sample value. The first tests hold and release the record button and wait in
 * real time for the timer-driven readings. The last ones call the screen's static helpers directly
 * to check the decibel cut-off, the capacity added per reading and the stop on a quiet reading.
 */
package com.fentalix.vitalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

import unnamed.AdManager;

/**
 * The measurement screen as the app joins it: the permission, the held button, the readings of
 * fed audio, the rocket and the result dialog; then the rules the readings go through.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /** Every sample the microphone gives; 1000 reads as 60 dB, 100 as 40 dB. */
    private static volatile short sample;

    private ActivityController<CapacityRocketActivity> controller;
    private CapacityRocketActivity activity;

    @Before
    public void feedMicrophone() {
        // Reset before each test, since a test may lower it and the field is static.
        sample = 1000;
        // Every read fills the requested range with the current sample and reports the full size
        // as read, so each reading has one steady level.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, sample);
                return size;
            }
        });
    }

    @After
    public void clear() {
        // The audio source and the ad listener are static, so both are cleared for the next test.
        ShadowAudioRecord.clearSource();
        AdManager.getInstance().clearListener();
    }

    /**
     * The grant comes before the activity is built, so the screen sees it from the start.
     */
    private void start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        controller = Robolectric.buildActivity(CapacityRocketActivity.class).setup();
        activity = controller.get();
        idle();
        // The host creates the rocket's surface once the view is laid out.
        for (SurfaceHolder.Callback callback : shadowOf(activity.rocketView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.rocketView.getHolder());
        }
    }

    private void touch(int action) {
        // The down time and event time are both now, at point (10, 10) inside the button.
        long now = SystemClock.uptimeMillis();
        activity.imgRecord.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits in real time, since the readings come from RxJava's timer, and delivers them. */
    private static void waitForReadings(long millis) throws InterruptedException {
        Thread.sleep(millis);
        idle();
    }

    private String capacityText() {
        return ((TextView) activity.findViewById(R.id.txt_capacity)).getText().toString();
    }

    @Test
    public void holdingMeasuresFedAudioAndReleaseShowsTheResult() throws Exception {
        start(true);
        touch(MotionEvent.ACTION_DOWN);
        waitForReadings(400);
        // 60 dB adds 20 a reading, and the rocket's progress follows the capacity.
        float capacity = activity.capacity;
        assertTrue(capacity >= 20);
        assertEquals(0, capacity % 20, 0.001);
        assertEquals((int) capacity + "M", capacityText());
        assertEquals(capacity, activity.rocketView.progress, 0.001);
        assertEquals(6 * 2, activity.rocketView.speed);

        touch(MotionEvent.ACTION_UP);
        // Release drops the recorder, ends the readings and shows the result dialog with the same
        // capacity text as the screen.
        assertNull(activity.audioRecord);
        // The readings' subscription ended with the release.
        assertTrue(activity.subscriptions.subscriptions.isEmpty());
        assertTrue(activity.resultDialog.isShowing());
        TextView shown = activity.resultDialog.getView().findViewById(R.id.txt_capacity);
        assertEquals((int) activity.capacity + "M", shown.getText().toString());
    }

    @Test
    public void leavingTheScreenWhileMeasuringReleasesTheMicrophone() throws Exception {
        start(true);
        touch(MotionEvent.ACTION_DOWN);
        waitForReadings(300);
        AudioRecord record = activity.audioRecord;
        // Pausing through destroying mid-hold must release the recorder, whose state then reads
        // uninitialized.
        controller.pause().stop().destroy();
        assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
        float capacity = activity.capacity;
        // 200 ms more with no change shows that no reading arrived after destroy.
        waitForReadings(200);
        assertEquals(capacity, activity.capacity, 0);
    }

    @Test
    public void quickTapResetsWithoutResult() throws Exception {
        start(true);
        // Preset so that a reset to zero is visible; a down and up with no wait count as a tap,
        // not a hold.
        activity.capacity = 40;
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertEquals("0M", capacityText());
        assertNull(activity.resultDialog);
    }

    @Test
    public void withoutPermissionNothingIsMeasured() throws Exception {
        start(false);
        // Without the grant, the screen asks for RECORD_AUDIO when it opens.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        touch(MotionEvent.ACTION_DOWN);
        // Held 300 ms without permission: no recorder is made, nothing is added, and release shows
        // no result.
        waitForReadings(300);
        assertNull(activity.audioRecord);
        assertEquals(0, activity.capacity, 0);
        touch(MotionEvent.ACTION_UP);
        assertNull(activity.resultDialog);
    }

    @Test
    public void readingsUnderTheThresholdCountAsSilence() {
        start(true);
        // A separate recorder with the screen's buffer size, read through the screen's helper.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, activity.bufferSize);
        record.startRecording();
        // 1000 gives 60 dB, while 794 gives just under 58 dB and comes back as 0, so the cut-off
        // lies above 57.99 and at or below 60; a null recorder also reads as 0.
        assertEquals(60, CapacityRocketActivity.callReadDecibel(activity, record), 0.001);
        sample = 794; // 57.99 dB
        assertEquals(0, CapacityRocketActivity.callReadDecibel(activity, record), 0);
        assertEquals(0, CapacityRocketActivity.callReadDecibel(activity, null), 0);
        record.release();
    }

    @Test
    public void loudReadingsAddMore() {
        start(true);
        // Up to 70 dB a reading adds dB / 3, here about 23.33; 75 / 3 = 25 times 1.25 is 31.25; 82
        // / 3 is about 27.33, times 1.5 is 41; the sum, about 95.58, shows truncated as 95M.
        CapacityRocketActivity.callAddCapacity(activity, 70); // no boost at exactly 70
        assertEquals(70 / 3f, activity.capacity, 0.001);
        CapacityRocketActivity.callAddCapacity(activity, 75); // x1.25 over 70
        assertEquals(70 / 3f + 31.25f, activity.capacity, 0.001);
        CapacityRocketActivity.callAddCapacity(activity, 82); // x1.5 from 82
        assertEquals(70 / 3f + 31.25f + 41f, activity.capacity, 0.001);
        assertEquals("95M", capacityText());
        assertEquals(16, activity.rocketView.speed);
    }

    @Test
    public void aQuietReadingAfterALoudOneStopsWithoutResult() throws Exception {
        start(true);
        touch(MotionEvent.ACTION_DOWN);
        // A quiet reading before anything loud must not end the hold, so the recorder is still
        // there.
        CapacityRocketActivity.callOnDecibel(activity, 0.0); // quiet before any loud reading
        assertTrue(activity.audioRecord != null);
        waitForReadings(300);
        // 40 dB falls under the cut-off and counts as silence; coming after loud readings it ends
        // the measurement: no recorder, capacity kept, no result dialog and an empty rocket
        // ticker.
        sample = 100;
        waitForReadings(200);
        assertNull(activity.audioRecord);
        assertTrue(activity.capacity > 0);
        assertNull(activity.resultDialog);
        assertFalse(activity.rocketView.ticker.subscriptions.size() > 0);
    }
}
