package com.selnovia.pttoen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.selnovia.pttoen.Activity.TranslatorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.WebApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: from the launcher, screen to screen, against the stand-in web APIs. */
public class AppFlow {

    /** Launches the app as a new process would (no history in memory) and returns the screen after the splash. */
    @SuppressWarnings("unchecked")
    public static ActivityController<TranslatorActivity> start() throws Exception {
        WebApiServer.start();
        TranslatorActivity.MainList = null;
        Context context = RuntimeEnvironment.getApplication();
        // a device names its networks' types; Robolectric's default networks have none
        for (NetworkInfo info : network(context).getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(launch).get();
        // the ad stand-in answers no fill; the splash moves on 3 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return (ActivityController<TranslatorActivity>) next(splash);
    }

    private static ConnectivityManager network(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** No network connected, as in flight mode. */
    public static void goOffline(Context context) {
        for (NetworkInfo info : network(context).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        shadowOf(network(context)).setActiveNetworkInfo(null);
    }

    /** Builds and runs the activity that the intent names, as the system would. */
    public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the screen that from started last. */
    public static ActivityController<? extends Activity> next(Activity from) throws Exception {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    public static void translate(TranslatorActivity translator, String input) {
        ((EditText) translator.findViewById(R.id.edt_input)).setText(input);
        click(translator, R.id.btn_translate);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for background work (the web calls) and the main thread until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // the main thread's clock moves too, so that layout passes and animations run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}
