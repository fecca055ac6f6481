// Stand-in for kotlinx's channel: h sends with kotlinx's SendChannel.send.
package G4;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

public final class j {
    private final SendChannel channel;

    public j(SendChannel channel) {
        this.channel = channel;
    }

    public Object h(Object element, Continuation continuation) {
        return this.channel.send(element, continuation);
    }
}
