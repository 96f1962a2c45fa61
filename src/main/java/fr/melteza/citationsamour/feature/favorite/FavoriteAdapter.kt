/*
 * Shows favorite quotes from a database cursor as cards, each with a social bar that shares the
 * quote through ShareManager or toggles its favorite flag through the repository's favoriteHelper.
 * The adapter starts with no cursor, because null is passed to the base class, and rows appear
 * once a cursor is swapped in. Removing a favorite shows a snackbar whose action adds the quote
 * back, but only after setCoordinatorLayout has supplied a layout to anchor it.
 */
package fr.melteza.citationsamour.feature.favorite

import android.app.Activity
import android.database.Cursor
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.CursorRecyclerAdapter
import fr.melteza.citationsamour.util.ShareManager
import fr.melteza.citationsamour.util.ShareType

class FavoriteAdapter(private val activity: Activity,
                      internal
                      val dataManager: QuoteRepository,
                      internal
                      val socialShare: ShareManager) : CursorRecyclerAdapter<RecyclerView.ViewHolder>(null) {

    /**
     * Stays null until setCoordinatorLayout is called; while it is null, removals happen with no
     * undo snackbar.
     */
    private var coordinatorLayout: CoordinatorLayout? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both checks throw IllegalStateException, so binding needs a valid cursor that can reach
        // this row.
        check(isDataValid) { "this should only be called when the cursor is valid" }
        check(cursor.moveToPosition(position)) { "couldn't move cursor to position $position" }
        bindQuote(holder, cursor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_quote_item, parent, false)
        return QuoteViewHolder(view)
    }

    /**
     * Columns are looked up by name on every bind. The favorite flag counts only when the stored
     * int is exactly 1, so 0 or any other value reads as not favorite.
     */
    override fun bindQuote(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        val quoteHolder = holder as QuoteViewHolder
        val quoteId = cursor.getLong(cursor.getColumnIndex("id"))
        val quoteText = cursor.getString(cursor.getColumnIndex("text"))
        val quoteAuthor = cursor.getString(cursor.getColumnIndex("author"))
        val isFavorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1
        quoteHolder.quoteView.text = quoteText
        quoteHolder.socialBar.setFavorite(isFavorite)
        // A null or empty author hides the line. The else must set VISIBLE again because a
        // recycled holder may still be GONE from an earlier row.
        if (TextUtils.isEmpty(quoteAuthor)) {
            quoteHolder.authorView.visibility = View.GONE
        } else {
            quoteHolder.authorView.text = quoteAuthor
            quoteHolder.authorView.visibility = View.VISIBLE
        }
        // Each bind attaches a new listener that captures this row's id, text and flag, replacing
        // the one a recycled holder carried.
        quoteHolder.socialBar.setCallback(object : SocialBarView.SocialBarListener {

            override fun onFacebookClick() {
                socialShare.shareText(ShareType.FACEBOOK, quoteId, quoteText)
            }

            override fun onTwitterClick() {
                socialShare.shareText(ShareType.TWITTER, quoteId, quoteText)
            }

            override fun onWhatsappClick() {
                socialShare.shareText(ShareType.WHATSAPP, quoteId, quoteText)
            }

            override fun onInstagramClick() {
            }

            override fun onFavoriteClick() {
                // isFavorite is the value read at bind time and is not re-read on click.
                if (isFavorite) {
                    dataManager.favoriteHelper.unsetFavorite(quoteId)
                    showRemoveFavoriteSnackbar(quoteId)
                } else {
                    dataManager.favoriteHelper.setFavorite(quoteId)
                }
            }

            override fun onOtherClick() {
                socialShare.shareText(ShareType.OTHER, quoteId, quoteText)
            }
        })
    }

    /**
     * The undo action gets the adapter and id so it can set the same quote as favorite again.
     */
    private fun showRemoveFavoriteSnackbar(quoteId: Long) {
        if (coordinatorLayout != null) {
            val snackbar = Snackbar.make(coordinatorLayout!!, activity.getString(R.string.snackbar_remove_favorite), Snackbar.LENGTH_LONG)
            snackbar.setAction(activity.getString(R.string.snackbar_remove_favorite_action), RemoveClickListener(this, quoteId))
            snackbar.show()
        }
    }

    fun setCoordinatorLayout(cLayout: CoordinatorLayout) {
        coordinatorLayout = cLayout
    }

    /**
     * Finds the three child views once per inflated layout, so later binds reuse them.
     */
    class QuoteViewHolder constructor(layout: View) : RecyclerView.ViewHolder(layout) {

        val quoteView = layout.findViewById<TextView>(R.id.quote)
        val authorView = layout.findViewById<TextView>(R.id.author)
        val socialBar = layout.findViewById<SocialBarView>(R.id.socialbar)
    }
}
