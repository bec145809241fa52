/*
 * Holds an Android Context and is where InitHandler passes a successful InitResponse, through
 * handleInit.
 */
package rich;

import android.content.Context;

import java.util.List;

/**
 * 初始化管理
 *
 */
public class InitManager {

    public Context context;

    public InitManager(Context context) {
        this.context = context;
    }


    public final void handleInit(InitResponse initResponse) {
        List<InitResponse.AppInfo> appInfoList = initResponse.appInfos;

    }

}
