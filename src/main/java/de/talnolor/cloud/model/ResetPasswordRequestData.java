/*
 * Password reset request naming the user; sendEmail starts as true unless a setter changes it.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class ResetPasswordRequestData extends BaseRequestData {
    @Expose
    String userName;

    @Expose
    Boolean sendEmail = true;

    ResetPasswordRequestData() {
    }
}
