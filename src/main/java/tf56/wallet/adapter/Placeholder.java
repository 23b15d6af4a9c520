/*
 * Declares an empty package-private class with no fields or methods.
 */
package tf56.wallet.adapter;

class Placeholder {
}
