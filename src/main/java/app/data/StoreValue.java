package app.data;

/**
 * A value kept in a ValueStore under a String key.
 */
public class StoreValue {
}
