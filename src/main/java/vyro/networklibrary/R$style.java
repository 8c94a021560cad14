/*
 * Empty holder for style resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$style {
}
