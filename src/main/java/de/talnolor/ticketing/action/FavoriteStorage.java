package de.talnolor.ticketing.action;

import de.talnolor.android.cache.RecordStore;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stores the ticket "favorites", ordered by usage, and parses a favorite from
 * the server's XML reply
 */
public final class FavoriteStorage implements
        MainHost {
    /** Value of each field that we'll retrieve from processing */
    private String[] pendingFields = null;
    /**
     * Set by finish when a required field is missing. parseFavorite checks it after parsing and
     * resets it in finally.
     */
    private boolean incomplete = false;
    private AppHost app;

    /**
     * @param app The app host used to access the favorites storage
     */
    public FavoriteStorage(AppHost app) {
        this.app = app;
    }//end FavoriteStorage

    /**
     * Returns a new instance on each call. Parse state belongs to the instance, while the list
     * lives in the record store, so all instances see the same favorites.
     */
    public static FavoriteStorage forContext(AppHost app) {
        return new FavoriteStorage(app);
    }

    /**
     * Parse and store a favorite ticket from the server's reply
     *
     * @param orderXml A string containing the server's response to the favorite request
     */
    public final void parseFavorite(String orderXml) {
        // Check for a value with text inside it
        if (orderXml != null
                && orderXml.length() >= ("favdata".length() * 2) + 5) {
            // The length check above needs at least 19 characters (2 × 7 for "favdata" + 5),
            // exactly the length of an empty <favdata></favdata> pair. Null or shorter input is
            // ignored without error.
            try {
                // Parse the various fields
                XmlStreamParser parseHelper = new XmlStreamParser(this);
                // handleLink and finish write into pendingFields, which only refreshView
                // allocates. Parsing relies on refreshView being called before the first tag.
                parseHelper.parseString(orderXml);
                // An incomplete reply throws before updateUsage, so it never enters the usage
                // list.
                if (incomplete) {
                    throw new RuntimeException(
                            app.getContext().getResources().getString(R.string.haf_ticketlang_fav_err_incomplete));
                }
                // Add or re-add the favorite to the usage list and obtain its
                // index there
                String urn = pendingFields[0];
                // The usage list is updated and saved before the favorite's own data. The returned
                // index decides whether that data is saved at all.
                int newIndex = updateUsage(urn);

                // Build the favorite object
                TicketFavorite newFavorite = new TicketFavorite();
                newFavorite.setName(urn);
                newFavorite.setTitle(pendingFields[1]);
                newFavorite.setSubtitle(pendingFields[2]);
                newFavorite.setPayload1(pendingFields[3]);
                newFavorite.setPayload2(pendingFields[4]);

                // Only favorites within the first 10 are saved
                if (newIndex < 10) {
                    // Data is saved only for an index below 10, matching the 10-entry cap that
                    // getFavorites applies when reading.
                    newFavorite.save(app);
                }
            } catch (final Exception ex) {
                throw ex;
            }// end catch
            finally {
                // Start over for any next attempt
                incomplete = false;
                // Both fields are cleared even after a failure, so one reply's fields and
                // incomplete flag cannot leak into the next parse on this instance.
                pendingFields = null;
            }// end finally
        }//end if
    }//end parseFavorite



    /**
     * Returns the stored favorite tickets
     *
     * @return All favorites stored internally, at most 10, without those that
     * fail to load
     */
    public final Vector<TicketFavorite> getFavorites() {
        // Each call reads the record store again and returns a new vector. Math.min keeps setSize
        // from padding it with nulls.
        Vector<TicketFavorite> favorites = loadFavorites();

        // Keep at most 10 favorites
        favorites.setSize(Math.min(favorites.size(),
                10));

        // Load each favorite, dropping those that fail to load
        for (int i = favorites.size() - 1; i >= 0; i--) {
            // Walking backwards lets removeElementAt drop an entry without skipping the next one.
            TicketFavorite update = favorites.elementAt(i);
            try {
                // A favorite that fails to load is left out of the result but stays in the stored
                // list, since nothing is saved here.
                update.load(app, false);
            } catch (Exception exc) {
                favorites.removeElementAt(i);
            }// end catch
        }// end for(int i =...

        // Send it back
        return favorites;
    }//end getFavorites

    /**
     * Deletes one of the favorites
     *
     * @param prefKey The name of the favorite to delete
     */
    public final void removeFavorite(String prefKey) {
        // Null or empty names are ignored, and so are names not in the list. Only the first
        // matching entry is removed.
        if (prefKey == null || prefKey.length() == 0) {
            return;
        }// end if

        // Retrieve the values and loop through that to find the index of the
        // one to remove
        Vector<TicketFavorite> favorites = loadFavorites();
        int index = 0;
        for (; index < favorites.size(); index++) {
            TicketFavorite fav = favorites.elementAt(index);
            if (fav.getName().equals(prefKey)) {
                // Delete the favorite's own data...
                fav.delete(app);
                // ...vector...
                favorites.removeElementAt(index);
                // ...and storage
                saveFavorites(favorites);
                // we're done, so send it back
                return;
            }//end if
        }//end for

        // Not found: nothing to delete
    }//end removeFavorite

    /**
     * "Empty" the client favorite list
     */
    public final void clearFavorites() {
        // Obtain all
        Vector<TicketFavorite> deleteNodes = loadFavorites();

        // Delete each favorite's own data
        for (int i = 0; i < deleteNodes.size(); i++) {
            // Only entries in the stored list are deleted. The empty list is still saved, so the
            // record becomes 4 bytes holding the count 0.
            deleteNodes.elementAt(i).delete(app);
        }//end for

        // And of course empty the vector as well
        deleteNodes.removeAllElements();

        // Store the now empty list
        saveFavorites(deleteNodes);
    }//end clearFavorites

    @Override
    public void refreshView() {
        // Allocates the five field slots 0 to 4: code, title, subtitle, payload1 and payload2.
        pendingFields = new String[5];
        for (int i = 0; i < pendingFields.length; i++) {
            pendingFields[i] = null;
        }//end for
        incomplete = false;
    }//end refreshView

    /**
     * Fills the slot for each known tag and ignores all others. Returns true only for an opening
     * intdata tag without body, so its value is taken from the closing tag.
     */
    @Override
    public boolean handleLink(String tag, Hashtable attributes,
                              boolean nextIsClosing, String linkBody) {
        // See what we arrived at
        if (XML_FAVORITE_TAG.equals(tag)) {
            // Without the code attribute, slot 0 stays null and finish marks the reply incomplete.
            Object linkL1Object = attributes.get(XML_FAVORITE_CODE);
            if (linkL1Object != null) {
                pendingFields[0] = linkL1Object.toString();
            }//end if
        } else if (XML_TITLE_TAG.equals(tag)) {
            // A repeated tag overwrites the earlier value, so the last one wins.
            pendingFields[1] = linkBody;
        } else if (XML_SUBTITLE_TAG.equals(tag)) {
            pendingFields[2] = linkBody;
        } else if (XML_PAYLOAD1_TAG.equals(tag)) {
            pendingFields[3] = linkBody;
        } else if (TICKET_FAVORITE_INTDATA_TAG.equals(tag)) {
            if (linkBody == null) {
                // No body yet: the value is taken at the closing tag
                return true;
            }//end if
            pendingFields[4] = linkBody;
        } else if (("/" + TICKET_FAVORITE_INTDATA_TAG).equals(tag)) {
            // Now we should be finding it
            if (linkBody != null) {
                pendingFields[4] = linkBody;
            }//end if
        }//end else if
        // Return false except for an opening intdata tag without body
        return false;
    }//end handleLink

    /**
     * Subtitle and intdata are optional and may stay null.
     */
    @Override
    public void finish() {
        // Code, main line and text are required
        if (pendingFields[0] == null || pendingFields[0].length() == 0
                || pendingFields[1] == null || pendingFields[1].length() == 0
                || pendingFields[3] == null || pendingFields[3].length() == 0) {
            incomplete = true;
        }//end if
    }//end finish

    // Utility methods

    /**
     * Increments the usage of a particular favorite, re-orders the list by
     * usage and timestamp and stores it <br/>
     *
     * @param prefSelected The favorite that was just selected
     * @return index into the list that the favorite now appears at; -1 if
     * prefSelected is null
     */
    private final int updateUsage(String prefSelected) {
        // Record the current time as the new timestamp
        final long timeVersion = System.currentTimeMillis();

        // Load the current usage information
        Vector<TicketFavorite> knownUsagePage = loadFavorites();
        // The index of this favorite in the list; -1 while unknown
        int indexList = -1;

        // With a null name the loaded list is neither changed nor saved.
        if (prefSelected != null) {
            // Find the favorite and increment its usage count
            for (int i = 0; i < knownUsagePage.size(); i++) {
                TicketFavorite searchNode = knownUsagePage
                        .elementAt(i);
                if (searchNode.getName().equals(prefSelected)) {
                    // Version serves as the use count, and the timestamp breaks ties between equal
                    // counts.
                    searchNode.setVersion(searchNode.getVersion() + 1);
                    // We'll also note this timestamp
                    searchNode.setTimestamp(timeVersion);
                    indexList = i;
                    break;
                }// end if
            }// end for

            if (indexList < 0) {
                // Not known yet: add it to the end of the list, the ordering
                // below moves it to its place
                TicketFavorite newNode = new TicketFavorite();
                newNode.setName(prefSelected);
                newNode.setVersion(1);
                // We'll also note this timestamp
                newNode.setTimestamp(timeVersion);
                indexList = knownUsagePage.size();
                knownUsagePage.addElement(newNode);
            }//end if(indexList < 0

            // The favorite moves up one step per swap and stops at the first entry that outranks
            // it, since the entries ahead are taken as already ordered. Example: counts 5, 3, 3
            // with the third just used: its newer timestamp beats the equal 3, so it swaps to
            // index 1; 3 is below 5, so it stops.
            if (indexList >= 0) {
                // Move the favorite up while it was used more often, or as
                // often but more recently, than the one before it
                for (int i = indexList; i >= 1; i--) {
                    TicketFavorite nodeLast = knownUsagePage
                            .elementAt(i);
                    TicketFavorite nodeNew = knownUsagePage
                            .elementAt(i - 1);
                    if (nodeNew.getVersion() < nodeLast.getVersion()
                            || (nodeNew.getVersion() == nodeLast.getVersion() && nodeNew
                            .getTimestamp() < nodeLast.getTimestamp())) {
                        // Swap the nodes
                        knownUsagePage.setElementAt(nodeNew, i);
                        knownUsagePage.setElementAt(nodeLast, i - 1);
                        if (i == 10) {
                            // The favorite pushed out of the first 10 loses
                            // its stored data
                            nodeNew.delete(app);
                        }// end if(i ==...
                        // indexList follows the favorite as it moves, so the caller gets its final
                        // position.
                        indexList--;
                    } else {
                        break;
                    }// end else
                }// end for(int i =...

                // Keep at most 10 favorites in the list
                if (knownUsagePage.size() > 10) {
                    // Trims to 10 entries. If the favorite is still last, the entry before it is
                    // dropped so the newest one is kept. Example: 11 entries with the new one at
                    // index 10: index 9 is removed and the new one ends at index 9.
                    if (indexList == knownUsagePage.size() - 1) {
                        knownUsagePage.removeElementAt(knownUsagePage.size() - 2);
                        indexList--;
                    } else {
                        knownUsagePage.removeElementAt(knownUsagePage.size() - 1);
                    }//end else
                }// end if(knownUsagePage.size()...

                // Store the changed list
                saveFavorites(knownUsagePage);
            }// end if(indexList >= 0...

        }// end if(prefSelected != null...

        // Done
        return indexList;
    }//end updateUsage

    /** Retrieve the favorite ticket list from storage */
    private final Vector<TicketFavorite> loadFavorites() {
        Vector<TicketFavorite> vector = new Vector<TicketFavorite>();
        // Access persistent storage
        RecordStore store = null;
        ByteArrayInputStream buffer = null;
        DataInputStream dataStream = null;
        // Any failure, including a truncated record, surfaces as a RuntimeException carrying the
        // load error text.
        try {
            store = RecordStore.open(app.getContext(), TICKET_FAVORITE_STORE, true);

            // Create the first record if the store is empty
            if (store.getRecordCount() == 0) {
                // An empty record is added so the list record exists before getRecord and
                // setRecord use it. Its empty data reads as an empty list.
                store.addRecord(null, 0, 0);
            }//end if

            // This record holds the stored favorites
            byte[] recordData = store
                    .getRecord(TICKET_FAVORITE_INDEX_STORE);

            // Null or empty data means no favorites. Otherwise the data is an int count followed
            // by that many favorites. readFrom must consume exactly what writeTo wrote, or later
            // entries are misread.
            if (recordData != null && recordData.length > 0) {
                buffer = new ByteArrayInputStream(recordData);
                dataStream = new DataInputStream(buffer);

                // The first thing in the data stream is the favorite count
                final int savedFav = dataStream.readInt();
                for (int i = 0; i < savedFav; i++) {
                    TicketFavorite newFavorite = new TicketFavorite();
                    newFavorite.readFrom(dataStream);
                    vector.addElement(newFavorite);
                }//end for(int i = 0;...
            }//end if(recordData != null...
        } catch (Exception exc) {
            // Rethrow a clearer error
            throw new RuntimeException(
                    app.getContext().getResources().getString(R.string.haf_ticketlang_favs_err_load)
                            + ": " + exc);
        }// catch(Exception exc
        finally {
            // Each close ignores its own failure, so one failing close cannot skip the others or
            // replace the original error.
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (Exception nullDevice) {
                }// end catch
            }//end if

            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception nullDevice) {
                }//end catch
            }//end if

            if (store != null) {
                try {
                    store.close();
                } catch (Exception nullDevice) {
                }//end catch
            }// end if(store...
        }//end finally

        return vector;
    }// end loadFavorites

    /** Store the favorite ticket list */
    private final void saveFavorites(Vector<TicketFavorite> vector) {
        RecordStore dataStore = null;
        // The record is replaced only after the whole list has been serialized, so a failing
        // writeTo leaves the stored list as it was. Failures become a RuntimeException carrying
        // the save error text.
        try {
            dataStore = RecordStore.open(app.getContext(), TICKET_FAVORITE_STORE, true);

            // Create the first record if the store is empty
            if (dataStore.getRecordCount() == 0) {
                dataStore.addRecord(null, 0, 0);
            }//end if

            // Serialize the entire list into a buffer
            ByteArrayOutputStream bufferedStream = new ByteArrayOutputStream();
            DataOutputStream data = null;
            try {
                // The size comes first
                data = new DataOutputStream(bufferedStream);
                // The whole list is rewritten as one record: an int count, then each favorite via
                // writeTo. An empty list gives 4 bytes.
                data.writeInt(vector.size());
                for (int i = 0; i < vector.size(); i++) {
                    vector.elementAt(i)
                            .writeTo(data);
                }//end for
                // Flushed so every written byte is in the buffer before it is copied.
                data.flush();
                byte[] newVector = bufferedStream.toByteArray();
                dataStore.setRecord(TICKET_FAVORITE_INDEX_STORE, newVector, 0,
                        newVector.length);
            }//end try
            finally {
                if (data != null) {
                    try {
                        data.close();
                    } catch (Exception nullDevice) {
                    }// end catch
                }//end if

                if (bufferedStream != null) {
                    try {
                        bufferedStream.close();
                    } catch (Exception nullDevice) {
                    }//end catch
                }//end if
            }// end finally
        }//end try
        catch (Exception vex) {
            // Rethrow a clearer error
            throw new RuntimeException(
                    app.getContext().getResources().getString(R.string.haf_ticketlang_favs_err_save)
                            + ": " + vex);
        }//end catch
        finally {
            if (dataStore != null) {
                try {
                    dataStore.close();
                } catch (Exception nullDevice) {
                }// end catch
            }//end if
        }//end finally
    }//end saveFavorites

    /** The tag for a favorite in the response */
    private static final String XML_FAVORITE_TAG = "favdata";

    /** Required 'code' attribute */
    private static final String XML_FAVORITE_CODE = "code";

    /** Main line for a favorite in the reply */
    private static final String XML_TITLE_TAG = "mainline";

    /**
     * Optional second line shown under the title in the list.
     */
    private static final String XML_SUBTITLE_TAG = "subline";

    /** Text shown on the favorite's detail page */
    private static final String XML_PAYLOAD1_TAG = "textview";

    /** Internal data of the favorite */
    private static final String TICKET_FAVORITE_INTDATA_TAG = "intdata";

    /**
     * Record store name shared by loadFavorites and saveFavorites.
     */
    private static final String TICKET_FAVORITE_STORE = "TicketFavoriteList";

    /** Record holding the stored favorites */
    private static final int TICKET_FAVORITE_INDEX_STORE = 1;
}//end FavoriteStorage
