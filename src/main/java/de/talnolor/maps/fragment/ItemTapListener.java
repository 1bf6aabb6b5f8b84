package de.talnolor.maps.fragment;

interface ItemTapListener {
}
