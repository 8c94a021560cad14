/*
 * Empty holder for interpolator resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$interpolator {
}
