/*
 * One end-to-end start: checks the notification posted when the application is created, builds the
 * launcher activity from the package's launch intent, confirms that back does nothing during the
 * splash, then waits out the splash timer and builds the home screen from the intent it started.
 * Each screen's visible view tree is printed to standard output.
 */
package com.fentalix.vitalcapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host would: the application, then the manifest's launcher activity; lets
 * the splash time pass and prints what each screen shows. README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {

    @Test
    public void startsAtSplashAndReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // get(0) expects the application to have posted a notification by the time it starts; its
        // content intent must target the splash screen.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("click to go Vital Capacity",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Welcome.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Welcome splash = Robolectric.buildActivity(Welcome.class, launch).setup().get();
        print(splash);
        // Back during the splash must start nothing.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 2.7 s of real time covers the splash timer, which runs off the main thread; idling then
        // delivers its tick, which starts MainActivity and finishes the splash.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash started, as the system would build it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(home);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.rel_banner)).getChildCount());
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    /**
     * Prints one line per visible view, indented two spaces per depth: the class, the resource
     * entry name if the view has an id, quoted text for a TextView and the content description if
     * set. A view that is not visible is skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String desc = view.getContentDescription() == null ? "" : " (" + view.getContentDescription() + ")";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + desc);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
