/*
 * Empty journey collection inherited by several placeholders: size2 reports 0 and get2 returns
 * null for any index.
 */
package de.talnolor.data.empty;

import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;

public class NullItem implements JourneyCollection {
    @Override
    public int size2() {
        return 0;
    }

    @Override
    public Journey get2(int i) {
        return null;
    }
}
