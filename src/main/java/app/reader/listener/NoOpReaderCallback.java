/*
 * A reader error listener that discards every reported result code.
 */
package app.reader.listener;

import com.uhf.api.cls.ReadErrorListener;
import com.uhf.api.cls.ResultCode;

public final class NoOpReaderCallback implements ReadErrorListener {

    @Override
    public final void onReadError(ResultCode resultCode) {
    }
}
