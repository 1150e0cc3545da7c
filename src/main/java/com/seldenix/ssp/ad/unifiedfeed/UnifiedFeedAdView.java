package com.seldenix.ssp.ad.unifiedfeed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdVideoListener;

import java.util.List;

public class UnifiedFeedAdView extends UnifiedFeedAdModel {

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public void setAdStyle(int style) {

    }

    @Override
    public void setLogo(Bitmap logo) {

    }

    @Override
    public void setDesc(String desc) {

    }

    @Override
    public void setImageUrls(List<String> imageUrl) {

    }

    @Override
    public List<View> getClickViews() {
        return null;
    }

    @Override
    public void setAdPattern(int style) {

    }

    @Override
    public void setApkName(String apkName) {

    }

    @Override
    public SAUnifiedFeedAdInteractionListener getInteractionListener() {
        return null;
    }

    @Override
    public ImageView getImageView(String s) {
        return null;
    }

    @Override
    public AdPattern getAdPattern() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public AdStyle getAdStyle() {
        return null;
    }

    @Nullable
    @Override
    public List<String> getAdImageList() {
        return null;
    }

    @Nullable
    @Override
    public Bitmap getCustomAdLogo() {
        return null;
    }

    @Nullable
    @Override
    public String getAdDesc() {
        return null;
    }

    @Override
    public void bindView(ViewGroup container, List<View> clickViews, SAUnifiedFeedAdInteractionListener listener) {

    }

    @Override
    public void bindView(ViewGroup container, List<View> clickViews, SAUnifiedFeedAdInteractionListener listener, SAUnifiedFeedAdVideoListener adVideoListener) {

    }
}
