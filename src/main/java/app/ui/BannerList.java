/*
 * Supplies three fixed banners, each an ImageInfo made of a running number, a caption and a
 * drawable resource.
 */
package app.ui;

import app.model.ImageInfo;

import com.torvotro.medions.patient.R;

import java.util.Arrays;
import java.util.List;

/**
 * The dashboard's banners, drawn from the app's own drawables.
 */
public final class BannerList {

    private BannerList() {
    }

    public static List<ImageInfo> getBanners() {
        // Arrays.asList gives a fixed-size list: entries can be replaced but not added or removed.
        // Each call builds a new list.
        return Arrays.asList(
                new ImageInfo(1, "Home collection", R.drawable.banner_home_collection),
                new ImageInfo(2, "Health packages", R.drawable.banner_health_package),
                new ImageInfo(3, "Reports online", R.drawable.banner_reports));
    }
}
