/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bradeno.imageloader.cache;

class Placeholder {
}
