package de.talnolor.maps.view;

public class BasicMapHeaderView {
}
