/*
 * Provides a base for fragment pager adapters whose page count comes from the row count of a
 * Cursor. Subclasses still need getItem, which FragmentStatePagerAdapter leaves abstract, and they
 * can read the current cursor and fragment class through the getters. swapCursor replaces the data
 * and asks the pager to refresh.
 */
package fr.melteza.citationsamour.util;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Use this fragment adapter when page information are contained in a Cursor
 *
 * @param <F> : Fragment used to display a page
 */
public abstract class CursorPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    private final Class<F> fragmentClass;
    private final String[] titles;
    private Cursor cursor;

    public CursorPagerAdapter(FragmentManager fragmentManager, Class<F> fragmentClass, String[] titles, Cursor cursor) {
        super(fragmentManager);
        this.fragmentClass = fragmentClass;
        this.titles = titles;
        this.cursor = cursor;
    }

    /**
     * Passing the current cursor again does nothing. Any other cursor, including null, replaces it
     * and triggers notifyDataSetChanged. The old cursor is neither closed nor returned, so the
     * caller still owns it.
     */
    public void swapCursor(Cursor newCursor) {
        if (cursor == newCursor)
            return;
        cursor = newCursor;
        notifyDataSetChanged();
    }

    public Class<F> getFragmentClass() {
        return fragmentClass;
    }

    @Override
    public int getCount() {
        // With no cursor there are zero pages, so a null cursor is a valid empty state.
        return cursor == null ? 0 : cursor.getCount();
    }

    public Cursor getCursor() {
        return cursor;
    }

}
