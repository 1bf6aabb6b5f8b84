/*
 * Provider of StationBoardRequest objects, typed through the generic RequestProvider interface.
 */
package de.talnolor.data.request.hybrid;

import de.talnolor.data.request.RequestProvider;

public interface BoardRequestListener extends RequestProvider<StationBoardRequest> {
}
