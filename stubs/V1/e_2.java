// Stand-in for Play services' task success listener interface.
package V1;

public interface e_2 {
    void onSuccess(Object value);
}
