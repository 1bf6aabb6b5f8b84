/*
 * Maps three kinds of failure to texts for the user: request error infos, exceptions and the
 * results of input checks. Texts come from string resources looked up by name at runtime, so a
 * code gets its own text as soon as a string of the matching name exists. When none exists, the
 * error's own message or the generic text is used. Every alias and both showError methods end in
 * one of the three getErrorMessage overloads, and showError puts the result in a long toast.
 */
package de.talnolor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.SearchResult;

/**
 * Turns request errors, network exceptions and failed input checks into texts for the user.
 * Error codes are looked up as the strings haf_error_code_CODE, network status codes as
 * haf_error_inet_N (N = minus the status code).
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * The text of a request error: the text of its code if the resources have one, else its own
     * message if it has one, else the generic error text.
     */
    public static String getErrorMessage(Context context, RequestErrorInfo info) {
        // A null info gives the generic text.
        if (info == null) {
            return context.getString(R.string.haf_error_generic);
        }
        // The code's own text comes first: an HCI error's message is only its wire code (H890).
        if (info.getCode() != null && context.getResources().getIdentifier("haf_error_code_" + info.getCode().name(), "string", context.getPackageName()) != 0) {
            return getCodeMessage(context, info.getCode());
        }
        // Reached when the code is null or has no string; a non-empty message of the error is then
        // preferred to the generic text.
        if (!TextUtils.isEmpty(info.getMessage())) {
            return info.getMessage();
        }
        // With no usable code or message this always ends in the generic text, since
        // getCodeMessage finds no string either.
        return getCodeMessage(context, info.getCode());
    }

    /** The text of an error code (haf_error_code_CODE), or the generic error text. */
    public static String getCodeMessage(Context context, RequestErrorCode code) {
        if (code != null) {
            // The enum constant's name() forms the resource name; the lookup returns 0 when no
            // such string exists.
            int id = context.getResources().getIdentifier("haf_error_code_" + code.name(), "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        // Also the result for a null code.
        return context.getString(R.string.haf_error_generic);
    }

    /**
     * The text of an exception: for network exceptions the text of their status code, for coded
     * exceptions their message, else the generic error text.
     */
    public static String getErrorMessage(Context context, Exception exception) {
        if (exception instanceof TalnolorNetworkException) {
            int status = ((TalnolorNetworkException) exception).getStatusCode();
            // Only negative status codes are looked up: -3 looks for haf_error_inet_3, while zero
            // or a positive code skips the lookup.
            int id = status < 0 ? context.getResources().getIdentifier("haf_error_inet_" + (-status), "string", context.getPackageName()) : 0;
            if (id != 0) {
                return context.getString(id);
            }
            // Without a string for the status, the exception's own error message is used, then the
            // generic text.
            String message = ((TalnolorNetworkException) exception).getErrorMessage();
            return !TextUtils.isEmpty(message) ? message : context.getString(R.string.haf_error_generic);
        }
        // Other exceptions show their own text only when they are coded and the text is not empty;
        // Throwable.getMessage is never used here.
        if (exception instanceof CodedException && !TextUtils.isEmpty(((CodedException) exception).getErrorMessage())) {
            return ((CodedException) exception).getErrorMessage();
        }
        return context.getString(R.string.haf_error_generic);
    }

    /**
     * The text of a failed input check. For an unknown location with a name the text names it.
     */
    public static String getErrorMessage(Context context, SearchResult reason, Location2 location) {
        // A null reason gives the generic text; the location may be null.
        if (reason == null) {
            return context.getString(R.string.haf_error_generic);
        }
        switch (reason) {
            case CANCELED:
                return context.getString(R.string.haf_error_validator_cancelled);
            case LOCATION_UNKNOWN:
                // The location's name fills the string's format argument; without a name, the
                // plain unknown-location text is used.
                if (location != null && !TextUtils.isEmpty(location.getName())) {
                    return context.getString(R.string.haf_error_validator_named_location_unknown, location.getName());
                }
                return context.getString(R.string.haf_error_validator_location_unknown);
            case INPUT_INCOMPLETE:
                return context.getString(R.string.haf_error_validator_incomplete);
            case INPUT_INCOMPLETE_START:
                return context.getString(R.string.haf_error_validator_incomplete_start);
            case INPUT_INCOMPLETE_TARGET:
                return context.getString(R.string.haf_error_validator_incomplete_target);
            case INPUT_INCOMPLETE_START_TARGET:
                return context.getString(R.string.haf_error_validator_incomplete_start_target);
            case INPUT_INCOMPLETE_STATION:
                return context.getString(R.string.haf_error_validator_incomplete_station);
            case SEARCH_MODE_INCOMPATIBLE:
                return context.getString(R.string.haf_error_validator_mode_incompatible);
            case INPUT_EQUIVALENT:
                return context.getString(R.string.haf_equivalent_input);
            // Any result not listed above gets the generic text.
            default:
                return context.getString(R.string.haf_error_generic);
        }
    }

    /**
     * This and the following methods only forward; each matches the getErrorMessage overload with
     * the same argument types.
     */
    public static String getRequestErrorMessage(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String getNetworkErrorMessage(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String getSearchErrorMessage(Context context, SearchResult reason, Location2 location) {
        return getErrorMessage(context, reason, location);
    }

    public static String getErrorText(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String fromRequestError(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String forRequestError(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String forNetworkError(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String forException(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String getMessage(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String getMessage(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String format(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String format(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String describe(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String describe(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String describe(Context context, SearchResult reason, Location2 location) {
        return getErrorMessage(context, reason, location);
    }

    public static String createMessage(Context context, RequestErrorInfo info) {
        return getErrorMessage(context, info);
    }

    public static String createMessage(Context context, Exception exception) {
        return getErrorMessage(context, exception);
    }

    public static String createMessage(Context context, SearchResult reason, Location2 location) {
        return getErrorMessage(context, reason, location);
    }

    public static void showError(Context context, RequestErrorInfo info) {
        // Toast.makeText needs a thread with a looper, so these are called from the main thread.
        Toast.makeText(context, getErrorMessage(context, info), Toast.LENGTH_LONG).show();
    }

    public static void showError(Context context, Exception exception) {
        Toast.makeText(context, getErrorMessage(context, exception), Toast.LENGTH_LONG).show();
    }
}
