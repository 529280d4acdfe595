/*
 * Sets connection settings once, when the class initializes, from
 * Config.CURRENT_RUNNING_ENVIRONMENT: the base URL and whether developer mode and SSL pinning are
 * on. Each field starts with a default that a switch branch may overwrite.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

public class Environment {

    public enum ENVIRONMENTS {
        LOCAL, DEVELOPMENT, QA, UAT, LIVE, API_OPTIMISATION, WEB_VC_APPLE_PAY, WEB_VC, MSQA
    }

    public static boolean DEVELOPER_MODE = true;
    public static boolean IS_SSLPINNING_ENABLE = false;
    /**
     * No branch of the switch assigns it, so it keeps false.
     */
    public static boolean ToggleSSLForConfigApi = false;
    /**
     * Has no initializer. LOCAL has no case and falls to default, which leaves this null and
     * DEVELOPER_MODE true.
     */
    public static String TEST_BASE_URL;

    static {
        // Runs once, when the class loads. Reading Config here can initialize Config, whose
        // IS_LOG_SHOW then reads DEVELOPER_MODE before this switch assigns it.
        switch (Config.CURRENT_RUNNING_ENVIRONMENT) {
            case MSQA:
                DEVELOPER_MODE = true;
                TEST_BASE_URL = "http://203.0.113.75:7202";
                break;
            case DEVELOPMENT:
                DEVELOPER_MODE = true;
                TEST_BASE_URL = "http://192.168.100.117:2100";
                break;
            case QA:
                DEVELOPER_MODE = true;
                TEST_BASE_URL = "https://ovr.hospital-test.example:7007"; // QA
                break;
            case API_OPTIMISATION:
                TEST_BASE_URL = "http://203.0.113.75:7100";
                DEVELOPER_MODE = true;
                break;
            case UAT:
                IS_SSLPINNING_ENABLE = true;
                TEST_BASE_URL = "https://mobileapp.hospital.example"; // UAT
                DEVELOPER_MODE = false;
                break;
            case WEB_VC_APPLE_PAY:
                IS_SSLPINNING_ENABLE = false;
                TEST_BASE_URL = "https://ovr.hospital-test.example:7111/"; // VC
                DEVELOPER_MODE = false;
                break;
            case WEB_VC:
                IS_SSLPINNING_ENABLE = true;
                TEST_BASE_URL = "https://ovr.hospital-test.example:7013"; // VC
                DEVELOPER_MODE = false;
                break;
            case LIVE:
                Config.IS_PRODUCTION_ENABLE = true;
                IS_SSLPINNING_ENABLE = true;
                TEST_BASE_URL = "https://prodapp.hospital.example/V15.0";
                DEVELOPER_MODE = false;
                break;
            default:
                break;
        }
    }
}
