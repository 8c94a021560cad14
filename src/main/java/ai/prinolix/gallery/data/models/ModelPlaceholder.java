/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ai.prinolix.gallery.data.models;

public class ModelPlaceholder {
}
