/*
 * Base for support fragments. It builds the fragment's dependency component from the host
 * BaseActivity's component on first access and keeps it. It also offers a view accessor that fails
 * instead of returning null.
 */
package fr.melteza.citationsamour.ui.base

import android.support.v4.app.Fragment
import android.view.View
import fr.melteza.citationsamour.di.component.FragmentComponent
import fr.melteza.citationsamour.di.FragmentModule

abstract class BaseFragment : Fragment() {

    private var fragmentComponentOrNull: FragmentComponent? = null

    val fragmentComponent: FragmentComponent
        get() {
            if (fragmentComponentOrNull == null) {
                // This fails both for a host of another type and before attachment, when activity
                // is null.
                if (activity !is BaseActivity) {
                    throw IllegalStateException("The activity of this fragment is not an instance of BaseActivity")
                }
                fragmentComponentOrNull = (activity as BaseActivity).appComponent
                    .createFragmentComponent(FragmentModule(this))
            }
            return fragmentComponentOrNull!!
        }

    /**
     * Support Fragment 28 has no requireView: the fragment's view, or IllegalStateException when
     * there is none.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
