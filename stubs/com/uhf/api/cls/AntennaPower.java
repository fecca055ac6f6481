// Stand-in for the UHF reader SDK's antenna power entry: antenna id, read and write power.
package com.uhf.api.cls;

public class AntennaPower {
    public int antennaId;
    public short readPower;
    public short writePower;

    public AntennaPower(int antenna, short readPower, short writePower) {
        this.antennaId = antenna;
        this.readPower = readPower;
        this.writePower = writePower;
    }
}
