/*
 * Runs as a Robolectric test with native graphics. It starts LabService, sets the "lab.endpoint"
 * property to the service's URL and launches the package's launch intent. Any activity that
 * finishes during create is replaced by the one it started. It then lets the main looper run,
 * draws the final screen into a PNG, prints the screen's class name and every shown text through
 * AppTestBase.texts, and stops the service.
 */
package com.torvotro.medions.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import labservice.LabService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the stand-in lab service on this
 * machine, points the app at it, runs the manifest's launcher activity and follows the screen it
 * opens, then writes target/start-screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The argument sets the service's page size, here taken from the app's own list_threshold
        // integer resource.
        LabService service = LabService.start(app.getResources().getInteger(R.integer.list_threshold));
        // The property is set before any activity is launched, so the app's requests reach this
        // service.
        System.setProperty("lab.endpoint", service.url());

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // An activity that finishes in onCreate has handed over to another screen; each pass
        // launches the screen it started, until one stays open.
        while (activity.isFinishing()) {
            activity = launch(shadowOf(activity).getNextStartedActivity());
        }
        // One second of main-looper time lets posted and delayed work run before the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size after visible(); NATIVE graphics mode
        // makes draw render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + png.getAbsolutePath() + ")");
        for (String text : AppTestBase.texts(activity)) {
            System.out.println("  " + text);
        }
        service.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // A finishing activity gets only create, without start, resume or visible, so the caller
        // can still read the screen it started next.
        if (!controller.get().isFinishing()) {
            controller.start().resume().visible();
        }
        return controller.get();
    }
}
