// Stand-in for the UHF reader SDK's frequency regions.
package com.uhf.api.cls;

public enum p_2 {
    RG_NA,
    RG_PRC
}
