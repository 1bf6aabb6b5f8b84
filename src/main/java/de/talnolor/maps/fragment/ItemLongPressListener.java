package de.talnolor.maps.fragment;

interface ItemLongPressListener {
}
