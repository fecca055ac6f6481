// Stand-in for the Flutter embedding's method-call result type; A3.p_2 is the one the engine hands in.
package Z3;

public interface q_2 {
}
