/*
 * Turns HCI subscription-service responses into app objects: user and subscription ids,
 * notification channels, subscription search hits, subscription details and RSS subscriptions.
 * Most public methods run checkResultPresent and then checkServiceErrors before reading the
 * payload, so a null or empty result, or any frame whose error is not OK, fails with
 * CodedException code -2. The payload's type and its subscription result code are then checked,
 * and the details path converts each subscription through PushSubscriptionBuilder with helpers for
 * locations, day masks, monitor flags and hysteresis. extractSubscrId, extractDeletedSubscrId and
 * wrapServiceResult do their own checks instead.
 */
package de.talnolor.hci.converter;

import android.support.annotation.Nullable;

import de.talnolor.app.CodedException;
import de.talnolor.data.ClientChannel;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.DetailsType;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationKey;
import de.talnolor.data.PushSubscriptionBuilder;
import de.talnolor.data.RssSubscriptionInfo;
import de.talnolor.data.SubscriptionChannel;
import de.talnolor.data.TypedValue3;
import de.talnolor.data.UrlMessageType;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.hci.SubscriptionResult;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelCreate;
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelDelete;
import de.talnolor.hci.model.HCIServiceResult_SubscrChannelUpdate;
import de.talnolor.hci.model.HCIServiceResult_SubscrCreate;
import de.talnolor.hci.model.HCIServiceResult_SubscrDelete;
import de.talnolor.hci.model.HCIServiceResult_SubscrDetails;
import de.talnolor.hci.model.HCIServiceResult_SubscrSearch;
import de.talnolor.hci.model.HCIServiceResult_SubscrUpdate;
import de.talnolor.hci.model.HCIServiceResult_SubscrUserCreate;
import de.talnolor.hci.model.HCIServiceResult_SubscrUserDetails;
import de.talnolor.hci.model.HCIServiceResult_SubscrUserUpdate;
import de.talnolor.hci.model.HCISubscrChannel;
import de.talnolor.hci.model.HCISubscrChannelOption;
import de.talnolor.hci.model.HCISubscrCon;
import de.talnolor.hci.model.HCISubscrDays;
import de.talnolor.hci.model.HCISubscrHysteresisCon;
import de.talnolor.hci.model.HCISubscrIntvl;
import de.talnolor.hci.model.HCISubscrJourney;
import de.talnolor.hci.model.HCISubscrMonitorFlags;
import de.talnolor.hci.model.HCISubscrResultCode;
import de.talnolor.hci.model.HCISubscrResultCon;
import de.talnolor.hci.model.HCISubscrResultIntvl;
import de.talnolor.hci.model.HCISubscrResultJourney;
import de.talnolor.hci.model.HCISubscrResultRSS;
import de.talnolor.hci.model.HCISubscrResultStatistics;
import de.talnolor.hci.model.HCISubscrStatistics;
import de.talnolor.hci.model.HCISubscrType;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionParser {

    /**
     * Reads only the first frame as a user-create or user-update payload; the other frames matter
     * only for the service-error check.
     */
    public String extractUserId(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseUserId(hciResult.getSvcResL().get(0).getRes());
    }

    private String parseUserId(HCIServiceResult res) throws CodedException {
        // A matching type whose result code is not OK throws Result error; any other payload type,
        // null included, falls through to Invalid result.
        if (res instanceof HCIServiceResult_SubscrUserCreate) {
            HCIServiceResult_SubscrUserCreate subscrUserCreate
                    = (HCIServiceResult_SubscrUserCreate) res;
            if (subscrUserCreate.getResult().getResultCode() != HCISubscrResultCode.OK) {
                throw new CodedException(-2, "Result error");
            }
            return subscrUserCreate.getUserId();
        } else if (res instanceof HCIServiceResult_SubscrUserUpdate) {
            HCIServiceResult_SubscrUserUpdate subscrUserUpdate
                    = (HCIServiceResult_SubscrUserUpdate) res;
            if (subscrUserUpdate.getResult().getResultCode() != HCISubscrResultCode.OK) {
                throw new CodedException(-2, "Result error");
            }
            return subscrUserUpdate.getUserId();
        }

        throw new CodedException(-2, "Invalid result");
    }

    /**
     * Unlike the checked extractors, this needs exactly one frame holding a create or update
     * payload with an OK frame error; every other shape falls through to the single missing-result
     * exception at the end.
     */
    public String extractSubscrId(HCIResult hciResult) throws CodedException {
        if (hciResult != null && hciResult.getSvcResL().size() == 1) {
            HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();
            if (res instanceof HCIServiceResult_SubscrCreate ||
                    res instanceof HCIServiceResult_SubscrUpdate) {
                if (hciResult.getSvcResL().get(0).getErr() == HCIServiceError.OK) {

                    if (res instanceof HCIServiceResult_SubscrUpdate) {
                        HCIServiceResult_SubscrUpdate subscrUpdate
                                = (HCIServiceResult_SubscrUpdate) res;
                        // A non-OK subscription result uses the result's internal error text as
                        // the exception message.
                        if (subscrUpdate.getResult().getResultCode() != HCISubscrResultCode.OK) {
                            throw new CodedException(-2
                                    , subscrUpdate.getResult().getInternalError());
                        }
                        return "" + subscrUpdate.getSubscrId();
                    } else {
                        HCIServiceResult_SubscrCreate subscrCreate
                                = (HCIServiceResult_SubscrCreate) res;
                        if (subscrCreate.getResult().getResultCode() != HCISubscrResultCode.OK) {
                            throw new CodedException(-2
                                    , subscrCreate.getResult().getInternalError());
                        }
                        return "" + subscrCreate.getSubscrId();
                    }
                }
            }
        }
        throw new CodedException(-2, "missing result");
    }

    /**
     * Any shape other than one OK delete frame yields null instead of throwing, so callers must
     * check for null.
     */
    public String extractDeletedSubscrId(HCIResult hciResult) {
        if (hciResult != null && hciResult.getSvcResL().size() == 1) {
            HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();
            if (res instanceof HCIServiceResult_SubscrDelete) {
                if (hciResult.getSvcResL().get(0).getErr() == HCIServiceError.OK) {
                    return "" + ((HCIServiceResult_SubscrDelete) res).getSubscrId();
                }
            }
        }
        return null;
    }

    /**
     * Wraps the whole result without inspecting its frames; only a null input returns null.
     */
    public JsonConfig wrapServiceResult(HCIResult hciResult) {
        if (hciResult != null) {
            return new SubscriptionResult(hciResult);
        }
        return null;
    }

    /**
     * Reads only the first frame, which must be a channel-create or channel-update payload.
     */
    public FeedbackForm extractChannel(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseChannel(hciResult.getSvcResL().get(0).getRes());
    }

    private void checkResultPresent(HCIResult hciResult) throws CodedException {
        // getSvcResL is dereferenced right after the null check, so a non-null result must carry a
        // non-null frame list.
        if (hciResult == null || hciResult.getSvcResL().size() == 0) {
            throw new CodedException(-2, "Empty result");
        }
    }

    private void checkServiceErrors(HCIResult hciResult) throws CodedException {
        // Every frame is checked, not just the first, so one failing frame rejects the response
        // even when the payload frame is OK.
        for (HCIServiceResultFrame svcRes : hciResult.getSvcResL()) {
            if (svcRes.getErr() != HCIServiceError.OK) {
                throw new CodedException(-2, "Service error");
            }
        }
    }

    /**
     * subscrChannel stays null for any other payload type and also when a create or update payload
     * carries no channel, so both cases end in Invalid result.
     */
    private FeedbackForm parseChannel(HCIServiceResult res) throws CodedException {
        HCISubscrChannel subscrChannel = null;
        if (res instanceof HCIServiceResult_SubscrChannelCreate) {
            HCIServiceResult_SubscrChannelCreate subscrChannelCreate
                    = (HCIServiceResult_SubscrChannelCreate) res;
            if (subscrChannelCreate.getResult().getResultCode() != HCISubscrResultCode.OK) {
                throw new CodedException(-2, "Result error");
            }
            subscrChannel = subscrChannelCreate.getChannel();
        } else if (res instanceof HCIServiceResult_SubscrChannelUpdate) {
            HCIServiceResult_SubscrChannelUpdate subscrChannelUpdate =
                    (HCIServiceResult_SubscrChannelUpdate) res;

            if (subscrChannelUpdate.getResult().getResultCode() != HCISubscrResultCode.OK) {
                throw new CodedException(-2, "Result error");
            }
            subscrChannel = subscrChannelUpdate.getChannel();
        }

        if (subscrChannel == null) {
            throw new CodedException(-2, "Invalid result");
        }

        return convertChannel(subscrChannel);
    }

    /**
     * Channel type and subscription types are matched by constant name: each HCI value's name() is
     * passed to the app type's valueOf, so both sides must use the same names.
     */
    private FeedbackForm convertChannel(HCISubscrChannel subscrChannel) {
        return new SubscriptionChannel(subscrChannel.getChannelId(),
                subscrChannel.getName(),
                subscrChannel.getAddress(),
                subscrChannel.getActive(),
                ClientChannel.valueOf(subscrChannel.getType().name()),
                convertSubscrTypes(subscrChannel.getSubscrTypes()),
                subscrChannel.getLanguage(),
                convertChannelOptions(subscrChannel.getOptions()));
    }

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    private List<DetailsType> convertSubscrTypes(List<HCISubscrType> subscrTypes) {
        List<DetailsType> types = new ArrayList<>();
        for (HCISubscrType subscrType : subscrTypes) {
            types.add(DetailsType.valueOf(subscrType.name()));
        }
        return types;
    }

    /**
     * Each option pairs its type, matched by name into UrlMessageType, with its raw value, in
     * server order.
     */
    private List<TypedValue3> convertChannelOptions(List<HCISubscrChannelOption> channelOptions) {
        List<TypedValue3> options = new ArrayList<>();
        for (HCISubscrChannelOption channelOption : channelOptions) {
            options.add(new TypedValue3(
                    UrlMessageType.valueOf(channelOption.getType().name()),
                    channelOption.getValue()));
        }
        return options;
    }

    public List<FeedbackForm> extractAvailableChannels(HCIResult hciResult)
            throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseAvailableChannels(hciResult);
    }

    /**
     * Only the first frame is read; the available channels are converted with convertChannel in
     * server order.
     */
    private List<FeedbackForm> parseAvailableChannels(HCIResult hciResult) throws CodedException {
        List<FeedbackForm> availableChannels = new ArrayList<>();
        HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();

        if (!(res instanceof HCIServiceResult_SubscrUserDetails)) {
            throw new CodedException(-2, "Invalid result");
        }

        HCIServiceResult_SubscrUserDetails subscrUserDetails =
                (HCIServiceResult_SubscrUserDetails) res;

        if (subscrUserDetails.getResult().getResultCode() != HCISubscrResultCode.OK) {
            throw new CodedException(-2, "Result error");
        }

        for (HCISubscrChannel subscrChannel : subscrUserDetails.getAvailableChannels()) {
            availableChannels.add(convertChannel(subscrChannel));
        }

        return availableChannels;
    }

    public List<String> extractSearchSubscrIds(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseSearchSubscrIds(hciResult);
    }

    private List<String> parseSearchSubscrIds(HCIResult hciResult) throws CodedException {
        List<String> subscrIds = new ArrayList<>();
        HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();

        // Only the first frame's payload is read, and it must be a subscription search with an OK
        // result code.
        if (!(res instanceof HCIServiceResult_SubscrSearch)) {
            throw new CodedException(-2, "Invalid result");
        }

        HCIServiceResult_SubscrSearch subscrSearch = (HCIServiceResult_SubscrSearch) res;

        if (subscrSearch.getResult().getResultCode() != HCISubscrResultCode.OK) {
            throw new CodedException(-2, "Result error");
        }

        // Ids are concatenated by kind in a fixed order, connection, interval, RSS, journey,
        // statistics, each kind keeping the server's order; the kind itself is not kept, so
        // callers see only ids.
        subscrIds.addAll(conSubscrIds(subscrSearch.getConSubscrL()));
        subscrIds.addAll(intvlSubscrIds(subscrSearch.getIntvlSubscrL()));
        subscrIds.addAll(rssSubscrIds(subscrSearch.getRssSubscrL()));
        subscrIds.addAll(journeySubscrIds(subscrSearch.getJnySubscrL()));
        subscrIds.addAll(statisticsSubscrIds(subscrSearch.getStatSubscrL()));

        return subscrIds;
    }

    /**
     * Each of these five helpers renders one subscription kind's ids with String.valueOf in the
     * same way.
     */
    private List<String> conSubscrIds(List<HCISubscrResultCon> subscrResultCons) {
        List<String> subscrIds = new ArrayList<>();
        for (HCISubscrResultCon subscrResultCon : subscrResultCons) {
            subscrIds.add(String.valueOf(subscrResultCon.getSubscrId()));
        }
        return subscrIds;
    }

    private List<String> intvlSubscrIds(List<HCISubscrResultIntvl> subscrResultIntvls) {
        List<String> subscrIds = new ArrayList<>();
        for (HCISubscrResultIntvl subscrResultIntvl : subscrResultIntvls) {
            subscrIds.add(String.valueOf(subscrResultIntvl.getSubscrId()));
        }
        return subscrIds;
    }

    private List<String> rssSubscrIds(List<HCISubscrResultRSS> subscrResultRSSs) {
        List<String> subscrIds = new ArrayList<>();
        for (HCISubscrResultRSS subscrResultRSS : subscrResultRSSs) {
            subscrIds.add(String.valueOf(subscrResultRSS.getSubscrId()));
        }
        return subscrIds;
    }

    private List<String> journeySubscrIds(List<HCISubscrResultJourney> subscrResultJourneys) {
        List<String> subscrIds = new ArrayList<>();
        for (HCISubscrResultJourney subscrResultJourney : subscrResultJourneys) {
            subscrIds.add(String.valueOf(subscrResultJourney.getSubscrId()));
        }
        return subscrIds;
    }

    private List<String> statisticsSubscrIds(List<HCISubscrResultStatistics> subscrResultStatistics) {
        List<String> subscrIds = new ArrayList<>();
        for (HCISubscrResultStatistics subscrResultStatistic : subscrResultStatistics) {
            subscrIds.add(String.valueOf(subscrResultStatistic.getSubscrId()));
        }
        return subscrIds;
    }

    public List<ConnectionOptions> extractSubscrDetails(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseSubscrDetails(hciResult);
    }

    /**
     * Unlike the single-frame parsers, every frame is scanned: frames with other payloads are
     * skipped silently, while one details frame with a non-OK code fails the whole call.
     */
    private List<ConnectionOptions> parseSubscrDetails(HCIResult hciResult) throws CodedException {
        List<ConnectionOptions> subscriptions = new ArrayList<>();
        for (HCIServiceResultFrame svcRes : hciResult.getSvcResL()) {
            HCIServiceResult res = svcRes.getRes();
            if (res instanceof HCIServiceResult_SubscrDetails) {
                HCIServiceResult_SubscrDetails subscrDetails =
                        (HCIServiceResult_SubscrDetails) res;

                if (subscrDetails.getResult().getResultCode() != HCISubscrResultCode.OK) {
                    throw new CodedException(-2, "Result error");
                }

                subscriptions.add(convertSubscrDetails(subscrDetails));
            }
        }
        return subscriptions;
    }

    private ConnectionOptions convertSubscrDetails(HCIServiceResult_SubscrDetails subscrDetails) {
        PushSubscriptionBuilder opts = new PushSubscriptionBuilder();

        // Name holds the subscription id, note the status constant name and request tags the
        // channel ids.
        opts.withName(String.valueOf(subscrDetails.getSubscrId()))
                .withNote(subscrDetails.getStatus().name())
                .withRequestTags(channelIds(subscrDetails.getChannels()));

        // At most one kind is applied, checked in this order, so if several are set only the first
        // counts; a details payload with none of these four, such as one carrying only an RSS
        // subscription, keeps just name, note and tags.
        if (subscrDetails.getConSubscr() != null) {
            applyConSubscr(opts, subscrDetails.getConSubscr());
        } else if (subscrDetails.getIntvlSubscr() != null) {
            applyIntvlSubscr(opts, subscrDetails.getIntvlSubscr());
        } else if (subscrDetails.getJnySubscr() != null) {
            applyJourneySubscr(opts, subscrDetails.getJnySubscr());
        } else if (subscrDetails.getStatSubscr() != null) {
            applyStatistics(opts, subscrDetails.getStatSubscr());
        }
        return opts.build();
    }

    private void applyConSubscr(PushSubscriptionBuilder opts,
                                HCISubscrCon conSubscr) {
        // The request is rebuilt from the getCtxRecon string by ConnectionRequest.parseRequest;
        // weekdays come from parseRecurringDays, not from the weekday mask used for interval
        // subscriptions.
        opts.withRequest(ConnectionRequest.parseRequest(conSubscr.getCtxRecon()))
                .withWeekdays(parseRecurringDays(conSubscr.getServiceDays()))
                .withFilter(joinMonitorFlags(conSubscr.getMonitorFlags()));

        if (conSubscr.getHysteresis() != null) {
            applyHysteresis(opts, conSubscr.getHysteresis());
        }
    }

    private void applyIntvlSubscr(PushSubscriptionBuilder pushSubscriptionBuilder,
                                  HCISubscrIntvl intvlSubscr) {
        // Locations are converted with a null second argument; via keeps the server's order in an
        // array sized to the list.
        HciLocationConverter locationConverter = new HciLocationConverter();
        Location2 from = locationConverter.convertLocation(intvlSubscr.getDepLoc(), null);
        Location2 to = locationConverter.convertLocation(intvlSubscr.getArrLoc(), null);
        Location2[] via = new Location2[intvlSubscr.getViaLocL().size()];
        for (int i = 0; i < intvlSubscr.getViaLocL().size(); ++i) {
            via[i] = locationConverter.convertLocation(intvlSubscr.getViaLocL().get(i), null);
        }

        // The request date is the service days' begin date combined with the subscription's time.
        TalnolorDateTime date = HciMessageConverter.parseDateTime(
                intvlSubscr.getServiceDays().getBeginDate(),
                intvlSubscr.getTime());
        ConnectionRequest req = new ConnectionRequest(from, to, via, date);
        req.setPeriod(intvlSubscr.getPeriod());

        List<LocationKey> filters = new ArrayList<>();
        // Filter fields are stored by position into LocationKey: type to originId, mode to
        // destinationId, value to lineName, meta to direction and locIdx to index.
        for (HCIJourneyFilter hciFilter : intvlSubscr.getJnyFltrL()) {
            LocationKey filter = new LocationKey();
            filter.setOriginId(hciFilter.getType().toString());
            filter.setDestinationId(hciFilter.getMode().toString());
            filter.setLineName(hciFilter.getValue());
            filter.setDirection(hciFilter.getMeta());
            filter.setIndex(hciFilter.getLocIdx());

            filters.add(filter);
        }

        req.setPushJourneyFilters(filters);
        // Weekdays here come straight from the selected-weekday mask through parseWeekdayFlags.
        pushSubscriptionBuilder.withRequest(req)
                .withWeekdays(parseWeekdayFlags(intvlSubscr.getServiceDays().getSelectedWeekdays()))
                .withFilter(joinMonitorFlags(intvlSubscr.getMonitorFlags()));

        if (intvlSubscr.getHysteresis() != null) {
            applyHysteresis(pushSubscriptionBuilder, intvlSubscr.getHysteresis());
        }
    }

    // Reads a weekday mask where each '1' marks an active day.
    private boolean[] parseWeekdayFlags(@Nullable String weekDaysMask) {
        // A null mask yields seven false days; character i sets weekdays[i], so the mask may be at
        // most seven characters long, e.g. "1100000" marks indices 0 and 1, any character other
        // than '1' counts as false and a shorter mask leaves the remaining days false.
        boolean[] weekdays = new boolean[7];
        if (weekDaysMask == null) {
            return weekdays;
        }
        for (int i = 0; i < weekDaysMask.length(); ++i) {
            weekdays[i] = weekDaysMask.charAt(i) == '1';
        }
        return weekdays;
    }

    private void applyJourneySubscr(PushSubscriptionBuilder pushSubscriptionBuilder,
                                    HCISubscrJourney jnySubscr) {
        HciLocationConverter locationConverter = new HciLocationConverter();
        HCILocation from = jnySubscr.getDLoc();
        HCILocation to = jnySubscr.getALoc();
        // The default time is departure date plus departure time; the secondary time from
        // journeyTimeRange carries the arrival time.
        TalnolorDateTime time = HciMessageConverter.parseDateTime(jnySubscr.getDDate(),
                jnySubscr.getDTime());

        pushSubscriptionBuilder.withServiceId(jnySubscr.getJid())
                .withDefaultTime(time)
                .withFromLocation(locationConverter.convertLocation(from, null))
                .withSecondaryTime(journeyTimeRange(jnySubscr))
                .withToLocation(locationConverter.convertLocation(to, null))
                .withWeekdays(parseRecurringDays(jnySubscr.getServiceDays()))
                .withFilter(joinMonitorFlags(jnySubscr.getMonitorFlags()));

        if (jnySubscr.getHysteresis() != null) {
            applyHysteresis(pushSubscriptionBuilder, jnySubscr.getHysteresis());
        }
    }

    /**
     * Hysteresis values go into builder slots: notification start as selected index, minimum
     * deviation interval as delay minutes, notify-without-realtime as offset.
     */
    private void applyHysteresis(PushSubscriptionBuilder pushSubscriptionBuilder,
                                 HCISubscrHysteresisCon hysteresis) {
        // All three callers check the hysteresis for null first, so it is non-null here.
        pushSubscriptionBuilder.withSelectedIndex(hysteresis.getNotificationStart())
                .withDelayMinutes(hysteresis.getMinDeviationInterval())
                .withOffset(hysteresis.getNotifyDepartureWithoutRT());
    }

    private TalnolorDateTime journeyTimeRange(HCISubscrJourney jnySubscr) {
        // Pairs the departure date's day count with the arrival time, so the day part always comes
        // from the departure date.
        int dDay = HciMessageConverter.parseDate(jnySubscr.getDDate()).getDaysSince1980();
        int dTime = HciMessageConverter.parseTime(jnySubscr.getATime());
        return TalnolorDateTime.fromDateTimeInt(dDay, dTime);
    }

    // Maps the day mask starting at the begin date onto weekdays; a weekday counts
    // as recurring only if it is selected more than once.
    private boolean[] parseRecurringDays(HCISubscrDays serviceDays) {
        int[] occurrences = new int[7];
        // The day offset is the begin date's day count modulo 7, so mask position i lands on (i +
        // offset) % 7; e.g. offset 3 with mask "10000001" counts index 3 at i=0 and again at i=7
        // (10 % 7 = 3), giving occurrences[3] = 2 and marking index 3 recurring.
        int day = ((HciMessageConverter.parseDate(serviceDays.getBeginDate())
                .getDaysSince1980()) % 7);
        String occurrenceDays = serviceDays.getSelectedDays();
        // A null mask skips the loop, so every day stays false.
        for (int i = 0; i < (occurrenceDays != null ? occurrenceDays.length() : 0); ++i) {
            int occurDay = i + day;
            occurDay = occurDay % 7;
            if (occurrenceDays.charAt(i) == '1') {
                ++occurrences[occurDay];
            }
        }

        boolean[] recurringDays = {false, false, false, false, false, false, false};
        for (int i = 0; i < occurrences.length; ++i) {
            // The threshold is strictly greater than one, so a mask of seven or fewer characters
            // hits each index at most once and marks no day.
            if (occurrences[i] > 1) {
                recurringDays[i] = true;
            }
        }

        return recurringDays;
    }

    private void applyStatistics(PushSubscriptionBuilder pushSubscriptionBuilder,
                                 HCISubscrStatistics statSubscr) {
        // Statistics subscriptions set only the position, taken from getRegExtId, and the filter.
        pushSubscriptionBuilder.withPosition(statSubscr.getRegExtId()).withFilter(
                joinMonitorFlags(statSubscr.getMonitorFlags())
        );
    }

    /**
     * Joins the flag constant names with commas and no spaces; e.g. flags X and Y give "X,Y", and
     * an empty list gives "".
     */
    private String joinMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        StringBuilder opt = new StringBuilder();
        for (HCISubscrMonitorFlags mode : monitorFlags) {
            if (opt.length() == 0) {
                opt.append(mode.name());
            } else {
                opt.append(",").append(mode.name());
            }
        }

        return opt.toString();
    }

    /**
     * Keeps the channels' order; the result becomes the builder's request tags.
     */
    private List<String> channelIds(List<HCISubscrChannel> channels) {
        List<String> channelIds = new ArrayList<>();
        for (HCISubscrChannel channel : channels) {
            channelIds.add(channel.getChannelId());
        }
        return channelIds;
    }

    public boolean isChannelDeleted(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseChannelDeleted(hciResult);
    }

    /**
     * Unlike isChannelUpdated and isSubscrUpdated, a wrong payload type throws here, while a
     * non-OK result code just returns false.
     */
    private boolean parseChannelDeleted(HCIResult hciResult) throws CodedException {
        HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();

        if (!(res instanceof HCIServiceResult_SubscrChannelDelete)) {
            throw new CodedException(-2, "Invalid result");
        }

        HCIServiceResult_SubscrChannelDelete subscrChannelDelete =
                (HCIServiceResult_SubscrChannelDelete) res;

        return subscrChannelDelete.getResult().getResultCode() == HCISubscrResultCode.OK;
    }

    /**
     * Returns false both for a non-OK result code and for any payload other than a channel update;
     * only an empty result or a service error throws.
     */
    public boolean isChannelUpdated(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);

        HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();
        if (res instanceof HCIServiceResult_SubscrChannelUpdate) {
            HCIServiceResult_SubscrChannelUpdate subscrChannelUpdate =
                    (HCIServiceResult_SubscrChannelUpdate) res;

            return subscrChannelUpdate.getResult().getResultCode() == HCISubscrResultCode.OK;
        }

        return false;
    }

    /**
     * Same contract as isChannelUpdated, applied to a subscription-update payload.
     */
    public boolean isSubscrUpdated(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);

        HCIServiceResult res = hciResult.getSvcResL().get(0).getRes();
        if (res instanceof HCIServiceResult_SubscrUpdate) {
            HCIServiceResult_SubscrUpdate subscrChannelUpdate =
                    (HCIServiceResult_SubscrUpdate) res;

            return subscrChannelUpdate.getResult().getResultCode() == HCISubscrResultCode.OK;
        }

        return false;
    }

    public List<RssSubscriptionInfo> extractRssSubscrs(HCIResult hciResult) throws CodedException {
        checkResultPresent(hciResult);
        checkServiceErrors(hciResult);
        return parseRssSubscrs(hciResult);
    }

    /**
     * Scans every frame like parseSubscrDetails; details without an RSS subscription are skipped,
     * and each hit pairs the RSS address with the subscription id string.
     */
    private List<RssSubscriptionInfo> parseRssSubscrs(HCIResult hciResult) throws CodedException {
        List<RssSubscriptionInfo> rssSubscriptions = new ArrayList<>();
        for (HCIServiceResultFrame svcRes : hciResult.getSvcResL()) {
            HCIServiceResult res = svcRes.getRes();
            if (res instanceof HCIServiceResult_SubscrDetails) {
                HCIServiceResult_SubscrDetails details =
                        (HCIServiceResult_SubscrDetails) res;

                if (details.getResult().getResultCode() != HCISubscrResultCode.OK) {
                    throw new CodedException(-2, "Result error");
                }

                if (details.getRssSubscr() != null) {
                    rssSubscriptions.add(new RssSubscriptionInfo(
                            details.getRssSubscr().getRssAddress(),
                            details.getSubscrId().toString()));
                }
            }
        }
        return rssSubscriptions;
    }

}
