package mcdonalds.core.module;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ModuleParser {

    Context mAppContext;

    public ModuleParser(Context appContext) {
        mAppContext = appContext;
    }

    public void loadModules(Class<?> module, Map<String, Module> loadDest) {

        Log.d("ModuleManager", "Package: " + module.getPackage().getName());

        String packageName = mAppContext.getApplicationContext().getApplicationInfo().packageName;

        Field[] xmls = module.getFields();
        for (Field xml : xmls) {
            Log.d("ModuleManager", "Xml: " + xml.getName());
            if (xml.getName().startsWith("module_")) {

                int res = mAppContext.getResources().getIdentifier(xml.getName(), "xml", packageName);

                if (res != 0) {
                    loadModule(res, loadDest);
                }
            }
        }
    }

    private void loadModule(int resource, Map<String, Module> loadDest) {
        Log.d("ModuleManager", "Resource: " + resource);

        XmlResourceParser parser = mAppContext.getResources().getXml(resource);
        try {
            int type;

            while ((type = parser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
                // Empty loop
            }


            if (type != XmlPullParser.START_TAG) {
                return;
            }

            Log.d("ModuleManager", "Xml name: " + parser.getName());
            if (parser.getName().equals("Module")) {
                readModule(parser, loadDest);
            } else if (parser.getName().equals("Modules")) {
                Log.d("ModuleManager", "Start Tag: " + parser.getName());
                while ((type = parser.next()) != XmlPullParser.START_TAG
                        || type != XmlPullParser.END_TAG
                        || type != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG) {
                        Log.d("ModuleManager", "Start Tag: " + parser.getName());

                        if (parser.getName().equals("Module")) {
                            readModule(parser, loadDest);
                        }
                    } else if (type == XmlPullParser.END_TAG) {
                        Log.d("ModuleManager", "End Tag: " + parser.getName());

                        if (parser.getName().equals("Modules")) {
                            break;
                        }
                    }

                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
    }

    private void readModule(XmlResourceParser parser, Map<String, Module> loadDest) {

        String name = parser.getAttributeValue(null, "name");
        Log.d("ModuleManager", "Xml attr[" + "name" + "]: " + parser.getAttributeValue(null, "name"));
        String moduleClassPath = parser.getAttributeValue(null, "module");
        Log.d("ModuleManager", "Xml attr[" + "module" + "]: " + parser.getAttributeValue(null, "module"));
        if (moduleClassPath != null) {
            Module module = loadDest.get(name);

            if (module != null) {
                Log.d("ModuleManager", "Module: " + name + " already instantiated!");
            } else {
                module = instantiateModule(moduleClassPath);

                if (module == null) {
                    Log.d("ModuleManager", "Module: " + name + " failed to instantiat!");
                } else {
                    loadDest.put(name, module);
                }
            }
        }
    }


    private Module instantiateModule(String moduleClassPath) {
        try {
            Class<?> moduleClass = Class.forName(moduleClassPath);
            Constructor<?> con = moduleClass.getDeclaredConstructor(Context.class);
            return (Module) con.newInstance(mAppContext);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        return null;
    }
}
