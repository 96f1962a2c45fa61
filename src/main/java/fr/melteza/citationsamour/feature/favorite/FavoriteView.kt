/*
 * Marks the favorites screen as an MvpView without adding methods.
 */
package fr.melteza.citationsamour.feature.favorite

import fr.melteza.citationsamour.ui.base.MvpView

interface FavoriteView : MvpView
