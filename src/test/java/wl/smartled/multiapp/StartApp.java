/*
 * Launches MainActivity through Robolectric and logs which Application class the manifest
 * produced, along with each tile's label. It then renders the decor view into a bitmap and writes
 * it out as a PNG.
 */
package wl.smartled.multiapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import wl.smartled.multiapp.activity.MainActivity;

/**
 * Starts the app as Android does, from its manifest, prints the grid's tiles and saves the window
 * to target/screen.png. Not a test: run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out and has child tiles to print.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        GridView grid = (GridView) activity.findViewById(R.id.dragGridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Tile " + i + ": " + ((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after layout; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect; the target directory must
            // already exist, as it does under a Maven build.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
