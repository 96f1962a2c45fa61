/*
 * Lazily builds a fragment-scoped dependency component for dialog fragments from the host
 * BaseActivity's component, then caches it for the fragment's lifetime.
 */
package fr.melteza.citationsamour.ui.base

import android.support.v4.app.DialogFragment
import fr.melteza.citationsamour.di.component.FragmentComponent
import fr.melteza.citationsamour.di.FragmentModule

abstract class BaseDialogFragment : DialogFragment() {

    private var fragmentComponentOrNull: FragmentComponent? = null

    val fragmentComponent: FragmentComponent
        get() {
            if (fragmentComponentOrNull == null) {
                // This also throws before the fragment is attached, because a null activity fails
                // the is-check.
                if (activity !is BaseActivity) {
                    throw IllegalStateException("The activity of this fragment is not an instance of BaseActivity")
                }
                fragmentComponentOrNull = (activity as BaseActivity).appComponent
                    .createFragmentComponent(FragmentModule(this))
            }
            return fragmentComponentOrNull!!
        }
}
