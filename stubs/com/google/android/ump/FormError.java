// Stand-in for the User Messaging Platform SDK, which no registry here serves: only what PrivacityHelper calls.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
