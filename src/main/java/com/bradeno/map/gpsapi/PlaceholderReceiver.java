/*
 * Empty package-private class with no members and no behaviour.
 */
package com.bradeno.map.gpsapi;

class PlaceholderReceiver {
}
