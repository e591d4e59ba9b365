/*
 * CardView that stacks a full-size rounded image under a full-size gradient overlay and keeps both
 * corner radii in step with the card's. setRadius passes the new radius to the image and rebuilds
 * the gradient whenever the value changes, so stored gradient colours survive radius changes.
 * setImage loads plain URLs through Glide and URLs with the "encryption_" prefix through
 * ImageLoader. setMaxRadius makes the corners half the smaller fixed dimension.
 */
package com.cylalor.explore.view;

import gradient.GradientUtils;

import roundedimage.RoundedImageView;

import imageloading.ImageLoader;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

public class CoverView extends CardView {
    public final int shadowElevation;
    public RoundedImageView imageView;
    public View gradientView;
    public boolean maxRadius;

    public int[] gradientColors;

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here and reused by setShowShadow.
        shadowElevation = (int) context.getResources().getDimension(2131166038);
        // Runs before initViews, so imageView is still null and gradientColors unset; only the
        // card itself is affected.
        setRadius(0);
        setCardElevation(0);
        setCardBackgroundColor(0);
        // The image is added before the overlay, so the gradient draws on top of it.
        initViews(context);
        setPreventCornerOverlap(false);
        setUseCompatPadding(false);
    }

    public final void initImage(Context context) {
        imageView = new RoundedImageView(context, null);
        new Path();
        new Paint();
        new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // -1 is MATCH_PARENT for both width and height.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
    }

    public void initViews(Context context) {
        initImage(context);

        gradientView = new View(context);
        gradientView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(gradientView);
    }

    public void setGradient(int[] gradientColors) {
        this.gradientColors = gradientColors;
        if (gradientColors != null && gradientView != null) {
            GradientDrawable bg = GradientUtils.createGradientDrawable(gradientColors);
            // A null drawable leaves the overlay's current background in place.
            if (bg != null) {
                float rd = getRadius();
                // Eight values give x and y radii for the four corners, all equal to the card
                // radius.
                bg.setCornerRadii(new float[]{
                        rd, rd, rd, rd,
                        rd, rd, rd, rd,
                });
                gradientView.setBackground(bg);
            }
        }
    }

    public void setImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
            try {
                Context context = getContext();
                String encryptPath = "";
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.indexOf("encryption_") == 0) {
                    encryptPath = imageUrl.substring(11, imageUrl.length());
                }
                if (TextUtils.isEmpty(encryptPath)) {
                    Glide.with(context).load(imageUrl).centerCrop().into(imageView);
                } else {
                    if (!TextUtils.isEmpty(encryptPath)) {
                        boolean isFile = encryptPath.indexOf("file:///android_asset/") >= 0;
                        if (!isFile) {
                            encryptPath = encryptPath.substring(encryptPath.indexOf("file:///") + 8);
                        }
                    }
                    ImageLoader.loadImage(context, encryptPath).centerCrop().into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMaxRadius(boolean maxRadius) {
        this.maxRadius = maxRadius;
        // Turning the flag off leaves the current radius as it is.
        if (!maxRadius) {
            return;
        }
        // Only fixed positive layout sizes count; MATCH_PARENT and WRAP_CONTENT are negative and
        // skip the change. Example: 200 by 121 gives radius 60 after integer division.
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        if (this.maxRadius && width > 0 && height > 0) {
            setRadius(Math.min(width, height) / 2);
        }
    }

    @Override
    public void setRadius(float radius) {
        float oldRd = getRadius();
        super.setRadius(radius);
        if (imageView != null) {
            imageView.setRadus(radius);
        }
        // The gradient drawable is rebuilt only when the radius actually changed, so its corners
        // match the card.
        if (oldRd != radius) {
            setGradient(gradientColors);
        }
    }

    public void setShowShadow(boolean showShadow) {
        if (showShadow) {
            setCardElevation(shadowElevation);
        } else {
            setCardElevation(0);
        }
    }
}
