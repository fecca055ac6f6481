// Stand-in for the androidx consumer interface.
package androidx.core.util;

public interface Consumer {
    void accept(Object value);
}
