/*
 * Runs on a background thread started by LineInfoScreen and fetches details for one line. It
 * builds a request from the line's destination name and title, executes it and parses the
 * response. If the result has a summary, it posts a new adapter to the message list. Loading state
 * is toggled around the network call only when the service, parser and request all exist.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.Summarizable;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.converter.LineDetailsParser;
import de.talnolor.hci.service.HciLineInfoService;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.listener.ItemClickListener;

class LineInfoLoader implements Runnable {
    final LineInfoScreen lineInfoScreen;

    LineInfoLoader(LineInfoScreen screen) {
        lineInfoScreen = screen;
    }

    public void run() {
        HciLineInfoService locationService = HciServiceFactory.createLocationService(lineInfoScreen.getContext());

        // When the service, parser or request is missing, the method returns without touching
        // loading state.
        if (locationService != null) {
            LineDetailsParser parser = locationService.getParser();
            HCIRequest hciRequest = locationService.createRequest(lineInfoScreen.line.getDestinationName(),
                    lineInfoScreen.line.getTitle(), true);

            if (parser != null && hciRequest != null) {
                lineInfoScreen.setLoading(true);

                try {
                    HciClient client = new HciClient(lineInfoScreen.getContext());
                    // Declared final so the posted runnable below can capture it.
                    final Summarizable parsedRes = parser.getLineDetails(
                            client.execute(HttpClientFactory.create(lineInfoScreen.getContext()), hciRequest, null));

                    if (parsedRes != null && parsedRes.getSummary() != null) {
                        // The post moves the adapter swap off this background thread onto the UI
                        // thread.
                        lineInfoScreen.messageList.post(new Runnable() {
                            @Override
                            public void run() {
                                lineInfoScreen.messageList.setAdapter(new DetailListAdapter<>(
                                        lineInfoScreen.getContext(),
                                        MessageMapping.getInstance(lineInfoScreen.getContext()).getContainer("LineInfo"),
                                        parsedRes.getSummary()
                                ));
                                lineInfoScreen.messageList.setOnItemClickListener(new ItemClickListener(lineInfoScreen.getContext()));
                            }
                        });
                    }
                } catch (TalnolorNetworkException ignore) {
                }

                lineInfoScreen.setLoading(false);
            }
        }
    }
}
