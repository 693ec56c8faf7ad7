package mcdonalds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mcdonalds.basic.Launcher;

/**
 * Starts the program as Android does (the Application, then the launcher activity that the manifest
 * names), lets it load, prints the texts on screen and saves a screenshot to target/screenshot.png
 * (and, if the screen has a drawer, opens it, prints it and saves target/screenshot-drawer.png).
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Launcher.deviceWithLocation();
        Intent launch = Launcher.launchIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        Launcher.run(5000);
        System.out.println("Screen " + activity.getClass().getName() + ":");
        print(root);
        screenshot(root, new File("target/screenshot.png"));
        DrawerLayout drawer = Launcher.find(root, DrawerLayout.class);
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START, false);
            Launcher.run(1000);
            System.out.println("Drawer:");
            print(drawer.getChildAt(drawer.getChildCount() - 1));
            screenshot(root, new File("target/screenshot-drawer.png"));
        }
    }

    /**
     * Ends the views' animations (such as a list sliding in), as they have on a device by then:
     * Robolectric draws no frames, so they never advance by themselves.
     */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // The first draw starts the animations that wait for one, the second shows them ended.
        root.draw(new Canvas(bitmap));
        endAnimations(root);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
