/*
 * Empty holder for attribute resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$attr {
}
