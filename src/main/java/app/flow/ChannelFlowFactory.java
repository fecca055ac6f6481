/*
 * A Flow that can rebuild itself with a given coroutine context, buffer capacity and overflow
 * strategy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface ChannelFlowFactory extends Flow {
    Flow createFlow(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
