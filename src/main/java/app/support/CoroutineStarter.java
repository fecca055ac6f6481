/*
 * Starts a suspend lambda directly on the caller's thread by calling it as a two-argument function
 * with its receiver and continuation. The arity check throws if function2 does not take two
 * parameters.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineStarter {

    /**
     * Starts a suspend function with a receiver on the current thread and returns its result or the
     * suspension marker.
     */
    public static Object invokeWrapped(Function2 function2, Object receiver, Continuation continuation) {
        return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(receiver, continuation);
    }
}
