/*
 * Loads an image on the shared PostEngine thread pool and sets it on the ImageView through the
 * view's own message queue. One shared instance serves all callers.
 */
package app.base.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.calvera.baselibrary.engine.net.PostEngine;

import java.net.URL;

/**
 * Loads an image off the main thread and shows it. A path such as /image/a.png is read from the
 * app's server.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(final String url, final ImageView imageView, Object options) {
        // An empty or null address starts no work and leaves the view's current image as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PostEngine.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // PostEngine.url turns a path beginning with / into a server address and
                    // throws when no server is set; the catch below then only logs it.
                    final Bitmap bitmap = BitmapFactory.decodeStream(new URL(PostEngine.url(url)).openStream());
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("ImageLoader", "cannot load " + url + ": " + e);
                }
            }
        });
    }
}
