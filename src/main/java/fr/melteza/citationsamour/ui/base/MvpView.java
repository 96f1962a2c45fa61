/*
 * Marker interface with no methods; MvpPresenter bounds its view type by it.
 */
package fr.melteza.citationsamour.ui.base;

public interface MvpView {
}
