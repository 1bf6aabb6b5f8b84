/*
 * Logs a device user in and out of the configured cloud host and turns the answers into
 * LoginResult and LogoutResult values. Each request object is serialised to JSON, optionally
 * gzipped and encoded, URL-encoded into one query parameter and fetched with a form content-type
 * header. The response bytes are decompressed under the same condition and parsed into a
 * CloudResult. A successful login also writes the user's organisation, rights and push id into the
 * CloudConfig singleton. login and logout are synchronized, so one client runs one such exchange
 * at a time.
 */
package de.talnolor.cloud;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.cloud.result.LoginResult;
import de.talnolor.cloud.result.LogoutResult;
import de.talnolor.cloud.util.GzipUtil;
import de.talnolor.cloud.model.CloudRequest;
import de.talnolor.cloud.model.CloudResult;
import de.talnolor.cloud.model.LoginRequestData$Builder;
import de.talnolor.cloud.model.LogoutRequestData$Builder;
import de.talnolor.cloud.model.UserDto;
import de.talnolor.cloud.model.ValidType;
import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Hashtable;

class CloudClient {
	/**
	 * Built once when the class loads, from the device manufacturer, and sent as the platform of
	 * every request.
	 */
	private final static String platform = "android " + Build.MANUFACTURER;

	private final int interfaceVersion;
	private final int gzipState;
	private final boolean gzipEnabled;
	private final String cloudHost;
	private final String applicationName;
	
	private final String deviceId;

	private final String cloudHash;

	private Gson gson;
	private Hashtable<String, String> headers = null;
	private Context context;

	CloudClient(Context context, @NonNull String deviceId) {
		this.context = context;
		final AppConfig config = AppConfig.getInstance();
		cloudHost = config.getString("URL_CLOUD_HOST", null);
		gzipState = config.getInt("URL_CLOUD_GZIP_STATE", 0);
		interfaceVersion = config.getInt("URL_CLOUD_INTERFACE_VERSION", 0);
		
		applicationName = config.getString("URL_CLOUD_APPLICATION_NAME", null);
		
		// Only a configured state of exactly 1 enables compression; 0, the default, or any other
		// value such as 2 leaves it off.
		gzipEnabled = gzipState == 1 ? true : false;
		cloudHash = config.getString("URL_CLOUD_HASH", null);
		
		this.deviceId = deviceId;

		// The same header table goes with every fetch made by this client.
		headers = new Hashtable<>();
		headers.put("Content-Type", "application/x-www-form-urlencoded;" +
			"charset=UTF-8");
		// Only @Expose fields are written and read, and HTML escaping is off, so characters such
		// as = and < stay literal in the JSON before URL encoding.
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
			.disableHtmlEscaping().create();
	}

	/**
	 * Any failure while decoding the UTF-8 JSON, including a null byte array, is swallowed and
	 * yields null; the reader is closed either way.
	 */
	private CloudResult parseResponse(byte[] response) {
		CloudResult cloudResult = null;
		InputStreamReader reader = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(response);
			reader = new InputStreamReader(bais, "UTF-8");
			cloudResult = gson.fromJson(reader, CloudResult.class);
		} catch (Exception e) {
		} finally {
			StreamUtils.closeQuietly(reader);
		}
		return cloudResult;
	}

	/**
	 * Returns null when the JSON is empty or when any step from compression to parsing throws.
	 */
	private CloudResult sendRequest(@NonNull CloudRequest request) {
		CloudResult resultObj = null;
		String requestStr = gson.toJson(request);
		if (!TextUtils.isEmpty(requestStr)) {
			try {

				byte[] compressedByte = null;
				String result;
				// The same two-part test guards compressing the request, adding the gzip parameter
				// and decompressing the response, so these three steps always happen together.
				if (gzipEnabled && request.isZipable()) {
					compressedByte = GzipUtil.compress(requestStr.getBytes("UTF-8"));
					// The compressed bytes are turned into text so they can travel in the query
					// string.
					result = CompressionUtils.encodeToString(compressedByte);
				} else {
					result = requestStr;
				}
				// Spaces go as "%20" instead of URLEncoder's "+", while a plus sign itself goes as
				// "%2B", so "a+b c" becomes "a%2Bb%20c". Base64 text holds no spaces.
				String encode = URLEncoder.encode(result ,"UTF-8").replace("+", "%20");
				String uri = cloudHost + "?cloudInterface=" + encode;
				if (gzipEnabled && request.isZipable()) {
					uri += "&gzip=" + gzipState;
				}
				// When the flag is set the renderer value is appended as is, and an unset value
				// gives an empty parameter.
				boolean useResponseRenderer=AppConfig.getInstance().getFlag("URL_CLOUD_RESPONSE_RENDERER");
				if(useResponseRenderer) {
					String responseRenderer=AppConfig.getInstance().getString("URL_CLOUD_RESPONSE_RENDERER","");
					uri+="&responseRenderer="+responseRenderer;
				}
				byte[] data = HttpClientFactory.create(context).fetchWithHeaders(uri, headers);
				if (gzipEnabled && request.isZipable()) {
				    data = GzipUtil.decompress(data);
				}
				resultObj = parseResponse(data);
			} catch (Exception e) {
			}
		}
		return resultObj;
	}

	/**
	 * Empty user name or password returns FALSE with no network call. Any exception, such as a
	 * missing login response, a missing user or a JSONException from storing the rights, also ends
	 * in FALSE with a null token.
	 */
	synchronized LoginResult login(@NonNull String user,
								   @NonNull String password) {
		LoginResult loginResult;
		if (TextUtils.isEmpty(user) || TextUtils.isEmpty(
			password)) {
			loginResult = new LoginResult(ValidType.FALSE, null);
		} else {
			try {
				final LoginRequestData$Builder loginRequestData = new LoginRequestData$Builder()
					.setUser(user).setPasswd(password).setMobile(true)
					.setClientName(Build.MODEL)
					.setSwVersion(ContextUtils.getVersionName(true))
					.setdId(deviceId)
					.setInterVersion(interfaceVersion);
				loginRequestData.setSwName(applicationName);
				loginRequestData.setPlatform(platform);
				CloudRequest r = new CloudRequest(loginRequestData.create());
				final CloudResult result = sendRequest(r);
				if (result != null) {
					UserDto userDto = result.getLoginResp().getUserDto();
					// CloudConfig is null until its init runs; then nothing is stored, but the
					// login result is still built.
					if (CloudConfig.getInstance() != null) {
						CloudConfig.getInstance().storeUserInfo(
							userDto.getOrganisation(), userDto.getOrganisationId(), userDto.getRights());
						result.getLoginResp();
						CloudConfig.getInstance().setId(userDto.getPushUser());
					}
					loginResult = new LoginResult(userDto .getValidType(), userDto.getUserToken(),
						userDto.getId());
				} else {
					loginResult = new LoginResult(ValidType.FALSE, null);
				}
			} catch (Exception ex) {
				loginResult = new LoginResult(ValidType.FALSE, null);
			}
		}
		return loginResult;
	}

	/**
	 * With server false no request is sent and the status is 0.
	 */
	synchronized LogoutResult logout(
			@NonNull String userToken, boolean server) {
		if (server) {
			return logoutWithToken(userToken);
		} else {
			return new LogoutResult(0);
		}
	}

	/**
	 * An empty token, a null result or any exception all give status 0; otherwise the server's
	 * logout status is returned.
	 */
	private synchronized LogoutResult logoutWithToken(@NonNull String userToken) {
		LogoutResult logoutResult;
		if (TextUtils.isEmpty(userToken)) {
			logoutResult = new LogoutResult(0);
		} else {
			try {
				final LogoutRequestData$Builder logoutRequestData = new LogoutRequestData$Builder().setToken(userToken).setMobile(true)
					.setClientName(Build.MODEL).setSwVersion(
						ContextUtils.getVersionName(true)).setdId(deviceId)
					.setInterVersion(interfaceVersion);
				logoutRequestData.setSwName(applicationName);
				logoutRequestData.setPlatform(platform);
				CloudRequest r = new CloudRequest(logoutRequestData.create());
				final CloudResult result = sendRequest(r);
				if (result != null) {
					logoutResult = new LogoutResult(result.getLogoutResp().getStatus());
				} else {
					logoutResult = new LogoutResult(0);
				}
			} catch (Exception ex) {
				logoutResult = new LogoutResult(0);
			}

		}
		return logoutResult;
	}

}
