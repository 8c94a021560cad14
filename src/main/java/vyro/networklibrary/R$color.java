/*
 * Empty holder for color resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$color {
}
