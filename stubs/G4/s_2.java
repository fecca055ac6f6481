// Stand-in for kotlinx's producer scope.
package G4;

public interface s_2 {
}
