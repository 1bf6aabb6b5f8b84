package de.talnolor.maps.pojo;

public class SettingsLayer {
}
