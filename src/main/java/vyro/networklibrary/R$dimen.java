/*
 * Empty holder for dimension resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$dimen {
}
