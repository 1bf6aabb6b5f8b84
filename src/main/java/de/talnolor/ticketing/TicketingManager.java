package de.talnolor.ticketing;

import de.talnolor.app.AppConfig2;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.bytemark.BytemarkTicketProvider;
import de.talnolor.ticketing.web.WebTicketingProvider;

public class TicketingManager {
    /**
     * Factory method to create instances of differing ticket systems.
     * <p>
     * It will only return instances of the requested class if the current app's
     * ticketing system supports the given class. Otherwise null will be
     * returned.
     *
     * @param my   Class of the ticket system to create
     * @param args Arguments to pass to the constructor
     * @return Instance of the requested ticket system, if supported,
     * otherwise null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> my, Object... args) {
        // Stays null unless a matching mode creates something. A later check overwrites an earlier
        // one.
        Object result = null;

        if (isMode(TicketingMode.EOS)) {
            try {
                // Loaded by name. If loading or instantiation fails, the error is printed and
                // result stays null.
                result = Class.forName("de.talnolor.ticketing.tickeos.MobileShopConnector").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isMode(TicketingMode.LIB)) {
            try {
                // System 3 needs a TalnolorApp as its first argument. With no arguments, no web
                // provider is made.
                if ((args.length > 0) && AppConfig2.getInstance3().getInt("TICKETING_SYSTEM", 0) == 3) {
                    result = new WebTicketingProvider((TalnolorApp) args[0]);
                }
                // System 4 takes no arguments.
                if (AppConfig2.getInstance3().getInt("TICKETING_SYSTEM", 0) == 4) {
                    // Bytemark
                    result = new BytemarkTicketProvider();
                }

            } catch (Exception e) {
                // Unexpected. But ignore it.
            }
        }

        // A result of another type, or null, returns null instead of failing the cast.
        if (my.isInstance(result)) {
            return (T) result;
        } else {
            return null;
        }
    }

    public static boolean isMode(TicketingMode my) {
        return getMode().equals(my);
    }

    /**
     * Maps TICKETING_SYSTEM: 1, 3 and 4 give LIB, 2 gives EOS, and anything else, including the
     * default 0, gives NO.
     */
    public static TicketingMode getMode() {
        int type = AppConfig2.getInstance3().getInt("TICKETING_SYSTEM", 0);
        TicketingMode result = TicketingMode.NO;

        switch (type) {
            case 1:
                result = TicketingMode.LIB;
                break;
            case 2:
                result = TicketingMode.EOS;
                break;
            case 3:
                result = TicketingMode.LIB;
                break;
            case 4:
                result = TicketingMode.LIB;
                break;
        }

        return result;
    }

    public static String getVersion() {
        return "";
    }
}
