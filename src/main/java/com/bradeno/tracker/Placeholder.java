/*
 * Declares an empty, package-private class with no fields, methods or behavior.
 */
package com.bradeno.tracker;

class Placeholder {}
