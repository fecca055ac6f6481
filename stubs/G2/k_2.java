// Stand-in for Crashlytics' executors holder.
package G2;

import java.util.concurrent.Executor;

public final class k_2 {
    public final Executor a;

    public k_2(Executor a) {
        this.a = a;
    }
}
