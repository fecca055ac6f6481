// Stand-in for the UHF reader SDK's antenna power list: the count and the entries.
package com.uhf.api.cls;

public class AntennaPowers {
    public int count;
    public AntennaPower[] powers;
}
