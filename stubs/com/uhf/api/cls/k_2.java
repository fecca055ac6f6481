// Stand-in for the UHF reader SDK's inventory worker: while the reader's g is set it reads rounds,
// hands each round's tags to the tag listeners in c and an error to the listeners in d, which ends
// it.
package com.uhf.api.cls;

import java.util.ArrayList;

public class k_2 implements Runnable {
    public final t_2 reader;
    /** 1 for a continuous (CT) start, 0 for a stop-trigger start. */
    public final int kind;

    public k_2(t_2 reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (this.reader.g) {
            int[] count = new int[1];
            o_2 code = this.reader.b(count);
            ArrayList<s_2> tags = new ArrayList<>();
            for (int i = 0; code == o_2.MT_OK_ERR && i < count[0]; i++) {
                s_2 tag = new s_2();
                code = this.reader.a(tag);
                tags.add(tag);
            }
            if (code != o_2.MT_OK_ERR) {
                for (Object listener : this.reader.d.toArray()) {
                    ((c_2) listener).b(code);
                }
                return;
            }
            if (!tags.isEmpty()) {
                for (Object listener : this.reader.c.toArray()) {
                    ((d) listener).a(tags);
                }
            }
        }
    }
}
