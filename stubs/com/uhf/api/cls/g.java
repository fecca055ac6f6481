// Stand-in for the UHF reader SDK's antenna power list: the count and the entries.
package com.uhf.api.cls;

public class g {
    public int a;
    public e[] b;
}
