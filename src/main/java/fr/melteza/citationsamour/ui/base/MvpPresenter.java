package fr.melteza.citationsamour.ui.base;

/**
 * Declares no methods; V restricts presenters to MvpView types.
 */
public interface MvpPresenter<V extends MvpView> {
}
