// Stand-in for the androidx consumer interface.
package f0;

public interface a_2 {
    void accept(Object value);
}
