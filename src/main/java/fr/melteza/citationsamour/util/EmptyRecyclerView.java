/*
 * Provides a RecyclerView that shows an optional empty view while there is no adapter or the
 * adapter has zero items, and hides it otherwise. An EmptyViewObserver, registered on whichever
 * adapter is current, calls updateEmptyView when the adapter reports a full data change.
 * setAdapter and setEmptyView also refresh the empty view directly, so either one can be called
 * first.
 */
package fr.melteza.citationsamour.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: Implementation of RecyclerView that supports an EmptyView
 */

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    private AdapterDataObserver observer = new EmptyViewObserver(this);

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved off the previous adapter so later changes to that adapter no
        // longer change this view's empty state.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // A refresh is forced right away, even when the new adapter is null, so the empty view
        // matches the new state without waiting for a data change.
        observer.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        updateEmptyView();
    }

    /**
     * Without an empty view this does nothing. With no adapter the empty view is shown; with an
     * adapter it is shown only when getItemCount is 0.
     */
    final void updateEmptyView() {
        if (emptyView != null) {
            if (getAdapter() != null) {
                emptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
