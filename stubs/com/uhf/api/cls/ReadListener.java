// Stand-in for the UHF reader SDK's tag listener.
package com.uhf.api.cls;

import java.util.AbstractList;

public interface ReadListener {
    void onTagsRead(AbstractList tags);
}
