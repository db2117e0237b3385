/*
 * Builds LocaleActivity through its full start and waits for its list to fill. It then lays out
 * the window at a fixed 480 by 800 pixels and prints the current-locale text and each laid-out
 * row. Finally it draws the window into a bitmap. NATIVE graphics mode makes Bitmap and Canvas
 * really render, so the PNG shows the screen.
 */
package garvilor.com.setlocale;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import caltatec.com.setlocale.R;

/**
 * Starts the app as the launcher does (not part of the test suite; the README runs it): prints the
 * current locale line and the first rows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocaleActivity activity = Robolectric.buildActivity(LocaleActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.localeListView);
        // the list loads on a background thread
        for (int i = 0; i < 200 && list.getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View screen = activity.getWindow().getDecorView();
        // Without a real window there is no screen size, so EXACTLY specs force 480 by 800. Layout
        // must run before rows exist as children.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        System.out.println("current: " + ((TextView) activity.findViewById(R.id.localeCurrentTv)).getText());
        System.out.println("rows: " + list.getCount());
        // getChildCount counts only rows laid out within 800 pixels, while getCount is the whole
        // adapter, so fewer rows may print than the count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.localelabelTv)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.localeItemCodeTv)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.localeItemTv)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
