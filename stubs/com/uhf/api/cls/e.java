// Stand-in for the UHF reader SDK's antenna power entry: antenna id, read and write power.
package com.uhf.api.cls;

public class e {
    public int a;
    public short b;
    public short c;

    public e(int antenna, short readPower, short writePower) {
        this.a = antenna;
        this.b = readPower;
        this.c = writePower;
    }
}
