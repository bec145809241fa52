package rich;

import java.util.List;

/**
 * The carrier-login platform's answer to initialize: status "0" on success, and one AppInfo per
 * carrier service.
 */
public class InitResponse {
    public String status;
    public String msg;
    public List<AppInfo> appInfos;

    public static class AppInfo {
        public String appId;
        public String appSecret;
        public int serviceType;
        public String rsaKey;
        public int type;
    }
}
