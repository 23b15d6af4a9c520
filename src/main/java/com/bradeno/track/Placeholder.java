/*
 * Declares an empty package-level class with no fields or behaviour.
 */
package com.bradeno.track;

class Placeholder {
}
