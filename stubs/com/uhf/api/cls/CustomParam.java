// Stand-in for the UHF reader SDK's custom parameter: its raw bytes.
package com.uhf.api.cls;

public class CustomParam {
    public byte[] data;
}
