/*
 * Shows a list of popular quotes in a RecyclerView, each row with the quote text, an optional
 * author, a like button showing the like count and liked state, and a social bar for sharing.
 * Setting `quotes` replaces the list and redraws every row. Each holder installs its click
 * handlers once in `init` and reads the quote stored by its latest `bind`, so `bind` must run
 * before any click. Like and unlike choices go to the optional listener, while sharing goes
 * straight to the ShareManager with the row's quote id and text.
 */
package fr.melteza.citationsamour.popular

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.data.model.PopularQuote
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.ShareManager
import fr.melteza.citationsamour.util.ShareType

class PopularQuoteAdapter(
        private val activity: Activity,
        private val dataManager: QuoteRepository,
        val socialShare: ShareManager) :
        RecyclerView.Adapter<PopularQuoteAdapter.QuoteViewHolder>() {
    /**
     * Optional; with no listener set, a like click only flips the button's look and nothing else
     * reacts.
     */
    var listener: OnQuoteActionListener? = null

    interface OnQuoteActionListener {
        fun onLike(quote: PopularQuote)
        fun onUnlike(quote: PopularQuote)
    }

    var quotes: List<PopularQuote> = emptyList()
        set(data) {
            // The whole list is swapped and every row is rebound, with no per-item diffing, so
            // even a single like change redraws all rows.
            field = data
            notifyDataSetChanged()
        }

    override fun getItemCount() = quotes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.popular_quote_item, parent, false)

        return QuoteViewHolder(v)
    }

    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        holder.bind(quotes[position])
    }

    inner class QuoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set only by `bind`; the click handlers read it, so a click before the first bind would
         * throw UninitializedPropertyAccessException.
         */
        private lateinit var quote: PopularQuote

        init {
            // Installed once per holder and kept across rebinds, which is why it reads the `quote`
            // field at click time instead of capturing a quote.
            itemView.findViewById<Button>(ViewIds.like_button).setOnClickListener {
                val likeButton = itemView.findViewById<Button>(ViewIds.like_button)
                // Only the button's look changes here; the count text and the model's `liked` flag
                // stay as they were until new data arrives and the row is rebound.
                likeButton.isSelected = !likeButton.isSelected
                // The model still holds the state from before the click
                if (quote.liked) {
                    listener?.onUnlike(quote)
                } else {
                    listener?.onLike(quote)
                }
            }
            // Favorite and Instagram clicks do nothing in this list; the other targets share the
            // bound quote's id and text.
            itemView.findViewById<SocialBarView>(ViewIds.socialbar).setCallback(object : SocialBarView.SocialBarListener {
                override fun onOtherClick() {
                    socialShare.shareText(ShareType.OTHER, quote.id, quote.text)
                }

                override fun onFavoriteClick() {}
                override fun onFacebookClick() {
                    socialShare.shareText(ShareType.FACEBOOK, quote.id, quote.text)
                }

                override fun onTwitterClick() {
                    socialShare.shareText(ShareType.TWITTER, quote.id, quote.text)
                }

                override fun onWhatsappClick() {
                    socialShare.shareText(ShareType.WHATSAPP, quote.id, quote.text)
                }

                override fun onInstagramClick() {
                }
            })
        }

        fun bind(quote: PopularQuote) {
            this.quote = quote

            itemView.findViewById<TextView>(ViewIds.quote).text = quote.text
            // TextUtils.isEmpty is true for both null and "", so either hides the author line.
            if (TextUtils.isEmpty(quote.author)) {
                itemView.findViewById<TextView>(ViewIds.author).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.author).text = quote.author
                // Rows are recycled, so a row hidden for an authorless quote must be made visible
                // again here.
                itemView.findViewById<TextView>(ViewIds.author).visibility = View.VISIBLE
            }

            val likeButton = itemView.findViewById<Button>(ViewIds.like_button)
            // The count is shown as the button text, e.g. a like count of 42 shows "42".
            likeButton.text = quote.like.toString()
            likeButton.isSelected = quote.liked
        }
    }
}
