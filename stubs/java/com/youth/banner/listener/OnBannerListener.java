// Stand-in for youth Banner 1.4.x (com.youth.banner.listener.OnBannerListener), which no registry
// serves: told the index (into the image list) of the page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
