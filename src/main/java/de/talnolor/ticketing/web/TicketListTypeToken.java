package de.talnolor.ticketing.web;

import de.talnolor.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the stored ticket list.
 */
class TicketListTypeToken extends TypeToken<List<Ticket>> {
}
