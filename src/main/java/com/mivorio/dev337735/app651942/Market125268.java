/*
 * Opens the store page given by the Market125268_sublink string in whichever app store
 * ShareIntents detects, passing a web URL as fallback, then logs the launch. The resource text is
 * a link suffix reused by every branch.
 */
package com.mivorio.dev337735.app651942;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market125268 {
    
	public void runIntent(Context ctx) {
		
		Context applicationContext = ctx.getApplicationContext();
        Resources resources = applicationContext.getResources();
        
        String link = resources.getString(R.string.Market125268_sublink);
        if (ShareIntents.isAmazonStore()) {
            String appId = ShareIntents.getAmazonAppId(link);
            // An empty app id means the link could not be turned into a store id, so the user gets
            // a toast and no launch is logged.
            if (appId.length() > 0) {
                String url = "amzn://apps/" + appId;
                ShareIntents.openUrl(ctx, url, "http://www.amazon.com/gp/mas/dl/" + appId);
                Analytics.logEvent("Market", url, null);
                Analytics.logAction("Market", "Amazon");
                Analytics.logExternalLaunch();
            } else {
                Toast.makeText(ctx, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (ShareIntents.isSamsungStore()) {
            String samsungLink = ShareIntents.getSamsungLink(ctx, link);
            // A null or empty store link is skipped silently, with no toast and no launch logged.
            if (!(samsungLink == null || samsungLink.equals(""))) {
                ShareIntents.openUrl(ctx, samsungLink, samsungLink);
                Analytics.logEvent("Market", samsungLink, null);
                Analytics.logAction("Market", "Samsung Apps");
                Analytics.logExternalLaunch();
            }
        } else {
            String url = "market://" + link;
            ShareIntents.openUrl(ctx, url, (link.startsWith("details?") || link.startsWith("developer?")) ? "http://play.google.com/store/apps/" + link : link.startsWith("dev?") ? "https://play.google.com/store/apps/" + link : "http://play.google.com/store/" + link);
            Analytics.logEvent("Market", url, null);
            Analytics.logAction("Market", "Google Play");
            Analytics.logExternalLaunch();
        }
    
        // Runs after every branch, including the ones that opened nothing, so each attempt counts
        // as a feature use.
        Analytics.logFeatureUse("Market");
        Analytics.flush();
	}
}
