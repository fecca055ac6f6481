// Stand-in for kotlinx's coroutine context type of a flow.
package F4;

import kotlin.coroutines.CoroutineContext;

public interface d extends CoroutineContext {
}
