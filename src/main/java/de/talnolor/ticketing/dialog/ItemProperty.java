package de.talnolor.ticketing.dialog;

/**
 * Keys for ScreenItem properties. Each item type reads only the keys it knows and ignores the
 * rest.
 */
public enum ItemProperty
{
    /**
     * Text label of the item
     */
    Label,

    /**
     * Field name used for determining the value to set
     */
    Variable,

    /**
     * Initialize with this value
     */
    Preset,

    /**
     * Type of the item
     */
    Type,

    /**
     * Maximum length of the input value
     */
    MaxLength,

    /**
     * VarStatNo of a location input item
     */
    VarStatNo,

    /**
     * Request data for the location search
     */
    ReqData,

    /**
     * Earliest allowed date or time
     */
    Earliest,

    /**
     * Latest allowed date or time
     */
    Latest,

    /**
     * Sub label text of the item
     */
    SubLabel,

    /**
     * Key of the next item
     */
    NextKey,

    /**
     * URL prefix identifying the return from an external page
     */
    EndUrl,

    /**
     * IconRight, IconLeft and Background are passed as drawables through setDrawableProperty,
     * TextColor and Gravity as ints through setIntProperty.
     */
    IconRight,

    IconLeft,

    Url,

    Background,

    TextColor,

    Gravity,
}
