/*
 * Wraps a continuation so the resumed code sees the caller's coroutine context, while results pass
 * straight to the delegate; it joins the coroutine stack-frame chain through the delegate.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final CoroutineContext callerContext;
    public final Continuation delegate;

    public ContinuationWrapper(Continuation delegate, CoroutineContext callerContext) {
        this.delegate = delegate;
        this.callerContext = callerContext;
    }

    /**
     * Returns null when the delegate is not a CoroutineStackFrame.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        // Contributes no stack-trace element of its own, so only the delegate's frame, if any,
        // appears in the chain.
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.callerContext;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
