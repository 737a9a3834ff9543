// Stand-in for the User Messaging Platform SDK, which no registry here serves: only what PrivacityHelper calls.
package com.google.android.ump;

/** No stand-in request fails, so none is ever made. */
public class FormError {
}
