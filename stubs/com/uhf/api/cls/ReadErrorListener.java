// Stand-in for the UHF reader SDK's error listener.
package com.uhf.api.cls;

public interface ReadErrorListener {
    void onReadError(ResultCode error);
}
