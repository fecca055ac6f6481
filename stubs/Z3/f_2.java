// Stand-in for the Flutter embedding's binary messenger: channels' handlers, and messages to Dart.
package Z3;

public interface f_2 {
    void setMethodCallHandler(String channel, p_2 handler);

    void send(String channel, Object message);
}
