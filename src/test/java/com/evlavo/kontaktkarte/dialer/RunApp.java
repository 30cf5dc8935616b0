package com.evlavo.kontaktkarte.dialer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.evlavo.kontaktkarte.dialer.controller.firebase.CdFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import providers.StubCallLogProvider;
import providers.StubContactsProvider;
import providers.StubProviderSeed;

/**
 * The start command: boots the manifest's Application under Robolectric and performs the steps of
 * -Dapp.steps, separated by ';' (default: launch). After each step it prints the resumed activity,
 * the visible texts of every window, notifications and toasts, and writes a PNG of each window.
 * <pre>
 * launch                                  the launcher intent
 * intent:action=A,data=D,component=C,extra.K=V   an intent to an activity (C may start with '.')
 *                                         (enum.K=CLASS.CONSTANT puts an enum extra; CLASS may start with '.')
 * broadcast:action=A,extra.K=V            a broadcast
 * service:component=C,action=A,extra.K=V  starts a service
 * screen:NUMBER                           hands an incoming call from NUMBER to the app's call-screening service
 * push:from=F,K=V,...                     a push message to the app's messaging service (data K=V)
 * work                                    lets WorkManager run the enqueued work; prints each request
 * grant:PERMISSION|PERMISSION             grants permissions and answers a pending permission request
 * role:ROLE                               gives the app a role (android.app.role.CALL_SCREENING) and answers OK
 * overlay                                 allows drawing over other apps and answers OK
 * battery                                 exempts the app from battery optimisation and answers OK
 * prefs:K=V,...                            writes the default shared preferences (true/false, numbers, text)
 * click:ID_NAME  longclick:ID_NAME  type:ID_NAME=TEXT  back (also leaves another app's screen)  idle
 * (ID_NAME may be OUTER_ID/ID_NAME#N: the Nth shown view with that id inside OUTER_ID, from 0)
 * scroll:ID_NAME                          scrolls a list (RecyclerView) to its last row
 * swipe:ID_NAME=left|right                a finger drags a pager (ViewPager2) a page width left (next page) or right
 * rate:ID_NAME=N                          taps star N of a rating bar
 * backend[:ARGS]                         starts the backend stand-in now, in this process (ARGS as its main's)
 * idle:MS                                 keeps running the main looper for MS milliseconds (background lookups)
 * </pre>
 * Other properties: app.seed (call log and contacts of the stand-in providers, default
 * stubs/providers/seed-example.json), app.out (PNG folder, default target/run), app.qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private org.robolectric.shadows.ShadowActivity.IntentForResult pendingForResult;
    /** 1 while another app's dialog pauses the top activity, 2 while another app's screen stops it. */
    private int away;
    private int step;

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi"));
        app = RuntimeEnvironment.getApplication();
        // As on a device the app runs in its default process, named after the package (WorkManager
        // schedules work only there).
        app.getApplicationInfo().processName = app.getPackageName();
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
        // An online device's network has internet and is validated (WorkManager's CONNECTED needs both).
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // A phone offers the call-screening role; the app asks for it (step role:...).
        shadowOf(app.getSystemService(android.app.role.RoleManager.class)).addAvailableRole(android.app.role.RoleManager.ROLE_CALL_SCREENING);
        Robolectric.setupContentProvider(StubCallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        String seed = System.getProperty("app.seed", "stubs/providers/seed-example.json");
        try (FileReader reader = new FileReader(seed)) {
            StubProviderSeed.seed(app.getContentResolver(), reader);
        }
        System.out.println("[RunApp] application " + app.getClass().getName());
        for (String s : System.getProperty("app.steps", "launch").split(";")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            String verb = s.contains(":") ? s.substring(0, s.indexOf(':')) : s;
            String args = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
            System.out.println("\n[RunApp] step " + (++step) + ": " + s);
            perform(verb, args);
            settle();
            report();
        }
    }

    private void perform(String verb, String args) throws Exception {
        switch (verb) {
            case "launch":
                app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "intent":
                app.startActivity(intent(args).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "broadcast":
                app.sendBroadcast(intent(args));
                break;
            case "service": {
                Intent intent = intent(args);
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                break;
            }
            case "screen": {
                // As Telecom does: the service the manifest names for the screening action gets the call's details.
                ResolveInfo info = app.getPackageManager().resolveService(new Intent(android.telecom.CallScreeningService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
                android.telecom.CallScreeningService service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(android.telecom.CallScreeningService.class)).create().get();
                service.onScreenCall(org.robolectric.shadows.CallDetailsBuilder.newBuilder().setCallDirection(android.telecom.Call.Details.DIRECTION_INCOMING)
                        .setHandle(Uri.fromParts("tel", args, null)).build());
                org.robolectric.shadows.ShadowCallScreeningService shadow = org.robolectric.shadow.api.Shadow.extract(service);
                for (long end = System.currentTimeMillis() + 3000; !shadow.getLastRespondToCallInput().isPresent() && System.currentTimeMillis() < end; Thread.sleep(50)) settle();
                android.telecom.CallScreeningService.CallResponse r = shadow.getLastRespondToCallInput().map(i -> i.getCallResponse()).orElse(null);
                System.out.println("[RunApp] call response: " + (r == null ? "none" : "disallow=" + r.getDisallowCall() + " reject=" + r.getRejectCall()
                        + " silence=" + r.getSilenceCall() + " skipCallLog=" + r.getSkipCallLog() + " skipNotification=" + r.getSkipNotification()));
                break;
            }
            case "grant":
                shadowOf(app).grantPermissions(args.split("\\|"));
                if (!stack.isEmpty()) {
                    // Answers the system's permission dialog as Activity.dispatchRequestPermissionsResult does.
                    Activity top = stack.peek().get();
                    Field asking = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
                    asking.setAccessible(true);
                    if (asking.getBoolean(top)) {
                        asking.setBoolean(top, false);
                        pendingForResult = null;
                        String[] asked = shadowOf(top).getLastRequestedPermission().requestedPermissions;
                        int[] results = new int[asked.length];
                        for (int i = 0; i < asked.length; i++) results[i] = top.checkSelfPermission(asked[i]);
                        top.onRequestPermissionsResult(shadowOf(top).getLastRequestedPermission().requestCode, asked, results);
                        answer(Activity.RESULT_OK);
                    }
                }
                break;
            case "role":
                shadowOf(app.getSystemService(android.app.role.RoleManager.class)).addHeldRole(args);
                answer(Activity.RESULT_OK);
                break;
            case "battery":
                shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                answer(Activity.RESULT_OK);
                break;
            case "overlay":
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                answer(Activity.RESULT_OK);
                break;
            case "prefs": {
                android.content.SharedPreferences.Editor editor =
                        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit();
                for (String kv : args.split(",")) {
                    String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                    if (v.equals("true") || v.equals("false")) editor.putBoolean(k, Boolean.parseBoolean(v));
                    else if (v.matches("-?\\d{1,9}")) editor.putInt(k, Integer.parseInt(v));
                    else if (v.matches("-?\\d+L")) editor.putLong(k, Long.parseLong(v.substring(0, v.length() - 1)));
                    else editor.putString(k, v);
                }
                editor.commit();
                break;
            }
            case "click": {
                // A finger on a view that takes no clicks reaches the nearest ancestor that does.
                View view = find(args);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                if (!view.isEnabled()) throw new IllegalStateException(args + " is disabled: a tap does nothing");
                view.performClick();
                break;
            }
            case "rate": {
                // A finger taps star N of a rating bar.
                android.widget.RatingBar bar = (android.widget.RatingBar) find(args.substring(0, args.indexOf('=')));
                int star = Integer.parseInt(args.substring(args.indexOf('=') + 1));
                float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (star - 0.5f) / bar.getNumStars();
                long t = android.os.SystemClock.uptimeMillis();
                bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
                bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
                break;
            }
            case "longclick": {
                View view = find(args);
                while (!view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performLongClick();
                break;
            }
            case "scroll": {
                // Scrolls a list to its last row, as a finger flinging it to the end.
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) find(args);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                break;
            }
            case "swipe": {
                // A finger drags the pager a page width in ten moves and lets go; the pager settles on its page.
                androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) find(args.substring(0, args.indexOf('=')));
                pager.beginFakeDrag();
                for (int i = 0; i < 10; i++, shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))) pager.fakeDragBy((args.endsWith("=left") ? -1 : 1) * pager.getWidth() / 10f);
                pager.endFakeDrag();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                break;
            }
            case "type":
                ((TextView) find(args.substring(0, args.indexOf('=')))).setText(args.substring(args.indexOf('=') + 1));
                break;
            case "back":
                if (away > 0) answer(Activity.RESULT_CANCELED);
                else if (!stack.isEmpty()) stack.peek().get().onBackPressed();
                break;
            case "push": {
                Bundle message = new Bundle();
                for (String kv : args.split(",")) message.putString(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                Robolectric.setupService(CdFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
                break;
            }
            case "work": {
                // WorkManager runs the work on its own threads and starts each worker on the main looper:
                // idle it until every request has run at least once and none is running (at most 15 s).
                WorkDatabase db = WorkManagerImpl.getInstance(app).getWorkDatabase();
                for (int i = 0; i < 300 && !workRan(db); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                for (WorkSpec spec : workSpecs(db)) {
                    System.out.println("[RunApp] work " + spec.workerClassName + (spec.isPeriodic() ? " every " + spec.intervalDuration / 60000 + " min" : "")
                            + ": " + spec.state + ", runs " + (spec.getPeriodCount() + spec.runAttemptCount));
                }
                break;
            }
            case "backend":
                // The backend stand-in comes up now, in this process, and prints each request.
                backend.BackendServer.main(args.isEmpty() ? new String[0] : args.split(" "));
                break;
            case "idle":
                // The clock moves on with the wait, so delayed posts (a search's debounce) run too.
                for (long end = System.currentTimeMillis() + (args.isEmpty() ? 0 : Long.parseLong(args)); System.currentTimeMillis() < end; Thread.sleep(50)) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    settle();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + verb);
        }
    }

    private static boolean workRan(WorkDatabase db) throws Exception {
        for (WorkSpec spec : workSpecs(db)) {
            if (spec.state == WorkInfo.State.RUNNING
                    || !spec.state.isFinished() && spec.runAttemptCount == 0 && spec.getPeriodCount() == 0) return false;
        }
        return true;
    }

    /** Room refuses queries on the main thread: reads the requests on another. */
    private static List<WorkSpec> workSpecs(WorkDatabase db) throws Exception {
        return CompletableFuture.supplyAsync(() -> {
            List<WorkSpec> specs = new ArrayList<>();
            for (String id : db.workSpecDao().getAllWorkSpecIds()) specs.add(db.workSpecDao().getWorkSpec(id));
            return specs;
        }).get();
    }

    /** Leaves the other app: delivers the result of a request made for one, then shows ours again. */
    private void answer(int resultCode) {
        // A device restarts a stopped activity, delivers the result, then resumes it.
        if (away == 2) stack.peek().restart();
        if (pendingForResult != null && !stack.isEmpty()) {
            shadowOf(stack.peek().get()).receiveResult(pendingForResult.intent, resultCode, null);
            pendingForResult = null;
        }
        if (away > 0) stack.peek().resume();
        away = 0;
    }

    private Intent intent(String args) {
        Intent intent = new Intent();
        if (args.isEmpty()) return intent;
        for (String kv : args.split(",")) {
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            if (k.equals("action")) intent.setAction(v);
            else if (k.equals("data")) intent.setData(Uri.parse(v));
            else if (k.equals("component"))
                intent.setComponent(new ComponentName(app, v.startsWith(".") ? app.getPackageName() + v : v));
            else if (k.startsWith("extra.")) intent.putExtra(k.substring(6), v);
            else if (k.startsWith("enum.")) intent.putExtra(k.substring(5), enumConstant((v.startsWith(".") ? app.getPackageName() : "") + v));
        }
        return intent;
    }

    /** CLASS.CONSTANT of an enum (nested classes with '$'). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> enumConstant(String name) {
        try {
            return Enum.valueOf((Class) Class.forName(name.substring(0, name.lastIndexOf('.'))), name.substring(name.lastIndexOf('.') + 1));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the main looper, starts the activities the app asked for and drops the finished ones. */
    private void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                    System.out.println("[RunApp] intent to another app: " + next + (next.getData() != null ? " " + next.getData() : ""));
                    if (!stack.isEmpty()) {
                        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                        if (forResult != null) pendingForResult = forResult;
                        // The other app covers ours: a permission dialog pauses it, a full screen also stops it.
                        if (away == 0) stack.peek().pause();
                        if (away < 2 && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) stack.peek().stop();
                        away = Math.max(away, "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) ? 1 : 2);
                    }
                    continue;
                }
                try {
                    Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                    ActivityController<? extends Activity> running = null;
                    for (ActivityController<? extends Activity> c : stack) if (c.get().getClass() == cls) running = c;
                    if (running != null && info.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                        // singleTask: the screens above it close and the running one gets the intent.
                        boolean top = stack.peek() == running;
                        if (top) running.pause();
                        while (stack.peek() != running) stack.pop().pause().stop().destroy();
                        running.newIntent(next);
                        if (!top) running.restart();
                        running.resume();
                        continue;
                    }
                    if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
                    stack.push(Robolectric.buildActivity(cls, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
                continue;
            }
            return;
        }
    }

    private View find(String idName) {
        if (idName.contains("/")) {
            // OUTER_ID/ID_NAME#N: the Nth (from 0, in layout order) shown view with the id inside OUTER_ID.
            String inner = idName.substring(idName.indexOf('/') + 1);
            int n = inner.contains("#") ? Integer.parseInt(inner.substring(inner.indexOf('#') + 1)) : 0;
            List<View> found = new ArrayList<>();
            collect(find(idName.substring(0, idName.indexOf('/'))), id(inner.replaceAll("#.*", "")), found);
            if (n < found.size()) return found.get(n);
            throw new IllegalStateException("no visible view " + idName);
        }
        int id = id(idName);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = topmost(roots.get(i), id);
            if (v != null) return v;
        }
        throw new IllegalStateException("no visible view with id " + idName);
    }

    private int id(String idName) {
        // "android:NAME" names the framework's id where the app has one of the same name.
        if (idName.startsWith("android:")) return app.getResources().getIdentifier(idName.substring(8), "id", "android");
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(idName, "id", "android");
        return id;
    }

    private static void collect(View view, int id, List<View> out) {
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The last shown view with the id in drawing order: the one a finger on the screen reaches. */
    private static View topmost(View view, int id) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = topmost(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return view.getId() == id ? view : null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report() throws Exception {
        System.out.println("[RunApp] resumed: " + (stack.isEmpty() ? "none" : stack.peek().get().getClass().getName()));
        File out = new File(System.getProperty("app.out", "target/run"));
        out.mkdirs();
        int w = 0;
        // Screens under the top one are covered: only the top screen and the windows over it show.
        List<View> covered = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) if (c != stack.peek()) covered.add(c.get().getWindow().getDecorView());
        for (View root : windows()) {
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0 || covered.contains(root)) continue;
            System.out.println("[RunApp] window " + (++w) + " " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            texts(root, "  ");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(out, "step" + step + "-window" + w + ".png");
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("[RunApp]   -> " + png.getPath());
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            Notification n = sbn.getNotification();
            System.out.println("[RunApp] notification " + sbn.getId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("[RunApp] toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    private void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? safeName(view.getId()) : "";
            System.out.println("[RunApp] " + indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), indent);
        }
    }

    private String safeName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
