package fr.melteza.citationsamour.ui.base;

/**
 * V restricts presenters to MvpView types.
 */
public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
