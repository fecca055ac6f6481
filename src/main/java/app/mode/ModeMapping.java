/*
 * Filled once at class load and indexed by ordinal. Every constant needs an entry here, or its
 * slot stays 0.
 */
package app.mode;

/**
 * Maps each ModeKind ordinal to the case that ReaderHub.toggleInventory switches on.
 */
public final class ModeMapping {
    public static final int[] switchMap = new int[ModeKind.values().length];

    static {
        // For example, MULTI_TAG_FAST has ordinal 5, so switchMap[5] is 6.
        switchMap[ModeKind.NORMAL.ordinal()] = 1;
        switchMap[ModeKind.E7_NEW_FAST.ordinal()] = 2;
        switchMap[ModeKind.SINGLE_TAG.ordinal()] = 3;
        switchMap[ModeKind.E7_READ_STOP.ordinal()] = 4;
        switchMap[ModeKind.E7_SMART.ordinal()] = 5;
        switchMap[ModeKind.MULTI_TAG_FAST.ordinal()] = 6;
    }
}
