// Stand-in for the UHF reader SDK's error listener.
package com.uhf.api.cls;

public interface c_2 {
    void b(o_2 error);
}
