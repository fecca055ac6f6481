// Stand-in for the UHF reader SDK's tag record: antenna, frequency, data, RSSI, PC, CRC and EPC.
package com.uhf.api.cls;

public class TagInfo {
    public byte antennaId;
    public int frequency;
    public byte[] data;
    public byte[] rssi = new byte[2];
    public byte[] pc = new byte[2];
    public byte[] crc = new byte[2];
    public byte[] epc;
}
