/*
 * AsyncTask that asks the version endpoint whether an update exists and, if one does, shows the
 * update dialog. doInBackground builds the query, fetches JSON through JsonParser and copies the
 * first response entry into the task's fields. onPostExecute then posts ShowUpdateRunnable, which
 * reads those fields. A missing key or a success value other than 1 leaves updateFound false, so
 * no dialog is shown.
 */
package app.update;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckTask extends AsyncTask {

    public final Activity activity;
    public Boolean updateFound = Boolean.valueOf(false);
    public String latestVersion = "0";
    public String information = "";
    public String downloadUrl = "";
    public String altDownloadUrl = "";
    public String appVersion;
    public String checkVersionUrl = "https://updates.example/PelakYab/checkVersion.php";
    public JsonParser jsonParser = new JsonParser();
    public JSONArray responseArray = null;
    public boolean dialogShown = false;

    public VersionCheckTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        this.appVersion = "2.3.0";
        // Dots are removed, so 2.3.0 is sent as 230.
        this.appVersion = this.appVersion.replace(".", "");
        // random suffix keeps the request from being served from a cache
        this.checkVersionUrl += "?appId=YOUR_APP_ID&ver=" + this.appVersion + "&unused=" + AppUtils.generateRandomString();
        // The empty map means JsonParser adds no query of its own; the URL already holds every
        // parameter.
        JSONObject json = this.jsonParser.makeHttpRequest(this.checkVersionUrl, "GET", new HashMap());
        if (json != null) {
            try {
                // Expects {success:1, response:[{version, information, urldownlod, uridownlod}]}
                // and reads only index 0. An empty array or a missing key throws JSONException
                // before updateFound is set, so it stays false.
                if (json.getInt("success") == 1) {
                    this.responseArray = json.getJSONArray("response");
                    JSONObject c = this.responseArray.getJSONObject(0);
                    this.latestVersion = c.getString("version");
                    this.information = c.getString("information");
                    this.downloadUrl = c.getString("urldownlod");
                    this.altDownloadUrl = c.getString("uridownlod");
                    this.updateFound = Boolean.valueOf(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        // onPostExecute already runs on the main thread, so runOnUiThread runs the runnable at
        // once.
        if (this.updateFound.booleanValue()) {
            this.activity.runOnUiThread(new ShowUpdateRunnable(this));
        }
    }

}
