// Stand-in for the UHF reader SDK's inventory worker: while the reader's inventoryRunning is set it
// reads rounds, hands each round's tags to the tagListeners and an error to the errorListeners,
// which ends it.
package com.uhf.api.cls;

import java.util.ArrayList;

public class InventoryWorker implements Runnable {
    public final Reader reader;
    /** 1 for a continuous (CT) start, 0 for a stop-trigger start. */
    public final int kind;

    public InventoryWorker(Reader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (this.reader.inventoryRunning) {
            int[] count = new int[1];
            ResultCode code = this.reader.inventoryRound(count);
            ArrayList<TagInfo> tags = new ArrayList<>();
            for (int i = 0; code == ResultCode.MT_OK_ERR && i < count[0]; i++) {
                TagInfo tag = new TagInfo();
                code = this.reader.getNextTag(tag);
                tags.add(tag);
            }
            if (code != ResultCode.MT_OK_ERR) {
                for (Object listener : this.reader.errorListeners.toArray()) {
                    ((ReadErrorListener) listener).onReadError(code);
                }
                return;
            }
            if (!tags.isEmpty()) {
                for (Object listener : this.reader.tagListeners.toArray()) {
                    ((ReadListener) listener).onTagsRead(tags);
                }
            }
        }
    }
}
