package mcdonalds.core.module;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

public class ModuleManager {
    private static ModuleManager sModuleManager = null;
    private Context mAppContext;
    private Map<String, Module> mModules = new Hashtable<String, Module>();

    public static ModuleManager getManager() {
        return sModuleManager;
    }

    public static void instantiateModuleManager(Context appContext) {
        // A new application object (a test host starts one per test in the same process) gets
        // its own manager, so its modules hold that application.
        if (sModuleManager == null || sModuleManager.mAppContext != appContext) {
            sModuleManager = new ModuleManager(appContext);
        }
    }

    private ModuleManager(Context appContext) {
        mAppContext = appContext;

        // Register this instance as the singleton if none exists yet
        if (sModuleManager == null) {
            sModuleManager = this;
        }
    }

    public void loadModules(Class<?> module) {
        ModuleParser moduleParser = new ModuleParser(mAppContext);
        moduleParser.loadModules(module, mModules);
    }

    public NavPoint mapUrl(String url) {
        NavPoint navPoint = null;

        for (Module module : mModules.values()) {
            navPoint = module.mapNavigationUrl(url);
            if (navPoint != null) {
                break;
            }
        }

        return navPoint;
    }


    public void mapModuleInvokeUrl(String url) {
        mapModuleInvokeUrl(url,null);
    }

    public void mapModuleInvokeUrl(String url, Context callerContext) {
        for (Module module : mModules.values()) {
           module.invokeByUrl(url, callerContext);
        }
    }

    public static class InstanceExistException extends RuntimeException {
        public InstanceExistException() {
            super();
        }

        public InstanceExistException(String detailMessage) {
            super(detailMessage);
        }

        public InstanceExistException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public InstanceExistException(Throwable throwable) {
            super(throwable);
        }
    }

}
