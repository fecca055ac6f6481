/*
 * Helpers for flow plumbing: filling in default arguments before asking a ChannelFlowFactory for a
 * new flow, and calling a suspending block with a given context installed as the thread context.
 * The block runs with a ContinuationWrapper so it sees that context, and the previous thread
 * context is restored in a finally block, even when the block throws.
 */
package app.flow;

import app.bridge.DelegatingAdapter;
import app.support.CoroutineStarter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class FlowUtils {
    public static final DelegatingAdapter NULL;

    static {
        NULL = new DelegatingAdapter(7, "NULL");
    }

    // Bits of defaultsMask select the default context, capacity and overflow strategy.
    public static Flow createWithDefaults(ChannelFlowFactory factory, CoroutineContext context, int capacity, BufferOverflow overflow, int defaultsMask) {
        CoroutineContext coroutineContext = context;
        if ((defaultsMask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            // For example, a mask of 6 keeps the given context but uses capacity -3 and the
            // SUSPEND strategy.
            capacity = -3;
        }
        if ((defaultsMask & 4) != 0) {
            overflow = BufferOverflow.SUSPEND;
        }
        return factory.createFlow(coroutineContext, capacity, overflow);
    }

    public static final Object invokeWithContext(CoroutineContext coroutineContext, Object receiver, Object stateKey, Function2 function2, Continuation continuation) {
        Object oldState = ThreadContextKt.updateThreadContext(coroutineContext, stateKey);
        Object result;
        try {
            ContinuationWrapper wrapper = new ContinuationWrapper(continuation, coroutineContext);
            // Blocks that are not BaseContinuationImpl instances go through
            // CoroutineStarter.invokeWrapped; the others are invoked directly with the wrapper.
            if (!(function2 instanceof BaseContinuationImpl)) {
                result = CoroutineStarter.invokeWrapped(function2, receiver, wrapper);
            } else {
                result = function2.invoke(receiver, wrapper);
            }
        } finally {
            ThreadContextKt.restoreThreadContext(coroutineContext, oldState);
        }
        return result;
    }
}
