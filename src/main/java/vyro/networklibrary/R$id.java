/*
 * Empty holder for view ID resources; it declares no fields.
 */
package vyro.networklibrary;

public final class R$id {
}
