/*
 * Static and volatile, so a value written by setMode is seen on whichever thread starts inventory
 * next.
 */
package app.mode;

/**
 * The read mode and Gen2 session chosen from Dart; the next inventory start reads them.
 */
public final class ModeHolder {
    public static volatile ModeKind mode;
    public static volatile int session;
}
