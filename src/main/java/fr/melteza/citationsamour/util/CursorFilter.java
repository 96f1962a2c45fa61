package fr.melteza.citationsamour.util;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Filters a CursorFilterClient: the query runs on the filter's background thread, and the client
 * gets the new cursor on the UI thread.
 */
public class CursorFilter extends Filter {

    public interface CursorFilterClient {
        CharSequence convertToString(Cursor cursor);

        Cursor runQueryOnBackgroundThread(CharSequence constraint);

        Cursor getCursor();

        void changeCursor(Cursor cursor);
    }

    private final CursorFilterClient client;

    public CursorFilter(CursorFilterClient client) {
        this.client = client;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return client.convertToString((Cursor) resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = client.runQueryOnBackgroundThread(constraint);

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The client's current cursor is kept when the query handed it back unchanged.
        if (results.values != null && results.values != client.getCursor()) {
            client.changeCursor((Cursor) results.values);
        }
    }
}
