package com.elvivik.giftregistry.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.stubserver.StubServer;

import org.junit.Test;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, points the app's hosts at it, launches
 * the manifest's launcher activity in the application the manifest names, and prints what the
 * screen shows (visible texts, then the view tree) and saves a PNG of it (system property
 * start.screenshot, default target/start-screen.png). Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The application starts at the first getApplication(), after the hosts point at the stand-in.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartCommand {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("giftregistry.base_url", server.baseUrl());
        System.setProperty("firefly.registry-analytics.url", server.baseUrl() + "analytics/registry");
        server.answerImageHost();
        try {
            Activity activity = launch(RuntimeEnvironment.getApplication(), launcherIntent(RuntimeEnvironment.getApplication()));
            // Follow the screens the launcher opens by itself (the registry home when one is stored).
            for (int i = 0; i < 3; i++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) break;
                activity = launch(activity, next);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen: " + activity.getClass().getName());
            System.out.println("== visible texts:");
            printTexts(root);
            System.out.println("== view tree:");
            printTree(root, "");
            File png = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
            savePng(root, png);
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            System.clearProperty("giftregistry.base_url");
            server.stop();
        }
    }

    /** The MAIN/LAUNCHER activity of the manifest. */
    public static Intent launcherIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        return intent.setClassName(context, found.get(0).activityInfo.name);
    }

    /** Builds the intent's activity through its whole start, then lets the main looper and the app's threads settle. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Context context, Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Robolectric keeps static state between tests in one JVM, while a real process starts the
     * time-zone library once: called after each test that started the app, so the next start can.
     */
    public static void forgetTimeZoneInit() throws Exception {
        // Loads the zone rules first: only their first load runs the initializer.
        ZoneRulesProvider.getAvailableZoneIds();
        Field initialized = ZoneRulesInitializer.class.getDeclaredField("INITIALIZED");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        Field initializer = ZoneRulesInitializer.class.getDeclaredField("INITIALIZER");
        initializer.setAccessible(true);
        ((AtomicReference<?>) initializer.get(null)).set(null);
    }

    /** Runs the main looper until the app's background work (server calls, database) has posted its results. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    public static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    public static void printTree(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " @" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTree(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    public static void savePng(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : root.getResources().getDisplayMetrics().heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
