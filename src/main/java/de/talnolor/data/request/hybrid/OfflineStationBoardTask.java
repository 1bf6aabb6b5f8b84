/*
 * Performs a station board search in the native offline library and reports it to the listeners of
 * the owning OfflineSearchJob. In the background, searchStationBoard clears owner.result, fills
 * the library's request object from searchParams through postFinish, runs the search and wraps a
 * successful result in a StationBoard. deliverResult then maps a null board to UNKNOWN and an
 * empty one to RESPONSE_EMPTY, and otherwise lets the ResultNotifier broadcast owner.result. The
 * native location, date, time and train handle objects are released after being handed to the
 * request.
 */
package de.talnolor.data.request.hybrid;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.offline.LibConverter;
import de.talnolor.data.offline.StationBoard;
import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.jni.HLibConnectionRequest;
import de.talnolor.jni.HLibDate;
import de.talnolor.jni.HLibKernelStationBoard;
import de.talnolor.jni.HLibLocation;
import de.talnolor.jni.HLibStationBoardRequest;
import de.talnolor.jni.HLibTime;
import de.talnolor.jni.HLibTrainHandle;

class OfflineStationBoardTask extends AsyncRequest {
    final OfflineSearchJob owner;
    private boolean forceRefresh;
    private ResultNotifier driver;

    public OfflineStationBoardTask(OfflineSearchJob owner, boolean forceRefresh) {
        this.owner = owner;
        this.forceRefresh = forceRefresh;
        this.driver = new ResultNotifier(owner, this.forceRefresh);
    }

    @Override
    protected void onResult(Object connectionList) {
        deliverResult((StationBoard) connectionList);
    }

    @Override
    protected Object doInBackground() {
        return searchStationBoard();
    }

    protected StationBoard searchStationBoard() {
        owner.result = null;
        // The request is filled before search() is called, and search() itself receives no
        // parameters.
        postFinish();

        StationBoard result = HLibKernelStationBoard.search()
                              ? new StationBoard(owner.searchParams,
                                      HLibKernelStationBoard.getResult())
                              : null;

        return result;
    }

    @Override
    protected void onCancelled() {
        driver.onFinish();
    }

    protected void deliverResult(StationBoard result) {
        if (result == null) {
            driver.onRequestError(new RequestErrorInfo(RequestErrorCode.UNKNOWN, null));
        } else {
            // An empty board is still stored on the owner before the RESPONSE_EMPTY error is
            // reported.
            owner.result = result;
            if (result.getEntryCount() == 0) {
                driver.onRequestError(new RequestErrorInfo(RequestErrorCode.RESPONSE_EMPTY, null));
            } else {
                driver.onCancel();
            }
        }
    }

    /**
     * Fills the native station board request with the locations, products, dates and times
     * of the search parameters and frees the native objects afterwards.
     */
    private void postFinish() {
        /* get the native request instance */
        HLibStationBoardRequest request = HLibKernelStationBoard.getRequest();


        /* Set departure location for request */
        HLibLocation serialLocation = LibConverter.toNativeLocation(owner.searchParams.getStartLocation());
        // setLocation is called even when the converter returns null; only a non-null native
        // location is released.
        request.setLocation(serialLocation);
        if (serialLocation != null) {
            serialLocation.release();
        }


        /* set the first possible destination, if any */
        boolean destinationSet = false;
        // Only the first possible destination is passed on, and the flag records whether one was
        // set.
        if (owner.searchParams.getPossibleDestinations() != null
                && owner.searchParams.getPossibleDestinations().length > 0) {
            serialLocation = LibConverter.toNativeLocation(owner.searchParams.getPossibleDestinations()[0]);
            request.setDestination(serialLocation);
            if (serialLocation != null) {
                serialLocation.release();
            }
            destinationSet = true;
        }
        request.setDestinationSet(destinationSet);


        /* Search for arrivals or departures */
        request.setArrival(owner.searchParams.isChecked());

        /* extract train products */
        int nrProducts = HLibConnectionRequest.getMaxProductIndex();
        String sCheckedProducts = owner.searchParams.getProductsField();

        /* check out which means of transport (products) are allowed with request */
        for (int i = 0; i <= nrProducts; i++) {
            // Every index from 0 up to the maximum product index inclusive is cleared first, so
            // products missing from the field stay disabled.
            request.setProduct(i, false);
        }

        // An empty field enables every product; otherwise character i set to '1' enables product
        // i, so "101" enables products 0 and 2 and leaves 1 off.
        if ("".equals(sCheckedProducts)) {
            for (int i = 0; i <= nrProducts; i++) {
                request.setProduct(i, true);
            }
        } else {
            for (int i = 0; i < sCheckedProducts.length(); i++) {
                request.setProduct(i, sCheckedProducts.charAt(i) == '1');
            }
        }

        request.setShowAll(true);

        // For departure searches with a train handle, the request date is moved 86,340,000 ms,
        // which is 23 h 59 min, before the train search base time.
        if (!(owner.searchParams.isChecked()) && owner.searchParams.getTrainHandle() != null) {
            owner.searchParams.setDate(
                    new TalnolorDateTime().setMillis(
                            owner.searchParams.getBaseTimeTrainSearch().getMillis() - 86340000L
                    )
            );
        }

        /* Set request time */
        TalnolorDateTime reqTime = owner.searchParams.getDate();
        // A missing request time falls back to a new TalnolorDateTime.
        if (reqTime == null) {
            reqTime = new TalnolorDateTime();
        }

        HLibTime serialTime = LibConverter.toNativeTime(reqTime);
        HLibDate serialDate = LibConverter.toNativeDate(reqTime);

        request.setInterval(serialDate, serialTime, 1439);


        HLibTrainHandle serialTrainHandle;
        // Without a train handle an empty native handle is passed to setTrain.
        if (owner.searchParams.getTrainHandle() != null) {
            serialTrainHandle = new HLibTrainHandle(LibConverter.toNativeString(owner.searchParams.getTrainHandle()));
        } else {
            serialTrainHandle = new HLibTrainHandle();
        }

        // Arrival searches take the arrival base time; when the chosen base time exists, the
        // request-time date and time are released and replaced, so setTrain receives the base time
        // instead.
        TalnolorDateTime reg = owner.searchParams.isChecked() ? owner.searchParams.getBaseTimeTrainSearchArrival() : owner.searchParams.getBaseTimeTrainSearch();
        if (reg != null) {
            serialDate.release();
            serialTime.release();
            serialTime = LibConverter.toNativeTime(reg);
            serialDate = LibConverter.toNativeDate(reg);
        }

        request.setTrain(serialTrainHandle, serialDate, serialTime);

        // All three native objects are released only after setTrain has received them.
        serialTrainHandle.release();
        serialDate.release();
        serialTime.release();
    }
}
