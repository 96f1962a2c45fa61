/*
 * Shows one random quote and puts the screen into either a content state or an error state. The
 * fragment implements RandomQuoteView, and RandomQuotePresenter drives it. In `onCreate` the
 * presenter is injected and attached. `onCreateView` wires the random button, the social bar and
 * the reload view to it, and `onViewCreated` loads the ad banner and starts the loader. The
 * presenter then calls back with showContent/showQuote/showFavorite or showError. The presenter
 * stays attached until `onDestroy`, while the banner is destroyed with the view in
 * `onDestroyView`.
 */
package fr.melteza.citationsamour.random

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.adincube.sdk.BannerView
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.ReloadableContentView

class RandomQuoteFragment : BaseFragment(), RandomQuoteView {

    /**
     * Both fields are read right after `fragmentComponent.injectRandomQuoteFragment(this)` runs,
     * so that call must assign them, or accessing them throws.
     */
    lateinit var presenter: RandomQuotePresenter
    lateinit var analytics : AnalyticsTracker

    override fun showQuote(quote: String, author: String?) {
        // requireView throws when the fragment has no view, so the presenter's display calls must
        // land between onCreateView and onDestroyView.
        requireView().findViewById<TextView>(ViewIds.quote_textview).text = quote
        if (TextUtils.isEmpty(author)) {
            requireView().findViewById<TextView>(ViewIds.author_textview).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.author_textview).text = author
            // Visibility is restored because an earlier quote without an author may have hidden
            // this line.
            requireView().findViewById<TextView>(ViewIds.author_textview).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.injectRandomQuoteFragment(this)
        // Injection has to come first, since `presenter` is lateinit.
        presenter.attachView(this)
    }

    override fun showFavorite(favorite: Boolean) {
        requireView().findViewById<SocialBarView>(ViewIds.socialbar).setFavorite(favorite)
    }

    /**
     * In the error state only the reload view stays usable, so the user can retry but cannot share
     * or ask for another quote; showContent reverses exactly these three changes.
     */
    override fun showError() {
        requireView().findViewById<ReloadableContentView>(ViewIds.reloadable_content_view).visibility = View.VISIBLE
        requireView().findViewById<SocialBarView>(ViewIds.socialbar).visibility = View.GONE
        requireView().findViewById<ImageButton>(ViewIds.random_button).visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_random, container, false)
        // Each press re-queries the provider, which yields a new random row.
        view.findViewById<ImageButton>(R.id.random_button).setOnClickListener{
            presenter.restartLoader()
        }
        // The presenter itself handles both the social bar buttons and the reload request.
        view.findViewById<SocialBarView>(R.id.socialbar).setCallback(presenter)
        view.findViewById<ReloadableContentView>(R.id.reloadable_content_view).setRootLayout(view.findViewById<CoordinatorLayout>(R.id.coordinator_layout))
        view.findViewById<ReloadableContentView>(R.id.reloadable_content_view).setCallback(presenter)
        return view
    }

    override fun onDestroy() {
        // Detaching is paired with the attach in onCreate, not with the view callbacks, so the
        // presenter outlives a recreated view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The banner goes with its view, which is already gone by onDestroy.
        view?.findViewById<BannerView>(ViewIds.banner_view)?.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar belongs to the host activity and may be absent, hence the null check before
        // setting the title.
        val toolbar : Toolbar? = requireActivity().findViewById<Toolbar>(ViewIds.toolbar)
        if(toolbar != null) {
            toolbar.title = getString(R.string.fragment_random)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the screen returns to the foreground, so each return is
        // tracked as a new view of this screen.
        analytics.trackScreen(requireActivity(), "Random")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner can only load once the view exists, which is why it is loaded here rather
        // than in onCreate.
        com.adincube.sdk.AdinCube.Banner.load(requireView().findViewById<BannerView>(ViewIds.banner_view))
        presenter.startLoader()
    }

    override fun showContent() {
        requireView().findViewById<ReloadableContentView>(ViewIds.reloadable_content_view).visibility = View.GONE
        requireView().findViewById<SocialBarView>(ViewIds.socialbar).visibility = View.VISIBLE
        requireView().findViewById<ImageButton>(ViewIds.random_button).visibility = View.VISIBLE
    }

    companion object {
        fun newInstance() = RandomQuoteFragment()
    }

}
