/*
 * Configures the Gen2 session, or a custom parameter, for the chosen read mode. It then registers
 * the ReaderController as a tag listener on the shared module, starts reading on the configured
 * antennas, and polls inventory rounds while running is true. Each round's tags are fetched one by
 * one through getNextTag and posted as a ListUpdateTask, while a failed setup or inventory step
 * posts an ErrorPostTask with code 6 instead. stopReading undoes the running flag, the reader
 * session and the listener registrations, and run calls it itself after a failed inventory round.
 */
package app.rfid;

import app.common.ListUpdateTask;
import app.tasks.ErrorPostTask;
import app.reader.listener.NoOpReaderCallback;
import app.reader.listener.TagCallback;
import com.uhf.api.cls.CustomParam;
import com.uhf.api.cls.Reader;
import com.uhf.api.cls.ReaderParam;
import com.uhf.api.cls.ResultCode;
import com.uhf.api.cls.TagInfo;
import app.settings.ReadSettings;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Background thread that sets up the module for the selected read mode,
 * starts reading and polls the module for new tags every [pollDelayMs].
 * Posts each batch of tags read to the main thread via [mainHandler].
 */
public final class TagReaderThread extends Thread {

    /**
     * Sleep between polls and after a failed getNextTag, in milliseconds.
     */
    public final long pollDelayMs = 50L;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ReadSettings settings;
    public final Reader reader;
    public final TagCallback callback;
    public final NoOpReaderCallback statusListener;

    public boolean running;

    public TagReaderThread(
            ReadSettings settings,
            Reader reader,
            TagCallback callback,
            NoOpReaderCallback statusListener
    ) {
        this.settings = settings;
        this.reader = reader;
        this.callback = callback;
        this.statusListener = statusListener;
        // The thread starts not running; the poll loop only runs if running is set true before it
        // is reached.
        this.running = false;
    }

    /**
     * Clearing running first lets the poll loop exit at its next check; the controller is taken
     * off both listener lists and the status listener off the error list.
     */
    public void stopReading() {
        this.running = false;
        this.reader.stopReading();

        ReaderController controller = ReaderController.instance;
        Reader module = ReaderController.module;
        module.tagListeners.remove(controller);
        module.errorListeners.remove(controller);
        module.errorListeners.remove(this.statusListener);
    }

    public void run() {
        super.run();
        ResultCode sessionCode = ResultCode.MT_OK_ERR;
        // Each read mode selects its Gen2 session; E7_NEW_FAST sends a custom parameter instead.
        switch (settings.readerMode) {
            case SINGLE_TAG:
                sessionCode = ModuleHolder.INSTANCE.module.setParam(ReaderParam.MTR_PARAM_POTL_GEN2_SESSION, new int[]{0});
                break;
            case MULTI_TAG_FAST:
                sessionCode = ModuleHolder.INSTANCE.module.setParam(ReaderParam.MTR_PARAM_POTL_GEN2_SESSION, new int[]{1});
                break;
            // Handheld mode uses session 1, like MULTI_TAG_FAST.
            case MULTI_TAG_HANDHELD:
                sessionCode = ModuleHolder.INSTANCE.module.setParam(ReaderParam.MTR_PARAM_POTL_GEN2_SESSION, new int[]{1});
                break;
            case E7_NEW_FAST:
                CustomParam customParam = new CustomParam();
                customParam.data = new byte[22];
                customParam.data[0] = (byte)1;
                customParam.data[1] = (byte)20;
                for(int i=0; i<20; i++) {
                    customParam.data[i+2] = (byte)i;
                }
                // The result of this call is not kept, so sessionCode stays MT_OK_ERR and
                // E7_NEW_FAST always passes the check below.
                ModuleHolder.INSTANCE.module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
                break;
        }

        if(sessionCode != ResultCode.MT_OK_ERR) {
            this.mainHandler.post(new ErrorPostTask(this, sessionCode, 6));
            return;
        }

        // Register the controller and the optional callback as listeners on the shared reader.
        ReaderController controller = ReaderController.instance;
        controller.tagListener = this.callback;
        Reader module = ReaderController.module;
        // Removing first and then adding only when absent avoids listing the controller twice.
        module.tagListeners.remove(controller);
        Vector listeners = module.tagListeners;
        if (!listeners.contains(controller)) {
            listeners.add(controller);
        }
        NoOpReaderCallback statusListener = this.statusListener;
        // Stored even when null; the status listener joins the error listeners only when non-null
        // and not already present.
        controller.statusListener = statusListener;
        // The controller is taken off the error listeners and not re-added here, so the status
        // listener is the only error listener this method registers.
        module.errorListeners.remove(controller);
        if (statusListener != null) {
            Vector errorListeners = module.errorListeners;
            if (!errorListeners.contains(statusListener)) {
                errorListeners.add(statusListener);
            }
        }

        int[] antennaArray = this.settings.antennas;

        ResultCode setOptionCode = this.reader.startReading(
                antennaArray.length,
                this.settings.delayMs,
                antennaArray
        );
        // A failed start posts the error and ends the thread without polling.
        if(setOptionCode != ResultCode.MT_OK_ERR) {
            this.mainHandler.post(new ErrorPostTask(this, setOptionCode, 6));
            return;
        }

        poll:
        while(this.running) {
            int[] count = new int[1];
            ResultCode readCode = this.reader.inventoryRound(count);
            if(readCode != ResultCode.MT_OK_ERR) {
                this.mainHandler.post(new ErrorPostTask(this, readCode, 6));
                this.stopReading();
                // stopReading has cleared running, so this continue ends the loop.
                continue;
            }

            int numTags = count[0];

            if (numTags <= 0) {
                // There is no sleep here, so an empty round is followed by the next one at once.
                continue;
            }

            ArrayList hits = new ArrayList<TagInfo>();

            for(int i=0; i<numTags; i++) {
                TagInfo hit = new TagInfo();
                ResultCode getCode = this.reader.getNextTag(hit);
                if(getCode != ResultCode.MT_OK_ERR) {
                    SystemClock.sleep(pollDelayMs);
                    // Restarts with a new inventory round after the sleep, discarding the tags
                    // already gathered in hits.
                    continue poll;
                }

                Reader.toHex(hit.epc);

                hits.add(hit);
                continue;
            }

            // Posted only when all numTags tags were fetched.
            this.mainHandler.post(new ListUpdateTask(12, this, hits));
            SystemClock.sleep(pollDelayMs);

        }
    }
}
