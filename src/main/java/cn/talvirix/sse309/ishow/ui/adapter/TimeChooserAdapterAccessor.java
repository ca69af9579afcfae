/*
 * An empty package-private class with no fields, methods or constructors.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

class TimeChooserAdapterAccessor {
}
