// Stand-in for CameraX's list future: holds the completer it was given.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.Completer;

public class ListFuture {
    public Completer completer;
}
