/*
 * Holds a single pi constant for shared use.
 */
package com.bradeno.map.logging;

public class MathConstants {
	public static final double PI = 3.14159265358979324;
}
