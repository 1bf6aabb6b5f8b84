package de.talnolor.ticketing.dialog;

/**
 * Empty placeholder class.
 */
class Placeholder
{ }
