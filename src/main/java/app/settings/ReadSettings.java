package app.settings;

import com.uhf.api.cls.l_2;

/**
 * What one inventory run reads with: the antennas, the Gen2 session, the round delay, the module's
 * inventory mode and the reader mode that picks how the app drives the module.
 */
public final class ReadSettings {
    public int[] antennas;
    public int session;
    public int delayMs;
    public l_2 inventoryMode;
    public ReaderMode readerMode;
}
