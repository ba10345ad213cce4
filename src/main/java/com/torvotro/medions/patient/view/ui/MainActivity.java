/*
 * Shows the home dashboard. When the session is not logged in it goes to WelcomeActivity and
 * finishes; otherwise it shows a horizontal banner list and creates the Play app-update manager.
 * Updates are checked on create and on each resume: an available update starts an immediate flow
 * under request code 1, whose result is shown as a toast. An install-state listener shows a
 * restart snackbar once a download completes, and only one such listener is kept registered at a
 * time.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import app.binding2.RecyclerBinding;
import app.investigation.adapter.BannerAdapter;
import app.model.ImageInfo;
import app.ui.BannerList;
import app.ui.ItemSpacingDecoration;

import com.google.android.material.snackbar.Snackbar;
import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public RecyclerBinding binding;

    /**
     * Created only on the logged-in path of onCreate.
     */
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initBinding();

        // The session manager comes from the application class; a logged-out user never gets the
        // banner list.
        if(!SwasthikLab.getSessionManager().isLoggedIn()) {
            navigateToWelcome();
        } else {
            setupRecyclerView(binding.recyclerList);
            appUpdateManager = AppUpdateManagerFactory.create(this);
            checkForUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkForUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A listener still registered, such as one whose download never finished, is removed here.
        if(installStateListener != null) appUpdateManager.unregisterListener(installStateListener);
    }

    /**
     * Each button handler opens one screen with the same right-to-left slide transition.
     */
    public void onMyProfile(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onAppointmentHistory(View view) {
        startActivity(new Intent(this, AppointmentHistoryActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onMyReport(View view) {
        startActivity(new Intent(this, MyReportActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onCenterLocator(View view) {
        startActivity(new Intent(this, CentreActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onEmergency(View view) {
        startActivity(new Intent(this, ContactUsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onHealthTip(View view) {
        startActivity(new Intent(this, HealthTipActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onHealthOffer(View view) {
        startActivity(new Intent(this, HealthOfferActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onHealthPackage(View view) {
        startActivity(new Intent(this, HealthPackageActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onLabTest(View view) {
        startActivity(new Intent(this, LabTestActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onHomeCollection(View view) {
        startActivity(new Intent(this, HomeCollectionActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the update flow started in checkForUpdate. RESULT_CANCELED
        // reports a cancel, and any other non-OK code reports a failure.
        if(requestCode == 1) {
            if (resultCode != RESULT_OK) {
                String message;
                switch (resultCode) {
                    case RESULT_CANCELED:
                        message = " Update cancelled";
                        break;
                    default:
                        message = "Update failed";
                }
                showToast(message);
            } else {
                showToast("Successfully updated");
            }
        }
    }

    public final void setupRecyclerView(RecyclerView list) {

        // The banners are copied into a new list, and their count is passed to the spacing
        // decoration too.
        List<ImageInfo> items = new ArrayList<>(BannerList.getBanners());
        BannerAdapter adapter = new BannerAdapter();
        list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new ItemSpacingDecoration(10, items.size()));

        adapter.setItems(items);
    }

    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    public final void navigateToWelcome() {

        Intent intent = new Intent(this, WelcomeActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing WelcomeActivity in the task is reused and the
        // activities above it are cleared; finish drops this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void showUpdateSnackbar() {
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // The snackbar stays until acted on; RESTART calls completeUpdate to install the
        // downloaded update.
        snackBar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackBar.setActionTextColor(getResources().getColor(R.color.colorIconText));
        snackBar.show();

        // Unregister the install listener once the update has been downloaded.
        if(installStateListener != null) appUpdateManager.unregisterListener(installStateListener);
    }

    public final void checkForUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Only the success path is handled. An available update starts the flow, and an update
        // already downloaded but not installed brings back the restart snackbar.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // For a flexible update, use AppUpdateType.FLEXIBLE
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 1);

                    //Call back for update
                    registerInstallListener();
                } catch (IntentSender.SendIntentException e) {
                    showToast("Unable to update");
                }
            } else if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar();
            }
        });
    }

    public final void registerInstallListener() {
        // Reacts only to DOWNLOADED. showUpdateSnackbar then unregisters this listener; a listener
        // of an earlier check is unregistered here.
        if(installStateListener != null) appUpdateManager.unregisterListener(installStateListener);
        installStateListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar();
            }
        };
        appUpdateManager.registerListener(installStateListener);
    }
}
