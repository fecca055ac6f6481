// Stand-in for the UHF reader SDK's reader: keeps the module's parameters and drives reading on the
// JniModuleAPI device stand-in in `a`, whose handle is b[0].
package com.uhf.api.cls;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Vector;

public class t_2 {
    public JniModuleAPI a;
    public int[] b;
    /** Tag listeners (d), error listeners (c_2), and two more listener lists. */
    public Vector c;
    public Vector d;
    public Vector e;
    public Vector f;
    /** The worker thread n reads while g is set; i is the kind of worker started. */
    public volatile boolean g;
    public int i;
    public Thread n;
    public int k;
    public int r;
    /** Start time q, elapsed m, and p, of timed inventory. */
    public long m;
    public long p;
    public long q;
    public l_2 o;
    /** Antennas s, their count t and the round time u of the current read. */
    public int[] s;
    public int t;
    public int u;
    public Vector v;
    public int[] w;
    public int[] x;

    private final EnumMap<n_2, Object> params = new EnumMap<>(n_2.class);
    private volatile boolean reading;

    public t_2() {
        // A fresh module: region NA with its 50 channels 500 kHz apart, session 0, one antenna.
        j_2 hopTable = new j_2();
        hopTable.b = 50;
        hopTable.a = new int[50];
        for (int ch = 0; ch < 50; ch++) {
            hopTable.a[ch] = 902750 + 500 * ch;
        }
        i_2 custom = new i_2();
        custom.a = new byte[22];
        g power = new g();
        power.a = 1;
        power.b = new e[]{new e(1, (short) 3000, (short) 3000)};
        this.params.put(n_2.MTR_PARAM_FREQUENCY_REGION, p_2.RG_NA);
        this.params.put(n_2.MTR_PARAM_FREQUENCY_HOPTABLE, hopTable);
        this.params.put(n_2.MTR_PARAM_CUSTOM, custom);
        this.params.put(n_2.MTR_PARAM_RF_ANTPOWER, power);
        this.params.put(n_2.MTR_PARAM_POTL_GEN2_SESSION, new int[]{0});
    }

    /** Reads parameter key into out. */
    public synchronized o_2 h(n_2 key, Object out) {
        Object value = this.params.get(key);
        if (value == null) {
            return o_2.MT_INVALID_PARA;
        }
        if (out instanceof p_2[]) {
            ((p_2[]) out)[0] = (p_2) value;
        } else if (out instanceof j_2) {
            ((j_2) out).a = ((j_2) value).a.clone();
            ((j_2) out).b = ((j_2) value).b;
        } else if (out instanceof i_2) {
            byte[] bytes = ((i_2) value).a;
            System.arraycopy(bytes, 0, ((i_2) out).a, 0, Math.min(bytes.length, ((i_2) out).a.length));
        } else if (out instanceof int[]) {
            System.arraycopy((int[]) value, 0, (int[]) out, 0, ((int[]) out).length);
        } else if (out instanceof g) {
            ((g) out).a = ((g) value).a;
            ((g) out).b = ((g) value).b;
        } else if (out instanceof m_2) {
            ((m_2) out).a = ((m_2) value).a;
            ((m_2) out).b = ((m_2) value).b;
        } else {
            return o_2.MT_INVALID_PARA;
        }
        return o_2.MT_OK_ERR;
    }

    /** Sets parameter key to value. */
    public synchronized o_2 i(n_2 key, Object value) {
        if (value == null) {
            return o_2.MT_INVALID_PARA;
        }
        this.params.put(key, value);
        return o_2.MT_OK_ERR;
    }

    /** Starts reading on the given antennas, each round lasting roundMs. */
    public o_2 c(int antennaCount, int roundMs, int[] antennas) {
        if (this.b[0] == 0) {
            return o_2.MT_INVALID_READER_HANDLE;
        }
        this.s = antennas;
        this.t = antennaCount;
        this.u = roundMs;
        this.reading = true;
        return o_2.MT_OK_ERR;
    }

    /** Reads one round and puts the number of tags found in count[0]. */
    public o_2 b(int[] count) {
        if (!this.reading) {
            return o_2.MT_OP_INVALID;
        }
        return o_2.b(this.a.TagInventory_Raw(this.b[0], this.s, this.t, (short) this.u, count));
    }

    /** Fetches the next tag of the round into tag. */
    public o_2 a(s_2 tag) {
        byte[] record = new byte[230];
        o_2 code = o_2.b(this.a.GetNextTag_BaseType(this.b[0], record));
        if (code == o_2.MT_OK_ERR) {
            tag.f0 = record[1];
            tag.e0 = Arrays.copyOfRange(record, 17, 17 + ((record[13] & 255) << 8 | record[14] & 255));
        }
        return code;
    }

    /** Stops reading. */
    public o_2 d() {
        this.reading = false;
        return o_2.MT_OK_ERR;
    }

    /** Marks the start of a timed inventory. */
    public void j() {
        this.q = System.currentTimeMillis();
        this.m = 0;
    }

    /** Hops on one frequency only. */
    public o_2 k(int frequency, int[] antennas) {
        j_2 table = new j_2();
        table.a = new int[]{frequency};
        table.b = 1;
        return i(n_2.MTR_PARAM_FREQUENCY_HOPTABLE, table);
    }

    /** The bytes as upper-case hex. */
    public static String m(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte value : bytes) {
            hex.append(String.format("%02X", value));
        }
        return hex.toString();
    }
}
