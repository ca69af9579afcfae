/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.talvirix.sse309.ishow.ui.activity;

class EmptyPlaceholder {

}
