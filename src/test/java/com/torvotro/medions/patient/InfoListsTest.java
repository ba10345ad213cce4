/*
 * Drives the centre locator, health tips and health offers screens from the dashboard and checks
 * what their lists show. Each test opens a screen through the shared open helper, then waits for
 * the rows to appear before asserting on them. Row text is compared as a whole list, and the
 * leading image of each row is reduced to a colour string by imageColours. The last two tests
 * cover an empty answer and a stopped service, which should both leave the list with no rows.
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.patient.viewmodel.CentresViewModel;
import app.patient.viewmodel.HealthOfferViewModel;
import app.patient.viewmodel.HealthTipsViewModel;

import com.torvotro.medions.patient.view.ui.CentreActivity;
import com.torvotro.medions.patient.view.ui.HealthOfferActivity;
import com.torvotro.medions.patient.view.ui.HealthTipActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Centre locator, health tips and health offers. */
@Config(qualifiers = "w360dp-h2000dp") // tall enough to lay out a full page of rows
public class InfoListsTest extends AppTestBase {

    /**
     * Clicks the named button on the dashboard and returns the screen that follow gives back, cast
     * to whatever activity type the caller assigns it to, so a wrong type fails only at that
     * assignment.
     */
    private static <T extends Activity> T open(Activity dashboard, String button) {
        clickText(dashboard, button);
        return follow(dashboard);
    }

    /** The colour, as "#RRGGBB", of the image that leads each row of the list. */
    private static List<String> imageColours(RecyclerView list) {
        // Reads only rows that are currently laid out as children of the list, which is why the
        // class asks for a tall screen; off-screen rows would be missing from the result.
        List<String> colours = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = (ImageView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // getPixel returns an ARGB int, so masking with 0xFFFFFF drops the alpha and %06X pads
            // to six upper-case digits: 0xFFE57373 becomes "#E57373" and 0xFF00000A becomes
            // "#00000A".
            colours.add(String.format("#%06X", bitmap.getPixel(0, 0) & 0xFFFFFF));
        }
        return colours;
    }

    @Test
    public void centreLocatorListsTheCentres() {
        Activity centres = open(dashboard(), "Centre Locator");
        // Waits for the exact count so the assertion below runs only once the whole answer has
        // been bound, not while rows are still arriving.
        await(() -> rows(centres).size() == 3);
        assertEquals(List.of(
                "Central Collection Centre | 21 Station Road, Pune | 9822000101",
                "Kothrud Collection Centre | 5 Paud Road, Kothrud, Pune | 9822000102",
                "Hadapsar Collection Centre | 88 Solapur Road, Hadapsar, Pune | 9822000103"), rows(centres));
    }

    @Test
    public void healthTipsShowTitleSubtitleAndIcon() {
        HealthTipActivity tips = open(dashboard(), "Health Tips");
        await(() -> rows(tips).size() == 5);
        assertEquals(List.of(
                "Drink enough water | Eight glasses a day keep the kidneys working well.",
                "Walk every day | Thirty minutes of brisk walking helps the heart.",
                "Sleep well | Seven to eight hours of sleep helps recovery.",
                "Eat more fibre | Fruit, vegetables and whole grains steady blood sugar.",
                "Cut down on salt | Less salt helps keep blood pressure in check."), rows(tips));
        // Colours are compared in row order, so each tip must keep its own image, not just the
        // right set of images.
        assertEquals(List.of("#E57373", "#64B5F6", "#81C784", "#FFB74D", "#BA68C8"),
                imageColours(tips.binding.recyclerView));
    }

    @Test
    public void healthOffersShowTheirImages() {
        HealthOfferActivity offers = open(dashboard(), "Health Offers");
        await(() -> offers.binding.recyclerView.getChildCount() == 3);
        assertEquals(List.of("#F06292", "#7986CB", "#AED581"), imageColours(offers.binding.recyclerView));
    }

    @Test
    public void eachListShowsDataNotFoundWhenTheServiceAnswersNone() {
        // The screens ask for page 1, which the service always fills; page 9 is past every list's end.
        Activity dashboard = dashboard();
        CentreActivity centres = open(dashboard, "Centre Locator");
        // The screen is opened first and only then given a new view model, so the empty result
        // checked below comes from this second request rather than from the first page.
        centres.binding.setViewModel(new CentresViewModel(centres, 9));
        HealthTipActivity tips = open(dashboard, "Health Tips");
        tips.binding.setViewModel(new HealthTipsViewModel(tips, 9));
        HealthOfferActivity offers = open(dashboard, "Health Offers");
        offers.binding.setViewModel(new HealthOfferViewModel(offers, 9));

        for (Activity screen : List.of(centres, tips, offers)) {
            await(() -> texts(screen).contains("Data not found"));
            assertEquals(List.of(), rows(screen));
        }
    }

    @Test
    public void eachListShowsTheErrorWhenTheServiceFails() {
        Activity dashboard = dashboard();
        // The service stops before any screen opens, so each of the three requests fails and every
        // screen should show the connection error with no rows.
        service.stop();
        for (String button : List.of("Centre Locator", "Health Tips", "Health Offers")) {
            Activity screen = open(dashboard, button);
            await(() -> texts(screen).contains("Connection refused"));
            assertEquals(List.of(), rows(screen));
        }
    }
}
