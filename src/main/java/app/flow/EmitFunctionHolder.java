/*
 * Holds a shared reference to the FlowCollector.emit function object.
 */
package app.flow;

public abstract class EmitFunctionHolder {
    public static final EmitFunctionReference emitFunction;

    static {
        emitFunction = EmitFunctionReference.INSTANCE;
    }
}
