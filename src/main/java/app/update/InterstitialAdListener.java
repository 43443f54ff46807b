package app.update;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdListener extends AdListener {
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(InterstitialAdLoader interstitialAdLoader, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        interstitialAd.b();
    }

    @Override
    public void e() {

    }
}
