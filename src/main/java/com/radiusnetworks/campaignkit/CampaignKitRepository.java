/*
 * Persists the CampaignKitManager singleton's campaign map, configuration and triggered-campaign
 * list as three separate Java-serialized files in the app's private storage, and reads them back.
 * saveAll and loadAll copy data from and into the manager, and do nothing when getInstance returns
 * null. The per-file load methods can also be called on their own. Failures are swallowed: a
 * missing file is ignored silently, other I/O or class errors print a stack trace, and a failed
 * load returns null, which loadAll passes straight into the manager's setters.
 */
package com.radiusnetworks.campaignkit;

import android.content.Context;
import android.util.Log;

import com.radiusnetworks.campaignkit.configuration.Configuration;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

class CampaignKitRepository {

    /**
     * Single shared instance, created lazily by getInstance and never reset by this class.
     */
    private static CampaignKitRepository _instance;

    private Context _context;
    private String CAMPAIGN_FILENAME = "campaign_data";
    private String CONFIG_FILENAME = "config_data";
    private String TRIGGERED_LIST_FILENAME = "triggered_list_data";


    private CampaignKitRepository(Context context) {
        Log.d("Repository", "initializing repository");
        _context = context;
    }

    /**
     * The context from the first call is kept for the life of the instance, and contexts passed on
     * later calls are ignored.
     */
    public static CampaignKitRepository getInstance(Context context) {
        if (_instance == null) {
            _instance = new CampaignKitRepository(context);
        }
        return _instance;
    }

    /**
     * Writes campaigns, then config, then the triggered list. Each save catches its own
     * exceptions, so a failure writing one file does not stop the others.
     */
    protected void saveAll(){
        CampaignKitManager ckManager = CampaignKitManager.getInstance();

        if(ckManager != null) {
            saveAllToFile(ckManager.getCampaignMap(), ckManager.getConfiguration(), ckManager.getTriggeredCampaigns());
        }
    }

    /**
     * Each loader returns null when its file is absent or unreadable. On a fresh install, or after
     * clearAllFiles, all three manager fields are therefore set to null rather than left
     * unchanged.
     */
    protected void loadAll(){
        CampaignKitManager ckManager = CampaignKitManager.getInstance();

        if(ckManager != null) {
            ckManager.setCampaignMap(loadCampaignsFromFile());
            ckManager.setConfiguration(loadConfigFromFile());
            ckManager.setTriggeredCampaigns(loadTriggeredCampaignsFromFile());
        }
    }

    private void saveAllToFile(HashMap<String,Campaign> campaigns, Configuration config, ArrayList<Campaign> triggeredCampaigns){
        saveCampaignsToFile(campaigns);
        saveConfigToFile(config);
        saveTriggeredCampaignsToFile(triggeredCampaigns);
    }

    /**
     * MODE_PRIVATE replaces any existing file, so each save overwrites the previous snapshot.
     * Try-with-resources closes the object stream first and the file stream after it.
     */
    private void saveCampaignsToFile(HashMap<String, Campaign> campaigns) {
        try (FileOutputStream fos = _context.openFileOutput(CAMPAIGN_FILENAME, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(campaigns);
            oos.flush();
        }
        catch(FileNotFoundException fe) {

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file does not exist yet, or when deserialization fails, for example
     * with an InvalidClassException after the stored classes change shape.
     */
    protected HashMap<String, Campaign> loadCampaignsFromFile() {
        HashMap<String,Campaign> campaignsMap = null;
        try (FileInputStream fis = _context.openFileInput(CAMPAIGN_FILENAME);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            campaignsMap = (HashMap<String,Campaign>) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch(FileNotFoundException fe) {

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return campaignsMap;
    }

    /**
     * Same overwrite-and-swallow pattern as saveCampaignsToFile. A null config is written as a
     * serialized null, which loads back as null.
     */
    private void saveConfigToFile(Configuration config) {
        try (FileOutputStream fos = _context.openFileOutput(CONFIG_FILENAME, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(config);
            oos.flush();
        }
        catch(FileNotFoundException fe) {

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected Configuration loadConfigFromFile() {
        Configuration configuration = null;
        try (FileInputStream fis = _context.openFileInput(CONFIG_FILENAME);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            configuration = (Configuration) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch(FileNotFoundException fe) {

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return configuration;
    }

    /**
     * The list is serialized as a whole, so the Campaign objects inside it are written again here
     * even when they also appear in the campaign map file.
     */
    private void saveTriggeredCampaignsToFile(ArrayList<Campaign> triggeredCampaigns) {
        try (FileOutputStream fos = _context.openFileOutput(TRIGGERED_LIST_FILENAME, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(triggeredCampaigns);
            oos.flush();
        }
        catch(FileNotFoundException fe) {

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected ArrayList<Campaign> loadTriggeredCampaignsFromFile() {
        ArrayList<Campaign> triggeredCampaignsList = null;
        try (FileInputStream fis = _context.openFileInput(TRIGGERED_LIST_FILENAME);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            triggeredCampaignsList = (ArrayList<Campaign>) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch(FileNotFoundException fe) {

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return triggeredCampaignsList;
    }

    /**
     * Removes only the configuration file and leaves campaigns and the triggered list for the next
     * loadAll.
     */
    protected void clearConfigurationFromFile(){
       try {
           _context.deleteFile(CONFIG_FILENAME);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

    /**
     * deleteFile reports a missing file through its boolean result, which is ignored here.
     * Clearing storage that is already empty therefore has no effect.
     */
    protected void clearAllFiles(){
        try {
            _context.deleteFile(CAMPAIGN_FILENAME);
            _context.deleteFile(TRIGGERED_LIST_FILENAME);
            _context.deleteFile(CONFIG_FILENAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
