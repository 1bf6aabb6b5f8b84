package de.talnolor.maps.livemap2;

public interface DownloadListener {
}
