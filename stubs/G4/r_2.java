// Stand-in for kotlinx's producer coroutine: c0 is its channel.
package G4;

import kotlinx.coroutines.channels.SendChannel;

public final class r_2 implements s_2 {
    public final j c0;

    public r_2(SendChannel channel) {
        this.c0 = new j(channel);
    }
}
