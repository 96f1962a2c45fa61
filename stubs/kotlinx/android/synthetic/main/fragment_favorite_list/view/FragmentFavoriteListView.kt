// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_favorite_list
// (kotlinx.android.synthetic.main.fragment_favorite_list.view): each property looks its view up
// by id in the receiver, as the compiler plugin does.
package kotlinx.android.synthetic.main.fragment_favorite_list.view

import android.support.design.widget.CoordinatorLayout
import android.view.View
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.util.EmptyRecyclerView

val View.recycler_view: EmptyRecyclerView
    get() = findViewById<View>(R.id.recycler_view) as EmptyRecyclerView

val View.empty_view: View
    get() = findViewById<View>(R.id.empty_view) as View

val View.coordinator_layout: CoordinatorLayout
    get() = findViewById<View>(R.id.coordinator_layout) as CoordinatorLayout
