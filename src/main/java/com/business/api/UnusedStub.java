/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.business.api;

class UnusedStub {
}
