/*
 * Renders the app's first screen to a PNG by building the activity, sizing a bitmap to its decor
 * view and drawing the whole view tree into it once.
 */
package jp.raltarex.wuena.mykinjiofp13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The start: launches MainActivity under Robolectric, the host here, and writes its whole window
// to target/screen.png. Run by the README's start command, not by the tests.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {
    @Test
    public void start() throws IOException {
        View window = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // The decor view's pixel size follows from the w480dp-h800dp qualifiers once the activity
        // is laid out.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // This throws if the target directory does not exist; PNG is lossless, so the quality of
        // 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
