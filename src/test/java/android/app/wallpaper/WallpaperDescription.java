package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which SDK 35 lacks, so the
 * shadow can't load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
