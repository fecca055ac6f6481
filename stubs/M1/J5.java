// Stand-in for Play services' Tasks helper.
package M1;

public final class J5 {
    public static V1.o_2 d(Object result) {
        V1.o_2 task = new V1.o_2();
        task.s(result, null);
        return task;
    }
}
