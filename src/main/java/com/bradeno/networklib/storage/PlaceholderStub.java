/*
 * Empty package-private class with no fields or methods.
 */
package com.bradeno.networklib.storage;

class PlaceholderStub {
}
