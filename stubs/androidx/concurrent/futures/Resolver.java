// Stand-in for the concurrent-futures resolver interface.
package androidx.concurrent.futures;

public interface Resolver {
    Object attachCompleter(Completer completer);
}
