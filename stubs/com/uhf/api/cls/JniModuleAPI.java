// Stand-in for the UHF reader's JNI module, the device itself. A reader sits at `port`; every
// inventory round finds the tags placed in `tags` (EPCs in hex) and returns them as the module's
// 230-byte records.
package com.uhf.api.cls;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JniModuleAPI {
    public static volatile String port = "/dev/ttyS4";
    public static final List<String> tags = new CopyOnWriteArrayList<>();

    private final ArrayDeque<byte[]> found = new ArrayDeque<>();
    private int handle;

    public synchronized int InitReader_Notype(int[] handleOut, String portName, int antennaCount) {
        if (!portName.equals(port)) {
            return ResultCode.MT_IO_ERR.ordinal();
        }
        handleOut[0] = ++this.handle;
        return ResultCode.MT_OK_ERR.ordinal();
    }

    /**
     * A round lasts its timeout, then reports how many tags it found.
     */
    public synchronized int TagInventory_Raw(int readerHandle, int[] antennas, int antennaCount, short timeout, int[] tagCount) {
        if (readerHandle == 0 || readerHandle != this.handle) {
            return ResultCode.MT_INVALID_READER_HANDLE.ordinal();
        }
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        this.found.clear();
        for (String epc : tags) {
            byte[] bytes = new byte[epc.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(epc.substring(2 * i, 2 * i + 2), 16);
            }
            this.found.add(bytes);
        }
        tagCount[0] = this.found.size();
        return ResultCode.MT_OK_ERR.ordinal();
    }

    /**
     * Record: antenna at 1, EPC length at 13..14, PC at 15..16, EPC from 17, then a zero data
     * length.
     */
    public synchronized int GetNextTag_BaseType(int readerHandle, byte[] record) {
        byte[] epc = this.found.poll();
        if (epc == null) {
            return ResultCode.MT_CMD_NO_TAG_ERR.ordinal();
        }
        record[1] = 1;
        record[13] = (byte) (epc.length >> 8);
        record[14] = (byte) epc.length;
        record[15] = (byte) (epc.length / 2 << 3);
        System.arraycopy(epc, 0, record, 17, epc.length);
        return ResultCode.MT_OK_ERR.ordinal();
    }
}
