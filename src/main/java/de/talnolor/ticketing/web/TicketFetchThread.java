/*
 * Downloads a ticket's page on a background thread. It stores the UTF-8 decoded body on the ticket
 * as HTML content and sets LOADED or FAILED along with the response code. It then writes the
 * ticket back to TicketStore and sends the local broadcast TICKET_FETCH_RESULT so listeners can
 * reread the store.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.utils.TextUtils2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TicketFetchThread extends Thread
{
    private Ticket ticket;
    private Context ctx;

    public TicketFetchThread(Ticket ticket, @NonNull Context ctx)
    {
        this.ticket = ticket;
        this.ctx = ctx;
    }

    @Override
    public void run()
    {
        if (ticket != null)
        {
            // With a null or empty URL the download is skipped, but the ticket is still written
            // back and the broadcast still sent, with its state unchanged.
            if (ticket.getUrl() != null && !ticket.getUrl().isEmpty())
            {
                // Seed value for the finally block; the try or catch below replaces it with LOADED
                // or FAILED.
                Ticket.State state = ticket.getState();

                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ticket.getUrl()).openConnection();

                    int responseCode = connection.getResponseCode();

                    // Only 200 counts as success. Any other code, for example 404, gives FAILED
                    // while still recording the code.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // fetch content
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int nbytes;
                        // Copies in 1024-byte chunks until read returns -1. For example, a
                        // 2500-byte body arrives as 1024, 1024 and 452 bytes.
                        while ((nbytes = in.read(buffer)) != -1)
                        {
                            out.write(buffer, 0, nbytes);
                        }

                        String html = TextUtils2.decodeUtf8(out.toByteArray());
                        ticket.setContent(html);
                        ticket.setType(Ticket.TicketType.HTML);
                        state = Ticket.State.LOADED;
                    }
                    else
                    {
                        state = Ticket.State.FAILED;
                    }

                    ticket.setResponseCode(responseCode);

                }
                catch (Exception e1)
                {
                    // An exception from opening, connecting or reading gives FAILED, and then no
                    // response code is recorded.
                    state = Ticket.State.FAILED;
                }
                finally
                {
                    ticket.setState(state);
                }
            }

            TicketStore.getInstance().updateTicket(ticket);

            // Notify listeners about the fetch result
            Intent intent = new Intent();
            intent.setAction("TICKET_FETCH_RESULT");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }
}
