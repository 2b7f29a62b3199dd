/*
 * Model class that declares no fields or methods, so its instances carry no state.
 */
package app.avatar.model;

public class EmptyHolder {
}
