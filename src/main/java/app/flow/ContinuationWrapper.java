package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Reports the caller's context instead of the delegate's and passes every result to the delegate.
 */
public final class ContinuationWrapper implements Continuation, q4.d {
    public final CoroutineContext callerContext;
    public final Continuation delegate;

    public ContinuationWrapper(Continuation delegate, CoroutineContext callerContext) {
        this.delegate = delegate;
        this.callerContext = callerContext;
    }

    /**
     * Returns null when the delegate is not a q4.d.
     */
    @Override
    public final q4.d d() {
        Continuation continuation = this.delegate;
        return continuation instanceof q4.d ? (q4.d) continuation : null;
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
