// Stand-in for the UHF reader SDK's result codes; a code's number is its ordinal.
package com.uhf.api.cls;

public enum ResultCode {
    MT_OK_ERR,
    MT_IO_ERR,
    MT_CMD_NO_TAG_ERR,
    MT_OP_NOT_SUPPORTED,
    MT_INVALID_PARA,
    MT_INVALID_READER_HANDLE,
    MT_OP_INVALID;

    public static ResultCode valueOf(int code) {
        return values()[code];
    }
}
