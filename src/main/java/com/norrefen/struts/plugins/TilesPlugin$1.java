/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norrefen.struts.plugins;

class TilesPlugin$1 {
}
