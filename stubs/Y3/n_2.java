// Stand-in for the Flutter embedding's scribe channel: registers its handler on flutter/scribe and
// keeps the input-method handler in Y.
package Y3;

import app.bridge.DelegatingAdapter;

public final class n_2 {
    public g1.h_2 Y;

    public n_2(Z3.f_2 messenger) {
        new Z3.r_2(messenger, "flutter/scribe", Z3.x_2.a).b(new DelegatingAdapter(22, this));
    }
}
