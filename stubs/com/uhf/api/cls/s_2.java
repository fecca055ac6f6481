// Stand-in for the UHF reader SDK's tag record: antenna, frequency, data, RSSI, PC, CRC and EPC.
package com.uhf.api.cls;

public class s_2 {
    public byte f0;
    public int X;
    public byte[] Y;
    public byte[] Z = new byte[2];
    public byte[] c0 = new byte[2];
    public byte[] d0 = new byte[2];
    public byte[] e0;
}
