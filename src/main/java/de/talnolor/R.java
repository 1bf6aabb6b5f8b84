package de.talnolor;

public final class R {

}
