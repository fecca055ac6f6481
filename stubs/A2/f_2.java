// Stand-in for Crashlytics' settings continuation holder: keeps its controller.
package A2;

public final class f_2 {
    public Object Z;

    public f_2(Object Z) {
        this.Z = Z;
    }
}
