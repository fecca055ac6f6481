/*
 * Adapts a producer scope into a flow collector: each emitted value is sent to the producer's
 * channel.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitCollector implements FlowCollector {
    public final ProducerScope producer;

    public EmitCollector(ProducerScope producer) {
        this.producer = producer;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object emit = this.producer.getChannel().send(value, continuation);
        // The suspension marker is passed through so the caller suspends when send suspends;
        // otherwise the send has finished and emit returns Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
