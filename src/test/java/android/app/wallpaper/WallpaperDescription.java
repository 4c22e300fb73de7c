/*
 * Test-only stand-in: Robolectric 4.18.1's shadow of WallpaperManager names this Android 16 class in
 * its method signatures, and the sdk-35 android-all lacks it, so WallpaperManager would not load in
 * tests at all. Only the Android 16 paths of the shadow use it.
 */
package android.app.wallpaper;

/**
 * Declares no members; only the type name itself has to resolve.
 */
public final class WallpaperDescription {
}
