/*
 * Empty holder for styleable resource IDs; it declares no fields.
 */
package vyro.networklibrary;

public final class R$styleable {
}
