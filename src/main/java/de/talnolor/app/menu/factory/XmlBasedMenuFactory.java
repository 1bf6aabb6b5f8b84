package de.talnolor.app.menu.factory;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the XML resource "factory_navigation" and keeps the data of the 'menu_provider' element
 * whose "type" equals menuType. The three array ids are passed on as the provider's constructor
 * arguments.
 */
@SuppressWarnings({"WeakerAccess", "UnusedParameters", "CharUsedInArithmeticContext"})
public class XmlBasedMenuFactory extends MenuProviderFactory {

    public static final String TYPE_BOTTOM_NAVIGATION = "bottom";
    public static final String TYPE_DRAWER = "drawer";

    private final String menuType;
    private String providerClass;
    private int tagsArrayRes;
    private int titlesArrayRes;
    private int iconsArrayRes;

    private boolean parseState;
    private ParseContext state;

    public XmlBasedMenuFactory(Context context, String menuType) {
        super(context);
        this.menuType = menuType;
        // Parsing runs inside the constructor, so a subclass override of getArrayResId runs before
        // the subclass's own fields are initialized. Any configuration error is thrown from
        // construction.
        parse();
    }


    protected void parse() {
        int configResId = getConfigResId();
        // getIdentifier returns 0 when no resource has that name.
        if (configResId == 0) {
            throw new MissingConfigException();
        }

        state = new ParseContext();

        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            // Only START_TAG and END_TAG events change anything; text and other events are
            // skipped.
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        handleElement(parser);
                        break;
                    case XmlPullParser.END_TAG:
                        String name = parser.getName();
                        handleEndElement(name);
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            throw new MenuFactoryException(e);
        }
    }


    private void handleElement(XmlResourceParser parser) {
        String name = parser.getName();
        // Unknown element names are ignored and leave the state unchanged, both here and at their
        // end tag.
        switch (name) {
            case "config":
                handleConfig();
                break;
            case "menu_provider":
                handleMenuProvider(parser);
                break;
            case "tags":
                handleTags(parser);
                break;
            case "titles":
                handleTitles(parser);
                break;
            case "icons":
                handleIcons(parser);
                break;
        }
    }

    /**
     * Handle parsed 'config'-element.
     * - Valid 'config' element must start a parsing sequence, e.g. state must be NONE!
     * - Set state to new state CONFIG
     */
    private void handleConfig() {
        if (state.state != ParseState.NONE) {
            throw new MenuFactoryException("Configuration must start with 'config' element", null);
        }

        state.state = ParseState.CONFIG;
    }

    /**
     * Handle parsed 'menu_provider'-element.
     * - valid 'menu_provider' element must be inside valid 'config' element, e.g. state must be CONFIG!
     * - Set state to new state MENU_PROVIDER
     * - If this menu_provider element matches, e.g. "type" attribute equals 'menuType' of XmlBasedMenuFactory:
     * -- Set matched flag to 'true'
     * -- Read the class name of the NavigationMenuProvider implementation from the 'class' attribute!
     * -- Set parsed flag to 'true'
     * - else Set matched flag to 'false'
     *
     * @param parser current resource parser.
     */
    private void handleMenuProvider(XmlResourceParser parser) {
        if (state.state != ParseState.CONFIG) {
            throw new MenuFactoryException("'menu_provider' element only allowed in 'config' element",
                    null);
        }

        state.state = ParseState.MENU_PROVIDER;
        // A missing "type" attribute yields null, which never equals menuType. menuType itself
        // must be non-null.
        state.matched = menuType.equals(parser.getAttributeValue(null, "type"));

        // If several providers match, the last one's class wins. Array ids it does not redefine
        // keep the earlier values.
        if (state.matched) {
            providerClass = parser.getAttributeValue(null, "class");
            parseState = true;
        }
    }

    /**
     * Handle parsed 'tags'-element.
     * - Valid 'tags' element must be inside 'menu_provider' element, e.g. state must be MENU_PROVIDER!
     * - Parse the tags array resource id IF 'menu_provider' matches the 'menuType' of this
     * XmlBasedMenuFactory, e.g. this menu_provider element provides NavigationMenuProvider with
     * the same 'menuType' as this XmlBasedMenuFactory.
     *
     * @param parser current resource parser.
     */
    private void handleTags(XmlResourceParser parser) {
        if (state.state != ParseState.MENU_PROVIDER) {
            throw new MenuFactoryException("'tags' element only allowed in 'menu_provider' element",
                    null);
        }

        if (state.matched) {
            String src = parser.getAttributeValue(null, "src");
            tagsArrayRes = getArrayResId(src);
        }
    }

    @ArrayRes
    protected int getArrayResId(String src) {
        // src is looked up as a resource name of type "array" in the app package. An unknown name
        // gives 0, which validate rejects.
        return context.getResources().getIdentifier(src, "array",
                context.getPackageName());
    }

    /**
     * Handle parsed 'titles'-element.
     * - Valid 'titles' element must be inside 'menu_provider' element, e.g. state must be MENU_PROVIDER!
     * - Parse the titles array resource id IF 'menu_provider' matches the 'menuType' of this
     * XmlBasedMenuFactory, e.g. this menu_provider element provides NavigationMenuProvider with
     * the same 'menuType' as this XmlBasedMenuFactory.
     *
     * @param parser current resource parser.
     */
    private void handleTitles(XmlResourceParser parser) {
        if (state.state != ParseState.MENU_PROVIDER) {
            throw new MenuFactoryException("'titles' element only allowed in 'menu_provider' element",
                    null);
        }

        if (state.matched) {
            String src = parser.getAttributeValue(null, "src");

            titlesArrayRes = getArrayResId(src);
        }
    }

    /**
     * Handle parsed 'icons'-element.
     * - Valid 'icons' element must be inside 'menu_provider' element, e.g. state must be MENU_PROVIDER!
     * - Parse the icons array resource id IF 'menu_provider' matches the 'menuType' of this
     * XmlBasedMenuFactory, e.g. this menu_provider element provides NavigationMenuProvider with
     * the same 'menuType' as this XmlBasedMenuFactory.
     *
     * @param parser current resource parser.
     */
    private void handleIcons(XmlResourceParser parser) {
        if (state.state != ParseState.MENU_PROVIDER) {
            throw new MenuFactoryException("'icons' element only allowed in 'menu_provider' element",
                    null);
        }

        if (state.matched) {
            String src = parser.getAttributeValue(null, "src");
            iconsArrayRes = getArrayResId(src);
        }
    }

    /**
     * Handle end tag of parsed element.
     * - 'config' end tag sets the 'state' to NONE
     * - 'menu_provider' end tag sets the 'state' to CONFIG
     * - 'tags', 'titles' and 'icons' end tag sets the 'state' to MENU_PROVIDER
     *
     * @param name parsed element name of /&lt;name&gt; element.
     */
    @SuppressWarnings("ConstantConditions")
    private void handleEndElement(String name) {
        // End tags reset the state by element name alone, not by checking what was actually open.
        switch (name) {
            case "config":
                state.state = ParseState.NONE;
                // Validation runs at each closing 'config', over values collected from every
                // matching provider so far.
                validate();
                break;
            case "menu_provider":
                state.state = ParseState.CONFIG;
                break;
            case "tags":
            case "titles":
            case "icons":
                state.state = ParseState.MENU_PROVIDER;
                break;
        }
    }

    /**
     * Validate the parsed configuration:
     * - configuration for the 'menuType' of this XmlBased menu factory must exist!
     * - the class name of a NavigationMenuProvider for the 'menuType' must be defined!
     * - the 'tags', 'titles' and 'icons' array resource id must be defined and valid!
     */
    private void validate() {
        if (!parseState) {
            throw new MenuFactoryException("Configuration for type " + menuType + " is missing!",
                    null);
        }

        if (providerClass == null) {
            throw new MenuFactoryException("No class name defined for type " + menuType + "." +
                    " Missing class-attribute in 'menu_provider' element!", null);
        }

        if (tagsArrayRes == 0) {
            throw new MenuFactoryException("'tags' element missing or invalid!", null);
        }

        if (titlesArrayRes == 0) {
            throw new MenuFactoryException("'titles' element missing or invalid!", null);
        }

        if (iconsArrayRes == 0) {
            throw new MenuFactoryException("'icons' element missing or invalid!", null);
        }
    }

    /**
     * @return res id of navigation menu xml.
     */
    private int getConfigResId() {
        return context.getResources().getIdentifier("factory_navigation", "xml",
                context.getPackageName());
    }

    @NonNull
    @Override
    protected String getProviderClassName() {
        return providerClass;
    }

    @NonNull
    @Override
    protected Object[] getProviderArgs() {
        // The ints are boxed to Integer, so the provider needs a constructor declared with
        // (Integer, Integer, Integer), not (int, int, int).
        return new Object[]{tagsArrayRes, titlesArrayRes, iconsArrayRes};
    }
}
