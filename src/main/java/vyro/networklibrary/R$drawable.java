/*
 * Empty holder for drawable resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$drawable {
}
