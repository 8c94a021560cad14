/*
 * Empty holder for integer resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$integer {
}
