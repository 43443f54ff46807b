/*
 * Ad callback that ties the banner container's visibility to the load result: the container is
 * shown when an ad loads and hidden when loading fails. The other callbacks do nothing.
 */
package app.update;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {
    public final FrameLayout adContainer;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {
    }

    public BannerAdListener(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }
}
