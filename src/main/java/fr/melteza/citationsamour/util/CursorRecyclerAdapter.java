/*
 * Backs a RecyclerView with a Cursor whose rows need an "_id" column; that column supplies the
 * item ids. Two observers sit on the current cursor. The DataSetObserver turns requery and
 * invalidation into adapter notifications, and the ContentObserver forwards content changes to the
 * onContentChanged hook. swapCursor moves both observers from the old cursor to the new one and
 * returns the old cursor still open, while changeCursor also closes it. Filtering goes through
 * CursorFilter, which calls back into runQueryOnBackgroundThread and the cursor methods of this
 * class.
 */
package fr.melteza.citationsamour.util;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements Filterable, CursorFilter.CursorFilterClient {
    /**
     * Becomes false when there is no cursor or after the cursor reports invalidation. getItemCount
     * and getItemId check it, so an invalidated cursor shows as zero items even though it is still
     * held.
     */
    private boolean hasValidCursor;
    private Cursor cursor;
    /**
     * Index of "_id" in the current cursor, or -1 when there is none; it is only read after
     * hasValidCursor has been checked.
     */
    private int idColumnIndex;
    private FilterQueryProvider filterQueryProvider;
    private CursorFilter cursorFilter;
    private CursorRecyclerAdapter<VH>.ContentChangeObserver contentObserver;
    private DataSetObserver dataSetObserver;

    /**
     * A null cursor is accepted and gives an empty adapter; the observers are still created so
     * later cursors can be watched.
     */
    public CursorRecyclerAdapter(Cursor cursor) {
        initialize(cursor);
    }

    /**
     * Empty by default. It runs on the thread of the Handler made when the observer was built,
     * which is the thread that built this adapter.
     */
    protected void onContentChanged() {
    }

    public abstract void bindQuote(VH holder, Cursor cursor);

    /**
     * The old count is read before any change so that switching to null removes exactly the rows
     * that were shown: with 5 old rows and a null new cursor, notifyItemRangeRemoved(0, 5) is
     * sent. Passing the current cursor returns null, so callers cannot tell that case apart from
     * having had no previous cursor.
     */
    public Cursor swapCursor(final Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        } else {
            Cursor oldCursor = cursor;
            int oldCount = getItemCount();
            if (oldCursor != null) {
                if (contentObserver != null) {
                    oldCursor.unregisterContentObserver(contentObserver);
                }

                if (dataSetObserver != null) {
                    oldCursor.unregisterDataSetObserver(dataSetObserver);
                }
            }

            cursor = newCursor;
            if (newCursor != null) {
                if (contentObserver != null) {
                    newCursor.registerContentObserver(contentObserver);
                }

                if (dataSetObserver != null) {
                    newCursor.registerDataSetObserver(dataSetObserver);
                }

                // Throws IllegalArgumentException if the new cursor has no "_id" column. By then
                // the field already points to that cursor and the observers are registered on it.
                idColumnIndex = newCursor.getColumnIndexOrThrow("_id");
                hasValidCursor = true;
                notifyDataSetChanged();
            } else {
                idColumnIndex = -1;
                hasValidCursor = false;
                notifyItemRangeRemoved(0, oldCount);
            }

            return oldCursor;
        }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // When the same cursor is passed, swapCursor returns null, so the cursor still in use is
        // never closed here.
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }

    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Null gives an empty string; otherwise the text is the cursor's own toString.
        return cursor == null ? "" : cursor.toString();
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused after that, so every caller shares one
        // filter instance.
        if (cursorFilter == null) {
            cursorFilter = new CursorFilter(this);
        }

        return cursorFilter;
    }

    @Override
    public int getItemCount() {
        if (hasValidCursor && cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        long id = 0L;

        // moveToPosition returns false when the position is out of range, giving an id of 0. A
        // successful call also leaves the cursor at that row.
        if (hasValidCursor && cursor != null && cursor.moveToPosition(position)) {
            id = cursor.getLong(idColumnIndex);
        }

        return id;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // Without a FilterQueryProvider, no query runs and the current cursor itself is returned.
        if (filterQueryProvider != null) {
            return filterQueryProvider.runQuery(constraint);
        } else {
            return cursor;
        }
    }

    /**
     * Shared setup for the constructor. It sets the same fields as swapCursor, but sends no
     * notification because no RecyclerView can be observing yet.
     */
    void initialize(final Cursor c) {
        boolean cursorPresent = c != null;

        cursor = c;
        hasValidCursor = cursorPresent;
        idColumnIndex = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;

        // Both observers are always created, even with no cursor, so that a later swapCursor has
        // something to register.
        contentObserver = new ContentChangeObserver();
        dataSetObserver = new DataChangeObserver();
        if (cursorPresent) {
            if (contentObserver != null) {
                c.registerContentObserver(contentObserver);
            }

            if (dataSetObserver != null) {
                c.registerDataSetObserver(dataSetObserver);
            }
        }
    }

    public boolean isDataValid() {
        return hasValidCursor;
    }

    private class DataChangeObserver extends DataSetObserver {
        DataChangeObserver() {
        }

        @Override
        public void onChanged() {
            // Called after a successful requery; the adapter becomes valid again and rebinds every
            // item.
            hasValidCursor = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // The count must be read before the flag is cleared, because getItemCount returns 0
            // once the adapter is invalid.
            int count = getItemCount();
            hasValidCursor = false;
            notifyItemRangeRemoved(0, count);
        }
    }

    private class ContentChangeObserver extends ContentObserver {
        public ContentChangeObserver() {
            // new Handler() binds to the Looper of the thread running this constructor, so that
            // thread must have one, and change callbacks are posted there.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning true means changes this app makes to the observed data also reach
            // onContentChanged.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }
}
