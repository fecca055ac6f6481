package base;

/**
 * Base of the app's controllers.
 */
public abstract class ControllerBase {
}
