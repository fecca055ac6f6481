// Stand-in for the UHF reader SDK's tag protocols.
package com.uhf.api.cls;

public enum TagProtocol {
    SL_TAG_PROTOCOL_GEN2
}
