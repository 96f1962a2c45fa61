/*
 * Adds vertical gaps to RecyclerView items: each item gets half the spacing above and below, so
 * two neighbours sit a full spacing apart.
 */
package fr.melteza.citationsamour.imagesfeed.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Integer division drops odd remainders, so a spacing of 5 gives 2 on each side and a gap
        // of 4. Left and right stay zero.
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
    }
}
