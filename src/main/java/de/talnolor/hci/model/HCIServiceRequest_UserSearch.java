/*
 * Adds no fields to HCIServiceRequest, which declares none itself.
 */
package de.talnolor.hci.model;

public class HCIServiceRequest_UserSearch extends HCIServiceRequest {
}
