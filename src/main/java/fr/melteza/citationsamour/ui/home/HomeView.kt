package fr.melteza.citationsamour.ui.home

import fr.melteza.citationsamour.ui.base.MvpView

/**
 * Marker for the home screen: the list and its no-result view follow the adapter on their own.
 */
interface HomeView : MvpView
