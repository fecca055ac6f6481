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
import com.uhf.api.cls.JniModuleAPI;
import com.uhf.api.cls.c_2;
import com.uhf.api.cls.d;
import com.uhf.api.cls.g;
import com.uhf.api.cls.i_2;
import com.uhf.api.cls.j_2;
import com.uhf.api.cls.k_2;
import com.uhf.api.cls.l_2;
import com.uhf.api.cls.m_2;
import com.uhf.api.cls.n_2;
import com.uhf.api.cls.o_2;
import com.uhf.api.cls.p_2;
import com.uhf.api.cls.q_2;
import com.uhf.api.cls.t_2;

import java.util.AbstractList;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton controller managing the UHF RFID module lifecycle: connect, channel setup,
 * starting and stopping inventory, and delivery of tags and errors to listeners.
 */
public final class ReaderController extends ControllerBase implements d, c_2 {

    public static final t_2 module;
    public static final ReaderController instance;
    public static final PowerControl powerControl;
    public static final Handler mainHandler;

    public TagCallback tagListener;
    public NoOpReaderCallback statusListener;
    public TagReaderThread taskRunner;
    public InventoryThread inventoryTask;
    public ReadSettings readConfig;

    static {
        // The module is fully populated before the singleton, power control and handler are built,
        // so nothing reading these statics sees a half-filled module.
        t_2 m = new t_2();
        m.k = 0;
        m.r = 0;
        new ReentrantLock();
        m.v = new Vector();
        // The 24 values are used as given, both as the North America replacement hop table and as
        // the set a current table is checked against. Order is kept, since the array itself is
        // handed over.
        m.w = new int[]{
                915750, 927250, 902750, 914250, 925250, 904750, 916250, 926750, 
                903250, 913250, 921250, 906250, 917250, 924250, 905750, 915250, 
                923750, 907750, 919250, 926250, 908750, 910250, 922750, 912250
        };
        // The 16 values are written as the China replacement hop table.
        m.x = new int[]{
                922625, 924375, 920625, 922375, 924125, 920875, 922875, 923875, 
                921125, 922125, 923625, 921375, 923375, 921875, 923125, 921625
        };
        // This one-element array is passed to InitReader_Notype in connect, which resets it to 0
        // on failure.
        m.b = new int[1];
        m.a = new JniModuleAPI();
        m.c = new Vector();
        m.d = new Vector();
        m.e = new Vector();
        m.f = new Vector();
        module = m;
        instance = new ReaderController();
        powerControl = new PowerControl();
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * The wrappers are registered and module.o is set before any check can return, so a rejected
     * mode or a failed hop-table write leaves both in place. Only the E7StopP and CT paths start a
     * worker thread.
     */
    public static o_2 startInventory(ReadSettings settings, TagCallback tagCallback, NoOpReaderCallback statusCallback) {
        TagListenerAdapter tagListenerAdapter = new TagListenerAdapter(tagCallback);
        // A new wrapper is built on every call, so the add is skipped only when an equal wrapper
        // is already listed.
        if (!module.c.contains(tagListenerAdapter)) {
            module.c.add(tagListenerAdapter);
        }
        StatusListenerAdapter readerWrapper = new StatusListenerAdapter(statusCallback);
        if (!module.d.contains(readerWrapper)) {
            module.d.add(readerWrapper);
        }
        l_2 modeEnum = settings.inventoryMode;
        int[] channels = settings.antennas;
        // A null channel array throws here, after the listeners were already added.
        int channelCount = channels.length;
        int dwellMs = settings.delayMs;
        // fails early when no inventory mode is set
        modeEnum.toString();
        // Set early so that stopInventory picks its branch from this mode even when setup returns
        // before starting.
        module.o = modeEnum;

        if (modeEnum == l_2.IT_MODE_CT || modeEnum == l_2.IT_MODE_E7CT) {
            p_2[] regionHolder = new p_2[1];
            // If the region or hop table cannot be read, the table is left as is and inventory
            // still starts.
            if (module.h(n_2.MTR_PARAM_FREQUENCY_REGION, regionHolder) == o_2.MT_OK_ERR) {
                p_2 currentRegion = regionHolder[0];
                
                // North America region handling
                if (currentRegion == p_2.RG_NA) {
                    j_2 hopTableCheck = new j_2();
                    if (module.h(n_2.MTR_PARAM_FREQUENCY_HOPTABLE, hopTableCheck) == o_2.MT_OK_ERR) {
                        // a default-size or already fixed hop table is replaced by the fixed channel list
                        boolean matchesClosedCount = hopTableCheck.b == 50;
                        // Covered means the count equals the table length and every entry is found
                        // in the table. Only membership is tested, so the same 24 values in
                        // another order pass, and so does a 24-entry table that repeats one listed
                        // value.
                        boolean matchesOpenCount = hopTableCheck.b == module.w.length;
                        boolean isCoveredSet = false;
                        if (matchesOpenCount) {
                            isCoveredSet = true;
                            for (int i = 0; i < hopTableCheck.b; i++) {
                                boolean found = false;
                                for (int k = 0; k < module.w.length; k++) {
                                    if (hopTableCheck.a[i] == module.w[k]) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    isCoveredSet = false;
                                    break;
                                }
                                if (i == hopTableCheck.b - 1) {
                                    isCoveredSet = true;
                                }
                            }
                        }
                        if (matchesClosedCount || isCoveredSet) {
                            j_2 replacementHop = new j_2();
                            replacementHop.b = module.w.length;
                            // The table array itself is shared, not copied, so changing module.w
                            // later changes what any later write sends.
                            replacementHop.a = module.w;
                            o_2 setupResult = module.i(n_2.MTR_PARAM_FREQUENCY_HOPTABLE, replacementHop);
                            // Only a failed write aborts, and no thread has been started at that
                            // point.
                            if (setupResult != o_2.MT_OK_ERR) {
                                return setupResult;
                            }
                        }
                    }
                    
                // China region handling  
                } else if (currentRegion == p_2.RG_PRC) {
                    j_2 hopTableCheck = new j_2();
                    if (module.h(n_2.MTR_PARAM_FREQUENCY_HOPTABLE, hopTableCheck) == o_2.MT_OK_ERR) {
                        boolean matchesClosedCount = hopTableCheck.b == 16;
                        boolean matchesOpenCount = hopTableCheck.b == module.x.length;
                        boolean isCoveredSet = false;
                        if (matchesOpenCount) {
                            isCoveredSet = true;
                            for (int i = 0; i < hopTableCheck.b; i++) {
                                boolean found = false;
                                for (int k = 0; k < module.w.length; k++) {
                                    if (hopTableCheck.a[i] == module.w[k]) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    isCoveredSet = false;
                                    break;
                                }
                                if (i == hopTableCheck.b - 1) {
                                    isCoveredSet = true;
                                }
                            }
                        }
                        if (matchesClosedCount || isCoveredSet) {
                            j_2 replacementHop = new j_2();
                            replacementHop.b = module.x.length;
                            replacementHop.a = module.x;
                            o_2 setupResult = module.i(n_2.MTR_PARAM_FREQUENCY_HOPTABLE, replacementHop);
                            if (setupResult != o_2.MT_OK_ERR) {
                                return setupResult;
                            }
                        }
                    }
                }
            }
        } else if (modeEnum == l_2.IT_MODE_E7 || modeEnum == l_2.IT_MODE_E7v2) {
            // Rejected only after module.o has already been overwritten.
            return o_2.MT_OP_NOT_SUPPORTED;
        } else if (modeEnum == l_2.IT_MODE_E7StopP) {
            module.s = channels;
            module.t = channelCount;
            module.u = dwellMs;
            i_2 customParam = new i_2();
            // The payload is 22 bytes: a 0/1 flag, the length 20, then 20 zero bytes (2 + 20 =
            // 22).
            byte[] payloadData = new byte[22];
            byte[] currentParam = new byte[22];
            customParam.a = currentParam;
            // The read fills currentParam, and its first byte is saved before the write replaces
            // it. The stop path writes back 0 if this was 0 and 1 for any other value.
            module.h(n_2.MTR_PARAM_CUSTOM, customParam);
            module.r = currentParam[0];
            payloadData[0] = 1;
            payloadData[1] = 20;
            for (int i = 0; i < 20; i++) {
                payloadData[i + 2] = 0;
            }
            customParam.a = payloadData;
            module.i(n_2.MTR_PARAM_CUSTOM, customParam);
            // The thread is started whatever this returns, and this result is what the caller
            // gets.
            o_2 result = module.c(channelCount, dwellMs, channels);
            module.j();
            // Set before the thread starts. stopInventory clears it before joining that thread.
            module.g = true;

            // module.n is overwritten, so a second start without a stop loses the reference to the
            // earlier thread.
            Thread inventoryWorker = new Thread(new k_2(module, 0));
            module.n = inventoryWorker;
            module.i = 4;
            inventoryWorker.start();
            return result;
        } else {
            return o_2.MT_OP_NOT_SUPPORTED;
        }

        // Both CT modes reach here after the optional hop-table rewrite.
        module.s = channels;
        module.t = channelCount;
        module.u = dwellMs;
        i_2 customParam = new i_2();
        byte[] payloadData = new byte[22];
        byte[] currentParam = new byte[22];
        customParam.a = currentParam;
        module.h(n_2.MTR_PARAM_CUSTOM, customParam);
        module.r = currentParam[0];
        
        // The only difference between E7CT and CT here is the first payload byte.
        if (module.o == l_2.IT_MODE_E7CT) {
            payloadData[0] = 1;
        } else {
            payloadData[0] = 0;
        }
        payloadData[1] = 20;
        for (int i = 0; i < 20; i++) {
            payloadData[i + 2] = 0;
        }
        customParam.a = payloadData;
        module.i(n_2.MTR_PARAM_CUSTOM, customParam);
        o_2 result = module.c(channelCount, dwellMs, channels);
        module.j();
        module.g = true;
        
        Thread inventoryWorker = new Thread(new k_2(module, 1));
        module.n = inventoryWorker;
        module.i = 0;
        inventoryWorker.start();
        return result;
    }

    /**
     * Dispatches on the mode stored by startInventory. If no mode was ever set, every comparison
     * fails and MT_OP_INVALID is returned.
     */
    public static o_2 stopInventory() {
        ReaderController instance = ReaderController.instance;
        module.c.remove(instance);
        module.d.remove(instance);
        // The wrappers that startInventory registered go too, so no earlier callback keeps
        // receiving tags or errors.
        module.c.removeIf(listener -> listener instanceof TagListenerAdapter);
        module.d.removeIf(listener -> listener instanceof StatusListenerAdapter);
        
        if (module.o == l_2.IT_MODE_CT || module.o == l_2.IT_MODE_E7CT) {
            module.j();
            // E7CT is narrowed to CT here, so the checks below see only CT.
            if (module.o == l_2.IT_MODE_E7CT) {
                module.o = l_2.IT_MODE_CT;
            }
        }
        
        l_2 currentMode = module.o;
        if (currentMode == l_2.IT_MODE_CT || currentMode == l_2.IT_MODE_E7CT) {
            // Cleared before purging and joining, the reverse of the start order.
            module.g = false;
            o_2 purgeResult = module.d();
            
            Thread worker = module.n;
            if (worker != null)
                try {
                    // Waits with no timeout. An interrupt is only printed, the interrupt flag is
                    // not restored, and the parameter restore still runs.
                    worker.join();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

            i_2 customParam = new i_2();
            byte[] buffer = new byte[22];
            if (module.r == 0) {
                buffer[0] = 0;
                buffer[1] = 20;
                for (int i = 0; i < 20; i++) {
                    buffer[i + 2] = 0;
                }
                customParam.a = buffer;
                module.i(n_2.MTR_PARAM_CUSTOM, customParam);
            } else {
                buffer[0] = 1;
                buffer[1] = 20;
                for (int i = 0; i < 20; i++) {
                    buffer[i + 2] = 0;
                }
                customParam.a = buffer;
                module.i(n_2.MTR_PARAM_CUSTOM, customParam);
            }
            
            // The purge result is returned, and the result of the parameter write is ignored.
            return purgeResult;
        }
        
        currentMode = module.o;
        if (currentMode == l_2.IT_MODE_E7 || currentMode == l_2.IT_MODE_E7v2) {
            module.q = System.currentTimeMillis();
            module.m = System.currentTimeMillis() - module.q;
            o_2 result = module.d();
            module.k(915250, module.s);
            if (module.o == l_2.IT_MODE_E7v2) {
                module.k(902250, module.s);
                module.k(927250, module.s);
            }
            return result;
        }
        
        currentMode = module.o;
        if (currentMode == l_2.IT_MODE_S2) {
            module.p = System.currentTimeMillis();
            module.m = System.currentTimeMillis() - module.p;
            return module.d();
        }
        
        currentMode = module.o;
        if (currentMode != l_2.IT_MODE_E7StopP) {
            // Every mode not handled above, S2 and E7StopP aside, ends here.
            return o_2.MT_OP_INVALID;
        }
        
        module.g = false;
        o_2 result = module.d();
        
        Thread worker = module.n;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // The custom parameter saved by startInventory is written back, as on the CT path.
        i_2 customParam = new i_2();
        customParam.a = new byte[22];
        customParam.a[0] = (byte) (module.r == 0 ? 0 : 1);
        customParam.a[1] = 20;
        module.i(n_2.MTR_PARAM_CUSTOM, customParam);
        return result;
    }

    @Override
    public final void a(AbstractList tagData) {
        // The listener is read once into a local, so a concurrent reset to null cannot fail
        // between the check and the post. Delivery then runs on the main thread.
        TagCallback callback = tagListener;
        if (callback != null) {
            mainHandler.post(new ListUpdateTask(14, callback, tagData));
        }
    }

    @Override
    public final void b(o_2 error) {
        // Same single read as above, and errors are also posted to the main thread.
        NoOpReaderCallback callback = statusListener;
        if (callback != null) {
            mainHandler.post(new ErrorPostTask(callback, error, 7));
        }
    }


    /**
     * Locks the shared module for the whole sequence. On success the four listener lists are
     * emptied, which drops any wrappers registered by an earlier startInventory.
     */
    public final o_2 connect(String port) {
        t_2 instance = module;
        synchronized (instance) {
            o_2 result = o_2.b(instance.a.InitReader_Notype(instance.b, port, 1));
            if (result == o_2.MT_OK_ERR) {
                m_2 invParam = new m_2();
                invParam.a = 1;
                InventoryProtocol[] tagArray = new InventoryProtocol[1];
                tagArray[0] = new InventoryProtocol(7, false);
                invParam.b = tagArray;
                // Set before the write below, so the weight and protocol are part of what is sent
                // even though they are assigned after the array is attached.
                tagArray[0].weight = 30;
                tagArray[0].protocol = q_2.SL_TAG_PROTOCOL_GEN2;
                instance.i(n_2.MTR_PARAM_TAG_INVPOTL, invParam);
                String antennaInfo = "";
                
                g antPowerInfo = new g();
                instance.h(n_2.MTR_PARAM_RF_ANTPOWER, antPowerInfo);
                
                for (int i = 0; i < antPowerInfo.a; i++) {
                    antennaInfo = antennaInfo + "antid:" + antPowerInfo.b[i].a;
                    antennaInfo = antennaInfo + " rp:" + (int) antPowerInfo.b[i].b;
                    antennaInfo = antennaInfo + " wp:" + (int) antPowerInfo.b[i].c;
                }
                
                instance.c.clear();
                instance.d.clear();
                instance.e.clear();
                instance.f.clear();
            } else {
                instance.b[0] = 0;
            }
            return result;
        }
    }

    /**
     * The config is cleared before dispatch, so a second call returns MT_INVALID_PARA. Worker
     * threads are only signalled to stop, not waited for. A null readMode throws from the switch
     * after the config is already cleared.
     */
    public final o_2 cancelMode() {
        if (readConfig == null) {
            return o_2.MT_INVALID_PARA;
        }
        ReadSettings settings = readConfig;
        readConfig = null;
        
        switch (settings.readerMode) {
            case NORMAL:
                if (inventoryTask != null) inventoryTask.running = false;
                return o_2.MT_OK_ERR;
                
            case SINGLE_TAG:
                if (taskRunner != null) taskRunner.stopReading();
                return o_2.MT_OK_ERR;
                
            case MULTI_TAG_FAST:
                if (taskRunner != null) taskRunner.stopReading();
                return o_2.MT_OK_ERR;
                
            case MULTI_TAG_HANDHELD:
                if (taskRunner != null) taskRunner.stopReading();
                return o_2.MT_OK_ERR;
                
            // These modes return stopInventory's result instead of MT_OK_ERR.
            case MULTI_TAG_INTELLIGENCE:
                return stopInventory();
                
            case MULTI_TAG_TEST:
                return stopInventory();
                
            case E7_NEW_FAST:
                if (taskRunner != null) taskRunner.stopReading();
                return o_2.MT_OK_ERR;
                
            case E7_SMART:
                return stopInventory();
                
            case E7_READ_STOP:
                return stopInventory();
                
            case EVENT_MODE:
                module.c.remove(instance);
                module.d.remove(instance);
                return o_2.MT_OK_ERR;
        }
        
        return o_2.MT_OK_ERR;
    }
}
