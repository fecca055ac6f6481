/*
 * Plain holder with public fields and only Java's defaults: null arrays and enums, zero numbers.
 */
package app.settings;

import com.uhf.api.cls.InventoryMode;

/**
 * What one inventory run reads with: the antennas, the Gen2 session, the round delay, the module's
 * inventory mode and the reader mode that picks how the app drives the module.
 */
public final class ReadSettings {
    public int[] antennas;
    public int session;
    public int delayMs;
    public InventoryMode inventoryMode;
    public ReaderMode readerMode;
}
