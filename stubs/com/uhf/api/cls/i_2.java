// Stand-in for the UHF reader SDK's custom parameter: its raw bytes.
package com.uhf.api.cls;

public class i_2 {
    public byte[] a;
}
