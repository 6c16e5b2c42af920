/*
 * Holds fixed build values, the environment base URLs, the agreement page addresses and a supplier
 * tag as compile-time constants that never change at run time. AgreementManager appends
 * VERSION_CODE to its stored acceptance key, so a new version code makes the agreement dialog
 * pending again.
 */
package com.melritec.tj.pray;

/**
 * The type App config.
 * BuildConfig
 */
public final class AppConfig {
    /**
     * The constant DEBUG.
     */
    public static final boolean DEBUG = false;
    /**
     * The constant APPLICATION_ID.
     */
    public static final String APPLICATION_ID = "com.melritec.tj.pray";
    /**
     * The constant BUILD_TYPE.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * The constant FLAVOR.
     */
    public static final String FLAVOR = "vivo";
    /**
     * The constant VERSION_CODE.
     */
    public static final int VERSION_CODE = 202204212;
    /**
     * The constant VERSION_NAME.
     */
    public static final String VERSION_NAME = "1.0.0";

    public static final String DEVICE_ID_FIRST = "<DEVICE_ID_FIRST>";
    public static final String DEVICE_ID_SECOND = "<DEVICE_ID_SECOND>";

    // base url
    public static final String PRE_BASE_URL = "https://pre.example/divination/";
    /**
     * Each base URL ends with a slash, so a relative request path can be appended without adding a
     * separator.
     */
    public static final String DIVINATION_BASE_URL = "https://api.example/divination/";
    public static final String APP_DEV_BASE_URL = "https://dev.example/divination/";

    // agreement
    public static final String USER_AGREEMENT_URL = "https://h5.example/pages/mingli/yonghu";
    /**
     * The dev agreement and privacy pages use plain http on their own port, while the production
     * pages use https.
     */
    public static final String USER_AGREEMENT_DEV_URL = "http://dev.example:8812/pages/mingli/yonghu";

    public static final String PRIVACY_POLICY_URL = "https://h5.example/pages/mingli/yinsi";
    public static final String PRIVACY_POLICY_DEV_URL = "http://dev.example:8812/pages/mingli/yinsi";

    public static final String SUPPLIER_TAG = "dagongkj";
}
