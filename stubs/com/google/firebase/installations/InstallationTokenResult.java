/*
 * Has only getToken; Firebase's result also gives the token's creation and expiry times.
 */
package com.google.firebase.installations;

/** Stand-in: the token that FirebaseInstallations issues. */
public class InstallationTokenResult {
    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
