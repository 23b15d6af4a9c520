/*
 * Defines an empty class visible only within the storage package.
 */
package com.bradeno.tracker.storage;

class Placeholder {}
