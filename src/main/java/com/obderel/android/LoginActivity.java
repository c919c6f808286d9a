package com.obderel.android;

/**
 * Placeholder of the login screen (written on the login branch): the target of the logout and
 * expired-login paths.
 */
public class LoginActivity extends BaseActivity {
}
