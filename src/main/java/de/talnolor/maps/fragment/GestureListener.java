package de.talnolor.maps.fragment;

interface GestureListener {
}
