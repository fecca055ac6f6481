// Stand-in for CameraX's stream-sharing use case (only its class is used).
package O;

public final class e_2 {
}
