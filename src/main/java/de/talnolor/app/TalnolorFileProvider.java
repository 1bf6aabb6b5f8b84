/*
 * Inherits all behaviour from the support library FileProvider unchanged.
 */
package de.talnolor.app;

public class TalnolorFileProvider extends android.support.v4.content.FileProvider {

}
