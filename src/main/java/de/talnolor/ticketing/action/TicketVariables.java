/*
 * Variable context for ticket dialogs that answers built-in names beginning with "_" and keeps
 * session objects in an ObjectStore. createRequest builds a DialogScreen for the configured screen
 * id over a new VariableContext. getLocal asks the parent class first and then the object store.
 * resolveVariable maps fixed names to fields, cached clock values, stored settings, configuration
 * keys and numbered runtime or persistent slots. Setters such as setFavCode, setRuntimeVar and
 * setPersistentVar supply values that later resolveVariable calls return.
 */
package de.talnolor.ticketing.action;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.net.UrlRequest;
import de.talnolor.ticketing.action.dialog.DialogScreen;
import de.talnolor.ticketing.action.dialog.TicketListScreen;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.userdata.UserDataHelper;

import java.util.Enumeration;
import java.util.Iterator;

public class TicketVariables extends VariableContext {

    /**
     * This array is static, so the ten slots are shared by every instance for the life of the
     * process; _runtime.var0 to _runtime.var9 map to indices 0 to 9.
     */
    private static String[] runtimeVars = new String[10];
    private AppHost app;
    private int configId;
    private ObjectStore varStore;
    private String iteration;
    private String serverFault;
    private String connectionUrl = null;
    private String startName = null;
    private String destName = null;
    private String favCode = null;
    private String favXml = null;
    private String ticketBkg = null;
    private String ticketXInfo = null;
    private String ticketPrice = null;
    private String menuId = null;
    private TalnolorDateTime cachedTime = null;

    public TicketVariables(AppHost app, int configId) {
        super(null);
        this.app = app;
        this.configId = configId;
        this.varStore = new ObjectStore(app);
        this.iteration = null;
    }

    public DialogScreen createRequest(TalnolorFragment parent) {
        return createRequest(parent, null);
    }

    public DialogScreen createRequest(TalnolorFragment parent, VariableContext parentVariables) {
        // The new context is built on the caller's variables when they are given, otherwise on
        // this object.
        VariableContext con = parentVariables != null ? new VariableContext(parentVariables) : new VariableContext(this);
        return new DialogScreen(app, parent, new TicketDialogLoader(app).getScreen(configId), con);
    }

    @Override
    public ObjectStore getSession() {
        return this.varStore;
    }

    @Override
    public void run(String iteration) {
        // Stored so that later lookups of "_iter" return it.
        this.iteration = iteration;
    }

    @Override
    public String getLocal(String name) {
        // Values known to the parent class win; only names it cannot resolve fall through to the
        // object store.
        String result = super.getLocal(name);

        if (result != null) return result;
        return varStore.getObject(name);
    }

    /**
     * Get the current time with defined maximum age.
     *
     * @param msec The maximum age of the TalnolorDateTime object
     * @return A cached TalnolorDateTime object or a new one.
     */
    private TalnolorDateTime getCachedTime(int msec) {
        TalnolorDateTime now = new TalnolorDateTime();

        // The cache is replaced when it is at least msec old or when the clock has moved backwards
        // (negative age). Example: a value cached at 10,000 ms and read at 25,000 ms has an age of
        // 15,000, so it is kept for a 30,000 limit but replaced for a 500 limit. One field serves
        // every limit, so a refresh for a short limit also renews the value that longer limits
        // return.
        if ((cachedTime == null) || ((now.getMillis() - cachedTime.getMillis()) >= msec) || ((now.getMillis() - cachedTime.getMillis()) < 0)) {

            cachedTime = now;
        }

        return cachedTime;
    }

    public String resolveVariable(String name) {
        // Names are compared exactly and in order; a name that matches none of the branches
        // returns null.
        if (name.equals("_iter")) return iteration;
        else if (name.equals("_server.fault")) return serverFault;
        else if (name.equals("_")) return buildXml();
        // current time, cached for up to 30 seconds
        else if (name.equals("_current.time")) return getCachedTime(30000).getTime();
            // current time in short time format.
        else if (name.equals("_current.time_s"))
            return getCachedTime(500).formatTimeWith(true);
        else if (name.equals("_current.date")) return getCachedTime(30000).getDateString();
        else if (name.equals("_con.xmlurl")) return connectionUrl;
        else if (name.equals("_con.start.name")) return startName;
        else if (name.equals("_con.dest.name")) return destName;
        else if (name.equals("_jad.userid")) return getUserId();
        else if (name.equals("_idMenu")) return menuId;
        else if (name.equals("_jad.b2b")) {
            // Returns "1" only when the version name equals one fixed string; a null or different
            // name gives "0".
            String p = ContextUtils.getVersionName(true);
            if (p != null && p.equals("Example Corporate"))
                return "1";
            return "0";
        } else if (name.equals("_fav.code")) return favCode;
        else if (name.equals("_fav.xml")) return favXml;
        else if (name.equals("_tkt.bkgstr")) return ticketBkg;
        else if (name.equals("_tkt.xinfo")) return ticketXInfo;
        else if (name.equals("_tkt.price")) return ticketPrice;
        else if (name.startsWith("_runtime.var") && name.length() == 13 && name.charAt(12) <= '9' && name.charAt(12) >= '0') {
            // The prefix _runtime.var is 12 characters long, so a name of length 13 ends in one
            // digit: "_runtime.var7" reads index 7. A longer name such as "_runtime.var12" fails
            // the length test and ends up returning null.
            String result = runtimeVars[name.charAt(12) - '0'];
            String msg = name + " has value \"" + result + "\"";
            return result;
        } else if (name.startsWith("_persistent.var") && name.length() == 16 && name.charAt(15) <= '9' && name.charAt(15) >= '0') {
            // Same scheme with the 15-character prefix: "_persistent.var3" reads key "3" from the
            // "ticketpersvars" store, which is the store setPersistentVar writes.
            String result = StorageManager.open("ticketpersvars").get("" + name.charAt(15));
            String msg = name + " has value \"" + result + "\"";
            return result;
        } else if (name.startsWith("_config.")) {
            // Strips the 8-character prefix, so "_config.FOO" looks up TICKET_CONFIG_FOO.
            return AppConfig2.getInstance3().getStringOrNull("TICKET_CONFIG_" + name.substring(8));
        } else if (name.equals("_lang")) {
            return app.getContext().getResources().getString(R.string.haf_config_language_key2);
        } else if (name.equals("_updateURL")) {
            return UrlRequest.replaceLanguagePlaceholders(app.getContext(), AppConfig2.getInstance3().getStringOrNull("UPDATE_URL"));
        } else if (name.equals("_device.ID")) {
            return UserDataHelper.getDeviceId(app.getContext(), true);
        }

        //fallback to null
        return null;
    }

    private final String buildXml() {
        StringBuffer result = new StringBuffer();
        result.append("<iddata");
        // A fixed placeholder date is used when saveLastCheckDate has never stored one.
        String lastserverCheckDate = StorageManager.open("basicstore").get("lastservercheckdate");
        result.append(" lastservercheckdate=\"");
        if (lastserverCheckDate != null)
            result.append(lastserverCheckDate);
        else
            result.append("0000-00-00T00:00:00");
        result.append("\"");
        result.append(">");
        result.append("<japp id=\"2\"/>");

        result.append("<dlg  id=\"" + new TicketDialogLoader(app).getVersionId() + "\"/>");
        result.append("<lang key=\"" + app.getContext().getResources().getString(R.string.haf_config_language_key2) + "\"/>");

        // Adds one ticket element per id from TicketListScreen, then one object element per key in
        // the session store.
        Iterator<String> it = TicketListScreen.listTicketIds(app).iterator();
        while (it.hasNext()) {
            String s = it.next();
            result.append("<ticket id=\"" + s + "\"/>");
        }

        Enumeration it2 = varStore.keys();
        while (it2.hasMoreElements()) {
            Object key = it2.nextElement();
            result.append("<object id=\"" + key + "\"/>");
        }

        result.append("<device name=\"");
        // When the system property is absent, the name attribute is left empty.
        String platform = System.getProperty("microedition.platform");
        if (platform != null) {
            result.append(platform);
        }

        result.append("\"/>");
        result.append("</iddata>");

        return result.toString();

    }

    /**
     * Stores the date of the last server check.
     *
     * @param app
     * @param checkDate
     */
    public static void saveLastCheckDate(AppHost app, String checkDate) {
        StorageManager.open("basicstore").putString("lastservercheckdate", checkDate);
    }

    public void setFavCode(String vFavCode) {
        this.favCode = vFavCode;
    }

    public void setFavXml(String vFavXml) {
        this.favXml = vFavXml;
    }

    public void setRuntimeVar(int index, String val) {
        // The range 0 to 9 matches the single digit that resolveVariable accepts after the prefix.
        if (index < 0 || index > 9)
            throw new IllegalArgumentException();

        String msg = "Setting _runtime.var" + index + " to value \"" + val + "\"";

        runtimeVars[index] = val;
    }

    public void setPersistentVar(int index, String val) {
        if (index < 0 || index > 9)
            throw new IllegalArgumentException();

        String msg = "Setting _persistent.var" + index + " to value \"" + val + "\"";

        // Unlike the runtime slots, these persist in the "ticketpersvars" store, keyed by the
        // index as a string.
        StorageManager.open("ticketpersvars").putString("" + index, val);
    }

    /**
     * @return the platform id.
     */
    public static String getPlatformId() {
        return "2";
    }


    public static String getUserId() {
        return "1";
    }
}
