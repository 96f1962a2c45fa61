/*
 * Forwards full adapter data changes to EmptyRecyclerView.updateEmptyView. Only onChanged is
 * overridden, so item-range notifications leave the empty view unchanged.
 */
package fr.melteza.citationsamour.util;

import android.support.v7.widget.RecyclerView;

/**
 * Description: AdapterDataObserver used to update EmptyView
 */

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView view;

    EmptyViewObserver(EmptyRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        view.updateEmptyView();
    }
}
