package com.dorlalix.shingozillaaddonminecraft;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalix.shingozillaaddonminecraft.ui.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric, the host here: `mvn -q test -Dtest=AppLauncher`. It writes the
 * start screen to target/screen.png and prints what the three lists show. Not a test; surefire
 * does not pick it up by itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws IOException {
        // The host creates the manifest's providers before the first screen; Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup runs create, start and resume. visible attaches the window so that the views can
        // be drawn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View screen = main.getWindow().getDecorView();
        // 720 by 1280 pixels is the 360 by 640 dp of the qualifiers at the xhdpi factor of 2.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Drawing real pixels here relies on the NATIVE graphics mode set on the class.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root when Maven runs
        // it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
        print("Skins", main.findViewById(R.id.list_skin));
        print("Maps", main.findViewById(R.id.list_map));
        print("Add-ons", main.findViewById(R.id.list_addon));
    }

    private static void print(String title, RecyclerView list) {
        StringBuilder line = new StringBuilder(title).append(':');
        // Only rows laid out now are children. A long list prints what is on screen, not the whole
        // catalogue.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row layout holds its name in R.id.username.
            line.append(' ').append(((TextView) list.getChildAt(i).findViewById(R.id.username)).getText()).append(';');
        }
        System.out.println(line);
    }
}
