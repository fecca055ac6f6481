/*
 * Robolectric tests of ReaderController against the com.uhf.api.cls module classes. Before each
 * test, tags are placed in JniModuleAPI.tags and a connection is made to JniModuleAPI.port. The
 * tests check connect's protocol setup and its reset on failure, and that toggleInventory through
 * a ReaderHub starts and stops reading in each ModeKind. They also check the start, tag and stop
 * events sent to the DartMessenger, the hop table rewriting and custom parameter restore, and that
 * tag batches and errors are posted to the main thread. Reader state lives in the static instance
 * and module, so @After cancels any run left going.
 */
package app.rfid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.events.EventSink;
import app.mode.ModeHolder;
import app.mode.ModeKind;
import app.reader.ReaderHub;
import app.reader.listener.NoOpReaderCallback;
import app.reader.listener.TagCallback;
import app.settings.ReadSettings;

import com.uhf.api.cls.CustomParam;
import com.uhf.api.cls.HopTable;
import com.uhf.api.cls.InventoryMode;
import com.uhf.api.cls.InventoryProtocols;
import com.uhf.api.cls.JniModuleAPI;
import com.uhf.api.cls.Reader;
import com.uhf.api.cls.ReaderParam;
import com.uhf.api.cls.Region;
import com.uhf.api.cls.ResultCode;
import com.uhf.api.cls.TagInfo;
import com.uhf.api.cls.TagProtocol;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodResult;
import io.flutter.plugins.firebase.crashlytics.FirebaseCrashlyticsTestCrash;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderControllerTest {
    /**
     * The tag event expected for the two tags placed in setup, in the order they were placed.
     */
    private static final String TAGS = "tags=[E20034120000000000000001, 3000ABCD]";
    /**
     * The same module object ReaderController uses, so parameters set or read here are the ones it
     * works with.
     */
    private final Reader module = ReaderController.module;
    private final DartMessenger dart = new DartMessenger();
    /**
     * Events go out through this sink on the "events" channel, which is the prefix seen in
     * dart.sent.
     */
    private final ReaderHub hub = new ReaderHub(new EventSink(dart, "events"));
    private final TagCallback callback = new TagCallback(hub);
    private final NoOpReaderCallback status = new NoOpReaderCallback();

    @Before
    public void placeTagsAndConnect() {
        // The tag list is static, so it is cleared first so that tags from an earlier test cannot
        // change the expected event.
        JniModuleAPI.tags.clear();
        JniModuleAPI.tags.add("E20034120000000000000001");
        JniModuleAPI.tags.add("3000ABCD");
        assertEquals(ResultCode.MT_OK_ERR, ReaderController.instance.connect(JniModuleAPI.port));
    }

    @After
    public void stopReading() {
        // Stops any run a test left going, because instance is static and shared between tests.
        ReaderController.instance.cancelMode();
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so events
     * posted from the reading thread get delivered. It returns early once count messages are sent.
     * It never fails by itself; the asserts after it do.
     */
    private static void waitFor(List<String> sent, int count) throws InterruptedException {
        for (int i = 0; i < 500 && sent.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void connectSetsGen2AndClearsListenersAndABadPortResetsTheHandle() {
        // A leftover listener added before connect must be gone afterwards.
        module.tagListeners.add(new Object());
        assertEquals(ResultCode.MT_OK_ERR, ReaderController.instance.connect(JniModuleAPI.port));
        assertNotEquals(0, module.handle[0]);
        assertTrue(module.tagListeners.isEmpty());
        InventoryProtocols protocols = new InventoryProtocols();
        // After connect, the first inventory protocol must be Gen2 with weight 30.
        module.getParam(ReaderParam.MTR_PARAM_TAG_INVPOTL, protocols);
        assertEquals(TagProtocol.SL_TAG_PROTOCOL_GEN2, protocols.protocols[0].protocol);
        assertEquals(30, protocols.protocols[0].weight);

        // A port with no reader gives MT_IO_ERR and sets the handle back to 0.
        assertEquals(ResultCode.MT_IO_ERR, ReaderController.instance.connect("/dev/no-reader"));
        assertEquals(0, module.handle[0]);
    }

    @Test
    public void toggleReadsTagsInEveryPathThenStops() throws Exception {
        CustomParam custom = new CustomParam();
        custom.data = new byte[22];
        module.setParam(ReaderParam.MTR_PARAM_CUSTOM, custom);
        // Each mode is run in turn through the same hub, reusing the reader connected in setup.
        for (ModeKind mode : new ModeKind[]{ModeKind.NORMAL, ModeKind.SINGLE_TAG, ModeKind.E7_READ_STOP, ModeKind.E7_SMART}) {
            ModeHolder.mode = mode;
            MethodResult reply = new MethodResult();
            dart.sent.clear();
            // The first toggle starts reading, returning 1 and replying TRUE. The second toggle,
            // with a null reply, stops reading and returns 0.
            assertEquals(1, hub.toggleInventory(reply));
            assertEquals(Boolean.TRUE, reply.value);
            // Waits for the start event and the first tag batch before stopping.
            waitFor(dart.sent, 2);
            assertEquals(0, hub.toggleInventory(null));
            // The mode name is the assert message, so a failure shows which mode broke.
            assertEquals(mode.name(), "events {event=startInventory, data={status_code=1, message=Mulai}}", dart.sent.get(0));
            assertEquals(mode.name(), "events {event=readTags, data={status_code=1, " + TAGS + "}}", dart.sent.get(1));
            // The stop event is checked as the last message because more tag batches may arrive
            // between the first batch and the stop.
            assertEquals("events {event=stopInventory, data={status_code=0, message=Berhenti}}",
                    dart.sent.get(dart.sent.size() - 1));
            // cancelMode stopped the run, so a second call has nothing to stop, and no listener
            // of it is left on the reader.
            assertEquals(ResultCode.MT_INVALID_PARA, ReaderController.instance.cancelMode());
            assertTrue(mode.name(), module.tagListeners.isEmpty() && module.errorListeners.isEmpty());
            // Each worker thread the run used must have ended within 2 seconds; a null one is
            // skipped.
            for (Thread worker : new Thread[]{ReaderController.instance.inventoryTask, ReaderController.instance.taskRunner, module.inventoryWorker}) {
                if (worker != null) {
                    worker.join(2000);
                    assertFalse(worker.isAlive());
                }
            }
        }
        // Each stop wrote back the custom parameter that its start replaced.
        module.getParam(ReaderParam.MTR_PARAM_CUSTOM, custom);
        assertEquals(0, custom.data[0]);
    }

    @Test
    public void aStartThatFailsSendsFailedInventory() {
        // After a failed connect, toggleInventory returns -1, sends failedInventory and leaves the
        // hub inactive.
        ReaderController.instance.connect("/dev/no-reader");
        ModeHolder.mode = ModeKind.E7_READ_STOP;
        assertEquals(-1, hub.toggleInventory(new MethodResult()));
        assertEquals("events {event=failedInventory, data={status_code=-1, message=Terjadi kesalahan}}", dart.sent.get(0));
        assertFalse(hub.active);
    }

    /**
     * Reads the module's current hop table back into a new HopTable.
     */
    private HopTable hopTable() {
        HopTable table = new HopTable();
        module.getParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, table);
        return table;
    }

    /**
     * Sets the region and hop table, then does one continuous-mode start and stop on antenna 1
     * with a 20 ms delay. It returns the hop table left behind afterwards.
     */
    private int[] startAndStopWith(Region region, int[] table) {
        module.setParam(ReaderParam.MTR_PARAM_FREQUENCY_REGION, region);
        HopTable hop = new HopTable();
        hop.frequencies = table;
        hop.count = table.length;
        module.setParam(ReaderParam.MTR_PARAM_FREQUENCY_HOPTABLE, hop);
        ReadSettings settings = new ReadSettings();
        settings.antennas = new int[]{1};
        settings.delayMs = 20;
        settings.inventoryMode = InventoryMode.IT_MODE_CT;
        assertEquals(ResultCode.MT_OK_ERR, ReaderController.startInventory(settings, callback, status));
        ReaderController.stopInventory();
        return hopTable().frequencies;
    }

    @Test
    public void startInventoryRewritesKnownHopTablesAndRestoresTheCustomParameter() {
        int[] reordered = new int[24];
        for (int i = 0; i < 24; i++) {
            reordered[i] = module.naHopTable[23 - i];
        }
        // For RG_NA, a 50-entry table and a reversed copy of naHopTable both come back as
        // naHopTable, while a two-entry table is left unchanged. For RG_PRC, a 16-entry table
        // comes back as prcHopTable.
        assertArrayEquals(module.naHopTable, startAndStopWith(Region.RG_NA, new int[50]));
        assertArrayEquals(module.naHopTable, startAndStopWith(Region.RG_NA, reordered));
        assertArrayEquals(new int[]{915250, 902750}, startAndStopWith(Region.RG_NA, new int[]{915250, 902750}));
        assertArrayEquals(module.prcHopTable, startAndStopWith(Region.RG_PRC, new int[16]));
        // Each stop removed the wrappers that its start listed.
        assertTrue(module.tagListeners.isEmpty());
        assertTrue(module.errorListeners.isEmpty());

        CustomParam custom = new CustomParam();
        custom.data = new byte[22];
        // The first byte is 1 this time, so the read-back shows the value from before the start
        // rather than one written by the start.
        custom.data[0] = 1;
        module.setParam(ReaderParam.MTR_PARAM_CUSTOM, custom);
        startAndStopWith(Region.RG_NA, new int[50]);
        CustomParam restored = new CustomParam();
        restored.data = new byte[22];
        module.getParam(ReaderParam.MTR_PARAM_CUSTOM, restored);
        assertEquals(1, restored.data[0]);

        ReadSettings e7 = new ReadSettings();
        e7.antennas = new int[]{1};
        e7.inventoryMode = InventoryMode.IT_MODE_E7;
        // E7 mode through startInventory is refused with MT_OP_NOT_SUPPORTED.
        assertEquals(ResultCode.MT_OP_NOT_SUPPORTED, ReaderController.startInventory(e7, new TagCallback(hub), null));
    }

    @Test
    public void batchesAndErrorsReachTheMainThread() {
        TagInfo tag = new TagInfo();
        // The EPC bytes E2 00 1A are expected in the event as the upper-case hex string E2001A.
        tag.epc = new byte[]{(byte) 0xE2, 0x00, 0x1A};
        ArrayList<TagInfo> tags = new ArrayList<>();
        tags.add(tag);
        ReaderController.instance.tagListener = new TagCallback(hub);
        ReaderController.instance.onTagsRead(tags);
        // onTagsRead only posts the batch, so nothing is sent until the main looper runs.
        assertTrue(dart.sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("events {event=readTags, data={status_code=1, tags=[E2001A]}}", dart.sent.get(0));

        ReaderController.instance.statusListener = new NoOpReaderCallback();
        // The controller and a StatusListenerAdapter both post their error report to the main
        // looper instead of calling the listener at once. The looper therefore has pending work
        // until it is idled.
        ReaderController.instance.onReadError(ResultCode.MT_IO_ERR);
        new StatusListenerAdapter(new NoOpReaderCallback()).onReadError(ResultCode.MT_IO_ERR);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void dispatchTaskCrashesOnKind1() {
        // A DispatchTask of kind 1 throws the Crashlytics test crash, while kind 2 runs without
        // throwing.
        assertThrows(FirebaseCrashlyticsTestCrash.class, () -> new DispatchTask(1).run());
        new DispatchTask(2).run();
    }
}
