/*
 * A static initializer builds one shared Reader with fixed NA and PRC hop-table lists and empty
 * listener vectors, then creates the controller instance and a main-looper Handler. connect locks
 * module, initializes the native reader on a port, selects Gen2 and empties the listener vectors.
 * startInventory registers callback wrappers and records the mode. It may then rewrite the hop
 * table, save the first custom-parameter byte, write a new payload, and start reading and a worker
 * thread. stopInventory removes the wrappers, stops reading, joins that worker and writes the
 * saved flag back. cancelMode uses readConfig's readerMode to choose how to stop, and the two
 * listener methods post results to the main thread.
 */
package app.rfid;

import base.ControllerBase;

import app.settings.ReadSettings;

import app.common.ListUpdateTask;
import app.tasks.ErrorPostTask;

import android.os.Handler;
import android.os.Looper;

import app.reader.InventoryProtocol;
import app.reader.listener.TagCallback;
import app.reader.listener.NoOpReaderCallback;

import com.pda.powercntrl.PowerControl;
import com.uhf.api.cls.AntennaPowers;
import com.uhf.api.cls.CustomParam;
import com.uhf.api.cls.HopTable;
import com.uhf.api.cls.InventoryMode;
import com.uhf.api.cls.InventoryProtocols;
import com.uhf.api.cls.InventoryWorker;
import com.uhf.api.cls.JniModuleAPI;
import com.uhf.api.cls.ReadErrorListener;
import com.uhf.api.cls.ReadListener;
import com.uhf.api.cls.Reader;
import com.uhf.api.cls.ReaderParam;
import com.uhf.api.cls.Region;
import com.uhf.api.cls.ResultCode;
import com.uhf.api.cls.TagProtocol;

import java.util.AbstractList;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton controller managing the UHF RFID module lifecycle: connect, channel setup,
 * starting and stopping inventory, and delivery of tags and errors to listeners.
 */
public final class ReaderController extends ControllerBase implements ReadListener, ReadErrorListener {

    /**
     * Built once in the static initializer; ModuleHolder exposes the same object, so both see one
     * set of listeners, mode and worker fields.
     */
    public static final Reader module;
    public static final ReaderController instance;
    public static final PowerControl powerControl;
    public static final Handler mainHandler;

    /**
     * Read by onTagsRead on each delivery; while null, tag batches are dropped rather than posted.
     */
    public TagCallback tagListener;
    /**
     * Read by onReadError; while null, errors are dropped.
     */
    public NoOpReaderCallback statusListener;
    /**
     * cancelMode calls stopReading on it for the SINGLE_TAG, MULTI_TAG_FAST, MULTI_TAG_HANDHELD
     * and E7_NEW_FAST modes.
     */
    public TagReaderThread taskRunner;
    /**
     * cancelMode stops it by clearing its running flag, for NORMAL mode only.
     */
    public InventoryThread inventoryTask;
    /**
     * cancelMode takes and clears this, so its readerMode decides how one cancel stops reading.
     */
    public ReadSettings readConfig;

    static {
        // Fields are assigned directly here, and module is published only after all of them are
        // set.
        Reader reader = new Reader();
        reader.k = 0;
        reader.savedCustomFlag = 0;
        new ReentrantLock();
        reader.v = new Vector();
        // These 24 channels are what startInventory writes for the NA region; the list length 24
        // is also the count that triggers the membership check there.
        reader.naHopTable = new int[]{
                915750, 927250, 902750, 914250, 925250, 904750, 916250, 926750, 
                903250, 913250, 921250, 906250, 917250, 924250, 905750, 915250, 
                923750, 907750, 919250, 926250, 908750, 910250, 922750, 912250
        };
        // These 16 channels are written for the PRC region, and 16 is also the size startInventory
        // treats as a default table.
        reader.prcHopTable = new int[]{
                922625, 924375, 920625, 922375, 924125, 920875, 922875, 923875, 
                921125, 922125, 923625, 921375, 923375, 921875, 923125, 921625
        };
        // One-element array so it can be handed to InitReader_Notype; connect writes 0 into
        // element 0 when that init fails.
        reader.handle = new int[1];
        reader.jni = new JniModuleAPI();
        reader.tagListeners = new Vector();
        reader.errorListeners = new Vector();
        reader.e = new Vector();
        reader.f = new Vector();
        module = reader;
        instance = new ReaderController();
        powerControl = new PowerControl();
        // Bound to the main looper, so the tasks posted by onTagsRead and onReadError run on the
        // main thread, not the reader's thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * The wrappers are registered and module.inventoryMode is set before any check can return, so a
     * rejected mode or a failed hop-table write leaves both in place. Only the E7StopP and CT paths
     * start a worker thread.
     */
    public static ResultCode startInventory(ReadSettings settings, TagCallback tagCallback, NoOpReaderCallback statusCallback) {
        TagListenerAdapter tagListenerAdapter = new TagListenerAdapter(tagCallback);
        // A new wrapper is built on every call, so whether contains finds an earlier one depends
        // on the wrapper's equality, not on the callback alone.
        if (!module.tagListeners.contains(tagListenerAdapter)) {
            module.tagListeners.add(tagListenerAdapter);
        }
        StatusListenerAdapter statusListenerAdapter = new StatusListenerAdapter(statusCallback);
        if (!module.errorListeners.contains(statusListenerAdapter)) {
            module.errorListeners.add(statusListenerAdapter);
        }
        InventoryMode mode = settings.inventoryMode;
        int[] antennas = settings.antennas;
        // A null antenna array throws here, after the listeners were already added.
        int antennaCount = antennas.length;
        // Passed to startReading as the per-round time and stored as module.roundMs.
        int dwellMs = settings.delayMs;
        // fails early when no inventory mode is set
        mode.toString();
        module.inventoryMode = mode;

        // The hop table is only checked when the region read succeeds; if it fails, setup goes on
        // with the table as it is.
        if (mode == InventoryMode.IT_MODE_CT || mode == InventoryMode.IT_MODE_E7CT) {
            Region[] regionHolder = new Region[1];
            if (module.getParam(ReaderParam.MTR_PARAM_FREQUENCY_REGION, regionHolder) == ResultCode.MT_OK_ERR) {
                Region currentRegion = regionHolder[0];
                
                // North America region handling
                if (currentRegion == Region.RG_NA) {
                    HopTable hopTableCheck = new HopTable();
                    if (module.getParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, hopTableCheck) == ResultCode.MT_OK_ERR) {
                        // a default-size or already fixed hop table is replaced by the fixed channel list
                        boolean matchesClosedCount = hopTableCheck.count == 50;
                        // Example: a reported table of 24 channels that are all in naHopTable
                        // passes, in any order, and is rewritten in the fixed order. A 10-channel
                        // table is left alone, as is a 24-channel table with any channel outside
                        // the list.
                        boolean matchesOpenCount = hopTableCheck.count == module.naHopTable.length;
                        boolean isCoveredSet = false;
                        if (matchesOpenCount) {
                            isCoveredSet = true;
                            for (int i = 0; i < hopTableCheck.count; i++) {
                                boolean found = false;
                                for (int k = 0; k < module.naHopTable.length; k++) {
                                    if (hopTableCheck.frequencies[i] == module.naHopTable[k]) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    isCoveredSet = false;
                                    break;
                                }
                                if (i == hopTableCheck.count - 1) {
                                    isCoveredSet = true;
                                }
                            }
                        }
                        if (matchesClosedCount || isCoveredSet) {
                            HopTable replacementHop = new HopTable();
                            replacementHop.count = module.naHopTable.length;
                            // The table array itself is shared, not copied, so changing
                            // module.naHopTable later changes what any later write sends.
                            replacementHop.frequencies = module.naHopTable;
                            ResultCode setupResult = module.setParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, replacementHop);
                            // Returning here skips the custom-parameter write and startReading, so
                            // no worker thread is started.
                            if (setupResult != ResultCode.MT_OK_ERR) {
                                return setupResult;
                            }
                        }
                    }
                    
                // China region handling  
                } else if (currentRegion == Region.RG_PRC) {
                    HopTable hopTableCheck = new HopTable();
                    if (module.getParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, hopTableCheck) == ResultCode.MT_OK_ERR) {
                        boolean matchesClosedCount = hopTableCheck.count == 16;
                        boolean matchesOpenCount = hopTableCheck.count == module.prcHopTable.length;
                        boolean isCoveredSet = false;
                        if (matchesOpenCount) {
                            isCoveredSet = true;
                            for (int i = 0; i < hopTableCheck.count; i++) {
                                boolean found = false;
                                for (int k = 0; k < module.naHopTable.length; k++) {
                                    if (hopTableCheck.frequencies[i] == module.naHopTable[k]) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    isCoveredSet = false;
                                    break;
                                }
                                if (i == hopTableCheck.count - 1) {
                                    isCoveredSet = true;
                                }
                            }
                        }
                        // Because prcHopTable has 16 entries, the count alone decides this branch:
                        // a 16-channel table is always rewritten and a table of any other size
                        // never is.
                        if (matchesClosedCount || isCoveredSet) {
                            HopTable replacementHop = new HopTable();
                            replacementHop.count = module.prcHopTable.length;
                            replacementHop.frequencies = module.prcHopTable;
                            ResultCode setupResult = module.setParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, replacementHop);
                            if (setupResult != ResultCode.MT_OK_ERR) {
                                return setupResult;
                            }
                        }
                    }
                }
            }
        } else if (mode == InventoryMode.IT_MODE_E7 || mode == InventoryMode.IT_MODE_E7v2) {
            // Rejected only after module.inventoryMode has already been overwritten.
            return ResultCode.MT_OP_NOT_SUPPORTED;
        } else if (mode == InventoryMode.IT_MODE_E7StopP) {
            // Stored on module so stopInventory can later reuse the antenna list for its
            // single-frequency writes.
            module.antennas = antennas;
            module.antennaCount = antennaCount;
            module.roundMs = dwellMs;
            CustomParam customParam = new CustomParam();
            // The payload is 22 bytes: a flag, then 20, then 20 zero bytes. This path always uses
            // 1 as the flag, while the CT path uses 1 only for E7CT.
            byte[] payloadData = new byte[22];
            byte[] currentParam = new byte[22];
            customParam.data = currentParam;
            // The read fills currentParam, and its first byte is saved before the write replaces
            // it. The stop path writes back 0 if this was 0 and 1 for any other value.
            module.getParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
            module.savedCustomFlag = currentParam[0];
            payloadData[0] = 1;
            payloadData[1] = 20;
            for (int i = 0; i < 20; i++) {
                payloadData[i + 2] = 0;
            }
            customParam.data = payloadData;
            // The result of this write is not checked; only startReading's code is returned.
            module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
            ResultCode result = module.startReading(antennaCount, dwellMs, antennas);
            // The timer reset and the running flag are set whatever startReading returned, so the
            // worker thread starts either way.
            module.resetTimer();
            module.inventoryRunning = true;

            // module.inventoryWorker is overwritten, so a second start without a stop loses the
            // reference to the earlier thread.
            Thread inventoryWorker = new Thread(new InventoryWorker(module, 0));
            module.inventoryWorker = inventoryWorker;
            module.workerMode = 4;
            inventoryWorker.start();
            return result;
        } else {
            // Any other mode, for example IT_MODE_S2, ends here after module.inventoryMode has
            // already been set to it.
            return ResultCode.MT_OP_NOT_SUPPORTED;
        }

        // Reached only for IT_MODE_CT and IT_MODE_E7CT, after a hop-table rewrite either succeeded
        // or was not needed.
        module.antennas = antennas;
        module.antennaCount = antennaCount;
        module.roundMs = dwellMs;
        CustomParam customParam = new CustomParam();
        byte[] payloadData = new byte[22];
        byte[] currentParam = new byte[22];
        customParam.data = currentParam;
        module.getParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
        module.savedCustomFlag = currentParam[0];
        
        // Reads module.inventoryMode, which was set from the settings earlier in this call, so
        // E7CT writes 1 and plain CT writes 0.
        if (module.inventoryMode == InventoryMode.IT_MODE_E7CT) {
            payloadData[0] = 1;
        } else {
            payloadData[0] = 0;
        }
        payloadData[1] = 20;
        for (int i = 0; i < 20; i++) {
            payloadData[i + 2] = 0;
        }
        customParam.data = payloadData;
        module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
        ResultCode result = module.startReading(antennaCount, dwellMs, antennas);
        module.resetTimer();
        module.inventoryRunning = true;
        
        // Same thread handling as the E7StopP path, but with worker argument 1 and workerMode 0.
        Thread inventoryWorker = new Thread(new InventoryWorker(module, 1));
        module.inventoryWorker = inventoryWorker;
        module.workerMode = 0;
        inventoryWorker.start();
        return result;
    }

    public static ResultCode stopInventory() {
        // The controller itself implements both listener interfaces; removing it here matches what
        // cancelMode does for EVENT_MODE.
        module.tagListeners.remove(instance);
        module.errorListeners.remove(instance);
        // The wrappers that startInventory registered go too, so no earlier callback keeps
        // receiving tags or errors.
        module.tagListeners.removeIf(listener -> listener instanceof TagListenerAdapter);
        module.errorListeners.removeIf(listener -> listener instanceof StatusListenerAdapter);
        
        // Converting E7CT to CT lets the next block handle both modes. After such a stop,
        // module.inventoryMode stays IT_MODE_CT.
        if (module.inventoryMode == InventoryMode.IT_MODE_CT || module.inventoryMode == InventoryMode.IT_MODE_E7CT) {
            module.resetTimer();
            if (module.inventoryMode == InventoryMode.IT_MODE_E7CT) {
                module.inventoryMode = InventoryMode.IT_MODE_CT;
            }
        }
        
        InventoryMode currentMode = module.inventoryMode;
        if (currentMode == InventoryMode.IT_MODE_CT || currentMode == InventoryMode.IT_MODE_E7CT) {
            // Clearing the flag, stopping the reader, and only then joining the worker is the
            // order this path and the E7StopP path both follow. The join has no timeout.
            module.inventoryRunning = false;
            ResultCode purgeResult = module.stopReading();
            
            Thread worker = module.inventoryWorker;
            if (worker != null)
                try {
                    // On interruption the trace is printed and the custom parameter is restored
                    // without waiting any longer.
                    worker.join();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

            // The code returned is stopReading's, and the result of the restoring write is not
            // checked.
            CustomParam customParam = new CustomParam();
            byte[] buffer = new byte[22];
            if (module.savedCustomFlag == 0) {
                buffer[0] = 0;
                buffer[1] = 20;
                for (int i = 0; i < 20; i++) {
                    buffer[i + 2] = 0;
                }
                customParam.data = buffer;
                module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
            } else {
                buffer[0] = 1;
                buffer[1] = 20;
                for (int i = 0; i < 20; i++) {
                    buffer[i + 2] = 0;
                }
                customParam.data = buffer;
                module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
            }
            
            return purgeResult;
        }
        
        currentMode = module.inventoryMode;
        // startInventory sets module.inventoryMode before it rejects E7 or E7v2, so a stop after
        // such a rejected start lands here.
        if (currentMode == InventoryMode.IT_MODE_E7 || currentMode == InventoryMode.IT_MODE_E7v2) {
            module.timerStartMillis = System.currentTimeMillis();
            // Both clock reads happen back to back, so elapsedMillis ends up at the gap between
            // them, typically 0.
            module.elapsedMillis = System.currentTimeMillis() - module.timerStartMillis;
            ResultCode result = module.stopReading();
            // A rejected E7 start never writes module.antennas, so these calls use the antennas
            // stored by the last CT or E7StopP start. None of their results are checked.
            module.setSingleFrequency(915250, module.antennas);
            if (module.inventoryMode == InventoryMode.IT_MODE_E7v2) {
                module.setSingleFrequency(902250, module.antennas);
                module.setSingleFrequency(927250, module.antennas);
            }
            return result;
        }
        
        currentMode = module.inventoryMode;
        // S2 is another mode that startInventory stores and then rejects, so this branch only
        // stops reading and resets the timing fields.
        if (currentMode == InventoryMode.IT_MODE_S2) {
            module.s2TimerStartMillis = System.currentTimeMillis();
            module.elapsedMillis = System.currentTimeMillis() - module.s2TimerStartMillis;
            return module.stopReading();
        }
        
        currentMode = module.inventoryMode;
        // Any other mode returns MT_OP_INVALID without stopping the reader, though the listeners
        // have already been removed.
        if (currentMode != InventoryMode.IT_MODE_E7StopP) {
            return ResultCode.MT_OP_INVALID;
        }
        
        // Mirrors the CT path: clear the flag, stop the reader, then join the worker.
        module.inventoryRunning = false;
        ResultCode result = module.stopReading();
        
        Thread worker = module.inventoryWorker;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // The custom parameter saved by startInventory is written back, as on the CT path.
        CustomParam customParam = new CustomParam();
        // A new array is all zeros, so bytes 2 to 21 match the zero bytes written by the explicit
        // loops elsewhere.
        customParam.data = new byte[22];
        customParam.data[0] = (byte) (module.savedCustomFlag == 0 ? 0 : 1);
        customParam.data[1] = 20;
        module.setParam(ReaderParam.MTR_PARAM_CUSTOM, customParam);
        return result;
    }

    @Override
    public final void onTagsRead(AbstractList tagData) {
        // Reading the field into a local once means the null check and the post use the same
        // callback even if the field is changed meanwhile.
        TagCallback callback = tagListener;
        if (callback != null) {
            // The batch is handed over as is and handled later on the main thread, not on the
            // caller's thread.
            mainHandler.post(new ListUpdateTask(14, callback, tagData));
        }
    }

    @Override
    public final void onReadError(ResultCode error) {
        NoOpReaderCallback callback = statusListener;
        if (callback != null) {
            // Like tag delivery, the error is posted to the main looper instead of being handled
            // inline.
            mainHandler.post(new ErrorPostTask(callback, error, 7));
        }
    }


    public final ResultCode connect(String port) {
        // In this class only connect takes this lock; startInventory and stopInventory use module
        // without it.
        synchronized (module) {
            // The native int result is mapped to a ResultCode, and only MT_OK_ERR runs the setup
            // below.
            ResultCode result = ResultCode.valueOf(module.jni.InitReader_Notype(module.handle, port, 1));
            if (result == ResultCode.MT_OK_ERR) {
                InventoryProtocols invParam = new InventoryProtocols();
                invParam.count = 1;
                InventoryProtocol[] tagArray = new InventoryProtocol[1];
                tagArray[0] = new InventoryProtocol(7, false);
                invParam.protocols = tagArray;
                // These fields are set after the array is attached to invParam; that still counts
                // because protocols refers to the same array object.
                tagArray[0].weight = 30;
                tagArray[0].protocol = TagProtocol.SL_TAG_PROTOCOL_GEN2;
                // Gen2 with weight 30 becomes the only inventory protocol, and the result of this
                // write is not checked.
                module.setParam(ReaderParam.MTR_PARAM_TAG_INVPOTL, invParam);
                String antennaInfo = "";
                
                AntennaPowers antPowerInfo = new AntennaPowers();
                module.getParam(ReaderParam.MTR_PARAM_RF_ANTPOWER, antPowerInfo);
                
                for (int i = 0; i < antPowerInfo.count; i++) {
                    antennaInfo = antennaInfo + "antid:" + antPowerInfo.powers[i].antennaId;
                    antennaInfo = antennaInfo + " rp:" + antPowerInfo.powers[i].readPower;
                    antennaInfo = antennaInfo + " wp:" + antPowerInfo.powers[i].writePower;
                }
                
                // A successful connect empties all four vectors, dropping any wrappers from an
                // earlier start; a failed connect leaves them as they were.
                module.tagListeners.clear();
                module.errorListeners.clear();
                module.e.clear();
                module.f.clear();
            } else {
                // On failure the handle slot is zeroed and the failing code is returned unchanged.
                module.handle[0] = 0;
            }
            return result;
        }
    }

    /**
     * The config is cleared before dispatch, so a second call returns MT_INVALID_PARA. Worker
     * threads are only signalled to stop, not waited for. A null readerMode throws from the switch
     * after the config is already cleared.
     */
    public final ResultCode cancelMode() {
        if (readConfig == null) {
            return ResultCode.MT_INVALID_PARA;
        }
        ReadSettings settings = readConfig;
        readConfig = null;
        
        switch (settings.readerMode) {
            case NORMAL:
                // NORMAL only clears the flag and returns at once. A missing task still reports
                // MT_OK_ERR.
                if (inventoryTask != null) inventoryTask.running = false;
                return ResultCode.MT_OK_ERR;
                
            case SINGLE_TAG:
                // These modes only ask the runner to stop and report MT_OK_ERR, whether or not a
                // runner exists.
                if (taskRunner != null) taskRunner.stopReading();
                return ResultCode.MT_OK_ERR;
                
            case MULTI_TAG_FAST:
                if (taskRunner != null) taskRunner.stopReading();
                return ResultCode.MT_OK_ERR;
                
            case MULTI_TAG_HANDHELD:
                if (taskRunner != null) taskRunner.stopReading();
                return ResultCode.MT_OK_ERR;
                
            case MULTI_TAG_INTELLIGENCE:
                // The returned code is stopInventory's, which depends on module.inventoryMode
                // rather than on this readerMode.
                return stopInventory();
                
            case MULTI_TAG_TEST:
                return stopInventory();
                
            case E7_NEW_FAST:
                if (taskRunner != null) taskRunner.stopReading();
                return ResultCode.MT_OK_ERR;
                
            case E7_SMART:
                return stopInventory();
                
            case E7_READ_STOP:
                return stopInventory();
                
            case EVENT_MODE:
                // EVENT_MODE only deregisters the controller; the wrappers stay registered and
                // stopReading is not called.
                module.tagListeners.remove(instance);
                module.errorListeners.remove(instance);
                return ResultCode.MT_OK_ERR;
        }
        
        // Reached only for a readerMode constant that the switch does not list.
        return ResultCode.MT_OK_ERR;
    }
}
