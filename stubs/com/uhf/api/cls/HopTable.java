// Stand-in for the UHF reader SDK's hop table: the frequencies in kHz and their count.
package com.uhf.api.cls;

public class HopTable {
    public int[] frequencies;
    public int count;
}
