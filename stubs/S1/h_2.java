// Stand-in for Firebase Analytics' consent sources, each with a one-character code.
package S1;

public enum h_2 {
    UNSET('-'), TCF('t'), API('a'), MANIFEST('m'), INITIALIZATION('i');

    private final char code;

    h_2(char code) {
        this.code = code;
    }

    public char b() {
        return code;
    }
}
