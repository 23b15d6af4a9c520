package com.bradeno.track;

/**
 * 占位class
 */
class Placeholder2 {
}
