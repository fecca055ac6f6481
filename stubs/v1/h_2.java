// Stand-in for Play services' listener notifier interface.
package v1;

public interface h_2 {
    void c(Object listener);
}
