/*
 * Repeats raw inventory rounds while running is true, locking the shared reader around each native
 * call so other threads that lock the same reader cannot interleave with it. After each round's
 * count, it makes one GetNextTag call per tag and unpacks the 230-byte record into a TagInfo. A
 * complete batch is posted as a ListUpdateTask, and then the thread sleeps pollDelayMs. A failed
 * inventory round posts a DispatchTask and clears running, which ends the loop.
 */
package app.rfid;

import app.common.ListUpdateTask;
import app.reader.listener.TagCallback;
import com.uhf.api.cls.CustomParam;
import com.uhf.api.cls.Reader;
import com.uhf.api.cls.ReaderParam;
import com.uhf.api.cls.ResultCode;
import com.uhf.api.cls.TagInfo;
import app.settings.ReadSettings;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Background thread for continuous inventory reading.
 * Runs raw inventory rounds on the module, reads every tag found and
 * posts each batch of tags to the main thread via [handler],
 * waiting [pollDelayMs] between rounds.
 */
public final class InventoryThread extends Thread {

    public TagCallback callback;
    public Reader reader;
    public Handler handler;
    public ReadSettings settings;
    public long pollDelayMs;
    /**
     * Must be true before start; run checks it before each round and clears it itself after a
     * failed inventory call.
     */
    public boolean running;

    public void run() {
        super.run();
        CustomParam customParam = new CustomParam();
        // Custom parameter sent once before the loop: byte 0 is 0, byte 1 is 20, and the twenty
        // bytes after it are zero.
        customParam.data = new byte[22];
        customParam.data[0] = (byte)0;
        customParam.data[1] = (byte)20;
        for(int i=0; i<20; i++) {
            customParam.data[i+2] = (byte)0;
        }
        ModuleHolder.INSTANCE.module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);

        inventory:
        while(this.running) {
            int[] count = new int[1];
            Reader reader = this.reader;
            ReadSettings settings = this.settings;
            int[] antennaArray = settings.antennas;
            int antennaCount = antennaArray.length;
            // delayMs is narrowed to short, so values above 32767 wrap.
            short timeout = (short) settings.delayMs;
            ResultCode tagCode;

            synchronized(reader) {
                tagCode = ResultCode.valueOf(reader.jni.TagInventory_Raw(reader.handle[0], antennaArray, antennaCount, timeout, count));
            }

            if(tagCode != ResultCode.MT_OK_ERR) {
                this.handler.post(new DispatchTask(this, tagCode));
                this.running = false;
                // With running now false, continue leaves the while loop and ends the thread.
                continue;
            }

            int cntTag = count[0];
            if (cntTag <= 0) {
                // An empty round goes straight to the next one without sleeping.
                continue;
            }

            ArrayList hits = new ArrayList<TagInfo>();

            for (int i = 0; i < cntTag; ++i) {
                TagInfo hit = new TagInfo();
                Reader tagReader = this.reader;
                boolean parsed = false;
                synchronized(tagReader) {
                    byte[] tagBuf = new byte[230];
                    tagCode = ResultCode.valueOf(tagReader.jni.GetNextTag_BaseType(tagReader.handle[0], tagBuf));
                    if (tagCode == ResultCode.MT_OK_ERR) {
                        // Unpack the fixed-layout tag record returned by the module.
                        hit.antennaId = tagBuf[1];
                        // Bytes 3..6 form the frequency big-endian; masking with 255 stops sign
                        // extension of negative bytes.
                        hit.frequency = (tagBuf[3] & 255) << 24 | (tagBuf[4] & 255) << 16 | (tagBuf[5] & 255) << 8 | tagBuf[6] & 255;
                        hit.rssi[0] = tagBuf[11];
                        hit.rssi[1] = tagBuf[12];
                        // Big-endian length at bytes 13..14; the EPC follows at 17.
                        int cnt = (tagBuf[13] & 255) << 8 | (tagBuf[14] & 255);
                        hit.pc[0] = tagBuf[15];
                        hit.pc[1] = tagBuf[16];
                        // Keeps indices up to cnt + 20 inside the buffer, e.g. cnt = 12 puts the EPC
                        // at 17..28, the CRC at 29..30 and the next length at 31..32.
                        if (cnt <= tagBuf.length - 21) {
                            hit.epc = new byte[cnt];
                            System.arraycopy(tagBuf, 17, hit.epc, 0, cnt);
                            hit.crc[0] = tagBuf[17 + cnt];
                            hit.crc[1] = tagBuf[cnt + 18];
                            int bufLen = (tagBuf[cnt + 19] & 255) << 8 | (tagBuf[cnt + 20] & 255);
                            // Keeps the data copy inside the buffer: with cnt = 12 the limit is
                            // 230 - 12 - 21 = 197 bytes starting at index 33.
                            if (bufLen <= tagBuf.length - cnt - 21) {
                                hit.data = new byte[bufLen];
                                if (bufLen > 0) {
                                    System.arraycopy(tagBuf, cnt + 21, hit.data, 0, bufLen);
                                }
                                parsed = true;
                            }
                        }
                    }
                }
                if(!parsed) {
                    SystemClock.sleep(this.pollDelayMs);
                    // A tag that fails to read or parse drops every tag gathered so far in this
                    // round, and a fresh inventory round starts after the sleep.
                    continue inventory;
                }

                Reader.toHex(hit.epc);

                hits.add(hit);
            }

            this.handler.post(new ListUpdateTask(13, this, hits));
            SystemClock.sleep(this.pollDelayMs);
        }
    }
}
