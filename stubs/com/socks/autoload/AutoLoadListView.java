// Replacement of the auto-loading ListView, written from the app's callers: its footer asks for the next page when the user reaches the end.
package com.socks.autoload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private LoadingFooter footer;
    private OnLoadNextListener loadNextListener;
    private OnScrollListener scrollListener;

    public AutoLoadListView(Context context) {
        super(context);
        init();
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        footer = new LoadingFooter(getContext());
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        loadNextListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        footer.setState(state);
    }

    /** The app's listener gets every scroll event; the list keeps watching for its end. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (loadNextListener != null && hasRows && footer.getState() == LoadingFooter.State.Idle
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            footer.setState(LoadingFooter.State.Loading);
            loadNextListener.onLoadNext();
        }
    }

    /** Asked for the next page. */
    public interface OnLoadNextListener {
        void onLoadNext();
    }
}
