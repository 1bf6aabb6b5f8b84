package de.talnolor.maps.livemap;

class LiveMapEventHandler {
}
