// Stand-in for CameraX's future chain: holds the completer it was given.
package F;

public class d {
    public T.h_2 Y;
}
