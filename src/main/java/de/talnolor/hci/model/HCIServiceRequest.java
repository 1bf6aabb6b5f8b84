package de.talnolor.hci.model;

/**
 * Base of the request payloads (HCIServiceRequest_X). A request frame carries one of them
 * under req; Gson writes the fields of the runtime subclass.
 */
public class HCIServiceRequest {
}
