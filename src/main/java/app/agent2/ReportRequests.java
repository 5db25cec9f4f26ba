package app.agent2;

import android.text.TextUtils;

import app.network.HttpRequests;

import java.util.HashSet;

public final class ReportRequests {
    public static boolean debugMode = false;
    public static boolean oemEnvironment = false;
    // Five minutes in debug mode, twelve hours otherwise.
    public static final long reportInterval;

    static {
        new HashSet<String>();
        reportInterval = debugMode ? 300000L : 43200000L;
    }

    public static HttpRequests.QueryParams createReport(String data_type, String did) {
        String data_type_param;
        HttpRequests.QueryParams params = new HttpRequests.QueryParams();
        switch (data_type) {
            case "operate":
                data_type_param = "operate";
                break;
            case "coredata":
                data_type_param = "coredata";
                break;
            case "ad":
                data_type_param = "ad";
                break;
            case "meta":
                data_type_param = "meta";
                break;
            case "word":
                data_type_param = "word";
                break;
            case "error":
                data_type_param = "error";
                break;
            default:
                data_type_param = null;
                break;
        }

        if (!TextUtils.isEmpty(data_type_param)) {
            params.addParam("type", data_type_param);
        }
        params.addParam("duid", did);
        return params;
    }

    public static String getEndpointUrl() {
        return oemEnvironment ? System.getProperty("api.base.url", "https://oem.collector.example") + "/api.php" : System.getProperty("api.base.url", "https://dc.collector.example") + "/api.php";
    }
}
