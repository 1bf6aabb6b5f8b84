package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

/**
 * Envelope of one response of the cloud interface. Only the part that answers the request is set.
 */
public class CloudResult {

    @Expose
    private LoginResp loginResp;

    @Expose
    private LogoutResp logoutResp;

    public LoginResp getLoginResp() {
        return loginResp;
    }

    public LogoutResp getLogoutResp() {
        return logoutResp;
    }

    /**
     * Answer to a login.
     */
    public static class LoginResp extends AbstractLoginResultData {
        @Expose
        private UserDto userDto;

        LoginResp() {
            super();
        }

        public UserDto getUserDto() {
            return userDto;
        }
    }

    /**
     * Answer to a logout; status 1 means the server ended the session.
     */
    public static class LogoutResp {
        @Expose
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
