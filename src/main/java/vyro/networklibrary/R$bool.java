/*
 * Empty holder for boolean resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$bool {
}
