// Stand-in for Play services' remote call interface: runs one call on a client.
package v1;

public interface j_2 {
    void j(Object client, Object completionSource);
}
