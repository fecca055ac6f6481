// Stand-in for Firebase Analytics' feature flag with a default.
package S1;

public final class y_2 {
    public final String a;
    public final boolean b;

    public y_2(String name, boolean defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
