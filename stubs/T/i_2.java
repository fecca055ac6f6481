// Stand-in for the concurrent-futures resolver interface.
package T;

public interface i_2 {
    Object g(h_2 completer);
}
