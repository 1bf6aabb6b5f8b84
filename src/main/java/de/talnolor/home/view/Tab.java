/*
 * Five tab constants, TAB_0 to TAB_4, with ordinals 0 to 4.
 */
package de.talnolor.home.view;

public enum Tab {

    TAB_0,

    TAB_1,

    TAB_2,

    TAB_3,

    TAB_4

}
