package de.talnolor.maps.screen;

class RestoreEnterAnimator {
}
