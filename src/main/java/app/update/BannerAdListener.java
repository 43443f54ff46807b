package app.update;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {
    public final FrameLayout adContainer;

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
    }

    public BannerAdListener(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }
}
