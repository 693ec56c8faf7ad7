/*
 * Volley error listener that logs every error it receives. When an error has a cause, it also
 * records the message in memory, keyed by the cause's class name, where it can be read back per
 * source or printed.
 */
package mcdonalds.dataprovider.base;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandardErrorListener implements Response.ErrorListener
{
    private Map<String, List> errorStack;

    public StandardErrorListener()
    {
        errorStack = new ConcurrentHashMap<>();
    }

    /**
     * The first error for a source creates that source's list, and later errors are appended in
     * arrival order.
     */
    protected void pushErrorToStack(String source, String error)
    {
        if(!errorStack.containsKey(source))
        {
            List errorList = new ArrayList<String>();
            errorList.add(error);
            errorStack.put(source, errorList);
        }
        else
        {
            errorStack.get(source).add(error);
        }
    }

    protected void pushErrorToStack(Class source, String error)
    {
        pushErrorToStack(source.getName(), error);
    }

    /**
     * Returns null for a source with no errors, otherwise the stored list itself.
     */
    public List getErrorStackEntry(String source)
    {
        return errorStack.get(source);
    }

    public void printError()
    {
        System.out.println(errorStack);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        // Errors without a cause are logged but not recorded. The key is the cause's class name,
        // while the message comes from the VolleyError itself.
        if (volleyError != null && volleyError.getCause() != null)
        {
            pushErrorToStack(volleyError.getCause().getClass(), volleyError.getMessage());
        }
        Log.e("VolleyError", "An exception has been thrown whilst attempting a Network interaction.", volleyError);
    }
}
