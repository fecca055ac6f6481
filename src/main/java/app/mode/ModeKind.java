/*
 * setMode turns its mode argument into one of these by exact constant name.
 */
package app.mode;

/**
 * The read modes that Dart can choose with setMode.
 */
public enum ModeKind {
    NORMAL,
    E7_NEW_FAST,
    SINGLE_TAG,
    E7_READ_STOP,
    E7_SMART,
    MULTI_TAG_FAST
}
