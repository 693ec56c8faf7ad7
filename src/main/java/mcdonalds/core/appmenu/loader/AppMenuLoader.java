/*
 * Loads the app menu for a support Loader, and every start forces a new load. A configuration
 * feature can skip the network; otherwise the loader asks the configuration data provider for the
 * remote feed, passing the id of the logged-in user, if there is one. The local-only path, a
 * thrown ServiceException and onFail all end in onSuccess(null). onSuccess parses a raw JSON
 * resource named in configuration into a flat list in which each section is followed by its items,
 * appends any remote items, and delivers the list. Stopping cancels the provider requests that
 * were made with this loader.
 */
package mcdonalds.core.appmenu.loader;

import android.content.Context;
import android.support.v4.content.Loader;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.appmenu.feed.AppMenuJsonFeed;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.appmenu.AppMenuItemNormal;
import mcdonalds.model.appmenu.AppMenuItemSection;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class AppMenuLoader extends Loader<List<AppMenuItem>> implements DataProviderListener<List<AppMenuItem>>
{
  /**
   * Field initializers run after super(context), so getContext() can be used here; the cast
   * requires the application object to be the data provider.
   */
  ConfigurationDataProvider mDataProvider = ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfigurationDataProvider();

  public AppMenuLoader(Context context)
  {
    super(context);
  }

  /**
   * Called when this loader is started.
   */
  @Override
  protected void onStartLoading()
  {
    // Every start, including a restart after stop, runs a fresh load; no earlier result is
    // delivered first.
    forceLoad();
  }

  /**
   * Loads the menu either from the local file only or from the remote feed.
   */
  @Override
  protected void onForceLoad()
  {
    // When this feature is set, no request is made and only the menu from the local file is
    // delivered.
    boolean useLocalOnly = ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFAppMenuLoadLocalFileOnly);

    if (useLocalOnly)
    {
      onSuccess(null);
    }
    else
    {
      // Stays null when nobody is logged in, and the provider then receives null as the user id.
      String userId = null;
      if (AccountHelper.isLoggedIn())
      {
        userId = AccountHelper.getUserID();
      }

      try
      {
        // This loader is passed both as the result listener and as the second argument;
        // onStopLoading cancels requests with this same object.
        mDataProvider.getAppMenuFeed(userId, this, this);
      }
      catch (ServiceException e)
      {
        e.printStackTrace();
        // Even if the request cannot be started, the local menu is still delivered.
        onSuccess(null);
      }
    }
  }

  /**
   * Cancels the requests started in {@link #onForceLoad()}.
   */
  @Override
  protected void onStopLoading()
  {
    mDataProvider.cancelRequests(this);
  }

  /**
   * The argument holds remote menu items, or null on the local-only, exception and failure paths.
   * The list is delivered even when it is empty.
   */
  @Override
  public void onSuccess(List<AppMenuItem> mcdonaldsErrorModes)
  {
    Log.d("AppMenuLoader", "onForceLoad():onSuccess()");

    // A new list comes back on every call, so addAll never changes a result delivered earlier;
    // local items come first, e.g. local [Section A, item a1] plus remote [X] gives [A, a1, X].
    List<AppMenuItem> list = getLocalFileAppMenu();
    if (mcdonaldsErrorModes != null && mcdonaldsErrorModes.size() > 0)
    {
      list.addAll(mcdonaldsErrorModes);
    }

    deliverResult(list);
  }

  @Override
  public void onFail(DataProviderError dataProviderError)
  {
    // Without the remote feed the menu of the local file is still shown.
    onSuccess(null);
  }


  //---- Local file parsing ----

  private List<AppMenuItem> getLocalFileAppMenu()
  {
    // Any failure here, such as a missing key, a non-numeric value or a missing resource, leaves
    // this empty list as the result.
    List<AppMenuItem> parsedResult = new ArrayList<>();
    try
    {
      McdonaldsConfiguration.Url url = ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfiguration().getUrl("APP_MENU_LOCAL_FILE");
      // The configured value must be the decimal text of a raw resource id; any other text throws
      // NumberFormatException, which is caught below.
      int resId = Integer.parseInt(url.toString());
      parsedResult = parseLocalFile(resId);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return parsedResult;
  }

  /**
   * Reads the whole raw resource as UTF-8 JSON, maps it to the feed, and flattens it. Each section
   * is added, followed by its normal items, e.g. sections [A(a1, a2), B(no items)] give [A, a1,
   * a2, B]. A parse error leaves result null, and a null result or null sections give an empty
   * list.
   */
  private List<AppMenuItem> parseLocalFile(int jsonResId)
  {
    InputStream is = getContext().getResources().openRawResource(jsonResId);

    ObjectMapper objectMapper = new ObjectMapper();
    // Lets the file use keys without quotes, such as {sections: [...]}.
    objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

    AppMenuJsonFeed result = null;
    try
    {
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      String json = new String(buffer, "UTF-8");

      result = objectMapper.readValue(json, AppMenuJsonFeed.class);
    }
    catch (JsonParseException e)
    {
      e.printStackTrace();
    }
    catch (JsonMappingException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
    List<AppMenuItem> parsedResult = new ArrayList<AppMenuItem>();

    if (result != null && result.getAppMenuSections() != null)
    {
      for (AppMenuItemSection section : result.getAppMenuSections())
      {
        parsedResult.add(section);
        if (section.getAppMenuItems() != null)
        {
          for (AppMenuItemNormal appMenuItem : section.getAppMenuItems())
          {
            parsedResult.add(appMenuItem);
          }
        }
      }
    }
    return parsedResult;
  }
}
