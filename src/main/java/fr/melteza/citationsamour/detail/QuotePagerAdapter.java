/*
 * Supplies the detail pager with one QuoteDetailFragment per cursor row, copying that row's id,
 * text and author into the fragment's argument Bundle. The cursor and fragment class are held by
 * the CursorPagerAdapter superclass.
 */
package fr.melteza.citationsamour.detail;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import fr.melteza.citationsamour.util.CursorPagerAdapter;

public class QuotePagerAdapter extends CursorPagerAdapter<QuoteDetailFragment> {

    /**
     * getItem reads id, text and author from the cursor, so the cursor passed in must contain
     * those columns.
     */
    private static final String[] projection = new String[]{
            "id",
            "text",
            "author",
            "favorite"
    };

    public QuotePagerAdapter(FragmentManager fm, Cursor cursor) {
        super(fm, QuoteDetailFragment.class, projection, cursor);
    }

    @Override
    public QuoteDetailFragment getItem(int pos) {
        // With no cursor there is no fragment; the pager gets null.
        if (getCursor() == null) {
            return null;
        }

        // The result of this move is ignored; the check at the second move decides which values
        // are used.
        getCursor().moveToPosition(pos);

        QuoteDetailFragment fragment;
        try {
            // newInstance needs a public no-argument constructor, and any reflection failure is
            // rethrown unchecked.
            fragment = getFragmentClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // These defaults remain when the row can't be reached; for example, a pos at or beyond the
        // cursor count makes moveToPosition return false, and the fragment shows id 0 with
        // "Error".
        long id = 0;
        String quote = "Error";
        String author = "";
        if (getCursor() != null && getCursor().moveToPosition(pos)) {
            id = getCursor().getLong(getCursor().getColumnIndex("id"));
            quote = getCursor().getString(getCursor().getColumnIndex("text"));
            author = getCursor().getString(getCursor().getColumnIndex("author"));
        }

        Bundle data = new Bundle();
        data.putLong("id", id);
        data.putString("text", quote);
        data.putString("author", author);

        // Arguments are set before the fragment is returned, so they are attached before the pager
        // adds it.
        fragment.setArguments(data);
        return fragment;
    }

}
