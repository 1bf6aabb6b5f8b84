package de.talnolor.hci.tariff;

import de.talnolor.hci.model.HCITariffRequest;

/**
 * Supplies the tariff part that the request builders attach to trip search, search-on-trip and
 * reconstruction requests. A builder given no provider sends no tariff request.
 */
public interface TariffProvider {

    HCITariffRequest createTariffRequest();
}
