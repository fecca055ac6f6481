// Stand-in for the Flutter embedding's method-call result type; MethodResult is the one the engine
// hands in.
package io.flutter.plugin.common;

/**
 * Declares no methods, unlike Flutter's MethodChannel.Result with success, error and
 * notImplemented.
 */
public interface Result {
}
