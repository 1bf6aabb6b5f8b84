/*
 * Lists the client channels as enum constants, running from UNDEF to INCOMP.
 */
package de.talnolor.data;

public enum ClientChannel {
    UNDEF, IPHONE, ANDROID, WINDOWS, EMAIL, SMS, XML, JSON, VTT, FBBOT, INCOMP
}
