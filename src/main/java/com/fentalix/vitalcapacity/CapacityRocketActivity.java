/*
 * Measures breath capacity from microphone loudness and moves a rocket view to match.
 * startMeasuring opens an AudioRecord and starts a stream that ticks every 30 ms after a 200 ms
 * delay. Each tick is mapped through DecibelMapper and the result is delivered to VolumeUpdateTask
 * on the main thread; readDecibel, addCapacity and onDecibel are reachable from those classes
 * through the static bridges at the end. stopRecording is shared by the touch handler path, the
 * automatic stop and onDestroy: it ends the stream, releases the recorder, and either resets the
 * display or shows the result dialog. The two nested effect classes hold the same ring, box and
 * icon animation code and differ only in the task and listener classes they post.
 */
package com.fentalix.vitalcapacity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.fentalix.vitalcapacity.base.BackDialog;
import com.fentalix.vitalcapacity.base.BaseActivity;
import com.fentalix.vitalcapacity.view.RocketView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.AdManager;
import unnamed.BackConfirmListener;
import unnamed.BuilderBoxOpenTask;
import unnamed.BuilderFallListener;
import unnamed.BuilderFallLoopTask;
import unnamed.BuilderHideTask;
import unnamed.BuilderRingHideTask;
import unnamed.BuilderRiseListener;
import unnamed.BuilderStartTask;
import unnamed.CompositeCancellable;
import unnamed.ControllerBoxOpenTask;
import unnamed.ControllerFallListener;
import unnamed.ControllerHideTask;
import unnamed.ControllerRingHideTask;
import unnamed.ControllerRingListener;
import unnamed.ControllerRiseListener;
import unnamed.ControllerStartTask;
import unnamed.DecibelMapper;
import unnamed.ParticleSpawnTask;
import unnamed.PermissionResultHandler;
import unnamed.ProgressLogger;
import unnamed.RecordTouchListener;
import unnamed.RefreshAnimatorListener;
import unnamed.RefreshLogTask;
import unnamed.ResourceUtils;
import unnamed.SchedulerProvider;
import unnamed.Source;
import unnamed.PermissionRequester;
import unnamed.VolumeUpdateTask;

/**
 * Measurement state is kept in public fields so listener and task classes in another package can
 * read and change it, while private steps are reached through the static call and get methods at
 * the bottom of the class.
 */
public class CapacityRocketActivity extends BaseActivity {

    /**
     * Bound once in findViews during onCreate; every later method assumes these are non-null.
     */
    public RocketView rocketView;
    public TextView txtCapacity;
    public ImageView imgRecord;
    public ImageView imgBack;
    public TextView txtTest;
    public RelativeLayout relBanner;

    /**
     * Created in initServices, so it exists before any stopRecording call, including the one in
     * onDestroy. It is handed to VolumeUpdateTask, and clearing it in stopRecording ends the
     * decibel stream.
     */
    public CompositeCancellable subscriptions;

    /**
     * Non-null only between a successful startMeasuring and the next stopRecording, which releases
     * it and sets it back to null.
     */
    public AudioRecord audioRecord;
    /**
     * Sample rate in Hz, used both for the buffer size and the recorder. bufferSize is computed
     * once at construction, so changing this field later would not resize the buffer.
     */
    public int sampleRate = 44100;
    /**
     * Declared after sampleRate, so field initialisation order gives it the value 44100 at this
     * point. readDecibel allocates this many shorts per read.
     */
    public final int bufferSize =
            AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * Running total built by addCapacity and shown truncated with an "M" suffix; startMeasuring
     * and resetDisplay set it back to 0.
     */
    public float capacity = 0f;
    /**
     * Scale the record button grows to while recording; scaleRecordButton returns it to 1.0 on
     * stop.
     */
    public float pulseScale = 1.5f;
    /**
     * Decibel cut-off: readDecibel turns any value at or below it into 0, and onDecibel stops once
     * the peak has reached it and the current value falls below it.
     */
    public int threshold = 58;

    /**
     * Kept so showBackDialog and showResultDialog can skip opening a second copy while one is
     * still showing.
     */
    public BackDialog backDialog;
    public ResultRocketDialog resultDialog;

    /**
     * Highest reading since the last startMeasuring; onDecibel compares it with threshold to
     * detect the end of a blow.
     */
    public double maxDb = 0;
    /**
     * Written at the very start of startMeasuring, before the permission check, so stopRecording
     * can always measure how long the press lasted.
     */
    public long recordStartTime = 0;
    // Set by the PermissionRequester that asked for RECORD_AUDIO; it takes the answer.
    public PermissionRequester permissionRequester;

    // ----------------------------------------------------
    // 基本流程（生命周期）
    // ----------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // findViews must run before bindListeners and initServices, because both touch the views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacity);
        findViews();     // 查找控件
        bindListeners(); // 绑定事件监听
        initServices();  // 初始化数据及服务（权限、动画等）
    }

    @Override
    public void onDestroy() {
        // A running measurement is stopped, ending its readings and releasing the microphone, and
        // the rocket view is released before the activity tears down.
        stopRecording(false);
        rocketView.release();
        super.onDestroy();
    }

    // ----------------------------------------------------
    // 初始化、事件绑定
    // ----------------------------------------------------

    private void initServices() {
        // The rocket view starts when the screen opens, not when measuring begins; startTimer and
        // stop are driven later by the measurement.
        rocketView.start();
        // Must be set before any path can reach stopRecording, which calls clear on it
        // unconditionally.
        subscriptions = new CompositeCancellable();

        // Asked on entry, so the answer usually arrives before the first press; startMeasuring
        // still checks the permission itself each time.
        requestRecordPermission();
        // The banner is placed into relBanner; null is passed as the second argument.
        AdManager.getInstance().showBanner(relBanner, null);
    }

    private void findViews() {
        rocketView = findViewById(R.id.rocket_view);
        txtCapacity = findViewById(R.id.txt_capacity);
        imgRecord = findViewById(R.id.img_record);
        imgBack = findViewById(R.id.img_back);
        txtTest = findViewById(R.id.txt_test);
        // Hidden from the start; other classes can still reach it through getTxtTest.
        txtTest.setVisibility(View.GONE);

        relBanner = findViewById(R.id.rel_banner);

        // Tints the back icon with a color from resources instead of using the icon's own color.
        imgBack.setColorFilter(ResourceUtils.getColor(R.color.bt_start_color));
    }

    private void bindListeners() {
        // The record button listens for touches rather than clicks, and the listener receives the
        // activity so it can reach the static bridges.
        imgRecord.setOnTouchListener(new RecordTouchListener(this));
        // Routed through onBackPressed so the on-screen back icon gets the same confirmation
        // dialog as the system back key.
        imgBack.setOnClickListener(view -> onBackPressed());
    }

    // ----------------------------------------------------
    // 权限处理（动态申请录音权限）
    // ----------------------------------------------------

    private void requestRecordPermission() {
        // PermissionResultHandler receives the outcome of the request; the field comment above
        // explains how the requester becomes reachable from onRequestPermissionsResult.
        new PermissionRequester(this).request(Manifest.permission.RECORD_AUDIO).subscribe(new PermissionResultHandler(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Relies on permissionRequester having been stored through setPermissionRequester before
        // the system delivers a result.
        permissionRequester.onResult(permissions, grantResults);
    }

    private boolean hasRecordPermission() {
        // Checked fresh at each call, so a permission revoked while the screen is open is seen on
        // the next press.
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
    }

    // ----------------------------------------------------
    // 真实录音处理
    // ----------------------------------------------------

    private void startMeasuring() {
        recordStartTime = System.currentTimeMillis();

        // Without permission the method returns before changing any state: the button is not
        // scaled, no recorder is made and no stream starts.
        if (!hasRecordPermission()) return;

        // Both the total and the peak restart at zero for each measurement, so onDecibel cannot
        // stop on a peak left over from an earlier blow.
        capacity = 0f;
        maxDb = 0;

        scaleRecordButton(true);

        // Microphone input on the default input channel, 16-bit PCM, sized by bufferSize.
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize
        );

        if (audioRecord == null) return;

        // Recording has to start before the first read, which comes at the earliest 200 ms later
        // from the stream below.
        audioRecord.startRecording();

        // The rocket's timer runs only while the recorder is active; stopRecording calls
        // rocketView.stop.
        rocketView.startTimer();

        // Ticks come every 30 ms after a 200 ms delay, about 33 a second. subscribeOn moves the
        // subscription work to the IO scheduler so blocking microphone reads stay off the UI
        // thread, and observeOn hands each mapped value to the main thread, where VolumeUpdateTask
        // may update views.
        Source.interval(200L, 30L, TimeUnit.MILLISECONDS)
                .map(new DecibelMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new VolumeUpdateTask(this, subscriptions));
    }

    // 读取一段录音数据并换算为分贝，不超过阈值时返回 0
    // Synchronized with stopRecording, so the recorder is never released in the middle of a read.
    private synchronized double readDecibel(AudioRecord ar) {
        // A null recorder reads as silence, so a tick that lands after stopRecording yields 0
        // instead of touching a released recorder.
        if (ar == null) return 0;

        short[] buffer = new short[bufferSize];
        // Blocks until data is available; read holds the number of samples the call reports.
        int read = ar.read(buffer, 0, buffer.length);

        // Each v * v is computed as an int and fits, since even (-32768)^2 = 1073741824. Summing
        // thousands of such squares would overflow an int, so the total is a long.
        long sum = 0;
        for (short v : buffer) sum += v * v;

        // Mean power in decibels. For example, samples all of magnitude 100 give a mean square of
        // 10000 and 40 dB, which is then cut to 0. Magnitude 1000 gives 1000000, which is 60 dB
        // and is kept.
        double db = 10 * Math.log10((double) sum / read);
        // A reading equal to threshold (58) also becomes 0, so only values strictly above it
        // count.
        if (db <= threshold) db = 0;

        return db;
    }

    private void onDecibel(Double db) {
        // The peak only rises within one measurement; startMeasuring resets it.
        maxDb = Math.max(maxDb, db);

        // Leading silence cannot end the measurement, because the peak is still 0. For readings 0,
        // 65, 70, 0 the peak reaches 70 and the final 0 is below 58, so recording stops with
        // clicked false, which never opens the result dialog.
        if (maxDb >= threshold && db < threshold) {
            stopRecording(false);
        }
    }

    private void addCapacity(double db) {
        // One third of the reading is added per tick, and a silent tick (0 dB) adds nothing.
        float add = (float) (db / 3.0);

        // Louder blowing is weighted more. 90 dB adds 30 × 1.5 = 45; 75 dB adds 25 × 1.25 = 31.25;
        // exactly 70 dB adds 23.33 with no boost, because the test is strict.
        if (db >= 82) add *= 1.5f;
        else if (db > 70) add *= 1.25f;

        capacity += add;

        // Shown truncated, so a total of 45.9 reads "45M".
        txtCapacity.setText((int) capacity + "M");
        // The cast binds to db before the division, so 79.9 dB becomes 79 and then 7 by integer
        // division.
        rocketView.setProgress(capacity)
                .setSpeed((int) db / 10);
    }

    /**
     * Shares the activity lock with readDecibel, so the recorder is not released during a read;
     * when called on the main thread it may wait for a read already in progress.
     */
    private synchronized void stopRecording(boolean clicked) {
        scaleRecordButton(false);
        rocketView.stop();
        // The stream is cleared before the recorder is released, so later ticks stop coming; any
        // tick that still runs sees a null recorder in readDecibel.
        subscriptions.clear();

        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }

        // Presses shorter than 200 ms reset the display instead of keeping a result; a 150 ms
        // press ends here. onDestroy without any press gives a very large elapsed time because
        // recordStartTime is 0, and with clicked false nothing further happens.
        long elapsed = System.currentTimeMillis() - recordStartTime;
        if (elapsed < 200) {
            resetDisplay();
        } else if (clicked) {
            if (capacity > 0) {
                showResultDialog();
            }
        }
    }

    // ----------------------------------------------------
    // 动画效果
    // ----------------------------------------------------

    // 录音按钮缩放动画
    private void scaleRecordButton(boolean isRecording) {
        // Grows to pulseScale (1.5) while recording and returns to normal size afterwards.
        float scale = isRecording ? pulseScale : 1.0f;

        // Cancelling first means a quick press and release cannot leave a grow and a shrink
        // animation fighting over the same view.
        imgRecord.animate().cancel();
        ViewCompat.animate(imgRecord)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(200)
                .start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; what happens next
        // depends on the dialog's listener.
        showBackDialog();
    }

    // ----------------------------------------------------
    // 弹窗处理
    // ----------------------------------------------------

    // 录音结束，展示结果
    private void showResultDialog() {
        // A result dialog that is already showing is kept, and no second one is opened.
        if (resultDialog != null && resultDialog.isShowing())
            return;

        Bundle arg = new Bundle();
        // The result dialog receives the total truncated to an int under capacityKey.
        arg.putInt(capacityKey, (int) capacity);
        resultDialog = ResultRocketDialog.newInstance(arg);
        resultDialog.show(getSupportFragmentManager());
        // Retry only resets the display and shows an interstitial; it does not call
        // startMeasuring.
        resultDialog.setOnRetryListener(() -> resetAndStart());
    }

    // 返回键弹出层
    private void showBackDialog() {
        // Same guard as the result dialog: one back dialog at a time.
        if (backDialog != null && backDialog.isShowing())
            return;

        backDialog = BackDialog.newInstance(null);
        // The listener receives the activity, so confirming in the dialog can act on it.
        backDialog.setListener(new BackConfirmListener(this))
                .show(getSupportFragmentManager());
    }

    // 结果弹出层处理后，重置并展示广告
    private void resetAndStart() {
        // The display is reset before the ad is requested.
        resetDisplay();
        showAd();
    }

    private void resetDisplay() {
        // maxDb is not reset here; startMeasuring clears it when the next measurement begins.
        capacity = 0f;
        txtCapacity.setText((int) capacity + "M");

        // Restarts the rocket view's own state along with the text, which now reads "0M".
        rocketView.restart();
    }

    private void showAd() {
        // Requests an interstitial with null and an empty boolean array as arguments.
        AdManager.getInstance().showInterstitial(null, new boolean[0]);
    }

    // ----------------------------------------------------
    // EffectBuilder（气泡效果控制）
    // ----------------------------------------------------
    public static class EffectBuilder {
        /**
         * Shared by all animation steps: random picks icons, sizes, durations and curve points,
         * and handler is bound to the main looper so posted tasks run on the UI thread.
         */
        public final Random random;
        public final Handler handler;

        /**
         * As constructed only boxFrames holds entries, three drawable ids played by openBox.
         */
        public final int[] ringIcons;
        public final int[] boxFrames;
        public final int[] floatingIcons;
        public final int[] dropIcons;
        public final int[] fallIcons;

        /**
         * Counts and timings read by outside task classes through the static getters below.
         */
        public final int ringCount;
        public final int bubbleCount;
        /**
         * Durations for the downward-moving icons fall in [300, 1799] ms: minDuration plus
         * nextInt(durationRange).
         */
        public final int minDuration;
        public final int durationRange;
        public final int startDelay;

        /**
         * Pixel sizes converted from dp in the constructor, which works because context is
         * assigned first.
         */
        public final int minIconWidth;
        public final int iconWidthRange;
        public final int fallIconSize;
        public final int ringSpacing;
        /**
         * Per-frame time for the box animation, 600 / 3 = 200 ms.
         */
        public final int frameDuration;

        /**
         * ringDuration is how long the ring grows from 10% to full size; ringDelay is exposed
         * through getRingDelay.
         */
        public final int ringDuration;
        public final int ringDelay;

        /**
         * delay is set by the caller and is the wait before BuilderStartTask runs; the ring hide
         * task runs ringGap earlier, for example at 2000 ms when delay is 3000.
         */
        public final int ringGap;
        public final int delay;

        public final Context context;

        /**
         * Both set true by start and read or written from outside through isRunning, setRunning,
         * isAnimating and setAnimating.
         */
        public boolean animating;
        public boolean running;
        /**
         * Measured size of the group captured in start; path and position maths in createPath,
         * nextControlPoint and addRisingIcon use these values.
         */
        public int groupWidth;
        public int groupHeight;

        //下落计时
        public long unusedTimeout;
        /**
         * fallTimeout is how long after startFallingLoop RefreshLogTask runs; fallDuration is the
         * length of each falling particle's animation.
         */
        public long fallTimeout;
        public long fallDuration;

        /**
         * Assignment order matters: context must be set before dpToPx runs, and boxFrames before
         * frameDuration is derived from its length.
         */
        public EffectBuilder(Context context, int delay) {
            this.context = context;
            this.delay = delay;
            handler = new Handler(Looper.getMainLooper());
            random = new Random();

            ringIcons = new int[0];
            boxFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            floatingIcons = new int[0];
            dropIcons = new int[0];
            fallIcons = new int[0];

            ringCount = 5;
            bubbleCount = 5;
            minDuration = 300;
            durationRange = 1500;
            startDelay = 200;

            // With density 2.75: 10 dp becomes 28 px, 35 dp becomes 96 px, 8 dp becomes 22 px and
            // 15 dp becomes 42 px.
            minIconWidth = dpToPx(10);
            iconWidthRange = dpToPx(35);
            fallIconSize = dpToPx(8);
            ringSpacing = dpToPx(15);

            frameDuration = 600 / boxFrames.length;
            ringDelay = 500;

            fallTimeout = 2000;
            fallDuration = 1200;
            unusedTimeout = 2000;
            ringDuration = 1000;
            this.ringGap = 1000;
        }

        /**
         * Static accessors and call methods let task and listener classes outside this class read
         * the builder's settings and invoke its private steps; each one only reads, writes or
         * forwards.
         */
        public static int getRingDelay(EffectBuilder builder) {
            return builder.ringDelay;
        }

        public static boolean isRunning(EffectBuilder builder) {
            return builder.running;
        }

        public static int getBubbleCount(EffectBuilder builder) {
            return builder.bubbleCount;
        }

        public static long getFallTimeout(EffectBuilder builder) {
            return builder.fallTimeout;
        }

        public static void callOpenBox(EffectBuilder builder, ViewGroup groupView, View imageRing, ViewGroup layout,
                View imageBox) {
            builder.openBox(groupView, imageRing, layout, imageBox);
        }

        public static int getStartDelay(EffectBuilder builder) {
            return builder.startDelay;
        }

        public static Random getRandom(EffectBuilder builder) {
            return builder.random;
        }

        public static Handler getHandler(EffectBuilder builder) {
            return builder.handler;
        }

        public static boolean isAnimating(EffectBuilder builder) {
            return builder.animating;
        }

        public static int getRingCount(EffectBuilder builder) {
            return builder.ringCount;
        }

        public static int[] getDropIcons(EffectBuilder builder) {
            return builder.dropIcons;
        }

        public static int getRingGap(EffectBuilder builder) {
            return builder.ringGap;
        }

        /**
         * Returns the value just stored, so a caller can set the flag and test it in one
         * expression.
         */
        public static boolean setRunning(EffectBuilder builder, boolean running) {
            builder.running = running;
            return running;
        }

        public static void callPlayFrames(EffectBuilder builder, View view, int[] frameRes, int frameDuration) {
            builder.playFrames(view, frameRes, frameDuration);
        }

        public static boolean setAnimating(EffectBuilder builder, boolean animating) {
            builder.animating = animating;
            return animating;
        }

        public static void callAddFallingIcon(EffectBuilder builder, ViewGroup fallLayout) {
            builder.addFallingIcon(fallLayout);
        }

        public static void callAddRisingIcon(EffectBuilder builder, RelativeLayout box) {
            builder.addRisingIcon(box);
        }

        public static void callHideView(EffectBuilder builder, ViewGroup layout, View view) {
            builder.hideView(layout, view);
        }

        public static void callStartFallingLoop(EffectBuilder builder, ViewGroup box) {
            builder.startFallingLoop(box);
        }

        /**
         * 启动效果
         */
        public void start(ViewGroup groupView) {
            Log.i("refresh", "start");
            // The flags are set even when the group has no size yet, in which case nothing is
            // scheduled.
            running = true;
            animating = true;

            // Measured sizes are 0 until the group has been through a layout pass, so start must
            // be called after that.
            groupWidth = groupView.getMeasuredWidth();
            groupHeight = groupView.getMeasuredHeight();

            // Both sizes must be nonzero; addRisingIcon relies on this, since random.nextInt
            // requires a positive bound.
            if (groupWidth != 0 && groupHeight != 0) {
                //启动定时
                addRingBackground(groupView);
                // The ring is added at once, and BuilderStartTask follows delay ms later on the
                // main thread.
                handler.postDelayed(new BuilderStartTask(this, groupView), delay);
            }
        }

        /**
         * 添加光环背景
         */
        private void addRingBackground(ViewGroup groupView) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            // The inflated layout is attached before its params are set, then replaced with params
            // that fill the group.
            groupView.addView(layout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);

            ImageView imageRing = layout.findViewById(0);
            ImageView imageBox = layout.findViewById(0);
            // The ring starts at 10% size and grows linearly to full size over ringDuration (1000
            // ms). A ViewPropertyAnimator starts on its own, and its listener receives the views
            // needed to open the box afterwards.
            imageRing.setScaleX(0.1f);
            imageRing.setScaleY(0.1f);
            imageRing.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator())
                    .setDuration(ringDuration).setListener(new RefreshAnimatorListener(this, groupView, imageRing, layout, imageBox));
            // Posted on the layout, so the hide task runs on its message queue ringGap before
            // BuilderStartTask.
            layout.postDelayed(new BuilderRingHideTask(this, imageRing, imageBox), delay - ringGap);
        }

        /**
         * 开盒动画
         */
        private void openBox(ViewGroup groupView, View imageRing, ViewGroup layout, View imageBox) {
            Log.i("refresh", "openBox");

            //构建开盒帧动画
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Three frames of frameDuration (200 ms) each, 600 ms for one pass.
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[0]), frameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[1]), frameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[2]), frameDuration);
            imageBox.setBackgroundDrawable(animationDrawable);
            // AnimationDrawable loops by default because oneShot is false unless set.
            animationDrawable.start();
            // BuilderBoxOpenTask runs 10 + 200 = 210 ms later, just after the first frame has been
            // shown.
            handler.postDelayed(new BuilderBoxOpenTask(this, imageBox), 10 + frameDuration);
        }

        /**
         * 下落粒子启动
         */
        private void startFallingLoop(ViewGroup box) {
            RelativeLayout fallLayout = box.findViewById(0);
            // The first loop task is posted on fallLayout and runs on a later pass of the main
            // message queue.
            fallLayout.post(new BuilderFallLoopTask(this, fallLayout));

            long startTime = System.currentTimeMillis();
            // RefreshLogTask receives the start time and runs after fallTimeout (2000 ms).
            handler.postDelayed(new RefreshLogTask(this, startTime), fallTimeout);
        }

        /**
         * 添加一个沿随机曲线飘散的粒子
         */
        private void addFallingIcon(ViewGroup fallLayout) {
            ImageView iconView = new ImageView(context);
            int index = random.nextInt(fallIcons.length);
            iconView.setImageResource(fallIcons[index]);
            fallLayout.addView(iconView);
            // Falling particles all share one width; height comes from the icon's index.
            int iconWidth = fallIconSize;
            int h = scaleIconHeight(index, iconWidth);
            //设置粒子大小
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, h));

            // The params object just set is fetched back and changed in place, centering the icon
            // so the path, which starts at (0, 0), spreads out from the middle.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Scale factor in [0, 4), so a particle ends at 1 to 5 times its size; offset lies in
            // [0, 7/3).
            float scale = random.nextFloat() * 4;
            float offset = random.nextFloat() * 7 / 3;
            //粒子动画
            Path path = createPath();
            Animation animation = new ScaleAlongPath(path, fallLayout, iconView, scale, offset);
            animation.setDuration(fallDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new BuilderFallListener(this, fallLayout, iconView));
            iconView.startAnimation(animation);
        }

        /**
         * 生成随机贝塞尔曲线
         */
        private Path createPath() {
            Path path = new Path();
            // The path starts at the icon's centered resting place.
            path.moveTo(0, 0);

            // The first control point is anywhere in the group around its center. For 1000 × 600,
            // x lies in [-500, 500) and y in [-300, 300).
            PointF p0 = new PointF(-groupWidth / 2 + random.nextFloat() * groupWidth, -groupHeight / 2 + random.nextFloat() * groupHeight);
            // p1 and p2 are each derived from the previous point, so the curve keeps drifting away
            // from the center.
            PointF p1 = nextControlPoint(p0);
            PointF p2 = nextControlPoint(p1);

            // p0 and p1 are the control points and p2 is where the particle ends.
            path.cubicTo(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y);
            return path;
        }

        /**
         * 随机方向（区域）
         */
        private PointF nextControlPoint(PointF p0) {
            PointF p1;
            // The branch follows the point's larger axis. For (300, 100) in a 1000 × 600 group, x
            // grows by up to 125 to [300, 425) and y shifts to [-50, 250). If |y| is larger, y
            // moves outward by up to height/8 and x shifts by up to ±width/4.
            if (p0.x >= 0 && Math.abs(p0.x) >= Math.abs(p0.y)) {
                //向右
                p1 = new PointF(p0.x + random.nextFloat() * groupWidth / 8, p0.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (p0.x <= 0 && Math.abs(p0.x) >= Math.abs(p0.y)) {
                //向左
                p1 = new PointF(p0.x - random.nextFloat() * groupWidth / 8, p0.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (p0.y >= 0 && Math.abs(p0.x) <= Math.abs(p0.y)) {
                //向下
                p1 = new PointF(p0.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, p0.y + random.nextFloat() * groupHeight / 8);
            } else if (p0.y <= 0 && Math.abs(p0.x) <= Math.abs(p0.y)) {
                //向上
                p1 = new PointF(p0.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, p0.y - random.nextFloat() * groupHeight / 8);
            } else {
                // Reached only when a coordinate is NaN, since the four tests above cover every
                // ordered value; the point is kept unchanged.
                p1 = new PointF(p0.x, p0.y);
            }
            return p1;
        }

        /**
         * 添加一个自上而下移动的图标
         */
        private void addRisingIcon(RelativeLayout box) {
            ImageView iconView = new ImageView(context);
            // The view is added to the box before its index, size and params are chosen.
            box.addView(iconView);

            int index = random.nextInt(floatingIcons.length);
            // Width in [10 dp, 45 dp) in pixels, for example [28, 124) at density 2.75.
            int iconWidth = minIconWidth + random.nextInt(iconWidthRange);
            int h = scaleIconHeight(index, iconWidth);
            iconView.setImageResource(floatingIcons[index]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, h);
            iconView.setLayoutParams(params);

            // The icon starts fully above the top edge at y = -h and stops with its bottom edge on
            // the group's bottom edge. nextInt requires groupWidth > 0, which start guarantees by
            // skipping layout sizes of 0.
            Point startPoint = new Point(random.nextInt(groupWidth), 0 - h);
            Point endPoint = new Point(startPoint.x, groupHeight - h);

            // A straight vertical path at the same x from start to end.
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            // Duration in [300, 1800) ms.
            int duration = minDuration + random.nextInt(durationRange);

            //运动路径
            Animation animation = new MoveAlongPath(path, box, iconView);
            animation.setDuration(duration);
            // fillAfter keeps the icon at the end of the path once the animation finishes, until
            // BuilderRiseListener handles it.
            animation.setFillAfter(true);
            animation.setAnimationListener(new BuilderRiseListener(this, box, iconView));
            iconView.startAnimation(animation);
        }

        /**
         * 延迟隐藏view
         */
        private void hideView(ViewGroup layout, View view) {
            // Posted on the view, so BuilderHideTask runs on a later message-queue pass rather
            // than during this call.
            view.post(new BuilderHideTask(this, view));
        }

        /**
         * dp 转 px
         *
         * @param value 传入dp
         * @return 转换后的px
         */
        public int dpToPx(float value) {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is
            // 27.5, which becomes 28.
            return (int) (value * density + 0.5f);
        }

        // 按图标序号换算高度
        private int scaleIconHeight(int index, int iconW) {
            int h;
            // Multiplication comes before division, so integer maths keeps the ratio: width 28 at
            // index 0 gives 28 × 47 / 70 = 18, and at index 3 gives 28 × 70 / 62 = 31. Indexes
            // without a case, such as 5 and 13, stay square.
            switch (index) {
                case 0:
                    h = iconW * 47 / 70;
                    break;
                case 1:
                    h = iconW * 65 / 70;
                    break;
                case 2:
                    h = iconW * 69 / 70;
                    break;
                case 3:
                    h = iconW * 70 / 62;
                    break;
                case 4:
                    h = iconW * 55 / 70;
                    break;
                case 6:
                    h = iconW * 69 / 70;
                    break;
                case 7:
                    h = iconW * 62 / 70;
                    break;
                case 8:
                    h = iconW * 34 / 40;
                    break;
                case 9:
                    h = iconW * 40 / 37;
                    break;
                case 10:
                    h = iconW * 24 / 40;
                    break;
                case 11:
                    h = iconW * 39 / 40;
                    break;
                case 12:
                    h = iconW * 37 / 40;
                    break;
                case 14:
                    h = iconW * 38 / 40;
                    break;
                default:
                    h = iconW;
            }
            return h;
        }

        private void playFrames(View view, int[] frameRes, int frameDuration) {
            // Every frame gets the same duration, and setOneShot(false) repeats the sequence until
            // the background is replaced.
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int resId : frameRes) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, resId), frameDuration);
            }
            animationDrawable.setOneShot(false);
            view.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }

        /**
         * Moves the view along the path through the transformation matrix each frame, grows it by
         * setting its scale directly, and fades it over the last 30% of the run.
         */
        static class ScaleAlongPath extends Animation {
            public final float scaleFactor;
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public ScaleAlongPath(Path path, View box, View view, float scaleFactor, float moveFactor) {
                this.pathMeasure = new PathMeasure(path, false);
                // The length is measured once and reused in every frame.
                this.pathLength = pathMeasure.getLength();
                this.view = view;
                // The container gets a hardware layer while particles animate inside it.
                box.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleFactor = scaleFactor;
            }

            @Override
            public void applyTransformation(float factor, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                // POSITION_MATRIX_FLAG gives translation only, so the icon moves along the curve
                // without turning to follow it.
                pathMeasure.getMatrix(pathLength * factor, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                // Scale runs from 1 at the start to 1 + scaleFactor at the end: with scaleFactor 2
                // it is 2 at the halfway point.
                view.setScaleX(1 + scaleFactor * factor);
                view.setScaleY(1 + scaleFactor * factor);

                // Opacity stays full until 70% of the run, then falls linearly: at 0.85 it is 0.5,
                // at 1.0 it is 0.
                if (factor >= 0.7) {
                    float alpha = (factor - 0.7f) / 0.3f;
                    transformation.setAlpha(1 - alpha);
                }
            }
        }

        /**
         * Same path-following translation as ScaleAlongPath, without the scaling or fading.
         */
        static class MoveAlongPath extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public MoveAlongPath(Path path, View box, View view) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.view = view;
                box.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float factor, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(pathLength * factor, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }
    }

    /**
     * Carries the same fields, timings and animation steps as EffectBuilder, but posts Controller
     * task and listener classes instead of the Builder ones.
     */
    public static class EffectController {
        public final Random random;
        public final Handler handler;

        public final int[] ringIcons;
        public final int[] boxFrames;
        public final int[] floatingIcons;
        public final int[] dropIcons;
        public final int[] fallIcons;

        public final int ringCount;
        public final int bubbleCount;
        public final int minDuration;
        public final int durationRange;
        public final int startDelay;

        public final int minIconWidth;
        public final int iconWidthRange;
        public final int fallIconSize;
        public final int ringSpacing;
        public final int frameDuration;

        public final int ringDuration;
        public final int ringDelay;

        public final int ringGap;
        public final int delay;

        public final Context context;

        public boolean animating;
        public boolean running;
        public int groupWidth;
        public int groupHeight;

        //下落计时
        public long unusedTimeout;
        public long fallTimeout;
        public long fallDuration;

        /**
         * Same construction order rule: context before dpToPx, boxFrames before frameDuration (600
         * / 3 = 200 ms).
         */
        public EffectController(Context context, int delay) {
            this.context = context;
            this.delay = delay;
            handler = new Handler(Looper.getMainLooper());
            random = new Random();

            ringIcons = new int[0];
            boxFrames = new int[]{R.mipmap.img_box_1, R.mipmap.img_box_2, R.mipmap.img_box_3};
            floatingIcons = new int[0];
            dropIcons = new int[0];
            fallIcons = new int[0];

            ringCount = 5;
            bubbleCount = 5;
            minDuration = 300;
            durationRange = 1500;
            startDelay = 200;

            minIconWidth = dpToPx(10);
            iconWidthRange = dpToPx(35);
            fallIconSize = dpToPx(8);
            ringSpacing = dpToPx(15);

            frameDuration = 600 / boxFrames.length;
            ringDelay = 500;

            fallTimeout = 2000;
            fallDuration = 1200;
            unusedTimeout = 2000;
            ringDuration = 1000;
            ringGap = 1000;
        }

        /**
         * Bridges for the Controller task classes; each only reads, writes or forwards to the
         * private step of the same name.
         */
        public static int[] getDropIcons(EffectController controller) {
            return controller.dropIcons;
        }

        public static Handler getHandler(EffectController controller) {
            return controller.handler;
        }

        public static int getRingDelay(EffectController controller) {
            return controller.ringDelay;
        }

        public static int getStartDelay(EffectController controller) {
            return controller.startDelay;
        }

        public static boolean isRunning(EffectController controller) {
            return controller.running;
        }

        public static boolean isAnimating(EffectController controller) {
            return controller.animating;
        }

        public static int getBubbleCount(EffectController controller) {
            return controller.bubbleCount;
        }

        public static long getFallTimeout(EffectController controller) {
            return controller.fallTimeout;
        }

        public static int getRingCount(EffectController controller) {
            return controller.ringCount;
        }

        public static Random getRandom(EffectController controller) {
            return controller.random;
        }

        public static int getRingGap(EffectController controller) {
            return controller.ringGap;
        }

        public static boolean setRunning(EffectController controller, boolean running) {
            controller.running = running;
            return running;
        }

        public static boolean setAnimating(EffectController controller, boolean animating) {
            controller.animating = animating;
            return animating;
        }

        public static void callOpenBox(EffectController controller, ViewGroup groupView, View imageRing,
                ViewGroup layout, View imageBox) {
            controller.openBox(groupView, imageRing, layout, imageBox);
        }

        public static void callPlayFrames(EffectController controller, View view, int[] frameRes, int frameDuration) {
            controller.playFrames(view, frameRes, frameDuration);
        }

        public static void callAddFallingIcon(EffectController controller, ViewGroup fallLayout) {
            controller.addFallingIcon(fallLayout);
        }

        public static void callAddRisingIcon(EffectController controller, RelativeLayout box) {
            controller.addRisingIcon(box);
        }

        public static void callHideView(EffectController controller, ViewGroup layout, View view) {
            controller.hideView(layout, view);
        }

        public static void callStartFallingLoop(EffectController controller, ViewGroup group) {
            controller.startFallingLoop(group);
        }

        public void start(ViewGroup groupView) {
            Log.i("refresh", "start");
            running = true;
            animating = true;

            // Sizes are read from the measured layout, so the group must already have been laid
            // out; a zero size skips all scheduling.
            groupWidth = groupView.getMeasuredWidth();
            groupHeight = groupView.getMeasuredHeight();

            if (groupWidth != 0 && groupHeight != 0) {
                //启动定时
                addRingBackground(groupView);
                // ControllerStartTask follows delay ms after the ring is added.
                handler.postDelayed(new ControllerStartTask(this, groupView), delay);
            }
        }

        private void addRingBackground(ViewGroup groupView) {
            Log.i("refresh", "addRingBackground");
            RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, 0, null);
            groupView.addView(layout);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView imageRing = layout.findViewById(0);
            ImageView imageBox = layout.findViewById(0);
            imageRing.setScaleX(0.1f);
            imageRing.setScaleY(0.1f);
            // Same 10%-to-full linear ring growth over 1000 ms; ControllerRingListener receives
            // the views it needs for the box step.
            imageRing.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new LinearInterpolator())
                    .setDuration(ringDuration).setListener(new ControllerRingListener(this, groupView, imageRing, layout, imageBox));
            // The ring hide task runs ringGap ms before ControllerStartTask.
            layout.postDelayed(new ControllerRingHideTask(this, imageRing, imageBox), delay - ringGap);
        }

        private void openBox(ViewGroup groupView, View imageRing, ViewGroup layout, View imageBox) {
            Log.i("refresh", "openBox");

            //构建开盒帧动画
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[0]), frameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[1]), frameDuration);
            animationDrawable.addFrame(ContextCompat.getDrawable(context, boxFrames[2]), frameDuration);
            imageBox.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            // ControllerBoxOpenTask runs 210 ms later, after the first 200 ms frame.
            handler.postDelayed(new ControllerBoxOpenTask(this, imageBox), 10 + frameDuration);
        }

        private void startFallingLoop(ViewGroup group) {
            RelativeLayout layout = group.findViewById(0);
            // ParticleSpawnTask starts the particle loop on the layout's next queue pass, and
            // ProgressLogger follows after fallTimeout.
            layout.post(new ParticleSpawnTask(this, layout));

            long startTime = System.currentTimeMillis();
            handler.postDelayed(new ProgressLogger(this, startTime), fallTimeout);
        }

        /**
         * 添加一个沿随机曲线飘散的粒子
         */
        private void addFallingIcon(ViewGroup fallLayout) {
            ImageView iconView = new ImageView(context);
            int index = random.nextInt(fallIcons.length);
            iconView.setImageResource(fallIcons[index]);
            fallLayout.addView(iconView);
            int iconWidth = fallIconSize;
            int h = scaleIconHeight(index, iconWidth);
            //设置粒子大小
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, h));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Same ranges as in EffectBuilder: scale in [0, 4) and offset in [0, 7/3).
            float scale = random.nextFloat() * 4;
            float offset = random.nextFloat() * 7 / 3;
            //粒子动画
            Path path = createPath();
            Animation animation = new ScaleAlongPath(path, fallLayout, iconView, scale, offset);
            animation.setDuration(fallDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new ControllerFallListener(this, fallLayout, iconView));
            iconView.startAnimation(animation);
        }

        private Path createPath() {
            Path path = new Path();
            path.moveTo(0, 0);

            // Uniform first control point around the group's center, as in
            // EffectBuilder.createPath.
            PointF p0 = new PointF(-groupWidth / 2 + random.nextFloat() * groupWidth, -groupHeight / 2 + random.nextFloat() * groupHeight);
            PointF p1 = nextControlPoint(p0);
            PointF p2 = nextControlPoint(p1);

            path.cubicTo(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y);
            return path;
        }

        private PointF nextControlPoint(PointF p0) {
            PointF p1;
            // Horizontal drift when |x| is at least |y|, vertical drift otherwise, each with
            // sideways jitter of up to a quarter of the other dimension.
            if (p0.x >= 0 && Math.abs(p0.x) >= Math.abs(p0.y)) {
                //向右
                p1 = new PointF(p0.x + random.nextFloat() * groupWidth / 8, p0.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (p0.x <= 0 && Math.abs(p0.x) >= Math.abs(p0.y)) {
                //向左
                p1 = new PointF(p0.x - random.nextFloat() * groupWidth / 8, p0.y - groupHeight / 4 + random.nextFloat() * groupHeight / 2);
            } else if (p0.y >= 0 && Math.abs(p0.x) <= Math.abs(p0.y)) {
                //向下
                p1 = new PointF(p0.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, p0.y + random.nextFloat() * groupHeight / 8);
            } else if (p0.y <= 0 && Math.abs(p0.x) <= Math.abs(p0.y)) {
                //向上
                p1 = new PointF(p0.x - groupWidth / 4 + random.nextFloat() * groupWidth / 2, p0.y - random.nextFloat() * groupHeight / 8);
            } else {
                p1 = new PointF(p0.x, p0.y);
            }
            return p1;
        }

        private void addRisingIcon(RelativeLayout box) {
            ImageView iconView = new ImageView(context);
            box.addView(iconView);

            int index = random.nextInt(floatingIcons.length);
            int iconWidth = minIconWidth + random.nextInt(iconWidthRange);
            int h = scaleIconHeight(index, iconWidth);
            iconView.setImageResource(floatingIcons[index]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, h);
            iconView.setLayoutParams(params);

            // Starts fully above the top edge and ends with its bottom edge on the group's bottom;
            // groupWidth must be positive for nextInt.
            Point startPoint = new Point(random.nextInt(groupWidth), 0 - h);
            Point endPoint = new Point(startPoint.x, groupHeight - h);

            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            int duration = minDuration + random.nextInt(durationRange);

            //运动路径
            Animation animation = new MoveAlongPath(path, box, iconView);
            animation.setDuration(duration);
            // The icon stays at its end position until ControllerRiseListener acts on it.
            animation.setFillAfter(true);
            animation.setAnimationListener(new ControllerRiseListener(this, box, iconView));
            iconView.startAnimation(animation);
        }

        private void hideView(ViewGroup layout, View view) {
            // ControllerHideTask is posted to the view's queue instead of running immediately.
            view.post(new ControllerHideTask(this, view));
        }

        public int dpToPx(float value) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (value * density + 0.5f);
        }

        // 按图标序号换算高度
        private int scaleIconHeight(int index, int iconW) {
            // Integer ratios per icon index, multiplying before dividing; any index without a case
            // keeps the width as its height.
            int h;
            switch (index) {
                case 0:
                    h = iconW * 47 / 70;
                    break;
                case 1:
                    h = iconW * 65 / 70;
                    break;
                case 2:
                    h = iconW * 69 / 70;
                    break;
                case 3:
                    h = iconW * 70 / 62;
                    break;
                case 4:
                    h = iconW * 55 / 70;
                    break;
                case 6:
                    h = iconW * 69 / 70;
                    break;
                case 7:
                    h = iconW * 62 / 70;
                    break;
                case 8:
                    h = iconW * 34 / 40;
                    break;
                case 9:
                    h = iconW * 40 / 37;
                    break;
                case 10:
                    h = iconW * 24 / 40;
                    break;
                case 11:
                    h = iconW * 39 / 40;
                    break;
                case 12:
                    h = iconW * 37 / 40;
                    break;
                case 14:
                    h = iconW * 38 / 40;
                    break;
                default:
                    h = iconW;
            }
            return h;
        }

        static class ScaleAlongPath extends Animation {
            public final float scaleFactor;
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public ScaleAlongPath(Path path, View box, View view, float scaleFactor, float moveFactor) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.view = view;
                box.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                this.scaleFactor = scaleFactor;
            }

            @Override
            public void applyTransformation(float factor, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(pathLength * factor, matrix, PathMeasure.POSITION_MATRIX_FLAG);

                view.setScaleX(1 + scaleFactor * factor);
                view.setScaleY(1 + scaleFactor * factor);

                // Fades from full opacity at 70% of the run to none at the end, as in
                // EffectBuilder.ScaleAlongPath.
                if (factor >= 0.7) {
                    float alpha = (factor - 0.7f) / 0.3f;
                    transformation.setAlpha(1 - alpha);
                }
            }
        }

        static class MoveAlongPath extends Animation {
            public PathMeasure pathMeasure;
            public float pathLength;
            public View view;

            public MoveAlongPath(Path path, View box, View view) {
                this.pathMeasure = new PathMeasure(path, false);
                this.pathLength = pathMeasure.getLength();
                this.view = view;
                box.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void applyTransformation(float factor, Transformation transformation) {
                Matrix matrix = transformation.getMatrix();
                pathMeasure.getMatrix(pathLength * factor, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            }
        }

        private void playFrames(View view, int[] frameRes, int frameDuration) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int resId : frameRes) {
                animationDrawable.addFrame(ContextCompat.getDrawable(context, resId), frameDuration);
            }
            // The frames loop until the view's background is replaced.
            animationDrawable.setOneShot(false);
            view.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    public static TextView getTxtTest(CapacityRocketActivity activity) {
        return activity.txtTest;
    }

    /**
     * Goes through readDecibel and so takes the activity lock, waiting if stopRecording is
     * running.
     */
    public static double callReadDecibel(CapacityRocketActivity activity, AudioRecord record) {
        return activity.readDecibel(record);
    }

    /**
     * The value is passed to addCapacity as a decibel reading, not as a capacity.
     */
    public static void callAddCapacity(CapacityRocketActivity activity, double capacity) {
        activity.addCapacity(capacity);
    }

    /**
     * Runs the stop check; if it fires, the recorder is released through stopRecording with
     * clicked false.
     */
    public static void callOnDecibel(CapacityRocketActivity activity, Double db) {
        activity.onDecibel(db);
    }

    public static void callStartMeasuring(CapacityRocketActivity activity) {
        activity.startMeasuring();
    }

    /**
     * Lets outside classes end a measurement; only clicked true can lead to the result dialog.
     */
    public static void callStopRecording(CapacityRocketActivity activity, boolean clicked) {
        activity.stopRecording(clicked);
    }

    public static String getLogTag(CapacityRocketActivity activity) {
        return activity.TAG;
    }

    public static void callShowAd(CapacityRocketActivity activity) {
        activity.showAd();
    }

    /**
     * Returns null outside a measurement, after stopRecording has released the recorder.
     */
    public static AudioRecord getAudioRecord(CapacityRocketActivity activity) {
        return activity.audioRecord;
    }

    /**
     * The only place in this class where permissionRequester is assigned.
     */
    public static void setPermissionRequester(CapacityRocketActivity activity, PermissionRequester requester) {
        activity.permissionRequester = requester;
    }
}
