// Stand-in for the UHF reader SDK's module inventory modes.
package com.uhf.api.cls;

public enum InventoryMode {
    IT_MODE_CT,
    IT_MODE_E7CT,
    IT_MODE_E7,
    IT_MODE_E7v2,
    IT_MODE_E7StopP,
    IT_MODE_S2
}
