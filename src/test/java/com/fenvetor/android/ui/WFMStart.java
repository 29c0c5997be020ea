package com.fenvetor.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part and no more. Starts the stand-ins from stubs/ on 127.0.0.1,
 * points the app's settings at them, launches the manifest's launcher activity under Robolectric and
 * prints what the screen shows (and a PNG under target/), first signed out, then after signing in.
 * Not a test: surefire runs it only when named (mvn -q test -Dtest=WFMStart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WFMStart {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void start() throws Exception {
        show(launch(), "signed-out");
        // Signing in between the two launches makes the second launch reach the screen a signed-in
        // user gets.
        WFMTestHost.signInToApp();
        show(launch(), "signed-in");
    }

    /** Starts the launcher as a device would, and follows it to the screen it opens. */
    private static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the launcher starts another screen, that screen is built from its intent and made
        // visible. Otherwise the launcher itself is shown.
        Activity first = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        Activity screen = next == null ? first : Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        // A condition that is already true still idles the main looper once, so work posted during
        // setup runs before the screen is printed.
        WFMTestHost.waitUntil(() -> true);
        return screen;
    }

    private static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + name + ")");
        print(root, "  ");
        // The decor view is measured and laid out at a fixed 1080x1920. Without a layout it has no
        // size and would draw nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist there. Each run
        // overwrites the same file.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getAbsolutePath());
    }

    /** The visible texts, hints and buttons, indented by depth. */
    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint instead. Other empty TextViews print nothing,
            // through the length check below.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
