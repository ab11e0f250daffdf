package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for the attribution SDK's optional licence-verification add-on, which is not part of the
 * build. There is no licence server here: every check is refused.
 */
public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence check refused: no licence server"));
    }
}
