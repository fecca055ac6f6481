// Stand-in for Firebase Analytics' session manager owner: holds the measurement service.
package S1;

public final class x1_2 {
    public Object X;
    public int n;

    public x1_2(Object X) {
        this.X = X;
    }

    public void i() {
        if (X == null) {
            throw new IllegalStateException("Measurement not set");
        }
    }

    // Records one activity update.
    public void m() {
        n++;
    }
}
