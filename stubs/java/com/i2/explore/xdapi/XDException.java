package com.i2.explore.xdapi;

/**
 * Stand-in for the catalog API's exception.
 */
public class XDException extends Exception {
}
