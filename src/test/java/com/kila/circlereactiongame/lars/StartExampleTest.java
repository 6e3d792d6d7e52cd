/*
 * Launches MainActivity through its full Robolectric lifecycle on a 360x740 dp xhdpi screen with
 * native graphics. It draws the window's decor view into a bitmap, writes it to target as a PNG
 * and prints the path.
 */
package com.kila.circlereactiongame.lars;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.kila.circlereactiongame.lars.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start example: launches the game as a player first finds it after install and
 * saves the screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartExampleTest {
    @Test
    public void startAndScreenshot() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup, so their changes are in place
        // before drawing.
        ShadowLooper.idleMainLooper();
        // The board is drawn on a canvas of its own size, as a device's renderer gives each view.
        activity.board.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi (2x) this is at most 720 by
        // 1480 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        // Creates target if it is absent; the result is ignored because the folder may already
        // exist.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
