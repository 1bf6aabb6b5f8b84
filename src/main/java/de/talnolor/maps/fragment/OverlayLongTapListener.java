package de.talnolor.maps.fragment;

interface OverlayLongTapListener {
}
