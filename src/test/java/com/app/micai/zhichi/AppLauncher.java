package com.app.micai.zhichi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.view.dialog.AgreementDialog;

/**
 * Starts the app the way Android does (the Application, then the manifest's launcher activity)
 * against the API server stand-in, and saves what the screen shows to target/screens/. Not part
 * of the test run: start it with `mvn -q test -Dtest=AppLauncher`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        // Read from -Dlaunch.latestVersion and -Dlaunch.updateType, defaulting to 1 and 0. For
        // example, -Dlaunch.updateType=2 shows the forced update dialog.
        startServer(Integer.getInteger("launch.latestVersion", 1), Integer.getInteger("launch.updateType", 0));
        System.out.println("[launch] API server stand-in at " + server.baseUrl());
        // Resolved from the manifest's launcher entry, as a device would do it.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = start(launch);
        save(splash, "1-splash.png");

        // agree, as a user would, and wait for the splash to hand over to the home screen
        ((AgreementDialog) fragment(splash, "AgreementDialog")).binding.secondText.performClick();
        // A non-empty about URL marks the point where the splash's configuration answer has been
        // stored.
        waitFor(() -> !app.util.UrlConfig.getAboutUrl().isEmpty());
        // Moves the main looper's clock on two seconds so the messages delayed within that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric records the start but builds nothing, so the screen the splash asked for is
        // built here.
        Activity home = start(nextStarted(splash));
        save(home, "2-home.png");
    }

    /**
     * Builds and sets up whichever activity the intent names. Throws if that class is not on the
     * classpath.
     */
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("[launch] started " + screen.getSimpleName());
        return activity;
    }

    private Fragment fragment(Activity activity, String tag) {
        // Idles first so pending fragment transactions commit before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Draws the screen and, over it, the dialog that is showing, if any. */
    private void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // A black scrim at alpha 120 of 255 dims the screen under each dialog.
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                canvas.save();
                // Centres the dialog on the screen. For example, a 900-wide window on a 1080-wide
                // decor is drawn 90 in from the left.
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                // Undoes the translate so the next dialog starts from the origin again.
                canvas.restore();
            }
        }
        File file = new File("target/screens", name);
        // The path is relative to the working directory, and mkdirs creates it on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] saved " + file.getPath());
    }
}
