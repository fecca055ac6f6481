// Stand-in for Play services' success continuation interface.
package V1;

public interface g {
    o_2 h(Object value);
}
