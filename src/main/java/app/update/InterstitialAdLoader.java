/*
 * Runnable posted by scheduleInterstitialAd. It creates an interstitial, sets the "first"
 * preference to false so later schedule calls skip it, starts loading, and leaves
 * InterstitialAdListener to show the ad once it has loaded.
 */
package app.update;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdLoader implements Runnable {
    public final Context context;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AppUtils.setFirstLaunch(context, false);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this, interstitialAd));
    }
}
