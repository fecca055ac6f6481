// Stand-in for CameraX's future chain: holds the completer it was given.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.Completer;

public class FutureChain {
    public Completer completer;
}
