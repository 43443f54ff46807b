/*
 * Ad callback that shows the interstitial as soon as it finishes loading, with no further checks,
 * so the ad appears whenever the load completes. Load failures and all other events are ignored.
 */
package app.update;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdListener extends AdListener {
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(InterstitialAdLoader interstitialAdLoader, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked() {

    }
}
