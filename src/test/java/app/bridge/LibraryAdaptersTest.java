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
import com.google.android.gms.location.LocationAvailability;
import java.util.*;
import java.util.concurrent.TimeoutException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class LibraryAdaptersTest {
    @Test
    public void sessionStartAndUpdate() {
        S1.k0_2 m = new S1.k0_2(true);
        DelegatingAdapter a = new DelegatingAdapter(new S1.x1_2(m));
        a.startSession(12_345_678L, 5L);
        assertEquals(12_345L, m.d0.p0.a());
        assertEquals(12_345L, m.l0.a.get("_sid"));
        assertEquals(List.of("_s"), m.l0.b);
        assertEquals(12_345L, m.l0.c.get(0).getLong("_sid"));
        m.d0.u0.b("push");
        a.startSession(20_000_000L, 5L);
        assertEquals(List.of("_s", "_s", "_ssr"), m.l0.b);
        assertEquals("push", m.l0.c.get(2).getString("_ffr"));

        // Last activity 0 means the first update is long past the timeout.
        S1.k0_2 u = new S1.k0_2(true);
        DelegatingAdapter b = new DelegatingAdapter(new S1.x1_2(u));
        long now = 100_000_000L;
        b.updateSession(now, 0L);
        assertEquals(1, u.q().a);
        assertEquals(1, u.l0.b.size());
        b.updateSession(now + 1000, 0L);
        assertEquals(1, u.l0.b.size());
        u.d0.k0.b(true);
        b.updateSession(now + 2000, 0L);
        assertEquals(2, u.l0.b.size());
        assertEquals(1, u.q().a);
    }

    @Test
    public void consentCodes() {
        DelegatingAdapter a = new DelegatingAdapter(14);
        a.putStatusFromCode(S1.x0_2.AD_STORAGE, -30);
        a.putStatusFromCode(S1.x0_2.ANALYTICS_STORAGE, 0);
        a.putStatusFromCode(S1.x0_2.AD_USER_DATA, 30);
        a.putStatusFromCode(S1.x0_2.AD_PERSONALIZATION, 99);
        assertEquals("1tai-", a.toString());
        a.putStatusFromCode(S1.x0_2.AD_PERSONALIZATION, -10);
        a.putStatusFromCode(S1.x0_2.AD_STORAGE, -20);
        assertEquals("1aaim", a.toString());
    }

    @Test
    public void crashlyticsSettingsReportsAndJson() throws Exception {
        q3.b_2 clock = new q3.b_2() {
            @Override
            public long a() {
                return 1000L;
            }
        };
        DelegatingAdapter p = new DelegatingAdapter(0, clock);
        String json = "{\"settings_version\":%d,\"cache_duration\":60}";
        O2.c_2 v3 = p.parseSettings(new JSONObject(String.format(json, 3)));
        assertEquals(List.of(60, 61_000L), List.of(v3.b, v3.a));
        O2.c_2 v2 = p.parseSettings(new JSONObject(String.format(json, 2)));
        assertEquals(List.of(3600, 3_601_000L), List.of(v2.b, v2.a));

        G2.l_2 c = new G2.l_2(Runnable::run);
        c.m.cached.add("r1");
        DelegatingAdapter h = new DelegatingAdapter(0, new A2.f_2(c));
        assertTrue(h.h(null).done);
        assertEquals(List.of("r1"), c.m.cached);
        assertFalse(c.r.a.done);
        assertTrue(h.h(new Object()).done);
        assertEquals(List.of("r1"), c.m.sent);
        assertTrue(c.m.cached.isEmpty() && c.r.a.done);

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ids", List.of(1, "x", true));
        map.put("none", null);
        map.put("n", 2.5);
        V2.d enc = new V2.d(new HashMap<>(), new HashMap<>(), null, true);
        assertEquals("{\"ids\":[1,\"x\",true],\"n\":2.5}",
                new DelegatingAdapter(0, enc).serialize(map));
    }

    @Test
    public void completersAndResolvers() {
        T.h_2 timedOut = new T.h_2();
        new DelegatingAdapter(0, timedOut).A(new TimeoutException());
        assertTrue(timedOut.error instanceof TimeoutException);
        T.h_2 failed = new T.h_2();
        new DelegatingAdapter(0, failed).A(new RuntimeException());
        assertEquals(Collections.emptyList(), failed.value);

        T.h_2 copied = new T.h_2();
        List<Object> list = new ArrayList<>(List.of("a"));
        new DelegatingAdapter(2, copied).a(list);
        list.add("b");
        assertEquals(List.of("a"), copied.value);

        F.d chain = new F.d();
        DelegatingAdapter g = new DelegatingAdapter(4, chain);
        assertTrue(((String) g.g(copied)).startsWith("FutureChain["));
        assertSame(copied, chain.Y);
        assertThrows(IllegalStateException.class, () -> g.g(new T.h_2()));
        DelegatingAdapter g2 = new DelegatingAdapter(0, new F.l_2());
        assertEquals("ListFuture[" + g2 + "]", g2.g(failed));
    }

    private static w.b0_2 image(int w, int h, long ts) {
        return new w.m0(null, new Size(w, h), new G.c_2(new O.i_2(null, C.S0_2.b, ts)));
    }

    @Test
    public void imageReaderWrapping() {
        w.m0 wrapped = DelegatingAdapter.wrapImageProxy(image(4, 3, 77L));
        assertEquals(List.of(4, 3, 77L),
                List.of(wrapped.getWidth(), wrapped.getHeight(), wrapped.k().d()));

        B.g reader = new B.g(4, 3, 1, 3);
        DelegatingAdapter a = new DelegatingAdapter(0, reader);
        List<C.j0_2> seen = new ArrayList<>();
        a.m(seen::add, Runnable::run);
        reader.put(image(4, 3, 1L));
        reader.put(image(4, 3, 2L));
        assertEquals(List.of(a, a), seen);
        w.b0_2 latest = a.acquireLatestImage();
        assertTrue(latest instanceof w.m0 && latest.k().d() == 2L);
        assertNull(a.acquireLatestImage());
    }

    @Test
    public void streamSharingConfig() {
        C.o0 foreign = new C.o0();
        foreign.q(G.l_2.K, String.class);
        assertThrows(IllegalArgumentException.class, () -> new DelegatingAdapter(foreign));

        C.o0 cfg = new C.o0();
        DelegatingAdapter a = new DelegatingAdapter(cfg);
        assertEquals(C.Z0_2.STREAM_SHARING, cfg.h(C.X0_2.D, null));
        assertEquals(O.e_2.class, cfg.h(G.l_2.K, null));
        String name = (String) cfg.h(G.l_2.J, null);
        assertTrue(name.startsWith(O.e_2.class.getCanonicalName() + "-"));
        assertEquals(C.Z0_2.STREAM_SHARING, a.x().h(C.X0_2.D, null));
    }

    @Test
    public void locationDisabledReportedOnce() {
        Context ctx = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        List<W0.b_2> errors = new ArrayList<>();
        X0.b_2 client = new X0.b_2();
        client.b = ctx;
        client.c = new X0.c_2();
        client.c.g_2 = errors::add;
        LocationAvailability off = new LocationAvailability();
        new DelegatingAdapter(0, off).c(client);
        assertTrue(errors.isEmpty());
        off.c0 = 1000;
        new DelegatingAdapter(0, off).c(client);
        assertEquals(List.of(W0.b_2.locationServicesDisabled), errors);
        shadowOf(lm).setLocationEnabled(true);
        new DelegatingAdapter(0, off).c(client);
        assertEquals(1, errors.size());
    }

    @Test
    public void permissionErrorReplies() {
        String pending = "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING";
        Object[][] cases = {{null, true}, {"MOBILE_SCANNER_CAMERA_PERMISSION_DENIED", false},
            {pending, pending}, {"OTHER", "MOBILE_SCANNER_GENERIC_ERROR"}};
        for (Object[] c : cases) {
            MethodResult r = new MethodResult();
            new DelegatingAdapter(0, r).reportPermissionError((String) c[0]);
            assertEquals(c[1], "error".equals(r.kind) ? ((List) r.value).get(0) : r.value);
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
                data.enforceInterface(ServiceProxy.DESCRIPTOR);
                IBinder cb = data.readStrongBinder();
                assertEquals(1, data.readInt());
                ServiceRequest req = ServiceRequest.CREATOR.createFromParcel(data);
                read.add(code);
                read.add(req.payload);
                Parcel out = Parcel.obtain();
                out.writeInt(0);
                out.writeValue("done:" + req.payload);
                cb.transact(TaskResultCallback.RESULT, out, null, IBinder.FLAG_ONEWAY);
                out.recycle();
                return true;
            }
        };
        V1.i_2 ok = new V1.i_2();
        new DelegatingAdapter(0, new ServiceRequest("scan")).j(new ServiceClient(remote), ok);
        assertEquals(List.of(1, "scan"), read);
        assertEquals("done:scan", ok.a.result);
    }
}
