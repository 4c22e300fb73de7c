/*
 * Drives the app under Robolectric the way Android would start it and prints what each screen
 * shows, for starting the app by hand rather than as a check of normal behaviour. start() sets up
 * the device (services, sticky battery state, running and installed packages), picks a first
 * activity, then applies each click in turn, following any activity the click starts. A static
 * registry of service instances is shared by boot, service and runStartedServices: boot must run
 * first, because it clears the registry and gives each service its real binder before anything
 * binds. settle and idle advance the main looper so that posted work, delayed steps and broadcasts
 * reach their receivers.
 */
package com.talvivia.android.solo.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (not a test of the normal run): starts the app under Robolectric as Android
 * would and prints what it shows. Properties: start.activity (class, ".x.Y" = app package),
 * start.action (activity action, else sent as a broadcast), start.extras (k=v,...; 'v' a string),
 * start.level (0-100), start.plugged (0 none, 1 AC, 2 USB), start.apps (running and installed packages, a,b),
 * start.click (view id names, clicked one after another; a started activity becomes the screen),
 * start.png (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * One created controller per service class name, so every start and bind of a service reaches
     * the same instance; boot empties it so each run begins with fresh services.
     */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Rises with every start command across all services, so the first command gets 1, the next 2,
     * and so on.
     */
    private static int startId;

    @Test
    public void start() throws Exception {
        // Robolectric has already created the Application and run its onCreate, so services it
        // started are waiting in the queue that boot drains.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        boot(app);
        setBattery(app, Integer.getInteger("start.level", 80), Integer.getInteger("start.plugged", 0));
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        // Splitting an empty property gives one empty string, so the empty check below turns an
        // unset property into no packages.
        for (String pkg : System.getProperty("start.apps", "").split(",")) {
            if (pkg.isEmpty()) continue;
            running.add(new ActivityManager.RunningAppProcessInfo(pkg, 0, new String[]{pkg}));
            // Installed as on a device; with no label of its own, an app's label is its package name.
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Set even when the list is empty, so the app always sees exactly the packages named in
        // start.apps as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);

        Intent intent = startIntent(app);
        if (intent == null) {
            System.out.println("no activity started");
            return;
        }
        Activity activity = launch(intent);
        String clicks = System.getProperty("start.click", "");
        for (String name : clicks.split(",")) {
            if (name.isEmpty()) continue;
            // The broadcast count before the click lets the loop below print only the broadcasts
            // this click caused.
            int broadcasts = shadowOf(app).getBroadcastIntents().size();
            System.out.println("click: " + name);
            activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName())).performClick();
            // Delayed work and animations run first, then any services the click started, so
            // broadcasts and toasts from both are seen.
            settle();
            runStartedServices(app);
            for (Intent sent : shadowOf(app).getBroadcastIntents().subList(broadcasts, shadowOf(app).getBroadcastIntents().size())) {
                System.out.println("broadcast: " + sent.getAction());
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // An activity whose class loads in this process replaces the current screen; an intent
            // nothing here can run (another app's, or one with no match) is only printed; no
            // intent means the same screen is printed again.
            if (next != null && activityClass(app, next) != null) {
                activity = launch(next);
            } else if (next != null) {
                System.out.println("intent for another app: " + next.getAction() + " " + next.getData());
            } else {
                print(activity.getWindow().getDecorView());
            }
        }
        screenshot(activity, new File(System.getProperty("start.png", "target/screen.png")));
    }

    /** Activity intent from the properties, or the launcher activity; null after a broadcast that started none. */
    private static Intent startIntent(Application app) {
        PackageManager pm = app.getPackageManager();
        String name = System.getProperty("start.activity");
        String action = System.getProperty("start.action");
        Intent intent;
        if (name != null) {
            // A leading dot is joined to the app package, e.g. ".main.Home" becomes the package
            // name followed by ".main.Home".
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        } else if (action != null) {
            intent = new Intent(action);
            // An action no activity answers is sent as a broadcast instead, with the extras
            // attached.
            if (pm.resolveActivity(intent, 0) == null) {
                addExtras(intent);
                System.out.println("broadcast: " + action);
                app.sendBroadcast(intent);
                idle();
                runStartedServices(app);
                // Whatever activity the broadcast's receivers or services started, or null if
                // none, which makes start() stop without a screen.
                return shadowOf(app).getNextStartedActivity();
            }
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first launcher activity of the app's own package; an app with none makes
            // get(0) throw.
            ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(app, launcher.activityInfo.name);
        }
        return addExtras(intent);
    }

    private static Intent addExtras(Intent intent) {
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            // Items without '=' are skipped, so stray commas or empty input add nothing.
            if (!kv.contains("=")) continue;
            // Splits at the first '=' only, so a value may itself contain '='.
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            // Typing by form: "n=5" gives int 5, "n='5'" gives the string "5" (every quote is
            // removed), "f=true" gives a boolean, "s=abc" stays a string; digits beyond the int
            // range make parseInt throw.
            if (v.startsWith("'")) intent.putExtra(k, v.replace("'", ""));
            else if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        return intent;
    }

    private static Class<? extends Activity> activityClass(Application app, Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // Neither a named component nor a matching activity: there is nothing to launch here.
        if (intent.getComponent() == null && info == null) return null;
        try {
            // An explicit component wins over what resolution found.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
            // A loaded class that is not an Activity makes asSubclass throw; a class missing from
            // this process means the intent is for another app.
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Starts the activity as the system would (create, start, resume, visible) and prints its texts. */
    public static Activity launch(Intent intent) {
        Class<? extends Activity> cls = activityClass(RuntimeEnvironment.getApplication(), intent);
        System.out.println("== " + cls.getName());
        // setup() takes the activity through create, start, post-create, resume and visible, as
        // the system does before the first frame.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Android hands the sticky battery state to a new receiver after onCreate returns;
        // Robolectric does it inside registerReceiver, so it is sent again once the screen is up.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering with no receiver only returns the current sticky intent, which is then sent
        // to the activity's real receivers.
        if (battery != null) activity.sendStickyBroadcast(battery);
        settle();
        runStartedServices(RuntimeEnvironment.getApplication());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // Hidden views are skipped together with their whole subtree, because the return comes
        // before the recursion.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Checkable views get their state appended, e.g. "Wi-Fi [on]".
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
            System.out.println("  " + ((TextView) view).getText() + state);
        } else if (view instanceof CompoundButton) {
            System.out.println("  switch " + view.getResources().getResourceEntryName(view.getId())
                    + (((CompoundButton) view).isChecked() ? " [on]" : " [off]"));
        }
        // Depth first in child order, so lines come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Size comes from the laid-out decor view; with the configured 360x640 dp at xhdpi (2x)
        // that is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The absolute form gives a parent even for a bare name such as "screen.png".
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** The sticky battery broadcast a device sends; status follows the plug and the level. */
    public static void setBattery(Application app, int level, int plugged) {
        // No plug always means discharging; on power, 100 or more is full and anything lower is
        // charging, e.g. level 80 with plugged 2 gives charging.
        int status = plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING
                : level >= 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING;
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        System.out.println("battery: " + level + "% plugged=" + plugged);
        // Sticky, so receivers registered later (the activity's, in launch) still get this state;
        // the idle delivers it to receivers already registered.
        app.sendStickyBroadcast(battery);
        idle();
    }

    /**
     * After the Application's onCreate: runs the services it started. Robolectric answers
     * bindService with a null binder unless told otherwise, so every service of the manifest that
     * the system does not bind itself (no permission) is given its real binder first.
     */
    public static void boot(Application app) throws Exception {
        // A second run in the same process (another test class) must not reuse instances from the
        // previous one.
        services.clear();
        ShadowApplication shadow = shadowOf(app);
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            if (info.permission != null) continue;
            Intent intent = new Intent().setClassName(app, info.name);
            // service() creates and registers the instance, so the one whose binder is handed out
            // is the same one that later gets start commands.
            IBinder binder = service(intent).onBind(intent);
            if (binder != null) {
                // From now on a bindService with this intent connects to the real binder instead
                // of a null one.
                shadow.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, info.name), binder);
            }
        }
        runStartedServices(app);
    }

    /** Runs each service the app started, one instance per service, as the system would. */
    public static void runStartedServices(Application app) {
        Intent intent;
        // Drains the whole queue, including services started by other services while the looper
        // idles below.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("service started: " + intent.getComponent().getClassName());
            service(intent);
            // The instance is created on first use and reused afterwards; flags are 0, as for a
            // first normal start.
            services.get(intent.getComponent().getClassName()).withIntent(intent).startCommand(0, ++startId);
            // Runs the work the start command posted before the next service starts.
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    public static Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        // Only the first intent for a class builds the instance; later intents only reach onBind
        // or onStartCommand.
        if (!services.containsKey(name)) {
            try {
                services.put(name, Robolectric.buildService((Class<Service>) Class.forName(name), intent).create());
            } catch (ClassNotFoundException e) {
                // A component name with no class in this process stops the run.
                throw new IllegalStateException(e);
            }
        }
        return services.get(name).get();
    }

    /** Lets five seconds of the screen's time pass (animations, delayed steps, worker threads). */
    private static void settle() {
        // 20 steps of 250 ms move the looper clock 5 seconds; each 50 ms real sleep lets worker
        // threads finish and post their results back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs anything the last step made due without moving the clock.
        idle();
    }

    private static void idle() {
        // Runs only tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
