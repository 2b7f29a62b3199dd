package license.model;

/**
 * A one-time product of the item list.
 */
public class InAppEntry extends ProductEntry {
}
