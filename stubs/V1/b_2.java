// Stand-in for Play services' task cancellation listener interface.
package V1;

public interface b_2 {
    void k();
}
