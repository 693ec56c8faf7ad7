package mcdonalds.core.base.interfaces;

/**
 * Implemented by the activities that open navigation urls (mapped by ModuleManager) for their
 * fragments.
 */
public interface Navigator {

    /**
     * @return true if the url started a navigation.
     */
    boolean navigate(String url);

    boolean navigateHome();
}
