/*
 * Plain JUnit tests of FlowUtils and its helpers, calling Kotlin coroutine types from Java.
 * invokeWithContext must call a suspend function with a continuation that carries the given
 * context. It must install the context's thread-local value only for the length of the call, and
 * restore it even when the call throws. createWithDefaults must pick each value from either the
 * caller or the defaults according to a bit mask. EmitCollector must send emitted values into its
 * producer's channel, and suspend when the channel has no room.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ThreadContextElementKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;

public class FlowUtilsTest {

    @Test
    public void invokeWithContextRunsInTheContextAndRestoresTheThreadContext() {
        ThreadLocal<String> local = new ThreadLocal<>();
        local.set("outside");
        // While a coroutine runs in this context, asContextElement sets the ThreadLocal to
        // "inside", then puts the earlier value back afterwards.
        CoroutineContext context = ThreadContextElementKt.asContextElement(local, "inside");
        List<Object> seen = new ArrayList<>();
        // Records the thread-local value seen during the call and the context of the continuation
        // passed in. It then returns the receiver so the result can be checked.
        Function2 function = (receiver, continuation) -> {
            seen.add(local.get());
            seen.add(((Continuation) continuation).getContext());
            return receiver;
        };
        assertEquals("receiver", FlowUtils.invokeWithContext(context, "receiver", null, function, EmptyContinuation.INSTANCE));
        assertEquals(List.of("inside", context), seen);
        assertEquals("outside", local.get());
        // A throwing function must still leave the thread-local restored, which the next assertion
        // checks.
        assertThrows(IllegalStateException.class, () -> FlowUtils.invokeWithContext(context, null, null, (r, c) -> {
            throw new IllegalStateException();
        }, EmptyContinuation.INSTANCE));
        assertEquals("outside", local.get());
        // invokeWrapped is expected to hand back whatever the wrapped function returns.
        assertEquals("started", app.support.CoroutineStarter.invokeWrapped((r, c) -> "started", null, EmptyContinuation.INSTANCE));

        ContinuationWrapper inner = new ContinuationWrapper(EmptyContinuation.INSTANCE, context);
        // The outer wrapper must report the continuation it wraps as its caller frame.
        assertSame(inner, new ContinuationWrapper(inner, context).getCallerFrame());
    }

    @Test
    public void defaultsMaskPicksWhatIsReplaced() {
        List<Object> made = new ArrayList<>();
        // A factory that records the context, capacity and overflow it is asked for, then returns
        // itself as the flow.
        ChannelFlowFactory factory = new ChannelFlowFactory() {
            @Override
            public Flow createFlow(CoroutineContext context, int capacity, BufferOverflow overflow) {
                made.add(context);
                made.add(capacity);
                made.add(overflow);
                return this;
            }

            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return Unit.INSTANCE;
            }
        };
        // Mask 5 (binary 101) replaces the context with the empty context and the overflow with
        // SUSPEND, and keeps capacity 7. Mask 2 (binary 010) keeps the null context and
        // DROP_OLDEST, and sets the capacity to -3.
        FlowUtils.createWithDefaults(factory, null, 7, BufferOverflow.DROP_OLDEST, 5);
        FlowUtils.createWithDefaults(factory, null, 7, BufferOverflow.DROP_OLDEST, 2);
        assertEquals(List.of(EmptyCoroutineContext.INSTANCE, 7, BufferOverflow.SUSPEND), made.subList(0, 3));
        assertEquals(java.util.Arrays.asList(null, -3, BufferOverflow.DROP_OLDEST), made.subList(3, 6));
    }

    // A producer whose channel is the given one.
    private static ProducerScope producer(Channel channel) {
        // Forwards every ProducerScope call to the channel by reflection, except getChannel, which
        // returns the channel itself.
        return (ProducerScope) Proxy.newProxyInstance(ProducerScope.class.getClassLoader(), new Class[]{ProducerScope.class},
                (proxy, method, args) -> method.getName().equals("getChannel") ? channel : method.invoke(channel, args));
    }

    @Test
    public void emittedValuesGoIntoTheProducersChannel() throws Exception {
        // Integer.MAX_VALUE gives an unlimited buffer, so both emits below finish without
        // suspending.
        Channel channel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
        EmitCollector collector = new EmitCollector(producer(channel));
        assertSame(Unit.INSTANCE, collector.emit("a", EmptyContinuation.INSTANCE));
        // The shared emitFunction is expected to act exactly like calling emit directly.
        assertSame(Unit.INSTANCE, EmitFunctionHolder.emitFunction.invoke(collector, "b", EmptyContinuation.INSTANCE));
        for (String expected : new String[]{"a", "b"}) {
            // Receiving inside runBlocking returns "a" then "b", confirming that the emits kept
            // their order.
            assertEquals(expected, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> channel.receive(c)));
        }
        // A capacity-0 rendezvous channel with no receiver cannot take the value, so emit returns
        // COROUTINE_SUSPENDED instead of Unit.
        EmitCollector full = new EmitCollector(producer(ChannelKt.Channel(0, BufferOverflow.SUSPEND, null)));
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, full.emit("c", EmptyContinuation.INSTANCE));
    }
}
