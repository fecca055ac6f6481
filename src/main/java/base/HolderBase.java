package base;

/**
 * Base of the app's singleton holders.
 */
public abstract class HolderBase {
}
