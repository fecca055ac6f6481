/*
 * Exercises DelegatingAdapter around a range of library types through their observable results.
 * The areas covered are session start and timeout, consent codes, Crashlytics settings and report
 * sending, JSON encoding, completers and future resolvers, image readers, stream-sharing config,
 * location errors, camera permission replies and a Play services binder call. Each test builds the
 * library object, wraps it in an adapter and asserts on the state the library object ends up in.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Size;
import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.ImageInfoData;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.impl.CaptureType;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.ListFuture;
import androidx.camera.core.internal.TargetConfig;
import androidx.camera.core.streamsharing.StreamSharing;
import androidx.concurrent.futures.Completer;
import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.location.LocationCallbacks;
import com.baseflow.geolocator.location.LocationClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.measurement.internal.ConsentType;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.SessionManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.encoders.json.JsonDataEncoder;
import io.flutter.plugin.common.MethodResult;
import java.util.*;
import java.util.concurrent.TimeoutException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryAdaptersTest {
    @Test
    public void sessionStartAndUpdate() {
        // A session start is expected to log an _s event and to store the session id both in
        // settings and as the _sid user property.
        MeasurementService measurement = new MeasurementService(true);
        DelegatingAdapter adapter = new DelegatingAdapter(new SessionManager(measurement));
        adapter.startSession(12_345_678L, 5L);
        // The expected id is the millisecond start time divided by 1000: 12,345,678 ms gives
        // 12,345.
        assertEquals(12_345L, measurement.settings.sessionId.get());
        assertEquals(12_345L, measurement.events.userProperties.get("_sid"));
        assertEquals(List.of("_s"), measurement.events.eventNames);
        assertEquals(12_345L, measurement.events.eventParams.get(0).getLong("_sid"));
        measurement.settings.firstForegroundReason.set("push");
        // With a first-foreground reason set, the second start is expected to log _s and then
        // _ssr, and the _ssr parameters (the third event) are expected to carry that reason under
        // _ffr.
        adapter.startSession(20_000_000L, 5L);
        assertEquals(List.of("_s", "_s", "_ssr"), measurement.events.eventNames);
        assertEquals("push", measurement.events.eventParams.get(2).getString("_ffr"));

        // Last activity 0 means the first update is long past the timeout.
        MeasurementService idle = new MeasurementService(true);
        DelegatingAdapter idleAdapter = new DelegatingAdapter(new SessionManager(idle));
        long now = 100_000_000L;
        // The first update counts one expired session and logs one event.
        idleAdapter.updateSession(now, 0L);
        assertEquals(1, idle.getSessionTracker().expiredSessions);
        assertEquals(1, idle.events.eventNames.size());
        // An update 1000 ms later adds nothing, since no start is pending.
        idleAdapter.updateSession(now + 1000, 0L);
        assertEquals(1, idle.events.eventNames.size());
        idle.settings.startPending.set(true);
        // Once startPending is set, the next update logs a second event, but the expired-session
        // count stays at 1.
        idleAdapter.updateSession(now + 2000, 0L);
        assertEquals(2, idle.events.eventNames.size());
        assertEquals(1, idle.getSessionTracker().expiredSessions);
    }

    @Test
    public void consentCodes() {
        // Each type gets a numeric code, and the whole set is read back as one string.
        DelegatingAdapter consents = new DelegatingAdapter(14);
        consents.putStatusFromCode(ConsentType.AD_STORAGE, -30);
        consents.putStatusFromCode(ConsentType.ANALYTICS_STORAGE, 0);
        consents.putStatusFromCode(ConsentType.AD_USER_DATA, 30);
        consents.putStatusFromCode(ConsentType.AD_PERSONALIZATION, 99);
        assertEquals("1tai-", consents.toString());
        // Setting a type again replaces its earlier code, so the expected string changes.
        consents.putStatusFromCode(ConsentType.AD_PERSONALIZATION, -10);
        consents.putStatusFromCode(ConsentType.AD_STORAGE, -20);
        assertEquals("1aaim", consents.toString());
    }

    @Test
    public void crashlyticsSettingsReportsAndJson() throws Exception {
        // The fixed clock at 1000 ms makes expiry times exact.
        CurrentTimeProvider clock = new CurrentTimeProvider() {
            @Override
            public long getCurrentTimeMillis() {
                return 1000L;
            }
        };
        DelegatingAdapter settingsParser = new DelegatingAdapter(0, clock);
        String json = "{\"settings_version\":%d,\"cache_duration\":60}";
        // Version 3 settings are expected to keep cache_duration: 60 s, expiring at 1000 + 60 ×
        // 1000 = 61,000 ms.
        Settings v3 = settingsParser.parseSettings(new JSONObject(String.format(json, 3)));
        assertEquals(List.of(60, 61_000L), List.of(v3.cacheDurationSeconds, v3.expiresAtMillis));
        // Version 2 settings are expected to use 3600 s whatever cache_duration says, expiring at
        // 1000 + 3,600 × 1000 = 3,601,000 ms.
        Settings v2 = settingsParser.parseSettings(new JSONObject(String.format(json, 2)));
        assertEquals(List.of(3600, 3_601_000L), List.of(v2.cacheDurationSeconds, v2.expiresAtMillis));

        // Runnable::run makes the controller's work run at once on the calling thread.
        CrashlyticsController controller = new CrashlyticsController(Runnable::run);
        controller.reportSender.cached.add("r1");
        DelegatingAdapter continuation = new DelegatingAdapter(0, new CrashlyticsCore(controller));
        // A null value completes the continuation's task but is expected to leave the cached
        // report unsent and the settings task open.
        assertTrue(continuation.then(null).done);
        assertEquals(List.of("r1"), controller.reportSender.cached);
        assertFalse(controller.settingsTaskSource.task.done);
        // A non-null value is expected to send the cached report, empty the cache and complete the
        // settings task.
        assertTrue(continuation.then(new Object()).done);
        assertEquals(List.of("r1"), controller.reportSender.sent);
        assertTrue(controller.reportSender.cached.isEmpty() && controller.settingsTaskSource.task.done);

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ids", List.of(1, "x", true));
        map.put("none", null);
        map.put("n", 2.5);
        JsonDataEncoder encoder = new JsonDataEncoder(new HashMap<>(), new HashMap<>(), null, true);
        // The expected text leaves out the null-valued key, keeps insertion order and encodes the
        // mixed list element by element.
        assertEquals("{\"ids\":[1,\"x\",true],\"n\":2.5}",
                new DelegatingAdapter(0, encoder).serialize(map));
    }

    @Test
    public void completersAndResolvers() {
        Completer timedOut = new Completer();
        // A TimeoutException is expected to reach the completer as its error.
        new DelegatingAdapter(0, timedOut).onFailure(new TimeoutException());
        assertTrue(timedOut.error instanceof TimeoutException);
        Completer failed = new Completer();
        // Any other failure is expected to complete with an empty list instead of an error.
        new DelegatingAdapter(0, failed).onFailure(new RuntimeException());
        assertEquals(Collections.emptyList(), failed.value);

        Completer copied = new Completer();
        List<Object> list = new ArrayList<>(List.of("a"));
        // Adding to the list after onSuccess does not change the completer's value, so the adapter
        // is expected to store a copy.
        new DelegatingAdapter(2, copied).onSuccess(list);
        list.add("b");
        assertEquals(List.of("a"), copied.value);

        FutureChain chain = new FutureChain();
        DelegatingAdapter chainResolver = new DelegatingAdapter(4, chain);
        // The chain is expected to record the completer and return a label starting with
        // "FutureChain[".
        assertTrue(((String) chainResolver.attachCompleter(copied)).startsWith("FutureChain["));
        assertSame(copied, chain.completer);
        // A second completer on the same chain is expected to be rejected with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> chainResolver.attachCompleter(new Completer()));
        DelegatingAdapter listResolver = new DelegatingAdapter(0, new ListFuture());
        // The list resolver's label is expected to be "ListFuture[" plus the adapter's own text
        // plus "]".
        assertEquals("ListFuture[" + listResolver + "]", listResolver.attachCompleter(failed));
    }

    /**
     * Builds an image proxy with no backing image, an empty tag bundle, and the given size and
     * timestamp, so that only those three values are compared.
     */
    private static ImageProxy image(int w, int h, long ts) {
        return new SettableImageProxy(null, new Size(w, h), new ImmutableImageInfo(new ImageInfoData(null, TagBundle.EMPTY, ts)));
    }

    @Test
    public void imageReaderWrapping() {
        // Wrapping is expected to keep the width, height and timestamp: 4, 3 and 77.
        SettableImageProxy wrapped = DelegatingAdapter.wrapImageProxy(image(4, 3, 77L));
        assertEquals(List.of(4, 3, 77L),
                List.of(wrapped.getWidth(), wrapped.getHeight(), wrapped.getImageInfo().getTimestamp()));

        AndroidImageReaderProxy reader = new AndroidImageReaderProxy(4, 3, 1, 3);
        DelegatingAdapter adapter = new DelegatingAdapter(0, reader);
        List<ImageReaderProxy> seen = new ArrayList<>();
        adapter.setOnImageAvailableListener(seen::add, Runnable::run);
        reader.put(image(4, 3, 1L));
        reader.put(image(4, 3, 2L));
        // Each image put into the reader is expected to notify the listener once, with the
        // adapter, not the inner reader, as its argument.
        assertEquals(List.of(adapter, adapter), seen);
        // The latest image is expected to be the one with timestamp 2, wrapped as a
        // SettableImageProxy; once it is taken, nothing is left and the next call returns null.
        ImageProxy latest = adapter.acquireLatestImage();
        assertTrue(latest instanceof SettableImageProxy && latest.getImageInfo().getTimestamp() == 2L);
        assertNull(adapter.acquireLatestImage());
    }

    @Test
    public void streamSharingConfig() {
        MutableOptionsBundle foreign = new MutableOptionsBundle();
        foreign.insertOption(TargetConfig.OPTION_TARGET_CLASS, String.class);
        // A config that already names a different target class is expected to be refused.
        assertThrows(IllegalArgumentException.class, () -> new DelegatingAdapter(foreign));

        MutableOptionsBundle config = new MutableOptionsBundle();
        // An empty config is expected to be filled in place: capture type STREAM_SHARING, target
        // class StreamSharing, and a target name made of the class's canonical name and a dash.
        DelegatingAdapter adapter = new DelegatingAdapter(config);
        assertEquals(CaptureType.STREAM_SHARING, config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE, null));
        assertEquals(StreamSharing.class, config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null));
        String name = (String) config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null);
        assertTrue(name.startsWith(StreamSharing.class.getCanonicalName() + "-"));
        // The adapter's use-case config is expected to show the same capture type.
        assertEquals(CaptureType.STREAM_SHARING, adapter.getUseCaseConfig().retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE, null));
    }

    @Test
    public void locationDisabledReportedOnce() {
        Context ctx = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        List<ErrorCodes> errors = new ArrayList<>();
        LocationClient client = new LocationClient();
        client.context = ctx;
        client.callbacks = new LocationCallbacks();
        client.callbacks.errorCallback = errors::add;
        LocationAvailability off = new LocationAvailability();
        // With the default availability, no error is expected even though location is off.
        new DelegatingAdapter(0, off).notifyListener(client);
        assertTrue(errors.isEmpty());
        off.locationStatus = 1000;
        // With locationStatus set to 1000 and location off, locationServicesDisabled is expected
        // to be reported.
        new DelegatingAdapter(0, off).notifyListener(client);
        assertEquals(List.of(ErrorCodes.locationServicesDisabled), errors);
        shadowOf(lm).setLocationEnabled(true);
        // Once location is enabled again, the same availability is expected to add no error.
        new DelegatingAdapter(0, off).notifyListener(client);
        assertEquals(1, errors.size());
    }

    @Test
    public void permissionErrorReplies() {
        String pending = "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING";
        // Each case pairs a permission error code with the expected reply: null succeeds with
        // true, denied succeeds with false, pending is answered as an error with that code, and
        // any other code as an error with the generic code.
        Object[][] cases = {{null, true}, {"MOBILE_SCANNER_CAMERA_PERMISSION_DENIED", false},
            {pending, pending}, {"OTHER", "MOBILE_SCANNER_GENERIC_ERROR"}};
        for (Object[] testCase : cases) {
            MethodResult result = new MethodResult();
            new DelegatingAdapter(0, result).reportPermissionError((String) testCase[0]);
            // An error reply's value is a list whose first element is the code, so that element is
            // compared; for a success the value itself is compared.
            assertEquals(testCase[1], "error".equals(result.kind) ? ((List) result.value).get(0) : result.value);
        }
    }

    @Test
    public void playServicesCall() {
        List<Object> read = new ArrayList<>();
        // The remote reads token, callback, request in order, then answers through the callback.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // The order of these reads must match the proxy's writes: descriptor, callback
                // binder, the 1 that marks a non-null parcelable, then the request.
                data.enforceInterface(ServiceProxy.DESCRIPTOR);
                IBinder cb = data.readStrongBinder();
                assertEquals(1, data.readInt());
                ServiceRequest req = ServiceRequest.CREATOR.createFromParcel(data);
                read.add(code);
                read.add(req.payload);
                Parcel out = Parcel.obtain();
                out.writeInt(0);
                out.writeValue("done:" + req.payload);
                // Answers with status 0, so TaskResultCallback completes the task with
                // "done:scan".
                cb.transact(TaskResultCallback.RESULT, out, null, IBinder.FLAG_ONEWAY);
                out.recycle();
                return true;
            }
        };
        TaskCompletionSource ok = new TaskCompletionSource();
        new DelegatingAdapter(0, new ServiceRequest("scan")).accept(new ServiceClient(remote), ok);
        // The call is expected to use transaction code 1 and carry the payload "scan".
        assertEquals(List.of(1, "scan"), read);
        // The callback runs inside the transact call here, so the task already holds its result
        // when accept returns.
        assertEquals("done:scan", ok.task.result);
    }
}
