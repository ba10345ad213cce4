/*
 * Drives the home collection form opened from the dashboard. It fills spinners, fields and date
 * and time pickers, and adds investigations through AddInvestigationActivity by handing that
 * screen's result back by hand. It checks what the form shows, what viewModel.getValues() will
 * send, and what the service stores and lists afterwards. Other tests cover the order of
 * validation, the picker's tabs, search and paging, duplicate refusal and deletion. The rest cover
 * prescription upload through storage permissions, the gallery and the camera, using image files
 * in a temporary folder.
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.torvotro.medions.patient.view.ui.AddInvestigationActivity;
import com.torvotro.medions.patient.view.ui.HomeCollectionActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home collection booking: the form, adding tests and packages, the prescription upload. */
@Config(qualifiers = "h2000dp")
public class HomeCollectionTest extends AppTestBase {
    /**
     * Both storage permissions in the order the upload asks for them; used to compare the request
     * and to grant and answer it.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Locale.US keeps the day text independent of the machine's locale, as in 12/04/1990.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * follow's type is inferred from the return type, so a different screen fails here with a
     * ClassCastException.
     */
    private static HomeCollectionActivity homeCollection() {
        Activity main = dashboard();
        clickText(main, "Home Collection");
        return follow(main);
    }

    private static void select(Activity activity, int spinner, String value) {
        Spinner view = activity.findViewById(spinner);
        // The loop doesn't stop at a match, so with duplicate entries the last one is selected,
        // and a missing value leaves the selection as it was.
        for (int i = 0; i < view.getCount(); i++) {
            if (value.equals(view.getItemAtPosition(i))) {
                view.setSelection(i);
            }
        }
        settle();
    }

    private static Calendar day(int daysFromToday) {
        // Calendar.add carries over months and years, so two days from 30 December gives 1
        // January; negative counts go back.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return day;
    }

    /** Opens "add investigation", shows the tab and taps the row of that name; the screen answers. */
    private static void add(HomeCollectionActivity home, String tab, String name) {
        clickText(home, "+ Add investigation");
        // The form asks with request code 4. Both calls only peek, so follow can still pop the
        // intent, and request keeps the intent that receiveResult matches later.
        assertEquals(4, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        Intent request = shadowOf(home).peekNextStartedActivity();
        AddInvestigationActivity screen = follow(home);
        clickText(screen, tab);
        await(() -> findText(screen.getWindow().getDecorView(), name) != null);
        ((View) findText(screen.getWindow().getDecorView(), name).getParent()).performClick();
        assertTrue(screen.isFinishing());
        // Results don't pass between separately built activities, so the screen's result code and
        // intent are delivered to the form by hand.
        shadowOf(home).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    private static String total(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtShowAmount)).getText().toString();
    }

    /** What the form will send. */
    private static Map<String, Object> sent(HomeCollectionActivity home) {
        // The form's public viewModel gives the map of values a booking would send.
        return home.viewModel.getValues();
    }

    private static Map<String, Object> without(Map<String, Object> values, String key) {
        Map<String, Object> rest = new HashMap<>(values);
        // Base64Image must be present and empty, since no prescription was chosen, before the rest
        // of the map is compared as a whole.
        assertEquals("", rest.remove(key));
        return rest;
    }

    @Test
    public void bookingFromDashboardIsStoredClearsTheFormAndShowsTheMessage() {
        HomeCollectionActivity home = homeCollection();
        select(home, R.id.salutation_spinner, "Mrs");
        field(home, "Name").setText("Meera Joshi");
        field(home, "Mobile number").setText(PATIENT_MOBILE);
        field(home, "Email").setText("meera@example.com");
        field(home, "Address").setText("3 Hill Road, Pune");
        select(home, R.id.state_spinner, "Maharashtra");
        select(home, R.id.gender_spinner, "Female");
        // Calendar months are zero-based, so APRIL 12 shows as 12/04/1990.
        pickDate(home, "Date of birth", new GregorianCalendar(1990, Calendar.APRIL, 12));
        pickDate(home, "Appointment date", day(2));
        field(home, "Appointment time").performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 shows as "02:05 PM". The sent map has no time entry, and its "Date" holds only the
        // day.
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add(home, "Tests", "Complete Blood Count");
        List<String> shown = texts(home);
        // "350.0" is the row's price and "₹ 350.00" the total; the sent Investigation is the
        // test's id, "102".
        assertTrue(shown.toString(), shown.containsAll(List.of("Meera Joshi", "12/04/1990", DAY.format(day(2).getTime()),
                "02:05 PM", "Complete Blood Count", "350.0", "₹ 350.00")));
        // Map equality requires the exact key set, so any extra or missing field fails the check.
        assertEquals(Map.of("title", "Mrs", "Name", "Meera Joshi", "Email", "meera@example.com", "Mobile", PATIENT_MOBILE,
                "dob", "12/04/1990", "state", "Maharashtra", "Gender", "Female", "address", "3 Hill Road, Pune",
                "Date", DAY.format(day(2).getTime()), "Investigation", "102"), without(sent(home), "Base64Image"));

        clickText(home, "Book appointment");
        // The toast appears only once the service answers; await keeps running the main looper
        // until it does.
        await(() -> "Appointment booked successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field(home, "Name").getText().toString());
        assertEquals("", field(home, "Appointment date").getText().toString());
        assertEquals("₹ 0.00", total(home));
        assertFalse(texts(home).contains("Complete Blood Count"));

        // the service stored it: newest first in the patient's appointment history, with its test
        Activity main = dashboard();
        clickText(main, "Appointments");
        Activity history = follow(main);
        await(() -> texts(history).contains("Meera Joshi"));
        List<String> rows = texts(history);
        // The first three texts are the newest row's name, label and appointment date. Index 6 is
        // its status, after "Booked on", the booked date and "Status".
        assertEquals(List.of("Meera Joshi", "Appointment", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(day(2).getTime())),
                rows.subList(0, 3));
        assertEquals("Pending", rows.get(6));
        View row = findText(history.getWindow().getDecorView(), "Meera Joshi");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity details = follow(history);
        await(() -> texts(details).contains("Complete Blood Count"));
        // The test name must come straight after the "Tests" label, so it is listed among the
        // tests and not the packages.
        assertEquals(texts(details).indexOf("Tests") + 1, texts(details).indexOf("Complete Blood Count"));
    }

    /** Taps book (the button, or the menu's save) and answers the message shown, once it has gone. */
    @Test
    public void validationRefusesAMissingOrMalformedFieldBeforeAnythingIsSent() {
        HomeCollectionActivity home = homeCollection();
        // Each refusal names the first missing or malformed field in order: name, mobile number
        // (five digits are invalid), address, date of birth, then appointment date. The menu's
        // Save and the button both run these checks.
        assertEquals("Name required", refusal(home, "Save"));
        field(home, "Name").setText("Meera Joshi");
        assertEquals("Mobile number required", refusal(home, "Book appointment"));
        field(home, "Mobile number").setText("98765");
        assertEquals("Mobile number invalid", refusal(home, "Book appointment"));
        field(home, "Mobile number").setText(PATIENT_MOBILE);
        assertEquals("Address required", refusal(home, "Book appointment"));
        field(home, "Address").setText("3 Hill Road, Pune");
        assertEquals("Date of birth required", refusal(home, "Save"));
        DatePickerDialog birth = pickDate(home, "Date of birth", day(-1));
        assertEquals("Appointment date required", refusal(home, "Book appointment"));
        // nothing was sent: sending shows the progress dialog first, and no answer came
        assertTrue(ShadowDialog.getLatestDialog() == birth);
        assertNull(ShadowToast.getTextOfLatestToast());

        // the date of birth can't be after today, the appointment not before it
        String today = DAY.format(day(0).getTime());
        // getMaxDate and getMinDate are millisecond times; formatting both as days compares only
        // the date.
        assertEquals(today, DAY.format(birth.getDatePicker().getMaxDate()));
        DatePickerDialog appointment = pickDate(home, "Appointment date", day(1));
        assertEquals(today, DAY.format(appointment.getDatePicker().getMinDate()));
    }

    @Test
    public void addInvestigationTabsSearchAndLoadMoreSwitchTheList() {
        HomeCollectionActivity home = homeCollection();
        clickText(home, "+ Add investigation");
        AddInvestigationActivity screen = follow(home);
        // The screen opens on the Packages tab, with four packages; each row reads "price | name".
        await(() -> rows(screen).size() == 4);
        assertEquals(List.of("399.0 | Basic Health Check", "699.0 | Diabetes Care", "899.0 | Heart Care", "1999.0 | Full Body Check"),
                rows(screen));
        assertTrue(findText(screen.getWindow().getDecorView(), "Packages").isSelected());

        clickText(screen, "Tests");
        // The Tests tab loads a first page of five, starting with Haemoglobin; Load more appends
        // five more, up to ten.
        await(() -> rows(screen).size() == 5 && rows(screen).get(0).equals("150.0 | Haemoglobin"));
        assertTrue(findText(screen.getWindow().getDecorView(), "Tests").isSelected());
        clickText(screen, "Load more");
        await(() -> rows(screen).size() == 10);
        assertEquals("500.0 | Thyroid Profile", rows(screen).get(9));

        search(screen, "blood");
        await(() -> rows(screen).size() == 3);
        assertEquals("350.0 | Complete Blood Count", rows(screen).get(0));
        search(screen, "zzz");
        await(() -> texts(screen).contains("Data not found"));
        assertTrue(rows(screen).isEmpty());

        // The search text is kept across the tab switch, so Packages opens already filtered by
        // "care" to two rows.
        field(screen, "Search").setText("care");
        clickText(screen, "Packages");
        await(() -> rows(screen).size() == 2);
        assertEquals(List.of("699.0 | Diabetes Care", "899.0 | Heart Care"), rows(screen));
    }

    private static void search(Activity screen, String text) {
        TextView search = field(screen, "Search");
        search.setText(text);
        // Firing IME_ACTION_SEARCH calls the field's editor-action listener as the keyboard's
        // search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void pickedTestsSetTotalAndInvestigationDuplicatesAreRefusedAndDeleteUpdatesBoth() {
        HomeCollectionActivity home = homeCollection();
        add(home, "Tests", "Complete Blood Count");
        assertEquals("₹ 350.00", total(home));
        assertEquals("102", sent(home).get("Investigation"));
        add(home, "Packages", "Diabetes Care");
        assertEquals(List.of("350.0 | Complete Blood Count", "699.0 | Diabetes Care"), rows(home));
        assertEquals("₹ 1049.00", total(home));
        // A package is sent as its member tests by name, after the test's id. The total adds up to
        // 350 + 699 = 1049.
        assertEquals("102,Blood Sugar Fasting,Blood Sugar Post Prandial,HbA1c", sent(home).get("Investigation"));

        // the same test again, or a package sharing a test with an added one
        add(home, "Tests", "Complete Blood Count");
        assertEquals("Test is already added in this appointment", ShadowToast.getTextOfLatestToast());
        // Basic Health Check shares a test with one already added, so it is refused too. That
        // makes two toasts in all, and the rows and total stay the same.
        add(home, "Packages", "Basic Health Check");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, rows(home).size());
        assertEquals("₹ 1049.00", total(home));

        View row = (View) findText(home.getWindow().getDecorView(), "Complete Blood Count").getParent();
        // Deleting the Complete Blood Count row takes 350 off the total, leaving 1049 − 350 = 699,
        // and drops "102" from Investigation.
        row.findViewById(R.id.delete).performClick();
        settle();
        assertEquals(List.of("699.0 | Diabetes Care"), rows(home));
        assertEquals("₹ 699.00", total(home));
        assertEquals("Blood Sugar Fasting,Blood Sugar Post Prandial,HbA1c", sent(home).get("Investigation"));
    }

    /** The upload dialog's choices, and taps the one given. */
    private static List<String> choose(String choice) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            choices.add(list.getItemAtPosition(i).toString());
        }
        int at = choices.indexOf(choice);
        // A tap on a choice is given as the child view at that position, with the position also
        // used as the id.
        list.performItemClick(list.getChildAt(at), at, at);
        settle();
        return choices;
    }

    @Test
    public void uploadAsksForStoragePermissionsWhenMissingThenOffersCameraGalleryOrCancel() {
        HomeCollectionActivity home = homeCollection();
        clickText(home, "Upload prescription");
        // Without the permissions, the tap requests both, which starts the system's permission
        // intent and opens no dialog yet.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(ShadowDialog.getLatestDialog());

        // An answer with one denial shows nothing. The next call also grants both in the shadow
        // application before reporting them granted, and then the choices dialog opens.
        home.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        home.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("Capture", "Choose from galley", "Cancel"), choose("Cancel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // once held, the choices come at once
        ShadowDialog.reset();
        clickText(home, "Upload prescription");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(home).getLastRequestedPermission() == asked);
    }

    /** An image file of exactly that many bytes. */
    private File image(String name, int bytes) throws Exception {
        File file = folder.newFile(name);
        // A valid 16×16 PNG is written first, then setLength pads or cuts the file to the exact
        // size, so only the size differs between cases.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        try (RandomAccessFile pad = new RandomAccessFile(file, "rw")) {
            pad.setLength(bytes);
        }
        return file;
    }

    /** Picks the file in the gallery that the upload dialog opens. */
    private static void fromGallery(HomeCollectionActivity home, File file) {
        home.findViewById(R.id.upload_prescription).performClick();
        choose("Choose from galley");
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        // The gallery is asked with request code 3, through an intent that wraps an
        // ACTION_GET_CONTENT for images in EXTRA_INTENT.
        assertEquals(3, gallery.requestCode);
        Intent wanted = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, wanted.getAction());
        assertEquals("image/*", wanted.getType());

        Uri picked = Uri.parse("content://gallery/images/" + file.getName());
        // The cursor set for the picked Uri answers the query for the DATA column with the
        // temporary file's path, which is how the form finds the file.
        shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                assertEquals(MediaStore.MediaColumns.DATA, column);
                return 0;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        // The result comes back under the intent recorded for code 3, with the picked Uri as its
        // data.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    @Test
    public void galleryImageWithin2048KbIsShownAndGoesInAsBase64ALargerOrUnreadableOneIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        HomeCollectionActivity home = homeCollection();
        // 2048 KB is 2,097,152 bytes and is accepted, so the limit includes it. 2049 KB is refused
        // with a toast and a shown message, and Base64Image is left empty.
        fromGallery(home, image("scan.png", 2048 * 1024));
        assertTrue(texts(home).contains("scan.png"));
        String base64 = (String) sent(home).get("Base64Image");
        // The MIME decoder accepts any line breaks in the encoded text.
        assertTrue(Base64.getMimeDecoder().decode(base64).length > 0);

        fromGallery(home, image("photo.png", 2049 * 1024));
        assertEquals("File Size error", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(home).contains("File size must be 2 MB or less"));
        assertEquals("", sent(home).get("Base64Image"));

        File unreadable = folder.newFile("notes.png");
        Files.writeString(unreadable.toPath(), "not an image");
        // By default Robolectric turns any bytes into a bitmap; turning that off makes the text
        // file fail to decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, it decodes to no bitmap
        fromGallery(home, unreadable);
        assertEquals("Unable to get file", ShadowToast.getTextOfLatestToast());
        assertEquals("", sent(home).get("Base64Image"));
    }

    @Test
    public void cameraWritesThroughTheFileProviderAndThePictureIsShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // as on a device, the public Pictures folder lies in the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        HomeCollectionActivity home = homeCollection();
        // where the public folder can't be made, as under scoped storage, the app's own pictures folder takes the file
        Path link = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath().resolve("Demo Diagnostics");
        Files.createSymbolicLink(link, link.resolveSibling("gone")); // a link to nowhere: mkdirs fails
        clickText(home, "Upload prescription");
        choose("Capture");
        Uri own = shadowOf(home).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo lands in the app's own Pictures folder, and EXTRA_OUTPUT holds that same
        // file's FileProvider Uri.
        assertEquals(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), home.photoFile.getParentFile());
        assertEquals(own, FileProvider.getUriForFile(home, own.getAuthority(), home.photoFile));
        // Removing the link lets the next capture make the public folder.
        Files.delete(link);

        clickText(home, "Upload prescription");
        choose("Capture");
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        // The camera is asked with request code 2; its output Uri uses a content scheme whose
        // authority is the package name plus ".fileProvider".
        assertEquals(2, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(home.getPackageName() + ".fileProvider", output.getAuthority());

        // the camera app writes the picture into the file that the uri stands for
        assertEquals(output, FileProvider.getUriForFile(home, output.getAuthority(), home.photoFile));
        // Writing a JPEG into photoFile plays the camera's part. The result carries no data, so
        // the form has to read the photo from its own photoFile.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", home.photoFile);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        // The shown name is the output Uri's last path segment.
        assertTrue(texts(home).contains(output.getLastPathSegment()));
        assertFalse(((String) sent(home).get("Base64Image")).isEmpty());
    }
}
