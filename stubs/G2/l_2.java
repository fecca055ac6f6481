// Stand-in for Crashlytics' controller: report sender, executors and settings task.
package G2;

import java.util.concurrent.Executor;

public final class l_2 {
    public final o_2 m = new o_2();
    public final k_2 e;
    public final V1.i_2 r = new V1.i_2();
    public boolean s;

    public l_2(Executor executor) {
        this.e = new k_2(executor);
    }

    // Marks that settings have arrived.
    public static void a(l_2 controller) {
        controller.s = true;
    }
}
