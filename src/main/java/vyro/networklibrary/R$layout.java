/*
 * Empty holder for layout resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$layout {
}
