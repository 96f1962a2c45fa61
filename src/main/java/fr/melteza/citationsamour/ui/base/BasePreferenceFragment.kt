/*
 * Gives preference screens the same cached fragment component as the other base fragments: it is
 * created from the host BaseActivity's component the first time it is read, then reused.
 */
package fr.melteza.citationsamour.ui.base

import android.support.v7.preference.PreferenceFragmentCompat
import fr.melteza.citationsamour.di.component.FragmentComponent
import fr.melteza.citationsamour.di.FragmentModule

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    private var fragmentComponentOrNull: FragmentComponent? = null

    val fragmentComponent: FragmentComponent
        get() {
            if (fragmentComponentOrNull == null) {
                // A null activity, before attach, also throws here.
                if (activity !is BaseActivity) {
                    throw IllegalStateException("The activity of this fragment is not an instance of BaseActivity")
                }
                fragmentComponentOrNull = (activity as BaseActivity).appComponent
                    .createFragmentComponent(FragmentModule(this))
            }
            return fragmentComponentOrNull!!
        }
}
