package mcdonalds.core.base.interfaces;

/**
 * Implemented by the activities that show the loading bar; fragments cast their activity to it.
 */
public interface ProgressLoader {

    void showLoader();

    /**
     * @param force true shows the bar without the usual delay.
     */
    void showLoader(boolean force);

    void hideLoader();
}
