package de.talnolor.ar;

public class LineGroup {
}
