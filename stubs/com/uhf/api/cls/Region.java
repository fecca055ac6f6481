// Stand-in for the UHF reader SDK's frequency regions.
package com.uhf.api.cls;

public enum Region {
    RG_NA,
    RG_PRC
}
