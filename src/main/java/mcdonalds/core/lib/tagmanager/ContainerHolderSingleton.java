package mcdonalds.core.lib.tagmanager;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the tag manager container holder that McdonaldsApplication loads at start, for
 * McdonaldsTagManager. It stays null until the container load has answered.
 */
public class ContainerHolderSingleton {

    private static ContainerHolder sContainerHolder;

    private ContainerHolderSingleton() {
    }

    public static ContainerHolder getContainerHolder() {
        return sContainerHolder;
    }

    public static void setContainerHolder(ContainerHolder containerHolder) {
        sContainerHolder = containerHolder;
    }
}
