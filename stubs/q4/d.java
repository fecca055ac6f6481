// Stand-in for kotlin's coroutine stack frame: d() is the caller frame; hands on to kotlin's
// CoroutineStackFrame.
package q4;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public interface d extends CoroutineStackFrame {
    d d();

    @Override
    default CoroutineStackFrame getCallerFrame() {
        return d();
    }

    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
