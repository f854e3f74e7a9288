/*
 * Fetches the promotion list over HTTP with Volley, parses the JSON reply into a Promotion and
 * publishes it through LiveData. It also holds the app chosen for the details sheet. A network
 * error and a reply that fails to parse both publish null, so observers must handle null.
 */
package apps;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.application.StarterApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.OtherApp;
import model.Promotion;

/**
 * Loads the promoted apps from the promotion server and keeps the app picked for the details
 * sheet. A failed request or a bad reply gives a null promotion.
 */
public class AppsViewModel extends AndroidViewModel {
    private final MutableLiveData<Promotion> promotion = new MutableLiveData<>();
    private final MutableLiveData<OtherApp> selectedApp = new MutableLiveData<>();

    public AppsViewModel(Application application) {
        super(application);
    }

    public void loadApps() {
        String url = getApplication().getString(R.string.apps_url);
        // Sends a GET with no request body through the application's shared queue. Both callbacks
        // use setValue, which must run on the main thread, where Volley delivers results by
        // default.
        StarterApplication.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                reply -> promotion.setValue(parse(reply)),
                error -> promotion.setValue(null)));
    }

    /**
     * Needs an "apps" array whose items each have a name and a package. If any of these is
     * missing, JSONException is thrown and the whole reply gives null. description, message and
     * package are optional and read as an empty string when absent. For example,
     * {"apps":[{"name":"A","package":"p"}]} gives one app with an empty description inside a
     * Promotion with an empty message and package.
     */
    static Promotion parse(JSONObject reply) {
        try {
            List<OtherApp> apps = new ArrayList<>();
            JSONArray items = reply.getJSONArray("apps");
            // Keeps the apps in the order the reply lists them, and an empty array gives a
            // Promotion with no apps.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                apps.add(new OtherApp(item.getString("name"), item.getString("package"), item.optString("description")));
            }
            return new Promotion(apps, reply.optString("message"), reply.optString("package"));
        } catch (JSONException e) {
            return null;
        }
    }

    public LiveData<Promotion> getPromotion() {
        return promotion;
    }

    /**
     * Holds whatever selectApp last set, and null before the first call.
     */
    public LiveData<OtherApp> getSelectedApp() {
        return selectedApp;
    }

    /** Hands over the app whose details sheet opens next. */
    public void selectApp(OtherApp app) {
        // Uses setValue, so it must be called on the main thread.
        selectedApp.setValue(app);
    }
}
