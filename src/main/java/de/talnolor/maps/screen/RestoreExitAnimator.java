package de.talnolor.maps.screen;

class RestoreExitAnimator {
}
