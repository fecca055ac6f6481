// Stand-in for Firebase Analytics' consent sources, each with a one-character code.
package com.google.android.gms.measurement.internal;

public enum ConsentSource {
    UNSET('-'), TCF('t'), API('a'), MANIFEST('m'), INITIALIZATION('i');

    private final char code;

    ConsentSource(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }
}
