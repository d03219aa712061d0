package com.fenridex.qukanba;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import qukanba.server.StubServer;

/**
 * The README's start: the stand-in server on a free port, the launcher pointed at it, and its screen in
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException, InterruptedException {
        // Port 0 asks for any free port; baseUrl reports the address the server actually got.
        StubServer server = new StubServer(0);
        SPUtils.getInstance().put("BASE_DEBUG_URL", server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 rounds of idling plus a 20 ms sleep give about 2 s of real time for replies from
        // other threads to be posted to the main looper and handled.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + " at " + png.getAbsolutePath()
                + ", server at " + server.baseUrl());
        server.stop();
    }
}
