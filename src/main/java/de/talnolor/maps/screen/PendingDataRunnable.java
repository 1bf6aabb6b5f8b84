package de.talnolor.maps.screen;

class PendingDataRunnable {
}
