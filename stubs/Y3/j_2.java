// Stand-in for the Flutter embedding's platform view creation request.
package Y3;

import java.nio.ByteBuffer;

public final class j_2 {
    public final int a;
    public final String b;
    public double c;
    public double d;
    public double e;
    public double f;
    public int g;
    public final i_2 h;
    public final ByteBuffer i;

    public j_2(int id, String viewType, double top, double left, double width, double height, int direction, i_2 mode, ByteBuffer params) {
        this.a = id;
        this.b = viewType;
        this.c = top;
        this.d = left;
        this.e = width;
        this.f = height;
        this.g = direction;
        this.h = mode;
        this.i = params;
    }
}
