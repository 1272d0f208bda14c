package co.dalnetro.iptv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import co.dalnetro.iptv.ui.activities.LoginActivity;

/**
 * The start command (README): Robolectric is the app's host here. Starts the stub server, launches the launcher
 * screen as Android does (AppManager as the Application), prints its visible texts and saves target/start/login.png.
 * Not part of the test suite (its name matches no surefire pattern); run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("stub server on 127.0.0.1:" + Host.server().port());
        LoginActivity login = Host.start(LoginActivity.class, null);
        Host.advance(1000);
        View root = login.getWindow().getDecorView();
        System.out.println("---- screen: " + login.getClass().getSimpleName() + " ----");
        System.out.print(Host.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/login.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
