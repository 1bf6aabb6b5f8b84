package de.talnolor.hci.model;

/**
 * Base of the result payloads. HciResultFrameDeserializer picks the subclass named
 * HCIServiceResult_ plus the method name of each frame.
 */
public class HCIServiceResult {
}
