/*
 * Static helpers that start Glide image loads into an ImageView, each call building a fresh
 * request tied to the given Context. Overloads differ in source (URL string or resource id),
 * placeholder and error drawable, disk-cache policy, size override, and transform (center crop,
 * circle, rounded corners). Some URL loaders prefix Constants.DEFAULT_URL onto relative paths;
 * others go through getImgUrl, which returns its input unchanged. getBitmapForPath is the one
 * blocking call, returning a decoded Bitmap or null.
 */
package com.garleria.base.aar.base.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.garleria.base.R;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.utils.DisplayUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide框架工具类
 */
public class GlideUtils {
    /**
     * 加载图片
     */
    public static void showImageView(Context context, String path, ImageView view) {
        // No placeholder, error drawable or transform is set, so a failed load leaves the view as
        // it was and the ImageView's scaleType decides the fit.
        Glide.with(context).load(path).into(view);
    }

    /**
     * 加载图片
     */
    public static void showImageView(Context context, int placeHolder, String url, ImageView view) {
        // 非完整地址时拼接默认地址
        String imgUrl = !url.contains("http") && !url.contains("https") ? Constants.DEFAULT_URL + url : url;
        Glide.with(context)
                .load(imgUrl)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new CenterCrop())
                .into(view);
    }

    /**
     * 加载gif图
     */
    public static void showImageViewToGif(Context context, int imgRes, ImageView view) {
        // asGif forces animated decoding. DiskCacheStrategy.NONE keeps the result out of the disk
        // cache, so each load decodes the resource again.
        Glide.with(context)
                .asGif()
                .load(imgRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }

    /**
     * Loads a remote GIF, center-crops it to the view and then rounds the chosen corners. corners
     * is in dp and is converted to pixels by DisplayUtil.dip2px; the margin is 0. Cropping runs
     * first so the rounded corners fall on the visible edges.
     */
    public static void showImageViewUrlToGif(Context context, String imgUrl, ImageView view, RoundedCornersTransformation.CornerType cornerType, int corners) {
        Glide.with(context)
                .asGif()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(context, corners), 0, cornerType))
                .into(view);
    }

    /**
     * 加载图片
     */
    public static void showImageView(Context context, int placeHolder, Integer imgRes, ImageView view) {
        // imgRes is a resource id. No transform runs, so the ImageView's own scaleType decides the
        // fit.
        Glide.with(context).load(imgRes).error(placeHolder).placeholder(placeHolder).into(view);
    }

    /**
     * 加载图片
     */
    public static void showImageView(Context context, int placeHolder, Integer imgRes, ImageView view, int defWidth, int defHeight) {
        // override decodes at defWidth x defHeight pixels instead of the view's measured size.
        Glide.with(context).load(imgRes).error(placeHolder).placeholder(placeHolder)
                .override(defWidth, defHeight)
                .into(view);
    }


    /**
     * 加载图片
     */
    public static void showImageView2(Context context, String url, ImageView view) {
        // getImgUrl returns url as-is, so unlike the prefixing overloads a relative path is loaded
        // without DEFAULT_URL.
        String imgUrl = getImgUrl(url);
        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }

    /**
     * 加载图片
     * 不裁剪
     */
    public static void showImageViewNoCenter(Context context, int placeHolder, String url, ImageView view) {
        // No transform is applied, so Glide does not crop the image. The same drawable serves as
        // placeholder and error image.
        String imgUrl = getImgUrl(url);
        Glide.with(context)
                .load(imgUrl)
                .error(placeHolder)
                .placeholder(placeHolder)
                .into(view);
    }

    /**
     * 加载普通的图片
     */
    public static void showImageView(Context context, int placeHolder, String url, ImageView view, int defWidth, int defHeight) {
        // Same as the resource-id override variant, but for a URL: decoding is fixed at defWidth x
        // defHeight.
        String imgUrl = getImgUrl(url);
        Glide.with(context)
                .load(imgUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .override(defWidth, defHeight)
                .into(view);
    }


    /**
     * 加载普通的图片-圆形
     */
    public static void showImageViewToCircle(Context context, int placeHolder, String url, ImageView view) {
        // 非完整地址时拼接默认地址
        String imgUrl = !url.contains("http") && !url.contains("https") ? Constants.DEFAULT_URL + url : url;
        // CircleCrop trims the image to a circle inscribed in its bounds; relative paths get the
        // same DEFAULT_URL prefix as above.
        Glide.with(context)
                .load(imgUrl)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new CircleCrop())
                .into(view);
    }

    /**
     * 加载普通的图片-圆形
     */
    public static void showImageViewToCircle(Context context, int placeHolder, Integer imgRes, ImageView view) {
        // Resource ids are shaped by GlideCircleTransform rather than Glide's CircleCrop.
        Glide.with(context)
                .load(imgRes)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new GlideCircleTransform(context))
                .into(view);
    }


    /**
     * 加载普通的图片-圆角
     */
    public static void showImageViewToRound(Context context, int placeHolder, String url, ImageView view, RoundedCornersTransformation.CornerType cornerType, int corners) {
        String imgUrl = getImgUrl(url);

        // Only the corner transform runs, so corners are cut on the decoded image's own bounds
        // rather than on a view-sized crop.
        Glide.with(context)
                .load(imgUrl)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new RoundedCornersTransformation(DisplayUtil.dip2px(context, corners), 0, cornerType))
                .into(view);
    }

    /**
     * 加载普通的图片-圆角
     */
    public static void showImageViewToRound2(Context context, int placeHolder, String url, ImageView view, RoundedCornersTransformation.CornerType cornerType, int corners) {
        String imgUrl = getImgUrl(url);

        // CenterCrop runs before rounding, so the image first fills the view and the corners are
        // then cut at the view's edges.
        Glide.with(context)
                .load(imgUrl)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(context, corners), 0, cornerType))
                .into(view);
    }

    /**
     * 加载圆角图片，带淡入效果
     */
    public static void showImageViewToRound(Context context, int errorRes, String url, ImageView view, int corners) {
        // With cross-fade enabled, the placeholder fades out while the loaded image fades in,
        // instead of the image being drawn over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // 非完整地址时拼接默认地址
        String imgUrl = !url.contains("http") && !url.contains("https") ? Constants.DEFAULT_URL + url : url;
        // The placeholder is fixed to img_movie_placeholder; errorRes is shown only when the load
        // fails. All four corners are rounded.
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.img_movie_placeholder)
                .error(errorRes)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .transform(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(context, corners), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(view);
    }

    /**
     * 加载普通的圆角图片
     */
    public static void showImageViewToRound2(Context context, int placeHolder, String url, ImageView view, int corners) {
        // url is loaded exactly as given, with no DEFAULT_URL prefix.
        Glide.with(context)
                .load(url)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new RoundedCornersTransformation(DisplayUtil.dip2px(context, corners), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(view);
    }


    /**
     * 加载普通的圆角图片
     */
    public static void showImageViewToRound2(Context context, int placeHolder, int imgRes, ImageView view, int corners) {
        Glide.with(context)
                .load(imgRes)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transform(new RoundedCornersTransformation(DisplayUtil.dip2px(context, corners), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(view);
    }

    /**
     * Returns url unchanged. It is the shared URL hook used by several loaders above.
     */
    public static String getImgUrl(String url) {
        return url;
    }

    public static Bitmap getBitmapForPath(Context context, String serverFilePath) {
        Bitmap bitmap = null;
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(serverFilePath)
                    .centerCrop();
            // get() blocks until the bitmap is decoded. Target.SIZE_ORIGINAL asks for the source's
            // full pixel size, so a large image yields an equally large Bitmap.
            bitmap = requestBuilder.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            // Any failure, including a load error or an interrupted wait, ends here, so callers
            // must handle a null result.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }
}
