/*
 * Runs a home-collection booking form. A PatientForm is bound to the layout, and three spinners
 * write gender, title and state into it. A list of chosen tests has its rates summed into a total
 * and its selected string stored in the form. After the storage permissions are granted, a
 * prescription image comes from the camera (request 2) or a picker (request 3); it is
 * size-checked, decoded and kept in the form as Base64, while tests return from
 * AddInvestigationActivity (request 4). Booking validates the form, sends its values in a SOAP
 * call and clears the form when the reply's status is true.
 */
package com.torvotro.medions.patient.view.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.PatientRegistrationBase;
import app.model.PatientForm;
import app.model.TestItem;
import app.network.soap.ApiResult;
import app.network.soap.SoapRequest;
import app.model.StatusResponse;
import app.investigation.adapter.StringSpinnerAdapter;
import app.investigation.adapter.UnselectedInvestigationAdapter;
import app.ui.DateUtils;
import app.ui.DatePickerHelper;
import app.ui.FileUtils;
import app.ui.PermissionUtils;
import app.ui.ProgressHelper;
import app.ui.TimePickerHelper;

import com.google.android.material.snackbar.Snackbar;
import com.torvotro.medions.patient.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class HomeCollectionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public PatientRegistrationBase binding;
    public PatientForm viewModel;
    public UnselectedInvestigationAdapter testAdapter;

    /**
     * Requested together before the upload dialog opens; permissionRequestCode ties the request to
     * its answer in onRequestPermissionsResult.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public int permissionRequestCode = 1;
    /**
     * Shared between openCamera and the camera result: it must name the file the camera writes to,
     * since that result carries no path. setPrescriptionFile replaces it and sets it to null when
     * the file is rejected.
     */
    public File photoFile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initBinding();
        setupActionBar();
        setupSpinners();
        setupTestList(binding.testRecycler);

        // The appointment date picker gets the current time as its first date argument and null as
        // its second; the birth date picker below gets them the other way round.
        new DatePickerHelper(
                binding.dateInput,
                this,
                DateUtils.fromMillis(System.currentTimeMillis()), null
        );

        new DatePickerHelper(
                binding.dobInput,
                this,
                null, DateUtils.fromMillis(System.currentTimeMillis())
        );
        new TimePickerHelper(binding.investigationInput, this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_collection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The save menu item takes the same path as the book button; the view passed is not used
        // by onBookAppointment, so a null action view does no harm.
        if(itemId == R.id.action_save) {
            onBookAppointment(item.getActionView());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // One listener serves all three spinners, told apart by view id; the chosen entry's text
        // is written straight into the form.
        int parentId = parent.getId();

        if(parentId == R.id.gender_spinner) {
            viewModel.setGender(parent.getItemAtPosition(position).toString());
        } else if(parentId == R.id.salutation_spinner) {
            viewModel.setTitle(parent.getItemAtPosition(position).toString());
        } else if(parentId == R.id.state_spinner) {
            viewModel.setState(parent.getItemAtPosition(position).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reacts only to the request made by onUploadPrescription; an empty result array, as on an
        // interrupted request, does nothing.
        if(requestCode == this.permissionRequestCode && grantResults.length > 0) {

            boolean enabled = true;
            // enabled stays true only if every permission was granted; the first denial sets it
            // false and ends the loop, so the dialog does not open.
            for (int grantResult : grantResults) {

                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    enabled = true;
                } else {
                    enabled = false;
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                }
            }
            if (enabled) {
                showUploadDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 3 is the image picker: its content Uri is turned into a file path by FileUtils,
        // and a Uri without a path gives a toast.
        if(requestCode == 3 && resultCode == RESULT_OK && data!= null) {

            Uri selectedFileUri = data.getData();
            if(selectedFileUri != null) {
                String filePath = FileUtils.getFilePath(this, selectedFileUri);
                if(filePath != null){
                    setPrescriptionFile(filePath);
                } else {
                    showToast("Unable to get file");
                }
            }
        } else if(requestCode == 2 && resultCode == AppCompatActivity.RESULT_OK) {

            // Request 2 is the camera, which wrote into photoFile through EXTRA_OUTPUT; the file
            // is compressed before it is checked and encoded.
            photoFile = FileUtils.compressImage(photoFile);
            setPrescriptionFile(photoFile.getPath());
        } else if(requestCode == 4 && resultCode == RESULT_OK && data != null) {

            // Request 4 returns a TestItem under "test"; a test already in the list is refused, so
            // each test appears once and the total counts it once.
            TestItem testItem = data.getParcelableExtra("test");
            if(testItem != null) {
                if (!testAdapter.isSelected(testItem)) {
                    testAdapter.addItem(testItem);
                    updateTotal();
                } else {
                    showToast("Test is already added in this appointment");
                }
            }
        }
    }

    /**
     * Checks the chosen file and, if it fits, stores its name, color and Base64 content. Size is
     * measured in whole KB by integer division, so a 2,150,000-byte file gives 2099 KB and is
     * refused (limit 2048), while 2048 KB plus up to 1023 bytes passes.
     */
    public final void setPrescriptionFile(String filePath) {

        photoFile = new File(filePath);
        if(photoFile.exists()) {
            long sizeInKb = photoFile.length() / 1024L;

            if(sizeInKb > 2048) {
                showToast("File Size error");
                binding.fileNameText.setTextColor(Color.RED);
                binding.fileNameText.setText(getResources().getString(R.string.invalid_file_size));
                photoFile = null;
                viewModel.putBase64Image("");
            } else {

                binding.fileNameText.setText(photoFile.getName());
                binding.fileNameText.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Replaces any earlier image in the form; a file that is too large empties it.
                viewModel.putBase64Image(encodeImageToBase64(photoFile));
            }
        } else {
            // A missing file only clears photoFile; the form keeps whatever image it held before.
            showToast("Unknown Path. Please move file internal storage");
            photoFile = null;
        }
    }

    /**
     * Recomputes the total from every listed test and pushes the adapter's selected string into
     * the form. It must run after each add, remove or clear so the form matches the list. Example:
     * rates 350.0 and 1200.5 give 1550.5; an empty list gives 0.0.
     */
    public final void updateTotal() {

        double total = 0.0;
        List<TestItem> items = testAdapter.getItems();
        for (TestItem item : items) {
            total += item.getRate();
        }
        binding.totalText.setText(getResources().getString(R.string.double_value, total));
        Timber.d("testIds %s", testAdapter.getSelectedString());
        viewModel.putInvestigation(testAdapter.getSelectedString());
    }

    public final void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run first in onCreate, since every later setup step reads binding or viewModel.
     */
    public final void initBinding() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_collection);
        viewModel = new PatientForm();
        binding.setPatient(viewModel);
    }

    public final void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Each spinner gets a List<Object> copy of its string array resource, as StringSpinnerAdapter
     * takes, and this activity as listener.
     */
    public final void setupSpinners() {

        List<String> genders = Arrays.asList(getResources().getStringArray(R.array.genderArray));
        List<Object> spinnerValues = new ArrayList<>();
        spinnerValues.addAll(genders);
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, android.R.layout.simple_list_item_1, spinnerValues);
        binding.genderSpinner.setAdapter(adapter);
        binding.genderSpinner.setOnItemSelectedListener(this);

        List<String> salutation = Arrays.asList(getResources().getStringArray(R.array.salutationArray));
        List<Object> salutationList = new ArrayList<>();
        salutationList.addAll(salutation);
        StringSpinnerAdapter titleAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_list_item_1, salutationList);
        binding.salutationSpinner.setAdapter(titleAdapter);
        binding.salutationSpinner.setOnItemSelectedListener(this);

        List<String> states = Arrays.asList(getResources().getStringArray(R.array.stateArray));
        List<Object> stateList = new ArrayList<>();
        stateList.addAll(states);
        StringSpinnerAdapter stateAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_list_item_1, stateList);
        binding.stateSpinner.setAdapter(stateAdapter);
        binding.stateSpinner.setOnItemSelectedListener(this);
    }

    public final void setupTestList(RecyclerView testList) {

        // The test list starts empty and is filled only from results of request 4.
        testAdapter = new UnselectedInvestigationAdapter("", true);
        testList.setAdapter(testAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        testList.addItemDecoration(dividerItemDecoration);
        testList.setLayoutManager(layoutManager);

        // A row's remove action deletes the row and recomputes the total and the form's
        // investigation string.
        testAdapter.setListener((type, position) -> {
            testAdapter.removeItem(position);
            updateTotal();
        });
    }

    /**
     * The result comes back in onActivityResult under request 4.
     */
    public void onAddInvestigationPress(View view) {
        startActivityForResult(new Intent(this, AddInvestigationActivity.class), 4);
    }

    /**
     * With both permissions the dialog opens at once; otherwise it opens from
     * onRequestPermissionsResult once they are granted.
     */
    public void onUploadPrescription(View view) {

        if (PermissionUtils.hasPermissions(this, permissions)) {
            showUploadDialog();
        } else {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }
    }

    /**
     * The keyboard is hidden using the book button's window token. A failed validation shows its
     * message and sends nothing.
     */
    public void onBookAppointment(View view) {
        hideKeyboard(this, binding.bookButton);
        ApiResult result = viewModel.validate();

        if (result.isSuccess()) {
            submitBooking();
        } else {
            showSnackbar(result.getMessage());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showUploadDialog() {
        //create a list of items for the dialog box
        final CharSequence choose[] = new CharSequence[] {"Capture", "Choose from galley", "Cancel"};

        //Create a dialog box and set it's items to the array of items we just created
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Upload Prescription");

        //give each item a number which can be used to identify each one
        builder.setItems(choose, (dialog, item) -> {

            // Item indexes follow the choose array: 0 opens the camera, 1 the picker, 2 closes the
            // dialog.
            if(item == 0) {
                openCamera();
            } else if(item == 1) {
                openGallery();
            } else if(item == 2) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public final void openCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named by the current time in millis. Where the public folder can't be made,
        // as under scoped storage, the app's own pictures folder takes the file.
        String directory = getImageDirectory();
        if (directory == null) {
            directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        }
        photoFile = new File(directory, System.currentTimeMillis() + ".jpg");

        Uri photoURI;
        // Below API 24 the camera gets a file Uri. From API 24 on it gets a FileProvider content
        // Uri whose authority is the package name plus ".fileProvider", and the read grant flag is
        // added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoURI = Uri.fromFile(photoFile);
        } else {
            photoURI = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".fileProvider",
                    photoFile);
        }

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Request code 2 routes the result to the camera branch of onActivityResult.
        startActivityForResult(takePictureIntent, 2);
    }

    public final void openGallery() {

        Intent intent;
        Intent chooser;
        intent = new Intent();
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            intent.setAction(Intent.ACTION_GET_CONTENT);

            chooser = Intent.createChooser(intent, "Select Picture");
        } else {

            String[] mimetypes = {"image/*"};
            intent.setAction(Intent.ACTION_GET_CONTENT);

            chooser = Intent.createChooser(intent, "Select Picture");
            chooser.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }

        startActivityForResult(chooser, 3);
    }

    /**
     * The file is fully decoded and re-encoded as JPEG at quality 100, so the Base64 text can be
     * larger than the file checked in setPrescriptionFile. Base64.DEFAULT output includes line
     * breaks.
     */
    public final String encodeImageToBase64(File imageFile) {

        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        // A file that is no readable image is not sent.
        if (bitmap == null) {
            showToast("Unable to get file");
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Uses a "Demo Diagnostics" folder under the public Pictures directory, creating it when
     * absent; null means it could not be made, and openCamera then falls back.
     */
    public final String getImageDirectory() {

        File sdImageMainDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Demo Diagnostics");

        if(!sdImageMainDirectory.exists()) {
            boolean mkdirs = sdImageMainDirectory.mkdirs();
            if(!mkdirs){
                return null;
            }
        }
        return sdImageMainDirectory.getPath();
    }

    /**
     * Shows a progress dialog while the form's values are sent. On success the dialog is hidden,
     * the form is cleared only when the status is true, and the server message is shown either
     * way; on error the message is shown and the dialog hidden.
     */
    public final void submitBooking() {

        ProgressHelper progressHelper = new ProgressHelper(this);
        progressHelper.show();
        SoapRequest<StatusResponse> soapRequest = new SoapRequest<>("BookAppoinment", viewModel.getValues());
        soapRequest.executeSingle(new SoapRequest.SingleCallback<StatusResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, StatusResponse data) {

                progressHelper.hide();
                if(data.getStatus()) {
                    resetForm(HomeCollectionActivity.this);
                }
                showMessage(HomeCollectionActivity.this, data.getMessage());
            }

            @Override
            public void onError(String message) {
                showMessage(HomeCollectionActivity.this, message);
                progressHelper.hide();
            }
        });
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Static wrappers that let the anonymous callback in submitBooking reach the activity's
     * methods.
     */
    public static void resetForm(HomeCollectionActivity activity) {
        activity.clearForm();
    }

    public static void showMessage(HomeCollectionActivity ctx, String message) {
        ctx.showToast(message);
    }

    /**
     * Resets inputs, the image, the investigation string and the test list. updateTotal at the end
     * sets the total back to 0.0 and stores the emptied selection.
     */
    public final void clearForm() {

        binding.salutationSpinner.setSelection(0);
        binding.nameInput.setText("");
        binding.mobileInput.setText("");
        binding.emailInput.setText("");
        binding.addressInput.setText("");
        binding.stateSpinner.setSelection(0);
        binding.dobInput.setText("");
        binding.dateInput.setText("");
        binding.investigationInput.setText("");
        binding.fileNameText.setText("");
        viewModel.putBase64Image("");
        viewModel.putInvestigation("");
        testAdapter.clear();
        updateTotal();
    }
}
