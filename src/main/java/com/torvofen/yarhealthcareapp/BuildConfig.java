package com.torvofen.yarhealthcareapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.torvofen.yarhealthcareapp";
    public static final String BUILD_TYPE = "release";
    public static final String FAKEEKCARE_SSL_CERTIFICATE_PASSWORD = "SSL_CERTIFICATE_PASSWORD_PLACEHOLDER";
    public static final String FTECH_SSL_CERTIFICATE_PASSWORD = "SSL_CERTIFICATE_PASSWORD_PLACEHOLDER";
    public static final int VERSION_CODE = 60;
    public static final String VERSION_NAME = "13.3";
    public static final boolean DEBUG = Boolean.parseBoolean(null);
}
