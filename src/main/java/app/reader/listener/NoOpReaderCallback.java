package app.reader.listener;

import com.uhf.api.cls.c_2;
import com.uhf.api.cls.o_2;

/**
 * Error callback for places where one is required but result codes should be ignored.
 */
public final class NoOpReaderCallback implements c_2 {

    @Override
    public final void b(o_2 resultCode) {
    }
}
