package com.bradeno.addresslib;

/**
 * Empty and package-private, so only com.bradeno.addresslib code can reference it.
 */
class AddressLibConfig {

}
