/*
 * Keeps a static registry holding one provider instance per provider type. A caller registers an
 * instance under its type, then uses get to fetch it cast to that type, or using to check that it
 * is present. Both get and using throw a RuntimeException when nothing is registered for the type.
 */
package mcdonalds.dataprovider.base;

import java.util.HashMap;
import java.util.Map;

import mcdonalds.dataprovider.base.dataprovider.DataProvider;

public class DataProviders
{
    private static final Map<Class<? extends DataProvider>, DataProvider> sProviders = new HashMap<>();

    /**
     * Registering the same class a second time throws, so each type keeps its first non-null
     * provider. A null provider is stored, but it does not block a later registration, because the
     * check treats a null value as absent.
     */
    public static void register(Class<? extends DataProvider> clazz, DataProvider provider)
    {
        if (sProviders.get(clazz) != null)
            throw new RuntimeException("Provider already exists: " + provider.getClass().getName());
        sProviders.put(clazz, provider);
    }

    /**
     * Runs the same lookup and cast checks as get and discards the result, so it only confirms
     * that the type is available.
     */
    public static <T extends DataProvider> void using(Class<T> clazz)
    {
        DataProvider provider = sProviders.get(clazz);
        if (provider == null)
            throw new RuntimeException("Provider doesn't exists: " + clazz.getName());

        T castedProvider = clazz.cast(provider);
        if (castedProvider == null)
            throw new RuntimeException("Can't cast Provider[" + provider.getClass().getName() + "] to provider[" + clazz.getName() + "]");
    }

    public static <T extends DataProvider> T get(Class<T> clazz)
    {
        DataProvider provider = sProviders.get(clazz);
        if (provider == null)
            throw new RuntimeException("Provider doesn't exists: " + clazz.getName());

        T castedProvider = clazz.cast(provider);
        if (castedProvider == null)
            throw new RuntimeException("Can't cast Provider[" + provider.getClass().getName() + "] to provider[" + clazz.getName() + "]");

        return castedProvider;
    }
}
