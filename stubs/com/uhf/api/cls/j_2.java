// Stand-in for the UHF reader SDK's hop table: the frequencies in kHz and their count.
package com.uhf.api.cls;

public class j_2 {
    public int[] a;
    public int b;
}
