/*
 * Empty holder for animation resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$anim {
}
