/*
 * Changes one child's dimension ratio by cloning the layout's constraints, editing that entry and
 * applying the set back.
 */
package fr.melteza.citationsamour.extensions

import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.view.View

fun ConstraintLayout.setAspectRatio(target: View, ratio: String) {
    ConstraintSet().run {
        clone(this@setAspectRatio)
        setDimensionRatio(target.id, ratio)
        applyTo(this@setAspectRatio)
    }
}
