// Stand-in for the UHF reader SDK's reader: keeps the module's parameters and drives reading on the
// JniModuleAPI device stand-in in `jni`, whose handle is handle[0].
package com.uhf.api.cls;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Vector;

public class Reader {
    public JniModuleAPI jni;
    public int[] handle;
    /**
     * Tag listeners (ReadListener), error listeners (ReadErrorListener), and two more listener
     * lists.
     */
    public Vector tagListeners;
    public Vector errorListeners;
    public Vector e;
    public Vector f;
    /** The worker reads while inventoryRunning is set; workerMode is 0 for CT, 4 for E7StopP. */
    public volatile boolean inventoryRunning;
    public int workerMode;
    public Thread inventoryWorker;
    public int k;
    public int savedCustomFlag;
    /** Elapsed time, and the timer starts of S2 and of the other timed modes. */
    public long elapsedMillis;
    public long s2TimerStartMillis;
    public long timerStartMillis;
    public InventoryMode inventoryMode;
    /** The antennas, their count and the round time of the current read. */
    public int[] antennas;
    public int antennaCount;
    public int roundMs;
    public Vector v;
    public int[] naHopTable;
    public int[] prcHopTable;

    private final EnumMap<ReaderParam, Object> params = new EnumMap<>(ReaderParam.class);
    private volatile boolean reading;

    public Reader() {
        // A fresh module: region NA with its 50 channels 500 kHz apart, session 0, one antenna.
        HopTable hopTable = new HopTable();
        hopTable.count = 50;
        hopTable.frequencies = new int[50];
        for (int ch = 0; ch < 50; ch++) {
            hopTable.frequencies[ch] = 902750 + 500 * ch;
        }
        CustomParam custom = new CustomParam();
        custom.data = new byte[22];
        AntennaPowers power = new AntennaPowers();
        power.count = 1;
        power.powers = new AntennaPower[]{new AntennaPower(1, (short) 3000, (short) 3000)};
        this.params.put(ReaderParam.MTR_PARAM_FREQUENCY_REGION, Region.RG_NA);
        this.params.put(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, hopTable);
        this.params.put(ReaderParam.MTR_PARAM_CUSTOM, custom);
        this.params.put(ReaderParam.MTR_PARAM_RF_ANTPOWER, power);
        this.params.put(ReaderParam.MTR_PARAM_POTL_GEN2_SESSION, new int[]{0});
    }

    /** Reads parameter key into out. */
    public synchronized ResultCode getParam(ReaderParam key, Object out) {
        Object value = this.params.get(key);
        if (value == null) {
            return ResultCode.MT_INVALID_PARA;
        }
        if (out instanceof Region[]) {
            ((Region[]) out)[0] = (Region) value;
        } else if (out instanceof HopTable) {
            ((HopTable) out).frequencies = ((HopTable) value).frequencies.clone();
            ((HopTable) out).count = ((HopTable) value).count;
        } else if (out instanceof CustomParam) {
            byte[] bytes = ((CustomParam) value).data;
            System.arraycopy(bytes, 0, ((CustomParam) out).data, 0, Math.min(bytes.length, ((CustomParam) out).data.length));
        } else if (out instanceof int[]) {
            System.arraycopy((int[]) value, 0, (int[]) out, 0, ((int[]) out).length);
        } else if (out instanceof AntennaPowers) {
            ((AntennaPowers) out).count = ((AntennaPowers) value).count;
            ((AntennaPowers) out).powers = ((AntennaPowers) value).powers;
        } else if (out instanceof InventoryProtocols) {
            ((InventoryProtocols) out).count = ((InventoryProtocols) value).count;
            ((InventoryProtocols) out).protocols = ((InventoryProtocols) value).protocols;
        } else {
            return ResultCode.MT_INVALID_PARA;
        }
        return ResultCode.MT_OK_ERR;
    }

    /** Sets parameter key to value. */
    public synchronized ResultCode setParam(ReaderParam key, Object value) {
        if (value == null) {
            return ResultCode.MT_INVALID_PARA;
        }
        this.params.put(key, value);
        return ResultCode.MT_OK_ERR;
    }

    /** Starts reading on the given antennas, each round lasting roundMs. */
    public ResultCode startReading(int antennaCount, int roundMs, int[] antennas) {
        if (this.handle[0] == 0) {
            return ResultCode.MT_INVALID_READER_HANDLE;
        }
        this.antennas = antennas;
        this.antennaCount = antennaCount;
        this.roundMs = roundMs;
        this.reading = true;
        return ResultCode.MT_OK_ERR;
    }

    /** Reads one round and puts the number of tags found in count[0]. */
    public ResultCode inventoryRound(int[] count) {
        if (!this.reading) {
            return ResultCode.MT_OP_INVALID;
        }
        return ResultCode.valueOf(this.jni.TagInventory_Raw(this.handle[0], this.antennas, this.antennaCount, (short) this.roundMs, count));
    }

    /** Fetches the next tag of the round into tag. */
    public ResultCode getNextTag(TagInfo tag) {
        byte[] record = new byte[230];
        ResultCode code = ResultCode.valueOf(this.jni.GetNextTag_BaseType(this.handle[0], record));
        if (code == ResultCode.MT_OK_ERR) {
            tag.antennaId = record[1];
            tag.epc = Arrays.copyOfRange(record, 17, 17 + ((record[13] & 255) << 8 | record[14] & 255));
        }
        return code;
    }

    /** Stops reading. */
    public ResultCode stopReading() {
        this.reading = false;
        return ResultCode.MT_OK_ERR;
    }

    /** Starts the timer again from now. */
    public void resetTimer() {
        this.timerStartMillis = System.currentTimeMillis();
        this.elapsedMillis = 0;
    }

    /** Hops on one frequency only. */
    public ResultCode setSingleFrequency(int frequency, int[] antennas) {
        HopTable table = new HopTable();
        table.frequencies = new int[]{frequency};
        table.count = 1;
        return setParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, table);
    }

    /** The bytes as upper-case hex. */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte value : bytes) {
            hex.append(String.format("%02X", value));
        }
        return hex.toString();
    }
}
