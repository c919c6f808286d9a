/*
 * Declares an empty package-private class with no members.
 */
package com.obderel.android.di;

class ComponentPlaceholder {

}
