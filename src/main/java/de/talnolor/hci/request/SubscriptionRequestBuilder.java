/*
 * Builds HCI subscription requests for push notifications. They cover user creation and lookup,
 * RSS, journey, connection, interval and statistics subscriptions, snoozing, and channel create,
 * update and delete. Each public method fills one or more HCIServiceRequestFrame objects with a
 * config from createConfig, a service method and a typed request body, then passes the list to
 * buildRequest from BaseRequestBuilder. saveSubscription and snoozeSubscription go through the
 * private builders, which share the monitor flag list and hysteresis settings and derive service
 * days and weekday bit strings from the PushSubscription. Most single-frame methods label their
 * frame with id "0".
 */
package de.talnolor.hci.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Connection2;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.DetailsType;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.TypedValue3;
import de.talnolor.data.ValueList;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.hci.converter.SubscriptionParser;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_SubscrChannelCreate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrChannelDelete;
import de.talnolor.hci.model.HCIServiceRequest_SubscrChannelUpdate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrCreate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrDelete;
import de.talnolor.hci.model.HCIServiceRequest_SubscrDetails;
import de.talnolor.hci.model.HCIServiceRequest_SubscrSearch;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserDetails;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate;
import de.talnolor.hci.model.HCIServiceRequest_TripSearch;
import de.talnolor.hci.model.HCISubscrChannel;
import de.talnolor.hci.model.HCISubscrChannelOption;
import de.talnolor.hci.model.HCISubscrChannelOptionType;
import de.talnolor.hci.model.HCISubscrChannelType;
import de.talnolor.hci.model.HCISubscrCon;
import de.talnolor.hci.model.HCISubscrDays;
import de.talnolor.hci.model.HCISubscrHysteresisCon;
import de.talnolor.hci.model.HCISubscrIntvl;
import de.talnolor.hci.model.HCISubscrJourney;
import de.talnolor.hci.model.HCISubscrMonitorFlags;
import de.talnolor.hci.model.HCISubscrRSS;
import de.talnolor.hci.model.HCISubscrStatistics;
import de.talnolor.hci.model.HCISubscrStatus;
import de.talnolor.hci.model.HCISubscrType;
import de.talnolor.hci.model.HCIViaLocation;
import de.talnolor.hci.tripsearch.LocationConverter;
import de.talnolor.hci.tripsearch.TripSearchBuilder;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Erzeugung von Requests zum Bearbeiten von Push、Sendungen
 */
public class SubscriptionRequestBuilder extends BaseRequestBuilder {

	/**
	 * Subscription parser created once per builder; this class only hands it out through
	 * getConverter.
	 */
	private SubscriptionParser converter;

	public SubscriptionRequestBuilder(String reqId, String checksum, ProductLabels labels, ViewState viewState, StationItem stationItem) {
		super(reqId, checksum, labels, viewState, stationItem, null);

		converter = new SubscriptionParser();
	}

	public SubscriptionParser getConverter() {
		return converter;
	}

	public HCIRequest createUserRequest(String userId) {

		List<HCIServiceRequestFrame> svcReqList = new LinkedList<HCIServiceRequestFrame>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.SUBSCR_USER_CREATE);
		// The user-create body is sent with none of its fields filled in.
		serviceRequestFrame.setReq(new HCIServiceRequest_SubscrUserCreate());
		serviceRequestFrame.setId("0");

		svcReqList.add(serviceRequestFrame);

		return buildRequest(svcReqList);
	}

	public HCIRequest updateUserRequest(String userId, String deviceToken) {
		List<HCIServiceRequestFrame> svcReqList = new LinkedList<HCIServiceRequestFrame>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.SUBSCR_USER_UPDATE);

		HCIServiceRequest_SubscrUserUpdate request = new HCIServiceRequest_SubscrUserUpdate();
		request.setUserId(userId);

		serviceRequestFrame.setReq(request);
		serviceRequestFrame.setId("0");

		svcReqList.add(serviceRequestFrame);

		return buildRequest(svcReqList);
	}

	/**
	 * Creates an RSS subscription bound to exactly one channel. The feed address and the channel
	 * id are passed through unchanged.
	 */
	public HCIRequest createRssSubscription(String userId, String channelId, String rssFeed) {
		List<HCIServiceRequestFrame> svcReqList = new LinkedList<HCIServiceRequestFrame>();

		// RSS、項目を構築する
		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.SUBSCR_CREATE);

		HCIServiceRequest_SubscrCreate request = new HCIServiceRequest_SubscrCreate();
		request.setUserId(userId);

		HCISubscrRSS hciSubscrRSS = new HCISubscrRSS();
		hciSubscrRSS.setRssAddress(rssFeed);

		request.setRssSubscr(hciSubscrRSS);

		// A one-element channel list holding only the channel id; no type, address or options are
		// set here.
		List<HCISubscrChannel> hciSubscrChannelList = new ArrayList<HCISubscrChannel>();
		HCISubscrChannel hciSubscrChannel = new HCISubscrChannel();
		hciSubscrChannel.setChannelId(channelId);
		hciSubscrChannelList.add(hciSubscrChannel);
		request.setChannels(hciSubscrChannelList);

		serviceRequestFrame.setReq(request);
		serviceRequestFrame.setId(0 + "");

		svcReqList.add(serviceRequestFrame);

		return buildRequest(svcReqList);
	}

	/**
	 * requestId must hold a decimal integer. Integer.parseInt throws NumberFormatException for
	 * null or non-numeric text before any frame is added.
	 */
	public HCIRequest deleteSubscription(String userId, String requestId) {
		List<HCIServiceRequestFrame> svcReqList = new LinkedList<HCIServiceRequestFrame>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.SUBSCR_DELETE);

		HCIServiceRequest_SubscrDelete request = new HCIServiceRequest_SubscrDelete();
		request.setUserId(userId);
		request.setSubscrId(Integer.parseInt(requestId));

		serviceRequestFrame.setReq(request);
		serviceRequestFrame.setId(0 + "");
		svcReqList.add(serviceRequestFrame);

		return buildRequest(svcReqList);
	}

	/**
	 * Creates a new subscription when the PushSubscription has no request id, and updates the
	 * existing one otherwise. getMinChangeMinutes picks which of the four subscription parts is
	 * built: 3 interval, 1 journey, 2 connection, 4 statistics. Any other value throws
	 * IllegalArgumentException. The other three parts stay null, so the body carries only the
	 * chosen one.
	 */
	public HCIRequest saveSubscription(String userId, PushSubscription subscription, List<FeedbackForm> feedbackFormList,
	                                   String rtPush) {
		List<HCIServiceRequestFrame> svcReqList = new LinkedList<HCIServiceRequestFrame>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());

		// Monitor flags and hysteresis are built before the type switch because several branches
		// share them. The flags may be null when the subscription has no filters. Hysteresis is
		// built for every type, though the interval and statistics parts never receive it.
		List<HCISubscrMonitorFlags> hciMonitorFlagsList = buildMonitorFlags(subscription);
		HCISubscrIntvl hciSubsrIntvl = null;
		HCISubscrStatistics hciSubscrStatistics = null;
		HCISubscrCon hciSubscrCon = null;
		HCISubscrJourney hciSubscrJourney = null;
		HCISubscrHysteresisCon hciSubscrHysteresisCon = buildHysteresis(subscription);

		// 間隔で
		if (subscription.getMinChangeMinutes() == 3) {
			hciSubsrIntvl = buildIntervalSubscr(subscription, hciMonitorFlagsList);
		}
		else if (subscription.getMinChangeMinutes() == 1) {

			hciSubscrJourney = buildJourneySubscr(subscription, hciMonitorFlagsList, hciSubscrHysteresisCon);
		}
		else if (subscription.getMinChangeMinutes() == 2) {

			hciSubscrCon = buildConditionSubscr(subscription, hciMonitorFlagsList,
					hciSubscrHysteresisCon);

		}
		else if (subscription.getMinChangeMinutes() == 4) {

			hciSubscrStatistics = buildStatisticsSubscr(subscription, hciMonitorFlagsList);

		}
		// 対応外のプッシュタイプ
		else {
			throw new IllegalArgumentException("Push Type not Supported");
		}

		// 送信チャンネル
		List<HCISubscrChannel> hciSubscrChannelList = new ArrayList<HCISubscrChannel>();
		// Each FeedbackForm becomes a channel identified only by its title. An empty list gives an
		// empty channel list, and a null list throws NullPointerException.
		for (FeedbackForm feedbackForm : feedbackFormList) {
			HCISubscrChannel hciSubscrChannel = new HCISubscrChannel();
			hciSubscrChannel.setChannelId(feedbackForm.getTitle());
			hciSubscrChannelList.add(hciSubscrChannel);
		}

		// まず新規で作成
		if (subscription.getRequestId() == null) {

			// Creation
			serviceRequestFrame.setMeth(HCIServiceMethod.SUBSCR_CREATE);
			HCIServiceRequest_SubscrCreate request = new HCIServiceRequest_SubscrCreate();
			request.setUserId(userId);
			request.setIntvlSubscr(hciSubsrIntvl);
			request.setJnySubscr(hciSubscrJourney);
			request.setConSubscr(hciSubscrCon);
			request.setStatSubscr(hciSubscrStatistics);
			request.setChannels(hciSubscrChannelList);

			serviceRequestFrame.setReq(request);
		}
		else {
			// Update

			serviceRequestFrame.setMeth(HCIServiceMethod.SUBSCR_UPDATE);
			HCIServiceRequest_SubscrUpdate request = new HCIServiceRequest_SubscrUpdate();
			// The stored request id must parse as an integer, otherwise NumberFormatException ends
			// the call.
			request.setSubscrId(Integer.parseInt(subscription.getRequestId()));
			request.setUserId(userId);
			request.setIntvlSubscr(hciSubsrIntvl);
			request.setJnySubscr(hciSubscrJourney);
			request.setConSubscr(hciSubscrCon);
			request.setStatSubscr(hciSubscrStatistics);
			request.setChannels(hciSubscrChannelList);

			serviceRequestFrame.setReq(request);
		}

		serviceRequestFrame.setId(0 + "");
		svcReqList.add(serviceRequestFrame);

		return buildRequest(svcReqList);
	}

	/**
	 * The statistics part takes getMaxChanges as its registration id, plus the shared monitor
	 * flags.
	 */
	@NonNull
	private HCISubscrStatistics buildStatisticsSubscr(PushSubscription subscription, List<HCISubscrMonitorFlags> hciMonitorFlagsList) {
		HCISubscrStatistics hciSubscrStatistics = new HCISubscrStatistics();
		hciSubscrStatistics.setRegExtId(subscription.getMaxChanges());
		hciSubscrStatistics.setMonitorFlags(hciMonitorFlagsList);
		return hciSubscrStatistics;
	}

	/**
	 * Dereferences getConnection, so a connection must be present; its route text becomes the
	 * context reconstruction. With expansion, service days run from getStartTime to getDeparture
	 * and the weekday bits come from buildWeekdayBitfield. Without it, begin and end are both the
	 * request option date, giving a single day.
	 */
	@NonNull
	private HCISubscrCon buildConditionSubscr(PushSubscription subscription, List<HCISubscrMonitorFlags> hciMonitorFlagsList, HCISubscrHysteresisCon hciSubscrHysteresisCon) {
		HCISubscrCon hciSubscrCon = new HCISubscrCon();
		hciSubscrCon.setCtxRecon(subscription.getConnection().getRouteText());
		hciSubscrCon.setMonitorFlags(hciMonitorFlagsList);

		hciSubscrCon.setHysteresis(hciSubscrHysteresisCon);

		HCISubscrDays hciSubscrDays = new HCISubscrDays();

		// 曖昧
		if (subscription.isExpanded()) {
			hciSubscrDays.setBeginDate(HciMessageConverter.formatDate(subscription.getStartTime()));
			hciSubscrDays.setEndDate(HciMessageConverter.formatDate(subscription.getDeparture()));

			hciSubscrDays.setSelectedDays(buildWeekdayBitfield(subscription));
		}
		//  曖昧な指定がない場合、「今日」
		else {
			hciSubscrDays.setBeginDate(HciMessageConverter.formatDate(subscription.getRequestOptions()
					.getDate()));
			hciSubscrDays.setEndDate(HciMessageConverter.formatDate(subscription.getRequestOptions().getDate()));
		}

		hciSubscrCon.setServiceDays(hciSubscrDays);
		return hciSubscrCon;
	}

	/**
	 * Dereferences the product filter, its product, the from and to stops and the arrival time.
	 * The departure date and time both come from getArrivalTime. The arrival time is set only when
	 * getSecondaryTime is non-null, and is then formatted relative to getArrivalTime so a day
	 * offset can be expressed. Service days always span getStartTime to getDeparture, with bits
	 * from buildWeekdayBitfield.
	 */
	@NonNull
	private HCISubscrJourney buildJourneySubscr(PushSubscription subscription, List<HCISubscrMonitorFlags> hciMonitorFlagsList, HCISubscrHysteresisCon hciSubscrHysteresisCon) {
		HCISubscrJourney hciSubscrJourney = new HCISubscrJourney();

		// JNYID
		hciSubscrJourney.setJid(subscription.getProductFilter().getProduct().getName());

		// 開始駅&＃&開始時刻
		hciSubscrJourney.setDLoc(LocationConverter.toHciLocation(subscription.getFromStop()));
		hciSubscrJourney.setDTime(HciMessageConverter.formatTime(subscription.getArrivalTime()));
		hciSubscrJourney.setDDate(HciMessageConverter.formatDate(subscription.getArrivalTime()));

		if (subscription.getSecondaryTime() != null) {
			hciSubscrJourney.setATime(HciMessageConverter.formatTimeWithDayOffset(subscription.getSecondaryTime(),
					subscription.getArrivalTime()));
		}
		hciSubscrJourney.setALoc(LocationConverter.toHciLocation(subscription.getToStop()));

		// モニタ条件
		hciSubscrJourney.setMonitorFlags(hciMonitorFlagsList);
		//  遅延条件の補正
		hciSubscrJourney.setHysteresis(hciSubscrHysteresisCon);

		HCISubscrDays hciSubscrDays = new HCISubscrDays();
		hciSubscrDays.setBeginDate(HciMessageConverter.formatDate(subscription.getStartTime()));
		hciSubscrDays.setEndDate(HciMessageConverter.formatDate(subscription.getDeparture()));
		hciSubscrDays.setSelectedDays(buildWeekdayBitfield(subscription));
		hciSubscrJourney.setServiceDays(hciSubscrDays);
		return hciSubscrJourney;
	}

	/**
	 * Minimum following deviation is fixed at 10. The interval deviation comes from
	 * getDelayMinutes and the notification start from getMaxResults. An offset of -1 leaves the
	 * departure-without-realtime value unset, and any other value, including 0, is written.
	 */
	@NonNull
	private HCISubscrHysteresisCon buildHysteresis(PushSubscription subscription) {
		HCISubscrHysteresisCon hciSubscrHysteresisCon = new HCISubscrHysteresisCon();
		hciSubscrHysteresisCon.setMinDeviationFollowing(10);
		hciSubscrHysteresisCon.setMinDeviationInterval(subscription.getDelayMinutes());
		hciSubscrHysteresisCon.setNotificationStart(subscription.getMaxResults());
		if (subscription.getOffset() != -1) {
			hciSubscrHysteresisCon.setNotifyDepartureWithoutRT(subscription.getOffset());
		}
		return hciSubscrHysteresisCon;
	}

	/**
	 * Returns null, not an empty list, when the subscription has no filters. Each filter string is
	 * upper-cased before HCISubscrMonitorFlags.fromValue looks it up, so a filter "abc" is looked
	 * up as "ABC". The original filter order is kept.
	 */
	@Nullable
	private List<HCISubscrMonitorFlags> buildMonitorFlags(PushSubscription subscription) {
		Vector<String> subscrMonitorFlags = subscription.getFilters();
		List<HCISubscrMonitorFlags> hciMonitorFlagsList = null;
		if (subscrMonitorFlags != null) {
			hciMonitorFlagsList = new ArrayList<HCISubscrMonitorFlags>();
			for (int i = 0; i < subscrMonitorFlags.size(); i++) {
				hciMonitorFlagsList.add(HCISubscrMonitorFlags.fromValue(subscrMonitorFlags.get(i).toUpperCase()));
			}
		}
		return hciMonitorFlagsList;
	}

	/**
	 * Runs the subscription's request options through TripSearchBuilder to reuse its location and
	 * filter conversion. It then copies the first departure and arrival locations, every via
	 * location and the journey filters. The time comes from getLatest, and the period is
	 * getEarliest minus getLatest in minutes: if getEarliest is 30 minutes after getLatest, the
	 * period is 30.
	 */
	@NonNull
	private HCISubscrIntvl buildIntervalSubscr(PushSubscription subscription, List<HCISubscrMonitorFlags> hciMonitorFlagsList) {
		HCISubscrIntvl hciSubsrIntvl = new HCISubscrIntvl();

		HCIServiceRequest_TripSearch tripSearch = new HCIServiceRequest_TripSearch();
		TripSearchBuilder srb = new TripSearchBuilder(configuration, getTariffRequest(),null,null);
		srb.fillRequest(tripSearch, subscription.getRequestOptions());

		// Location conversion
		hciSubsrIntvl.setDepLoc(tripSearch.getDepLocL().get(0));
		hciSubsrIntvl.setArrLoc(tripSearch.getArrLocL().get(0));

		List<HCILocation> viaLocations = new ArrayList<HCILocation>();
		for (HCIViaLocation viaLocation : tripSearch.getViaLocL()) {
			viaLocations.add(viaLocation.getLoc());
		}
		hciSubsrIntvl.setViaLocL(viaLocations);

		hciSubsrIntvl.setJnyFltrL(tripSearch.getJnyFltrL());

		// 間隔
		hciSubsrIntvl.setTime(HciMessageConverter.formatTime(subscription.getLatest()));
		hciSubsrIntvl.setPeriod(subscription.getEarliest().getMinutes() - subscription.getLatest().getMinutes());

		// 日時ビットフィールド
		HCISubscrDays hciSubscrDays = new HCISubscrDays();

		//  曖昧期日
		if (subscription.isExpanded()) {
			// The weekday string has one character per product flag, '1' for true. Flags
			// {true,true,true,true,true,false,false} give "1111100"; 7 is only the initial
			// capacity. The date range runs from now to 525600 minutes, or 365 days, later.
			StringBuilder stringBuilder = new StringBuilder(7);
			boolean[] productFlags = subscription.getProductFlags();
			for (boolean productFlag : productFlags) {
				stringBuilder.append(productFlag ? "1" : "0");
			}

			// 今現在
			TalnolorDateTime now = new TalnolorDateTime();
			hciSubscrDays.setBeginDate(HciMessageConverter.formatDate(now));
			// 壱年後
			hciSubscrDays.setEndDate(HciMessageConverter.formatDate(new TalnolorDateTime(now.getMinutes() + (60 * 24 *
					365))));
			hciSubscrDays.setSelectedWeekdays(stringBuilder.toString());
		}
		//  指定済みの期日
		else {
			// The interval is valid only on the single request option date.
			hciSubscrDays.setBeginDate(HciMessageConverter.formatDate(subscription.getRequestOptions()
					.getDate()));
			hciSubscrDays.setEndDate(HciMessageConverter.formatDate(subscription.getRequestOptions().getDate()));
		}

		hciSubsrIntvl.setServiceDays(hciSubscrDays);
		hciSubsrIntvl.setMonitorFlags(hciMonitorFlagsList);
		return hciSubsrIntvl;
	}

	/**
	 * Derives the selected-days bit string with the same length as the source bitfield. The source
	 * is the connection's time key name, or else the name of the first warning of the product
	 * filter's journey. When neither yields a value it throws IllegalArgumentException.
	 */
	private String buildWeekdayBitfield(PushSubscription subscription) {
		StringBuilder stringBuilder = new StringBuilder();
		Connection2 connection2 = subscription.getConnection();
		String srcBitfield = null;

		if (connection2 != null) {
			// コンテキストレコンストラクション
			srcBitfield = subscription.getConnection().getTimeKey().getName();

		} else if (subscription.getProductFilter() != null) {
			// JNYリコン
			ValueList<TimedEntity> timedEntityValueExtList = subscription.getProductFilter().getJourney().getWarnings();

			// An empty warnings list leaves the source null, which the check below turns into an
			// exception.
			if (timedEntityValueExtList.getCount() != 0){
				srcBitfield = timedEntityValueExtList.getValueAt(0).getValue().getName();
			}

		}

		if (srcBitfield == null) {
			throw new IllegalArgumentException("Bitfield not available");
		}

		// 曖昧天期
		if (subscription.isExpanded()) {
			boolean[] productFlags = subscription.getProductFlags();

			for (int i = 0; i < srcBitfield.length(); i++) {
				// Position i maps to weekday index (i % 7 + startDay % 7), wrapped into 0..6. A
				// day is kept only if the source has '1' there and the matching product flag is
				// set. For example, start day 10 gives offset 3; i = 5 gives 8, wrapped to 1, so
				// productFlags[1] decides.
				int index = (i % 7 + (subscription.getStartTime().getDaysSince1980() % 7));
				//  Wrap around
				if (index >= 7) {
					index -= 7;
				}

				if (srcBitfield.charAt(i) == '1' && productFlags[index]) {
					stringBuilder.append("1");
				} else {
					stringBuilder.append("0");
				}
			}
		}
		// 指定期日
		else {
			// Only the position where getStartTime's day plus i equals the journey's start day
			// becomes '1'. For example, start day 100, journey start 102 and a source of length 5
			// give "00100"; a journey start outside that range gives all zeros.
			int daysSinceJourneyStart = 0;

			if (subscription.getConnection() != null) {
				daysSinceJourneyStart = subscription.getConnection().getStart().getDaysSince1980();
			} else if(subscription.getProductFilter() != null){
				daysSinceJourneyStart = subscription.getProductFilter().getJourney().getStart().getDaysSince1980();
			}else{
				throw new IllegalArgumentException("date not available");
			}

			for (int i = 0; i < srcBitfield.length(); i++) {
				if (daysSinceJourneyStart == (subscription.getStartTime().getDaysSince1980() + i)) {
					stringBuilder.append("1");
				} else {
					stringBuilder.append("0");
				}
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * プッシュ通知のチャンネル作成
	 */
	public HCIRequest createChannel(String userId, String channelId,
	        List<DetailsType> availableDetails, String language) {

		// The channel type is always ANDROID, and each DetailsType maps to a subscription type by
		// its constant name. The optional PUSH_CUSTOMER_TYPE config value adds a CUSTOMER_TYPE
		// option only when it is neither null nor empty. The options list is attached only when
		// non-empty, so without that value no options are set.
		HCIServiceRequest_SubscrChannelCreate chreq = new HCIServiceRequest_SubscrChannelCreate();

		chreq.setUserId(userId);
		chreq.setAddress(channelId);
		chreq.setType(HCISubscrChannelType.ANDROID);
		chreq.setSubscrTypes(buildSubscrTypes(availableDetails));
		chreq.setLanguage(language);
		ArrayList<HCISubscrChannelOption> options = new ArrayList<HCISubscrChannelOption>();

		// Optionaler Parameter
		String customerType = AppConfig.getInstance().getStringOrNull("PUSH_CUSTOMER_TYPE");
		if (!TextUtils.isEmpty(customerType)) {
			HCISubscrChannelOption customerTypeOption = new HCISubscrChannelOption();
			customerTypeOption.setType(HCISubscrChannelOptionType.CUSTOMER_TYPE);
			customerTypeOption.setValue(customerType);
			options.add(customerTypeOption);
		}

		if (!options.isEmpty()) {
			chreq.setOptions(options);
		}

		HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
		frame.setCfg(createConfig());
		frame.setMeth(HCIServiceMethod.SUBSCR_CHANNEL_CREATE);
		frame.setReq(chreq);
		frame.setId("0");

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		requests.add(frame);

		return buildRequest(requests);
	}

	public HCIRequest updateChannel(String userId, FeedbackForm channel) {

		// The channel is sent as a full description rebuilt from the FeedbackForm, not as
		// individual changed fields.
		HCIServiceRequest_SubscrChannelUpdate request = new HCIServiceRequest_SubscrChannelUpdate();
		request.setUserId(userId);
		request.setChannel(buildChannel(channel));

		HCIServiceRequestFrame requestFrame = new HCIServiceRequestFrame();
		requestFrame.setCfg(createConfig());
		requestFrame.setMeth(HCIServiceMethod.SUBSCR_CHANNEL_UPDATE);
		requestFrame.setReq(request);
		requestFrame.setId("0");

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		requests.add(requestFrame);

		return buildRequest(requests);

	}

	/**
	 * Maps FeedbackForm fields onto the channel: title to channel id, contact to address,
	 * reference to language, message to name, and isSent to active. Channel and option types are
	 * looked up through fromValue using the constant name of the form's own enum value.
	 */
	private HCISubscrChannel buildChannel(FeedbackForm channel) {
		HCISubscrChannel hCISubscrChannel = new HCISubscrChannel();
		hCISubscrChannel.setOptions(buildChannelOptions(channel.getAttachments()));
		hCISubscrChannel.setSubscrTypes(buildSubscrTypes(channel.getTypes()));
		hCISubscrChannel.setActive(channel.isSent());
		hCISubscrChannel.setAddress(channel.getContact());
		hCISubscrChannel.setChannelId(channel.getTitle());
		hCISubscrChannel.setLanguage(channel.getReference());
		hCISubscrChannel.setName(channel.getMessage());
		hCISubscrChannel.setType(HCISubscrChannelType.fromValue(channel.getChannel().name()));

		return hCISubscrChannel;
	}

	/**
	 * One option per attachment in list order; an empty list gives an empty option list.
	 */
	private List<HCISubscrChannelOption> buildChannelOptions(List<TypedValue3> attachments) {
		List<HCISubscrChannelOption> channelOptions = new ArrayList<HCISubscrChannelOption>();
		for (TypedValue3 attachment : attachments) {
			channelOptions.add(buildChannelOption(attachment));
		}
		return channelOptions;
	}

	private HCISubscrChannelOption buildChannelOption(TypedValue3 attachment) {
		HCISubscrChannelOption hCISubscrChannelOption = new HCISubscrChannelOption();
		hCISubscrChannelOption.setType(HCISubscrChannelOptionType.fromValue(attachment.type.name()));
		hCISubscrChannelOption.setValue(attachment.value);
		return hCISubscrChannelOption;
	}

	/**
	 * One HCISubscrType per DetailsType, looked up by the DetailsType constant name, with order
	 * kept.
	 */
	private List<HCISubscrType> buildSubscrTypes(List<DetailsType> types) {
		List<HCISubscrType> subTypes = new ArrayList<HCISubscrType>();
		for (DetailsType type : types) {
			subTypes.add(HCISubscrType.fromValue(type.name()));
		}
		return subTypes;
	}

	/**
	 * Deletion needs only the user and the channel id; no channel description is built.
	 */
	public HCIRequest deleteChannel(String userId, String channelId) {

		HCIServiceRequest_SubscrChannelDelete chreq = new HCIServiceRequest_SubscrChannelDelete();

		chreq.setUserId(userId);
		chreq.setChannelId(channelId);

		HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
		frame.setCfg(createConfig());
		frame.setMeth(HCIServiceMethod.SUBSCR_CHANNEL_DELETE);
		frame.setReq(chreq);
		frame.setId("0");

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		requests.add(frame);

		return buildRequest(requests);
	}

	public HCIRequest getUserDetails(String userId) {

		HCIServiceRequest_SubscrUserDetails chreq = new HCIServiceRequest_SubscrUserDetails();

		chreq.setUserId(userId);

		HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
		frame.setCfg(createConfig());
		frame.setMeth(HCIServiceMethod.SUBSCR_USER_DETAILS);
		frame.setReq(chreq);
		frame.setId("0");

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		requests.add(frame);

		return buildRequest(requests);
	}

	/**
	 * A single SUBSCR_SEARCH frame carrying only the user id.
	 */
	public HCIRequest searchSubscriptions(String userId) {

		HCIServiceRequest_SubscrSearch chreq = new HCIServiceRequest_SubscrSearch();
		chreq.setUserId(userId);

		HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
		frame.setCfg(createConfig());
		frame.setMeth(HCIServiceMethod.SUBSCR_SEARCH);
		frame.setReq(chreq);
		frame.setId("0");

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		requests.add(frame);

		return buildRequest(requests);
	}

	/**
	 * Sends a SUBSCR_SEARCH frame first, then one SUBSCR_DETAILS frame per id in list order, so an
	 * empty list yields only the search frame. Each id must parse as an integer, or
	 * Integer.valueOf throws NumberFormatException. tariffId, which may be null, is set as the
	 * channel id of every details frame.
	 */
	public HCIRequest getSubscriptionDetails(@NonNull String userId, @NonNull List<String> subscriptionIds, @Nullable String tariffId) {

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		HCIServiceRequest_SubscrSearch chreq = new HCIServiceRequest_SubscrSearch();
		chreq.setUserId(userId);

		HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
		frame.setCfg(createConfig());
		frame.setMeth(HCIServiceMethod.SUBSCR_SEARCH);
		frame.setReq(chreq);

		requests.add(frame);

		for (String subscriptionId : subscriptionIds) {
			HCIServiceRequest_SubscrDetails subscr_details = new HCIServiceRequest_SubscrDetails();
			subscr_details.setUserId(userId);
			subscr_details.setSubscrId(Integer.valueOf(subscriptionId));

			subscr_details.setChannelId(tariffId);

			HCIServiceRequestFrame frame_details = new HCIServiceRequestFrame();
			frame_details.setCfg(createConfig());
			frame_details.setMeth(HCIServiceMethod.SUBSCR_DETAILS);
			frame_details.setReq(subscr_details);

			requests.add(frame_details);
		}

		return this.buildRequest(requests);
	}

	/**
	 * Only interval subscriptions, with getMinChangeMinutes 3, are accepted; others throw before
	 * anything is built. The interval part and monitor flags are rebuilt from the subscription,
	 * and the request id must parse as an integer. The status is SNOOZED_TODAY when today is true,
	 * otherwise ACTIVE.
	 */
	public HCIRequest snoozeSubscription(String userId, boolean today,
	                                     PushSubscription subscription, List<FeedbackForm> feedbackFormList, String rtPush) {

		// だけ間隔Push、できる...
		if (subscription.getMinChangeMinutes() != 3) {
			throw new IllegalArgumentException("Snooze today only supported by interval subscriptions");
		}

		// Update エンドポイント構築
		HCIServiceRequest_SubscrUpdate request = new HCIServiceRequest_SubscrUpdate();

		// 送信チャンネル
		List<HCISubscrChannel> hciSubscrChannelList = new ArrayList<HCISubscrChannel>();
		// Channels are built as in saveSubscription, each identified only by the form's title.
		for (FeedbackForm feedbackForm : feedbackFormList) {
			HCISubscrChannel hciSubscrChannel = new HCISubscrChannel();
			hciSubscrChannel.setChannelId(feedbackForm.getTitle());
			hciSubscrChannelList.add(hciSubscrChannel);
		}
		request.setUserId(userId);
		request.setSubscrId(Integer.parseInt(subscription.getRequestId()));
		request.setIntvlSubscr(buildIntervalSubscr(subscription, buildMonitorFlags(subscription)));
		request.setChannels(hciSubscrChannelList);
		request.setStatus(
				today ? HCISubscrStatus.SNOOZED_TODAY :
						HCISubscrStatus.ACTIVE);

		// リクエスト構築
		HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
		frame.setCfg(createConfig());
		frame.setMeth(HCIServiceMethod.SUBSCR_UPDATE);
		frame.setReq(request);

		List<HCIServiceRequestFrame> requests = new ArrayList<HCIServiceRequestFrame>();
		requests.add(frame);

		return buildRequest(requests);
	}

}
