package mcdonalds.core.lib.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces made from the font files in the assets, each made once and kept by its name.
 */
public class TypefaceHelper {

    private static final Hashtable<String, Typeface> sTypefaces = new Hashtable<String, Typeface>();

    /**
     * @param fontName the asset path of the font, e.g. "Roboto-Light.ttf".
     */
    public static Typeface getTypeface(Context context, String fontName) {
        synchronized (sTypefaces) {
            Typeface typeface = sTypefaces.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                sTypefaces.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
