/*
 * Reads the system wallpaper as a bitmap and keeps a PNG copy named wallpaper_cache.png in the
 * app's files directory. getSystemWallpaper and getCachedWallpaper return null when nothing can be
 * read. InternalLogoRunnable writes the cache and passes the wallpaper id (API 24 and later) or
 * the current time (earlier) to preferences.c under separate keys. It then delivers the bitmap on
 * the given handler's thread.
 */
package com.bridazo.test.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import com.ihs.commons.f.i;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WallpaperUtils {
    public interface OnWallpaperLoadedListener {
        void onLoaded(Bitmap bitmap);
    }

    private static File cacheFile(Context context) {
        return new File(context.getFilesDir(), "wallpaper_cache.png");
    }

    /** The system wallpaper's bitmap, or null when there is none or it can't be read. */
    public static Bitmap getSystemWallpaper(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            // getWallpaperFile does not exist before API 24. On those releases any drawable that
            // is not a BitmapDrawable gives null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Drawable drawable = manager.getDrawable();
                return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            }
            // Null when there is no static system wallpaper image.
            ParcelFileDescriptor file = manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
            if (file == null) {
                return null;
            }
            try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(file)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /** The cached copy, or null when there is none. */
    public static Bitmap getCachedWallpaper(Context context) {
        File file = cacheFile(context);
        // decodeFile returns null as well when the file cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Writes the cache and records when or which wallpaper it holds, then hands the bitmap over on the handler. */
    public static final class InternalLogoRunnable implements Runnable {
        private final Bitmap bitmap;
        private final Handler handler;
        private final OnWallpaperLoadedListener listener;
        private final Context context;
        private final i preferences;

        public InternalLogoRunnable(Bitmap bitmap, Handler handler, OnWallpaperLoadedListener listener, Context context,
                                    i preferences) {
            this.bitmap = bitmap;
            this.handler = handler;
            this.listener = listener;
            this.context = context;
            this.preferences = preferences;
        }

        @Override
        public void run() {
            try (FileOutputStream out = new FileOutputStream(cacheFile(context))) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    preferences.c("PREF_KEY_LAST_WALLPAPER_ID",
                            (long) WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM));
                } else {
                    preferences.c("PREF_KEY_LAST_TIME_GET_WALLPAPER", System.currentTimeMillis());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Posting moves the callback onto the handler's looper. This lets run work on a
            // background thread while the listener runs on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded(bitmap);
                }
            });
        }
    }
}
