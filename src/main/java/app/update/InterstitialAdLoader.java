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
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AppUtils.setFirstLaunch(context, false);
        interstitialAd.a(new AdRequest.Builder().a());
        interstitialAd.a(new InterstitialAdListener(this, interstitialAd));
    }
}
