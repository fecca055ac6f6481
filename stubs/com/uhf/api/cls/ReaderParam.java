// Stand-in for the UHF reader SDK's parameter keys.
package com.uhf.api.cls;

public enum ReaderParam {
    MTR_PARAM_FREQUENCY_REGION,
    MTR_PARAM_FREQUENCY_HOPTABLE,
    MTR_PARAM_CUSTOM,
    MTR_PARAM_RF_ANTPOWER,
    MTR_PARAM_TAG_INVPOTL,
    MTR_PARAM_POTL_GEN2_SESSION
}
