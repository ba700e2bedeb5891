package com.milenix.its.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.milenix.its.shipper.activity.LoginActivity;
import com.milenix.its.shipper.activity.MainTabActivity;
import com.milenix.its.shipper.dialog.InspectionDialog;
import com.milenix.its.shipper.enuma.TabFragment;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.utils.Utils;
import com.milenix.its.shipper.utils.VideoLoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.renrovik.util.Config;
import org.renrovik.util.HnsVideoContain;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.FleetServer;

/**
 * Drives the app under Robolectric against the stand-in servers, the way a user does. A test class that starts
 * app screens holds {@code @Rule public final TestRule app = AppTestSupport.rule();}: each test then begins as a
 * new app process on fresh server data, and the activities built here are destroyed after it.
 */
public final class AppTestSupport {

    /** The activities built for the running test, in start order. */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /** Where admin's car 沪A10231 stands now (also its 12-minute stop yesterday). */
    public static final LatLng HOME = new LatLng(31.2296, 121.5213);

    private AppTestSupport() {
    }

    /** Before each test: the app's statics as a new process has them, and fresh server data; after it: closeAll(). */
    public static TestRule rule() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                newProcess();
                servers();
            }

            @Override
            protected void after() {
                closeAll();
                // a throttled search still timed on Rx's threads would post into the next test's looper
                Schedulers.shutdown();
                Schedulers.start();
            }
        };
    }

    /** Starts the stand-in servers (once; the app's URLs then point at them) with fresh data (start() resets each time). */
    public static void servers() throws Exception {
        FleetServer.start();
    }

    /** Destroys every activity built here that is not yet, the last first, so that their own cleanup runs. */
    private static void closeAll() {
        while (!OPEN.isEmpty()) {
            ActivityController<? extends Activity> c = OPEN.remove(OPEN.size() - 1);
            if (!c.get().isDestroyed()) c.close();
        }
    }

    /** Destroys one activity built here, as the system does with a screen that was left. */
    public static void close(Activity activity) {
        for (ActivityController<? extends Activity> c : OPEN) {
            if (c.get() == activity && !activity.isDestroyed()) c.close();
        }
    }

    /** Sends one activity built here to the background, as the home key does: paused, its state saved, stopped. */
    public static void background(Activity activity) {
        for (ActivityController<? extends Activity> c : OPEN) {
            if (c.get() == activity) c.pause().saveInstanceState(new Bundle()).stop();
        }
    }

    /**
     * What a new process has fresh: no timers left on Rx's threads, the tab fragments, the check dialog's flag, the
     * video session, the tap throttle, the store, the bus.
     */
    private static void newProcess() {
        Schedulers.shutdown();
        Schedulers.start();
        TabFragment.onDestory();
        InspectionDialog.IsShow = false;
        InspectionDialog.check = null;
        ReflectionHelpers.setStaticField(VideoLoginUtil.class, "instance", null);
        Config.setToken("");
        HnsVideoContain.RTMP_PRE_URL = "";
        HnsVideoContain.HTTPS_PRE_URL = "";
        // Robolectric's clock starts again at each test: a tap kept from an earlier one would block taps
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        MainTabActivity.instance = null;
        MainTabActivity.companyName = "";
        ReflectionHelpers.<Map<?, ?>>getStaticField(Realm.class, "STORE").clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Lets the app run until done holds: the main looper in small steps, with real pauses for
     * replies and timers on background threads. Fails once 15 s of the main looper's clock and 30 s
     * of real time have passed: the map refreshes all cars every 20 s of real time, and a view that
     * a refresh overtook by a moment waits for the next one.
     */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; i < 300 || System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Builds, creates and shows the activity (intent may be null), to be destroyed after the test. */
    public static <T extends Activity> T show(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** The next intent the app started (taken off the list), which must start an activity of this class. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the app starts an activity, then started(cls). */
    public static Intent awaitStarted(Class<? extends Activity> cls) {
        await(cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started(cls);
    }

    /** The activity the app started most recently, which must be of this class, created and shown. */
    public static <T extends Activity> T next(Class<T> cls) {
        return show(cls, started(cls));
    }

    /** Waits until the app starts an activity of this class, then shows it. */
    public static <T extends Activity> T awaitNext(Class<T> cls) {
        return show(cls, awaitStarted(cls));
    }

    /** The views of this class in the tree under v (v itself included), depth first; none for a null v. */
    public static <T> List<T> views(View v, Class<T> cls) {
        List<T> found = new ArrayList<>();
        collect(v, cls, found);
        return found;
    }

    private static <T> void collect(View v, Class<T> cls, List<T> found) {
        if (cls.isInstance(v)) found.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, found);
        }
    }

    /** The texts of the TextViews under v, depth first; none for a null v. */
    public static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        for (TextView t : views(v, TextView.class)) texts.add(t.getText().toString());
        return texts;
    }

    /** The text of the screen's TextView with this id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The tabs' names, as their custom views show them. */
    public static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tabName);
            texts.add(name.getText().toString());
        }
        return texts;
    }

    /** Opens the time picker of this date field (a chart's or the track's), turns its wheels to c and confirms. */
    public static void pickTime(View field, Calendar c) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(dialog.getWindow().getDecorView(), NumberPicker.class);
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            // turned one at a time, so each wheel's range follows the ones before
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /** Taps the screen's query button; the toast it shows at once, if any. */
    public static String query(Activity screen) {
        ShadowToast.reset();
        screen.findViewById(R.id.tv_query).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The account logs in from another client, straight to the server: the app's token for it goes stale. */
    public static void loginElsewhere(String account, String password) throws Exception {
        String body = "{\"username\":\"" + account + "\",\"password\":\"" + password + "\"}";
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + System.getProperty("shipper.server") + "/asip-app/api/app/token")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
    }

    /** On the logged-in main screen: opens 沪A10231's panel on the map tab with a tap on its marker. */
    public static void openPanel(MainTabActivity main) {
        BaiduMap home = ((TextureMapView) main.findViewById(R.id.mapView)).getMap();
        await("the car's panel", () -> {
            if (main.findViewById(R.id.tv_track) == null) return false;
            // zoomed in on the car, as a user would, so that no other car lies under the finger
            home.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(HOME).zoom(17).build()));
            home.performTap(home.getProjection().toScreenLocation(HOME));
            return main.findViewById(R.id.tv_track).isShown();
        });
    }

    /**
     * Opens the login screen (the agreement already accepted), logs in with the account and the
     * agreement box ticked, and returns the main screen that opens; the system's permission
     * request it makes at start is set aside.
     */
    public static MainTabActivity login(String account, String password) {
        SharePreferencesUtil.saveIsAgreement(RuntimeEnvironment.getApplication(), true);
        LoginActivity login = show(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.account_ed)).setText(account);
        ((EditText) login.findViewById(R.id.password_ed)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_select_tree)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        MainTabActivity main = awaitNext(MainTabActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) {
            app.getNextStartedActivity();
            shadowOf(main).getNextStartedActivityForResult();
        }
        return main;
    }
}
