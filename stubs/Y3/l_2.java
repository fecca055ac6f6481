// Stand-in for the Flutter embedding's platform view resize request.
package Y3;

public final class l_2 {
    public final int a;
    public final double b;
    public final double c;

    public l_2(Integer id, Double width, Double height) {
        this.a = id;
        this.b = width;
        this.c = height;
    }
}
