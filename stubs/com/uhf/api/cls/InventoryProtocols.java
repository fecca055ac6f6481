// Stand-in for the UHF reader SDK's inventory protocol list: the count and the entries.
package com.uhf.api.cls;

import app.reader.InventoryProtocol;

public class InventoryProtocols {
    public int count;
    public InventoryProtocol[] protocols;
}
