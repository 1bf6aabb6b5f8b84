package de.talnolor.maps.fragment;

interface OverlayTapListener {
}
