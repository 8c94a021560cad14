/*
 * Empty holder for string resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$string {
}
