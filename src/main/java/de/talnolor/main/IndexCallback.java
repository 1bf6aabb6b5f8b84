/*
 * Callback that receives a new index value.
 */
package de.talnolor.main;

public interface IndexCallback {
    void onIndexChanged(int index);
}
