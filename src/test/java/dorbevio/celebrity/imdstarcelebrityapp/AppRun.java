/*
 * Shared helpers for the Robolectric tests: server() starts the StubServer if needed and writes
 * its addresses into system properties, and signIn() stores a user id and role in the default
 * shared preferences. await() pumps the main looper until a condition holds, and screenshot()
 * renders an activity into a PNG. Tests call server() from @BeforeClass so the properties are set
 * before any activity is built.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.facebook.soloader.SoLoader;

import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stub backend the app is pointed at, waiting on the main looper, and screenshots. */
public final class AppRun {
    /**
     * Null until the first server() call. After that, each call reuses it and only rewrites the
     * properties.
     */
    private static StubServer server;

    private AppRun() {
    }

    /** Starts the stub backend once per Robolectric sandbox and points the app's settings at it (again for each
     * test class: another sandbox may have pointed them at its own). Fresco's SoLoader is put in its test mode:
     * Robolectric has no native library directory for it to read. */
    public static synchronized StubServer server() throws Exception {
        SoLoader.setInTestMode();
        if (server == null) server = new StubServer().start(0);
        System.setProperty("imd.base.url", server.baseUrl());
        System.setProperty("imd.ftp.host", server.ftpHost());
        System.setProperty("imd.ftp.port", String.valueOf(server.ftpPort()));
        System.setProperty("imd.files.url", server.filesUrl());
        System.setProperty("imd.youtube.thumbnail.url", server.filesUrl() + "vi/");
        return server;
    }

    /** Stores a signed-in user as the OTP verification does (default preferences). */
    public static void signIn(String userId, String role) {
        // commit() writes synchronously, so the values are stored before the caller builds the
        // next activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("user_id", userId).putString("user_role_pref_key", role).commit();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The condition is tested before any idling, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            // Advances the main looper's clock by 100 ms and runs what is due, so posted delays
            // pass without real waiting. The short real sleep gives other threads, such as HTTP
            // calls to the stub, time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png and prints the path. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Fixed 480x800 size. Measuring with EXACTLY specs and laying out forces the decor view to
        // exactly this size.
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so a white fill gives windows without their
        // own background a visible backdrop.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Relative to the test's working directory. It is made absolute so the printed path can be
        // opened directly.
        File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + file);
        return file;
    }
}
