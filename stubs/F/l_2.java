// Stand-in for CameraX's list future: holds the completer it was given.
package F;

public class l_2 {
    public T.h_2 e0;
}
