package de.talnolor.maps.gesture;

public class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
}
