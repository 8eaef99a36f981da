/*
 * Stand-in for the image-loading library (not served here): h_2.a(context).a(pathOrUrl).h().b()
 * .a(imageView) decodes a file path, content URI or URL off the UI thread and sets it on the view
 * on the main thread; h() and b() keep the request as it is. A source that can't be read leaves the
 * view as it is.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class h_2 {
    private final Context context;
    private String source;

    private h_2(Context context) {
        this.context = context;
    }

    public static h_2 a(Context context) {
        return new h_2(context);
    }

    public h_2 a(String pathOrUrl) {
        source = pathOrUrl;
        return this;
    }

    public h_2 h() {
        return this;
    }

    public h_2 b() {
        return this;
    }

    public void a(final ImageView view) {
        final String path = source;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, path);
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    private static Bitmap decode(Context context, String path) {
        if (!path.contains("://")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = path.startsWith("content:")
                ? context.getContentResolver().openInputStream(Uri.parse(path)) : new URL(path).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
